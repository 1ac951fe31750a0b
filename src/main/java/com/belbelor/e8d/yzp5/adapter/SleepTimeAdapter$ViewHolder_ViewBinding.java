/*
 * Fills the row holder's two view fields from its inflated row and clears them again. The
 * constructor looks up each view by id and throws if one is missing or has the wrong type. unbind
 * nulls the fields, so the holder stops holding the row's views.
 */
package com.belbelor.e8d.yzp5.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belbelor.e8d.yzp5.R;

/**
 * Binds the @BindView fields of SleepTimeAdapter.ViewHolder, as the annotation processor would.
 */
public class SleepTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SleepTimeAdapter.ViewHolder target;

  @UiThread
  public SleepTimeAdapter$ViewHolder_ViewBinding(final SleepTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.viewDiv = Utils.findRequiredViewAsType(source, R.id.viewDiv, "field 'viewDiv'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimeAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepTime = null;
    target.viewDiv = null;
  }
}
