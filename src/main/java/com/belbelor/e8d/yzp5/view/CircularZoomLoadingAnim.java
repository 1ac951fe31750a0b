/*
 * Draws a filled green dot centred in the view, whose size an endlessly reversing animator pulses
 * after startLoading. The animator writes scale and invalidates, onDraw multiplies the radius by
 * it, and detaching cancels it.
 */
package com.belbelor.e8d.yzp5.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.R;

/**
 * Latency spinner: a dot that grows and shrinks until the ping result replaces it.
 */
public class CircularZoomLoadingAnim extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public float scale = 1f;

    public CircularZoomLoadingAnim(Context context) {
        this(context, null);
    }

    public CircularZoomLoadingAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.color_00a518_100));
    }

    public void startLoading() {
        if (animator != null) {
            animator.cancel();
        }
        // Scale runs from 0.3 to 1 in 600 ms and back in REVERSE mode, so one grow-and-shrink
        // cycle lasts 1.2 s.
        animator = ValueAnimator.ofFloat(0.3f, 1f);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The radius is half the shorter side. On a 40×60 view the dot's radius swings between 6
        // px (0.3 × 20) and 20 px.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * scale, paint);
    }
}
