/*
 * Shows five power-mode rows, each with an icon that reads selected or not, and marks one row at a
 * time. The mark comes from three places: onNotifyAction marks a row for a notification action,
 * the message listener set in initViews reads the int "mode" preference and also applies that mode
 * through AppHelper, and onResume reads the separate string "powerMode" preference. Every marking
 * path first calls resetModeIcons. Row clicks write selectedMode and open CreateModeTwoActivity
 * with it, while the custom row and the settings icon open their own screens.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.CreateModeActivity;
import com.belbelor.e8d.yzp5.CreateModeTwoActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.SettingActivity;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import app.reward2.AppHelper;
import app.reward2.DeviceInfo;

public class PowerSavingTipsFragment extends BaseFragment {

    @BindView(R.id.ivSmartMode)
    public ImageView ivSmartMode;
    @BindView(R.id.ivLongMode)
    public ImageView ivLongMode;
    @BindView(R.id.ivSleepMode)
    public ImageView ivSleepMode;
    @BindView(R.id.ivResetMode)
    public ImageView ivResetMode;
    @BindView(R.id.ivCreateMode)
    public ImageView ivCreateMode;

    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;


    /**
     * Screen brightness, read once in initViews and passed to every AppHelper apply call in the
     * listener; it is not read again, so those calls get the value from when initViews ran.
     */
    public int brightness;

    /**
     * Default SPUtils store, assigned only in initViews; onResume reads "powerMode" from it, so it
     * must be set before onResume runs.
     */
    public SPUtils appPrefs;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_saving_tips;
    }

    /**
     * Marks the row of a notification button. Each branch clears all five icons and then marks one,
     * so that order matters: reversing it leaves no icon selected. "notify_power_save" and
     * "notify_long" mark the same row. The mode itself is applied (or its screen opened) once, by
     * the host activity's receiver. Unknown actions change nothing.
     */
    @Override
    public void onNotifyAction(String action) {
        super.onNotifyAction(action);

        // A switch on a String throws NullPointerException when the action is null.
        switch (action) {
            case "notify_power_save":
                Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                break;
            case "notify_create":
                Log.i("NotificationBroadcast", "onReceive: notify_create");
                resetModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_selected);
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
            case "notify_sleep":
                Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                break;
            case "notify_reset":
                resetModeIcons();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                break;

        }


    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Shows the red dot when the stored "HomeFragment_point" string differs from the remote
        // "PrivacyPolicy" parameter; with neither set, both read "0" and the dot keeps its layout
        // visibility. Message value 2 hides it again.
        if (!PreferenceUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }

        brightness = DeviceInfo.getScreenBrightness(requireActivity());
        appPrefs = SPUtils.getInstance();

        // Message values: 1 re-applies the saved mode, 2 hides the red dot, and any other value is
        // ignored. Only the value 1 branch checks isAdded, because it calls requireActivity, which
        // throws once the fragment is detached; the value 2 branch touches only the view.
        setMessageListener(t -> {
            if (t.getValue() == 1) {
                if (!isAdded()) return;
                //通知
                switch (PreferenceUtil.getInt("mode", 0)) {
                    // The int "mode" preference picks the row and defaults to 0 when unset: 0 is
                    // custom with applyCreateMode, 2 smart with applyBalancedMode, 3 long with
                    // applyPowerSaveMode, 4 sleep with applyUltraSaveMode.
                    case 0:
                        Log.i("NotificationBroadcast", "onReceive: notify_create");
                        resetModeIcons();
                        ivCreateMode.setImageResource(R.mipmap.ic_selected);
                        AppHelper.applyCreateMode(brightness, requireActivity());
                        break;
                    // Mode 1 only marks the reset row; unlike the other cases it calls no
                    // AppHelper method.
                    case 1:
                        // 重置
                        resetModeIcons();
                        ivResetMode.setImageResource(R.mipmap.ic_selected);
                        break;
                    case 2:
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");
                        resetModeIcons();
                        ivSmartMode.setImageResource(R.mipmap.ic_selected);
                        AppHelper.applyBalancedMode(brightness, requireActivity());
                        break;
                    case 3:
                        Log.i("NotificationBroadcast", "onReceive: notify_long");
                        resetModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_selected);
                        AppHelper.applyPowerSaveMode(brightness, requireActivity());
                        break;
                    case 4:
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                        resetModeIcons();
                        ivSleepMode.setImageResource(R.mipmap.ic_selected);
                        AppHelper.applyUltraSaveMode(brightness, requireActivity());
                        break;
                    // Any other stored value, for example 7 or -1, is handled exactly like 3: the
                    // long row is marked and applyPowerSaveMode is applied.
                    default:
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        resetModeIcons();
                        ivLongMode.setImageResource(R.mipmap.ic_selected);
                        AppHelper.applyPowerSaveMode(brightness, requireActivity());
                        break;
                }


            } else if (t.getValue() == 2) {
                iv_point.setVisibility(View.GONE);
            }
        });
    }

    //当前选择模式
    public int selectedMode = 1;

    /**
     * The custom row opens CreateModeActivity directly. The other four rows store their number in
     * selectedMode (smart 2, long 3, sleep 4, reset 1) and then call startModeActivity, which
     * reads that field, so the assignment must come first. A click changes no icon here.
     */
    @OnClick({R.id.lnResetMode, R.id.ivSetting_two, R.id.lnSmartMode, R.id.lnLongMode, R.id.lnSleepMode, R.id.lnCreateMode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnCreateMode:
                // Skips the launch when CreateModeActivity is already on top, so a repeated tap
                // does not stack a second copy.
                if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) return;
                startActivity(new Intent(requireActivity(), CreateModeActivity.class));
                break;
            case R.id.lnSmartMode:
                selectedMode = 2;
                startModeActivity();
                break;
            case R.id.lnLongMode:
                selectedMode = 3;
                startModeActivity();
                break;
            case R.id.lnSleepMode:
                selectedMode = 4;
                startModeActivity();
                break;
            case R.id.lnResetMode:
                selectedMode = 1;
                startModeActivity();
                break;
            case R.id.ivSetting_two:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) return;
                Intent intent = new Intent(requireActivity(), SettingActivity.class);
                // Request code 16 identifies this launch when the result comes back.
                startActivityForResult(intent, 16);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the selection from the "powerMode" string preference, here so that a mode saved
        // on another screen shows on return: "0" marks the custom row, "1" the reset row. An empty
        // or unknown value leaves the icons as they are and keeps selectedMode.
        switch (appPrefs.getString("powerMode", "")) {
            case "0":
                resetModeIcons();
                ivCreateMode.setImageResource(R.mipmap.ic_selected);
                selectedMode = 0;
                break;
            case "1":
                resetModeIcons();
                ivResetMode.setImageResource(R.mipmap.ic_selected);
                selectedMode = 1;
                break;
            case "2":
                // smart
                resetModeIcons();
                ivSmartMode.setImageResource(R.mipmap.ic_selected);
                selectedMode = 2;
                break;
            case "3":
                // long
                resetModeIcons();
                ivLongMode.setImageResource(R.mipmap.ic_selected);
                selectedMode = 3;
                break;
            case "4":
                // sleep
                resetModeIcons();
                ivSleepMode.setImageResource(R.mipmap.ic_selected);
                selectedMode = 4;
                break;
        }

        // Runs on every resume, whatever "powerMode" held, and receives both badge icons.
        MyApplication.showUpdateView(iv_new_update,iv_point);
    }

    /**
     * Sets all five icons to ic_not_select. Each marking path calls it before setting one icon to
     * ic_selected, so that path leaves a single row marked.
     */
    public final void resetModeIcons() {
        ivSmartMode.setImageResource(R.mipmap.ic_not_select);
        ivLongMode.setImageResource(R.mipmap.ic_not_select);
        ivSleepMode.setImageResource(R.mipmap.ic_not_select);
        ivResetMode.setImageResource(R.mipmap.ic_not_select);
        ivCreateMode.setImageResource(R.mipmap.ic_not_select);
    }

    /**
     * Passes the current selectedMode. Every caller in onClick sets it just before, so a tap on
     * the sleep row sends 4 even if onResume had restored 0.
     */
    public final void startModeActivity() {
        CreateModeTwoActivity.startActivity(requireActivity(), selectedMode);
    }
}
