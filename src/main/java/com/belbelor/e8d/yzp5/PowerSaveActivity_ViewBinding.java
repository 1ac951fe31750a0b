/*
 * Connects PowerSaveActivity to its layout. The constructor looks up each id in source, stores
 * typed views in the activity's fields and attaches debounced click listeners that all call
 * target.onClick. The clickable views are also kept in this object's fields, because five of them
 * have no activity field and unbind needs them to remove their listeners. unbind clears the
 * activity's fields and those listeners, and can run only once per binding.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

/**
 * Binds the @BindView fields and the @OnClick ids into onClick of PowerSaveActivity, as the annotation processor would.
 */
public class PowerSaveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  public PowerSaveActivity target;

  /**
   * One entry per clicked view, set once in the constructor and cleared in unbind after its
   * listener is removed.
   */
  public View tvOptimizeNowView;
  public View ivPageBackView;
  public View ivPageBack1View;
  public View ivPageBack2View;
  public View iv_close_adView;
  public View iv_close_twoView;
  public View iv_closeView;

  @UiThread
  public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent from source or the view
    // has another type, and the quoted text names the field in that message.
    target.flInitialing = Utils.findRequiredViewAsType(source, R.id.flInitialing, "field 'flInitialing'", FrameLayout.class);
    // Looked up and cast in two steps because this view is both a field and a click source; the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tvOptimizeNow, "field 'tvOptimizeNow' and method 'onClick'");
    target.tvOptimizeNow = Utils.castView(view, R.id.tvOptimizeNow, "field 'tvOptimizeNow'", TextView.class);
    tvOptimizeNowView = view;
    // Debouncing listeners share one gate, so clicks that arrive on any of them before the main
    // thread has run its posted reset are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which therefore has to tell the views apart
        // by the view it receives.
        target.onClick(p0);
      }
    });
    target.ivPowerMode = Utils.findRequiredViewAsType(source, R.id.ivPowerMode, "field 'ivPowerMode'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
    target.tvAdjustTip = Utils.findRequiredViewAsType(source, R.id.tvAdjustTip, "field 'tvAdjustTip'", TextView.class);
    target.clAdjust = Utils.findRequiredViewAsType(source, R.id.clAdjust, "field 'clAdjust'", ConstraintLayout.class);
    target.clOptimize = Utils.findRequiredViewAsType(source, R.id.clOptimize, "field 'clOptimize'", ConstraintLayout.class);
    target.clResult = Utils.findRequiredViewAsType(source, R.id.clResult, "field 'clResult'", LinearLayout.class);
    target.tvIncreaseTime = Utils.findRequiredViewAsType(source, R.id.tvIncreaseTime, "field 'tvIncreaseTime'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.ftl_ad_one = Utils.findRequiredViewAsType(source, R.id.ftl_ad_one, "field 'ftl_ad_one'", FrameLayout.class);
    target.ftl_ad_two = Utils.findRequiredViewAsType(source, R.id.ftl_ad_two, "field 'ftl_ad_two'", FrameLayout.class);
    target.rtl_one = Utils.findRequiredViewAsType(source, R.id.rtl_one, "field 'rtl_one'", RelativeLayout.class);
    target.rtl_two = Utils.findRequiredViewAsType(source, R.id.rtl_two, "field 'rtl_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_ad, "field 'iv_close_ad' and method 'onClick'");
    target.iv_close_ad = Utils.castView(view, R.id.iv_close_ad, "field 'iv_close_ad'", ImageView.class);
    iv_close_adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack1, "method 'onClick'");
    ivPageBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack2, "method 'onClick'");
    ivPageBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_two, "method 'onClick'");
    iv_close_twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    iv_closeView = view;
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
    PowerSaveActivity target = this.target;
    // A second unbind on the same binding throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind; code that reads
    // them afterwards sees null.
    target.flInitialing = null;
    target.tvOptimizeNow = null;
    target.ivPowerMode = null;
    target.progressView = null;
    target.tvAdjustTip = null;
    target.clAdjust = null;
    target.clOptimize = null;
    target.clResult = null;
    target.tvIncreaseTime = null;
    target.flBannerAd = null;
    target.ftl_ad_one = null;
    target.ftl_ad_two = null;
    target.rtl_one = null;
    target.rtl_two = null;
    target.iv_close_ad = null;

    // Removing each listener also drops the anonymous listener's reference to the activity.
    tvOptimizeNowView.setOnClickListener(null);
    tvOptimizeNowView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivPageBack1View.setOnClickListener(null);
    ivPageBack1View = null;
    ivPageBack2View.setOnClickListener(null);
    ivPageBack2View = null;
    iv_close_adView.setOnClickListener(null);
    iv_close_adView = null;
    iv_close_twoView.setOnClickListener(null);
    iv_close_twoView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
  }
}
