// Stand-in for com.timqi.sectorprogressview.ColorfulRingProgressView: a grey ring with a
// coloured arc from the top, clockwise, covering percent (0-100) of it.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulRingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private float percent;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        // The attrs are only passed on to the View superclass and never read, so colours, stroke
        // width and start angle stay fixed, unlike the library, which takes them from XML
        // attributes.
        super(context, attrs);
        strokeWidth = 10 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setShader(null);
        paint.setColor(Color.parseColor("#E1E1E1"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setShader(new LinearGradient(oval.left, oval.top, oval.right, oval.bottom,
                Color.parseColor("#3ED598"), Color.parseColor("#1E88E5"), Shader.TileMode.CLAMP));
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
    }
}
