/*
 * Binds BatteryCoolingActivity to its layout the way ButterKnife's generated bindings do. The
 * constructor looks up each required view in source and assigns it to the activity's public
 * fields. It then attaches debounced click listeners on the back and two close views, each
 * forwarding to target.onClick. unbind reverses all of this and may run only once.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatteryCoolingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public BatteryCoolingActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  public View viewPageBack;

  public View viewClose;

  public View viewCloseTwo;

  @UiThread
  public BatteryCoolingActivity_ViewBinding(final BatteryCoolingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change surfaces here at bind time.
    target.csl_anim = Utils.findRequiredViewAsType(source, R.id.csl_anim, "field 'csl_anim'", ConstraintLayout.class);
    target.csl_two = Utils.findRequiredViewAsType(source, R.id.csl_two, "field 'csl_two'", ConstraintLayout.class);
    target.iv_round_one = Utils.findRequiredViewAsType(source, R.id.iv_round_one, "field 'iv_round_one'", ImageView.class);
    target.iv_round_two = Utils.findRequiredViewAsType(source, R.id.iv_round_two, "field 'iv_round_two'", ImageView.class);
    target.tv_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
    target.tv_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
    target.ftl_ad_one = Utils.findRequiredViewAsType(source, R.id.ftl_ad_one, "field 'ftl_ad_one'", FrameLayout.class);
    target.ftl_ad_two = Utils.findRequiredViewAsType(source, R.id.ftl_ad_two, "field 'ftl_ad_two'", FrameLayout.class);
    target.rtl_one = Utils.findRequiredViewAsType(source, R.id.rtl_one, "field 'rtl_one'", RelativeLayout.class);
    target.rtl_two = Utils.findRequiredViewAsType(source, R.id.rtl_two, "field 'rtl_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same forwarding for the first ad's close icon.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same forwarding for the second ad's close icon.
    view = Utils.findRequiredView(source, R.id.iv_close_two, "method 'onClick'");
    viewCloseTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryCoolingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding is marked released even though the
    // nulling below follows.
    this.target = null;

    target.csl_anim = null;
    target.csl_two = null;
    target.iv_round_one = null;
    target.iv_round_two = null;
    target.tv_tips_one = null;
    target.tv_tips_two = null;
    target.ftl_ad_one = null;
    target.ftl_ad_two = null;
    target.rtl_one = null;
    target.rtl_two = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCloseTwo.setOnClickListener(null);
    viewCloseTwo = null;
  }
}
