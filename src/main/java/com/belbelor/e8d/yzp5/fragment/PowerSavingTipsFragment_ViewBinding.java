/*
 * ButterKnife binding for PowerSavingTipsFragment. The constructor looks up eight views by id into
 * the fragment's fields and gives six clickable views debounced listeners. All six forward to the
 * fragment's single onClick, which tells them apart by view id. unbind undoes both and nulls the
 * references, and must run at most once. Each lookup throws if the id is missing from source, and
 * the typed lookups also throw if the view is not of the stated class.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class PowerSavingTipsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  public PowerSavingTipsFragment target;

  /**
   * The six view fields keep the clickable views (the settings icon and the ln mode rows), not the
   * iv mode icons, so that unbind can remove their listeners.
   */
  public View viewSettingTwo;

  public View viewSmartMode;

  public View viewLongMode;

  public View viewSleepMode;

  public View viewResetMode;

  public View viewCreateMode;

  @UiThread
  public PowerSavingTipsFragment_ViewBinding(final PowerSavingTipsFragment target, View source) {
    this.target = target;

    View view;
    target.ivSmartMode = Utils.findRequiredViewAsType(source, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    target.ivLongMode = Utils.findRequiredViewAsType(source, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    target.ivSleepMode = Utils.findRequiredViewAsType(source, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    target.ivResetMode = Utils.findRequiredViewAsType(source, R.id.ivResetMode, "field 'ivResetMode'", ImageView.class);
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The click targets are the row containers such as lnSmartMode, which are distinct from the
    // icon views bound above; the rows, not the icons, are wired to onClick.
    view = Utils.findRequiredView(source, R.id.ivSetting_two, "method 'onClick'");
    viewSettingTwo = view;
    // Each anonymous listener captures target, so it holds the fragment until unbind removes it;
    // the debouncing base ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSmartMode, "method 'onClick'");
    viewSmartMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLongMode, "method 'onClick'");
    viewLongMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSleepMode, "method 'onClick'");
    viewSleepMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnResetMode, "method 'onClick'");
    viewResetMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnCreateMode, "method 'onClick'");
    viewCreateMode = view;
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
    PowerSavingTipsFragment target = this.target;
    // target is nulled before the fields are cleared, so a second call reaches this check and
    // throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartMode = null;
    target.ivLongMode = null;
    target.ivSleepMode = null;
    target.ivResetMode = null;
    target.ivCreateMode = null;
    target.flBannerAd = null;
    target.iv_point = null;
    target.iv_new_update = null;

    // Removing each listener drops the listener's captured reference to the fragment; each view
    // field is then nulled in turn.
    viewSettingTwo.setOnClickListener(null);
    viewSettingTwo = null;
    viewSmartMode.setOnClickListener(null);
    viewSmartMode = null;
    viewLongMode.setOnClickListener(null);
    viewLongMode = null;
    viewSleepMode.setOnClickListener(null);
    viewSleepMode = null;
    viewResetMode.setOnClickListener(null);
    viewResetMode = null;
    viewCreateMode.setOnClickListener(null);
    viewCreateMode = null;
  }
}
