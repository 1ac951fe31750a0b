/*
 * Walks from the home tab's settings icon to SettingActivity and on to AboutActivity, checking the
 * notification-bar switch against the write-settings permission, the update check and the hidden
 * version line. openSettings and openAbout build each screen from the intent the previous one
 * recorded. The permission is an app-op set on the shadow AppOpsManager, and postedNotifications
 * counts what the shadow NotificationManager holds.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity main;
    private Intent settingsIntent;
    private SettingActivity settings;
    private AboutActivity about;

    /**
     * Lets ButterKnife's click debouncing (static) re-enable clicks, and finishes the screens a
     * test opened: the settings icons skip opening a screen that is still on top.
     */
    @After
    public void finishScreens() {
        TestDevice.idle();
        if (settings != null) settings.finish();
        if (about != null) about.finish();
    }

    /** Opens the settings screen the way the home tab does: its settings icon, for result. */
    private void openSettings() {
        TestDevice.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestDevice.idle();
        main.homeFragment.getView().findViewById(R.id.ivSetting).performClick();
        settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        TestDevice.idle();
    }

    private void openAbout() {
        openSettings();
        settings.findViewById(R.id.flUpdate).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        TestDevice.idle();
    }

    /** Writing system settings is an app-op that the user allows on the system's settings screen. */
    private static void allowWriteSettings(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static int postedNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void switchWithoutPermissionAsksThenTurnsOnOnReturn() {
        allowWriteSettings(false);
        openSettings();
        settings.barSwitch.performClick();
        // Without the permission, the click leaves the switch off and shows a dialog instead.
        assertFalse(settings.barSwitch.isChecked());

        settings.findViewById(R.id.btn_know).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        // The system screen is started for result with request code 8, and no notification is
        // posted yet.
        assertEquals(8, request.requestCode);
        assertEquals(0, postedNotifications());

        allowWriteSettings(true);
        // Even with RESULT_CANCELED the switch turns on, the preference is saved and one
        // notification is posted, because the permission is granted by then.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(settings.barSwitch.isChecked());
        assertTrue(SPUtils.getInstance().getBoolean("openBar"));
        assertEquals(1, postedNotifications());
    }

    @Test
    public void switchWithPermissionSavesAndShowsOrCancelsNotification() {
        allowWriteSettings(true);
        openSettings();
        assertEquals(0, postedNotifications());

        // With the permission, each click toggles openBar and posts or cancels the single
        // notification.
        settings.barSwitch.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("openBar"));
        assertEquals(1, postedNotifications());

        settings.barSwitch.performClick();
        assertFalse(SPUtils.getInstance().getBoolean("openBar"));
        assertEquals(0, postedNotifications());
    }

    @Test
    public void updateCheckOnLatestVersionToasts() {
        openAbout();
        about.findViewById(R.id.rl_about_update).performClick();
        TestDevice.idle();
        // On the latest version the check only shows a toast and starts no screen.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void sixQuickTapsShowVersionLine() {
        openAbout();
        View all = about.findViewById(R.id.cl_all);
        // Five taps, each followed by an idle, leave the version line hidden; the sixth tap shows
        // it.
        for (int i = 0; i < 5; i++) {
            all.performClick();
            TestDevice.idle();
        }
        assertEquals(View.GONE, about.tv_about_version.getVisibility());
        all.performClick();
        assertEquals(View.VISIBLE, about.tv_about_version.getVisibility());
        assertEquals("Version 1.0 / 2.9.1/v3.0.15", about.tv_about_version.getText().toString());
    }
}
