/*
 * Shows the settings of one of four power modes, chosen by an int extra, and lets the user apply
 * that mode. initViews reads the extra into mode, then initModeViews fills the labels and the
 * display-only slider. Mode 1 takes its values from the JSON stored under "resetMode"; modes 2 to
 * 4 use fixed values. Tapping save needs system-settings write access on Android 6.0 and later.
 * saveMode then either applies the mode at once for VIP users, updating the notification icons and
 * the stored "powerMode", or shows a short tip dialog followed by a reward video.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import com.blankj.utilcode.util.SPUtils;
import app.reward.CreateModeTwoRewardListener;
import app.reward2.DeviceInfo;
import app.reward2.AppHelper;
import app.reward2.TaskDialogs;

import ui.layer.core.DialogLayer;

public class CreateModeTwoActivity extends BaseActivity {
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
        return R.layout.activity_create_mode_two;
    }

    /**
     * mode is the mode number (1 to 4). Any other value matches no case, so the views keep
     * their layout text.
     */
    public static void startActivity(Context context, int mode) {
        Intent intent = new Intent(context, CreateModeTwoActivity.class);
        // initViews reads this same key, and a caller that omits it gets mode 0, which fills
        // nothing.
        intent.putExtra("CreateModeTwoActivity_Position", mode);
        context.startActivity(intent);
    }

    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tvBrightnessPercent)
    public TextView tvBrightnessPercent;
    @BindView(R.id.tvSleepTime)
    public TextView tvSleepTime;
    @BindView(R.id.tvBluetooth)
    public TextView tvBluetooth;
    @BindView(R.id.tvVoice)
    public TextView tvVoice;
    @BindView(R.id.tvTouch)
    public TextView tvTouch;
    @BindView(R.id.tvVibrate)
    public TextView tvVibrate;
    @BindView(R.id.tv_mode)
    public TextView tv_mode;
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;

    /**
     * Assigned on each initModeViews call and read only there.
     */
    public SPUtils cache;

    /**
     * Needs mode to be set first. In mode 1 a row changes only to the on label when its stored
     * flag is set, so off values keep the layout's default text. Modes 2 to 4 leave the Bluetooth,
     * touch and vibrate rows at the layout text, and the voice row too except in mode 2.
     */
    public final void initModeViews() {
        cache = SPUtils.getInstance();
        // mode: 1 重置模式 2 智能模式 3长续航模式 4午睡模式
        PowerMode powerMode;
        String resetMode;
        switch (mode) {
            case 1:
                tv_mode.setText(R.string.reset_mode);
                // Mode 1 needs the "resetMode" JSON to have been stored earlier. Its dormant,
                // bluetoothOpen, isRingerNormal, touchVoice and touchVibrate fields drive the rows
                // below.
                resetMode = cache.getString("resetMode", "");
                powerMode = new Gson().fromJson(resetMode, PowerMode.class);
                setSleepTimeText(tvSleepTime, powerMode.dormant);
                if (powerMode.bluetoothOpen) {
                    tvBluetooth.setText("开启");
                }
                if (powerMode.isRingerNormal) {
                    tvVoice.setText("开启");
                }
                if (powerMode.touchVoice == 1) {
                    tvTouch.setText("开启");
                }
                if (powerMode.touchVibrate == 1) {
                    tvVibrate.setText("开启");
                }
                resetMode = cache.getString("resetMode", "");
                powerMode = new Gson().fromJson(resetMode, PowerMode.class);
                // A stored brightness above 255 is read as a 0-4000 value and anything else as
                // 0-255, and the cast truncates the percentage. For example, 2000 gives
                // 2000/4000*100 = 50%, and 128 gives 50.19, shown as 50%.
                if (powerMode.brightness > 255) {
                    tvBrightnessPercent.setText(String.format("%s%%", (int) ((powerMode.brightness / 4000f) * 100)));
                    seekBar.setProgress((int) ((powerMode.brightness / 4000f) * 100));
                } else {
                    tvBrightnessPercent.setText(String.format("%s%%", (int) ((powerMode.brightness / 255f) * 100)));
                    seekBar.setProgress((int) ((powerMode.brightness / 255f) * 100));
                }
                break;
            case 2:
                tv_mode.setText(R.string.smart_mode);
                tvVoice.setText("开启");
                // The next call replaces this text, so the sleep time shown is 30S.
                tvSleepTime.setText(String.format("%sS", 2));
                setSleepTimeText(tvSleepTime, 30 * 1000);
                tvBrightnessPercent.setText(String.format("%s%%", 50));
                seekBar.setProgress(50);
                break;
            case 3:
                tv_mode.setText(R.string.long_mode);
                // The next call replaces this text, so the sleep time shown is 15S.
                tvSleepTime.setText(String.format("%sS", 2));
                setSleepTimeText(tvSleepTime, 15 * 1000);
                tvBrightnessPercent.setText(String.format("%s%%", 30));
                seekBar.setProgress(30);
                break;
            case 4:
                tv_mode.setText(R.string.sleep_mode);
                setSleepTimeText(tvSleepTime, 30 * 1000);
                tvBrightnessPercent.setText(String.format("%s%%", 5));
                seekBar.setProgress(5);
                break;
        }
    }

    /**
     * Maps a sleep timeout in milliseconds to a short label, and only the seven listed exact
     * values get a number. For example, 120000 gives "2M" and 60000 gives "60S", while any other
     * value, including 0 or a negative one, shows the forever string. The parameter shadows the
     * field of the same name, so the caller picks which view is written.
     */
    public final void setSleepTimeText(TextView tvSleepTime, int dormant) {
        switch (dormant) {
            case 15 * 1000:
                tvSleepTime.setText(String.format("%sS", 15));
                break;
            case 30 * 1000:
                tvSleepTime.setText(String.format("%sS", 30));
                break;
            case 60 * 1000:
                tvSleepTime.setText(String.format("%sS", 60));
                break;
            case 2 * 60 * 1000:
                tvSleepTime.setText(String.format("%sM", 2));
                break;
            case 5 * 60 * 1000:
                tvSleepTime.setText(String.format("%sM", 5));
                break;
            case 10 * 60 * 1000:
                tvSleepTime.setText(String.format("%sM", 10));
                break;
            case 30 * 60 * 1000:
                tvSleepTime.setText(String.format("%sM", 30));
                break;
            default:
                tvSleepTime.setText(R.string.forever);
                break;
        }
    }


    @BindView(R.id.tvSave)
    public TextView tvSave;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setBarForBlack();
        // When the extra is missing the default 0 replaces the field's initial 1, so initModeViews
        // leaves the layout text as it is.
        mode = getIntent().getIntExtra("CreateModeTwoActivity_Position", 0);
        initModeViews();

        // This is read after the views are filled, so the initial percentage relies on the stored
        // value's own range rather than on screenBrightness.
        screenBrightness = DeviceInfo.getScreenBrightness(CreateModeTwoActivity.this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user-driven changes update the label and brightness, so the setProgress
                // calls in initModeViews do not set brightness.
                if (fromUser) {
                    tvBrightnessPercent.setText(String.format("%s%%", progress));
                    // devices reporting values above 255 use a 0-4000 brightness scale
                    if (screenBrightness > 255) {
                        // For example, progress 50 gives 2000 on the larger scale, and 127 (127.5
                        // truncated) on the 0-255 one.
                        brightness = (int) ((progress / 100f) * 4000);
                    } else {
                        brightness = (int) ((progress / 100f) * 255);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // consume touches so the slider only displays the value
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // For VIP users all four compound drawables of the save label are removed.
        if (AppHelper.isVip()) {
            tvSave.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }
    /**
     * mode starts at 1, but initViews always overwrites it from the intent. brightness is written
     * only by the slider listener, and screenBrightness only once in initViews.
     */
    public int mode = 1, brightness;
    public int screenBrightness;

    @OnClick({R.id.rtl_save, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.rtl_save:
                // Settings.System.canWrite exists only from API 23, so older versions go straight
                // to saving. On newer ones without write access the permission dialog is shown and
                // nothing is saved.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
                    saveMode();
                } else {
                    showPermissionDialog(false);
                }
                break;
        }
    }

    public final void openSuccessPage(int mode) {
        Intent intent = new Intent(this, PowerSuccessActivity.class);
        intent.putExtra("currentMode", mode);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the success page
        // does not return here.
        finish();
    }

    public final void saveMode() {
        // VIP users apply the mode immediately. Others get a reward video, and its listener
        // receives this activity.
        if (AppHelper.isVip()) {
            switch (mode) {
                case 1:
                    // Each case clears the notification's mode icons before marking the chosen
                    // one. A mode outside 1 to 4 changes no icon but is still saved below.
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                    }
                    break;
                case 2:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                    }
                    break;
                case 3:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                    }
                    break;
                case 4:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                    }
                    break;
            }
            // Posting again under id 1 replaces the current notification so the changed icons
            // show. The step is skipped if either object is null.
            if (notificationManager != null && notification != null) {
                notificationManager.notify(1, notification);
            }
            // Stored as a string, so mode 3 becomes "3".
            SPUtils.getInstance().put("powerMode", mode + "");
            // The finish() call inside openSuccessPage does not end this method, so the custom
            // action is still reported.
            openSuccessPage(mode);
            onCustomAction("select_create_mode");
        } else {
            trackEvent("011_.1.0.0_ad10");
            DialogLayer dialog = DialogLayer.create(this);
            dialog.setContentView(R.layout.dialog_video_ad_tip);
            // Neither an outside tap nor back closes the tip; only the delayed task below
            // dismisses it.
            dialog.setCancelableOnTouchOutside(false);
            dialog.setCancelableOnKeyBack(false);
            // The tip text ends with the mode name currently shown in tv_mode.
            dialog.setDataBinder(holder -> ((TextView) holder.getView(R.id.tvContent)).setText("广告后，立即为你启用" + tv_mode.getText().toString()));
            dialog.setDataBinder(holder -> {
                ImageView ivLoading = holder.getView(R.id.ivLoading);
                // Spins the loading image about its own centre, one full turn every 1.5 s, with no
                // end to the repeats.
                RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1500);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                ivLoading.startAnimation(animation);
            });
            dialog.show();
            // Handler() binds to the calling thread's looper, here the main thread, so the task
            // runs on the UI thread about 2 s after the tip appears.
            new Handler().postDelayed(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // No video for a screen the user has left in the meantime.
                if (isFinishing()) return;
                // The "adJson2" parameter is read from BFYConfig at this point, not when the
                // dialog opened.
                TaskDialogs.playRewardVideo(this, 4, BFYConfig.getOtherParamsForKey("adJson2", ""), new CreateModeTwoRewardListener(this));
            }, 2000);
        }
    }

}
