/*
 * Shows the battery percentage and an estimate of the time left. Both are recomputed on each
 * ACTION_BATTERY_CHANGED intent handed to onBatteryChanged, while initViews only wires the back
 * icon.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward2.DeviceInfo;
import app.reward2.PowerProfileReader;

/**
 * Usable time: the level and the hours left by HomeFragment's rule, the remaining capacity over
 * the screen's draw at the current brightness.
 */
public class UsableTimeActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_usable_time;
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
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        // super runs first, for every intent, before the action check returns early.
        super.onBatteryChanged(intent);
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        // Both values default to 0 when the intent lacks the extra.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The percentage uses integer division, so it truncates: level 2 of scale 3 gives 200 / 3
        // = 66%.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        ((TextView) findViewById(R.id.tvLevel)).setText(String.format("%d%%", level * 100 / scale));

        // Example: 4000 mAh at 50%, screen.on 100, screen.full 300, brightness 255 gives
        // 2000 / 200 = 10 hours.
        double hours = PowerProfileReader.readBatteryCapacity(this) * ((float) level / scale) / (PowerProfileReader.readAveragePower(this, "screen.on") + PowerProfileReader.readAveragePower(this, "screen.full") / 3.0 * (Math.min(DeviceInfo.getScreenBrightness(this), 255) / 255f));
        // Minutes are the fractional part of the hour times 60: 2.5 hours gives 150 % 60 = 30.
        int minutes = (int) ((hours * 60) % 60);
        TextView tvTimeLeft = findViewById(R.id.tvTimeLeft);
        // Under one hour only the minute count is shown.
        if (hours < 1) {
            // For example, 0.75 hours shows "45" as the minute count.
            tvTimeLeft.setText(String.format(getString(R.string.available_time), String.valueOf(minutes)));
        } else {
            // The (int) cast truncates the hours, so 2.5 hours shows 2 hours and 30 minutes.
            tvTimeLeft.setText(String.format(getString(R.string.available_time_1), String.valueOf((int) hours), String.valueOf(minutes)));
        }
    }
}
