/*
 * Shows a notice screen for a WiFi safety check, with a random number, a no-WiFi panel shown while
 * WiFi is off, and two buttons. initViews sets the number and obtains the WiFiManager, which
 * onResume then uses to show or hide the panel each time the screen returns. The detect button
 * plays a reward video and, once it shows, opens SafetyCheckActivity and closes this screen. The
 * open-WiFi button tries to turn WiFi on and checks the result a second later.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.util.WiFiManager;

import app.reward2.RewardCallback;
import app.reward2.TaskDialogs;

import java.util.Random;

public class WifiSafeNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_number)
    public TextView tv_number;
    @BindView(R.id.llt_no_wifi)
    public LinearLayout llt_no_wifi;
    public WiFiManager wifiManager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WifiSafeNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        // Depends on wifiManager having been set by initViews; checking on every resume lets the
        // panel reflect WiFi changes made outside this screen.
        super.onResume();
        if (wifiManager.isWifiEnabled()) {
            llt_no_wifi.setVisibility(View.GONE);
        } else {
            llt_no_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Random random = new Random();
        // nextInt(100000) gives 0 to 99999, so the number shown always has six digits, 100000 to
        // 199999; for example, 42 shows as 100042.
        tv_number.setText((random.nextInt(100000) + 100000) + "");
        wifiManager = WiFiManager.getInstance(getApplicationContext());
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wifi_safe_notice;
    }

    @OnClick({R.id.rtl_detect_immediately, R.id.tv_open_wifi})
    public void onViewClicked(View view) {
        // Drops rapid repeat clicks before either branch runs.
        if (isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.rtl_detect_immediately:
                trackEvent("027_.1.2.0_ad22");
                TaskDialogs.playRewardVideo(this, 33, BFYConfig.getOtherParamsForKey("adJson6", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        SafetyCheckActivity.startActivity(WifiSafeNoticeActivity.this);
                        finish();
                    }
                });
                break;
            case R.id.tv_open_wifi:
                //打开WiFi
                if (wifiManager.isWifiEnabled()) {
                    llt_no_wifi.setVisibility(View.GONE);
                } else {
                    wifiManager.openWifi();
                    // The result of openWifi is checked once, after 1000 ms; if WiFi is still off,
                    // a toast asks the user to turn it on by hand and the panel stays visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the view update if the activity is finishing by the time the
                            // delay ends.
                            if (isFinishing()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (wifiManager.isWifiEnabled()) {
                                        llt_no_wifi.setVisibility(View.GONE);
                                    } else {
                                        ToastUtils.showShort("开启失败，请手动开启WIFI！");
                                        llt_no_wifi.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }, 1000);

                }
                break;
        }
    }
}
