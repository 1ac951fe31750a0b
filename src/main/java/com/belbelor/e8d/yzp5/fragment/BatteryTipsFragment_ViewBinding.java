/*
 * Fills a tips page's three views and two string arrays from its inflated layout, and clears the
 * views when the page is torn down. The constructor must run after inflation, since
 * findRequiredViewAsType throws for an absent id. unbind may run once; a second call throws
 * because target is already null.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belbelor.e8d.yzp5.R;

/**
 * Binds the @BindView fields, the @BindArray arrays of BatteryTipsFragment, as the annotation processor would.
 */
public class BatteryTipsFragment_ViewBinding implements Unbinder {
  public BatteryTipsFragment target;

  @UiThread
  public BatteryTipsFragment_ViewBinding(final BatteryTipsFragment target, View source) {
    this.target = target;

    target.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.ivTipIcon, "field 'ivTipIcon'", ImageView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);

    // The arrays are read from the source view's resources rather than looked up as views, and
    // unbind leaves them set; only the three views are nulled.
    Resources res = source.getContext().getResources();
    target.tipTitle = res.getStringArray(R.array.battery_tip_title);
    target.tipNotice = res.getStringArray(R.array.battery_tip_notice);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipIcon = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
  }
}
