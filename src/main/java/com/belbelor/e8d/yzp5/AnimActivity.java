/*
 * Plays a timed scan screen styled by one of four themes, chosen by the anim_position extra. Two
 * rings spin in opposite directions for 2 s, after which a delayed runnable swaps in the result
 * panel and starts a 10 s countdown. When the countdown ends, or when the start button is tapped,
 * the timer is cancelled, an event is tracked and a reward video is played with a type and ad
 * configuration that depend on the position. The back key and the swipe-back gesture are disabled,
 * so the back icon is the only way out.
 */
package com.belbelor.e8d.yzp5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward.AnimRewardListener;
import app.reward2.TaskDialogs;

import java.text.SimpleDateFormat;

/**
 * 加载页面
 */
public class AnimActivity extends BaseActivity {
    /**
     * animPosition indexes the four-entry arrays and must be 0 to 3, or initUi throws
     * ArrayIndexOutOfBoundsException. timeValue is passed on only when the position is 1.
     */
    public static void startActivity(Context context, int animPosition, long timeValue) {
        Intent it = new Intent(context, AnimActivity.class);
        // These extra keys must match the keys read in initViews.
        it.putExtra("anim_position", animPosition);
        it.putExtra("timeValue_long", timeValue);
        context.startActivity(it);
    }

    @BindView(R.id.csl_anim)
    public ConstraintLayout csl_anim;
    @BindView(R.id.llt_result)
    public LinearLayout llt_result;
    @BindView(R.id.iv_round_one)
    public ImageView iv_round_one;
    @BindView(R.id.iv_round_two)
    public ImageView iv_round_two;
    @BindView(R.id.iv_center)
    public ImageView iv_center;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;
    @BindView(R.id.tv_start)
    public TextView tv_start;
    @BindView(R.id.tv_finish)
    public TextView tv_finish;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rtl_start)
    public RelativeLayout rtl_start;

    /**
     * The timer is created in initViews and started by the delayed runnable, not when it is
     * created.
     */
    public CountDownTimer countDownTimer;
    /**
     * These arrays run in parallel: the entries at the same index across all of them make up one
     * theme, and each array holds four entries.
     */
    public int[] roundOneImages = new int[]{R.mipmap.round_orange_one, R.mipmap.round_green_one,
            R.mipmap.round_orange_three, R.mipmap.round_green_three};
    public int[] roundTwoImages = new int[]{R.mipmap.round_orange_two, R.mipmap.round_green_two,
            R.mipmap.round_orange_four, R.mipmap.round_green_four};

    public int[] centerImages = new int[]{R.mipmap.icon_center_orange, R.mipmap.icon_center_green,
            R.mipmap.icon_center_orange_three, R.mipmap.icon_center_orange_four};
    public int[] tipsImages = new int[]{R.mipmap.icon_tips, R.mipmap.icon_tips_green,
            R.mipmap.icon_tips_three, R.mipmap.icon_tips_four};
    public int[] startButtonBackgrounds = new int[]{R.drawable.background_orange_button, R.drawable.background_green_button,
            R.drawable.background_orange_three, R.drawable.background_orange_four};

    /**
     * The entries at positions 2 and 3 carry the same message as position 0, with a trailing line
     * break added.
     */
    public String[] tipsTexts = new String[]{"检测到您的电池存在潜在隐患", "检测到以下可优化项",
            "检测到您的电池存在潜在隐患\n", "检测到您的电池存在潜在隐患\n"};

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    public int animPosition = 0;
    public long timeValue = 0;

    /**
     * Leaving the body empty swallows the back key, which makes the back icon the only exit.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initUi() {
        iv_round_one.setImageResource(roundOneImages[animPosition]);
        iv_round_two.setImageResource(roundTwoImages[animPosition]);
        iv_center.setImageResource(centerImages[animPosition]);
        iv_tips.setImageResource(tipsImages[animPosition]);
        tv_tips.setText(tipsTexts[animPosition]);
        rtl_start.setBackground(getResources().getDrawable(startButtonBackgrounds[animPosition]));
        tv_finish.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_anim__finish_two), null, null, null);
    }

    public final void animRotateAdd() {
        // Pivoting at 0.5 of the view's own width and height spins the ring about its centre, one
        // full turn every 2000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        // The ring spins until the delayed runnable clears it after 2000 ms, which is one turn.
        rotateAnimation.setRepeatCount(Animation.INFINITE);//重复次数
        rotateAnimation.setFillAfter(true);//停在执行位置
        rotateAnimation.setStartOffset(10);//执行前的时间间隔
        iv_round_one.setAnimation(rotateAnimation);
        //second
        RotateAnimation rotateAnimation1 = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setInterpolator(new LinearInterpolator());
        rotateAnimation1.setDuration(2000);
        rotateAnimation1.setRepeatCount(Animation.INFINITE);//重复次数
        rotateAnimation1.setFillAfter(true);//停在执行位置
        rotateAnimation1.setStartOffset(10);//执行前的时间间隔
        iv_round_two.setAnimation(rotateAnimation1);
    }

    /**
     * Maps the position to a reward-video type: 0 gives 6, 1 gives 7, and position 2 and every
     * other value give 21.
     */
    private int getType() {
        if (animPosition == 0) return 6;
        else if (animPosition == 1) return 7;
        else if (animPosition == 2) return 21;
        else return 21;//其他任务
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from playing the ad after this one is gone.
        if (null != countDownTimer) countDownTimer.cancel();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_anim;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Disabling the gesture stops a swipe from leaving the screen, in line with the blocked
        // back key.
        getSwipeBackLayout().setEnableGesture(false);
        Intent intent = getIntent();
        // A missing extra falls back to 0, which is the first theme.
        animPosition = intent.getIntExtra("anim_position", 0);
        timeValue = intent.getLongExtra("timeValue_long", 0);
        initUi();
        animRotateAdd();
        // The runnable runs 2000 ms later on the thread that created the Handler. The null check
        // makes it do nothing once unbind has cleared the bound fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == iv_round_one) return;
                iv_round_one.clearAnimation();
                iv_round_two.clearAnimation();
                csl_anim.setVisibility(View.GONE);
                llt_result.setVisibility(View.VISIBLE);
                // The timer is assigned further down in this method, which still happens before
                // the runnable runs, because the post fires only after initViews has returned.
                countDownTimer.start();
            }
        }, 2000);
        // Started with the result panel, the timer runs 10 s with 1 s ticks. The shown seconds are
        // truncated, so 9500 ms left shows 9.
        countDownTimer = new CountDownTimer(10000, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Position 1 makes the label read as continuing optimisation; every other position
                // makes it read as continuing detection.
                tv_start.setText("广告后" + " 继续深度" + (animPosition == 1 ? "优化" : "检测") + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // When the countdown runs out the reward ad plays, as if rtl_start were tapped;
                // the unlock and the next screen come only from AnimRewardListener.
                rtl_start.performClick();
            }

        };
        // Finishing here is the only way off this screen, since the back key and the swipe gesture
        // are both disabled.
        iv_back.setOnClickListener(view -> {
            finish();
        });
        rtl_start.setOnClickListener(view -> {
            // Cancelling first stops onFinish from playing the ad a second time.
            if (countDownTimer != null) countDownTimer.cancel();
            // Each position tracks its own event ID, except that positions 2 and 3 share one.
            if (animPosition == 0) {
                trackEvent("005_.1.0.0_ad4");
            } else if (animPosition == 1) {
                trackEvent("008_.1.0.0_ad7");
            } else if (animPosition == 2) {
                trackEvent("021_.1.1.0_ad19");
            } else {
                trackEvent("021_.1.1.0_ad19");
            }
            // Position 0 reads adJson4, position 1 reads adJson3 and every other position reads
            // adJson5, with an empty string as the default. AnimRewardListener receives the
            // result.
            TaskDialogs.playRewardVideo(this, getType(), BFYConfig.getOtherParamsForKey(animPosition == 0 ? "adJson4" : animPosition == 1 ? "adJson3" : "adJson5", ""), new AnimRewardListener(this));
        });
    }


}
