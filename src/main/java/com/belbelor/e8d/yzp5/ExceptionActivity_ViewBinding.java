/*
 * Connects ExceptionActivity's public view fields and its onClick handler to views in the inflated
 * layout, in ButterKnife's binding style. The constructor looks up twelve views by id and type,
 * and three clickable views whose listeners all forward to target.onClick. unbind reverses this by
 * clearing the target's fields and detaching the listeners, and it can run only once per binding.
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

import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class ExceptionActivity_ViewBinding implements Unbinder {
  public ExceptionActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the same holds for the two fields
   * below.
   */
  public View viewPageBack;

  public View viewClose;

  public View viewCloseTwo;

  @UiThread
  public ExceptionActivity_ViewBinding(final ExceptionActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException with the given description if the id is missing
    // from source or the view is not of the requested class, so a layout change fails at bind time
    // and not on first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.tv_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
    target.tv_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
    target.ftl_ad_one = Utils.findRequiredViewAsType(source, R.id.ftl_ad_one, "field 'ftl_ad_one'", FrameLayout.class);
    target.ftl_ad_two = Utils.findRequiredViewAsType(source, R.id.ftl_ad_two, "field 'ftl_ad_two'", FrameLayout.class);
    target.clDetecting = Utils.findRequiredViewAsType(source, R.id.clDetecting, "field 'clDetecting'", ConstraintLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
    target.ivPowerMode = Utils.findRequiredViewAsType(source, R.id.ivPowerMode, "field 'ivPowerMode'", ImageView.class);
    target.tv_progress_tips = Utils.findRequiredViewAsType(source, R.id.tv_progress_tips, "field 'tv_progress_tips'", TextView.class);
    target.rtl_one = Utils.findRequiredViewAsType(source, R.id.rtl_one, "field 'rtl_one'", RelativeLayout.class);
    target.rtl_two = Utils.findRequiredViewAsType(source, R.id.rtl_two, "field 'rtl_two'", RelativeLayout.class);
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so a double tap
    // on back calls onClick once.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_two, "method 'onClick'");
    viewCloseTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    ExceptionActivity target = this.target;
    // A second unbind finds target already null and throws, so cleanup must happen exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_finish = null;
    target.tv_tips_one = null;
    target.tv_tips_two = null;
    target.ftl_ad_one = null;
    target.ftl_ad_two = null;
    target.clDetecting = null;
    target.progressView = null;
    target.ivPowerMode = null;
    target.tv_progress_tips = null;
    target.rtl_one = null;
    target.rtl_two = null;

    // Detaching listeners drops the anonymous listener objects that hold a reference to the
    // activity through target.
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCloseTwo.setOnClickListener(null);
    viewCloseTwo = null;
  }
}
