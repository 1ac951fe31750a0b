package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.R;

/**
 * The latency dial: DashboardView3 with its progress arc and major ticks in blue.
 */
public class DashboardView2 extends DashboardView3 {
    public DashboardView2(Context context) {
        this(context, null);
    }

    public DashboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors[0] = ContextCompat.getColor(context, R.color.color_1575e9_100);
    }
}
