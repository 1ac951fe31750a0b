/*
 * Draws a 240° credit-score dial: a track arc, a progress arc sized by creditToAngle, and fans of
 * minor and major ticks rotated about the center. onMeasure fills the center, radii and arc bounds
 * that onDraw reads, so it must run first. setCreditValue jumps straight to a new in-range score.
 * setCreditValueWithAnim plays a one-second AnimatorSet from minCredit upward, and the idle flag
 * kept by the set's listener tells onDraw whether to size the progress arc from displayCredit or
 * from animatedSweep.
 */
package com.belbelor.e8d.yzp5.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardView3 extends View {
    public int startAngle = 150;
    public int sweepAngle = 240;
    public int minCredit = 350;
    public int maxCredit = 950;
    public int majorTickCount = 10;
    public int minorTicksPerMajor = 3;

    /**
     * Both start at 350 because minCredit's initializer runs first; reassigning minCredit later
     * does not move them. creditValue is the target score and displayCredit the one on screen,
     * which trails it while animating.
     */
    public int displayCredit = minCredit;
    public int creditValue = minCredit;
    public int padding;

    public int ringStrokeWidth;
    public int arcStrokeWidth;
    public int tickLength;
    public float innerRadius;
    public float textRadius;

    public Paint paint;
    public RectF arcBounds;
    public RectF tickBounds;
    public RectF textBounds;
    public float centerX, centerY;
    public Rect textRect;

    public SimpleDateFormat dateFormat;

    public DashboardView3(Context context) {
        this(context, null);
    }

    public DashboardView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    // Each score band spans two major ticks of the dial.
    public final float creditToAngle(int credit) {
        // Band edges are literals, so changing minCredit, maxCredit or majorTickCount does not
        // move them. With the defaults stepUnit is 24°, mapping 350, 550, 600, 650, 700 and 950 to
        // 0°, 48°, 96°, 144°, 192° and 240°, and neighbouring pieces meet at each edge. For
        // example, 625 gives 96 + 0.96 × 25 = 120°, the top of the dial.
        float stepUnit = sweepAngle * 1.0f / majorTickCount;
        if (credit > 700) {
            // Above 700 one 250-point span shares two ticks, so a point moves the arc 0.192°,
            // against 0.96° in the 50-point bands.
            return 8 * stepUnit + stepUnit * 2 / 250 * (credit - 700);
        } else if (credit > 650) {
            return 6 * stepUnit + stepUnit * 2 / 50 * (credit - 650);
        } else if (credit > 600) {
            return 4 * stepUnit + stepUnit * 2 / 50 * (credit - 600);
        } else if (credit > 550) {
            return 2 * stepUnit + stepUnit * 2 / 50 * (credit - 550);
        } else {
            // Covers 350 to 550 at 0.24° per point; a score below 350 would give a negative angle,
            // which the setters' range checks keep out.
            return stepUnit * 2 / 200 * (credit - 350);
        }
    }

    private String getFormatTimeStr() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", dateFormat.format(new Date()));
    }

    /**
     * Uses the system display metrics, not the view's context, and the int cast truncates: 15dp at
     * density 2.75 is 41.25, giving 41px.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public int getCreditValue() {
        return displayCredit;
    }

    public final void initPaints() {
        ringStrokeWidth = dpToPx(15);
        arcStrokeWidth = dpToPx(15);
        tickLength = dpToPx(10);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        arcBounds = new RectF();
        tickBounds = new RectF();
        textBounds = new RectF();

        textRect = new Rect();

        // onDraw reads index 0 for the progress arc and major ticks, and index 1 for the track and
        // minor ticks.
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_f69631_100),
                ContextCompat.getColor(getContext(), R.color.color_000000_100),
                ContextCompat.getColor(getContext(), R.color.color_f69631_100),
                ContextCompat.getColor(getContext(), R.color.color_f69631_100),
                ContextCompat.getColor(getContext(), R.color.color_f69631_100)};
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawArc measures clockwise from three o'clock, so the track from 151° to 389° opens at
        // the bottom with 270° straight up; it stops 1° inside each end, and the progress arc
        // starts at the same 151°.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setColor(colors[1]);
        canvas.drawArc(arcBounds, startAngle + 1, sweepAngle - 2, false, paint);

        // animatedSweep holds an absolute angle starting at startAngle, hence the subtraction to
        // get a sweep. The angle listener only stores its value; frames are redrawn by the score
        // animator's postInvalidate in the same set.
        if (idle) {
            paint.setColor(colors[0]);
            canvas.drawArc(arcBounds, startAngle + 1, creditToAngle(displayCredit) - 2, false, paint);
        } else {
            paint.setColor(colors[0]);
            canvas.drawArc(arcBounds, startAngle + 1, animatedSweep - startAngle - 2, false, paint);
        }


        float tickStepAngle;

        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colors[0]);
        paint.setAlpha(80);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(tickLength);
        // Each tick is a vertical segment above the center, at 270°, the middle of the dial,
        // starting 1dp below innerRadius measured from the top edge; canvas rotations about the
        // center fan it out.
        float x1 = centerX;
        float y1 = innerRadius + dpToPx(1);
        float x2 = centerX;
        float y2 = y1 + tickLength;

        int smallCount = majorTickCount * minorTicksPerMajor;
        // Integer division: 240 / 30 is exactly 8°, and 15 rotations per side reach ±120°, so 31
        // minor ticks span the sweep. A sweep not divisible by the tick count would lose the
        // remainder.
        tickStepAngle = sweepAngle / (majorTickCount * minorTicksPerMajor);

        paint.setStrokeWidth(dpToPx(2));
        paint.setColor(colors[1]);

        float x3 = centerX;
        float y3 = y1 + tickLength - dpToPx(2);

        // restore undoes the accumulated counter-clockwise rotation, so the second fan starts from
        // the top again. That fan rotates before drawing, so the top tick is drawn only once.
        canvas.save();
        canvas.drawLine(x1, y1, x3, y3, paint);
        for (int i = 0; i < smallCount / 2; i++) {
            canvas.rotate(-tickStepAngle, centerX, centerY);
            canvas.drawLine(x1, y1, x3, y3, paint);
        }
        canvas.restore();

        canvas.save();
        for (int i = 0; i < smallCount / 2; i++) {
            canvas.rotate(tickStepAngle, centerX, centerY);
            canvas.drawLine(x1, y1, x3, y3, paint);
        }
        canvas.restore();


        // 24° steps put the 11 major ticks on every band edge of creditToAngle. They are drawn
        // after the minor ticks, so they sit on top.
        tickStepAngle = sweepAngle / majorTickCount;

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dpToPx(3));
        paint.setColor(colors[0]);

        canvas.save();
        canvas.drawLine(x1, y1, x2, y2, paint);
        for (int i = 0; i < majorTickCount / 2; i++) {
            canvas.rotate(-tickStepAngle, centerX, centerY);
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        canvas.restore();

        canvas.save();
        for (int i = 0; i < majorTickCount / 2; i++) {
            canvas.rotate(tickStepAngle, centerX, centerY);
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        canvas.restore();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        padding = Math.max(
                Math.max(getPaddingLeft(), getPaddingTop()),
                Math.max(getPaddingRight(), getPaddingBottom())
        );
        setPadding(padding, padding, padding, padding);

        // Both are offsets from the top-left edge, not from the center: innerRadius clears the
        // ring stroke plus 8dp, and textRadius lies 6dp past the tick ends.
        innerRadius = padding + ringStrokeWidth / 2f + dpToPx(8);
        textRadius = innerRadius + tickLength + dpToPx(1) + dpToPx(5);
        // Only the width spec counts, with 220dp as the wanted size. Height is width minus 30dp,
        // but the center stays at half the width, so the cut falls below the arc ends: at 220dp
        // with no padding, their centerline sits near 160dp of a 190dp height.
        int size = resolveSize(dpToPx(220), widthMeasureSpec);

        setMeasuredDimension(size, size - dpToPx(30));

        centerX = centerY = getMeasuredWidth() / 2f;

        arcBounds.set(
                padding + ringStrokeWidth / 2f,
                padding + ringStrokeWidth / 2f,
                getMeasuredWidth() - padding - ringStrokeWidth / 2f,
                getMeasuredWidth() - padding - ringStrokeWidth / 2f
        );

        tickBounds.set(
                innerRadius + tickLength / 2f,
                innerRadius + tickLength / 2f,
                getMeasuredWidth() - innerRadius - tickLength / 2f,
                getMeasuredWidth() - innerRadius - tickLength / 2f
        );


        paint.setTextSize(spToPx(10));
        paint.getTextBounds("0", 0, 1, textRect);
        textBounds.set(
                textRadius + textRect.height(),
                textRadius + textRect.height(),
                getMeasuredWidth() - textRadius - textRect.height(),
                getMeasuredWidth() - textRadius - textRect.height()
        );

    }

    public void setCreditValue(int credit) {
        // Values equal to creditValue or outside minCredit..maxCredit are ignored silently. A
        // running animation is cancelled first, so its next frame cannot overwrite displayCredit,
        // and onDraw follows displayCredit again instead of animatedSweep.
        if (creditValue != credit) {
            if (credit >= minCredit && credit <= maxCredit) {

                if (creditAnimSet != null) {
                    creditAnimSet.cancel();
                }
                creditValue = credit;
                displayCredit = credit;
                postInvalidate();
            }
        }
    }

    public float animatedSweep;
    public int animatedColor;
    public int[] colors;

    public boolean idle = true;
    public AnimatorSet creditAnimSet;

    /**
     * Calls during a running animation are dropped, not queued. With no equality check, the same
     * score replays the animation. Each run starts from minCredit, not from the score on screen.
     */
    public void setCreditValueWithAnim(int credit) {
        if (credit >= minCredit && credit <= maxCredit) {
            if (idle) {
                creditValue = credit;

                ValueAnimator creditAnim = ValueAnimator.ofInt(minCredit, creditValue);
                creditAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        displayCredit = (int) animation.getAnimatedValue();
                        postInvalidate();
                    }
                });

                // The arc is interpolated in degrees, not through creditToAngle, so mid-run the
                // arc and score differ from the idle mapping. Halfway to 950 the score reads 650
                // while the arc spans 120°, not creditToAngle(650) = 144°. Both end on
                // creditToAngle(creditValue).
                float degree = creditToAngle(creditValue);

                Log.e("2007", "degree: " + degree);
                ValueAnimator angleAnim = ValueAnimator.ofFloat(
                        startAngle,
                        startAngle + degree);
                angleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animatedSweep = (float) animation.getAnimatedValue();
                        Log.e("2007", "onAnimationUpdate: " + animatedSweep);
                    }
                });

                ObjectAnimator colorAnimator =
                        ObjectAnimator.ofInt(
                                this,
                                "mBackgroundColor",
                                colors[0],
                                colors[0]);
                colorAnimator.setEvaluator(new ArgbEvaluator());
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animatedColor = (int) animation.getAnimatedValue();
                    }
                });

                creditAnimSet = new AnimatorSet();
                // The set's duration is applied to all three children. With equal durations and
                // default interpolators, playTogether keeps them on the same fraction each frame.
                creditAnimSet.setDuration(1000).playTogether(creditAnim, angleAnim, colorAnimator);
                creditAnimSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        idle = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        // A cancel from setCreditValue is followed by onAnimationEnd; both restore
                        // idle, so onDraw goes back to displayCredit.
                        idle = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        idle = true;
                    }
                });
                creditAnimSet.start();
            }
        }
    }
}
