/*
 * Drives the launch path with Robolectric: the splash screen's two buttons, then the main screen's
 * tabs and back handling. Each test calls TestDevice.setUp first, and idles the main looper after
 * each click so that posted work runs before the assertions.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingOpensMainScreenWithThreeTabs() {
        TestDevice.setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the tasks the splash screen posted while it was created, so its buttons respond to
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.tvKnow).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash, started after agreeing, opens the main screen with no click, so the
        // agreement holds across launches.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestDevice.idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.fragments.size());
        assertTrue(main.homeFragment.isVisible());
        // Child 2 of the tab bar is the third tab, which shows toolFragment and hides
        // homeFragment.
        main.tabBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.toolFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());

        // The first back press keeps the activity open, and only the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingAgreementAndPrivacyLeaves() {
        TestDevice.setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestDevice.idle();
        splash.findViewById(R.id.tvRefuse).performClick();
        TestDevice.idle();
        // The first refusal keeps the splash open, and a second one closes it without starting any
        // screen.
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.tvRefuse).performClick();
        TestDevice.idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
