package com.belbelor.e8d.yzp5.util;

import com.blankj.utilcode.util.Utils;

/**
 * The app's icon and the channel its ad SDK is set up with.
 */
public class AppResources {

    /**
     * The application icon from the manifest.
     */
    public static int getAppIcon() {
        return Utils.getApp().getApplicationInfo().icon;
    }

    /**
     * The distribution channel, the same one BFYConfig.init is given.
     */
    public static String getChannel() {
        return "baidu";
    }
}
