/*
 * Only the colour changes: the base constructor reads getArcColor, so this override sets the paint
 * before startLoading is called.
 */
package com.belbelor.e8d.yzp5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.belbelor.e8d.yzp5.R;

/**
 * The download spinner: CircularLoadingBlue's arc in yellow.
 */
public class CircularLoadingYellow extends CircularLoadingBlue {
    public CircularLoadingYellow(Context context) {
        super(context);
    }

    public CircularLoadingYellow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getArcColor() {
        return R.color.color_fdc41d_100;
    }
}
