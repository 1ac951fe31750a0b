// Stand-in for ParticleSmasher's com.fadai.particlesmasher.SmashAnimator: instead of particles it
// fades the view out, dropping it for STYLE_DROP, leaves it invisible, and tells its listeners at
// start and end.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SmashAnimator {
    public static final int STYLE_DROP = 2;

    public abstract static class OnAnimatorListener {
        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }

    private final View view;
    private final List<OnAnimatorListener> listeners = new ArrayList<>();
    private int style;

    SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int style) {
        this.style = style;
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        ViewPropertyAnimator animator = view.animate().alpha(0f).setDuration(800);
        if (style == STYLE_DROP) {
            animator.translationY(view.getHeight());
        }
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnAnimatorListener listener : listeners) {
                    listener.onAnimatorStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(1f);
                view.setTranslationY(0f);
                for (OnAnimatorListener listener : listeners) {
                    listener.onAnimatorEnd();
                }
            }
        }).start();
    }
}
