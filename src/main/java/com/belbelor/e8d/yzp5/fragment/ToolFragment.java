/*
 * Tool screen: each tile click launches a feature screen, three of them logging an event first,
 * and the settings icon opens settings for a result. The Wi-Fi safety tile and the speed test
 * branch on AppHelper.isVip. Without VIP, the speed test shows a non-cancelable loading dialog for
 * 2 s and then plays a reward video whose SpeedTestAdCallback receives this fragment. The message
 * listener hides the red dot or clears the Wi-Fi tile's drawables, and onNetworkChanged refreshes
 * Wi-Fi through the host. Several paths cast the host, to MainActivity or BaseActivity.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.BatteryCoolingActivity;
import com.belbelor.e8d.yzp5.ChargingRecordActivity;
import com.belbelor.e8d.yzp5.InformationActivity;
import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.SafetyCheckActivity;
import com.belbelor.e8d.yzp5.SettingActivity;
import com.belbelor.e8d.yzp5.SpeedTestActivity;
import com.belbelor.e8d.yzp5.WifiSafeNoticeActivity;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.base.BaseFragment;
import com.belbelor.e8d.yzp5.view.MainBottomTwoView;

import com.blankj.utilcode.util.ActivityUtils;
import support.app.power.core.callback.SpeedTestAdCallback;
import app.reward2.AppHelper;
import com.blankj.utilcode.util.NetworkUtils;
import app.reward2.TaskDialogs;

import ui.layer.core.DialogLayer;

/**
 * 工具界面
 */
public class ToolFragment extends BaseFragment {

    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.mbt_wifi)
    public MainBottomTwoView mbt_wifi;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Shows the red dot only when the stored "HomeFragment_point" string differs from the
        // remote "PrivacyPolicy" parameter; both default to "0".
        if (!PreferenceUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }

        // Here the isAdded check guards both branches: value 2 hides the red dot, 4 clears the
        // Wi-Fi tile's drawables, and other values do nothing.
        setMessageListener(t -> {
            if (!isAdded()) return;
            if (t.getValue() == 2) {
                iv_point.setVisibility(View.GONE);
            } else if (t.getValue() == 4) {
                mbt_wifi.clearButtonDrawables();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @OnClick({R.id.csl_monitoring, R.id.csl_cooling, R.id.csl_wifi_safe, R.id.csl_wifi_speed, R.id.ivSetting_three, R.id.csl_phone_information})
    public void onClick(View view) {
        switch (view.getId()) {
            // Monitoring, cooling and information log an event before launching. The Wi-Fi safety
            // and settings paths log none, and the speed test logs one only for non-VIP users,
            // before the video.
            case R.id.csl_monitoring:
                trackEvent("036_.1.2.0_function5");
                ChargingRecordActivity.startActivity(requireActivity());
                break;
            case R.id.csl_cooling:
                trackEvent("037_.1.2.0_function6");
                BatteryCoolingActivity.startActivity(requireActivity());
                break;
            case R.id.csl_wifi_safe:
                // VIP users go straight to SafetyCheckActivity; others get WifiSafeNoticeActivity
                // instead.
                if (AppHelper.isVip()) {
                    SafetyCheckActivity.startActivity(requireActivity());
                } else {
                    WifiSafeNoticeActivity.startActivity(requireActivity());
                }

                break;
            case R.id.csl_wifi_speed:
                openSpeedTest();
                break;
            case R.id.csl_phone_information:
                trackEvent("038_.1.2.0_function7");
                InformationActivity.startActivity(requireActivity());
                break;
            case R.id.ivSetting_three:

                // Skips when settings is already on top, so a repeated tap does not stack a copy;
                // request code 16 marks the result.
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) return;
                Intent intent = new Intent(requireActivity(), SettingActivity.class);
                startActivityForResult(intent, 16);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MyApplication.showUpdateView(iv_new_update,iv_point);
    }

    /**
     * Returns at once when detached, since every branch needs the activity. After a connect, waits
     * 2000 ms and then, if still attached, asks the host to refresh Wi-Fi. The host must be
     * MainActivity, or the cast throws ClassCastException.
     */
    public void onNetworkChanged(boolean connect) {

        if (!isAdded()) return;

        if (connect) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    // Connectivity is read again when the delay ends, since it may have changed
                    // during the 2 s.
                    if (((MainActivity) requireActivity()).isWifiConnected()) {
                        ((MainActivity) requireActivity()).wiFiManager.refresh();
                    }

                }
            }, 2000);
        } else {
            // On a disconnect, the toast appears only if NetworkUtils still reports an active
            // connection, so a full loss of network shows nothing.
            if (NetworkUtils.isConnected()) {
                ToastUtils.showShort(getResources().getString(R.string.network_change));
            }
        }

    }

    /**
     * VIP users open SpeedTestActivity at once. Others first see the loading dialog and then a
     * reward video, whose callback is handed this fragment.
     */
    public final void openSpeedTest() {
        if (AppHelper.isVip()) {
            SpeedTestActivity.startActivity(requireActivity());
        } else {
            DialogLayer dialog = DialogLayer.create(requireActivity());
            dialog.setContentView(R.layout.dialog_video_ad_tip);
            // With both cancel routes off, the dialog stays up until the delayed task below
            // dismisses it 2 s later.
            dialog.setCancelableOnTouchOutside(false);
            dialog.setCancelableOnKeyBack(false);
            dialog.setDataBinder(holder -> {
                ((TextView) holder.getView(R.id.tvContent))
                        .setText("视频后进行网络测速");
            });
            // Spins the loading icon one full turn every 1500 ms about its own centre at constant
            // speed, with no end.
            dialog.setDataBinder(holder -> {
                ImageView ivLoading = holder.getView(R.id.ivLoading);
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,//旋转中心点x轴方式及数值
                        0.5f, Animation.RELATIVE_TO_SELF,//旋转中心点y轴方式及数值
                        0.5f);
                rotate.setDuration(1500);//设置动画时间
                rotate.setInterpolator(new LinearInterpolator());//设置动画插补器
                rotate.setRepeatCount(Animation.INFINITE);//设置动画重复次数
                rotate.setRepeatMode(Animation.RESTART);//设置动画重复模式
                ivLoading.startAnimation(rotate);//开始动画
            });
            dialog.show();
            // Dismissal comes before the isAdded check, so the dialog is closed even when the
            // fragment has gone; the isShowing check avoids dismissing it twice.
            new Handler().postDelayed(() -> {
                if (dialog.isShowing()) dialog.dismiss();
                // The user may have left during the 2 s wait: a detached fragment has no activity.
                if (!isAdded()) return;
                trackEvent("030_.1.2.0_ad25");
                // Needs the host to be a BaseActivity.
                TaskDialogs.playRewardVideo((BaseActivity) requireActivity(),34,
                        BFYConfig.getOtherParamsForKey("adJson6", ""),new SpeedTestAdCallback(this));
            }, 2000);

        }
    }
}
