/*
 * Assigns AnimActivity's eleven bound view fields from the inflated layout and clears them on
 * unbind. No click listeners are attached here, because the activity sets its own in initViews.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnimActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public AnimActivity target;

  @UiThread
  public AnimActivity_ViewBinding(AnimActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing ID or a wrong view type throws during binding instead
    // of leaving a field null.
    target.csl_anim = Utils.findRequiredViewAsType(source, R.id.csl_anim, "field 'csl_anim'", ConstraintLayout.class);
    target.llt_result = Utils.findRequiredViewAsType(source, R.id.llt_result, "field 'llt_result'", LinearLayout.class);
    target.iv_round_one = Utils.findRequiredViewAsType(source, R.id.iv_round_one, "field 'iv_round_one'", ImageView.class);
    target.iv_round_two = Utils.findRequiredViewAsType(source, R.id.iv_round_two, "field 'iv_round_two'", ImageView.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rtl_start = Utils.findRequiredViewAsType(source, R.id.rtl_start, "field 'rtl_start'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimActivity target = this.target;
    // Unbinding twice throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the delayed runnable in AnimActivity sees iv_round_one as null
    // and returns without touching the views.
    target.csl_anim = null;
    target.llt_result = null;
    target.iv_round_one = null;
    target.iv_round_two = null;
    target.iv_center = null;
    target.iv_tips = null;
    target.tv_tips = null;
    target.tv_start = null;
    target.tv_finish = null;
    target.iv_back = null;
    target.rtl_start = null;
  }
}
