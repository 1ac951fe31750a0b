/*
 * Connects HomeFragment's view fields to the views under a layout root and routes clicks on
 * thirteen views to the fragment's single onClick method. The constructor looks up each required
 * view by id and stores it on the target. For clickable views it also keeps the View locally and
 * attaches a debouncing listener, and it ends by loading two string arrays from resources. unbind
 * reverses this: it clears the target's view fields, removes each stored listener and drops the
 * references. It may run only once per binding.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  public HomeFragment target;

  /**
   * Each View field below keeps one click source so unbind can remove its listener. The thirteen
   * fields match the thirteen listeners set in the constructor.
   */
  public View tvNoticeTipView;

  public View tvBatteryHealthView;

  public View tvEarlyAccessView;

  public View ivBrushView;

  public View mainBottomThreeView;

  public View mainBottomOneView;

  public View cslMainExceptionView;

  public View ivSettingView;

  public View clUserTimeView;

  public View mainBottomTwoView;

  public View tvFastPowerSavingView;

  public View ivPageBackView;

  public View mainBottomFourView;

  /**
   * Must run on the UI thread. Any missing id throws at once with the quoted description naming
   * the field or method, so the layout and the fragment fields must stay in step.
   */
  @SuppressWarnings({"unchecked", "UnusedAssignment"})
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. Its value is copied into the matching field before the next
    // lookup overwrites it.
    View view;
    // findRequiredViewAsType both looks up and casts, so a view of the wrong class in the layout
    // fails here rather than later in the fragment.
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, R.id.tvBatteryTime, "field 'tvBatteryTime'", TextView.class);
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.ivCharging, "field 'ivCharging'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.chargingProgressBar = Utils.findRequiredViewAsType(source, R.id.chargingProgressBar, "field 'chargingProgressBar'", ProgressBar.class);
    target.clDischarging = Utils.findRequiredViewAsType(source, R.id.clDischarging, "field 'clDischarging'", ConstraintLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // For a view that is both a field and a click source, lookup and cast are split. The same View
    // can then be cast for the field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvNoticeTip, "field 'tvNoticeTip' and method 'onClick'");
    target.tvNoticeTip = Utils.castView(view, R.id.tvNoticeTip, "field 'tvNoticeTip'", TextView.class);
    tvNoticeTipView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick. Every handler
    // passes the clicked view to the same target.onClick. The anonymous class captures target,
    // which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHealthTitle = Utils.findRequiredViewAsType(source, R.id.tvHealthTitle, "field 'tvHealthTitle'", TextView.class);
    target.tvHealthContent = Utils.findRequiredViewAsType(source, R.id.tvHealthContent, "field 'tvHealthContent'", TextView.class);
    // No cast: the fragment field receives the plain View.
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
    view = Utils.findRequiredView(source, R.id.tvBatteryHealth, "field 'tvBatteryHealth' and method 'onClick'");
    target.tvBatteryHealth = Utils.castView(view, R.id.tvBatteryHealth, "field 'tvBatteryHealth'", TextView.class);
    tvBatteryHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBatteryHealth = Utils.findRequiredViewAsType(source, R.id.ivBatteryHealth, "field 'ivBatteryHealth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEarlyAccess, "field 'tvEarlyAccess' and method 'onClick'");
    target.tvEarlyAccess = Utils.castView(view, R.id.tvEarlyAccess, "field 'tvEarlyAccess'", TextView.class);
    tvEarlyAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrush, "field 'ivBrush' and method 'onClick'");
    target.ivBrush = Utils.castView(view, R.id.ivBrush, "field 'ivBrush'", ImageView.class);
    ivBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.slView, "field 'slView'", ScrollView.class);
    target.clTopMenu = Utils.findRequiredViewAsType(source, R.id.clTopMenu, "field 'clTopMenu'", ConstraintLayout.class);
    target.flNewsTitle = Utils.findRequiredViewAsType(source, R.id.flNewsTitle, "field 'flNewsTitle'", FrameLayout.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.progressBar_remaining_memory = Utils.findRequiredViewAsType(source, R.id.progressBar_remaining_memory, "field 'progressBar_remaining_memory'", ProgressBar.class);
    target.progressBar_memory = Utils.findRequiredViewAsType(source, R.id.progressBar_memory, "field 'progressBar_memory'", ProgressBar.class);
    target.tv_tv_main_memory_percent = Utils.findRequiredViewAsType(source, R.id.tv_tv_main_memory_percent, "field 'tv_tv_main_memory_percent'", TextView.class);
    target.tv_tv_main_memory_remaining_percent = Utils.findRequiredViewAsType(source, R.id.tv_tv_main_memory_remaining_percent, "field 'tv_tv_main_memory_remaining_percent'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // From here on the views are click sources only. Nothing is assigned on the target, so the
    // local field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.main_bottom_three, "method 'onClick'");
    mainBottomThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_one, "method 'onClick'");
    mainBottomOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_main_exception, "method 'onClick'");
    cslMainExceptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUserTime, "method 'onClick'");
    clUserTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_two, "method 'onClick'");
    mainBottomTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastPowerSaving, "method 'onClick'");
    tvFastPowerSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_four, "method 'onClick'");
    mainBottomFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resources come from the source view's context, so the arrays follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded once at bind time, after all view lookups, and assigned directly to the fragment's
    // fields.
    target.notice_tip = res.getStringArray(R.array.notice_tip);
    target.health_tip = res.getStringArray(R.array.health_tip);
  }

  /**
   * A second call throws, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before its fields, so the guard above trips on any later call, even if
        // this one stops partway.
        this.target = null;

    // Only view references are cleared. notice_tip and health_tip, set in the constructor, stay on
    // the fragment.
    target.tvBatteryPercent = null;
    target.tvBatteryTime = null;
    target.ivCharging = null;
    target.progressBar = null;
    target.chargingProgressBar = null;
    target.clDischarging = null;
    target.tvPageTitle = null;
    target.tvNoticeTip = null;
    target.tvHealthTitle = null;
    target.tvHealthContent = null;
    target.viewDiv = null;
    target.tvBatteryHealth = null;
    target.ivBatteryHealth = null;
    target.tvEarlyAccess = null;
    target.ivBrush = null;
    target.lnContent = null;
    target.slView = null;
    target.clTopMenu = null;
    target.flNewsTitle = null;
    target.flBannerAd = null;
    target.progressBar_remaining_memory = null;
    target.progressBar_memory = null;
    target.tv_tv_main_memory_percent = null;
    target.tv_tv_main_memory_remaining_percent = null;
    target.iv_point = null;
    target.iv_new_update = null;

    // Listeners are removed before the references are dropped. Each listener holds the fragment,
    // and the view may outlive this binding.
    tvNoticeTipView.setOnClickListener(null);
    tvNoticeTipView = null;
    tvBatteryHealthView.setOnClickListener(null);
    tvBatteryHealthView = null;
    tvEarlyAccessView.setOnClickListener(null);
    tvEarlyAccessView = null;
    ivBrushView.setOnClickListener(null);
    ivBrushView = null;
    mainBottomThreeView.setOnClickListener(null);
    mainBottomThreeView = null;
    mainBottomOneView.setOnClickListener(null);
    mainBottomOneView = null;
    cslMainExceptionView.setOnClickListener(null);
    cslMainExceptionView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    clUserTimeView.setOnClickListener(null);
    clUserTimeView = null;
    mainBottomTwoView.setOnClickListener(null);
    mainBottomTwoView = null;
    tvFastPowerSavingView.setOnClickListener(null);
    tvFastPowerSavingView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    mainBottomFourView.setOnClickListener(null);
    mainBottomFourView = null;
  }
}
