// Stand-in for the vendor SDK's BFYConfig: holds the app it was set up with and serves the
// "remote settings" from the class-path file bfy_settings.json (in stubs/) instead of a server,
// read when the class loads and again on each BFYRequest.getParams.
// The token ${files} in a setting is replaced by the system property bfy.files (default: the
// folder "stubs" under the working directory), so image and page addresses are files on this
// machine.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BFYConfig {

    private static final Map<String, String> settings = new HashMap<>();

    static {
        if (!readSettings()) {
            throw new IllegalStateException("bfy_settings.json");
        }
    }

    private static Application app;

    private static String appVersionCode;

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String appKey, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        init(appName, appKey, appId, appSecret, versionName, versionCode, channel, "", application);
    }

    public static void init(String appName, String appKey, String appId, String appSecret,
                            String versionName, String versionCode, String channel, String oaid,
                            Application application) {
        app = application;
        appVersionCode = versionCode;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = settings.get(key);
        return value == null ? defaultValue : value;
    }

    public static String getAdServer() {
        return settings.get("ad_server");
    }

    public static String getUpdateVersion() {
        return settings.get("update_version");
    }

    /**
     * The version code given to init; before init, the one in the settings file.
     */
    public static String getAppVersionCode() {
        return appVersionCode != null ? appVersionCode : settings.get("app_version_code");
    }

    public static String getLastUpdateTime() {
        return settings.get("last_update_time");
    }

    /**
     * Reads the settings file again; on a missing or broken file keeps the settings held and
     * answers false.
     */
    public static boolean readSettings() {
        String files = System.getProperty("bfy.files", new File("stubs").getAbsolutePath());
        Map<String, String> map = new HashMap<>();
        try (InputStream in = BFYConfig.class.getResourceAsStream("/bfy_settings.json")) {
            if (in == null) {
                return false;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested objects (the wallpaper lists) are handed out as JSON text, as a server
                // would send them.
                map.put(key, json.get(key).toString().replace("${files}", files));
            }
        } catch (IOException | JSONException e) {
            return false;
        }
        settings.clear();
        settings.putAll(map);
        return true;
    }
}
