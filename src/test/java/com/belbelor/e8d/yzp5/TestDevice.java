package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/**
 * Gives the Robolectric device what a phone has and the screens read: memory figures, and a
 * helper to run the main looper's pending work.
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
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
