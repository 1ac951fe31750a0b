/*
 * ButterKnife binding for ToolFragment. The constructor stores three views into the fragment's
 * fields, checking each against its class, and attaches debounced listeners to six clickable views
 * that all forward to the fragment's single onClick. unbind nulls those fields, removes the
 * listeners and clears target; a second call throws IllegalStateException. A missing id, or a view
 * of another class, makes the constructor throw.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.view.MainBottomTwoView;

/**
 * 工具界面
 */
public class ToolFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the bindings as already released.
   */
  public ToolFragment target;

  /**
   * The six view fields hold the click-wired views only so that unbind can remove their listeners.
   */
  public View viewSettingThree;

  public View viewMonitoring;

  public View viewCooling;

  public View viewWifiSafe;

  public View viewWifiSpeed;

  public View viewPhoneInformation;

  @UiThread
  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    View view;
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    // mbt_wifi must be a MainBottomTwoView in the layout, since the fragment calls its
    // clearButtonDrawables.
    target.mbt_wifi = Utils.findRequiredViewAsType(source, R.id.mbt_wifi, "field 'mbt_wifi'", MainBottomTwoView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSetting_three, "method 'onClick'");
    viewSettingThree = view;
    // Every listener captures target and calls its onClick, which dispatches on the clicked view's
    // id; removing the listener in unbind releases that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_monitoring, "method 'onClick'");
    viewMonitoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_cooling, "method 'onClick'");
    viewCooling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_wifi_safe, "method 'onClick'");
    viewWifiSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_wifi_speed, "method 'onClick'");
    viewWifiSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_phone_information, "method 'onClick'");
    viewPhoneInformation = view;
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
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_point = null;
    target.mbt_wifi = null;
    target.iv_new_update = null;

    // Each listener is removed before its field is nulled, since the removal needs the view
    // reference.
    viewSettingThree.setOnClickListener(null);
    viewSettingThree = null;
    viewMonitoring.setOnClickListener(null);
    viewMonitoring = null;
    viewCooling.setOnClickListener(null);
    viewCooling = null;
    viewWifiSafe.setOnClickListener(null);
    viewWifiSafe = null;
    viewWifiSpeed.setOnClickListener(null);
    viewWifiSpeed = null;
    viewPhoneInformation.setOnClickListener(null);
    viewPhoneInformation = null;
  }
}
