/*
 * Holds storage paths and shared static values. appDir and the paths built on it read the external
 * storage directory with no mount check. storageRoot falls back to "/mnt/sdcard" when the state is
 * not mounted, and picRoot builds on storageRoot. The path constants are computed once, when the
 * class is first loaded.
 */
package app.reward2;

import android.graphics.Color;
import android.os.Environment;

import java.io.File;

/**
 * Description: 本地保存地址以及环境的配置
 **/
public class AppStorage {
    public final static String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "expresscarpooling";
    private final static String netCacheDir = appDir + File.separator + "net_cache";
    private final static String imgCacheDir = appDir + File.separator + "image";
    private final static String serviceDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/service";

    private final static String updateApkDir = appDir + File.separator + "update" + File.separator + "apk";
    public static final String storageRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    private static final String picRoot = storageRoot + "/Pictures/";
    public static boolean ready = true;
    private static int greyDefault = Color.argb(0xFF, 0xC8, 0xC8, 0xC8);

    public static byte[] cachedBytes = null;
}
