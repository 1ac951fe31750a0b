package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward2.AppHelper;
import app.reward2.DeviceInfo;

/**
 * Opened after a power mode is saved. The screens that save a mode only store it and mark the
 * notification, so the mode in the "currentMode" extra (0 custom, 1 reset, 2 smart, 3 long,
 * 4 sleep) is applied to the system settings here, once, and its name is shown.
 */
public class PowerSuccessActivity extends BaseActivity {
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
        return R.layout.activity_power_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        TextView tvModeName = findViewById(R.id.tvModeName);
        int brightness = DeviceInfo.getScreenBrightness(this);
        // Each AppHelper method also stores its own "powerMode" code.
        switch (getIntent().getIntExtra("currentMode", 0)) {
            case 0:
                AppHelper.applyCreateMode(brightness, this);
                tvModeName.setText(R.string.custom_mode);
                break;
            case 1:
                AppHelper.applyResetMode(this);
                tvModeName.setText(R.string.reset_mode);
                break;
            case 2:
                AppHelper.applyBalancedMode(brightness, this);
                tvModeName.setText(R.string.smart_mode);
                break;
            case 3:
                AppHelper.applyPowerSaveMode(brightness, this);
                tvModeName.setText(R.string.long_mode);
                break;
            case 4:
                AppHelper.applyUltraSaveMode(brightness, this);
                tvModeName.setText(R.string.sleep_mode);
                break;
        }
    }
}
