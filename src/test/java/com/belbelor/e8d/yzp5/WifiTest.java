/*
 * Tests the Wi-Fi tools reached from the main screen's third tab: speed test, safety check, online
 * devices and swipe-to-close. Each test starts a SpeedTestServer on port 0, reads the real port
 * back, and points the app at it through the speedtest.server and wifi.probe system properties.
 * Stopping the server gives the dead-host and no-internet cases. setNetwork fakes the connected
 * Wi-Fi and its scan list, clickTool and started follow the intent a click starts, and waitFor
 * polls in real time because measurements run on other threads.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.util.WiFiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import local.speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private SpeedTestServer server;
    /**
     * Kept so that one test can pause, stop and destroy the main screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp();
        // The Wi-Fi helper is an app-wide singleton; each test has a new application.
        WiFiManager.instance = null;
        server = new SpeedTestServer(0);
        // Both properties are set before the activity is built and cleared in tearDown, so they do
        // not carry over into other test classes.
        System.setProperty("speedtest.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("wifi.probe", "http://127.0.0.1:" + server.getPort() + "/ping");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestDevice.idle();
        // The tool cards sit on the third tab, so it is opened before every test.
        main.tabBar.getChildAt(2).performClick();
        TestDevice.idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("speedtest.server");
        System.clearProperty("wifi.probe");
    }

    @Test
    public void speedTestAfterRewardMeasuresLocalServerThenStopsAndRestarts() throws Exception {
        setNetwork("Home", "[WPA2-PSK-CCMP][ESS]");
        // Without vip_time the speed test waits 2 s before it opens, so 3 s of looper time covers
        // that wait.
        SpeedTestActivity speed = clickTool(R.id.csl_wifi_speed, Duration.ofSeconds(3), SpeedTestActivity.class);
        assertEquals("Home", text(speed.tv_wifi_name));
        // Allows up to 20 s of real time for the latency, download and upload runs against the
        // local server.
        waitFor(() -> text(speed.tv_wifi_speeding).equals(speed.getString(R.string.complete_testing)), 20000);

        assertTrue(figure(speed.tv_network_latency, "ms") > 0);
        assertTrue(figure(speed.tv_download_speed, "MB/s") > 0);
        assertTrue(figure(speed.tv_upload_speed, "MB/s") > 0);
        assertTrue(text(speed.tv_check_network).startsWith("相当于"));
        // The bandwidth text starts with a 3-character prefix, which figure skips before parsing
        // the number ahead of the unit.
        assertTrue(figure(speed.tv_check_network, "M带宽", 3) > 0);

        // After completion, the first click starts a new run: the button shows stop_testing and
        // the zoom is visible. The second click halts it: the status reads on_hold, the button
        // shows restart_testing and speedThread is null.
        speed.tv_stop_speed.performClick();
        TestDevice.idle();
        assertEquals(speed.getString(R.string.stop_testing), text(speed.tv_stop_speed));
        assertEquals(View.VISIBLE, speed.circularzoom.getVisibility());
        speed.tv_stop_speed.performClick();
        TestDevice.idle();
        assertEquals(speed.getString(R.string.on_hold), text(speed.tv_wifi_speeding));
        assertEquals(speed.getString(R.string.restart_testing), text(speed.tv_stop_speed));
        assertEquals(null, speed.speedThread);
    }

    @Test
    public void speedTestAgainstDeadHostShowsNoFigures() {
        server.stop();
        // A vip_time of now lets the screen open at once, so clickTool waits zero.
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
        SpeedTestActivity speed = clickTool(R.id.csl_wifi_speed, Duration.ZERO, SpeedTestActivity.class);
        waitFor(() -> text(speed.tv_wifi_speeding).equals(speed.getString(R.string.complete_testing)), 20000);

        assertEquals(View.VISIBLE, speed.circularzoom.getVisibility());
        assertEquals(View.VISIBLE, speed.circular_yellow.getVisibility());
        // With no server, the upload reads 0MB/s and the bandwidth reads 0.0.
        assertEquals("0MB/s", text(speed.tv_upload_speed));
        assertEquals("相当于0.0M带宽", text(speed.tv_check_network));
    }

    @Test
    public void dialsShowAValueSetWhileTheyAnimate() {
        // Frames follow the looper's clock, so the dials' one-second animation is still running.
        ShadowChoreographer.setPaused(true);
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        speed.tv_stop_speed.performClick();
        // Starts a 900 animation on both dials, then sets 500 without animation 300 ms in. After 2
        // s more, the dials must still hold 500.
        speed.dashboard_upload.setCreditValueWithAnim(900);
        speed.mDashboardView.setCreditValueWithAnim(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        speed.dashboard_upload.setCreditValue(500);
        speed.mDashboardView.setCreditValue(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(500, speed.dashboard_upload.getCreditValue());
        assertEquals(500, speed.mDashboardView.getCreditValue());
    }

    @Test
    public void safetyCheckRatesOpenNetworkRiskyAndProtectedSafe() throws Exception {
        // A capability string of only [ESS] rates the secret check as danger, while the WPA2
        // network below rates as safe.
        setNetwork("Cafe", "[ESS]");
        WifiSafeNoticeActivity notice = clickTool(R.id.csl_wifi_safe, Duration.ZERO, WifiSafeNoticeActivity.class);
        // Without vip_time, the notice screen opens first, and its button leads on to the check
        // within 5 s of looper time.
        notice.findViewById(R.id.rtl_detect_immediately).performClick();
        SafetyCheckActivity open = runCheck(started(notice, SafetyCheckActivity.class, Duration.ofSeconds(5)));
        assertEquals("Cafe", text(open.tv_wifi_name));
        assertEquals(open.getString(R.string.check_danger), text(open.tv_safe_secret));
        assertEquals(open.getString(R.string.check_safe), text(open.tv_safe_monitor));
        assertEquals(open.getString(R.string.check_safe), text(open.tv_safe_ssl));
        assertEquals(open.getString(R.string.risk), text(open.tv_top_result));

        open.findViewById(R.id.csl_connect_state).performClick();
        OnlineDeviceActivity devices = started(open, OnlineDeviceActivity.class, Duration.ZERO);
        // The device list holds only the address that setNetwork gave the connection.
        assertEquals(Arrays.asList("192.168.1.23"), devices.deviceList);

        setNetwork("Home", "[WPA2-PSK-CCMP][ESS]");
        // With vip_time set, the card opens the check directly and skips the notice.
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
        SafetyCheckActivity safe = runCheck(clickTool(R.id.csl_wifi_safe, Duration.ZERO, SafetyCheckActivity.class));
        assertEquals("Home", text(safe.tv_wifi_name));
        assertEquals(safe.getString(R.string.check_safe), text(safe.tv_safe_secret));
        assertEquals(safe.getString(R.string.check_safe), text(safe.tv_safe_fishing));
        assertEquals(safe.getString(R.string.safe_wifi), text(safe.tv_top_result));
    }

    @Test
    public void leavingDuringTheTwoSecondWaitsOfTheToolTabIsQuiet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is active, so the connectivity broadcast below starts the 2 s
        // refresh.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the speed test's tip dialog and the Wi-Fi refresh after a connect each wait 2 s
        main.toolFragment.getView().findViewById(R.id.csl_wifi_speed).performClick();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestDevice.idle();
        // Destroys the main screen while both 2 s waits are pending. After 3 s of looper time, no
        // screen may have been started.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void safetyCheckWithoutInternetCompletesAndRatesTheNetworkRisky() throws Exception {
        // With the server stopped, the internet probe fails: the fishing check reads danger, SSL
        // reads safe and the overall result is risk.
        server.stop();
        setNetwork("Home", "[WPA2-PSK-CCMP][ESS]");
        PreferenceUtil.put("vip_time", System.currentTimeMillis());
        SafetyCheckActivity check = runCheck(clickTool(R.id.csl_wifi_safe, Duration.ZERO, SafetyCheckActivity.class));
        assertEquals(check.getString(R.string.check_danger), text(check.tv_safe_fishing));
        assertEquals(check.getString(R.string.check_safe), text(check.tv_safe_ssl));
        assertEquals(check.getString(R.string.risk), text(check.tv_top_result));
    }

    @Test
    public void swipeFromLeftEdgeClosesSpeedTestButNotAnimScreen() {
        SpeedTestActivity speed = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // A swipe from the left edge finishes the speed test with result code 102, while
        // AnimActivity stays open.
        swipe(speed);
        assertTrue(speed.isFinishing());
        assertEquals(102, shadowOf(speed).getResultCode());
        AnimActivity anim = Robolectric.buildActivity(AnimActivity.class).setup().get();
        swipe(anim);
        assertFalse(anim.isFinishing());
    }

    private static void swipe(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down, move and up, 50 ms apart at y 300, starting at x 2 and moving by a third of
            // the width each step. For a width of 1080 that gives x 2, 362 and 722.
            decor.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 2 + i * decor.getWidth() / 3f, 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private SafetyCheckActivity runCheck(SafetyCheckActivity check) {
        // 5 s of looper time for the check's timed steps, then a real-time wait for the probe
        // thread, then 4 s more for the remaining steps and the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the internet probe runs on its own thread
        waitFor(() -> check.ll_safe_fishing.getVisibility() == View.VISIBLE, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return check;
    }

    private void setNetwork(String ssid, String capabilities) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        // The scan list puts an open neighbour first, ahead of the connected network with the
        // given capabilities.
        ScanResult other = new ScanResult();
        other.SSID = "Neighbour";
        other.capabilities = "[ESS]";
        ScanResult own = new ScanResult();
        own.SSID = ssid;
        own.capabilities = capabilities;
        shadowOf(wifi).setScanResults(Arrays.asList(other, own));
    }

    private <T extends Activity> T clickTool(int id, Duration wait, Class<T> next) {
        main.toolFragment.getView().findViewById(id).performClick();
        return started(main, next, wait);
    }

    private <T extends Activity> T started(Activity from, Class<T> next, Duration wait) {
        // Moves the looper clock forward by wait, then runs what is due. The next started intent
        // must be for the expected screen, which is then built from that intent.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        TestDevice.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Idles the looper every 50 ms of real time so that results from worker threads are
        // applied, until the condition holds or the deadline passes.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            TestDevice.idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        // One last idle before the assert, so a result posted in the final sleep still counts.
        TestDevice.idle();
        assertTrue(done.getAsBoolean());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static double figure(TextView view, String unit) {
        return figure(view, unit, 0);
    }

    private static double figure(TextView view, String unit, int from) {
        String text = text(view);
        // Drops the first from characters and the unit suffix, then parses what remains. For
        // example, "12.5MB/s" with unit "MB/s" gives 12.5.
        return Double.parseDouble(text.substring(from, text.length() - unit.length()));
    }
}
