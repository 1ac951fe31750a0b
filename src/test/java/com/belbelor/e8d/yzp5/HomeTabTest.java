/*
 * Drives MainActivity's home tab under Robolectric and checks what it shows: memory figures,
 * battery percent, colour and time left while charging or discharging, and the remove-ad offer
 * whose three-step chain grants VIP. Each test calls TestDevice.setUp before building the activity
 * and TestDevice.idle after it. The battery helper sends a sticky ACTION_BATTERY_CHANGED broadcast
 * between two idles, so the fragment reacts as it would on a phone. Preferences are cleared before
 * every test. Shared state a test bends (the static power profile map, BFYConfig's settings map,
 * the default EventBus subscriber) is put back in a finally block so later tests in the same JVM
 * see the real values.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.fragment.HomeFragment;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reward2.AppHelper;
import app.reward2.IntHolder;
import app.reward2.PowerProfileReader;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void freshPreferences() {
        // blankj's SPUtils keeps the preferences it opened in an earlier test of this JVM
        SPUtils.getInstance().clear();
    }

    @Test
    public void dashboardFollowsChargingAndDischargingBattery() {
        TestDevice.setUp();
        // Seeds the dot preference with a value the test calls stale; with it stored, the fragment
        // is expected to show iv_point.
        PreferenceUtil.put("HomeFragment_point", "stale");
        // Brightness at the 255 maximum is the case the discharge estimates below are worked out
        // for.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        // Robolectric's power profile has a capacity but no screen power: give the phone one.
        PowerProfileReader.readBatteryCapacity(RuntimeEnvironment.getApplication());
        // sPowerItemMap is static, so the overrides would reach every later test unless restored;
        // saved keeps a copy for the finally block.
        Map<String, Double> profile = ReflectionHelpers.getStaticField(com.android.internal.os.PowerProfile.class, "sPowerItemMap");
        Map<String, Double> saved = new HashMap<>(profile);
        profile.put("battery.capacity", 3000.0);
        profile.put("screen.on", 100.0);
        profile.put("screen.full", 300.0);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestDevice.idle();
            HomeFragment home = main.homeFragment;
            assertEquals(main.getString(R.string.app_name), home.tvPageTitle.getText().toString());
            assertEquals(View.VISIBLE, home.iv_point.getVisibility());
            // Starting the app stores mode 1 as the current mode and a reset preset serialised as
            // JSON with a dormant field.
            assertEquals("1", SPUtils.getInstance().getString("powerMode"));
            assertTrue(SPUtils.getInstance().getString("resetMode").contains("\"dormant\""));
            // 5 GB used and 3 GB left of 8 GB
            assertEquals("62%", home.tv_tv_main_memory_percent.getText().toString());
            assertEquals("3G", home.tv_tv_main_memory_remaining_percent.getText().toString());
            // Fractions are truncated, not rounded: 5 of 8 is 62.5 and shows as 62%, and 3 of 8 is
            // 37.5 and sets the bar to 37.
            assertEquals(37, home.progressBar_remaining_memory.getProgress());
            // The notice and health lines are picked from the fragment's own arrays, so only
            // membership is checked, not which entry.
            assertTrue(Arrays.asList(home.notice_tip).contains(home.tvNoticeTip.getText().toString()));
            assertTrue(Arrays.asList(home.health_tip).contains(home.tvHealthContent.getText().toString()));

            // AC: 3000 mAh at 1500 an hour, 60 % to go: 72 minutes
            battery(40, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
            assertEquals("40%", home.tvBatteryPercent.getText().toString());
            assertEquals(40, home.progressBar.getProgress());
            // While charging at 40 % the bar uses the yellow drawable; getCreatedFromResId tells
            // which resource inflated it.
            assertEquals(R.drawable.shape_charging_yellow_progress, shadowOf(home.progressBar.getProgressDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, home.ivCharging.getVisibility());
            // The charging bar is advanced by posted steps, so it is only known to be at least the
            // level.
            assertTrue(home.chargingProgressBar.getProgress() >= 40);
            // The 72 minutes are split into whole hours and the minutes left over: 1 and 12.
            assertEquals("充满还需1小时12分钟", home.tvBatteryTime.getText().toString());
            // USB charges at 500 an hour
            battery(40, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
            // The same 1800 mAh at 500 an hour is 3.6 h, that is 216 minutes, shown as 3 hours 36
            // minutes.
            assertEquals("充满还需3小时36分钟", home.tvBatteryTime.getText().toString());

            // 750 mAh left at 100 + 300 / 3 an hour (full brightness): 3 h 45 min
            battery(25, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
            assertEquals("25%", home.tvBatteryPercent.getText().toString());
            // Discharging at 25 % switches to the orange drawable and hides the charging icon and
            // bar.
            assertEquals(R.drawable.shape_charging_orange_progress, shadowOf(home.progressBar.getProgressDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, home.ivCharging.getVisibility());
            assertEquals(0, home.chargingProgressBar.getProgress());
            assertEquals("可用3小时45分钟", home.tvBatteryTime.getText().toString());
            // remainingMinutes holds the raw estimate: 750 / 200 = 3.75 h = 225 minutes.
            assertEquals(225, home.remainingMinutes);
            // under an hour only the minutes show
            battery(5, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
            // At 5 % there are 150 mAh; at 200 an hour that is 0.75 h, 45 minutes, so no hour part
            // appears.
            assertEquals("可用45分钟", home.tvBatteryTime.getText().toString());
        } finally {
            // Restores the static map in place so later tests read Robolectric's own profile
            // again.
            profile.clear();
            profile.putAll(saved);
        }
    }

    @Test
    public void homeTabShowsMemoryOnAPhoneUnderOneGigabyte() {
        TestDevice.setUp();
        // 0.9 GB in total with 0.3 GB free: 0.6 of 0.9 is 66.7 %, truncated to 66%.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = TestDevice.GB * 9 / 10;
        memoryInfo.availMem = TestDevice.GB * 3 / 10;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        HomeFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        TestDevice.idle();
        assertEquals("66%", home.tv_tv_main_memory_percent.getText().toString());
        // Remaining memory is shown in whole gigabytes, so 0.3 GB reads 0G, and the remaining bar
        // is expected at 0 rather than at a third.
        assertEquals("0G", home.tv_tv_main_memory_remaining_percent.getText().toString());
        assertEquals(0, home.progressBar_remaining_memory.getProgress());
    }

    @Test
    public void removeAdOfferChainGrantsVip() {
        TestDevice.setUp();
        // Collects the IntHolder values posted on the default EventBus while the chain runs; it is
        // unregistered in finally because the bus is a shared singleton.
        Events events = new Events();
        EventBus.getDefault().register(events);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        HomeFragment home = main.homeFragment;
        try {
            // Opening the offer starts the chain; its button then already asks for the second
            // task.
            main.findViewById(R.id.rtl_remove_ad).performClick();
            settle();
            TextView task = main.findViewById(R.id.btn_get_pro);
            assertEquals("观看视频，完成第二个任务", task.getText().toString());
            task.performClick();
            settle();
            task = main.findViewById(R.id.btn_get_pro);
            assertEquals("观看视频，完成最后一个任务", task.getText().toString());
            // Two finished tasks grant nothing yet; only the third click does.
            assertFalse(AppHelper.isVip());
            task.performClick();
            settle();

            assertTrue(AppHelper.isVip());
            assertTrue(PreferenceUtil.getLong("vip_time", 0) > 0);
            // Granting VIP posts an IntHolder carrying 4 on the bus.
            assertTrue(events.values.contains(4));
            // Once the user is VIP, the home tab hides the early-access entry, the brush image and
            // the banner ad container.
            assertEquals(View.GONE, home.tvEarlyAccess.getVisibility());
            assertEquals(View.GONE, home.ivBrush.getVisibility());
            assertEquals(View.GONE, home.flBannerAd.getVisibility());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void closingTheChainHalfWayGrantsNoVipAndTheOfferWaitsForTomorrow() {
        TestDevice.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        main.findViewById(R.id.rtl_remove_ad).performClick();
        settle();
        // Dismissing the offer asks for confirmation, and the title names the task still to do.
        main.findViewById(R.id.ivDismiss).performClick();
        settle();
        TextView title = main.findViewById(R.id.tv_sure_title);
        assertEquals("完成第二个任务", title.getText().toString());
        // Closing the confirmation removes both the offer's button and its content from the
        // window.
        main.findViewById(R.id.iv_close).performClick();
        settle();

        assertNull(main.findViewById(R.id.btn_get_pro));
        assertNull(main.findViewById(R.id.clContent));
        assertFalse(AppHelper.isVip());
        assertEquals(0, PreferenceUtil.getLong("vip_time", 0));
        assertEquals(View.VISIBLE, main.homeFragment.tvEarlyAccess.getVisibility());

        // A second launch does not show the offer by itself, but the early-access entry on the
        // home tab still opens it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        assertNull(again.findViewById(R.id.rtl_remove_ad));
        again.homeFragment.tvEarlyAccess.performClick();
        TestDevice.idle();
        assertNotNull(again.findViewById(R.id.rtl_remove_ad));
    }

    @Test
    public void vipIsTheFlagOrTwoHoursFromTheUnlockOrNoAds() {
        // Nothing has granted VIP yet at this point in the test.
        assertFalse(AppHelper.isVip());
        // An unlock 119 minutes ago is still inside the two-hour window; 121 minutes, below, is
        // outside it.
        PreferenceUtil.put("vip_time", System.currentTimeMillis() - Duration.ofMinutes(119).toMillis());
        assertTrue(AppHelper.isVip());
        // a VIP gets no offer and no way to it
        TestDevice.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        assertNull(main.findViewById(R.id.rtl_remove_ad));
        assertEquals(View.GONE, main.homeFragment.tvEarlyAccess.getVisibility());

        PreferenceUtil.put("vip_time", System.currentTimeMillis() - Duration.ofMinutes(121).toMillis());
        assertFalse(AppHelper.isVip());
        // An unlock time in the future does not count either.
        PreferenceUtil.put("vip_time", System.currentTimeMillis() + Duration.ofMinutes(1).toMillis());
        assertFalse(AppHelper.isVip());

        // BFYConfig keeps its settings in a static map; the review state is saved and restored so
        // other tests see the real value.
        Map<String, String> settings = ReflectionHelpers.getStaticField(BFYConfig.class, "settings");
        String reviewState = settings.get("review_state");
        try {
            // The isVip flag alone grants VIP, and so does a review state of "true" once the flag
            // is removed.
            SPUtils.getInstance().put("isVip", true);
            assertTrue(AppHelper.isVip());
            SPUtils.getInstance().remove("isVip");
            settings.put("review_state", "true");
            assertTrue(AppHelper.isVip());
        } finally {
            SPUtils.getInstance().remove("isVip");
            settings.put("review_state", reviewState);
        }
    }

    /**
     * Records each IntHolder value posted on EventBus, in order of arrival.
     */
    public static class Events {
        final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onEvent(IntHolder event) {
            values.add(event.getValue());
        }
    }

    /** Runs what is due and lets the layers' enter and exit animations finish. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void battery(int level, int status, int plugged) {
        // the charging bar's steps posted so far run first, as they would have on a phone
        TestDevice.idle();
        // Scale 100 makes the level read directly as a percent, and plugged 0 means the phone is
        // on battery.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Delivers the broadcast and runs what the fragment posts in reply before the test reads
        // the views.
        TestDevice.idle();
    }
}
