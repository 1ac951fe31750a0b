/*
 * Checks that the splash screen re-reads BFYConfig's settings: money is rewritten from 2 to 6 in
 * bfy_settings.json, and after tapping through the splash the new value is expected.
 */
package com.belbelor.e8d.yzp5;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void splashRefreshPicksUpChangedSettingsFile() throws Exception {
        Path file = Paths.get(BFYConfig.class.getResource("/bfy_settings.json").toURI());
        String settings = new String(Files.readAllBytes(file), UTF_8);
        assertEquals("2", BFYConfig.getOtherParamsForKey("money", "2"));
        // The resource is edited on disk; the finally block writes the original back and reloads
        // it, otherwise later tests would read 6.
        Files.write(file, settings.replace("\"money\": \"2\"", "\"money\": \"6\"").getBytes(UTF_8));
        try {
            TestDevice.setUp();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestDevice.idle();
            splash.findViewById(R.id.tvKnow).performClick();
            TestDevice.idle();
            assertEquals("6", BFYConfig.getOtherParamsForKey("money", "2"));
        } finally {
            Files.write(file, settings.getBytes(UTF_8));
            BFYConfig.readSettings();
        }
    }
}
