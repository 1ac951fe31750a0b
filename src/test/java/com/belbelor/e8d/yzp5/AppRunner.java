/*
 * Drives the app end to end in one test. run starts the splash, builds MainActivity from the
 * intent the splash started, then builds the optional screen from an intent it assembles itself.
 * show gives each screen time to settle, renders its window into a PNG and prints its texts.
 * TestDevice.setUp must come before the first activity is built.
 */
package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app (README): Robolectric runs it from SplashActivity as a new
 * user would (agreement accepted, splash ad skipped) to MainActivity, then opens the activity named
 * by -Dscreen (with -Dextras=key=value,... as int, boolean or string extras). For each screen it
 * writes target/screens/NAME.png and prints the texts that show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        TestDevice.setUp();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // Clicking tvKnow accepts the agreement; the idle lets the start it triggers take place,
        // so getNextStartedActivity holds the intent for MainActivity, extras included.
        splash.findViewById(R.id.tvKnow).performClick();
        TestDevice.idle();
        Activity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        show(main);

        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            return;
        }
        // A name with no dot is taken as a class in the app package. For example,
        // screen=SpeedTestActivity becomes com.belbelor.e8d.yzp5.SpeedTestActivity.
        Class<?> type = Class.forName(screen.contains(".") ? screen : "com.belbelor.e8d.yzp5." + screen);
        Intent intent = new Intent(main, type);
        // Entries with no '=' (including the single empty entry of an unset property) split into
        // fewer than two parts and are skipped. The limit 2 keeps later '=' in the value, so a=b=c
        // gives key a and value b=c.
        for (String extra : System.getProperty("extras", "").split(",")) {
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) {
                continue;
            }
            // Values are typed by shape: -12 becomes an int, true a boolean, and anything else,
            // such as 1.5, a string.
            if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        show(activity);
    }

    public static void show(Activity activity) throws Exception {
        // A user waits: ten seconds of the main looper's clock, while the screen's threads run.
        for (int i = 0; i < 100; i++) {
            // Each step moves the looper's fake clock 100 ms, and the real 30 ms sleep lets worker
            // threads post back; the loop takes about three seconds of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named by the activity's simple name, so showing the same screen twice
        // overwrites its PNG.
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " -> " + file);
        printTexts(root);
    }

    public static void printTexts(View view) {
        // Hidden subtrees are skipped whole, since isShown is false when any ancestor is not
        // visible; empty TextViews print nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
