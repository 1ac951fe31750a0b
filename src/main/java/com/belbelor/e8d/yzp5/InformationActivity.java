/*
 * Shows device and battery details. Static values (model, system version, screen, memory, storage,
 * boot time, network, CPU, IP, subnet) are read once in initViews through showDeviceInfo. Battery
 * fields are updated in onBatteryChanged, a hook inherited from BaseActivity. Camera resolution is
 * read on a worker thread only when camera permission is already granted or is granted later
 * through request code 18. An app bar offset listener switches the page title between a fixed
 * label and the phone model. Both back paths go through exit, which finishes at once for VIP users
 * and otherwise after AppHelper's reward callback.
 */
package com.belbelor.e8d.yzp5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import com.blankj.utilcode.util.TimeUtils;
import app.reward2.AppHelper;
import app.reward2.CameraInfo;
import app.reward2.DeviceInfo;
import app.reward2.DialogCallback;
import app.reward2.TaskDialogs;

import java.text.SimpleDateFormat;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvPhoneModel)
    public TextView tvPhoneModel;
    @BindView(R.id.tvSystemVersion)
    public TextView tvSystemVersion;
    @BindView(R.id.tvScreenSize)
    public TextView tvScreenSize;
    @BindView(R.id.tvScreenPixel)
    public TextView tvScreenPixel;
    @BindView(R.id.tvUsePercent)
    public TextView tvUsePercent;
    @BindView(R.id.tvFreeSpace)
    public TextView tvFreeSpace;
    @BindView(R.id.tvLastBoot)
    public TextView tvLastBoot;
    @BindView(R.id.tvRunningTime)
    public TextView tvRunningTime;
    @BindView(R.id.tvIpAddress)
    public TextView tvIpAddress;
    @BindView(R.id.tvCores)
    public TextView tvCores;
    @BindView(R.id.tvNetworkType)
    public TextView tvNetworkType;
    @BindView(R.id.tvCpu)
    public TextView tvCpu;
    @BindView(R.id.tvCamera)
    public TextView tvCamera;
    @BindView(R.id.tvRam)
    public TextView tvRam;
    @BindView(R.id.tvInternalStorage)
    public TextView tvInternalStorage;
    @BindView(R.id.tvSubnetMask)
    public TextView tvSubnetMask;
    @BindView(R.id.tvVoltage)
    public TextView tvVoltage;
    @BindView(R.id.tvTemperature)
    public TextView tvTemperature;
    @BindView(R.id.tvBrand)
    public TextView tvBrand;
    @BindView(R.id.tvBatteryLevel)
    public TextView tvBatteryLevel;
    @BindView(R.id.tvBatteryStatus)
    public TextView tvBatteryStatus;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    /**
     * Only ACTION_BATTERY_CHANGED intents update the views, and an intent with no action is
     * ignored. Each field is read from the sticky battery extras in the same pass.
     */
    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        String action = intent.getAction();
        if (action == null) return;
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // 当前电池电压,单位 (mV)
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            // Voltage arrives in millivolts, for example 4012 gives "4.0V".
            tvVoltage.setText(String.format("%.1fV", voltage / 1000.0));

            // 当前电池温度,单位 (0.1摄氏度)
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // Temperature arrives in tenths of a degree, for example 312 gives "31.2℃".
            tvTemperature.setText(String.format("%.1f℃", temperature / 10.0));

            // 电池类型
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            tvBrand.setText(technology);

            // 电量百分比 (%)
            //当前电量等级
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            //电池最大的等级
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // 实时算出电池百分比  等级 * 100 / 最大等级
            int realBatteryPercent = level * 100 / scale;
            tvBatteryLevel.setText(String.format("%d%%", realBatteryPercent));

            // 电池充电状态
            int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A status not listed here leaves the text from the previous broadcast.
            switch (batteryStatus) {
                case BatteryManager.BATTERY_STATUS_CHARGING://充电状态
                    tvBatteryStatus.setText(R.string.charging);
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING://放电状态
                    tvBatteryStatus.setText(R.string.discharging);
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING://未充电状态
                    tvBatteryStatus.setText(R.string.not_charging);
                    break;
                case BatteryManager.BATTERY_STATUS_FULL://充满状态
                    tvBatteryStatus.setText(R.string.full);
                    break;
            }
        }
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
    public int getLayoutResId() {
        return R.layout.activity_information;
    }

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        exit();
    }

    public final void exit() {
        if (AppHelper.isVip()) {
            finish();
        } else {
            AppHelper.notifyRewardSuccess(this, () -> finish());
        }
    }

    /**
     * Splits elapsed milliseconds into days, hours, minutes and seconds by subtracting each larger
     * unit before dividing. For example 90061000 gives "1 d, 1 h, 1 m, 1s" and 3723000 gives "1 h,
     * 2 m, 3s". The day part appears only from one day up, while hours and minutes show even when
     * zero.
     */
    public final String formatRunningTime(long millisecond) {
        // 1000*60*60*24 is 86,400,000, which fits in int before being widened to long.
        long mDay = 1000 * 60 * 60 * 24;// 天
        long mHour = 1000 * 60 * 60;// 小时
        long mMinute = 1000 * 60;// 分钟
        long mSecond = 1000;// 秒

        long day = millisecond / mDay;
        long hour = (millisecond - day * mDay) / mHour;
        long minute = (millisecond - day * mDay - hour * mHour) / mMinute;
        long second = (millisecond - day * mDay - hour * mHour - minute * mMinute) / mSecond;
        StringBuilder builder = new StringBuilder();
        if (day >= 1) {
            builder.append(day).append(" d, ");
        }
        builder.append(hour).append(" h, ");
        builder.append(minute).append(" m, ");
        builder.append(second).append("s");
        return builder.toString();
    }

    /**
     * Camera sizes are read off the UI thread and shown through runOnUiThread. A front size alone
     * is never shown: with no back size the field is left unchanged.
     */
    public final void loadCameraInfo() {
        new Thread(() -> {
            String backPixel = CameraInfo.formatPixels(CameraInfo.getBackCameraSize());
            String frontPixel = CameraInfo.formatPixels(CameraInfo.getFrontCameraSize());
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(backPixel) && !TextUtils.isEmpty(frontPixel))
                    tvCamera.setText(String.format("%s+%s", backPixel, frontPixel));
                else if (!TextUtils.isEmpty(backPixel))
                    tvCamera.setText(backPixel);
            });
        }).start();
    }

    public final void showDeviceInfo() {
        // 获取屏幕对角线英寸
        double screenInches = DeviceInfo.getScreenInches(this);
        // %s prints the double as Double.toString gives it, with no fixed number of decimals.
        tvScreenSize.setText(String.format("%s in", screenInches));

        String screenResolution = DeviceInfo.getScreenResolution();
        tvScreenPixel.setText(screenResolution);

        // Available memory divided by total memory, times 100, for example 3 GB free of 8 GB gives
        // "37.5".
        float percent = (DeviceInfo.getAvailableMemory(this) / (float) DeviceInfo.getTotalMemory()) * 100.0f;
        tvUsePercent.setText(String.format("%.1f", percent));

        String freeStorage = DeviceInfo.getFreeStorage(this);
        tvFreeSpace.setText(freeStorage);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Boot time is taken as the current wall-clock time minus elapsedRealtime, the
        // milliseconds since boot that are also used for running time.
        tvLastBoot.setText(TimeUtils.millis2String(System.currentTimeMillis() - SystemClock.elapsedRealtime(), simpleDateFormat));
        tvRunningTime.setText(formatRunningTime(SystemClock.elapsedRealtime()));

        String ipAddress = DeviceInfo.getIpAddress();
        tvIpAddress.setText(ipAddress);
        tvCores.setText(String.valueOf(DeviceInfo.getCoreCount()));
        switch (DeviceInfo.getNetworkType()) {
            case NETWORK_2G:
                tvNetworkType.setText(R.string.network_two);
                break;
            case NETWORK_3G:
                tvNetworkType.setText(R.string.network_three);
                break;
            case NETWORK_4G:
                tvNetworkType.setText(R.string.network_four);
                break;
            case NETWORK_NO:
                tvNetworkType.setText(R.string.network_no);
                break;
            case NETWORK_WIFI:
                tvNetworkType.setText(R.string.network_wifi);
                break;
            case NETWORK_UNKNOWN:
                tvNetworkType.setText(R.string.network_unKnow);
                break;
        }
        String cpuModel = DeviceInfo.getCpuModel();
        tvCpu.setText(cpuModel);

        tvRam.setText(Formatter.formatFileSize(this, DeviceInfo.getTotalMemory()));
        // The phone_size string is formatted with free storage first and total storage second, so
        // its two placeholders must follow that order.
        tvInternalStorage.setText(String.format(getString(R.string.phone_size), DeviceInfo.getFreeStorage(this), DeviceInfo.getTotalStorage(this)));

        String subnetMask = DeviceInfo.getSubnetMask();
        // A null or empty mask is shown as an empty string.
        tvSubnetMask.setText(TextUtils.isEmpty(subnetMask) ? "" : subnetMask);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tvPhoneModel.setText(DeviceInfo.getPhoneModel());
        tvSystemVersion.setText(String.format("Android %s", DeviceInfo.getSystemVersion()));
        // At offset 0 (fully expanded) the title is the page label, and once the offset reaches
        // the full scroll range (collapsed) it is the phone model. Offsets in between keep
        // whichever was set last.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0)
                tvPageTitle.setText(R.string.phone_info);
            else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                tvPageTitle.setText(DeviceInfo.getPhoneModel());
            }
        });

        showDeviceInfo();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            loadCameraInfo();
        } else {
            //进行权限判断
            if (PreferenceUtil.getBoolean("is_Shard_Activity1", false)) return;
            TaskDialogs.showPermissionDialog(this, 3, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // Request code 18 has to match the check in onRequestPermissionsResult, or the
                    // grant will not load camera info.
                    ActivityCompat.requestPermissions(InformationActivity.this, new String[]{Manifest.permission.CAMERA}, 18);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android can deliver empty arrays when a request is interrupted, so both lengths are
        // checked before grantResults[0] is read.
        if (permissions.length > 0 && grantResults.length > 0) {
            if (requestCode == 18) {//相机权限处理
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadCameraInfo();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the detection screen, back is never blocked here; it always goes through the same
        // exit path as the page-back button.
        exit();
    }
}
