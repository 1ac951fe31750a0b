/*
 * Renders a credit-score gauge on a 240° dial: a full track, a progress arc whose length
 * creditToAngle derives from the score, and minor and major tick fans rotated around the center.
 * Geometry is computed in onMeasure and only read in onDraw, so measuring has to happen first. A
 * score is shown either immediately through setCreditValue or through setCreditValueWithAnim. The
 * latter's one-second AnimatorSet counts up from minCredit and toggles idle, so onDraw knows
 * whether to follow displayCredit or animatedSweep.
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

public class DashboardViewBlue extends View {
    public int startAngle = 150;
    public int sweepAngle = 240;
    public int minCredit = 350;
    public int maxCredit = 950;
    public int majorTickCount = 10;
    public int minorTicksPerMajor = 3;

    /**
     * Initialized from minCredit, which is declared above and so already 350; later changes to
     * minCredit leave these alone. displayCredit is what onDraw and getCreditValue use, and
     * creditValue is the requested target.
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

    public DashboardViewBlue(Context context) {
        this(context, null);
    }

    public DashboardViewBlue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardViewBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    // Each score band spans two major ticks of the dial.
    public final float creditToAngle(int credit) {
        // With the defaults each major tick is 24°, and the fixed band edges map 350→0°, 550→48°,
        // 600→96°, 650→144°, 700→192° and 950→240°; neighbouring pieces agree at each edge. For
        // example, 680 falls in the 650–700 band and gives 144 + 0.96 × 30 = 172.8°.
        float stepUnit = sweepAngle * 1.0f / majorTickCount;
        if (credit > 700) {
            // The top band stretches 250 points over two ticks, so a point here moves the arc
            // 0.192°, a fifth of the 0.96° in the 50-point bands.
            return 8 * stepUnit + stepUnit * 2 / 250 * (credit - 700);
        } else if (credit > 650) {
            return 6 * stepUnit + stepUnit * 2 / 50 * (credit - 650);
        } else if (credit > 600) {
            return 4 * stepUnit + stepUnit * 2 / 50 * (credit - 600);
        } else if (credit > 550) {
            return 2 * stepUnit + stepUnit * 2 / 50 * (credit - 550);
        } else {
            // The lowest band runs 200 points from 350 at 0.24° per point. The range checks in
            // both setters keep out scores under 350, which would give negative angles.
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
     * Converts with the system display metrics rather than this view's context, and the int cast
     * truncates: 15dp at density 1.5 is 22.5, stored as 22px.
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

        // Index 0 colors the progress arc and major ticks, and index 1 the track and minor ticks.
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.color_00a518_100),
                ContextCompat.getColor(getContext(), R.color.color_000000_100),
                ContextCompat.getColor(getContext(), R.color.color_00a518_100),
                ContextCompat.getColor(getContext(), R.color.color_00a518_100),
                ContextCompat.getColor(getContext(), R.color.color_00a518_100)};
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
        // the bottom with its midpoint, 270°, straight up; it stops 1° inside each end.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcStrokeWidth);
        paint.setColor(colors[1]);
        canvas.drawArc(arcBounds, startAngle + 1, sweepAngle - 2, false, paint);

        // animatedSweep is an absolute end angle starting from startAngle, so subtracting
        // startAngle yields the sweep. Redraws during animation come from the score animator's
        // postInvalidate, as the angle listener only stores its value.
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
        // The tick template is a vertical segment at 270°, above the center, its top 1dp below
        // innerRadius measured from the view's top edge; rotating the canvas about the center
        // places the others.
        float x1 = centerX;
        float y1 = innerRadius + dpToPx(1);
        float x2 = centerX;
        float y2 = y1 + tickLength;

        int smallCount = majorTickCount * minorTicksPerMajor;
        // Integer division, exact with the defaults: 240 / 30 = 8°, and 15 steps each way reach
        // ±120°, the arc ends, for 31 minor ticks. Sweeps not divisible by the count would lose
        // the remainder.
        tickStepAngle = sweepAngle / (majorTickCount * minorTicksPerMajor);

        paint.setStrokeWidth(dpToPx(2));
        paint.setColor(colors[1]);

        float x3 = centerX;
        float y3 = y1 + tickLength - dpToPx(2);

        // Rotations accumulate until restore, which returns the canvas to the upright template
        // before the clockwise fan. That fan rotates before drawing, so the top tick is not
        // repeated.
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


        // With 24° steps the 11 major ticks line up with the band edges of creditToAngle, and
        // drawing them last puts them over the minor ticks.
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

        // These are distances from the top-left edge, not radii from the center: innerRadius
        // clears the ring stroke plus 8dp, and textRadius sits 6dp beyond the tick ends.
        innerRadius = padding + ringStrokeWidth / 2f + dpToPx(8);
        textRadius = innerRadius + tickLength + dpToPx(1) + dpToPx(5);
        // Size follows the width spec alone, asking for 220dp. The view is 30dp shorter than it is
        // wide while the center stays at half the width, so the trimmed strip lies below the arc
        // ends: in a 220dp-wide, 190dp-tall view without padding, their centerline is near 160dp.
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
        // Equal or out-of-range values are ignored silently. A running animation is cancelled
        // first, so its next frame cannot overwrite displayCredit, and onDraw shows the new value.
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
     * Ignored while an animation is running, without queuing. It is not compared with creditValue,
     * so repeating a score replays the run, always from minCredit.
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

                // The arc angle moves linearly in degrees rather than through creditToAngle, so
                // mid-run the arc does not match the displayed score. Halfway to 750 the score
                // shows 550 while the arc spans 100.8°, against creditToAngle(550) = 48°. Both
                // meet at the end.
                float degree = creditToAngle(creditValue);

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
                // setDuration on the set gives all three children 1000 ms. With their default
                // interpolators, playTogether keeps them on the same fraction each frame.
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
                        // setCreditValue's cancel fires this and then onAnimationEnd; either way
                        // idle returns to true and onDraw follows displayCredit again.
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
