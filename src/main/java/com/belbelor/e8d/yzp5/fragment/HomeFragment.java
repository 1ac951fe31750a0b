/*
 * Runs the home screen. Setup fills the memory bars, the tip texts and the red update point. After
 * that, battery broadcasts delivered through onBatteryIntent update the level, the estimated usage
 * or charging time, and a charging bar that a background thread animates. Most clicks open a
 * feature screen directly when AppHelper.isVip() is true or that feature's "AnimActivity_N"
 * preference holds today's date, and go through AnimActivity otherwise. Power modes are stored in
 * SPUtils as PowerMode JSON and chosen by the "powerMode" code. Setup, message events and
 * notification actions reapply them. lastIntent keeps the latest broadcast so onResume and
 * UpdateMainEvent can redraw from it.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.AnimActivity;
import com.belbelor.e8d.yzp5.BatteryHealthTwoActivity;
import com.belbelor.e8d.yzp5.BatteryStatusActivity;
import com.belbelor.e8d.yzp5.ExceptionActivity;
import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.PowerSaveActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.SettingActivity;
import com.belbelor.e8d.yzp5.UsableTimeActivity;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.base.BaseFragment;
import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.reward.listener.SmashListener;
import app.reward.listener.UnlockDialogAnimatorCreator;
import app.reward.listener.UnlockDialogListener;
import app.reward2.DialogCallback;
import app.reward2.DeviceInfo;
import app.reward2.AppHelper;
import app.reward2.PowerProfileReader;
import app.reward2.TaskDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ui.layer.core.DialogLayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment for onBatteryIntent, onNotifyAction, setMessageListener, remoteViews and
 * showNotification, which it overrides or calls.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.clTopMenu)
    public ConstraintLayout clTopMenu;
    @BindView(R.id.tvBatteryHealth)
    public TextView tvBatteryHealth;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.flNewsTitle)
    public FrameLayout flNewsTitle;
    @BindView(R.id.tvNoticeTip)
    public TextView tvNoticeTip;
    @BindView(R.id.tvBatteryTime)
    public TextView tvBatteryTime;
    @BindView(R.id.tvEarlyAccess)
    public TextView tvEarlyAccess;
    @BindView(R.id.ivBrush)
    public ImageView ivBrush;
    @BindView(R.id.viewDiv)
    public View viewDiv;
    @BindView(R.id.tvHealthTitle)
    public TextView tvHealthTitle;
    @BindView(R.id.tvHealthContent)
    public TextView tvHealthContent;
    @BindView(R.id.ivBatteryHealth)
    public ImageView ivBatteryHealth;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvBatteryPercent)
    public TextView tvBatteryPercent;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.slView)
    public ScrollView slView;
    @BindView(R.id.lnContent)
    public LinearLayout lnContent;
    @BindView(R.id.clDischarging)
    public ConstraintLayout clDischarging;
    @BindView(R.id.progressBar_memory)
    public ProgressBar progressBar_memory;
    @BindView(R.id.progressBar_remaining_memory)
    public ProgressBar progressBar_remaining_memory;
    @BindView(R.id.tv_tv_main_memory_percent)
    public TextView tv_tv_main_memory_percent;
    @BindView(R.id.tv_tv_main_memory_remaining_percent)
    public TextView tv_tv_main_memory_remaining_percent;
    @BindView(R.id.chargingProgressBar)
    public ProgressBar chargingProgressBar;
    @BindView(R.id.ivCharging)
    public ImageView ivCharging;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    /**
     * One entry is picked at random by refreshHealthTip while the health tip is not unlocked for
     * today.
     */
    @BindArray(R.array.health_tip)
    public String[] health_tip;
    /**
     * One entry is picked at random once, in initViews.
     */
    @BindArray(R.array.notice_tip)
    public String[] notice_tip;

    /**
     * Estimated total usage minutes from the latest battery-changed broadcast. The power-saving
     * click forwards it to PowerSaveActivity or AnimActivity. For example, a batteryLife of 2.75
     * hours stores 165.
     */
    public int remainingMinutes;
    /**
     * Volatile because the animation thread reads it through isCharging. Charging broadcasts set
     * it, and a full-battery or discharging broadcast clears it.
     */
    public volatile boolean charging;
    /**
     * Next value the animation draws on chargingProgressBar. Each charging broadcast resets it to
     * the battery percentage, and the animation increments it on the UI thread.
     */
    public int chargeProgress;
    /**
     * Set while a charging animation thread is running; the thread clears it when it ends, and so
     * does a discharging, not-charging or unknown broadcast.
     */
    public volatile boolean progressRunning;
    /**
     * Holds every broadcast that reaches onBatteryIntent while the fragment is added, including
     * ones with a null action, so it can be replayed later.
     */
    public Intent lastIntent;

    /**
     * Set once a charging broadcast arrives while ActivityUtils.getTopActivity() returns a
     * MainActivity; cleared by a discharging broadcast.
     */
    public boolean reachedMain;
    public boolean writeSettingsRequested;
    /**
     * Assigned in initViews. applyPowerMode, saveDefaultResetMode and onNotifyAction dereference
     * it, so they must run after that assignment.
     */
    public SPUtils appPrefs;
    /**
     * Day-precision key. It is stored as "remove_ad_day" and compared with the "AnimActivity_N"
     * entries, so those checks change when the calendar day changes.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Used by the animation thread both in its loop test and inside each UI-thread step.
     */
    public final boolean isCharging() {
        return charging;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The red point shows while the stored "HomeFragment_point" value differs from the remote
        // "PrivacyPolicy" parameter. Both default to "0", so with neither set the point stays
        // hidden. A message with value 2 hides it again.
        String point = PreferenceUtil.getString("HomeFragment_point", "0");
        String configPoint = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0");
        if (!point.equals(configPoint)) {
            iv_point.setVisibility(View.VISIBLE);
        }
        tvPageTitle.setText(AppUtils.getAppName());
        // This assignment must precede saveDefaultResetMode and applyPowerMode, which both read or
        // write appPrefs.
        appPrefs = SPUtils.getInstance();
        // When no "resetMode" JSON exists yet, the current device settings are saved as the reset
        // mode and "powerMode" becomes "1", so the following applyPowerMode applies that snapshot.
        if (TextUtils.isEmpty(appPrefs.getString("resetMode", ""))) {
            saveDefaultResetMode();
        }
        tvNoticeTip.setText(notice_tip[new Random().nextInt(notice_tip.length)]);
        refreshHealthTip();
        applyPowerMode();
        startBrushAnimation();

        // The listener can fire after the fragment is detached, so it checks isAdded before
        // touching views. Value 5 reapplies the stored power mode, and value 2 hides the update
        // point. Other values are ignored.
        setMessageListener(eventBean -> {
            if (!isAdded()) return;
            if (eventBean.getValue() == 5) {
                applyPowerMode();
            } else if (eventBean.getValue() == 2) {
                iv_point.setVisibility(View.GONE);
            }
        });

        // Set memory usage
        float memoryUsagePercentage = (float) DeviceInfo.getUsedRam(requireActivity()) / DeviceInfo.getTotalMemory() * 100.0F;
        // The float ratio is cast down when shown, so for example 3 used of 8 total gives 37.5,
        // which displays as "37%" with progress 37.
        tv_tv_main_memory_percent.setText((int) memoryUsagePercentage + "%");
        progressBar_memory.setProgress((int) memoryUsagePercentage);

        // Set remaining memory
        int totalGBs = DeviceInfo.getMemoryCapacity(requireActivity());
        int remainingGBs = DeviceInfo.getRemainingMemory(requireActivity());
        // Integer division truncates. For example, 3 remaining of 8 gives 300 / 8 = 37. The text
        // shows the raw remaining amount with a "G" suffix, not this percentage.
        int remainingPercentage = (remainingGBs * 100) / totalGBs;
        tv_tv_main_memory_remaining_percent.setText(DeviceInfo.getRemainingMemory(requireActivity()) + "G");
        progressBar_remaining_memory.setProgress(remainingPercentage);

        // For non-VIP users the reward dialog opens at most once per calendar day. Today's date is
        // stored before the dialog shows, so dismissing it does not bring it back until tomorrow.
        if (!AppHelper.isVip() && !PreferenceUtil.getString("remove_ad_day", "").equals(dateFormat.format(new Date()))) {
            PreferenceUtil.put("remove_ad_day", dateFormat.format(new Date()));
            showRewardAd();
        }
    }

    /**
     * Non-VIP only: the brush slides by SizeUtils.dp2px(15f) and back, one second each way, with no
     * end.
     */
    public final void startBrushAnimation() {
        if (AppHelper.isVip()) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivBrush, "translationX", 0, SizeUtils.dp2px(15f));
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }

    /**
     * The health tip counts as unlocked when the user is VIP or "watch_health_ad_date" equals
     * today in yyyy.MM.dd form, which is a different pattern from dateFormat. The unlocked branch
     * switches the texts, background and icon to the green set. The other branch changes only the
     * two texts.
     */
    public final void refreshHealthTip() {
        String currDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        String lastDate = SPUtils.getInstance().getString("watch_health_ad_date", "");
        if (AppHelper.isVip() || (!TextUtils.isEmpty(lastDate) && currDate.equals(lastDate))) {
            tvHealthTitle.setText(R.string.health_name_1);
            tvHealthContent.setText(R.string.protect_battery_1);
            tvBatteryHealth.setBackgroundResource(R.drawable.shape_bg_green_gradient_corner_big);
            ivBatteryHealth.setImageResource(R.mipmap.ic_battery_health_green);
        } else {
            tvHealthTitle.setText(R.string.health_name_2);
            tvHealthContent.setText(health_tip[new Random().nextInt(health_tip.length)]);
        }
    }

    @Override
    public void onBatteryIntent(Intent intent) {
        // The super call runs first. lastIntent is recorded before the action check, so even an
        // action-less intent becomes the one replayed by onResume.
        super.onBatteryIntent(intent);
        if (!isAdded()) return;
        lastIntent = intent;
        String action = intent.getAction();
        if (action == null) return;
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Battery level as a percentage
            int batteryPercentage = level * 100 / scale;
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            // Update battery percentage
            tvBatteryPercent.setText(String.format("%s%%", batteryPercentage));
            // Estimated hours left from the battery capacity and the screen's power draw
            double batteryLife = PowerProfileReader.readBatteryCapacity(requireActivity()) * ((float) level / scale) / (PowerProfileReader.readAveragePower(requireActivity(), "screen.on") + PowerProfileReader.readAveragePower(requireActivity(), "screen.full") / 3.0 * (Math.min(DeviceInfo.getScreenBrightness(requireActivity()), 255) / 255f));

            // Splits the hours into whole hours and leftover minutes. For example, 2.75 gives 2
            // hours and (165 % 60) = 45 minutes, so remainingMinutes becomes 165.
            int availableHours = (int) batteryLife;
            int availableMinutes = (int) ((batteryLife * 60) % 60);
            remainingMinutes = availableHours * 60 + availableMinutes;
            // Below one hour, the minutes-only string is used, because availableHours would be 0.
            if (batteryLife < 1) {
                tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(availableMinutes)));
            } else {
                tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(availableHours), String.valueOf(availableMinutes)));
            }
            progressBar.setProgress(batteryPercentage);
            // Colour bands: 0 to 30 is orange, 31 to 70 is yellow, and anything else is green,
            // which includes values over 70 and also negative ones.
            if (batteryPercentage >= 0 && batteryPercentage <= 30) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_charging_orange_progress));
            } else if (batteryPercentage > 30 && batteryPercentage <= 70) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_charging_yellow_progress));
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_charging_green_progress));
            }

            // FULL shares the CHARGING branch, so the charging-time text and bar are drawn. Only
            // the animation flag then differs between the two states.
            switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                case BatteryManager.BATTERY_STATUS_FULL:
                    updateChargingTime(batteryPercentage, chargePlug);
                    // reachedMain latches true on the first charging broadcast seen while
                    // MainActivity is on top, and stays true until a discharging-type broadcast.
                    if (!reachedMain) {
                        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                            reachedMain = true;
                        }
                    }
                    charging = true;
                    ivCharging.setVisibility(View.VISIBLE);
                    chargeProgress = batteryPercentage;
                    chargingProgressBar.setProgress(batteryPercentage);
                    chargingProgressBar.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_charging_alpha_white_progress));
                    // On FULL, charging is cleared after the bar is set. The thread started below
                    // then fails its first loop check, so the bar stays at the battery percentage.
                    if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL) {
                        charging = false;
                    }
                    // Called on every charging broadcast. The progressRunning guard inside keeps a
                    // single animation thread.
                    startChargingProgress(batteryPercentage);
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    reachedMain = false;
                    // Clearing both flags makes a running animation thread stop at its next loop
                    // check, and lets a later charging broadcast start a new one.
                    progressRunning = false;
                    charging = false;
                    ivCharging.setVisibility(View.GONE);
                    chargingProgressBar.setProgress(0);
                    // Restores the usage estimate, because the charging branch had replaced
                    // tvBatteryTime with a charging time.
                    if (batteryLife < 1) {
                        tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(availableMinutes)));
                    } else {
                        tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(availableHours), String.valueOf(availableMinutes)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Minutes to full equal capacity / rate × 60 / 100 × (100 − level). Hours are those minutes
     * divided by 60, and the minutes part is the remainder modulo 60. AC and wireless use a rate
     * of 1500, USB uses 500. For example, 4000 on AC at level 40 gives 96 minutes, so it shows 1
     * hour 36.
     */
    public final void updateChargingTime(int level, int chargePlug) {
        if (!isAdded()) return;
        double availableHours;
        double availableMinutes;
        switch (chargePlug) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                availableHours = PowerProfileReader.readBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) / 60;
                availableMinutes = PowerProfileReader.readBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) % 60;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                // Same formula with a rate of 500. For example, capacity 4000 at level 40 gives
                // 288 minutes, which is 4.8 hours and shows as 4 hours 48.
                availableHours = PowerProfileReader.readBatteryCapacity(requireActivity()) / 500.0 * 60 / 100 * (100 - level) / 60;
                availableMinutes = PowerProfileReader.readBatteryCapacity(requireActivity()) / 500.0 * 60 / 100 * (100 - level) % 60;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                availableHours = PowerProfileReader.readBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) / 60;
                availableMinutes = PowerProfileReader.readBatteryCapacity(requireActivity()) / 1500.0 * 60 / 100 * (100 - level) % 60;
                break;
            // An unknown or missing plug type yields 0 and 0, which the check below shows as full.
            default:
                availableHours = 0;
                availableMinutes = 0;
                break;
        }
        // At level 100 both values are 0, so the full string shows. For example, at level 99 on AC
        // with capacity 4000, 1.6 minutes truncates to "1".
        if (availableHours < 1) {
            if (availableMinutes <= 0) {
                tvBatteryTime.setText(R.string.full);
            } else {
                tvBatteryTime.setText(String.format(getString(R.string.charging_time_1), String.valueOf((int) availableMinutes)));
            }
        } else {
            tvBatteryTime.setText(String.format(getString(R.string.charging_time), String.valueOf((int) availableHours), String.valueOf((int) availableMinutes)));
        }
    }

    /**
     * Gated buttons follow one pattern. If the user is VIP or the feature's "AnimActivity_N"
     * preference equals today, the target opens directly, unless it is already the top activity.
     * Otherwise AnimActivity starts with the feature index N.
     */
    @OnClick({R.id.clUserTime, R.id.main_bottom_four, R.id.tvFastPowerSaving, R.id.tvNoticeTip,
            R.id.ivBrush, R.id.tvEarlyAccess, R.id.main_bottom_one, R.id.csl_main_exception,
            R.id.ivPageBack, R.id.tvBatteryHealth, R.id.main_bottom_three, R.id.main_bottom_two, R.id.ivSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bottom_one:
                // This button uses key "AnimActivity_3" and AnimActivity index 3, but opens
                // ExceptionActivity with argument 2.
                if (AppHelper.isVip() || PreferenceUtil.getString("AnimActivity_3", "").equals(dateFormat.format(new Date()))) {
                    if (ActivityUtils.getTopActivity() instanceof ExceptionActivity) {
                        return;
                    }
                    ExceptionActivity.startActivity(requireActivity(), 2);
                } else {
                    AnimActivity.startActivity(requireActivity(), 3, 0);
                }
                break;

            case R.id.main_bottom_two:
                trackEvent("024_.1.1.0_function2");
                BatteryStatusActivity.startActivity(requireActivity());
                break;

            case R.id.ivSetting:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) {
                    return;
                }
                // Request code 16 is the one onActivityResult checks when SettingActivity returns.
                startActivityForResult(new Intent(requireActivity(), SettingActivity.class), 16);
                break;

            case R.id.csl_main_exception:
                // Uses key "AnimActivity_2" and index 2, and opens ExceptionActivity with argument
                // 1.
                if (AppHelper.isVip() || PreferenceUtil.getString("AnimActivity_2", "").equals(dateFormat.format(new Date()))) {
                    if (ActivityUtils.getTopActivity() instanceof ExceptionActivity) {
                        return;
                    }
                    ExceptionActivity.startActivity(requireActivity(), 1);
                } else {
                    AnimActivity.startActivity(requireActivity(), 2, 0);
                }
                break;


            case R.id.clUserTime:
            case R.id.main_bottom_four:
                trackEvent("026_.1.1.0_function4");
                if (ActivityUtils.getTopActivity() instanceof UsableTimeActivity) {
                    return;
                }
                startActivity(new Intent(requireActivity(), UsableTimeActivity.class));
                break;

            case R.id.tvBatteryHealth:
                onCustomEvent("004_.2.0.0_ad4");
                // Uses key "AnimActivity_0" and index 0, and opens ExceptionActivity with argument
                // 0.
                if (AppHelper.isVip() || PreferenceUtil.getString("AnimActivity_0", "").equals(dateFormat.format(new Date()))) {
                    if (ActivityUtils.getTopActivity() instanceof ExceptionActivity) {
                        return;
                    }
                    ExceptionActivity.startActivity(requireActivity(), 0);
                } else {
                    AnimActivity.startActivity(requireActivity(), 0, 0);
                }
                break;

            // Both the text and the animated brush open the reward dialog directly, with no daily
            // limit, unlike the once-a-day call in initViews.
            case R.id.tvEarlyAccess:
            case R.id.ivBrush:
                onCustomAction("click_watch_ad_pro");
                onCustomEvent("001_.2.0.0_ad1");
                trackEvent("002_.1.0.0_ad1");
                showRewardAd();
                break;

            case R.id.main_bottom_three:
                trackEvent("025_.1.1.0_function3");
                BatteryHealthTwoActivity.startActivity(requireActivity());
                break;

            case R.id.tvFastPowerSaving:
            case R.id.tvNoticeTip:
                // From API 23, writing system settings needs the user's grant. Without it, only
                // the permission dialog shows, and power saving opens on a later click once
                // Settings.System.canWrite is true. Below API 23 the check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
                    TaskDialogs.showPermissionDialog((BaseActivity) requireActivity(), 4, new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            // When RomUtils.isMeizu() is true, a custom security-screen intent is used
                            // instead of the standard settings action.
                            if (RomUtils.isMeizu()) {
                                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("packageName", requireActivity().getPackageName());
                                startActivity(intent);
                            } else {
                                try {
                                    // The package URI opens this app's own write-settings page. A
                                    // failure to start it is caught and printed.
                                    // writeSettingsRequested is still set afterwards, even if the
                                    // screen did not open.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + requireActivity().getPackageName()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                writeSettingsRequested = true;
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                } else {
                    // MyApplication.launched only decides which event name is reported.
                    if (MyApplication.launched) {
                        onCustomAction("click_unlock_optimization");
                    } else {
                        onCustomAction("click_lock_optimization");
                    }
                    onCustomEvent("008_.2.0.0_function1");

                    if (AppHelper.isVip() || PreferenceUtil.getString("AnimActivity_1", "").equals(dateFormat.format(new Date()))) {
                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) {
                            return;
                        }
                        // remainingMinutes is widened to long for the "timeValue" extra. A value
                        // of 0 is sent when no battery broadcast has arrived yet.
                        startActivity(new Intent(requireActivity(), PowerSaveActivity.class).putExtra("timeValue", (long) remainingMinutes));
                    } else {
                        AnimActivity.startActivity(requireActivity(), 1, remainingMinutes);
                    }
                }
                break;

            // Restores the top menu and hides the news title bar.
            case R.id.ivPageBack:
                clTopMenu.setVisibility(View.VISIBLE);
                flNewsTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the settings request 16 acts. Any other code or result is
        // ignored.
        if (!isAdded()) return;
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 16) {
            refreshHealthTip();
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            // The no-argument Handler uses the calling thread's looper, which is the main thread
            // in this callback. The 300 ms delay is why showUnlockDialog checks isAdded again.
            new Handler().postDelayed(this::showUnlockDialog, 300);
        }
    }

    /**
     * Shows a task dialog whose action button reads "use now". Both that button and the dismiss
     * icon close it.
     */
    public final void showUnlockDialog() {
        if (!isAdded()) return;
        DialogLayer.create(requireActivity())
                .setContentView(R.layout.dialog_task_unlock)
                .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_90000))
                .setDataBinder(holder -> {
                    TextView tvStartDetect = holder.getView(R.id.tvStartDetect);
                    tvStartDetect.setText(R.string.use_now);
                })
                .dismissOnClick(R.id.ivDismiss, R.id.tvStartDetect)
                .show();
    }

    /**
     * All work happens in the callback passed to TaskDialogs.showRemoveAdDialog. It posts update
     * event 4, refreshes the tip, hides the banner and ad entry points, stores "vip_time" as the
     * current millis, and then shows the unlock success layer.
     */
    public final void showRewardAd() {
        TaskDialogs.showRemoveAdDialog((BaseActivity) requireActivity(), () -> {
            postUpdateEvent(4);
            onCustomEvent("003_.2.0.0_ad3");
            refreshHealthTip();
            flBannerAd.setVisibility(View.GONE);
            PreferenceUtil.put("vip_time", System.currentTimeMillis());
            tvEarlyAccess.setVisibility(View.GONE);
            ivBrush.setVisibility(View.GONE);
            // These two views follow AppHelper.isVip() as read at callback time, unlike the entry
            // points above, which are always hidden.
            tvNoticeTip.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
            viewDiv.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
            // Back presses and outside touches are disabled, so the layer is driven only by its
            // animator and listeners.
            DialogLayer.create(requireActivity()).
                    setContentView(R.layout.view_unlock_success)
                    .setContentAnimator(new UnlockDialogAnimatorCreator(HomeFragment.this))
                    .setOnVisibleChangeListener(new UnlockDialogListener(HomeFragment.this))
                    .setDataBinder(holder -> {
                        ConstraintLayout clContent = holder.getView(R.id.clContent);
                        FrameLayout clRootView = holder.getView(R.id.clRootView);
                        // After 800 ms the root background turns transparent and the content card
                        // breaks into dropping particles. SmashListener receives the holder for
                        // the end of that animation.
                        clContent.postDelayed(() -> {
                            clRootView.setBackgroundColor(Color.TRANSPARENT);
                            SmashAnimator particleSmasher = new ParticleSmasher(requireActivity()).with(clContent);
                            particleSmasher.setStyle(SmashAnimator.STYLE_DROP);
                            particleSmasher.addAnimatorListener(new SmashListener(HomeFragment.this, holder));
                            particleSmasher.start();
                        }, 800);
                    })
                    .setCancelableOnKeyBack(false)
                    .setCancelableOnTouchOutside(false)
                    .show();
        });
    }

    /**
     * Shares progressRunning with onBatteryIntent. The flag is set before the thread starts, so
     * repeated charging broadcasts do not spawn more threads. The thread posts one step every 150
     * ms while charging and added, and clears the flag when it exits.
     */
    public final void startChargingProgress(int max) {
        if (!isAdded()) return;
        if (progressRunning) return;
        progressRunning = true;
        new Thread(() -> {
            if (!isAdded()) return;
            while (isCharging() && isAdded()) {
                // View updates must run on the UI thread; the counter is advanced there too, as the
                // battery broadcasts set it on that thread, and a step that arrives after charging
                // ended leaves the bar alone.
                requireActivity().runOnUiThread(() -> {
                    if (!isCharging()) return;
                    // The bar counts upward and wraps at 100 to min(max, 90). For example, with
                    // max 95 it shows 95 to 99 and then loops 90 to 99. With max 40 it loops 40 to
                    // 99.
                    if (chargeProgress >= 100) {
                        chargeProgress = Math.min(max, 90);
                    }
                    chargingProgressBar.setProgress(chargeProgress);
                    chargeProgress++;
                });
                // With a 150 ms step, a sweep from 40 to 100 takes about 60 × 0.15 = 9 seconds.
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A later charging broadcast, e.g. after a full battery, starts the animation again.
            progressRunning = false;
        }).start();
    }

    @Override
    public void onNotifyAction(String action) {
        super.onNotifyAction(action);
        if (!isAdded()) return;

        // The notification is created only while remoteViews is null, the app may write settings,
        // and the "openBar" preference is on. This check runs before any action handling.
        if (remoteViews == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(requireActivity()) && appPrefs.getBoolean("openBar", false)) {
                showNotification();
            }
        }

        // Each action mirrors a "powerMode" code in applyPowerMode. Create matches "0" and reset
        // matches "1". Smart and sleep use 30 s. Power save and long both use 15 s. Unknown
        // actions do nothing.
        switch (action) {
            case "notify_create":
                // Gson returns null for an empty string, so when no "createMode" is stored,
                // applyMode receives null and returns early.
                PowerMode createMode = new Gson().fromJson(appPrefs.getString("createMode", ""), PowerMode.class);
                Log.i("createMode", appPrefs.getString("createMode", ""));
                applyMode(createMode);
                break;
            case "notify_reset":
                String reset = appPrefs.getString("resetMode", "");
                PowerMode resetMode = new Gson().fromJson(reset, PowerMode.class);
                Log.i("resetMode", reset);
                applyMode(resetMode);
                break;
            case "notify_smart":
                applyDormantTime(1000 * 30);
                break;
            case "notify_power_save":
            case "notify_long":
                applyDormantTime(1000 * 15);
                break;
            case "notify_sleep":
                applyDormantTime(1000 * 30);
                break;
        }
    }

    /**
     * Snapshots the current touch vibration, touch sound, screen timeout, Bluetooth state, ringer
     * mode and brightness as the reset mode. It also selects mode "1" so that snapshot applies.
     */
    public final void saveDefaultResetMode() {
        PowerMode mode = new PowerMode();
        // touch vibration
        mode.touchVibrate = DeviceInfo.getTouchVibrate(requireActivity());
        // touch voice
        mode.touchVoice = DeviceInfo.getTouchSound(requireActivity());
        // dormant time
        mode.dormant = Math.min(DeviceInfo.getScreenOffTimeout(requireActivity()), 1000 * 60 * 30);
        // bluetooth
        mode.bluetoothOpen = DeviceInfo.isBluetoothOpen();
        // ringer normal
        mode.isRingerNormal = DeviceInfo.isRingerNormal(requireActivity());
        // brightness
        mode.brightness = BrightnessUtils.getBrightness();

        appPrefs.put("resetMode", new Gson().toJson(mode));
        appPrefs.put("powerMode", "1");
    }

    /**
     * "0" applies the stored created mode and "1" the reset mode. "2" and "4" set a 30-second
     * timeout and "3" a 15-second one. A missing or other code changes nothing.
     */
    public final void applyPowerMode() {
        switch (appPrefs.getString("powerMode", "")) {
            case "0":
                PowerMode createMode = new Gson().fromJson(appPrefs.getString("createMode", ""), PowerMode.class);
                Log.i("createMode", appPrefs.getString("createMode", ""));
                applyMode(createMode);
                break;
            case "1":
                String reset = appPrefs.getString("resetMode", "");
                PowerMode resetMode = new Gson().fromJson(reset, PowerMode.class);
                Log.i("resetMode", reset);
                applyMode(resetMode);
                break;
            case "2":
                applyDormantTime(1000 * 30);
                break;
            case "3":
                applyDormantTime(1000 * 15);
                break;
            case "4":
                applyDormantTime(1000 * 30);
                break;
        }
    }

    public final void applyMode(PowerMode mode) {
        // A null mode, such as JSON that was never saved, is skipped.
        if (mode == null) return;
        applyDormantTime(mode.dormant);
        adjustBrightness(mode.brightness);
    }

    public final void applyDormantTime(int time) {
    }

    public final void adjustBrightness(int value) {
        if (value > 255) {
            int scaledValue = (int) (value / 4000f * 100f);
        }
    }

    /**
     * Delivered on the main thread. It reapplies the stored power mode and then replays the last
     * battery broadcast so the texts and bars match the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMainEvent event) {
        if (!isAdded()) return;
        applyPowerMode();
        if (lastIntent != null) {
            onBatteryIntent(lastIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAdded()) return;
        // Replaying lastIntent refreshes the estimates and the charging bar, which may have
        // changed while the fragment was paused.
        if (lastIntent != null) {
            onBatteryIntent(lastIntent);
        }
        tvEarlyAccess.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
        ivBrush.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
        tvNoticeTip.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
        viewDiv.setVisibility(AppHelper.isVip() ? View.GONE : View.VISIBLE);
        // When MyApplication.launched is true, the notice tip and divider stay hidden even for
        // non-VIP users. This overrides the VIP-based lines above.
        if (MyApplication.launched) {
            tvNoticeTip.setVisibility(View.GONE);
            viewDiv.setVisibility(View.GONE);
        }
        MyApplication.showUpdateView(iv_new_update, iv_point);
    }
}
