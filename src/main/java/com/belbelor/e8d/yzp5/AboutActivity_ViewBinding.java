/*
 * Connects AboutActivity to its inflated layout. It assigns the six view fields and attaches a
 * click listener to seven views, and each listener forwards to the activity's onClick. It keeps a
 * reference to each clicked view so that unbind can remove the listeners and clear the activity's
 * fields, and unbind can run only once.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * This field is set to null by unbind, and that null is what makes a second unbind call fail.
   */
  public AboutActivity target;

  /**
   * The seven view references below are kept only so that unbind can remove their click listeners
   * later.
   */
  public View backView;

  public View allView;

  public View scoreView;

  public View inviteView;

  public View updateView;

  public View googleView;

  public View noticeView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw IllegalStateException when the ID is missing from
    // the layout or the view has the wrong type, so a layout change surfaces here, during binding.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    View view;
    // A single lookup fills both the field and the click target, so the view stored in backView is
    // the same view the activity holds.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "field 'iv_about_back' and method 'onClick'");
    target.iv_about_back = Utils.castView(view, R.id.iv_about_back, "field 'iv_about_back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable post runs,
    // so two taps that land almost together reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is stored as a plain View, without a cast, because the activity only toggles its
    // visibility.
    target.iv_new_update = Utils.findRequiredView(source, R.id.iv_new_update, "field 'iv_new_update'");
    view = Utils.findRequiredView(source, R.id.cl_all, "field 'cl_all' and method 'onClick'");
    target.cl_all = Utils.castView(view, R.id.cl_all, "field 'cl_all'", ConstraintLayout.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    // The next five rows exist only as click targets; no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onClick'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onClick'");
    noticeView = view;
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
    AboutActivity target = this.target;
    // A second call throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_title_en = null;
    target.iv_about_back = null;
    target.iv_new_update = null;
    target.cl_all = null;
    target.iv_point = null;

    // Removing the listeners stops taps on views that still exist from calling onClick on the
    // activity after it has been unbound.
    backView.setOnClickListener(null);
    backView = null;
    allView.setOnClickListener(null);
    allView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
