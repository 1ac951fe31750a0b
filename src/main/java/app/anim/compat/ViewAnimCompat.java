/*
 * Sets rotation, scale and translation on a View in one of two ways, chosen by
 * ViewTransformAnimation.legacyMode. When the flag is false, each compat method calls the matching
 * platform View setter through FrameworkViewSetter. When it is true, the value goes to the view's
 * ViewTransformAnimation, which emulates the property with an attached Animation. The flag is
 * fixed once when that class loads, so every call in a process takes the same branch.
 */
package app.anim.compat;

import android.view.View;

import app.anim.compat.transform.ViewTransformAnimation;

public final class ViewAnimCompat {

    public static final class FrameworkViewSetter {
        public static void setRotation(View view, float angle) {
            view.setRotation(angle);
        }

        public static void setRotationY(View view, float angle) {
            view.setRotationY(angle);
        }

        public static void setScaleX(View view, float factor) {
            view.setScaleX(factor);
        }

        public static void setScaleY(View view, float factor) {
            view.setScaleY(factor);
        }

        public static void setTranslationY(View view, float value) {
            view.setTranslationY(value);
        }
    }

    // -- rotation --

    public static void setRotationCompat(View view, float angle) {
        // On the legacy path, getOrCreate attaches or reuses the view's emulating animation. Its
        // setter does nothing for an unchanged value. Otherwise it records the new value and
        // invalidates the parent over the union of the old and new bounds.
        if (ViewTransformAnimation.legacyMode) {
            ViewTransformAnimation.getOrCreate(view).setRotationZ(angle);
        } else {
            FrameworkViewSetter.setRotation(view, angle);
        }
    }

    public static void setRotationYCompat(View view, float angle) {
        if (ViewTransformAnimation.legacyMode) {
            ViewTransformAnimation.getOrCreate(view).setRotationY(angle);
        } else {
            FrameworkViewSetter.setRotationY(view, angle);
        }
    }

    // -- scale --

    public static void setScaleXCompat(View view, float factor) {
        if (ViewTransformAnimation.legacyMode) {
            ViewTransformAnimation.getOrCreate(view).setScaleX(factor);
        } else {
            FrameworkViewSetter.setScaleX(view, factor);
        }
    }


    public static void setScaleYCompat(View view, float factor) {
        if (ViewTransformAnimation.legacyMode) {
            ViewTransformAnimation.getOrCreate(view).setScaleY(factor);
        } else {
            FrameworkViewSetter.setScaleY(view, factor);
        }
    }

    // -- translate --

    public static void setTranslationYCompat(View view, float value) {
        if (ViewTransformAnimation.legacyMode) {
            ViewTransformAnimation.getOrCreate(view).setTranslationY(value);
        } else {
            FrameworkViewSetter.setTranslationY(view, value);
        }
    }
}
