/*
 * Binds AboutNoticeActivity's back button and text view to its fields and forwards back-button
 * taps to onClick. It keeps a reference to the back button so that unbind can detach the listener
 * and clear the fields.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  public AboutNoticeActivity target;

  public View backView;

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and the description string names
    // both in any error that is raised.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a field only; no click handling is attached to it.
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutNoticeActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_copy = null;

    // Detaching the listener stops the back button from reaching a target whose bindings have been
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
