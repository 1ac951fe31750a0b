/*
 * Runs a short fake progress screen and then either opens BatteryHealthActivity (type 0) or
 * reveals result texts (other types), with up to two native ad slots. The static startActivity
 * puts type into the intent, and initViews reads it before starting the spinning icon, the
 * progress thread and the text and ad setup. The progress thread sleeps off the UI thread and
 * posts each ring update through runOnUiThread, and the posted code ends the detection phase.
 * Closing or disliking an ad stores a preference flag, so that slot is skipped on later launches.
 * Leaving goes through exit, which waits for AppHelper's reward callback unless AppHelper.isVip()
 * is true.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import com.blankj.utilcode.util.ActivityUtils;
import app.reward2.AppHelper;

public class ExceptionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    @BindView(R.id.tv_tips_one)
    public TextView tv_tips_one;
    @BindView(R.id.tv_tips_two)
    public TextView tv_tips_two;
    @BindView(R.id.ftl_ad_one)
    public FrameLayout ftl_ad_one;
    @BindView(R.id.ftl_ad_two)
    public FrameLayout ftl_ad_two;
    @BindView(R.id.clDetecting)
    public ConstraintLayout clDetecting;
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.ivPowerMode)
    public ImageView ivPowerMode;
    @BindView(R.id.tv_progress_tips)
    public TextView tv_progress_tips;
    @BindView(R.id.rtl_one)
    public RelativeLayout rtl_one;
    @BindView(R.id.rtl_two)
    public RelativeLayout rtl_two;
    /**
     * Indexes the three-element arrays below, so only 0, 1 and 2 are usable; any other value makes
     * showResultTexts throw ArrayIndexOutOfBoundsException.
     */
    public int type = 0;
    public String[] strTitle = {"优化成功", "异常耗电修复成功", "修复成功"};
    public int[] imgFinish = {R.mipmap.exception_finish_one, R.mipmap.exception_finish_two, R.mipmap.exception_finish_three};
    public String[] strOne = {"电池达到最佳状态", "电池达到最佳状态", ""};
    public String[] strTwo = {"使用时长延长2小时", "使用时长延长2小时", "电池使用寿命延长"};
    /**
     * Read only when type is 1, one entry per third of the ring; types 0 and 2 show fixed text
     * instead.
     */
    public String[] strProgress = new String[]{"正在关闭耗电APP", "正在关闭系统耗电设置", "正在关闭不必要推送和振动提醒"};
    /**
     * Several queued UI updates reach the 99.5 threshold, so this flag makes sure
     * BatteryHealthActivity is started and this screen finished only once.
     */
    public boolean healthScreenOpened = false;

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
        return R.layout.activity_exception;
    }

    /**
     * type picks the title, image and tip texts, the progress labels and what happens when the
     * ring completes.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ExceptionActivity.class);
        intent.putExtra("ExceptionActivity_type", type);
        context.startActivity(intent);
    }

    /**
     * Fills the result views at start-up while clDetecting still covers them, so they are ready
     * when the overlay is hidden.
     */
    public final void showResultTexts() {
        tv_title.setText(strTitle[type]);
        iv_finish.setImageResource(imgFinish[type]);
        tv_tips_one.setText(strOne[type]);
        tv_tips_two.setText(strTwo[type]);
    }

    @OnClick({R.id.ivPageBack, R.id.iv_close, R.id.iv_close_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                exit();
                break;
            case R.id.iv_close:
                // Persisting the flag is what makes initNativeAd skip this slot the next time the
                // screen opens.
                PreferenceUtil.put("ExceptionActivity_ad1", true);
                rtl_one.setVisibility(View.GONE);
                break;
            case R.id.iv_close_two:
                PreferenceUtil.put("ExceptionActivity_ad2", true);
                rtl_two.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For non-VIP users finish is deferred into the callback given to
     * AppHelper.notifyRewardSuccess, so the screen closes only when that callback runs.
     */
    public final void exit() {
        if (AppHelper.isVip()) {
            finish();
        } else {
            AppHelper.notifyRewardSuccess(this, () -> finish());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the detection overlay shows, so it only works after the overlay is
        // hidden at the end of progress for types other than 0.
        if (clDetecting.getVisibility() == View.VISIBLE) return;
        exit();
    }

    /**
     * Each slot loads on its own, and its wrapper rtl_one or rtl_two becomes visible only when the
     * ad reports OnShow, so a failed load leaves the layout's initial visibility as it is.
     */
    public final void initNativeAd() {
        if (AppHelper.isVip()) return;
        boolean ad1Closed = PreferenceUtil.getBoolean("ExceptionActivity_ad1", false);
        if (!ad1Closed) {
            BFYAdMethod.showNativeAd(this, "chuanshanjia", BFYConfig.getOtherParamsForKey("adJson", ""), ftl_ad_one, 80, new NativeAdCallback() {
                @Override
                public void OnClick() {

                }

                @Override
                public void OnShow() {
                    rtl_one.setVisibility(View.VISIBLE);
                }

                @Override
                public void OnClickDislike() {
                    // A dislike is treated like the close button: it is remembered and the slot is
                    // hidden.
                    PreferenceUtil.put("ExceptionActivity_ad1", true);
                    rtl_one.setVisibility(View.GONE);
                }

                @Override
                public void OnError(boolean isError, String msg, int code) {

                }
            });
        }
        boolean ad2Closed = PreferenceUtil.getBoolean("ExceptionActivity_ad2", false);
        if (!ad2Closed) {
            BFYAdMethod.showNativeAd(this, "youlianghui", BFYConfig.getOtherParamsForKey("adJson", ""), ftl_ad_two, 80, new NativeAdCallback() {
                @Override
                public void OnClick() {

                }

                @Override
                public void OnShow() {
                    rtl_two.setVisibility(View.VISIBLE);
                }

                @Override
                public void OnClickDislike() {
                    PreferenceUtil.put("ExceptionActivity_ad2", true);
                    rtl_two.setVisibility(View.GONE);
                }

                @Override
                public void OnError(boolean isError, String msg, int code) {

                }
            });
        }
    }

    /**
     * Each tick adds 0.25 after a 5 ms sleep, so about 400 ticks (at least about 2 seconds) take
     * the ring from 0 to 100. The value 100 is posted last, because the loop breaks once percent
     * reaches 100.25.
     */
    public final void startProgressAnimation() {
        new Thread(() -> {
            float percent = 0;
            while (true) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Stops the thread as soon as the activity is finishing, so no updates are posted
                // to a closing screen.
                if (isFinishing()) return;
                final float finalPercent = percent;
                runOnUiThread(() -> {
                    progressView.setPercent(finalPercent);
                    // Splits the ring into three bands below 33.5, between 33.5 and 67, and the
                    // rest, with the label chosen per band and by type.
                    if (0 < finalPercent && finalPercent < 33.5)
                        tv_progress_tips.setText(type == 1 ? strProgress[0] : type == 0 ? "正在深度检测..." : "正在进行专业修复...");
                    else if (33.5 < finalPercent && finalPercent < 67)
                        tv_progress_tips.setText(type == 1 ? strProgress[1] : type == 0 ? "正在深度检测..." : "正在进行专业修复...");
                    else
                        tv_progress_tips.setText(type == 1 ? strProgress[2] : type == 0 ? "正在深度检测..." : "正在进行专业修复...");
                    // Reached by the posted values 99.5, 99.75 and 100, so this block can run up
                    // to three times. Swipe-back is turned on again here after initViews turned it
                    // off.
                    if (finalPercent >= 99.5) {
                        getSwipeBackLayout().setEnableGesture(true);
                        if (type == 0) {
                            // If BatteryHealthActivity is already on top, a repeated
                            // end-of-progress update has nothing left to do.
                            if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity)
                                return;
                            if (!healthScreenOpened) {
                                healthScreenOpened = true;
                                startActivity(new Intent(this, BatteryHealthActivity.class));
                                finish();
                            }
                        } else clDetecting.setVisibility(View.GONE);
                    }
                });
                percent += 0.25;

                // Hiding clDetecting for types other than 0 ends the loop on a following check,
                // even before 100 is passed.
                if (percent > 100 || clDetecting.getVisibility() != View.VISIBLE || isFinishing())
                    break;
            }
        }).start();
    }

    /**
     * One full turn around the view's centre every 700 ms at a constant speed, repeated until
     * onDestroy clears it.
     */
    public final void initAnim() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ivPowerMode.startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers bindings already cleared by unbind, which sets ivPowerMode to
        // null.
        if (ivPowerMode != null) ivPowerMode.clearAnimation();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Swipe-to-close stays off during detection and is only turned on again when progress
        // reaches 99.5.
        getSwipeBackLayout().setEnableGesture(false);
        // Must be read before startProgressAnimation and showResultTexts, which both index by type.
        type = getIntent().getIntExtra("ExceptionActivity_type", 0);

        // Started before the progress thread so the icon already spins while the first updates
        // arrive.
        initAnim();//初始化旋转动画
        startProgressAnimation();//初始化检测动画
        showResultTexts();//设置文字

        initNativeAd();
    }
}
