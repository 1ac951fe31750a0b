/*
 * Binds OnlineDeviceActivity's device list view and sends clicks on the back image to
 * onViewClicked. unbind clears the field, detaches the listener, and throws if called a second
 * time.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlineDeviceActivity_ViewBinding implements Unbinder {
    public OnlineDeviceActivity activity;
    /**
     * Kept only so unbind can remove the click listener.
     */
    public View backView;

    @UiThread
    public OnlineDeviceActivity_ViewBinding(final OnlineDeviceActivity activity, View source) {
        this.activity = activity;
        activity.rc_online_devices = Utils.findRequiredViewAsType(source, R.id.rc_online_devices, "field 'rc_online_devices'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view so onViewClicked can check its id; the debouncing
                // listener drops rapid repeat clicks.
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineDeviceActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.rc_online_devices = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
