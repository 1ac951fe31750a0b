package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;

/**
 * Gives the Robolectric device what a phone has and the screens read: memory figures, a Wi-Fi
 * scan list (empty, as a phone answers, where Robolectric answers null), and a helper to run the
 * main looper's pending work.
 */
public final class TestDevice {
    public static final long GB = 1024L * 1024L * 1024L;

    private TestDevice() {
    }

    public static void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 8 * GB;
        memoryInfo.availMem = 3 * GB;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
        // ButterKnife blocks clicks until a posted task re-enables them; a test that ends right
        // after a click drops that task with the looper, and later tests' clicks would do nothing.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
