/*
 * Lets the user build a custom power mode (screen brightness, screen-off timeout and four
 * switches) and saves it as Gson JSON under the "createMode" preference key. initViews fills the
 * controls either from the device's current brightness and timeout or from a saved PowerMode.
 * After that, the seek bar listener and the sleep-time dialog update the brightness,
 * sleepTimeIndex and sleepTimeMillis fields that saveCreateMode reads. On Android 6.0 and above,
 * saving first needs permission to write system settings. VIP users save at once and go on to the
 * success screen; other users see a short notice and then a reward video whose listener is given
 * this activity.
 */
package com.belbelor.e8d.yzp5;

import android.animation.Animator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.adapter.SleepTimeAdapter;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import com.blankj.utilcode.util.SPUtils;
import app.reward.CreateModeRewardListener;
import ext.app.core.util.helper.SleepTimeFormatter;
import app.reward2.DeviceInfo;
import app.reward2.AppHelper;
import app.reward2.TaskDialogs;

import ui.layer.core.Layer;
import ui.layer.core.LayerAnimators;
import ui.layer.core.DialogLayer;

/**
 * 自定义模式
 */
public class CreateModeActivity extends BaseActivity implements SleepTimeAdapter.OnItemClickListener {

    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tvBrightnessPercent)
    public TextView tvBrightnessPercent;
    @BindView(R.id.tvSleepTime)
    public TextView tvSleepTime;
    @BindView(R.id.bluetoothSwitch)
    public Switch bluetoothSwitch;
    @BindView(R.id.voiceSwitch)
    public Switch voiceSwitch;
    @BindView(R.id.touchSwitch)
    public Switch touchSwitch;
    @BindView(R.id.vibrateSwitch)
    public Switch vibrateSwitch;

    /**
     * onItemClick uses the tapped position both as an index into this array and as sleepTimeIndex,
     * which resolveSleepMillis turns into milliseconds, so the two must line up.
     */
    @BindArray(R.array.sleep_time)
    public String[] sleepTime;

    /**
     * Holds the sleep-time dialog shown most recently, so onItemClick can close it; it is null
     * until showSleepTimeDialog runs.
     */
    public DialogLayer dialog;

    /**
     * A value of -1 means no timeout was picked this session, so saveCreateMode keeps
     * sleepTimeMillis as initViews set it.
     */
    public int sleepTimeIndex = -1;
    public int sleepTimeMillis = 30000;
    /**
     * Read once in initViews; a value above 255 switches the percent conversions from a 0–255
     * scale to a 0–4000 scale.
     */
    public int screenBrightness;
    /**
     * The value that gets saved, on whichever scale screenBrightness selected.
     */
    public int brightness;
    @BindView(R.id.tvSave)
    public TextView tvSave;

    @Override
    public void onItemClick(int position) {
        // The position is stored now and turned into milliseconds only when the mode is saved.
        sleepTimeIndex = position;
        tvSleepTime.setText(sleepTime[position]);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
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
        return R.layout.activity_create_mode;
    }

    @OnClick({R.id.rtl_save, R.id.ivPageBack, R.id.tvSave, R.id.flSleepTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rtl_save:
            case R.id.tvSave:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
                    // Without the write-settings grant, a permission dialog is shown and nothing
                    // is saved.
                    if (!Settings.System.canWrite(this)) {
                        showPermissionDialog(false);
                        return;
                    }
                }
                saveCreateMode();
                break;
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flSleepTime:
                showSleepTimeDialog();
                break;
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        screenBrightness = DeviceInfo.getScreenBrightness(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in initViews calls this with fromUser false, so the exact loaded
                // brightness is kept rather than replaced by a rounded percent.
                if (fromUser) {
                    tvBrightnessPercent.setText(String.format("%s%%", progress));
                    // For example, progress 50 gives 127 on the 0–255 scale, or 2000 on the 4000
                    // scale.
                    if (screenBrightness > 255) {
                        brightness = (int) ((progress / 100F) * 4000F);
                    } else {
                        brightness = (int) ((progress / 100F) * 255F);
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
        String createModeStr = SPUtils.getInstance().getString("createMode", "");
        Log.i("createMode", "initView: " + createModeStr);
        if (TextUtils.isEmpty(createModeStr)) {
            // 设定常用的数据
            brightness = screenBrightness;
            // For example, a device brightness of 128 gives (128 / 255) * 100 = 50.19, which is
            // truncated to 50%.
            int percent = (int) ((brightness / (screenBrightness > 255 ? 4000F : 255F)) * 100);
            tvBrightnessPercent.setText(String.format("%s%%", percent));
            // If the system timeout is over 1800000 ms, it is capped to 1800000; otherwise the
            // 30000 default stays, whatever the system value is.
            if (DeviceInfo.getScreenOffTimeout(this) > 1800000) {
                sleepTimeMillis = 1800000;
            }
            tvSleepTime.setText(SleepTimeFormatter.format(this, sleepTimeMillis));
            seekBar.setProgress(percent);
        } else {
            // The saved dormant value is both displayed and kept in sleepTimeMillis, so saving
            // without picking a new time keeps it unchanged.
            PowerMode powerMode = new Gson().fromJson(createModeStr, PowerMode.class);
            brightness = powerMode.brightness;
            int percent = (int) ((brightness / (screenBrightness > 255 ? 4000F : 255F)) * 100);
            tvBrightnessPercent.setText(String.format("%s%%", percent));
            seekBar.setProgress(percent);
            tvSleepTime.setText(SleepTimeFormatter.format(this, powerMode.dormant));
            sleepTimeMillis = powerMode.dormant;

            bluetoothSwitch.setChecked(powerMode.bluetoothOpen);
            voiceSwitch.setChecked(powerMode.isRingerNormal);
            // Touch sound and touch vibration are stored as ints, and any nonzero value means on.
            touchSwitch.setChecked(powerMode.touchVoice != 0);
            vibrateSwitch.setChecked(powerMode.touchVibrate != 0);
        }

        // 会员展示
        if (AppHelper.isVip()) {
            // For VIP users, the drawables are removed from the save label.
            tvSave.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Maps indices 0–6 to 15 s, 30 s, 1 min, 2 min, 5 min, 10 min and 30 min. Any other index
     * leaves sleepTimeMillis as it was, so index 4, for example, returns 300000.
     */
    public final int resolveSleepMillis() {
        switch (sleepTimeIndex) {
            case 0:
                sleepTimeMillis = 15000;
                break;
            case 1:
                sleepTimeMillis = 30000;
                break;
            case 2:
                sleepTimeMillis = 60000;
                break;
            case 3:
                sleepTimeMillis = 120000;
                break;
            case 4:
                sleepTimeMillis = 300000;
                break;
            case 5:
                sleepTimeMillis = 600000;
                break;
            case 6:
                sleepTimeMillis = 1800000;
                break;
        }
        return sleepTimeMillis;
    }

    public final void openPowerSuccess() {
        Intent intent = new Intent(this, PowerSuccessActivity.class);
        intent.putExtra("currentMode", 0);
        startActivity(intent);
        // Finishing here means pressing back on the success screen does not come back to this
        // editor.
        finish();
    }

    public final void showSleepTimeDialog() {
        // Each call builds a new dialog, and the field below is pointed at it.
        DialogLayer sleepTimeDialog = DialogLayer.create(this);
        sleepTimeDialog.setContentView(R.layout.dialog_sleep_time);
        sleepTimeDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        sleepTimeDialog.setGravity(Gravity.BOTTOM);
        sleepTimeDialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createBottomIn(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createBottomOut(view);
            }
        });
        sleepTimeDialog.setDataBinder(holder -> {
            RecyclerView rvDialogContent = holder.getView(R.id.rvContent);
            // The adapter receives this activity as its click listener and the label currently
            // shown.
            rvDialogContent.setAdapter(new SleepTimeAdapter(this, sleepTime, this, tvSleepTime.getText().toString()));
        });
        dialog = sleepTimeDialog;
        sleepTimeDialog.show();
    }

    /**
     * 保存自定义模式
     */
    public final void saveCreateMode() {
        if (AppHelper.isVip()) {
            // The "powerMode" key is set to "0" before the mode details are written.
            SPUtils.getInstance().put("powerMode", "0");
            PowerMode powerMode = new PowerMode();
            powerMode.brightness = brightness;
            // An index picked this session wins. Otherwise the value loaded or defaulted in
            // initViews is saved.
            if (sleepTimeIndex >= 0) {
                powerMode.dormant = resolveSleepMillis();
            } else {
                powerMode.dormant = sleepTimeMillis;
            }
            powerMode.bluetoothOpen = bluetoothSwitch.isChecked();
            powerMode.touchVoice = touchSwitch.isChecked() ? 1 : 0;
            powerMode.isRingerNormal = voiceSwitch.isChecked();
            powerMode.touchVibrate = vibrateSwitch.isChecked() ? 1 : 0;
            // Written in the same JSON form that initViews reads back with Gson.
            SPUtils.getInstance().put("createMode", new Gson().toJson(powerMode));
            resetNotificationIcons();
            // The notification fields may be null, so each is checked before the custom-mode icon
            // is set and notification 1 is posted again.
            if (remoteViews != null) {
                remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
            }
            if (notificationManager != null && notification != null) {
                notificationManager.notify(1, notification);
            }

            // The success screen opens 300 ms later and then this activity finishes.
            // onCustomAction runs first, before the delayed launch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openPowerSuccess();
                }
            }, 300);
            onCustomAction("select_create_mode");
        } else {
            // 先提示即将播放广告，再播放激励视频
            DialogLayer adDialog = DialogLayer.create(this);
            adDialog.setContentView(R.layout.dialog_video_ad_tip);
            // The notice cannot be closed by an outside tap or by back; only the 2000 ms timer
            // below closes it.
            adDialog.setCancelableOnTouchOutside(false);
            adDialog.setCancelableOnKeyBack(false);
            adDialog.setDataBinder(holder -> {
                TextView tvContent = holder.getView(R.id.tvContent);
                tvContent.setText("广告后，立即为你启用自定义模式");
            });
            adDialog.setDataBinder(holder -> {
                ImageView ivLoading = holder.getView(R.id.ivLoading);
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // The spinner keeps turning until the dialog is dismissed.
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                ivLoading.startAnimation(rotateAnimation);
            });
            adDialog.show();

            // After 2 s, the notice is dismissed if it is still up, and then the reward video
            // starts with the "adJson2" parameter and a listener that holds this activity.
            new Handler().postDelayed(() -> {
                if (adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                TaskDialogs.playRewardVideo(this, 4, BFYConfig.getOtherParamsForKey("adJson2", ""), new CreateModeRewardListener(this));
            }, 2000);
        }
    }
}
