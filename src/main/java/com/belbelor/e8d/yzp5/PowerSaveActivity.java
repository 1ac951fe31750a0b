/*
 * Runs a timed power-saving sequence: a background loop fills a ring progress view and, at fixed
 * percentages, changes one device setting and its tip text. At 99 it shows the result panel,
 * stores power mode "3", updates the notification and starts listening for battery changes to show
 * an estimated gain in minutes. initViews starts the sequence at once, and a granted reward
 * restarts it with alternate tip texts. Leaving the screen mid-run makes onStop apply every
 * setting immediately and jump to the result panel. A banner and two native ad slots are shown
 * unless the user is VIP or closed them earlier, which stored flags remember.
 */
package com.belbelor.e8d.yzp5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.NativeAdCallback;
import com.blankj.utilcode.util.SPUtils;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import app.reward2.AppHelper;
import app.reward2.DeviceInfo;
import app.reward2.PowerProfileReader;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import org.greenrobot.eventbus.EventBus;

public class PowerSaveActivity extends BaseActivity {
    @BindView(R.id.flInitialing)
    public FrameLayout flInitialing;
    @BindView(R.id.tvOptimizeNow)
    public TextView tvOptimizeNow;
    @BindView(R.id.ivPowerMode)
    public ImageView ivPowerMode;
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.tvAdjustTip)
    public TextView tvAdjustTip;
    @BindView(R.id.clAdjust)
    public ConstraintLayout clAdjust;
    @BindView(R.id.clOptimize)
    public ConstraintLayout clOptimize;
    @BindView(R.id.clResult)
    public LinearLayout clResult;
    public RotateAnimation rotateAnimation;
    @BindView(R.id.tvIncreaseTime)
    public TextView tvIncreaseTime;
    public BatteryReceiver batteryReceiver2;
    /**
     * Estimates screen-on time from the battery level and device power values and shows how far it
     * exceeds oldTime.
     */
    public class BatteryReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Both extras default to 0, so a missing scale makes batteryPct NaN or infinite.
                int curPower = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int totalPower = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                float batteryPct = curPower / (float) totalPower;
                double capacity = PowerProfileReader.readBatteryCapacity(context);
                // Remaining charge scales capacity by the level fraction: capacity 4000 at 50%
                // gives remainingCapacity = 2000.
                double remainingCapacity = (float) (capacity*batteryPct);
                double on = PowerProfileReader.readAveragePower(context,"screen.on");
                double full = PowerProfileReader.readAveragePower(context,"screen.full");
                // Divides brightness by 255 to get a fraction that weights the full-screen value:
                // with on 100, full 300 and brightness 255, screenFull is 100 and powerONAvg 200,
                // so a remaining 2000 gives hour 10.
                double light = DeviceInfo.getScreenBrightness(PowerSaveActivity.this)/255f;
                double screenFull = light*(full/3f);
                double powerONAvg = on+screenFull;
                // hour is the estimate in hours, totalMinutes is the same in minutes, and mins is
                // the leftover minutes past the whole hour.
                double hour = remainingCapacity/powerONAvg;
                double totalMinutes = hour*60.0;
                double mins = totalMinutes % 60;

                // The result is in minutes, less the caller's oldTime. For example, hour 5.5 gives
                // totalMinutes 330 and mins 30, so time = 300 + 30 − oldTime; with oldTime 240
                // that is 90.
                long time = (int)hour*60+(int)mins-oldTime;
                Log.i("fjiwaejfoiwae","hour: "+hour+"   minute: "+mins+"    oldTime: "+ oldTime +"   time: "+time);
                // The first broadcast after the activity starts only sets batteryReceived; the
                // flag is never reset, so after a reward restart the first broadcast already
                // updates the text.
                if(batteryReceived){
                    // A result of 0 or less hides the text; under 60 shows minutes only; whole
                    // hours show hours only; anything else shows both. For example, 90 shows "1"
                    // and "30".
                    // A later positive result shows the hidden text again.
                    tvIncreaseTime.setVisibility(View.VISIBLE);
                    if(time<=0){
                        tvIncreaseTime.setVisibility(View.GONE);
                    }else if(time<60){
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time),String.valueOf(time)));
                    }else if( time % 60 == 0){
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time_2),String.valueOf((int)(time/60))));
                    }else {
                        tvIncreaseTime.setText(String.format(getString(R.string.increase_time_1),String.valueOf((int)(time/60)),String.valueOf((int)(time%60))));
                    }
                }
                batteryReceived = true;
            }
        }
    }
    /**
     * Baseline in minutes from the launching intent's timeValue extra; the estimate shows only the
     * part above it.
     */
    public int oldTime = 0;
    public boolean batteryReceived;
    /**
     * Keeps only the latest receiver in batteryReceiver2, which is the one onDestroy unregisters;
     * one from an earlier run of the sequence (restarted by a reward) is unregistered first.
     */
    private void registerBatteryReceiver2() {
        if (batteryReceiver2 != null) unregisterReceiver(batteryReceiver2);
        batteryReceiver2 = new BatteryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver2, filter);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_power_save;
    }

    @Override
    public void onRewardGranted(int type) {
        super.onRewardGranted(type);
        onCustomAction("success_optimization");
        MyApplication.launched = true;
        clOptimize.setVisibility(View.GONE);
        clAdjust.setVisibility(View.VISIBLE);
        startRotateAnimation();
        startAdjustMode(false);


    }

    /**
     * VIP users leave at once; others finish only when AppHelper runs the callback passed to
     * notifyRewardSuccess.
     */
    public final void exitPage() {
        if (AppHelper.isVip()) finish();
        else {
            AppHelper.notifyRewardSuccess(this, () -> {
                finish();
            });
        }
    }

    /**
     * Switches the system brightness to automatic mode; this and the other adjust methods are
     * applied one by one in startAdjustMode or all together in onStop.
     */
    public final void adjustBrightness() {
        DeviceInfo.setBrightnessMode(this, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public final void adjustOrientation() {
        DeviceInfo.setOrientationMode(this, 0);
    }

    public final void adjustScreenTimeout() {
        DeviceInfo.setSleepTimeout(this, 15);
    }

    public final void adjustVibration() {
        DeviceInfo.setTouchVibrate(this, 0);
    }

    public final void adjustTouch() {
        DeviceInfo.setTouchSound(this, 0);
    }

    public boolean paused;

    /**
     * Set true in onPause; in this class it is read only by the log line in startAdjustMode.
     */
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        //关闭右滑返回
        getSwipeBackLayout().setEnableGesture(false);
        // The long extra is narrowed to int minutes; with no extra the baseline is 0 and the whole
        // estimate is shown.
        oldTime = (int) getIntent().getLongExtra("timeValue",0);
        Log.i("622603","initView: "+ oldTime);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showBannerAd(flBannerAd);
        // Goes straight to the adjust panel and starts the full sequence with the first tip set;
        // swipe back stays disabled until the loop reaches 99.
        clAdjust.setVisibility(View.VISIBLE);
        clOptimize.setVisibility(View.GONE);
        flInitialing.setVisibility(View.GONE);
        startRotateAnimation();
        startAdjustMode(true);
        showNativeAds();
    }

    public void showBannerAd(FrameLayout flBannerAd) {
        // VIP users get no banner and the container is hidden; a stored close flag, set when
        // iv_close_ad is tapped, skips the request without hiding anything.
        if (AppHelper.isVip()) {
            flBannerAd.setVisibility(View.GONE);
            return;
        }
        if (PreferenceUtil.getBoolean("PowerSaveActivity_ad", false)) return;
        BFYAdMethod.showBannerAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), flBannerAd, bannerAdCallback);
    }

    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    /**
     * The container and its close button are shown and hidden together as the ad library reports;
     * the object is built with the activity, but its methods touch the bound views only when
     * called later.
     */
    public BannerAdCallback bannerAdCallback = new BannerAdCallback() {
        @Override
        public void onHide() {
            flBannerAd.setVisibility(View.GONE);
            iv_close_ad.setVisibility(View.GONE);
        }

        @Override
        public void onShow() {
            flBannerAd.setVisibility(View.VISIBLE);
            iv_close_ad.setVisibility(View.VISIBLE);
        }
    };

    @BindView(R.id.ftl_ad_one)
    public FrameLayout ftl_ad_one;

    @BindView(R.id.ftl_ad_two)
    public FrameLayout ftl_ad_two;
    @BindView(R.id.rtl_one)
    public RelativeLayout rtl_one;
    @BindView(R.id.rtl_two)
    public RelativeLayout rtl_two;
    @BindView(R.id.iv_close_ad)
    public ImageView iv_close_ad;

    public final void showNativeAds() {
        // Each native slot is requested on its own and stays suppressed once its flag is stored,
        // either by a dislike here or by its close button in onClick.
        if (AppHelper.isVip()) return;
        if (!PreferenceUtil.getBoolean("PowerSaveActivity_ad1", false)) {
            BFYAdMethod.showNativeAd(this, "chuanshanjia", BFYConfig.getOtherParamsForKey("adJson", ""), ftl_ad_one, 80, new NativeAdCallback() {
                @Override
                public void OnShow() {
                    rtl_one.setVisibility(View.VISIBLE);

                }

                @Override
                public void OnClick() {
                }

                @Override
                public void OnClickDislike() {
                    PreferenceUtil.put("PowerSaveActivity_ad1", true);
                    rtl_one.setVisibility(View.GONE);
                }

                @Override
                public void OnError(boolean isError, String msg, int code) {
                }
            });
        }
        if (!PreferenceUtil.getBoolean("PowerSaveActivity_ad2", false)) {
            BFYAdMethod.showNativeAd(this, "youlianghui", BFYConfig.getOtherParamsForKey("adJson", ""), ftl_ad_two, 80, new NativeAdCallback() {
                @Override
                public void OnShow() {
                    rtl_two.setVisibility(View.VISIBLE);

                }

                @Override
                public void OnClick() {
                }

                @Override
                public void OnClickDislike() {
                    rtl_two.setVisibility(View.GONE);
                    PreferenceUtil.put("PowerSaveActivity_ad2", true);
                }

                @Override
                public void OnError(boolean isError, String msg, int code) {
                }
            });
        }
    }


    public final void startAdjustMode(boolean full) {
        // Runs off the UI thread: every 20 ms it posts the current value to the UI thread and adds
        // 0.25, so 0 to 100 takes 400 steps, about 8 seconds.
        new Thread(() -> {
            float value = 0;
            // Since 0.25 is exact in float, value hits 16, 34, 52, 70, 85 and 99 exactly, so each
            // equality check below fires once; 16 is reached after 64 steps, about 1.3 s.
            do {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Copied to a local because the lambda needs an effectively final value while
                // value keeps changing on this thread.
                float finalValue = value;
                runOnUiThread(() -> {
                    progressView.setPercent(finalValue);
                    // Ticks past 99 may be queued before the first of them hides clAdjust: only
                    // that first one finishes the sequence.
                    if (finalValue >= 99 && clAdjust.getVisibility() == View.VISIBLE) {
                        // Completion re-enables swipe back, applies the power save mode, swaps the
                        // panels, stops the spinner, starts the battery receiver, then records
                        // mode 3 in preferences, in the main screen event and in notification id
                        // 1.
                        getSwipeBackLayout().setEnableGesture(true);
                        AppHelper.applyPowerSaveMode(DeviceInfo.getScreenBrightness(this), this);
                        clAdjust.setVisibility(View.GONE);
                        clResult.setVisibility(View.VISIBLE);
                        rotateAnimation.cancel();
                        registerBatteryReceiver2();
                        SPUtils.getInstance().put("powerMode", "3");
                        EventBus.getDefault().post(new UpdateMainEvent(3));
                        // resetNotificationIcons, remoteViews, notificationManager and
                        // notification are not declared here; the null checks skip the
                        // notification update when they are absent.
                        resetNotificationIcons();
                        if (remoteViews != null) remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        if (notificationManager != null && notification != null) notificationManager.notify(1, notification);
                    }
                    // The full flag only changes the tip string for the touch, vibration and
                    // bluetooth steps; the settings changed are the same on both runs.
                    if (finalValue == 0) {
                        tvAdjustTip.setText(R.string.adjust_brightness);
                        adjustBrightness();
                    } else if (finalValue == 16) {
                        tvAdjustTip.setText(R.string.adjust_extinction);
                        adjustScreenTimeout();
                    } else if (finalValue == 34) {
                        tvAdjustTip.setText(R.string.adjust_orientation);
                        adjustOrientation();
                    } else if (finalValue == 52) {
                        tvAdjustTip.setText(full ? R.string.adjust_system_touch : R.string.adjust_system_touch_1);
                        adjustTouch();
                    } else if (finalValue == 70) {
                        tvAdjustTip.setText(full ? R.string.adjust_system_vibration : R.string.adjust_system_vibration_1);
                        adjustVibration();
                    } else if (finalValue == 85) {
                        tvAdjustTip.setText(full ? R.string.adjust_bluetooth : R.string.adjust_bluetooth_1);
                        DeviceInfo.disableBluetooth();
                    }
                });
                value += 0.25f;
                Log.i("fawefjoaewf", "startAdjustMode: " + (value <= 100 && !isPaused()));
            } while (value <= 100 && clAdjust.getVisibility() == View.VISIBLE);
        }).start();
    }

    public final void startRotateAnimation() {
        // One full turn every 700 ms about the view's centre, repeated until cancelled at
        // completion or in onStop; each call replaces the stored animation.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ivPowerMode.startAnimation(rotateAnimation);
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back leaves only through exitPage; the
        // main-screen event is posted only when the result panel is showing.
        exitPage();
        if (clResult.getVisibility() != View.VISIBLE) return;
        EventBus.getDefault().post(new UpdateMainEvent(3));
    }

    @OnClick({R.id.tvOptimizeNow, R.id.ivPageBack, R.id.ivPageBack1, R.id.ivPageBack2,R.id.iv_close_ad,R.id.iv_close_two,R.id.iv_close})
    public void onClick(View view) {
        // Every handled click posts the main-screen refresh first; the back buttons post it a
        // second time before leaving.
        EventBus.getDefault().post(new UpdateMainEvent(3));
        switch (view.getId()) {
            case R.id.tvOptimizeNow:
                // Starts the base class's reward video; this class restarts the sequence in
                // onRewardGranted.
                showRewardVideoAd(null, 0);
                break;
            case R.id.iv_close_ad://banner广告关闭
                // Stored close flags keep the banner and native slots from being requested on
                // later visits; iv_close shares its flag with the first slot's dislike.
                PreferenceUtil.put("PowerSaveActivity_ad", true);
                flBannerAd.setVisibility(View.GONE);
                iv_close_ad.setVisibility(View.GONE);
                break;
            case R.id.iv_close://原生广告关闭
                PreferenceUtil.put("PowerSaveActivity_ad1", true);
                rtl_one.setVisibility(View.GONE);
                break;
            case R.id.iv_close_two:
                rtl_two.setVisibility(View.GONE);
                PreferenceUtil.put("PowerSaveActivity_ad2", true);
                break;
            case R.id.ivPageBack:
            case R.id.ivPageBack1:
            case R.id.ivPageBack2:
                EventBus.getDefault().post(new UpdateMainEvent(3));
                exitPage();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver exists only once a run has reached 99, so the null check covers leaving
        // before completion.
        if (batteryReceiver2!=null){
            unregisterReceiver(batteryReceiver2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving mid-sequence applies all six settings at once and shows the result panel; hiding
        // clAdjust also ends the background loop at its next check. This path registers no battery
        // receiver and hides the estimate text.
        if (clAdjust.getVisibility()==View.VISIBLE&&progressView.getPercent()<99f){
            adjustBrightness();
            adjustScreenTimeout();
            adjustOrientation();
            adjustTouch();
            adjustVibration();
            DeviceInfo.disableBluetooth();
            progressView.setPercent(0);
            SPUtils.getInstance().put("powerMode", "3");
            clAdjust.setVisibility(View.GONE);
            clResult.setVisibility(View.VISIBLE);
            if (rotateAnimation!=null) rotateAnimation.cancel();
            tvIncreaseTime.setVisibility(View.GONE);
            EventBus.getDefault().post(new UpdateMainEvent(3));
            resetNotificationIcons();
            if (remoteViews != null) remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
            if (notificationManager != null && notification != null) notificationManager.notify(1, notification);
        }
    }
}
