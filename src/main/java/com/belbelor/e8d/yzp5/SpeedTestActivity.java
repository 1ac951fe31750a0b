/*
 * Runs a three-stage network test (ping, then download, then upload) on one background thread and
 * mirrors its progress on three dashboard panels. startSpeedTest creates the worker. The worker
 * starts each tester only after the previous one reports finished, polls live values every 100 to
 * 300 ms and posts view updates through runOnUiThread. The volatile speedThread field is the
 * shared stop signal: the stop button and onDestroy null it, the loop exits on its next check, and
 * every posted runnable re-checks it together with isFinishing before touching views. The
 * stop/restart button chooses its action by comparing its own text with the restart string.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.util.WiFiManager;
import com.belbelor.e8d.yzp5.view.CircularLoadingBlue;
import com.belbelor.e8d.yzp5.view.CircularLoadingYellow;
import com.belbelor.e8d.yzp5.view.CircularZoomLoadingAnim;
import com.belbelor.e8d.yzp5.view.DashboardView2;
import com.belbelor.e8d.yzp5.view.DashboardView3;
import com.belbelor.e8d.yzp5.view.DashboardViewBlue;

import app.reward.core.net.speedtest.DownloadTester;
import app.reward.core.net.speedtest.UploadTester;
import app.reward.core.net.speedtest.PingTester;

import java.text.DecimalFormat;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SpeedTestActivity extends BaseActivity {

    /**
     * Formats values with at most two decimals and no trailing zeros, so 3.14159 shows as "3.14"
     * and 5.0 as "5".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.tv_network_latency)
    public TextView tv_network_latency;
    @BindView(R.id.tv_download_speed)
    public TextView tv_download_speed;
    @BindView(R.id.tv_upload_speed)
    public TextView tv_upload_speed;
    @BindView(R.id.circular_yellow)
    public CircularLoadingYellow circular_yellow;
    @BindView(R.id.circular_blue)
    public CircularLoadingBlue circular_blue;
    @BindView(R.id.tv_stop_speed)
    public TextView tv_stop_speed;
    @BindView(R.id.tv_wifi_speeding)
    public TextView tv_wifi_speeding;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_point_download)
    public ImageView iv_point_download;
    @BindView(R.id.iv_point_upload)
    public ImageView iv_point_upload;
    @BindView(R.id.mDashboardView)
    public DashboardView2 mDashboardView;
    @BindView(R.id.dashboard_download)
    public DashboardView3 dashboard_download;
    @BindView(R.id.dashboard_upload)
    public DashboardViewBlue dashboard_upload;
    @BindView(R.id.csl_network_latency)
    public ConstraintLayout csl_network_latency;
    @BindView(R.id.csl_download_speed)
    public ConstraintLayout csl_download_speed;
    @BindView(R.id.csl_upload_speed)
    public ConstraintLayout csl_upload_speed;
    /**
     * Rebuilt for every needle step; only the latest instance is kept here.
     */
    public RotateAnimation rotateAnimation;
    // Volatile: the worker reads it as its stop flag while the UI thread clears or replaces it.
    public volatile Thread speedThread;
    /**
     * Needle angles in degrees. Being static, they outlive this activity, so a new screen's first
     * needle animation starts from the previous screen's last angle.
     */
    public static int currentAngle = 0;
    public static int lastAngle = 0;
    @BindView(R.id.tv_show_speed)
    public TextView tv_show_speed;
    @BindView(R.id.tv_check_network)
    public TextView tv_check_network;
    @BindView(R.id.circularzoom)
    public CircularZoomLoadingAnim circularzoom;

    /**
     * The three Displayed flags make each stage's one-time panel swap happen on its first live
     * update; they are only written on the UI thread.
     */
    public boolean pingDisplayed = false;

    public boolean downloadDisplayed = false;

    public boolean uploadDisplayed = false;

    /**
     * Passes the current Wi-Fi SSID as the "name" extra with its surrounding quotes stripped, so a
     * reported "\"MyNet\"" arrives as MyNet.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SpeedTestActivity.class);
        intent.putExtra("name", WiFiManager.getInstance(context).getConnectionInfo().getSSID().replace("\"", ""));
        context.startActivity(intent);
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void initViews(Bundle saveInstanceState) {
        // The Wi-Fi name comes from the "name" extra that startActivity(Context) sets.
        tv_wifi_name.setText(getIntent().getStringExtra("name"));

        // Starts the three spinners that occupy the latency, download and upload result slots
        // until each stage's final value hides them.
        circularzoom.startLoading();
        circular_yellow.startLoading();
        circular_blue.startLoading();

        // Enables edge swipe-back; the listener below only logs, except when a settling swipe
        // finishes the screen.
        getSwipeBackLayout().setEnableGesture(true);
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollOverThreshold() {
                Log.e("1906", "onScrollOverThreshold: ");

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                Log.e("1906", "edgeFlag: " + edgeFlag);
            }

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                Log.e("1906", "state: " + state + " ,scrollPercent: " + scrollPercent);
                // Settling after a swipe-back closes the screen with the same result code 102 used
                // by the back button and the back arrow.
                // Only a release past the gesture's threshold (0.3) settles off screen; below it
                // the page settles back and the screen stays.
                if (SwipeBackLayout.STATE_SETTLING == state && scrollPercent > 0.3f) {
                    SpeedTestActivity.this.setResult(102);
                    SpeedTestActivity.this.finish();
                }
            }
        });
        // The test begins as soon as the views are set up, with no user action.
        startSpeedTest();
    }

    /**
     * Called from initViews and from the restart branch of onViewClicked. Each call replaces
     * speedThread with a new worker, so only the newest worker sees a non-null field.
     */
    public final void startSpeedTest() {

        speedThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Bails out if the screen is closing or the test was already stopped; otherwise it
                // zeroes the three result fields before any tester runs.
                if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                    SpeedTestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                tv_network_latency.setText("0ms");
                                tv_download_speed.setText("0MB/s");
                                tv_upload_speed.setText("0MB/s");
                            }
                        }
                    });
                } else {
                    return;
                }
                // The stage flags are local to this run, so a restart begins with every stage
                // unstarted. The conditions below unbox them, so they compare by value.
                Boolean pingStarted = Boolean.FALSE;
                Boolean pingFinished = Boolean.FALSE;
                Boolean downloadStarted = Boolean.FALSE;
                Boolean downloadFinished = Boolean.FALSE;
                Boolean uploadStarted = Boolean.FALSE;
                Boolean uploadFinished = Boolean.FALSE;
                PingTester pingTester = new PingTester("www.speedhost.example", 3);
                String endpoint = "https://www.speedhost.example/SpeedTestFile";
                // The download tester gets the endpoint with its last path segment removed and the
                // trailing slash kept. The upload tester gets the full file path.
                String[] data = endpoint.split("/");
                DownloadTester downloadTester = new DownloadTester(endpoint.replace(data[data.length - 1], ""));
                UploadTester uploadTester = new UploadTester(endpoint);
                // Each pass starts at most one tester, shows live or final values, then refreshes
                // the finished flags and sleeps. Because the flags are refreshed after the display
                // step, a stage's final value is shown on the pass after its tester reports
                // finished.
                while (speedThread != null) {

                    // Ping starts on the first pass; download waits for ping to finish and upload
                    // waits for download, so the stages never overlap.
                    if (!pingStarted) {
                        pingTester.start();
                        pingStarted = Boolean.TRUE;
                    }
                    if (pingFinished && !downloadStarted) {
                        downloadTester.start();
                        downloadStarted = Boolean.TRUE;
                    }
                    if (downloadFinished && !uploadStarted) {
                        uploadTester.start();
                        uploadStarted = Boolean.TRUE;
                    }
                    // After ping has finished, a zero final value is only logged; otherwise the
                    // latency result replaces its spinner. This post repeats on every later pass
                    // with the same value.
                    if (pingFinished) {
                        if (pingTester.getFinalValue() == 0) {
                            System.out.println("Ping error...");
                        } else {
                            SpeedTestActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                        SpeedTestActivity.this.pingDisplayed = false;
                                        circularzoom.setVisibility(View.GONE);
                                        tv_network_latency.setVisibility(View.VISIBLE);
                                        tv_network_latency.setText(
                                                decimalFormat.format(pingTester.getFinalValue())
                                                        + "ms");

                                    }
                                }
                            });
                        }

                    } else {
                        // While ping runs, the center readout shows the instant latency. The first
                        // such update swaps the status text for that readout.
                        SpeedTestActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                    if (!SpeedTestActivity.this.pingDisplayed) {
                                        SpeedTestActivity.this.pingDisplayed = true;
                                        tv_check_network.setVisibility(View.GONE);
                                        tv_show_speed.setVisibility(View.VISIBLE);
                                    }
                                    tv_show_speed.setText(
                                            decimalFormat.format(pingTester.getInstantValue())
                                                    + "ms"
                                    );
                                }
                            }
                        });
                    }
                    // Download output starts only after ping has finished, matching the start
                    // order above.
                    if (pingFinished) {
                        if (downloadFinished) {
                            if (downloadTester.getFinalValue() == 0) {

                                System.out.println("Download error...");
                            } else {

                                // Shows the final download speed in place of the yellow spinner;
                                // like the ping result, it is posted again on each later pass.
                                SpeedTestActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                            SpeedTestActivity.this.downloadDisplayed = false;
                                            circular_yellow.setVisibility(View.GONE);
                                            tv_download_speed.setVisibility(View.VISIBLE);
                                            tv_download_speed.setText(decimalFormat.format(downloadTester.getFinalValue()) + "MB/s");

                                        }
                                    }
                                });
                            }
                        } else {
                            SpeedTestActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                        // The first live download update swaps the latency panel
                                        // for the download panel.
                                        if (!SpeedTestActivity.this.downloadDisplayed) {
                                            SpeedTestActivity.this.downloadDisplayed = true;
                                            csl_download_speed.setVisibility(View.VISIBLE);
                                            csl_network_latency.setVisibility(View.GONE);
                                        }
                                        tv_download_speed.setText(decimalFormat.format(downloadTester.getInstantValue()) + "MB/s");

                                        tv_show_speed.setText(
                                                decimalFormat.format(downloadTester.getInstantValue())
                                                        + "MB/s"
                                        );

                                        // Maps speed in MB/s to a dashboard value: 350 at zero
                                        // plus 60 per MB/s, so 5 MB/s gives 650 and 10 MB/s gives
                                        // 950, the cap applied below.
                                        int credit = ((int) ((350 + 600 * (downloadTester.getInstantValue() / 10f))));
                                        // Worked: 650 maps to 144 degrees and 950 maps to 240,
                                        // which is why 240 is the angle cap.
                                        SpeedTestActivity.currentAngle = (int) speedToAngle(credit);
                                        if (SpeedTestActivity.currentAngle > 240) {
                                            SpeedTestActivity.currentAngle = 240;
                                        }
                                        if (credit > 950) {
                                            credit = 950;
                                        }
                                        dashboard_download.setCreditValue(credit);
                                        // Rotates around the image center from the previous angle
                                        // to the new one. fillAfter keeps the needle at the end
                                        // angle, and the 100 ms duration equals the poll sleep
                                        // once ping is done.
                                        rotateAnimation = new RotateAnimation(lastAngle, currentAngle,
                                                Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);

                                        rotateAnimation.setInterpolator(new LinearInterpolator());
                                        rotateAnimation.setFillAfter(true);
                                        rotateAnimation.setDuration(100);
                                        iv_point_download.startAnimation(rotateAnimation);

                                    }

                                }
                            });

                            // Runs on the worker thread right after posting; the next
                            // RotateAnimation uses lastAngle as its start angle.
                            lastAngle = SpeedTestActivity.currentAngle;

                        }
                    }

                    // Upload output starts only after download has finished. The final upload
                    // value is shown after the loop, so here a zero result is only logged.
                    if (downloadFinished) {
                        if (uploadFinished) {
                            if (uploadTester.getFinalValue() == 0) {

                                System.out.println("Upload error...");
                            }
                        } else {
                            SpeedTestActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {
                                        // The first live upload update swaps the download panel
                                        // for the upload panel.
                                        if (!SpeedTestActivity.this.uploadDisplayed) {
                                            SpeedTestActivity.this.uploadDisplayed = true;
                                            csl_download_speed.setVisibility(View.GONE);
                                            csl_upload_speed.setVisibility(View.VISIBLE);
                                        }
                                        tv_show_speed.setText(
                                                decimalFormat.format(uploadTester.getInstantValue())
                                                        + "MB/s"
                                        );

                                        tv_upload_speed.setText(decimalFormat.format(uploadTester.getInstantValue()) + "MB/s");
                                        // Same speed-to-value mapping as download. Here the angle
                                        // comes from the uncapped value and is capped afterwards,
                                        // which gives the same result because 950 already maps to
                                        // 240.
                                        int credit = ((int) ((350 + 600 * (uploadTester.getInstantValue() / 10f))));
                                        SpeedTestActivity.currentAngle = (int) speedToAngle(credit);
                                        if (credit > 950) {
                                            credit = 950;
                                        }
                                        dashboard_upload.setCreditValue(credit);

                                        if (SpeedTestActivity.currentAngle > 240) {
                                            SpeedTestActivity.currentAngle = 240;
                                        }
                                        rotateAnimation = new RotateAnimation(lastAngle, currentAngle,
                                                Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);

                                        rotateAnimation.setInterpolator(new LinearInterpolator());
                                        rotateAnimation.setFillAfter(true);
                                        rotateAnimation.setDuration(100);
                                        iv_point_upload.startAnimation(rotateAnimation);

                                    }

                                }
                            });

                            lastAngle = SpeedTestActivity.currentAngle;

                        }
                    }

                    //退出刷新
                    if (pingFinished && downloadFinished && uploadFinished) {
                        break;
                    }

                    // Finished states are read from the testers on each pass; these flags drive
                    // the next pass's start and display decisions.
                    if (pingTester.isFinished()) {
                        pingFinished = Boolean.TRUE;
                    }
                    if (downloadTester.isFinished()) {
                        downloadFinished = Boolean.TRUE;
                    }
                    if (uploadTester.isFinished()) {
                        uploadFinished = Boolean.TRUE;
                    }
                    // Sleeps 300 ms while ping is running and 100 ms otherwise. An interrupt from
                    // stop only cuts the sleep short; the loop then ends once it sees speedThread
                    // as null.
                    if (pingStarted && !pingFinished) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Reached after a normal finish or after a stop. After a stop speedThread is null,
                // so the guard skips this completion display.
                SpeedTestActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!SpeedTestActivity.this.isFinishing() && speedThread != null) {

                            SpeedTestActivity.this.uploadDisplayed = false;
                            circular_blue.setVisibility(View.GONE);
                            tv_upload_speed.setVisibility(View.VISIBLE);
                            tv_upload_speed.setText(decimalFormat.format(uploadTester.getFinalValue()) + "MB/s");

                            tv_check_network.setVisibility(View.VISIBLE);
                            tv_show_speed.setVisibility(View.GONE);
                            // The bandwidth line multiplies the final download value by 8, so 2.5
                            // becomes 20.
                            tv_check_network.setText(
                                    "相当于" + downloadTester.getFinalValue() * 8 + "M带宽");


                            tv_stop_speed.setBackgroundResource(R.drawable.btn_start);
                            tv_stop_speed.setTextColor(Color.WHITE);
                            tv_wifi_speeding.setText(getResources().getString(R.string.complete_testing));
                            // The button's text becomes the restart string, which onViewClicked
                            // checks to choose restart over stop.
                            tv_stop_speed.setText(getResources().getString(R.string.restart_testing));
                        }
                    }
                });
            }
        });
        speedThread.start();
    }


    /**
     * The back arrow finishes with result 102. The other button toggles between restart and stop
     * by comparing its current text with the restart string.
     */
    @OnClick({R.id.iv_back, R.id.tv_stop_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SpeedTestActivity.this.setResult(102);
                SpeedTestActivity.this.finish();
                break;
            case R.id.tv_stop_speed:
                if (tv_stop_speed.getText().toString().equals(getResources().getString(R.string.restart_testing))) {
                    // 350 is the dashboard value that the speed mapping gives for zero speed.
                    mDashboardView.setCreditValue(350);

                    csl_download_speed.setVisibility(View.GONE);
                    csl_network_latency.setVisibility(View.VISIBLE);
                    csl_upload_speed.setVisibility(View.GONE);

                    tv_check_network.setText(getResources().getString(R.string.testing));
                    tv_wifi_speeding.setText(getResources().getString(R.string.testing_delay));

                    // Shows each spinner again and hides its result, so every stage shows progress
                    // until its new final value arrives.
                    circularzoom.setVisibility(View.VISIBLE);
                    tv_network_latency.setVisibility(View.GONE);
                    circular_yellow.setVisibility(View.VISIBLE);
                    tv_download_speed.setVisibility(View.GONE);
                    circular_blue.setVisibility(View.VISIBLE);
                    tv_upload_speed.setVisibility(View.GONE);

                    tv_stop_speed.setBackgroundResource(R.drawable.btn_stop_speed);
                    tv_stop_speed.setTextColor(getResources().getColor(R.color.color_1575e9_100));
                    tv_stop_speed.setText(getResources().getString(R.string.stop_testing));
                    // The button shows the restart text here only after the worker's completion
                    // block or the stop branch has set it, so no earlier worker is still updating
                    // views.
                    startSpeedTest();
                } else {
                    // Stop: clearing the flags makes the next run's first live updates swap the
                    // panels again.
                    this.uploadDisplayed = false;
                    this.downloadDisplayed = false;
                    this.pingDisplayed = false;

                    // Interrupting wakes the worker from its sleep. Nulling the field ends its
                    // loop and makes any runnables it already posted skip their view updates.
                    if (this.speedThread != null) {
                        this.speedThread.interrupt();
                        this.speedThread = null;
                    }
                    // Resets every result to zero and shows the latency panel without spinners,
                    // leaving an idle screen that the restart branch can start from.
                    tv_show_speed.setText("0ms");
                    tv_wifi_speeding.setText(getResources().getString(R.string.on_hold));
                    tv_network_latency.setText("0ms");
                    tv_download_speed.setText("0MB/s");
                    tv_upload_speed.setText("0MB/s");
                    tv_upload_speed.setVisibility(View.VISIBLE);
                    circular_blue.setVisibility(View.GONE);
                    circular_yellow.setVisibility(View.GONE);
                    tv_download_speed.setVisibility(View.VISIBLE);
                    circularzoom.setVisibility(View.GONE);
                    tv_network_latency.setVisibility(View.VISIBLE);
                    csl_network_latency.setVisibility(View.VISIBLE);
                    csl_download_speed.setVisibility(View.GONE);
                    csl_upload_speed.setVisibility(View.GONE);

                    tv_stop_speed.setBackgroundResource(R.drawable.btn_start);
                    tv_stop_speed.setTextColor(Color.WHITE);
                    // Overrides the Color.WHITE set on the line above.
                    tv_stop_speed.setTextColor(getResources().getColor(R.color.color_ffffff_100));
                    tv_stop_speed.setText(getResources().getString(R.string.restart_testing));
                }
                break;
        }
    }

    // Maps a dashboard value (starting at 350) to the pointer's rotation angle in degrees.
    public final float speedToAngle(int speed) {
        // Piecewise linear and continuous. From 350 to 550 the slope is 0.24 degrees per unit,
        // reaching 48. Each 50-unit band up to 700 adds 48 degrees at 0.96 per unit. Above 700 the
        // slope is 0.192, so 950 gives 192 + 250 × 0.192 = 240. Values below 350 give negative
        // angles.
        if (speed > 700) {
            return (speed - 700) * 0.192f + 192;
        } else if (speed > 650) {
            return (speed - 650) * 0.96f + 144;
        } else if (speed > 600) {
            return (speed - 600) * 0.96f + 96;
        } else if (speed > 550) {
            return (speed - 550) * 0.96f + 48;
        } else {
            return (speed - 350) * 0.240f;
        }
    }

    @Override
    public void onBackPressed() {
        SpeedTestActivity.this.setResult(102);
        SpeedTestActivity.this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field ends the worker's loop and makes any runnables it has already posted
        // skip their view updates once the screen is gone.
        if (speedThread != null) {
            speedThread.interrupt();
            speedThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
