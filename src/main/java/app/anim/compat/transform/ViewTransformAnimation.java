/*
 * Emulates View alpha, pivot, rotation, scale and translation on old platform levels by keeping
 * them as fields of a zero-length, fill-after Animation attached to the view. Each geometric
 * setter first snapshots the current bounds with captureBounds, then stores the value, then calls
 * invalidateParent, which unions the old and new bounds and redraws that area of the parent. When
 * the view draws, applyTransformation rebuilds the matrix from the fields through transformMatrix.
 * getOrCreate keeps one instance per view in a weak map.
 */
package app.anim.compat.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 代替 框架 Animator, 以兼容低版本 Android.
 */
public final class ViewTransformAnimation extends Animation {

    /**
     * True below HONEYCOMB. It is parsed once from the string Build.VERSION.SDK field.
     */
    public static final boolean legacyMode;

    /**
     * Weak keys let views be collected. The value reaches its view only through viewRef, so an
     * entry does not keep its key alive.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> instances;

    public final Camera camera = new Camera();
    public final WeakReference<View> viewRef;

    public float alpha = 1f;
    public float pivotX;
    public float pivotY;
    /**
     * Until a pivot setter runs, transformMatrix pivots about the view centre. Either setter
     * latches this flag for both axes, so after setPivotX(10) alone the pivot is (10, 0), not (10,
     * height/2).
     */
    public boolean pivotSet;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float translationX;
    public float translationY;

    /**
     * Parent-coordinate bounds taken before a change, so the area the view leaves is redrawn as
     * well.
     */
    public final RectF boundsBefore = new RectF();
    public final RectF dirtyRect = new RectF();
    /**
     * Scratch matrix for computeBounds, reset on each call.
     */
    public final Matrix matrix = new Matrix();

    static {
        legacyMode = Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
        instances = new WeakHashMap<>();
    }

    public ViewTransformAnimation(View view) {
        // Zero duration with fill-after keeps the final transformation applied after the animation
        // ends, so the stored fields stay in effect.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);

        viewRef = new WeakReference<>(view);
    }

    public static ViewTransformAnimation getOrCreate(View view) {
        ViewTransformAnimation anim = instances.get(view);
        // A new instance is made when the view's animation has been replaced. It starts from
        // default values, so earlier settings are lost.
        if (anim == null || anim != view.getAnimation()) {
            anim = new ViewTransformAnimation(view);
            instances.put(view, anim);
        }
        return anim;
    }

    public void setTranslationX(float value) {
        if (translationX != value) {
            captureBounds();
            translationX = value;
            invalidateParent();
        }
    }

    public void setTranslationY(float value) {
        if (translationY != value) {
            captureBounds();
            translationY = value;
            invalidateParent();
        }
    }

    /**
     * Converts an absolute parent x into a translation. For example, x 50 with left 20 gives
     * translationX 30.
     */
    public void setX(float x) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationX(x - view.getLeft());
        }
    }

    public void setY(float y) {
        View view = viewRef.get();
        if (view != null) {
            setTranslationY(y - view.getTop());
        }
    }

    /**
     * Order is rotation about the pivot, then scale, then translation. With any rotation set, the
     * camera output replaces m's contents. Without one, scale and translation are post-multiplied
     * onto whatever m already holds.
     */
    public final void transformMatrix(Matrix m, View view) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        final boolean hasPivot = this.pivotSet;
        final float pivotX = hasPivot ? this.pivotX : (width / 2);
        final float pivotY = hasPivot ? this.pivotY : (height / 2);

        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;
        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(m);
            camera.restore();

            // Moves the pivot to the origin before the rotation and back after it, so the view
            // turns about the pivot.
            m.preTranslate(-pivotX, -pivotY);
            m.postTranslate(pivotX, pivotY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if ((scaleX != 1.0f) || (scaleY != 1.0f)) {
            m.postScale(scaleX, scaleY);

            // postScale scales about the origin, so the view is shifted back by the pivot's share
            // of the growth. For width 100, pivotX 50 and scaleX 2, the delta is 50, and point 50
            // maps to 100 and then back to 50.
            final float scaleXDelta = (pivotX / width) * (scaleX * width - width);
            final float scaleYDelta = (pivotY / height) * (scaleY * height - height);
            m.postTranslate(-scaleXDelta, -scaleYDelta);
        }

        m.postTranslate(translationX, translationY);
    }

    public final void computeBounds(RectF rect, View view) {
        // Maps the view's local rectangle through the current transform, then offsets it by left
        // and top into parent coordinates.
        rect.set(0, 0, view.getWidth(), view.getHeight());
        final Matrix m = matrix;
        m.reset();
        transformMatrix(m, view);
        m.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());

        // Straighten coords if rotations flipped them
        if (rect.right < rect.left) {
            final float t = rect.right;
            rect.right = rect.left;
            rect.left = t;
        }
        if (rect.bottom < rect.top) {
            final float t = rect.top;
            rect.top = rect.bottom;
            rect.bottom = t;
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            transformMatrix(t.getMatrix(), view);
        }
    }

    public float getAlpha() {
        return alpha;
    }

    public float getPivotX() {
        return (this.pivotX);
    }

    public float getPivotY() {
        return (this.pivotY);
    }

    public float getRotationZ() {
        return (this.rotationZ);
    }

    public float getRotationX() {
        return (this.rotationX);
    }

    public float getRotationY() {
        return (this.rotationY);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }


    public int getScrollX() {
        final View view = viewRef.get();
        return (view == null) ? 0 : view.getScrollX();
    }

    public int getScrollY() {
        final View view = viewRef.get();
        return (view == null) ? 0 : view.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getX() {
        final View view = viewRef.get();
        // Returns 0 once the view has been collected.
        return (view == null) ? 0f : (view.getLeft() + translationX);
    }


    public float getY() {
        final View view = viewRef.get();
        return (view == null) ? 0f : (view.getTop() + translationY);
    }

    /**
     * The view's parent is redrawn because the transformed content can extend past the view's own
     * bounds.
     */
    public final void invalidateParent() {
        View view = viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF rect = dirtyRect;
            computeBounds(rect, view);
            rect.union(boundsBefore);

            ((View) view.getParent()).invalidate(
              (int) Math.floor(rect.left),
              (int) Math.floor(rect.top),
              (int) Math.ceil(rect.right),
              (int) Math.ceil(rect.bottom));
        }
    }

    /**
     * Must run before a field changes. If the view has been collected, boundsBefore keeps its
     * previous contents.
     */
    public final void captureBounds() {
        View view = viewRef.get();
        if (view != null) {
            computeBounds(boundsBefore, view);
        }
    }

    /**
     * Alpha does not change the bounds, so only the view itself is invalidated.
     */
    public void setAlpha(float value) {
        if (alpha != value) {
            alpha = value;
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    public void setPivotX(float value) {
        // Also true on the first call even when the value equals the default, so that pivotSet is
        // latched.
        if (!pivotSet || (pivotX != value)) {
            captureBounds();
            pivotSet = true;
            pivotX = value;
            invalidateParent();
        }
    }

    public void setPivotY(float value) {
        if (!pivotSet || (pivotY != value)) {
            captureBounds();
            pivotSet = true;
            pivotY = value;
            invalidateParent();
        }
    }

    public void setRotationZ(float value) {
        if (rotationZ != value) {
            captureBounds();
            rotationZ = value;
            invalidateParent();
        }
    }

    public void setRotationX(float value) {
        if (rotationX != value) {
            captureBounds();
            rotationX = value;
            invalidateParent();
        }
    }

    public void setRotationY(float value) {
        if (rotationY != value) {
            captureBounds();
            rotationY = value;
            invalidateParent();
        }
    }

    public void setScaleX(float value) {
        if (scaleX != value) {
            captureBounds();
            scaleX = value;
            invalidateParent();
        }
    }

    public void setScaleY(float value) {
        if (scaleY != value) {
            captureBounds();
            scaleY = value;
            invalidateParent();
        }
    }
}
