/*
 * Wires BatteryHealthActivity to its layout. The constructor looks up sixteen views by id, stores
 * them in the activity's fields and attaches click listeners to the back and question icons that
 * forward to the activity's onClick. unbind undoes all of it, clearing the fields and listeners,
 * and may run only once per binding.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

/**
 * Binds the @BindView fields and the @OnClick ids into onClick of BatteryHealthActivity, as the annotation processor would.
 */
public class BatteryHealthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public BatteryHealthActivity target;

  /**
   * Kept only so unbind can find these two views again and detach their listeners.
   */
  public View ivPageBackView;
  public View ivQuestionView;

  @UiThread
  public BatteryHealthActivity_ViewBinding(final BatteryHealthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error.
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
    target.clDetecting = Utils.findRequiredViewAsType(source, R.id.clDetecting, "field 'clDetecting'", ConstraintLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tvCharging, "field 'tvCharging'", TextView.class);
    target.tvOldPercent = Utils.findRequiredViewAsType(source, R.id.tvOldPercent, "field 'tvOldPercent'", TextView.class);
    target.tvNewPercent = Utils.findRequiredViewAsType(source, R.id.tvNewPercent, "field 'tvNewPercent'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tvEstimate, "field 'tvEstimate'", TextView.class);
    target.lnChargingNumber = Utils.findRequiredViewAsType(source, R.id.lnChargingNumber, "field 'lnChargingNumber'", LinearLayout.class);
    target.tvDischarging = Utils.findRequiredViewAsType(source, R.id.tvDischarging, "field 'tvDischarging'", TextView.class);
    target.ivPowerMode = Utils.findRequiredViewAsType(source, R.id.ivPowerMode, "field 'ivPowerMode'", ImageView.class);
    target.clBatteryHealth = Utils.findRequiredViewAsType(source, R.id.clBatteryHealth, "field 'clBatteryHealth'", ConstraintLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    // Click targets are looked up the same way, but the error text names the method.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending
    // on the main thread, so a fast double tap calls onClick once. onClick gets the clicked view
    // to tell the two icons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
    ivQuestionView = view;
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
    BatteryHealthActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the activity while the rest of the method
    // works on the local copy.
    this.target = null;

    target.tvTemperature = null;
    target.tvVoltage = null;
    target.tvOriginal = null;
    target.tvHealth = null;
    target.clDetecting = null;
    target.progressView = null;
    target.tvCharging = null;
    target.tvOldPercent = null;
    target.tvNewPercent = null;
    target.tvEstimate = null;
    target.lnChargingNumber = null;
    target.tvDischarging = null;
    target.ivPowerMode = null;
    target.clBatteryHealth = null;
    target.tvTip = null;
    target.tvBatteryStatus = null;

    // Removing the listeners drops the anonymous classes, which reach the activity through target,
    // so the views no longer keep it reachable.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
