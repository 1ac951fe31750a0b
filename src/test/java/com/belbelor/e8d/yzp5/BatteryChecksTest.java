/*
 * Exercises the home screen's battery checks under Robolectric. Before each test MainActivity is
 * built afresh; each test taps home views, follows the intents they start screen by screen, feeds
 * synthetic ACTION_BATTERY_CHANGED broadcasts and asserts the texts that result. Work that
 * finishes off the main thread is polled with waitFor. The first test runs without vip_time and
 * walks AnimActivity's countdown and reward ad; the other VIP-gated tests store a current vip_time
 * first and build each check screen straight from the tap's intent.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.fragment.BatteryTipsFragment;
import com.belbelor.e8d.yzp5.fragment.HomeFragment;

import app.reward2.TaskDialogs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BatteryChecksTest {

    private MainActivity main;
    private HomeFragment home;

    /**
     * setUp must run before the activity is built, and the idle lets queued startup work finish,
     * so homeFragment is in place when read.
     */
    @Before
    public void startMain() {
        TestDevice.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        home = main.homeFragment;
    }

    /**
     * Clicks a view in the home fragment, runs what the click posted, and returns the next
     * activity the main screen started, or null if none.
     */
    private Intent tap(int id) {
        home.getView().findViewById(id).performClick();
        TestDevice.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Compares by class name, since the intent only names its component.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The checks run on a background thread that posts to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper each time; after
        // that the final assert fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            TestDevice.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The scale is fixed at 100, so the level reads as a percent. The temperature is in tenths of
     * a degree and the voltage in millivolts, which the screens show as 35.6℃ and 4.1V.
     */
    private static void sendBattery(int status, int health, int level) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 356)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4120);
        // Sent through the application, so every registered receiver gets it; the idle delivers it
        // before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        TestDevice.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gatedChecksOpenAfterScanCountdownAndAdThenStraightIn() {
        // The same yyyy-MM-dd form the route is expected to store under AnimActivity_<position>
        // once its ad has run.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Each route is {view tapped, expected anim_position, expected ExceptionActivity_type}.
        // The health view maps to 0 and 0, the drain panel to 2 and 1, and the first bottom entry
        // to 3 and 2.
        int[][] routes = {{R.id.tvBatteryHealth, 0, 0}, {R.id.csl_main_exception, 2, 1}, {R.id.main_bottom_one, 3, 2}};
        for (int[] route : routes) {
            Intent scan = tap(route[0]);
            assertOpens(AnimActivity.class, scan);
            assertEquals(route[1], scan.getIntExtra("anim_position", -1));

            // Reset, so the later isRewardShown assert proves this route's ad ran rather than an
            // earlier one.
            TaskDialogs.setRewardShown(false);
            AnimActivity anim = Robolectric.buildActivity(AnimActivity.class, scan).setup().get();
            // Two seconds in, the result panel shows, but nothing has started and no date is
            // stored yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.VISIBLE, anim.llt_result.getVisibility());
            assertNull(shadowOf(anim).getNextStartedActivity());
            assertEquals("", PreferenceUtil.getString("AnimActivity_" + route[1], ""));
            // The countdown runs out, the reward ad plays and its reward opens the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            TestDevice.idle();
            Intent check = shadowOf(anim).getNextStartedActivity();
            assertOpens(ExceptionActivity.class, check);
            // The check screen gets the type from the route table and AnimActivity finishes,
            // leaving the date behind.
            assertEquals(route[2], check.getIntExtra("ExceptionActivity_type", -1));
            assertTrue(TaskDialogs.isRewardShown());
            assertTrue(anim.isFinishing());
            assertEquals(today, PreferenceUtil.getString("AnimActivity_" + route[1], ""));

            // With today's date stored, the same tap skips the scan and opens the check screen
            // directly.
            Intent again = tap(route[0]);
            assertOpens(ExceptionActivity.class, again);
            assertEquals(route[2], again.getIntExtra("ExceptionActivity_type", -1));
        }
    }

    @Test
    public void healthCheckLeadsToHealthScreenThatReadsBatteryIntents() throws InterruptedException {
        // A current vip_time is stored before the tap; the check screen built from the tap's
        // intent finishes itself when done.
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
        ExceptionActivity check = Robolectric.buildActivity(ExceptionActivity.class, tap(R.id.tvBatteryHealth)).setup().get();
        waitFor(check::isFinishing);
        // The health screen is started by the finishing check, not by the tap.
        Intent healthIntent = shadowOf(check).getNextStartedActivity();
        assertOpens(BatteryHealthActivity.class, healthIntent);

        BatteryHealthActivity health = Robolectric.buildActivity(BatteryHealthActivity.class, healthIntent).setup().get();
        // The health screen's detecting panel must be gone before its battery readings are
        // asserted.
        waitFor(() -> health.clDetecting.getVisibility() == View.GONE);
        // Each health constant is paired with the string that both tvHealth and tvBatteryStatus
        // must show. UNSPECIFIED_FAILURE and COLD share one text.
        int[][] healthTexts = {
                {BatteryManager.BATTERY_HEALTH_GOOD, R.string.battery_good},
                {BatteryManager.BATTERY_HEALTH_DEAD, R.string.dead},
                {BatteryManager.BATTERY_HEALTH_OVERHEAT, R.string.overheat},
                {BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, R.string.over_voltage},
                {BatteryManager.BATTERY_HEALTH_UNKNOWN, R.string.unKnow},
                {BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, R.string.unKnow_fail},
                {BatteryManager.BATTERY_HEALTH_COLD, R.string.unKnow_fail}};
        for (int[] pair : healthTexts) {
            sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, pair[0], 50);
            assertEquals(health.getString(pair[1]), health.tvHealth.getText().toString());
            assertEquals(health.getString(pair[1]), health.tvBatteryStatus.getText().toString());
        }
        // Read from the last broadcast sent: 356 tenths gives 35.6℃, 4120 mV gives 4.1V, and the
        // discharging status keeps tvDischarging visible.
        assertEquals("35.6℃", health.tvTemperature.getText().toString());
        assertEquals("4.1V", health.tvVoltage.getText().toString());
        assertEquals(View.VISIBLE, health.tvDischarging.getVisibility());
        assertEquals(health.getString(R.string.discharging), health.tvCharging.getText().toString());

        // Switching to charging at level 60 hides tvDischarging and shows the charging-number row.
        // The level appears as the new percent and as the start of the old percent's range.
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 60);
        assertEquals(View.VISIBLE, health.lnChargingNumber.getVisibility());
        assertEquals(View.GONE, health.tvDischarging.getVisibility());
        assertEquals("60%", health.tvNewPercent.getText().toString());
        assertEquals("60% ～", health.tvOldPercent.getText().toString());
        assertEquals(health.getString(R.string.charging), health.tvCharging.getText().toString());

        health.findViewById(R.id.ivQuestion).performClick();
        Intent tipsIntent = shadowOf(health).getNextStartedActivity();
        assertOpens(BatteryTipActivity.class, tipsIntent);
        BatteryTipActivity tips = Robolectric.buildActivity(BatteryTipActivity.class, tipsIntent).setup().get();
        ViewPager pager = tips.findViewById(R.id.vpTips);
        assertEquals(10, pager.getAdapter().getCount());
        // Page 9 is the last of ten. Jumping without smooth scroll and idling lets the pager add
        // that page's fragment, found by the "android:switcher:<pager id>:<position>" tag.
        pager.setCurrentItem(9, false);
        TestDevice.idle();
        BatteryTipsFragment last = (BatteryTipsFragment) tips.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpTips + ":9");
        // Its title must equal entry 9 of the battery_tip_title array the binding loads.
        assertEquals(tips.getResources().getStringArray(R.array.battery_tip_title)[9], last.tvTipTitle.getText().toString());
    }

    @Test
    public void drainAndRepairChecksShowTheirResults() throws InterruptedException {
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
        // Each route is {home view tapped, expected title}. Both checks end on the check screen
        // itself, with no further activity started.
        Object[][] routes = {{R.id.csl_main_exception, "异常耗电修复成功"}, {R.id.main_bottom_one, "修复成功"}};
        for (Object[] route : routes) {
            ExceptionActivity check = Robolectric.buildActivity(ExceptionActivity.class, tap((int) route[0])).setup().get();
            // The title is asserted only after the detecting panel is gone, once the off-thread
            // check has finished.
            waitFor(() -> check.clDetecting.getVisibility() == View.GONE);
            assertEquals(route[1], check.tv_title.getText().toString());
            assertNull(shadowOf(check).getNextStartedActivity());
            // back to the home tab for the next check
            check.onBackPressed();
        }
    }

    @Test
    public void statusHealthAndUsableTimeScreensShowTheBattery() {
        // Each screen is built from the tap's intent and then fed a broadcast: level 80 shows as
        // 80%, and the charging status as the charging string.
        BatteryStatusActivity status = Robolectric.buildActivity(BatteryStatusActivity.class, tap(R.id.main_bottom_two)).setup().get();
        sendBattery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 80);
        assertEquals("80%", text(status, R.id.tvLevel));
        assertEquals(status.getString(R.string.charging), text(status, R.id.tvStatus));
        assertEquals("35.6℃", text(status, R.id.tvTemperature));

        BatteryHealthTwoActivity healthTwo = Robolectric.buildActivity(BatteryHealthTwoActivity.class, tap(R.id.main_bottom_three)).setup().get();
        // An overheat health must reach tvHealth on the second health screen.
        sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_OVERHEAT, 80);
        assertEquals(healthTwo.getString(R.string.overheat), text(healthTwo, R.id.tvHealth));

        UsableTimeActivity usable = Robolectric.buildActivity(UsableTimeActivity.class, tap(R.id.clUserTime)).setup().get();
        sendBattery(BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 40);
        assertEquals("40%", text(usable, R.id.tvLevel));
        // Only the leading 可用 of the time-left text is fixed here; the rest is not asserted.
        assertTrue(text(usable, R.id.tvTimeLeft).startsWith("可用"));
    }
}
