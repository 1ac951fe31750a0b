/*
 * Shows battery tips as swipeable pages. initViews makes the back icon finish the activity and
 * gives the ViewPager a TipPagerAdapter. The adapter builds a fresh BatteryTipsFragment for each
 * position and passes the index in its arguments.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.fragment.BatteryTipsFragment;

/**
 * The ten battery tips, one BatteryTipsFragment page each ("pagePosition" 0–9).
 */
public class BatteryTipActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_tip;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        ViewPager vpTips = findViewById(R.id.vpTips);
        vpTips.setAdapter(new TipPagerAdapter(getSupportFragmentManager()));
    }

    public static class TipPagerAdapter extends FragmentPagerAdapter {
        public TipPagerAdapter(FragmentManager fm) {
            // With this behaviour only the page on screen moves to the resumed state; pages kept
            // beside it stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 10;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            BatteryTipsFragment fragment = new BatteryTipsFragment();
            Bundle args = new Bundle();
            // The index is passed through arguments because the framework keeps them when it
            // recreates the fragment, which a constructor parameter would not survive.
            args.putInt("pagePosition", position);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
