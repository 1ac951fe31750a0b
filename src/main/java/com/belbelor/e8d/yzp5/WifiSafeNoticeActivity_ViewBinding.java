/*
 * Binds WifiSafeNoticeActivity's two view fields and routes clicks on rtl_detect_immediately and
 * tv_open_wifi to the single onViewClicked handler, which tells them apart by view id. Each click
 * view gets its own DebouncingOnClickListener. unbind nulls the fields, detaches both listeners,
 * and throws if called a second time.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WifiSafeNoticeActivity_ViewBinding implements Unbinder {
  public WifiSafeNoticeActivity target;

  public View viewDetectImmediately;

  public View viewOpenWifi;

  @UiThread
  public WifiSafeNoticeActivity_ViewBinding(final WifiSafeNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.llt_no_wifi = Utils.findRequiredViewAsType(source, R.id.llt_no_wifi, "field 'llt_no_wifi'", LinearLayout.class);
    // Both click views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rtl_detect_immediately, "method 'onViewClicked'");
    viewDetectImmediately = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_wifi, "method 'onViewClicked'");
    viewOpenWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSafeNoticeActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.llt_no_wifi = null;

    viewDetectImmediately.setOnClickListener(null);
    viewDetectImmediately = null;
    viewOpenWifi.setOnClickListener(null);
    viewOpenWifi = null;
  }
}
