/*
 * Settings screen. It shows the price text and keeps a notification-bar switch that is stored
 * under SPUtils "openBar". On API 23 and above the switch stays on only while the app may write
 * system settings. Taps open feedback, rating, sharing and the about screen. A point marker shows
 * while the stored "HomeFragment_point" value differs from the remote "PrivacyPolicy" value.
 * Message value 2 hides it, and so does a newer update version found in onResume. Turning the
 * switch on without permission resets it and opens a permission dialog; request 8 coming back
 * turns it on once permission exists.
 */
package com.belbelor.e8d.yzp5;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import app.reward.SettingPermissionListener;
import app.reward2.TaskDialogs;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.barSwitch)
    public Switch barSwitch;
    @BindView(R.id.lnMoreApp)
    public LinearLayout lnMoreApp;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;
    @BindView(R.id.flVip)
    public FrameLayout flVip;

    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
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
    public void initViews(@Nullable Bundle savedInstanceState) {

        // Falls back to "2" when the remote config has no "money" key; the text is that value
        // followed by pay_money_title.
        String money = BFYConfig.getOtherParamsForKey("money", "2");
        tvPayMoney.setText(String.format("%s%s", money, getString(R.string.pay_money_title)));

        // Without write-settings permission the stored flag is forced to false. Below API 23 no
        // permission is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            SPUtils.getInstance().put("openBar", false);
            barSwitch.setChecked(false);
        } else {
            // Writes the stored value back with false as its default, so a missing key becomes an
            // explicit false.
            SPUtils.getInstance().put("openBar", SPUtils.getInstance().getBoolean("openBar", false));
            barSwitch.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        }

        // A stored "0" against a remote "0" keeps the point hidden; a remote "3" shows it.
        if(!PreferenceUtil.getString("HomeFragment_point","0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy","0"))){
            iv_point.setVisibility(View.VISIBLE);
        }

        BFYMethod.setShowMoreApp(lnMoreApp);

        setMessageListener(message -> {
            if(message.getValue() == 2) {
                iv_point.setVisibility(View.GONE);
            }
        });

        // Without permission the switch snaps back off in either direction and the dialog opens;
        // with permission the choice is stored first.
        barSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                        SPUtils.getInstance().put("openBar", false);
                        barSwitch.setChecked(false);
                        TaskDialogs.showPermissionDialog(
                                this,
                                5,
                                new SettingPermissionListener(this));
                    } else {
                        SPUtils.getInstance().put("openBar", isChecked);
                        // With notifications disabled the choice is saved, but nothing is shown or
                        // cancelled.
                        if (!NotificationUtils.areNotificationsEnabled())
                            return;
                        if (isChecked) {
                            showNotification();
                        } else {
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager == null) return;
                            // cancelAll removes every notification this app has posted, not only
                            // the bar notification.
                            notificationManager.cancelAll();
                        }
                    }
                }
        );
    }

    @OnClick({R.id.ivPageBack, R.id.flFeedback, R.id.flScore, R.id.flInvited, R.id.flVip, R.id.flUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.flFeedback:
                // Skips opening feedback when a web page is already on top, such as after a quick
                // second tap.
                if (ActivityUtils.getTopActivity() instanceof WebActivity)
                    return;
                BFYMethod.openUrl(this, UrlType.UrlTypeFeedBack);
                break;
            case R.id.flScore:
                BFYMethod.score(this);
                break;
            case R.id.flInvited:
                BFYMethod.share(this);
                break;
            case R.id.flUpdate:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) {
                    return;
                }
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 8 is handled. The result code is ignored and the permission is checked
        // again directly.
        if (requestCode == 8) {
            if (isFinishing()) return;
            //检查系统设置权限，判断是否有开启
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {//有权限之后再开启通知栏
                showNotification();
                // Checking the switch also runs its listener, which now finds the permission and
                // stores "openBar" as true.
                barSwitch.setChecked(true);
            }
        }
    }

    public final void reportPayClick() {
        onCustomAction("click_pay");
        reportAdShown("013_.2.0.0_paid1");
        String money = BFYConfig.getOtherParamsForKey("money", "2");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early only when both arrays are empty.
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        // Only the first result is checked; a denial shows a toast and stops.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the first permission was granted.
        if (requestCode == 2) {
            reportPayClick();
        }
    }
    @BindView(R.id.iv_new_update)
    public View iv_new_update;

    @Override
    public void onResume() {
        super.onResume();
        SPUtils.getInstance().getBoolean("isVip", false);
        // Both versions are compared as integers: an update version of "12" against an app version
        // of "11" shows the update marker and hides the point. A non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(BFYConfig.getUpdateVersion())>(Integer.parseInt(BFYConfig.getAppVersionCode()))){
            iv_new_update.setVisibility(View.VISIBLE);
            iv_point.setVisibility(View.GONE);
        }
    }

}
