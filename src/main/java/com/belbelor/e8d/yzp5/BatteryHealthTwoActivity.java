/*
 * Shows the battery's design capacity, read once in initViews, and a health label refreshed from
 * each battery broadcast the base activity passes to onBatteryChanged. Both values come straight
 * from the system, with no measurement on this screen.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward2.PowerProfileReader;

/**
 * Battery health without the check: the health state from the battery broadcast, named as
 * BatteryHealthActivity names it, and the design capacity from PowerProfileReader.
 */
public class BatteryHealthTwoActivity extends BaseActivity {

    /**
     * Static entry point, so callers need no Intent of their own.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BatteryHealthTwoActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_battery_health_two;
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
        // The back icon only finishes. The capacity text drops any fraction through the int cast,
        // so 3000.6 shows as 3000mAh.
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvCapacity)).setText(String.format("%smAh", (int) PowerProfileReader.readBatteryCapacity(this)));
    }

    /**
     * COLD and any unlisted value leave the text unchanged, as in BatteryHealthActivity.
     */
    @Override
    public void onBatteryChanged(Intent intent) {
        // The base class's handling runs before this screen's.
        super.onBatteryChanged(intent);
        // Other actions delivered here are ignored, since only ACTION_BATTERY_CHANGED carries the
        // health extra.
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) return;
        TextView tvHealth = findViewById(R.id.tvHealth);
        // A missing extra reads as 0, which matches no case, so the label keeps its previous text.
        switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                tvHealth.setText(R.string.dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                tvHealth.setText(R.string.battery_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                tvHealth.setText(R.string.overheat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                tvHealth.setText(R.string.over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                tvHealth.setText(R.string.unKnow);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                tvHealth.setText(R.string.unKnow_fail);
                break;
        }
    }
}
