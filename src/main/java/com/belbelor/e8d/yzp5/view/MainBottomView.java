/*
 * A card for the main screen's bottom area: it inflates its own layout into itself, looks up five
 * child views, then reads a selectedIndex attribute and uses it to pick the icon, title, tip and
 * button text from four parallel arrays. Index 0 gets one button colour and background and every
 * other index gets the other pair, while index 3 also hides the divider line.
 */
package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbelor.e8d.yzp5.R;

public class MainBottomView extends ConstraintLayout {
    /**
     * Read from XML in applyAttributes; it must be 0 to 3 because it indexes the four-element
     * arrays below, and any other value makes the array lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    public int selectedIndex = 0;
    public ImageView imageView;
    public TextView titleView;
    public TextView tipsView;
    public TextView buttonView;
    public TextView lineView;

    public MainBottomView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom, this, true);

        imageView = findViewById(R.id.iv_image);
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        buttonView = findViewById(R.id.tv_button);
        lineView = findViewById(R.id.tv_line);

        applyAttributes(context, attributeSet);
    }

    /**
     * Field initializers run after super() returns but before the rest of the constructor body, so
     * these arrays are filled by the time applyAttributes indexes them; entries at the same
     * position describe the same card.
     */
    public int[] iconIds = {R.mipmap.icon_main_bootom_one, R.mipmap.icon_main_bootom_two, R.mipmap.icon_main_bootom_three, R.mipmap.icon_main_bootom_four};
    public int[] titleIds = {R.string.main_bottom_one, R.string.main_bottom_two, R.string.main_bottom_three, R.string.main_bottom_four};
    public int[] tipIds = {R.string.main_bottom_tips_one, R.string.main_bottom_tips_two, R.string.main_bottom_tips_three, R.string.main_bottom_tips_four};
    public String[] buttonTexts = {"修复", "查看", "去看看", "查看"};

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MainBottomView);
        // When the attribute is absent, the index is 0.
        selectedIndex = typedArray.getInt(R.styleable.MainBottomView_selectedIndex, 0);

        imageView.setImageResource(iconIds[selectedIndex]);
        titleView.setText(context.getString(titleIds[selectedIndex]));
        tipsView.setText(context.getString(tipIds[selectedIndex]));
        buttonView.setText(buttonTexts[selectedIndex]);

        if (selectedIndex == 0) {
            buttonView.setTextColor(context.getResources().getColor(R.color.color_fdc41d_100));
            buttonView.setBackground(context.getDrawable(R.drawable.background_button_main_bottom_one));
        } else {
            buttonView.setTextColor(context.getResources().getColor(R.color.color_b6bad3_100));
            buttonView.setBackground(context.getDrawable(R.drawable.background_button_main_bottom_two));
        }
        // Only index 3 changes visibility; the other indexes keep whatever the layout sets, so
        // only the last card loses its divider.
        if (selectedIndex==3)lineView.setVisibility(INVISIBLE);
        // Recycling returns the TypedArray to its pool, so nothing may read from it after this
        // line.
        typedArray.recycle();
    }
}
