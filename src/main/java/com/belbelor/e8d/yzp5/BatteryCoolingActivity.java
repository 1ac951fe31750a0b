/*
 * Runs a battery "cooling" screen that shows rotating rings and two optional ads, at most once per
 * window tracked by the stored "cool_time" timestamp. initViews picks a random offset of 2 or 3,
 * requests the ads, then asks AppHelper.isWithinEightHours about the last run. If that holds, both
 * panels are hidden and cooled is set, so later battery broadcasts write the real temperature
 * minus the offset into tv_tips_two. Otherwise it stores the current time, starts two opposite
 * rotations, and runs a 6 s countdown that hides the ring panel partway and the second panel at
 * the end. Back navigation waits for that countdown, and non-VIP users pass through
 * AppHelper.notifyRewardSuccess before the screen finishes.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.NativeAdCallback;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward2.AppHelper;

import java.util.Random;

public class BatteryCoolingActivity extends BaseActivity {

    @BindView(R.id.csl_anim)
    public ConstraintLayout csl_anim;
    @BindView(R.id.csl_two)
    public ConstraintLayout csl_two;
    @BindView(R.id.iv_round_one)
    public ImageView iv_round_one;
    @BindView(R.id.iv_round_two)
    public ImageView iv_round_two;
    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;
    @BindView(R.id.ftl_ad_one)
    public FrameLayout ftl_ad_one;
    @BindView(R.id.ftl_ad_two)
    public FrameLayout ftl_ad_two;
    @BindView(R.id.rtl_one)
    public RelativeLayout rtl_one;
    @BindView(R.id.rtl_two)
    public RelativeLayout rtl_two;

    public CountDownTimer countDownTimer;

    public Random random;
    /**
     * Whole degrees subtracted from the reported battery temperature; set once in initViews to 2
     * or 3.
     */
    public int temperatureOffset; // 生成一个随机的温度偏移值
    /**
     * Gates onBatteryChanged: only when true does a broadcast overwrite tv_tips_two, so during a
     * fresh run the "50s" hint text stays in place.
     */
    public boolean cooled = true;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BatteryCoolingActivity.class);
        context.startActivity(intent);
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
            // 充电状态
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // 电池健康状况
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            // 当前电池电压
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // 当前电池的温度,单位是0.1度
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            if (cooled) {
                // EXTRA_TEMPERATURE is in tenths of a degree; for example 356 with offset 3 gives
                // 35.6 − 3 = 32.6, shown as "当前温度32.6℃".
                tv_tips_two.setText("当前温度" + String.format("%.1f℃", (double) temperature / 10 - temperatureOffset));
            }

            int percent = level * 100 / scale;

            // 充电状态
            // BATTERY_STATUS_CHARGING 充电中
            // BATTERY_STATUS_DISCHARGING 放电中
            // BATTERY_STATUS_NOT_CHARGING 未充电
            // BATTERY_STATUS_FULL 已经充满
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
    }

    public final void handleBackPress() {
        // Back is ignored while the second panel is visible, which in a fresh run lasts until the
        // countdown's onFinish; in the within-window path that panel is already GONE, so back
        // works at once.
        if (csl_two.getVisibility() == View.VISIBLE) return;
        if (AppHelper.isVip()) {
            finish();
        } else {
            // finish is handed over as a callback, so for non-VIP users the screen closes only
            // when AppHelper invokes it.
            AppHelper.notifyRewardSuccess(this, this::finish);
        }
    }

    /**
     * Each ad slot has its own preference flag, the simple class name plus "_ad1" or "_ad2"; while
     * a flag is true that slot is not requested again on later visits, and VIP users skip both.
     */
    public final void loadNativeAds() {
        if (AppHelper.isVip()) return;
        boolean ad1_closed = PreferenceUtil.getBoolean(BatteryCoolingActivity.class.getSimpleName() + "_ad1", false);
        if (!ad1_closed) {
            // The wrapper rtl_one is shown only from OnShow, so a failed load leaves the slot as
            // the layout declares it.
            BFYAdMethod.showNativeAd(this, "chuanshanjia", BFYConfig.getOtherParamsForKey("adJson", ""),
                    ftl_ad_one, 80, new NativeAdCallback() {
                        @Override
                        public void OnClick() {

                        }

                        @Override
                        public void OnClickDislike() {
                            // A dislike persists the same flag as the close button, so the slot
                            // stays closed in future visits.
                            PreferenceUtil.put(BatteryCoolingActivity.class.getSimpleName() + "_ad1", true);
                            rtl_one.setVisibility(View.GONE);
                        }

                        @Override
                        public void OnShow() {
                            rtl_one.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void OnError(boolean isError, String msg, int code) {

                        }
                    });
        }

        // Second slot follows the same flag, show and dismiss rules as the first, with its own key
        // and container.
        boolean ad2_closed = PreferenceUtil.getBoolean(BatteryCoolingActivity.class.getSimpleName() + "_ad2", false);
        if (!ad2_closed) {
            BFYAdMethod.showNativeAd(this, "youlianghui", BFYConfig.getOtherParamsForKey("adJson", ""),
                    ftl_ad_two, 80, new NativeAdCallback() {
                        @Override
                        public void OnClick() {

                        }

                        @Override
                        public void OnClickDislike() {
                            rtl_two.setVisibility(View.GONE);
                            PreferenceUtil.put(BatteryCoolingActivity.class.getSimpleName() + "_ad2", true);
                        }

                        @Override
                        public void OnShow() {
                            rtl_two.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void OnError(boolean isError, String msg, int code) {

                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back uses the same gate as the on-screen back icon.
        handleBackPress();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_cooling;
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
    public void initViews(Bundle savedInstanceState) {
        random = new Random();
        // 生成2-3之间的随机偏移量
        temperatureOffset = 2 + random.nextInt(2);

        // Ads are requested before the cooldown check, so both paths show them.
        loadNativeAds();

        // Defaults to 0L when no run has ever been stored.
        long lastCoolTime = PreferenceUtil.getLong("cool_time", 0L);
        boolean within_eight_hours = AppHelper.isWithinEightHours(lastCoolTime);
        // The early return skips the timer and animations, so countDownTimer stays null; onDestroy
        // checks for that.
        if (within_eight_hours) {
            csl_anim.setVisibility(View.GONE);
            csl_two.setVisibility(View.GONE);
            cooled = true;
            tv_tips_one.setText("已成功降温");
            return;
        }
        cooled = false;
        // A separate draw, independent of temperatureOffset, so the shown drop (2 or 3) can differ
        // from the offset later subtracted.
        Random random = new Random();
        tv_tips_one.setText("成功降温" + (2 + random.nextInt(2)) + "ºC");
        tv_tips_two.setText("50s后达到最佳降温效果");
        // Stored before the animation starts, so leaving and reopening within the window takes the
        // early-return path.
        PreferenceUtil.put("cool_time", System.currentTimeMillis());

        startRotateAnimations(); // 开始旋转动画

        // 6000 ms total with 500 ms ticks: the first tick under 3500 ms remaining comes about 3 s
        // in and hides the rings, and onFinish at 6 s hides the second panel.
        countDownTimer = new CountDownTimer(6000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("BatteryCoolingActivity", "onTick: " + millisUntilFinished);
                if (millisUntilFinished < 3500) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Later ticks also land here; the GONE check makes them do nothing
                            // once the rings are hidden, and the null check covers fields cleared
                            // by unbinding.
                            if (null == iv_round_one) return;
                            if (csl_anim.getVisibility() == View.GONE) return;
                            iv_round_one.clearAnimation();
                            iv_round_two.clearAnimation();
                            csl_anim.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // Guards against the binding having already nulled the view.
                if (csl_two == null) return;
                csl_two.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching views after destruction; it is null when initViews
        // returned early.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 开始两个旋转动画
     */
    public final void startRotateAnimations() {
        // 第一个ImageView顺时针旋转
        RotateAnimation rotateAnimation1 = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Linear, 2 s per turn, repeating without end, pivoting on each view's centre; the second
        // animation runs 360 to 0, turning the other way.
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        rotateAnimation1.setDuration(2000);
        rotateAnimation1.setRepeatCount(Animation.INFINITE);
        rotateAnimation1.setFillAfter(true);
        rotateAnimation1.setStartOffset(10);

        // 第二个ImageView逆时针旋转
        RotateAnimation rotateAnimation2 = new RotateAnimation(
                360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        rotateAnimation2.setDuration(2000);
        rotateAnimation2.setRepeatCount(Animation.INFINITE);
        rotateAnimation2.setFillAfter(true);
        rotateAnimation2.setStartOffset(10);

        // These animations run until the timer tick calls clearAnimation on both views.
        iv_round_one.setAnimation(rotateAnimation1);
        iv_round_two.setAnimation(rotateAnimation2);
    }

    /**
     * The close icons write the same preference keys as the dislike callbacks, so either way of
     * closing a slot persists.
     */
    @OnClick({R.id.ivPageBack, R.id.iv_close, R.id.iv_close_two})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPageBack) {
            handleBackPress();
        } else if (id == R.id.iv_close) {
            PreferenceUtil.put(BatteryCoolingActivity.class.getSimpleName() + "_ad1", true);
            rtl_one.setVisibility(View.GONE);
        } else if (id == R.id.iv_close_two) {
            rtl_two.setVisibility(View.GONE);
            PreferenceUtil.put(BatteryCoolingActivity.class.getSimpleName() + "_ad2", true);
        }
    }
}
