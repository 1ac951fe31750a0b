// Stands in for the AnyLayer dialog library (com.github.goweii:AnyLayer): its ready-made content animators.
package ui.layer.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class LayerAnimators {

    /** Fades in while growing from 90 % to full size. */
    public static Animator createInAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f));
        return set;
    }

    /** Fades out while shrinking to 90 %. */
    public static Animator createOutAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f));
        return set;
    }

    /** Slides up from below its own bottom edge. */
    public static Animator createBottomIn(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0f);
    }

    /** Slides down out of sight. */
    public static Animator createBottomOut(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.getHeight());
    }
}
