/*
 * Connects SaveActivity to its inflated layout. The constructor looks up each view by id and
 * stores it in the activity's public fields. It also gives six views a debouncing click listener
 * that forwards to onViewClicked, and keeps those six views so unbind can detach their listeners.
 * unbind nulls the fields and listeners; a second call throws IllegalStateException.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its already-unbound marker.
     */
    public SaveActivity target;

    /**
     * Held here because only a listener is attached to these views, so unbind needs its own
     * references to remove it.
     */
    public View viewCloseTwo;
    public View viewBack;
    public View viewSave;
    public View viewWeixinShare;
    public View viewWeixinFriendShare;
    public View viewMoreShare;

    @UiThread
    public SaveActivity_ViewBinding(final SaveActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field from the description text, when the id is missing from the
        // layout or the view has the wrong type.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.iv_people = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'iv_people'", ImageView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
        target.flt_native = Utils.findRequiredViewAsType(source, R.id.flt_native, "field 'flt_native'", FrameLayout.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rtl_two = Utils.findRequiredViewAsType(source, R.id.rtl_two, "field 'rtl_two'", RelativeLayout.class);
        // The close button has no field in the activity, so it is only looked up untyped and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.iv_close_two, "method 'onViewClicked'");
        viewCloseTwo = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin_share, "method 'onViewClicked'");
        viewWeixinShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin_friend_share, "method 'onViewClicked'");
        viewWeixinFriendShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_share, "method 'onViewClicked'");
        viewMoreShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before anything else, so a repeated call hits the null check and
        // throws.
        SaveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null. That is what the frame runnable's iv_bg
        // check guards against.
        target.iv_screen = null;
        target.iv_photo = null;
        target.iv_people = null;
        target.iv_bg = null;
        target.iv_foreground = null;
        target.flt_native = null;
        target.tv_save = null;
        target.tv_title = null;
        target.rtl_two = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        viewCloseTwo.setOnClickListener(null);
        viewCloseTwo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewWeixinShare.setOnClickListener(null);
        viewWeixinShare = null;
        viewWeixinFriendShare.setOnClickListener(null);
        viewWeixinFriendShare = null;
        viewMoreShare.setOnClickListener(null);
        viewMoreShare = null;
    }
}
