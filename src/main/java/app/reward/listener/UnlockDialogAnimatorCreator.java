/*
 * Answers the layer's animator requests by passing the view straight to LayerAnimators: the in
 * animator for showing and the out animator for closing, with nothing of its own added.
 */
package app.reward.listener;

import android.animation.Animator;
import android.view.View;

import com.belbelor.e8d.yzp5.fragment.HomeFragment;

import ui.layer.core.Layer;
import ui.layer.core.LayerAnimators;

/**
 * Enter and exit animation of HomeFragment's unlock-success layer: the usual fade and scale.
 */
public class UnlockDialogAnimatorCreator implements Layer.AnimatorCreator {
    public final HomeFragment fragment;

    public UnlockDialogAnimatorCreator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Animator createInAnimator(View view) {
        return LayerAnimators.createInAnim(view);
    }

    @Override
    public Animator createOutAnimator(View view) {
        return LayerAnimators.createOutAnim(view);
    }
}
