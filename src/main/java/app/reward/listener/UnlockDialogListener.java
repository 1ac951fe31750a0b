package app.reward.listener;

import com.belbelor.e8d.yzp5.fragment.HomeFragment;

import ui.layer.core.Layer;

/**
 * Show/dismiss listener of HomeFragment's unlock-success layer. The layer needs nothing done at
 * either moment, so it keeps Layer's empty defaults.
 */
public class UnlockDialogListener implements Layer.OnVisibleChangeListener {
    public final HomeFragment fragment;

    public UnlockDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
