/*
 * Builds one card of a bottom panel by inflating a layout into itself and filling it from the
 * tabIndex XML attribute. The constructor finds the child views, then applyAttributes reads
 * tabIndex and uses it to index four parallel arrays for icon, title, tip and button text. It also
 * picks one of three pairs of button text color and background.
 */
package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbelor.e8d.yzp5.R;

import app.reward2.AppHelper;

public class MainBottomTwoView extends ConstraintLayout {

    public int tabIndex=0;

    public ImageView iconView;
    public TextView titleView;
    public TextView tipsView;
    public TextView buttonView;
    public RelativeLayout buttonLayout;

    public MainBottomTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_main_bottom_two, this, true);

        iconView = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        buttonView = findViewById(R.id.tv_button);
        buttonLayout = findViewById(R.id.rtl_button);

        // Runs after the findViewById calls, since applyAttributes writes into those views. The
        // array fields below are already filled, because field initializers run right after
        // super().
        applyAttributes(context, attrs);
    }

    /**
     * The four arrays are read in parallel by tabIndex, so each must keep six entries in the same
     * order.
     */
    public int[] iconIds = new int[]{
            R.mipmap.icon_main_bootom_five,
            R.mipmap.icon_main_bootom_six,
            R.mipmap.icon_main_bootom_seven,
            R.mipmap.icon_main_bootom_eight,
            R.mipmap.icon_main_bootom_nine,
            R.mipmap.icon_main_bootom_ten
    };

    public int[] titleIds = new int[]{
            R.string.main_bottom_five,
            R.string.main_bottom_six,
            R.string.main_bottom_seven,
            R.string.main_bottom_eight,
            R.string.main_bottom_nine,
            R.string.main_bottom_ten
    };

    public int[] tipIds = new int[]{
            R.string.main_bottom_tips_five,
            R.string.main_bottom_tips_six,
            R.string.main_bottom_tips_seven,
            R.string.main_bottom_tips_eight,
            R.string.main_bottom_tips_nine,
            R.string.main_bottom_tips_ten
    };

    public String[] buttonTexts = new String[]{
            "去看看",
            "开始冷却",
            "去检测",
            "去测速",
            "去看看",
            "去看看"
    };

    public final void applyAttributes(Context context, AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainBottomTwoView);

        // Defaults to 0 when absent. It must be 0–5, or the lookups below throw
        // ArrayIndexOutOfBoundsException.
        tabIndex = ta.getInt(R.styleable.MainBottomTwoView_tabIndex, 0);


        iconView.setImageResource(iconIds[tabIndex]);
        titleView.setText(context.getString(titleIds[tabIndex]));
        tipsView.setText(context.getString(tipIds[tabIndex]));
        buttonView.setText(buttonTexts[tabIndex]);
        // Tabs 0 and 4 share one style, tab 1 has its own, and tabs 2, 3 and 5 fall through to the
        // third.
        if (tabIndex == 0 || tabIndex == 4) {
            buttonView.setTextColor(context.getResources().getColor(R.color.color_fdc41d_100));
            buttonLayout.setBackground(context.getDrawable(R.drawable.background_button_main_bottom_one));
        } else if (tabIndex == 1) {
            buttonView.setTextColor(context.getResources().getColor(R.color.color_ff183e_100));
            buttonLayout.setBackground(context.getDrawable(R.drawable.background_button_main_bottom_three));

        } else {
            buttonView.setTextColor(context.getResources().getColor(R.color.color_0b7cff_100));
            buttonLayout.setBackground(context.getDrawable(R.drawable.background_button_main_bottom_four));

        }

        // Removes any compound drawables the inflated button carries, unless tab 3 is shown and
        // AppHelper.isVip() returns false.
        if (AppHelper.isVip() || tabIndex != 3) {
            buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        ta.recycle();
    }

    /**
     * Lets a caller remove the button's start, top, end and bottom drawables at any time after
     * construction, the same call applyAttributes makes.
     */
    public void clearButtonDrawables(){
        buttonView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }
}
