/*
 * Connects SpeedTestActivity to its layout. The constructor assigns twenty views by id from source
 * to the activity's fields, including the custom loading and dashboard views. It routes
 * tv_stop_speed and iv_back clicks through debounced listeners to target.onViewClicked. The two
 * clicked views are also held here so unbind can remove their listeners after nulling the
 * activity's fields; unbind may run once.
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
import com.belbelor.e8d.yzp5.view.CircularLoadingBlue;
import com.belbelor.e8d.yzp5.view.CircularLoadingYellow;
import com.belbelor.e8d.yzp5.view.CircularZoomLoadingAnim;
import com.belbelor.e8d.yzp5.view.DashboardView2;
import com.belbelor.e8d.yzp5.view.DashboardView3;
import com.belbelor.e8d.yzp5.view.DashboardViewBlue;

/**
 * Binds the @BindView fields and the @OnClick ids into onViewClicked of SpeedTestActivity, as the annotation processor would.
 */
public class SpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public SpeedTestActivity target;

  public View iv_backView;
  public View tv_stop_speedView;

  @UiThread
  public SpeedTestActivity_ViewBinding(final SpeedTestActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wifi_name = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tv_wifi_name'", TextView.class);
    target.tv_network_latency = Utils.findRequiredViewAsType(source, R.id.tv_network_latency, "field 'tv_network_latency'", TextView.class);
    target.tv_download_speed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tv_download_speed'", TextView.class);
    target.tv_upload_speed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tv_upload_speed'", TextView.class);
    // Custom views are cast to their own classes, so the layout must hold these classes or
    // subclasses of them, or the lookup throws IllegalStateException naming the field.
    target.circular_yellow = Utils.findRequiredViewAsType(source, R.id.circular_yellow, "field 'circular_yellow'", CircularLoadingYellow.class);
    target.circular_blue = Utils.findRequiredViewAsType(source, R.id.circular_blue, "field 'circular_blue'", CircularLoadingBlue.class);
    // Found once and cast separately because the same view is the tv_stop_speed field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_stop_speed, "field 'tv_stop_speed' and method 'onViewClicked'");
    target.tv_stop_speed = Utils.castView(view, R.id.tv_stop_speed, "field 'tv_stop_speed'", TextView.class);
    tv_stop_speedView = view;
    // Debounced listeners share one gate, so a second click on this view or iv_back is dropped if
    // it arrives before the main thread resets the gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners go to onViewClicked, which has to branch on the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so the first missing id stops the constructor with an exception and
    // leaves the fields already assigned set on the activity.
    target.tv_wifi_speeding = Utils.findRequiredViewAsType(source, R.id.tv_wifi_speeding, "field 'tv_wifi_speeding'", TextView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_point_download = Utils.findRequiredViewAsType(source, R.id.iv_point_download, "field 'iv_point_download'", ImageView.class);
    target.iv_point_upload = Utils.findRequiredViewAsType(source, R.id.iv_point_upload, "field 'iv_point_upload'", ImageView.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.mDashboardView, "field 'mDashboardView'", DashboardView2.class);
    target.dashboard_download = Utils.findRequiredViewAsType(source, R.id.dashboard_download, "field 'dashboard_download'", DashboardView3.class);
    target.dashboard_upload = Utils.findRequiredViewAsType(source, R.id.dashboard_upload, "field 'dashboard_upload'", DashboardViewBlue.class);
    target.csl_network_latency = Utils.findRequiredViewAsType(source, R.id.csl_network_latency, "field 'csl_network_latency'", ConstraintLayout.class);
    target.csl_download_speed = Utils.findRequiredViewAsType(source, R.id.csl_download_speed, "field 'csl_download_speed'", ConstraintLayout.class);
    target.csl_upload_speed = Utils.findRequiredViewAsType(source, R.id.csl_upload_speed, "field 'csl_upload_speed'", ConstraintLayout.class);
    target.tv_show_speed = Utils.findRequiredViewAsType(source, R.id.tv_show_speed, "field 'tv_show_speed'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    target.circularzoom = Utils.findRequiredViewAsType(source, R.id.circularzoom, "field 'circularzoom'", CircularZoomLoadingAnim.class);
    // iv_back gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedTestActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled, so the activity holds no views after unbind.
    target.tv_wifi_name = null;
    target.tv_network_latency = null;
    target.tv_download_speed = null;
    target.tv_upload_speed = null;
    target.circular_yellow = null;
    target.circular_blue = null;
    target.tv_stop_speed = null;
    target.tv_wifi_speeding = null;
    target.iv_point = null;
    target.iv_point_download = null;
    target.iv_point_upload = null;
    target.mDashboardView = null;
    target.dashboard_download = null;
    target.dashboard_upload = null;
    target.csl_network_latency = null;
    target.csl_download_speed = null;
    target.csl_upload_speed = null;
    target.tv_show_speed = null;
    target.tv_check_network = null;
    target.circularzoom = null;

    // Listeners are removed first and the references dropped after, which also drops the
    // listeners' link to the activity.
    iv_backView.setOnClickListener(null);
    iv_backView = null;
    tv_stop_speedView.setOnClickListener(null);
    tv_stop_speedView = null;
  }
}
