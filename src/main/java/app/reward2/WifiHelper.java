/*
 * Wraps WifiManager and ConnectivityManager to read the current connection, the scan results and
 * their security type, and to check whether Wi-Fi is on or connected. Both managers are static
 * fields set by the constructor, so every instance shares the ones from the most recently
 * constructed helper. Before any construction, the methods that check for null return null or
 * false.
 */
package app.reward2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文 件 名: WifiHelper
 * 描    述: wifi 管理器
 */
public class WifiHelper {
    public static WifiManager wifiManager;
    public static ConnectivityManager connectivityManager;

    public WifiHelper(Context context) {
        // WifiManager comes from the application context, and ConnectivityManager from the given
        // context.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * 获取当前连接的 wifi 信息
     */
    public WifiInfo getConnectionInfo() {
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    /**
     * 获取wifi列表
     */
    public List<ScanResult> getScanResults() {
        // Any exception from the scan is swallowed and null is returned, the same result as having
        // no manager.
        try {
            if (wifiManager != null) {
                return wifiManager.getScanResults();
            }
        } catch (Exception throwable) {
        }
        return null;
    }

    /**
     * 获取当前 wifi 列别去重
     */
    public ArrayList<ScanResult> dedupeScanResults(List<ScanResult> originalList) {
        // Keeps one entry per SSID, the one with the higher signal on a 100-step scale. For
        // example, two "Home" results at -70 and -50 dBm leave the -50 one. Empty SSIDs are
        // dropped and ties keep the first entry seen. Output order follows the HashMap, not the
        // input.
        Map<String, ScanResult> map = new HashMap<>();
        for (ScanResult scanResult : originalList) {
            String ssid = scanResult.SSID;
            if (TextUtils.isEmpty(ssid)) continue;
            ScanResult existingResult = map.get(ssid);
            if (existingResult == null) {
                map.put(ssid, scanResult);
                continue;
            }
            if (WifiManager.calculateSignalLevel(existingResult.level, 100) < WifiManager.calculateSignalLevel(scanResult.level, 100)) {
                map.put(ssid, scanResult);
            }
        }
        ArrayList<ScanResult> result = new ArrayList<>();
        for (Map.Entry<String, ScanResult> entry : map.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }


    /**
     * 根据 ScanResult 里面的 capabilities 关键字来判断该wifi热点是使用哪种安全协议
     *
     * @return 安全协议名称 "None", "WEP", "WPA", "WPA/WPA2"
     */
    public String getSecurityType(@NonNull ScanResult result) {
        String capabilities = result.capabilities;

        String type = "None";
        // WPA2 strings also contain "WPA", so the WPA2 test sits inside this branch:
        // "[WPA2-PSK-CCMP]" gives "WPA/WPA2" and "[WPA-PSK-TKIP]" gives "WPA". WEP is checked only
        // when no WPA is present.
        if (capabilities.contains("WPA")) {
            if (capabilities.contains("WPA2")) {
                type = "WPA/WPA2";
            } else {
                type = "WPA";
            }
        } else if (capabilities.contains("WEP")) {
            type = "WEP";
        }
        return type;
    }


    /**
     * 判断设备是否连接上WIFI
     */

    public boolean isWifiConnected() {
        boolean isWifiConnect = false;
        if (connectivityManager != null) {
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            // True only for an active, connected network of type TYPE_WIFI, so a connected mobile
            // network gives false.
            if (activeInfo != null && activeInfo.isConnected() && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isWifiConnect = true;
            }
        }
        return isWifiConnect;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }


}
