/*
 * Draws a track across the full view and a fill over it, both with corners of half the height, so
 * the ends are round. setPercentage redraws, and setHeight re-measures with a fixed height.
 */
package com.belbelor.e8d.yzp5.wallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.R;

/**
 * Horizontal progress bar of the wallpaper dialogs: a rounded grey track filled in green up to
 * the percentage.
 */
public class BarPercentView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float barHeight;
    public int percentage;

    public BarPercentView(Context context) {
        this(context, null);
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(float height) {
        barHeight = height;
        requestLayout();
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While no height is set, barHeight stays 0 and the normal measured height is kept. Once
        // set, only the height is forced; the width still follows the spec.
        if (barHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) barHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_b6bad3_60));
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_00a518_100));
        // The fill width is percentage/100 of the view width. For example, a 300 px view at 40
        // gives 120 px, drawn over the track.
        bounds.set(0, 0, getWidth() * percentage / 100f, getHeight());
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
