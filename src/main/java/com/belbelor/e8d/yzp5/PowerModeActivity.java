/*
 * Lets the user pick one of four preset power modes or open a custom-mode screen, then applies the
 * choice at once or after a rewarded video. The chosen mode is held in modeIndex, which initViews
 * seeds from the saved "powerMode" preference and onClick changes on each tap. For VIP users,
 * showPowerModeDialog and saveSelectedMode update the notification's remote views, re-post the
 * notification and hand off to PowerSuccessActivity. Other users get a settings dialog or a short
 * tip, followed by a reward video whose listener takes over. Non-VIP users also see a banner ad
 * until they close it, and that choice is kept in preferences.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import app.reward.PowerModeRewardListener;
import app.reward.PowerModeWidgetRewardListener;
import app.reward2.AppHelper;
import app.reward2.TaskDialogs;

import ui.layer.core.DialogLayer;

public class PowerModeActivity extends BaseActivity {

    @BindView(R.id.ivResetMode)
    public ImageView ivResetMode;
    @BindView(R.id.ivSmartMode)
    public ImageView ivSmartMode;
    @BindView(R.id.ivLongMode)
    public ImageView ivLongMode;
    @BindView(R.id.ivSleepMode)
    public ImageView ivSleepMode;
    @BindView(R.id.ivCreateMode)
    public ImageView ivCreateMode;
    /**
     * Mode codes: 1 initial, 2 smart saving, 3 long standby, 4 sleep, 0 custom. It starts at 1, so
     * with no saved mode a Save acts on mode 1.
     */
    public int modeIndex = 1;//当前模式
    @BindView(R.id.tvCreateMode)
    public TextView tvCreateMode;
    @BindView(R.id.tvCreateMode_1)
    public TextView tvCreateMode_1;
    /**
     * Assigned in initViews. The mode 1 binder in showPowerModeDialog reads "resetMode" through
     * it, so the dialog must not be built before initViews has run.
     */
    public SPUtils appPrefs;

    /**
     * Rows and icons behave differently. Tapping a row (ln ids) sets modeIndex and goes through
     * showPowerModeDialog, which applies the mode or gates it behind an ad. Tapping an icon (iv
     * ids) only moves the check mark and modeIndex, and leaves applying to the Save button.
     */
    @OnClick({R.id.lnResetMode, R.id.lnSmartMode, R.id.lnLongMode, R.id.lnSleepMode, R.id.flCreateMode, R.id.ivResetMode, R.id.ivSmartMode, R.id.ivLongMode, R.id.ivSleepMode, R.id.tvCancel, R.id.tvSave, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                saveSelectedMode();
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.lnResetMode:
                modeIndex = 1;
                showPowerModeDialog();
                break;
            case R.id.lnSmartMode:
                modeIndex = 2;
                showPowerModeDialog();
                break;
            case R.id.lnLongMode:
                modeIndex = 3;
                showPowerModeDialog();
                break;
            case R.id.lnSleepMode:
                modeIndex = 4;
                showPowerModeDialog();
                break;
            case R.id.flCreateMode:
                // If CreateModeActivity is already the top activity, a repeated tap does nothing,
                // so a second copy is not stacked on the first.
                if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {
                    return;
                }
                Intent intent = new Intent(this, CreateModeActivity.class);
                startActivity(intent);
                break;
            case R.id.ivResetMode:
                modeIndex = 1;
                resetModeIcons();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivSmartMode:
                modeIndex = 2;
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivLongMode:
                modeIndex = 3;
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.ivSleepMode:
                modeIndex = 4;
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                break;
            case R.id.iv_close:
                // The stored flag makes loadBannerAd skip the banner request on later visits.
                // Hiding both views here covers the current visit.
                PreferenceUtil.put("PowerModeActivity_ad", true);
                flBannerAd.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 显示省电模式设置弹窗
     */
    public final void showPowerModeDialog() {
        // VIP path, with no dialog. Each case calls resetModeIcons and resetNotificationIcons
        // before marking the chosen mode in both places. modeIndex 0 matches no case, so nothing
        // is marked, but the notification is still re-posted and the success page still opens.
        if (AppHelper.isVip()) {
            switch (modeIndex) {
                case 1:
                    resetModeIcons();
                    ivResetMode.setImageResource(R.mipmap.ic_selected);
                    resetNotificationIcons();
                    // remoteViews is inherited and may be null. The guard skips only the
                    // notification icon; the in-app check mark above is still set.
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                    }
                    break;
                case 2:
                    resetModeIcons();
                    ivSmartMode.setImageResource(R.mipmap.ic_selected);
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                    }
                    break;
                case 3:
                    resetModeIcons();
                    ivLongMode.setImageResource(R.mipmap.ic_selected);
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                    }
                    break;
                case 4:
                    resetModeIcons();
                    ivSleepMode.setImageResource(R.mipmap.ic_selected);
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                    }
                    break;
            }
            // Posting again with the same id 1 replaces the shown notification, so it redraws with
            // the changed remoteViews. Nothing is posted if either object is null.
            if (notificationManager!=null && notification!=null){
                notificationManager.notify(1,notification);
            }
            // Opens the success page for this mode and finishes this screen. The return keeps VIP
            // users out of the dialog below.
            openPowerSuccessPage(modeIndex);
            return;
        }
        // Non-VIP path: a dialog lists the mode's settings, and its Open button leads to the
        // reward video. ivDismiss closes it without applying anything.
        DialogLayer modeDialog = DialogLayer.create(this);
        modeDialog.setContentView(R.layout.dialog_power_mode);
        modeDialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
        modeDialog.dismissOnClick(R.id.ivDismiss);//点击该id的控件关闭弹窗
        // "Open" shows a tip dialog with a spinner, then starts the reward video after 2000 ms.
        // The listener gets the mode dialog as its layer, not the tip dialog.
        modeDialog.onClick(R.id.tvOpen,
                        (layer, view) -> {
                            // The tip cannot be closed by an outside touch or by Back, so it stays
                            // up until the delayed task below dismisses it.
                            DialogLayer adTipDialog = DialogLayer.create(this);
                            adTipDialog.setContentView(R.layout.dialog_video_ad_tip);
                            adTipDialog.setCancelableOnTouchOutside(false);
                            adTipDialog.setCancelableOnKeyBack(false);
                            adTipDialog.setDataBinder(contentHolder -> {
                                        TextView tvContent = contentHolder.getView(R.id.tvContent);
                                        switch (modeIndex) {
                                            case 1:
                                                tvContent.setText("广告后，立即为你启用初始模式");
                                                break;
                                            case 2:
                                                tvContent.setText("广告后，立即为你启用智能省电模式");
                                                break;
                                            case 3:
                                                tvContent.setText("广告后，立即为你启用超长待机模式");
                                                break;
                                            case 4:
                                                tvContent.setText("广告后，立即为你启用睡眠模式");
                                                break;
                                            default:
                                                tvContent.setText("广告后，立即为你启用自定义模式");
                                                break;
                                        }
                                    });
                            adTipDialog.setDataBinder(contentHolder -> {
                                        ImageView ivLoading = contentHolder.getView(R.id.ivLoading);
                                        // Spins the loading icon one full turn about its centre
                                        // every 1500 ms at constant speed, repeating for as long
                                        // as the view is animated.
                                        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotate.setDuration(1500);
                                        rotate.setInterpolator(new LinearInterpolator());
                                        rotate.setRepeatCount(Animation.INFINITE);
                                        rotate.setRepeatMode(Animation.RESTART);
                                        ivLoading.startAnimation(rotate);
                                    });
                            adTipDialog.show();

                            // The Handler is created inside the click listener on the UI thread,
                            // so the task also runs there, 2000 ms after the tip appears. dismiss
                            // is called only if the tip is still showing at that point.
                            new Handler().postDelayed(() -> {
                                if (adTipDialog.isShowing()) adTipDialog.dismiss();
                                trackEvent("011_.1.0.0_ad10");
                                // The reward listener receives this activity and the mode dialog.
                                // What happens after the video is left to
                                // PowerModeWidgetRewardListener.
                                TaskDialogs.playRewardVideo(this, 4, BFYConfig.getOtherParamsForKey("adJson2", ""), new PowerModeWidgetRewardListener(this, layer));
                            }, 2000);

                        });
        // Fills the mode dialog. Mode 1 shows saved values. Modes 2 to 4 show fixed preset figures
        // and a hint about extra usage time. Tiles a case does not touch keep their layout look,
        // and mode 0 matches no case, so the whole dialog keeps its layout defaults.
        modeDialog.setDataBinder(contentHolder -> {
                            TextView tvPowerMode = contentHolder.getView(R.id.tvPowerMode);
                            TextView tvSleepTime = contentHolder.getView(R.id.tvSleepTime);
                            TextView tvBluetooth = contentHolder.getView(R.id.tvBluetooth);
                            TextView tvVoice = contentHolder.getView(R.id.tvVoice);
                            TextView tvTouchTip = contentHolder.getView(R.id.tvTouchTip);
                            TextView tvVibrate = contentHolder.getView(R.id.tvVibrate);
                            TextView tvBrightness = contentHolder.getView(R.id.tvBrightness);
                            TextView tv_tips = contentHolder.getView(R.id.tv_tips);
                            switch (modeIndex) {
                                case 1:
                                    tvPowerMode.setText(R.string.reset_mode);
                                    tv_tips.setVisibility(View.GONE);
                                    // Mode 1 rebuilds its view from the "resetMode" JSON kept in
                                    // preferences. Each setting that is on switches its tile to
                                    // the selected icon with black text; settings that are off
                                    // keep the layout's look.
                                    PowerMode powerMode = new Gson().fromJson(appPrefs.getString("resetMode", ""), PowerMode.class);
                                    setSleepTimeText(tvSleepTime, powerMode.dormant);
                                    if (powerMode.bluetoothOpen) {
                                        tvBluetooth.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_bluetooth_s, 0, 0);
                                        tvBluetooth.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                                    }
                                    if (powerMode.isRingerNormal) {
                                        tvVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_voice_s, 0, 0);
                                        tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                                    }
                                    if (powerMode.touchVoice == 1) {
                                        tvTouchTip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_touch_tip_s, 0, 0);
                                        tvTouchTip.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                                    }
                                    if (powerMode.touchVibrate == 1) {
                                        tvVibrate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_vibrate_s, 0, 0);
                                        tvVibrate.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                                    }
                                    PowerMode powerMode2 = new Gson().fromJson(appPrefs.getString("resetMode", ""), PowerMode.class);
                                    // Brightness above 255 is scaled against 4000, otherwise
                                    // against 255, and truncated to a whole percent. For example,
                                    // 128 gives 128/255*100 = 50.19, shown as "50%", and 2000
                                    // gives 2000/4000*100, also "50%".
                                    int brightness = powerMode2.brightness;
                                    if (brightness > 255) {
                                        int percent = (int) (brightness / 4000f * 100);
                                        tvBrightness.setText(String.format("%s%%", percent));
                                    } else {
                                        int percent = (int) (brightness / 255f * 100);
                                        tvBrightness.setText(String.format("%s%%", percent));
                                    }

                                    break;
                                case 2:
                                    // Mode 2 preset: voice tile on, a 30000 ms sleep shown as
                                    // "30S" by setSleepTimeText, and 50% brightness.
                                    tv_tips.setText("当前电量可以多用2.5小时");
                                    tvPowerMode.setText(R.string.smart_mode);
                                    tvVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_voice_s, 0, 0);
                                    tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                                    tvSleepTime.setText(String.format("%sS", 2));
                                    setSleepTimeText(tvSleepTime, 30000);
                                    tvBrightness.setText(String.format("%s%%", 50));
                                    break;
                                case 3:
                                    // Mode 3 preset: a 15000 ms sleep shown as "15S" and 30%
                                    // brightness.
                                    tv_tips.setText("当前电量可以多用4小时");
                                    tvPowerMode.setText(R.string.long_mode);
                                    tvSleepTime.setText(String.format("%sS", 2));
                                    setSleepTimeText(tvSleepTime, 15000);
                                    tvBrightness.setText(String.format("%s%%", 30));
                                    break;
                                case 4:
                                    // Mode 4 preset: a 30000 ms sleep shown as "30S" and 5%
                                    // brightness, with no tiles switched on.
                                    tv_tips.setText("当前电量可以多用2小时");
                                    tvPowerMode.setText(R.string.sleep_mode);
                                    setSleepTimeText(tvSleepTime, 30000);
                                    tvBrightness.setText(String.format("%s%%", 5));
                                    break;
                            }
                        });
        modeDialog.show();
    }

    /**
     * Save button. VIP users get the mode and notification icons updated and onCustomAction
     * called. Other users go through the same 2-second tip and reward video as in
     * showPowerModeDialog, with PowerModeRewardListener.
     */
    public final void saveSelectedMode() {
        // Unlike showPowerModeDialog, this VIP branch leaves the in-app check marks as they are.
        // It changes only the notification icons before re-posting and opening the success page.
        if (AppHelper.isVip()) {
            switch (modeIndex) {
                case 1:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                    }
                    // The action string names the chosen mode, "select_<mode>_mode", for
                    // onCustomAction.
                    onCustomAction("select_reset_mode");
                    break;
                case 2:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                    }
                    onCustomAction("select_smart_mode");
                    break;
                case 3:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                    }
                    onCustomAction("select_long_mode");
                    break;
                case 4:
                    resetNotificationIcons();
                    if (remoteViews != null) {
                        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                    }
                    onCustomAction("select_sleep_mode");
                    break;
            }
            // As in showPowerModeDialog, reusing id 1 replaces the posted notification so the new
            // remote views appear.
            if (notificationManager!=null && notification!=null){
                notificationManager.notify(1,notification);
            }
            openPowerSuccessPage(modeIndex);
            return;
        }
        // A non-VIP save skips the settings dialog and goes straight to the tip and the reward
        // video. modeIndex 0 falls to the default text, which names the custom mode.
        DialogLayer adTipDialog = DialogLayer.create(this);
        adTipDialog.setContentView(R.layout.dialog_video_ad_tip);
        adTipDialog.setCancelableOnTouchOutside(false);
        adTipDialog.setCancelableOnKeyBack(false);
        adTipDialog.setDataBinder(contentHolder -> {
                    TextView tvContent = contentHolder.getView(R.id.tvContent);

                    switch (modeIndex) {
                        case 1:
                            tvContent.setText("广告后，立即为你启用初始模式");
                            break;
                        case 2:
                            tvContent.setText("广告后，立即为你启用智能省电模式");
                            break;
                        case 3:
                            tvContent.setText("广告后，立即为你启用超长待机模式");
                            break;
                        case 4:
                            tvContent.setText("广告后，立即为你启用睡眠模式");
                            break;
                        default:
                            tvContent.setText("广告后，立即为你启用自定义模式");
                            break;
                    }
                });
        adTipDialog.setDataBinder(contentHolder -> {
                    ImageView ivLoading = contentHolder.getView(R.id.ivLoading);
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1500);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setRepeatCount(Animation.INFINITE);
                    rotate.setRepeatMode(Animation.RESTART);
                    ivLoading.startAnimation(rotate);
                });
        adTipDialog.show();

        // After 2000 ms the tip is closed, the event is tracked and the reward video starts.
        // PowerModeRewardListener gets only this activity, and modeIndex is held on this activity.
        new Handler().postDelayed(() -> {
            if (adTipDialog.isShowing()) adTipDialog.dismiss();
            trackEvent("011_.1.0.0_ad10");
            TaskDialogs.playRewardVideo(this, 4, BFYConfig.getOtherParamsForKey("adJson2", ""), new PowerModeRewardListener(this));
        }, 2000);

    }


    /**
     * Passes the mode as the "currentMode" extra. Because this screen then finishes, Back from the
     * success page does not return here. Both callers pass the modeIndex field, which this
     * parameter shadows.
     */
    public final void openPowerSuccessPage(int modeIndex) {
        Intent intent = new Intent(this, PowerSuccessActivity.class);
        intent.putExtra("currentMode", modeIndex);
        startActivity(intent);
        finish();
    }

    /**
     * Turns a sleep timeout in milliseconds into a label. 15000, 30000 and 60000 show seconds
     * ("15S", "30S", "60S"). 120000 to 1800000 show minutes; for example, 300000 becomes "5M". Any
     * other value, including 0 or a negative number, shows the forever string.
     */
    public final void setSleepTimeText(TextView tvSleepTime, int sleepTime) {
        switch (sleepTime) {
            case 15000:
                tvSleepTime.setText(String.format("%sS", 15));
                break;
            case 30000:
                tvSleepTime.setText(String.format("%sS", 30));
                break;
            case 60000:
                tvSleepTime.setText(String.format("%sS", 60));
                break;
            case 120000:
                tvSleepTime.setText(String.format("%sM", 2));
                break;
            case 300000:
                tvSleepTime.setText(String.format("%sM", 5));
                break;
            case 600000:
                tvSleepTime.setText(String.format("%sM", 10));
                break;
            case 1800000:
                tvSleepTime.setText(String.format("%sM", 30));
                break;
            default:
                tvSleepTime.setText(R.string.forever);
                break;
        }
    }

    /**
     * Overrides of BaseActivity hooks. This screen answers false to both the immersive and the
     * status-bar flags and supplies activity_power_mode as its layout.
     */
    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_power_mode;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Handles actions coming from the notification: the matching check mark is set. The mode is
     * applied once, by BaseActivity's receiver.
     */
    @Override
    public void onSkipAction(String action) {
        super.onSkipAction(action);
        // Only the check marks change here; modeIndex keeps its value. An action that matches no
        // case leaves the screen untouched.
        switch (action) {
            case "notify_reset":
                resetModeIcons();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                break;
            case "notify_smart":
                Log.i("NotificationBroadcast", "onReceive: notify_smart");
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                break;
            case "notify_long":
                Log.i("NotificationBroadcast", "onReceive: notify_long");
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                break;
            // Selects the same icon as notify_long.
            case "notify_power_save":
                Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                break;
            case "notify_sleep":
                Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                break;
        }
    }

    /**
     * Keeps the banner container and its close button in step: both appear when the ad shows and
     * both disappear when it hides.
     */
    public BannerAdCallback bannerAdCallback = new BannerAdCallback() {
        @Override
        public void onShow() {
            flBannerAd.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHide() {
            flBannerAd.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
        }
    };

    /**
     * VIP users get the container hidden and no ad request. For other users, a stored close flag
     * stops the request and leaves the container as the layout set it. Otherwise a banner is
     * requested with the "adJson" config, and bannerAdCallback toggles the views.
     */
    public void loadBannerAd(FrameLayout bannerView) {
        if (AppHelper.isVip()) {
            bannerView.setVisibility(View.GONE);
        } else {

            if (PreferenceUtil.getBoolean("PowerModeActivity_ad", false)){
                return;
            }
            BFYAdMethod.showBannerAd(this,true,BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), bannerView, bannerAdCallback);
        }
    }

    /**
     * onClick and bannerAdCallback show or hide this container and iv_close as a pair.
     */
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.iv_close)

    public ImageView iv_close;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        appPrefs = SPUtils.getInstance();
        // The saved "powerMode" code restores the check mark and modeIndex. An empty or unknown
        // value matches no case, which leaves modeIndex at 1 and the icons as the layout draws
        // them.
        String mode = appPrefs.getString("powerMode", "");
        switch (mode) {
            case "1":
                resetModeIcons();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                modeIndex = 1;
                break;
            case "2":
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                modeIndex = 2;
                break;
            case "3":
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                modeIndex = 3;
                break;
            case "4":
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                modeIndex = 4;
                break;
            // "0" marks the custom mode. All preset marks are cleared, the custom label switches
            // to its alternate text view, and the custom check mark appears.
            case "0":
                resetModeIcons();
                tvCreateMode.setVisibility(View.GONE);
                tvCreateMode_1.setVisibility(View.VISIBLE);
                ivCreateMode.setVisibility(View.VISIBLE);
                modeIndex = 0;
                break;
        }
        // Any text under "createMode" switches to the alternate custom label, whichever mode is
        // active, including a preset.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("createMode", ""))) {
            tvCreateMode.setVisibility(View.GONE);
            tvCreateMode_1.setVisibility(View.VISIBLE);
        }
        // Banner loading runs last, after the mode views have been set up.
        loadBannerAd(flBannerAd);
    }

    /**
     * Clears every preset check mark and hides the custom one. Callers then set the single chosen
     * mark, so this must run first; otherwise the old mark would stay next to the new one.
     */
    public final void resetModeIcons() {
        ivResetMode.setImageResource(R.mipmap.ic_not_select);
        ivSmartMode.setImageResource(R.mipmap.ic_not_select);
        ivLongMode.setImageResource(R.mipmap.ic_not_select);
        ivSleepMode.setImageResource(R.mipmap.ic_not_select);
        ivCreateMode.setVisibility(View.GONE);
    }

}
