/*
 * Binds the views of PowerModeActivity's layout to the activity's fields and routes every tappable
 * view to the activity's single onClick, then undoes both in unbind. The constructor looks up each
 * id in source and casts the views the activity keeps as fields. For every clickable view it also
 * stores the View in a field of this class and attaches a debouncing listener. unbind relies on
 * those stored Views to detach the listeners, so it must run after the constructor and only once.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerModeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings are already gone.
   */
  public PowerModeActivity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener; the
   * image ones are the same objects the activity also receives as fields.
   */
  public View ivSmartModeView;

  public View ivLongModeView;

  public View ivSleepModeView;

  public View ivResetModeView;

  public View ivCloseView;

  public View tvCancelView;

  public View lnSmartModeView;

  public View lnLongModeView;

  public View lnSleepModeView;

  public View lnResetModeView;

  public View flCreateModeView;

  public View tvSaveView;

  @UiThread
  public PowerModeActivity_ViewBinding(PowerModeActivity target, View source) {
    // Must run on the UI thread; a required lookup throws an IllegalStateException quoting the
    // field or method text when the id is absent from source, so a layout missing any of these ids
    // fails here rather than at first use.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivSmartMode, "field 'ivSmartMode' and method 'onClick'");
    target.ivSmartMode = Utils.castView(view, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    ivSmartModeView = view;
    // All twelve listeners forward to the same target.onClick, which has to tell views apart by
    // the View it receives; the debouncing base filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLongMode, "field 'ivLongMode' and method 'onClick'");
    target.ivLongMode = Utils.castView(view, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    ivLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSleepMode, "field 'ivSleepMode' and method 'onClick'");
    target.ivSleepMode = Utils.castView(view, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    ivSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivResetMode, "field 'ivResetMode' and method 'onClick'");
    target.ivResetMode = Utils.castView(view, R.id.ivResetMode, "field 'ivResetMode'", ImageView.class);
    ivResetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views are bound as fields only and get no click listener, so unbind just nulls
    // them.
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    target.tvCreateMode_1 = Utils.findRequiredViewAsType(source, R.id.tvCreateMode_1, "field 'tvCreateMode_1'", TextView.class);
    target.tvCreateMode = Utils.findRequiredViewAsType(source, R.id.tvCreateMode, "field 'tvCreateMode'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the views only carry a click listener; the activity gets no field for them, as
    // the lookup text says.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSmartMode, "method 'onClick'");
    lnSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLongMode, "method 'onClick'");
    lnLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSleepMode, "method 'onClick'");
    lnSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnResetMode, "method 'onClick'");
    lnResetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCreateMode, "method 'onClick'");
    flCreateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerModeActivity target = this.target;
    // A second call throws instead of passing silently, because target is nulled right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to this layout's views; code that reads
    // them after unbind sees null.
    target.ivSmartMode = null;
    target.ivLongMode = null;
    target.ivSleepMode = null;
    target.ivResetMode = null;
    target.ivCreateMode = null;
    target.tvCreateMode_1 = null;
    target.tvCreateMode = null;
    target.flBannerAd = null;
    target.iv_close = null;

    // Each listener is removed before its field is cleared, since the anonymous listeners capture
    // the activity and would otherwise keep it reachable from the views.
    ivSmartModeView.setOnClickListener(null);
    ivSmartModeView = null;
    ivLongModeView.setOnClickListener(null);
    ivLongModeView = null;
    ivSleepModeView.setOnClickListener(null);
    ivSleepModeView = null;
    ivResetModeView.setOnClickListener(null);
    ivResetModeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    lnSmartModeView.setOnClickListener(null);
    lnSmartModeView = null;
    lnLongModeView.setOnClickListener(null);
    lnLongModeView = null;
    lnSleepModeView.setOnClickListener(null);
    lnSleepModeView = null;
    lnResetModeView.setOnClickListener(null);
    lnResetModeView = null;
    flCreateModeView.setOnClickListener(null);
    flCreateModeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
