package lib.common.util.app;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's name, version and vendor SDK key, as the SDK set-up in MyApplication needs them.
 */
public class AppInfo {

    public static String getAppName() {
        return AppUtils.getAppName();
    }

    /**
     * The key the vendor issued for this app; like the app id and secret in MyApplication it is
     * not part of the sources.
     */
    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }
}
