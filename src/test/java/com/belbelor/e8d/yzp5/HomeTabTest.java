package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.belbelor.e8d.yzp5.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reward2.PowerProfileReader;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void probe() {
        TestDevice.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        HomeFragment home = main.homeFragment;
        System.out.println("PROBE cap=" + PowerProfileReader.readBatteryCapacity(main)
                + " on=" + PowerProfileReader.readAveragePower(main, "screen.on")
                + " full=" + PowerProfileReader.readAveragePower(main, "screen.full"));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        TestDevice.idle();
        System.out.println("PROBE pct=" + home.tvBatteryPercent.getText() + " time=" + home.tvBatteryTime.getText()
                + " mem=" + home.tv_tv_main_memory_percent.getText() + " rem=" + home.tv_tv_main_memory_remaining_percent.getText()
                + " title=" + home.tvPageTitle.getText());
    }
}
