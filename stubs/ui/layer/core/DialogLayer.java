// Stands in for the AnyLayer dialog library (com.github.goweii:AnyLayer): a dialog layer laid over an
// activity's content. Every dialog of the app is built with this class.
package ui.layer.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a dialog over the activity's content frame: the setters only record options and queue
 * binders, so they must be called before show(), and the context must be an Activity because it is
 * cast to one. show() adds a full-size container with the background colour, inflates the layout
 * into it at the chosen gravity, runs the data binders and then the click wirings, and calls
 * onShow. The in-animation starts one layout pass later. dismiss() cancels any running animation,
 * then removes the container either at once or when the out-animation ends, and calls onDismiss
 * after the removal.
 */
public class DialogLayer {
    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnKeyBack = true;
    private boolean cancelableOnTouchOutside = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private long animDuration = -1;
    private Layer.AnimatorCreator contentAnimator;
    private Layer.OnVisibleChangeListener visibleChangeListener;
    /** Data binders, then click wirings, run in order once the content view is inflated. */
    private final List<Layer.DataBinder> dataBinders = new ArrayList<>();
    private final List<Layer.DataBinder> clickBinders = new ArrayList<>();
    private FrameLayout container;
    private View content;
    private Animator animator;
    private boolean showing;

    private DialogLayer(Context context) {
        this.activity = (Activity) context;
    }

    public static DialogLayer create(Context context) {
        return new DialogLayer(context);
    }

    public DialogLayer setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer setCancelableOnKeyBack(boolean cancelable) {
        this.cancelableOnKeyBack = cancelable;
        return this;
    }

    public DialogLayer setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer setBackgroundColor(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    /** Black behind the content, with the given opacity (0..1). */
    public DialogLayer setBackgroundDimAmount(float amount) {
        this.backgroundColor = Color.argb((int) (amount * 255), 0, 0, 0);
        return this;
    }

    public DialogLayer setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Duration of the content animations; 0 shows and removes the content without animating. */
    public DialogLayer setAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    public DialogLayer setContentAnimator(Layer.AnimatorCreator creator) {
        this.contentAnimator = creator;
        return this;
    }

    /** Adds a binder; all binders run, in order, each time the layer is shown. */
    public DialogLayer setDataBinder(Layer.DataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    public DialogLayer setOnVisibleChangeListener(Layer.OnVisibleChangeListener listener) {
        this.visibleChangeListener = listener;
        return this;
    }

    public DialogLayer onClick(int viewId, Layer.OnClickListener listener) {
        return addClick(false, listener, viewId);
    }

    public DialogLayer onClickViews(Layer.OnClickListener listener, int... viewIds) {
        return addClick(false, listener, viewIds);
    }

    /** Dismisses the layer, then calls the listener. */
    public DialogLayer onClickToDismiss(int viewId, Layer.OnClickListener listener) {
        return addClick(true, listener, viewId);
    }

    public DialogLayer dismissOnClick(int... viewIds) {
        return addClick(true, null, viewIds);
    }

    private DialogLayer addClick(boolean dismiss, Layer.OnClickListener listener, int... viewIds) {
        clickBinders.add(layer -> {
            for (int id : viewIds) {
                getView(id).setOnClickListener(v -> {
                    if (dismiss) dismiss();
                    if (listener != null) listener.onClick(this, v);
                });
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) content.findViewById(id);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) return;
        showing = true;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        // A tap that reaches the background is a touch outside the content.
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        // The layer takes focus so that it receives the back key; the key never reaches the activity.
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnKeyBack) dismiss();
            return true;
        });
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        content.setClickable(true);
        container.addView(content, params);
        parent.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        for (Layer.DataBinder binder : dataBinders) binder.bind(this);
        for (Layer.DataBinder binder : clickBinders) binder.bind(this);
        if (visibleChangeListener != null) visibleChangeListener.onShow(this);
        if (contentAnimator != null && animDuration != 0) {
            View view = content;
            // Started after layout, so that animators may use the content's size.
            view.post(() -> {
                if (!showing || view != content) return;
                animator = contentAnimator.createInAnimator(view);
                if (animDuration > 0) animator.setDuration(animDuration);
                animator.start();
            });
        }
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (animator != null) animator.cancel();
        FrameLayout layer = container;
        if (contentAnimator == null || animDuration == 0) {
            remove(layer);
            return;
        }
        animator = contentAnimator.createOutAnimator(content);
        if (animDuration > 0) animator.setDuration(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove(layer);
            }
        });
        animator.start();
    }

    private void remove(FrameLayout layer) {
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) parent.removeView(layer);
        if (visibleChangeListener != null) visibleChangeListener.onDismiss(this);
    }
}
