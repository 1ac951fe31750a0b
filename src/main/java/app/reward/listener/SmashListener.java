/*
 * Dismisses the given DialogLayer once the smash animation reports its end, so the layer closes
 * only after the particle effect has played out.
 */
package app.reward.listener;

import com.belbelor.e8d.yzp5.fragment.HomeFragment;
import com.fadai.particlesmasher.SmashAnimator;

import ui.layer.core.DialogLayer;

/**
 * Closes HomeFragment's unlock-success layer once its content has broken into particles.
 */
public class SmashListener extends SmashAnimator.OnAnimatorListener {
    public final HomeFragment fragment;
    public final DialogLayer layer;

    public SmashListener(HomeFragment fragment, DialogLayer layer) {
        this.fragment = fragment;
        this.layer = layer;
    }

    @Override
    public void onAnimatorEnd() {
        layer.dismiss();
    }
}
