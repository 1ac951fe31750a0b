/*
 * Shows a list of device IP addresses in a RecyclerView. On Android Q and later the list holds
 * only this device's own Wi-Fi address. On earlier versions it holds each ARP table row whose flag
 * is 0x2. The list is filled before the adapter is built from it.
 */
package com.belbelor.e8d.yzp5;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.util.WiFiManager;

import app.common.base.core.adapter.OnlineDeviceAdapter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OnlineDeviceActivity extends BaseActivity {
    @BindView(R.id.rc_online_devices)
    public RecyclerView rc_online_devices;
    public WiFiManager wiFiManager;
    public OnlineDeviceAdapter deviceAdapter;
    public List<String> deviceList = new ArrayList<>();
    public int connectedCount = 0;

    // Reads the ARP table and collects the addresses of entries flagged as complete (0x2)
    public final int countConnectedDevices() {
        // Clearing first makes a second call replace the list rather than add to it, which the
        // retry in initViews relies on.
        this.deviceList.clear();
        BufferedReader br = null;
        int count = 0;
        try {
            br = new BufferedReader(new FileReader("/proc/net/arp"));
            // Skips the table's header row.
            br.readLine();
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                // Columns are split on runs of spaces: column 0 is the IP, 2 the flags, and 3 the
                // hardware address. Rows with fewer than six fields are skipped.
                String[] parts = line.split("[ ]+");
                if (parts.length >= 6) {
                    String ipAddr = parts[0];
                    String macAddr = parts[3];
                    String flag = parts[2];
                    if (flag.equals("0x2")) {
                        this.deviceList.add(ipAddr);
                        Log.e("2007", "getConnectNumber: " + ipAddr + " , mac: " + macAddr + " , flag: " + flag);
                        count++;
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        // After a read error, the count and the list keep the rows read before it.
        return count;
    }

    public final String intToIpAddress(int ipAddress) {
        return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back image is bound to this handler, so any other id is ignored.
        if (view.getId() != R.id.iv_back) {
            return;
        }
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_online_device;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // wiFiManager is set only on this branch; on older versions it stays null.
            this.wiFiManager = WiFiManager.getInstance(getApplicationContext());
            int ipAddress = this.wiFiManager.getConnectionInfo().getIpAddress();
            this.deviceList.add(intToIpAddress(ipAddress));
        } else {
            this.connectedCount = countConnectedDevices();
            // A count of exactly 1 triggers one more read of the table.
            if (this.connectedCount == 1) {
                this.connectedCount = countConnectedDevices();
            }
        }
        this.deviceAdapter = new OnlineDeviceAdapter(this, this.deviceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.rc_online_devices.setLayoutManager(linearLayoutManager);
        this.rc_online_devices.setAdapter(this.deviceAdapter);
    }
}
