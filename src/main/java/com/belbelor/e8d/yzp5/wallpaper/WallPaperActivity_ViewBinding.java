/*
 * Connects WallPaperActivity to its inflated views: the constructor looks up each required view in
 * source, casts and stores the ones the activity keeps as fields, and routes clicks on five views
 * to onViewClicked. It also keeps its own reference to every clickable view, so unbind can detach
 * the listeners and null out the activity's fields in one pass.
 */
package com.belbelor.e8d.yzp5.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class WallPaperActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already undone.
     */
    public WallPaperActivity target;

    /**
     * Held only so that unbind can remove each click listener later.
     */
    public View viewTvSetWallpaper;
    public View viewTvSave;
    public View viewIvBack;
    public View viewIvCancel;
    public View viewIvSetWallpaper;

    @UiThread
    public WallPaperActivity_ViewBinding(final WallPaperActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes the lookup throw, and the message names
        // the field from this description string.
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
        target.cl_bottom2 = Utils.findRequiredViewAsType(source, R.id.cl_bottom2, "field 'cl_bottom2'", ConstraintLayout.class);
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        // Set-wallpaper is both a stored field and a click target, so the view is found once, then
        // cast for the field and given a listener; save below follows the same steps.
        viewTvSetWallpaper = view = Utils.findRequiredView(source, R.id.tv_set_wallpaper, "field 'tv_set_wallpaper' and method 'onViewClicked'");
        target.tv_set_wallpaper = Utils.castView(view, R.id.tv_set_wallpaper, "field 'tv_set_wallpaper'", TextView.class);
        // DebouncingOnClickListener guards against rapid repeat clicks, so a double tap does not
        // start the wallpaper flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewTvSave = view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Back, cancel and the icon set button are only click targets, so they are found but not
        // stored on the activity.
        viewIvBack = view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewIvCancel = view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewIvSetWallpaper = view = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WallPaperActivity target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cl_top = null;
        target.iv_picture = null;
        target.cl_bottom2 = null;
        target.cl_bottom = null;
        target.tv_set_wallpaper = null;
        target.tv_save = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        viewTvSetWallpaper.setOnClickListener(null);
        viewTvSetWallpaper = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        viewIvSetWallpaper.setOnClickListener(null);
        viewIvSetWallpaper = null;
    }
}
