/*
 * Checks the tools tab's screens: charging records, battery cooling and phone information. Most
 * tests open a screen by clicking its card on the main screen's third tab, then build the activity
 * from the intent that click started. Others build the screen directly, without the main screen.
 * Battery figures reach the screens only through the ACTION_BATTERY_CHANGED broadcasts that
 * battery() builds, so every expected battery text follows from that method's fixed extras.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    /** Opens the main screen's third tab, clicks the card and starts the screen it asks for. */
    private static <T extends Activity> T openFromToolTab(MainActivity main, int cardId, Class<T> screen) {
        main.tabBar.getChildAt(2).performClick();
        TestDevice.idle();
        main.toolFragment.getView().findViewById(cardId).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is returned once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        TestDevice.idle();
        return activity;
    }

    private static MainActivity startMain() {
        TestDevice.setUp();
        // TestDevice.setUp runs before the activity is built, so the memory figures and the scan
        // list are in place when the screens read them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        return main;
    }

    private static Intent battery(int status) {
        // Only the status changes between callers. The fixed extras give level 57 of scale 100,
        // voltage 4123, temperature 356 and technology Li-ion.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4123)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 356)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void chargingWhileAppRunsIsListedOncePerDay() {
        MainActivity main = startMain();
        // A charging broadcast followed by a full one in the same run gives one row for today with
        // a count of 1.
        main.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        main.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_FULL));
        TestDevice.idle();

        ChargingRecordActivity records = openFromToolTab(main, R.id.csl_monitoring, ChargingRecordActivity.class);

        LinearLayout list = records.findViewById(R.id.llRecords);
        assertEquals(1, list.getChildCount());
        // The expected row is today's date as yyyyMMdd from the real clock, followed by the count.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(today + " — 1 次", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, records.findViewById(R.id.tvNoRecord).getVisibility());
    }

    @Test
    public void noChargeRecordSaysSo() {
        // Built directly, with no broadcast sent in this test, so the list has no rows and the
        // no-record text shows.
        ChargingRecordActivity records = Robolectric.buildActivity(ChargingRecordActivity.class).setup().get();

        assertEquals(0, ((LinearLayout) records.findViewById(R.id.llRecords)).getChildCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvNoRecord).getVisibility());
    }

    @Test
    public void coolingRunsOnceThenShowsResult() {
        MainActivity main = startMain();
        BatteryCoolingActivity cooling = openFromToolTab(main, R.id.csl_cooling, BatteryCoolingActivity.class);

        // Opening the screen stores a time under cool_time and shows the result layout, whose text
        // must match the 2-or-3-degree pattern.
        assertTrue(PreferenceUtil.getLong("cool_time", 0L) > 0);
        assertEquals(View.VISIBLE, cooling.csl_two.getVisibility());
        assertTrue(cooling.tv_tips_one.getText().toString().matches("成功降温[23]ºC"));
        // While the result shows, back does not close the screen. After 6 s of looper time both
        // layouts are gone and back finishes the activity.
        cooling.onBackPressed();
        assertFalse(cooling.isFinishing());

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, cooling.csl_anim.getVisibility());
        assertEquals(View.GONE, cooling.csl_two.getVisibility());
        cooling.onBackPressed();
        assertTrue(cooling.isFinishing());
    }

    @Test
    public void coolingWithinEightHoursShowsLiveTemperature() {
        // A cooling time 7 h back lies inside the 8 h window, so the screen skips the run and
        // shows its fixed text.
        PreferenceUtil.put("cool_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7));
        BatteryCoolingActivity cooling = Robolectric.buildActivity(BatteryCoolingActivity.class).setup().get();

        assertEquals(View.GONE, cooling.csl_two.getVisibility());
        assertEquals("已成功降温", cooling.tv_tips_one.getText().toString());
        cooling.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING));
        TestDevice.idle();
        // The expected text is 35.6 minus the screen's own temperatureOffset, to one decimal. For
        // example, an offset of 2.0 gives 33.6.
        String expected = String.format("当前温度%.1f℃", 35.6 - cooling.temperatureOffset);
        assertEquals(expected, cooling.tv_tips_two.getText().toString());
    }

    @Test
    public void phoneInformationAsksForCameraThenShowsIt() throws InterruptedException {
        MainActivity main = startMain();
        InformationActivity info = openFromToolTab(main, R.id.csl_phone_information, InformationActivity.class);

        assertEquals(Build.MODEL, info.tvPhoneModel.getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, info.tvSystemVersion.getText().toString());
        // 37.5 is 3 GB over 8 GB times 100, the memory figures that TestDevice.setUp installs.
        assertEquals("37.5", info.tvUsePercent.getText().toString());
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), info.tvCores.getText().toString());

        // Clicking btn_know requests the camera permission and sets the is_Shard_Activity1
        // preference.
        info.findViewById(R.id.btn_know).performClick();
        TestDevice.idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(PreferenceUtil.getBoolean("is_Shard_Activity1", false));

        // Registers one back and one front camera in the shadow, so the expected text holds two
        // pixel figures joined by a plus.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant in the shadow application is what permission checks read. The result callback
        // is then called by hand with request code 18, because Robolectric does not call it
        // itself.
        info.onRequestPermissionsResult(18, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The camera text is filled in off the main thread, so this polls up to 100 times, 20 ms
        // apart (about 2 s), while the text is still "-".
        for (int i = 0; i < 100 && "-".contentEquals(info.tvCamera.getText()); i++) {
            Thread.sleep(20);
            TestDevice.idle();
        }
        assertTrue(info.tvCamera.getText().toString(), info.tvCamera.getText().toString().matches("\\d+万像素\\+\\d+万像素"));
    }

    @Test
    public void phoneInformationShowsBatteryFromBroadcast() {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        info.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING));
        TestDevice.idle();

        // 4123 mV shows as 4.1V, the temperature of 356 in tenths of a degree shows as 35.6℃, and
        // level 57 of scale 100 shows as 57%.
        assertEquals("4.1V", info.tvVoltage.getText().toString());
        assertEquals("35.6℃", info.tvTemperature.getText().toString());
        assertEquals("Li-ion", info.tvBrand.getText().toString());
        assertEquals("57%", info.tvBatteryLevel.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.charging), info.tvBatteryStatus.getText().toString());
    }
}
