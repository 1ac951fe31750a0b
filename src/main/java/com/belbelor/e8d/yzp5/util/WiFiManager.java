package com.belbelor.e8d.yzp5.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.common.base.core.tools.OnWifiChangeListener;
import app.reward2.WifiHelper;

/**
 * The app-wide WifiHelper. It also turns Wi-Fi on, rescans, and tells one listener whenever
 * connectivity changes, with whether Wi-Fi is now connected.
 */
public class WiFiManager extends WifiHelper {
    public static WiFiManager instance;

    public OnWifiChangeListener listener;

    public static synchronized WiFiManager getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiManager(context.getApplicationContext());
        }
        return instance;
    }

    public WiFiManager(Context context) {
        super(context);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener != null) {
                    listener.onWifiChanged(isWifiConnected());
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setListener(OnWifiChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new Wi-Fi scan; getScanResults returns its results once it completes.
     */
    public void refresh() {
        wifiManager.startScan();
    }

    /**
     * Android 10 and later refuse this for apps, and Wi-Fi stays off.
     */
    public void openWifi() {
        wifiManager.setWifiEnabled(true);
    }
}
