/*
 * Shows one battery tip page. onCreate reads the page index from the fragment arguments.
 * onCreateView binds the views with ButterKnife and fills the icon, title and notice from three
 * parallel arrays at that index. onCreate must therefore run before onCreateView for the right
 * page to appear.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelor.e8d.yzp5.R;

public class BatteryTipsFragment extends Fragment {
    public int pagePosition;  // 页标识

    @BindArray(R.array.battery_tip_title)
    public String[] tipTitle;
    @BindArray(R.array.battery_tip_notice)
    public String[] tipNotice;

    /**
     * Parallel to tipTitle and tipNotice and holds ten entries, so pagePosition must be 0 to 9.
     * Both string arrays must hold at least that many items, or onCreateView throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] tipIcons = {
            R.mipmap.ic_location_service,
            R.mipmap.ic_temperature_tip,
            R.mipmap.ic_batttery_half,
            R.mipmap.ic_charging_tip,
            R.mipmap.ic_software_update,
            R.mipmap.ic_screen_brightness,
            R.mipmap.ic_airplane_mode,
            R.mipmap.ic_screen_one,
            R.mipmap.ic_screen_two,
            R.mipmap.ic_screen_three,
    };

    @BindView(R.id.ivTipIcon)
    public ImageView ivTipIcon;
    @BindView(R.id.tvTipTitle)
    public TextView tvTipTitle;
    @BindView(R.id.tvTipContent)
    public TextView tvTipContent;

    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pagePosition stays 0, and the first tip is shown.
        if (getArguments() != null) {
            pagePosition = getArguments().getInt("pagePosition", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so returning to this fragment
        // reuses it instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_battery_tip, container, false);
        }
        // Binding and filling run on every call, even when rootView is reused, so the fields
        // always point at the current views.
        ButterKnife.bind(this, rootView);
        ivTipIcon.setImageResource(tipIcons[pagePosition]);
        tvTipTitle.setText(tipTitle[pagePosition]);
        tvTipContent.setText(tipNotice[pagePosition]);
        return rootView;
    }
}
