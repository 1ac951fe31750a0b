// Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.SwipeBackLayout: wraps an
// activity's content; a drag from the left edge slides the content right, and a release past a
// third of the width settles it off screen and finishes the activity. Listeners hear the pass
// over that threshold and the settling.
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int STATE_SETTLING = 2;

    private static final float THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int edgeSize;
    private boolean enableGesture = true;
    private Activity activity;
    private View content;
    private boolean dragging;
    private boolean overThreshold;
    private float downX;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    /** Moves the activity's content into this layout, so the gesture can slide it. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableGesture && content != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() < edgeSize) {
            downX = ev.getX();
            dragging = true;
            overThreshold = false;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, ev.getX() - downX);
        float percent = getWidth() == 0 ? 0 : offset / getWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                if (!overThreshold && percent > THRESHOLD) {
                    overThreshold = true;
                    for (SwipeListener listener : listeners) {
                        listener.onScrollOverThreshold();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                final boolean close = percent > THRESHOLD;
                for (SwipeListener listener : listeners) {
                    // Only STATE_SETTLING is reported, and onEdgeTouch is never called, unlike the
                    // library, which also reports its dragging and idle states and calls
                    // onEdgeTouch for edge touches.
                    listener.onScrollStateChange(STATE_SETTLING, percent);
                }
                content.animate().translationX(close ? getWidth() : 0).setDuration(200)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (close && !activity.isFinishing()) {
                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                }
                            }
                        });
                break;
        }
        return true;
    }
}
