/*
 * Rewrites five labels from each battery broadcast the base activity forwards: percentage, charge
 * state, power source, temperature and voltage. Every value is turned into text on the spot and
 * nothing is kept between broadcasts, so each broadcast fully replaces what was shown.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.base.BaseActivity;

/**
 * Battery status: level, charging state, plug type, temperature and voltage, all from the battery
 * broadcast. The views are looked up on each broadcast because the sticky broadcast can arrive
 * before initViews.
 */
public class BatteryStatusActivity extends BaseActivity {

    /**
     * Static entry point, so callers need no Intent of their own.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BatteryStatusActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_status;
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
        // The only setup here; every other label waits for the first broadcast.
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        // Only ACTION_BATTERY_CHANGED carries these extras; any other action leaves every label as
        // it was.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        // level is counted out of scale, so 45 of 100 shows "45%". The integer division truncates,
        // so 1 of 3 shows "33%".
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        ((TextView) findViewById(R.id.tvLevel)).setText(String.format("%d%%", level * 100 / scale));

        int status;
        // A missing status extra reads as -1 and lands in default, showing the unknown string. So
        // does any status without its own case, such as BATTERY_STATUS_UNKNOWN.
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                status = R.string.charging;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                status = R.string.discharging;
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                status = R.string.not_charging;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                status = R.string.full;
                break;
            default:
                status = R.string.unKnow;
                break;
        }
        ((TextView) findViewById(R.id.tvStatus)).setText(status);

        int plugged;
        // Plug type 0 means the device runs on battery. Any value without a case, such as a newer
        // source type, falls to default and shows the unknown string.
        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case 0:
                plugged = R.string.battery_plug_none;
                break;
            case BatteryManager.BATTERY_PLUGGED_AC:
                plugged = R.string.battery_plug_ac;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                plugged = R.string.battery_plug_usb;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                plugged = R.string.battery_plug_wireless;
                break;
            default:
                plugged = R.string.unKnow;
                break;
        }
        ((TextView) findViewById(R.id.tvPlugged)).setText(plugged);

        // Tenths of a degree and millivolts, as BatteryHealthActivity shows them: 356 → "35.6℃",
        // 4120 → "4.1V".
        int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        ((TextView) findViewById(R.id.tvTemperature)).setText(String.format("%.1f℃", temperature / 10.0));
        ((TextView) findViewById(R.id.tvVoltage)).setText(String.format("%.1fV", voltage / 1000.0));
    }
}
