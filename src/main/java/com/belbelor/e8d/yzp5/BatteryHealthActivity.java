/*
 * Shows a battery health screen. initViews shows the design capacity, spins the power-mode icon
 * and runs a fake detection ring on a background thread. Back and swipe-back stay off until that
 * ring nears 100%. Each battery broadcast updates temperature, voltage and the health badge. It
 * then shows either the charging panel, with the starting percent from SPUtils and a speed label
 * from the averaged samples in MyApplication.batteryCurrentSamples, or a remaining-time estimate
 * built from power-profile values and screen brightness. Capacity is re-estimated in
 * updateEstimate only when charge has risen exactly 20 points since the stored start, and the
 * result also sets a health percent and an age text.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import com.blankj.utilcode.util.SPUtils;
import app.reward2.DeviceInfo;
import app.reward2.AppHelper;
import app.reward2.PowerProfileReader;

public class BatteryHealthActivity extends BaseActivity {


    @BindView(R.id.tvTemperature)
    public TextView tvTemperature;
    @BindView(R.id.tvVoltage)
    public TextView tvVoltage;
    @BindView(R.id.tvOriginal)
    public TextView tvOriginal;
    @BindView(R.id.tvHealth)
    public TextView tvHealth;
    @BindView(R.id.clDetecting)
    public ConstraintLayout clDetecting;
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.tvCharging)
    public TextView tvCharging;
    @BindView(R.id.tvOldPercent)
    public TextView tvOldPercent;
    @BindView(R.id.tvNewPercent)
    public TextView tvNewPercent;
    @BindView(R.id.tvEstimate)
    public TextView tvEstimate;
    @BindView(R.id.lnChargingNumber)
    public LinearLayout lnChargingNumber;
    @BindView(R.id.tvDischarging)
    public TextView tvDischarging;
    @BindView(R.id.ivPowerMode)
    public ImageView ivPowerMode;
    @BindView(R.id.clBatteryHealth)
    public ConstraintLayout clBatteryHealth;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.tvBatteryStatus)
    public TextView tvBatteryStatus;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_health;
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
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Swipe-back stays off during detection; startProgressAnimation turns it back on once the
        // ring reaches 99.5.
        getSwipeBackLayout().setEnableGesture(false);
        // The capacity is cast to int, so any fraction is dropped before "mAh" is appended.
        tvOriginal.setText(String.format("%smAh", (int) PowerProfileReader.readBatteryCapacity(this)));
        startPowerModeAnimation();
        startProgressAnimation();
    }

    /**
     * Steps 0 to 100 by 0.25, 401 steps with a 5 ms sleep each, so at least about 2 s. Each value
     * is posted to the UI thread, and the loop also stops once the overlay is no longer visible.
     */
    public final void startProgressAnimation() {
        new Thread(() -> {
            float progress = 0f;
            do {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps stepping.
                    e.printStackTrace();
                }
                // The changing progress is copied into an effectively final local so the lambda
                // can capture it.
                float finalProgress = progress;
                runOnUiThread(() -> {
                    progressView.setPercent(finalProgress);
                    // Multiples of 0.25 are exact in float, so 99.5 is reached exactly and hides
                    // the overlay one step before 100.
                    if (finalProgress >= 99.5) {
                        clDetecting.setVisibility(View.GONE);
                        getSwipeBackLayout().setEnableGesture(true);
                    }
                });
                progress += 0.25f;
            } while (progress <= 100 && clDetecting.getVisibility() == View.VISIBLE);
        }).start();
    }

    public final void startPowerModeAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 700 ms, restarting forever.
        animation.setDuration(700);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        ivPowerMode.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the detection overlay is showing.
        if (clDetecting.getVisibility() == View.VISIBLE) return;
        handleBackPress();
    }

    public final void handleBackPress() {
        if (AppHelper.isVip()) {
            finish();
        } else {
            // For non-VIP users, finish runs only when AppHelper calls it back.
            AppHelper.notifyRewardSuccess(this, this::finish);
        }
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // 电量, 最大值
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Whole-number percent, for example level 45 at scale 100 gives 45.
            int percent = level * 100 / scale;

            // 电池健康状况
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            // 当前电池电压
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // 当前电池的温度,单位是0.1度
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            // Temperature arrives in tenths of a degree and voltage in millivolts, so 356 gives
            // "35.6℃" and 4123 gives "4.1V".
            tvTemperature.setText(String.format("%.1f℃", (double) temperature / 10));
            tvVoltage.setText(String.format("%.1fV", (double) voltage / 1000));

            updateHealthStatus(health);

            // 充电状态
            // BATTERY_STATUS_CHARGING 充电中
            // BATTERY_STATUS_DISCHARGING 放电中
            // BATTERY_STATUS_NOT_CHARGING 未充电
            // BATTERY_STATUS_FULL 已经充满
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A status outside the five listed, including the default -1, leaves all these views
            // unchanged.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    lnChargingNumber.setVisibility(View.VISIBLE);
                    tvDischarging.setVisibility(View.GONE);
                    tvNewPercent.setText(String.format("%s%%", percent));

                    // When nothing is stored, the panel starts from "0% ～ ".
                    String batteryPercent = SPUtils.getInstance().getString("batteryPercent", ""); //一开始记录的电量
                    tvOldPercent.setText(TextUtils.isEmpty(batteryPercent) ? "0% ～ " : batteryPercent + "% ～");

                    // When readBatteryCurrent() gives empty text, the estimate falls back to 95%
                    // of design capacity, for example 4000 gives "3800mAh".
                    if (TextUtils.isEmpty(readBatteryCurrent())) {
                        tvEstimate.setText(String.format("%dmAh", (int) (PowerProfileReader.readBatteryCapacity(this) * 0.95)));
                    } else {
                        updateEstimate(percent, batteryPercent);
                    }
                    Log.i("exec_value", "receiveBroad: " + readBatteryCurrent());
                    tvCharging.setText(R.string.charging);

                    //如果电流大(即大于2000)，就是快速充电了
                    if (MyApplication.batteryCurrentSamples.size() >= 5) {
                        int total = 0;
                        for (int i : MyApplication.batteryCurrentSamples) {
                            total += i;
                        }

                        int avg = total / MyApplication.batteryCurrentSamples.size();
                        if (avg >= 2000) {
                            tvCharging.setText(R.string.fast_charging);
                        } else if (avg >= 1000) {
                            tvCharging.setText(R.string.normal_charging);
                        } else {
                            tvCharging.setText(R.string.slow_charging);
                        }
                    }

                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    // Hours left are charged capacity over screen.on plus one third of screen.full
                    // scaled by brightness capped at 255. For example 4000 at 50% is 2000, and 100
                    // + (300/3)·(255/255) = 200, so 10 hours.
                    double time = PowerProfileReader.readBatteryCapacity(this) * ((float) level / (float) scale) / (PowerProfileReader.readAveragePower(this, "screen.on") + (PowerProfileReader.readAveragePower(this, "screen.full") / 3.0) * ((DeviceInfo.getScreenBrightness(this) <= 255 ? DeviceInfo.getScreenBrightness(this) : 255) / 255.0f));
                    // Fractional hours are turned into leftover minutes, for example 2.5 h gives
                    // 150 % 60 = 30, shown as 2 h 30 min; below one hour only the minutes are
                    // shown.
                    double minute = time * 60 % 60;
                    if (time < 1) {
                        tvDischarging.setText(String.format(getString(R.string.available_time), String.valueOf((int) minute)));
                    } else {
                        tvDischarging.setText(String.format(getString(R.string.available_time_1),
                                String.valueOf((int) time), String.valueOf((int) minute)));
                    }

                    lnChargingNumber.setVisibility(View.GONE);
                    tvDischarging.setVisibility(View.VISIBLE);
                    tvCharging.setText(R.string.discharging);

                    // On battery, the 95% fallback is written only while the estimate still shows
                    // the unknown text, so a value computed while charging is kept.
                    if (tvEstimate.getText().toString().equals(getString(R.string.unKnow))) {
                        tvEstimate.setText(String.format("%dmAh", (int) (PowerProfileReader.readBatteryCapacity(this) * 0.95)));
                    }
                    break;
            }
        }
    }

    public final void updateHealthStatus(int health) {
        // COLD and any unlisted code leave the badge, background and health text as they were.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_gray_gradient_corner);
                tvBatteryStatus.setText(R.string.dead);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_dead, 0, 0, 0);
                tvHealth.setText(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_green_gradient_corner_1);
                tvBatteryStatus.setText(R.string.battery_good);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_battery_good, 0, 0, 0);
                tvHealth.setText(R.string.battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_orange_gradient_corner);
                tvBatteryStatus.setText(R.string.overheat);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_over_hot, 0, 0, 0);
                tvHealth.setText(R.string.overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_yellow_gradient_corner);
                tvBatteryStatus.setText(R.string.over_voltage);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_over_voltage, 0, 0, 0);
                tvHealth.setText(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_blue_gradient_corner);
                tvBatteryStatus.setText(R.string.unKnow);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_unknow, 0, 0, 0);
                tvHealth.setText(R.string.unKnow);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                clBatteryHealth.setBackgroundResource(R.mipmap.shape_bg_blue_gradient_corner);
                tvBatteryStatus.setText(R.string.unKnow_fail);
                tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_unknow, 0, 0, 0);
                tvHealth.setText(R.string.unKnow_fail);
                break;
        }
    }

    /**
     * Needs the percent and start time stored when charging began; oldPercent must parse as an
     * integer for Integer.parseInt.
     */
    public final void updateEstimate(int newPercent, String oldPercent) {
        long time = SPUtils.getInstance().getLong("chargingTime", 0L); //开始充电的时间

        if (TextUtils.isEmpty(oldPercent) || TextUtils.isEmpty(String.valueOf(time))) {
            return;
        }

        // Runs only on a gain of exactly 20 points, for example start 30 and now 50; any other gap
        // shows the 95% fallback.
        if (newPercent - Integer.parseInt(oldPercent) == 20) {
            float avgCurrent = 0;
            // With fewer than 5 samples the average stays 0, so the estimate below is 0 mAh.
            if (MyApplication.batteryCurrentSamples.size() >= 5) {
                float totals = 0;
                for (int i : MyApplication.batteryCurrentSamples) {
                    totals += i;
                }
                avgCurrent = totals / MyApplication.batteryCurrentSamples.size();
            }
            // Average times elapsed hours times 50; for example 40 over 1.5 h gives 40·1.5·50 =
            // 3000. The result is then clamped to between 0 and the design capacity.
            float estimatedCapacity = avgCurrent * msToHours(System.currentTimeMillis() - time) * 50; //当前的电池容量
            if (estimatedCapacity > PowerProfileReader.readBatteryCapacity(this)) {
                estimatedCapacity = (float) PowerProfileReader.readBatteryCapacity(this);
                tvEstimate.setText(String.format("%smAh", (int) PowerProfileReader.readBatteryCapacity(this)));
            } else if (estimatedCapacity < 0) {
                estimatedCapacity = 0;
                tvEstimate.setText(String.format("%smAh", 0));
            } else {
                tvEstimate.setText(String.format("%smAh", (int) estimatedCapacity));
            }
            // The clamped estimate over design capacity, for example 3000 of 4000 gives 75.
            int percent = (int) ((estimatedCapacity / PowerProfileReader.readBatteryCapacity(this)) * 100);
            tvHealth.setText(String.format("%s%%", percent));
            // The computed age text replaces the badge label, and its icon is removed.
            tvBatteryStatus.setText(getBatteryAgeText(percent));
            tvBatteryStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            tvEstimate.setText(String.format("%dmAh", (int) (PowerProfileReader.readBatteryCapacity(this) * 0.95)));
        }
    }

    public final float msToHours(long ms) {
        // For example 5,400,000 ms becomes 5400 s, 90 min, 1.5 h.
        float seconds = ((float) ms) / 1000;
        float minutes = seconds / 60;
        float hours = minutes / 60;
        return hours;
    }

    public final String getBatteryAgeText(int percent) {
        // For example 75 gives 0.75·1277.5 = 958 days, 31 months, returned as "2年7月".
        int days = (int) ((percent / 100.0f) * 1277.5f);
        int months = days / 30;
        return (months / 12) + "年" + (months % 12) + "月";
    }

    @OnClick({R.id.ivPageBack, R.id.ivQuestion})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPageBack) {
            handleBackPress();
        } else if (id == R.id.ivQuestion) {
            // The question icon opens BatteryTipActivity on top of this screen without finishing
            // it.
            startActivity(new Intent(this, BatteryTipActivity.class));
        }
    }
}
