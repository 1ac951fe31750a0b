package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;
import com.belbelor.e8d.yzp5.wallpaper.fragment.WallpaperItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /** Runs the main looper until the condition holds (work on other threads posts back here). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void galleryShowsTheSettingsLists() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        TestDevice.setUp();
        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        WallpaperItemFragment hot = (WallpaperItemFragment) main.fragments.get(0);
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10); }
        System.out.println("DBG adapter=" + hot.adapter + " list=" + hot.wallList.size() + " all=" + org.litepal.LitePal.findAll(WallData.class).size() + " flags " + hot.flagC + hot.flagD + " added " + hot.isAdded());
        await(() -> hot.adapter != null && hot.adapter.getItemCount() == 12);
        System.out.println("tabs " + main.recyclerview_tab.getAdapter().getItemCount());
        for (WallData d : hot.adapter.items) System.out.println(d.getClasses() + " " + d.getName() + " " + d.isVip() + " " + d.getUrl());
    }
}
