/*
 * Binds MainActivity's tab bar and ban_click layout from the inflated source view, and unbind
 * clears both; neither view gets a click handler.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;
        activity.tabBar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabBar'", JPTabBar.class);
        activity.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one already nulled activity.
        MainActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.tabBar = null;
        activity.ban_click = null;
    }
}
