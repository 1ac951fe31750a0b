package app.reward2;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文 件 名: DeviceInfo
 * 描    述: 系统设置的读写与设备信息. Writing Settings.System needs the WRITE_SETTINGS grant
 * (Settings.System.canWrite), which the callers check first. Methods without a Context use the
 * application.
 */
public class DeviceInfo {

    // ---------------- 系统设置 ----------------

    /**
     * Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL (0) or _AUTOMATIC (1).
     */
    public static void setBrightnessMode(Context context, int mode) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    public static void setBrightness(Context context, int brightness) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
    }

    /**
     * 休眠时间, in seconds.
     */
    public static void setSleepTimeout(Context context, int seconds) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, seconds * 1000);
    }

    /**
     * 休眠时间, in milliseconds.
     */
    public static int getScreenOffTimeout(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
    }

    /**
     * 自动旋转: 1 on, 0 off.
     */
    public static void setOrientationMode(Context context, int mode) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, mode);
    }

    /**
     * 触摸提示音: 1 on, 0 off.
     */
    public static void setTouchSound(Context context, int enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, enabled);
    }

    public static int getTouchSound(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
    }

    /**
     * 触摸振动: 1 on, 0 off.
     */
    public static void setTouchVibrate(Context context, int enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled);
    }

    public static int getTouchVibrate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
    }

    /**
     * 勿扰模式: on lets only priority interruptions through. Android lets an app change it only
     * once the user has granted it do-not-disturb access, so without that grant nothing changes.
     */
    public static void setDoNotDisturb(Context context, boolean on) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager.isNotificationPolicyAccessGranted()) {
            notificationManager.setInterruptionFilter(on ? NotificationManager.INTERRUPTION_FILTER_PRIORITY
                    : NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }

    public static boolean isRingerNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * A device without Bluetooth has no adapter: it counts as off and is left alone.
     */
    public static void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }

    public static void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    public static boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---------------- 内存 (RAM), in bytes ----------------

    public static long getTotalMemory() {
        return readMemoryInfo(Utils.getApp()).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    public static long getUsedRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = readMemoryInfo(context);
        return memoryInfo.totalMem - memoryInfo.availMem;
    }

    public static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Total RAM in whole GB, rounded up: the size the phone is sold with.
     */
    public static int getMemoryCapacity(Context context) {
        return (int) ((readMemoryInfo(context).totalMem + 1024L * 1024L * 1024L - 1) / (1024L * 1024L * 1024L));
    }

    /**
     * Free RAM in whole GB.
     */
    public static int getRemainingMemory(Context context) {
        return (int) (getAvailableMemory(context) / (1024L * 1024L * 1024L));
    }

    // ---------------- 存储 (internal storage) ----------------

    public static String getFreeStorage(Context context) {
        return Formatter.formatFileSize(context, new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
    }

    public static String getTotalStorage(Context context) {
        return Formatter.formatFileSize(context, new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    // ---------------- 网络 ----------------

    public static NetworkUtils.NetworkType getNetworkType() {
        return NetworkUtils.getNetworkType();
    }

    /**
     * The device's IPv4 address on any network, "" when it has none.
     */
    public static String getIpAddress() {
        return NetworkUtils.getIPAddress(true);
    }

    /**
     * The Wi-Fi network's subnet mask from DHCP, "" when there is none.
     */
    public static String getSubnetMask() {
        WifiManager wifiManager = (WifiManager) Utils.getApp().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null || dhcpInfo.netmask == 0) {
            return "";
        }
        int netmask = dhcpInfo.netmask;
        // DhcpInfo holds the address with its first byte lowest.
        return (netmask & 0xFF) + "." + (netmask >> 8 & 0xFF) + "." + (netmask >> 16 & 0xFF) + "." + (netmask >> 24 & 0xFF);
    }

    // ---------------- 硬件与系统 ----------------

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The "Hardware" (ARM) or "model name" (x86) line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuModel() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * Screen diagonal in inches, to one decimal place.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.round(Math.sqrt(width * width + height * height) * 10) / 10.0;
    }

    /**
     * Full screen size in pixels, width x height.
     */
    public static String getScreenResolution() {
        return ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight();
    }
}
