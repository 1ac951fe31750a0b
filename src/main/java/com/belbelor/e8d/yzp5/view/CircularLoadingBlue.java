/*
 * Draws a three-quarter ring whose start angle comes from an endless linear animator, so it turns
 * once a second after startLoading. The animator writes rotation and invalidates, onDraw reads
 * rotation, and detaching from the window cancels the animator.
 */
package com.belbelor.e8d.yzp5.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.R;

/**
 * Spinner shown while a speed reading is pending: an arc that turns once a second in the colour
 * given by getArcColor (blue here, for upload).
 */
public class CircularLoadingBlue extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public ValueAnimator animator;
    public float rotation;

    public CircularLoadingBlue(Context context) {
        this(context, null);
    }

    public CircularLoadingBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // getArcColor is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set and should return a constant.
        paint.setColor(ContextCompat.getColor(context, getArcColor()));
    }

    public int getArcColor() {
        return R.color.color_1575e9_100;
    }

    public void startLoading() {
        // Cancelling the old animator first keeps repeated calls from running two animators that
        // both write rotation.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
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
        // The stroke is an eighth of the shorter side, and the oval is inset by a full stroke. For
        // example, an 80×80 view draws a 10 px stroke on the box 10..70, sweeping 270° from
        // rotation.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, rotation, 270, false, paint);
    }
}
