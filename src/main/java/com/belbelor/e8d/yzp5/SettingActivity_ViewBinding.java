/*
 * Connects SettingActivity to its inflated layout. The constructor finds each required view by id
 * and assigns it to the activity's public fields. Six views get a debouncing click listener that
 * calls onClick. Those views are kept here so unbind can remove the listeners after nulling the
 * activity's fields. Once unbound, a further unbind throws IllegalStateException.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind and used as the marker that the bindings are cleared.
     */
    public SettingActivity target;

    /**
     * Kept so unbind can detach each listener even after the activity's fields are nulled.
     */
    public View viewVip;
    public View viewPageBack;
    public View viewFeedback;
    public View viewScore;
    public View viewInvited;
    public View viewUpdate;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.barSwitch = Utils.findRequiredViewAsType(source, R.id.barSwitch, "field 'barSwitch'", Switch.class);
        target.lnMoreApp = Utils.findRequiredViewAsType(source, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        // flVip is both a field and a click target. It is found once, cast to FrameLayout for the
        // field, and also given the listener.
        view = Utils.findRequiredView(source, R.id.flVip, "field 'flVip' and method 'onClick'");
        target.flVip = Utils.castView(view, R.id.flVip, "field 'flVip'", FrameLayout.class);
        viewVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        // Bound as a plain View, so no type cast is checked here.
        target.iv_new_update = Utils.findRequiredView(source, R.id.iv_new_update, "field 'iv_new_update'");
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
        viewScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
        viewInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes any repeated call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barSwitch = null;
        target.lnMoreApp = null;
        target.tvPayMoney = null;
        // After unbind the activity's view fields are null, so code touching them later would see
        // null.
        target.flVip = null;
        target.iv_point = null;
        target.iv_new_update = null;

        // Listeners are removed so these views stop calling into the activity.
        viewVip.setOnClickListener(null);
        viewVip = null;
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewScore.setOnClickListener(null);
        viewScore = null;
        viewInvited.setOnClickListener(null);
        viewInvited = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
