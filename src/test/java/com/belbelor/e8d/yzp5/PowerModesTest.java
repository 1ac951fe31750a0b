/*
 * Exercises the power modes: the preset rows of the tips tab and PowerModeActivity, the custom
 * mode editor, the notification's buttons, and one-tap saving from the home tab. Each test starts
 * from a fresh MainActivity built in startMain. A save starts PowerSuccessActivity at once for a
 * VIP, or only after watchRewardAd has let the reward ad run. Setting up PowerSuccessActivity is
 * what writes the mode's values into Settings.System. Modes are identified by the powerMode
 * preference and the currentMode extra: 0 custom, 2 smart, 3 long, 4 sleep, with 1 stored after
 * startup.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.reward2.PowerProfileReader;

@RunWith(RobolectricTestRunner.class)
public class PowerModesTest {

    /**
     * Controller of the main screen, kept so returnToMain can pause and resume it.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * Resolver used to read back the values the modes write into Settings.System.
     */
    private ContentResolver settings;

    @Before
    public void startMain() {
        TestDevice.setUp();
        // Cleared before the main screen is built, so it starts with no stored mode, preset or
        // switch from an earlier test.
        SPUtils.getInstance().clear();
        settings = RuntimeEnvironment.getApplication().getContentResolver();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        TestDevice.idle();
    }

    /** Back on the main screen from the screens a test opened. */
    private void returnToMain() {
        // Pausing and resuming is what makes the tips tab show the newly stored mode in these
        // tests.
        mainScreen.pause().resume();
        TestDevice.idle();
    }

    private static int iconOf(ImageView view) {
        // Returns the resource id the drawable was inflated from, so a row's mark can be compared
        // with R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Writing system settings is an app-op the user allows on the system's settings screen. */
    private static void denyWriteSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // With the op errored, the app sees no permission to write system settings.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Runs what the last clicks posted; ButterKnife takes no click until its re-enabling ran. */
    @After
    public void settle() {
        TestDevice.idle();
    }

    private static void becomeVip() {
        // An unlock time of now falls inside the two-hour VIP window.
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
    }

    /** A click on the 省电秘籍 tab's row, and the screen it opens. */
    private <T extends Activity> T openFromTips(int row, Class<T> screen) {
        // Child 1 of the tab bar is the tips tab; child 0 is the home tab.
        main.tabBar.getChildAt(1).performClick();
        TestDevice.idle();
        main.powerSavingTipsFragment.getView().findViewById(row).performClick();
        // The row click only records an intent; the test builds the started screen itself from
        // that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestDevice.idle();
        return activity;
    }

    private static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The reward tip shows for 2 s, then the reward video stand-in plays and grants the reward. */
    private static void watchRewardAd() {
        // Two seconds of looper time cover the tip, and the idle that follows runs what the reward
        // callback posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestDevice.idle();
    }

    private int setting(String name) {
        // Returns -1 when the setting was never written, so an unapplied mode shows up as -1.
        return Settings.System.getInt(settings, name, -1);
    }

    @Test
    public void vipSavesPresetAndSuccessScreenAppliesIt() {
        becomeVip();
        CreateModeTwoActivity smart = openFromTips(R.id.lnSmartMode, CreateModeTwoActivity.class);
        // The smart preset opens at 50 % brightness.
        assertEquals(smart.getString(R.string.smart_mode), smart.tv_mode.getText().toString());
        assertEquals("50%", smart.tvBrightnessPercent.getText().toString());

        // As VIP, the save stores mode 2 and starts the success screen at once, with no reward ad.
        smart.findViewById(R.id.rtl_save).performClick();
        assertEquals("2", SPUtils.getInstance().getString("powerMode"));
        Intent success = nextStarted(smart, PowerSuccessActivity.class);
        assertEquals(2, success.getIntExtra("currentMode", -1));

        // Building the success screen applies the preset: 50 % of 255 is 127.5, stored as 127,
        // with manual brightness, a 30 s screen timeout, and sound effects and haptics off.
        PowerSuccessActivity done = Robolectric.buildActivity(PowerSuccessActivity.class, success).setup().get();
        assertEquals(done.getString(R.string.smart_mode),
                ((TextView) done.findViewById(R.id.tvModeName)).getText().toString());
        assertEquals(127, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, setting(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, setting(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        returnToMain();
        // Back on main, the smart row is marked and the reset row is no longer marked.
        assertEquals(R.mipmap.ic_selected, iconOf(main.powerSavingTipsFragment.ivSmartMode));
        assertEquals(R.mipmap.ic_not_select, iconOf(main.powerSavingTipsFragment.ivResetMode));
    }

    @Test
    public void powerModeScreenSavesTheTickedModeAfterTheRewardAd() {
        // Stored mode 3 makes the long-endurance row start ticked.
        SPUtils.getInstance().put("powerMode", "3");
        PowerModeActivity modes = Robolectric.buildActivity(PowerModeActivity.class).setup().get();
        assertEquals(R.mipmap.ic_selected, iconOf(modes.ivLongMode));
        // Tapping the smart row shows a tip dialog with the time it would add; ivDismiss closes it
        // before the next tap.
        modes.findViewById(R.id.lnSmartMode).performClick();
        TestDevice.idle();
        assertEquals("当前电量可以多用2.5小时", ((TextView) modes.findViewById(R.id.tv_tips)).getText().toString());
        modes.findViewById(R.id.ivDismiss).performClick();
        TestDevice.idle();

        // Ticking sleep moves the mark off the long row.
        modes.findViewById(R.id.ivSleepMode).performClick();
        TestDevice.idle();
        assertEquals(R.mipmap.ic_not_select, iconOf(modes.ivLongMode));
        modes.findViewById(R.id.tvSave).performClick();
        // Without VIP, nothing starts before the reward ad has played.
        assertNull(shadowOf(modes).getNextStartedActivity());
        watchRewardAd();
        Intent success = nextStarted(modes, PowerSuccessActivity.class);
        assertEquals(4, success.getIntExtra("currentMode", -1));
        Robolectric.buildActivity(PowerSuccessActivity.class, success).setup();
        // Sleep mode is stored as 4, and applying it sets brightness 12.
        assertEquals("4", SPUtils.getInstance().getString("powerMode"));
        assertEquals(12, setting(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void presetIsSavedOnlyAfterTheRewardAd() {
        CreateModeTwoActivity sleep = openFromTips(R.id.lnSleepMode, CreateModeTwoActivity.class);
        sleep.findViewById(R.id.rtl_save).performClick();
        // For a non-VIP, the stored mode stays at 1 until the reward ad lets the save through.
        assertEquals("1", SPUtils.getInstance().getString("powerMode"));
        assertNull(shadowOf(sleep).getNextStartedActivity());

        watchRewardAd();
        assertEquals("4", SPUtils.getInstance().getString("powerMode"));
        assertEquals(4, nextStarted(sleep, PowerSuccessActivity.class).getIntExtra("currentMode", -1));
    }

    @Test
    public void withoutWritePermissionTheDialogLeadsToTheSettingsScreen() {
        denyWriteSettings();
        CreateModeTwoActivity longMode = openFromTips(R.id.lnLongMode, CreateModeTwoActivity.class);
        // Saving without the permission shows a dialog instead; its open-permission button starts
        // the system's manage-write-settings screen, and the mode stays at 1.
        longMode.findViewById(R.id.rtl_save).performClick();
        longMode.findViewById(R.id.tvOpenPermission).performClick();
        Intent request = shadowOf(longMode).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.getAction());
        assertEquals("1", SPUtils.getInstance().getString("powerMode"));

        // the home tab's one-tap power saving asks through the other permission dialog
        main.tabBar.getChildAt(0).performClick();
        TestDevice.idle();
        main.homeFragment.getView().findViewById(R.id.tvFastPowerSaving).performClick();
        // btn_know belongs to the home tab's own permission dialog, which leads to the same system
        // screen.
        main.findViewById(R.id.btn_know).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void customModeIsSavedAsJsonByVipAndAfterTheRewardAd() {
        CreateModeActivity custom = openFromTips(R.id.lnCreateMode, CreateModeActivity.class);
        custom.findViewById(R.id.flSleepTime).performClick();
        TestDevice.idle();
        RecyclerView list = custom.findViewById(R.id.rvContent);
        // Measured and laid out by hand so that the list has child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The third row is one minute; the editor shows it and later saves it as 60000 ms.
        list.getChildAt(2).findViewById(R.id.tvSleepTime).performClick();
        assertEquals("1分钟", custom.tvSleepTime.getText().toString());
        // Bluetooth and touch vibration are switched on, while touch sound stays off and is saved
        // as 0.
        custom.bluetoothSwitch.performClick();
        custom.vibrateSwitch.performClick();

        custom.findViewById(R.id.rtl_save).performClick();
        // For a non-VIP, nothing is stored under createMode before the ad.
        assertEquals("", SPUtils.getInstance().getString("createMode"));
        watchRewardAd();
        PowerMode saved = new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class);
        assertEquals(60000, saved.dormant);
        assertTrue(saved.bluetoothOpen);
        assertEquals(1, saved.touchVibrate);
        assertEquals(0, saved.touchVoice);
        // A saved custom mode becomes mode 0.
        assertEquals("0", SPUtils.getInstance().getString("powerMode"));
        Intent success = nextStarted(custom, PowerSuccessActivity.class);
        assertEquals(0, success.getIntExtra("currentMode", -1));
        Robolectric.buildActivity(PowerSuccessActivity.class, success).setup();
        // Applying the custom mode writes the one-minute timeout and turns haptic feedback on.
        assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, setting(Settings.System.HAPTIC_FEEDBACK_ENABLED));

        // a VIP saves at once; back on the tab the custom row is marked
        becomeVip();
        // The editor reopens with the saved values; as VIP the save happens at once, and toggling
        // vibration again stores 0.
        CreateModeActivity again = Robolectric.buildActivity(CreateModeActivity.class).setup().get();
        assertEquals("1分钟", again.tvSleepTime.getText().toString());
        again.vibrateSwitch.performClick();
        again.findViewById(R.id.rtl_save).performClick();
        assertEquals(0, new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class).touchVibrate);
        returnToMain();
        assertEquals(R.mipmap.ic_selected, iconOf(main.powerSavingTipsFragment.ivCreateMode));
        assertEquals(R.mipmap.ic_not_select, iconOf(main.powerSavingTipsFragment.ivResetMode));
    }

    @Test
    public void sleepTimeListHighlightsOnlyThePickedRowWhileScrolling() {
        CreateModeActivity custom = openFromTips(R.id.lnCreateMode, CreateModeActivity.class);
        // Runs twice, so the second opening starts with a picked row and the highlight is checked
        // again after reopening.
        for (int open = 0; open < 2; open++) {
            custom.findViewById(R.id.flSleepTime).performClick();
            TestDevice.idle();
            RecyclerView list = custom.findViewById(R.id.rvContent);
            // a short screen shows two rows at a time
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 100);
            for (int step = 0; step < 16; step++) {
                // Eight steps of 40 px down, then eight back up, so rows are recycled in both
                // directions.
                list.scrollBy(0, step < 8 ? 40 : -40);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView row = list.getChildAt(i).findViewById(R.id.tvSleepTime);
                    // Only the row whose text equals the picked time may use color_ffffff_100;
                    // every other visible row must use color_b6bad3_100.
                    int color = row.getText().equals(custom.tvSleepTime.getText()) ? R.color.color_ffffff_100 : R.color.color_b6bad3_100;
                    assertEquals(row.getText().toString(), custom.getColor(color), row.getCurrentTextColor());
                }
            }
            // pick the first row, then open the list again
            list.getChildAt(0).findViewById(R.id.tvSleepTime).performClick();
            TestDevice.idle();
            assertEquals("15秒", custom.tvSleepTime.getText().toString());
        }
    }

    @Test
    public void notificationButtonAppliesItsModeOrOpensItsScreenOnce() throws Exception {
        // With openBar on, the app posts its notification when it starts, which creates the
        // buttons' PendingIntents.
        SPUtils.getInstance().put("openBar", true);
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown.tabBar.getChildAt(1).performClick();
        TestDevice.idle();
        // Clears what the first main screen started, so only the buttons' effects are seen.
        shadowOf(main).clearNextStartedActivities();

        // The sleep button, request code 4, applies mode 4 directly and re-marks the tips tab.
        button("notify_sleep", 4).send();
        TestDevice.idle();
        assertEquals("4", SPUtils.getInstance().getString("powerMode"));
        assertEquals(12, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.mipmap.ic_selected, iconOf(shown.powerSavingTipsFragment.ivSleepMode));

        // The custom button opens the editor instead, through the application context, and exactly
        // once.
        button("notify_create", 0).send();
        TestDevice.idle();
        assertEquals(CreateModeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The notification's button, as the app made it for view_notify. */
    private static PendingIntent button(String action, int requestCode) {
        // FLAG_NO_CREATE returns only a PendingIntent that already matches this action and request
        // code, so null would mean the app never made that button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class).setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), requestCode, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(pendingIntent);
        return pendingIntent;
    }

    @Test
    public void oneTapPowerSavingShowsTheTimeGained() throws Exception {
        becomeVip();
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 255);
        // Robolectric's power profile has a capacity but no screen power: give the phone one.
        PowerProfileReader.readBatteryCapacity(RuntimeEnvironment.getApplication());
        Map<String, Double> profile = ReflectionHelpers.getStaticField(com.android.internal.os.PowerProfile.class, "sPowerItemMap");
        Map<String, Double> saved = new HashMap<>(profile);
        profile.put("battery.capacity", 3000.0);
        profile.put("screen.on", 100.0);
        profile.put("screen.full", 300.0);
        try {
            // 50 % of 3000 is 1500 mAh, the figure both estimates use.
            battery(50);
            main.homeFragment.getView().findViewById(R.id.tvFastPowerSaving).performClick();
            Intent intent = nextStarted(main, PowerSaveActivity.class);

            // the steps run on a worker thread, 20 ms apart, and post to the main looper
            PowerSaveActivity save = Robolectric.buildActivity(PowerSaveActivity.class, intent).setup().get();
            // Polls for up to 300 rounds of 50 ms, 15 s in all, letting the worker's posted steps
            // run until the result panel shows.
            for (int i = 0; i < 300 && save.clResult.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                TestDevice.idle();
            }
            assertEquals(View.VISIBLE, save.clResult.getVisibility());
            // One-tap saving writes brightness 76, a 15 s timeout and rotation off, and stores
            // mode 3.
            assertEquals(76, setting(Settings.System.SCREEN_BRIGHTNESS));
            assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
            assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
            assertEquals("3", SPUtils.getInstance().getString("powerMode"));
            // 1500 mAh left: 7 h 30 min at full brightness before, 11 h 33 min at 76 of 255 after
            battery(50);
            // Before the change, 100 + 100 an hour gives 450 minutes; after it, 100 + 100 × 76/255
            // ≈ 129.8 an hour gives 693 minutes; 693 − 450 = 243 minutes, shown as 4 hours 3
            // minutes.
            assertEquals("可延长使用4小时3分钟", save.tvIncreaseTime.getText().toString());
        } finally {
            profile.clear();
            profile.putAll(saved);
        }
    }

    private static void battery(int level) {
        // Sends discharging with no plugged extra; scale 100 makes the level a percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        TestDevice.idle();
    }
}
