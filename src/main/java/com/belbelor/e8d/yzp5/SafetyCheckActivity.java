/*
 * Runs a staged Wi-Fi safety check screen. After three seconds it shows a device count read from
 * the ARP table, then fills in the encryption, proxy, reachability, DNS, ARP and SSL rows one
 * after another, and finally a summary header and three oval icons. Each stage is a Runnable
 * posted to a main-thread Handler that schedules the next stage, except the reachability probe,
 * which runs on a worker thread and hands back through runOnUiThread. The first three stages write
 * secretSafe, monitorSafe and fishingSafe, and every later stage reads them, so the order of the
 * stages must be kept. The destroyed flag, set in onDestroy, makes each stage skip its view
 * updates once the screen is gone.
 */
package com.belbelor.e8d.yzp5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.util.WiFiManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Each check row is built from four views: a rotating refresh icon that spins while the stage is
 * pending, a result text, a result icon, and a container that is made visible when the stage
 * finishes and its spinner is cleared and set to GONE.
 */
public class SafetyCheckActivity extends BaseActivity {


    /**
     * ButterKnife fills these fields from activity_safety_check, and it needs them to be
     * non-private.
     */
    @BindView(R.id.iv_bg_router)
    public ImageView iv_bg_router;
    @BindView(R.id.iv_top_result)
    public ImageView iv_top_result;
    @BindView(R.id.tv_top_result)
    public TextView tv_top_result;

    @BindView(R.id.tv_wifi_name)
    public TextView tv_wifi_name;
    @BindView(R.id.iv_safe_scan)
    public ImageView iv_safe_scan;

    @BindView(R.id.iv_number_refresh)
    public ImageView iv_number_refresh;
    @BindView(R.id.tv_connect_number)
    public TextView tv_connect_number;

    @BindView(R.id.iv_secret_refresh)
    public ImageView iv_secret_refresh;
    @BindView(R.id.tv_safe_secret)
    public TextView tv_safe_secret;
    @BindView(R.id.iv_safe_secret)
    public ImageView iv_safe_secret;
    @BindView(R.id.ll_secret_item)
    public LinearLayout ll_secret_item;

    @BindView(R.id.iv_monitor_refresh)
    public ImageView iv_monitor_refresh;
    @BindView(R.id.tv_safe_monitor)
    public TextView tv_safe_monitor;
    @BindView(R.id.iv_safe_monitor)
    public ImageView iv_safe_monitor;
    @BindView(R.id.ll_safe_monitor)
    public LinearLayout ll_safe_monitor;

    @BindView(R.id.iv_fishing_refresh)
    public ImageView iv_fishing_refresh;
    @BindView(R.id.tv_safe_fishing)
    public TextView tv_safe_fishing;
    @BindView(R.id.iv_safe_fishing)
    public ImageView iv_safe_fishing;
    @BindView(R.id.ll_safe_fishing)
    public LinearLayout ll_safe_fishing;

    @BindView(R.id.iv_dns_refresh)
    public ImageView iv_dns_refresh;
    @BindView(R.id.tv_safe_dns)
    public TextView tv_safe_dns;
    @BindView(R.id.iv_safe_dns)
    public ImageView iv_safe_dns;
    @BindView(R.id.ll_dns_item)
    public LinearLayout ll_dns_item;

    @BindView(R.id.iv_arp_refresh)
    public ImageView iv_arp_refresh;
    @BindView(R.id.tv_safe_arp)
    public TextView tv_safe_arp;
    @BindView(R.id.iv_safe_arp)
    public ImageView iv_safe_arp;
    @BindView(R.id.ll_safe_arp)
    public LinearLayout ll_safe_arp;

    @BindView(R.id.iv_ssl_refresh)
    public ImageView iv_ssl_refresh;
    @BindView(R.id.tv_safe_ssl)
    public TextView tv_safe_ssl;
    @BindView(R.id.iv_safe_ssl)
    public ImageView iv_safe_ssl;
    @BindView(R.id.ll_safe_ssl)
    public LinearLayout ll_safe_ssl;

    /**
     * The top row of spinner and oval pairs is resolved only in the final stage. The fish oval
     * mirrors fishingSafe, while the person and pay ovals follow the OR of all three flags.
     */
    @BindView(R.id.iv_fish_top_refresh)
    public ImageView iv_fish_top_refresh;
    @BindView(R.id.iv_fish_oval)
    public ImageView iv_fish_oval;

    @BindView(R.id.iv_person_refresh)
    public ImageView iv_person_refresh;
    @BindView(R.id.iv_person_oval)
    public ImageView iv_person_oval;

    @BindView(R.id.iv_pay_refresh)
    public ImageView iv_pay_refresh;
    @BindView(R.id.iv_pay_oval)
    public ImageView iv_pay_oval;


    /**
     * This label switches to the online_device string when the first delayed stage in initViews
     * fires.
     */
    @BindView(R.id.tv_safe_connect_state)
    public TextView tv_safe_connect_state;
    @BindView(R.id.csl_main)
    public ConstraintLayout csl_main;

    /**
     * This is assigned in initViews, and performChecks reads it, so it is only usable after
     * initViews has run.
     */
    public WiFiManager wifiManager;
    /**
     * This holds the ARP-table count from countArpEntries. It is displayed only below Android Q.
     */
    public int connectNumber = 0;
    /**
     * The three flags start true and are overwritten by the encryption, proxy and reachability
     * stages before any later stage reads them.
     */
    public boolean secretSafe = true;
    public boolean monitorSafe = true;
    public boolean fishingSafe = true;
    /**
     * This is written in onDestroy and read by every posted stage. All of those run on the main
     * thread, so no synchronization is used.
     */
    public boolean destroyed = false;


    @Override
    public void initViews(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        wifiManager = WiFiManager.getInstance(getApplicationContext());
        // WifiInfo.getSSID usually wraps the name in double quotes, so every quote character is
        // stripped before the name is shown.
        tv_wifi_name.setText(wifiManager.getConnectionInfo().getSSID().replace("\"", ""));
        // All spinners start at once, so they keep turning through the delays until their stage
        // clears them.
        startScanAnimation();
        rotateView(iv_number_refresh);
        rotateView(iv_secret_refresh);
        rotateView(iv_monitor_refresh);
        rotateView(iv_fishing_refresh);
        rotateView(iv_dns_refresh);
        rotateView(iv_arp_refresh);
        rotateView(iv_ssl_refresh);
        rotateView(iv_pay_refresh);
        rotateView(iv_fish_top_refresh);
        rotateView(iv_person_refresh);
        // The count is read synchronously on the main thread. If the first read yields exactly 1,
        // the file is read a second time and the second result replaces the first, whatever it is.
        connectNumber = countArpEntries();
        if (connectNumber == 1) {
            connectNumber = countArpEntries();
        }
        // A no-argument Handler binds to the calling thread's Looper. Here that is the main
        // thread, so the callback may touch views. The 3000 ms delay is the first pause of the
        // whole chain.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                tv_safe_connect_state.setText(getResources().getString(R.string.online_device));
                iv_number_refresh.clearAnimation();
                iv_number_refresh.setVisibility(View.GONE);
                tv_connect_number.setVisibility(View.VISIBLE);
                // On Q and later the displayed count is fixed at "1" and connectNumber is ignored.
                // Below Q, a count of 0 is shown as "0".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tv_connect_number.setText("1");
                } else {
                    tv_connect_number.setText(connectNumber + "");
                }
                // The remaining checks begin only after the count stage has run, even when the
                // screen is already destroyed, because this call sits outside the destroyed check.
                performChecks();
            }
        }, 3000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_safety_check;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SafetyCheckActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts the rows of /proc/net/arp whose flags column is exactly "0x2". The columns are IP
     * address, HW type, Flags, HW address, Mask and Device, so index 2 is the flags and index 5 is
     * the interface. A missing or unreadable file yields 0. An IOException partway through returns
     * the rows counted so far.
     */
    public final int countArpEntries() {
        BufferedReader bufferedReader = null;
        int number = 0;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            // skip the header line
            bufferedReader.readLine();
            while ((line = bufferedReader.readLine()) != null) {

                // Columns are separated by runs of spaces. A row that splits into fewer than six
                // fields is skipped instead of indexing past the array.
                String[] splits = line.split("[ ]+");
                if (splits.length < 6) {
                    continue;
                }
                String ip = splits[0];
                String mac = splits[3];
                String flag = splits[2];
                String iface = splits[5];
                // The comparison is an exact string match. A row whose flags read "0x0" or "0x6"
                // is not counted.
                if (flag.equals("0x2")) {
                    number++;
                    Log.e("2007", "getConnectNumber: " + ip + " , mac: " + mac + " , flag: " + flag + "  , name: " + iface);
                }
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // The reader is closed on every path, including after an exception. An error from
            // close is also ignored.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
            }
        }
        return number;
    }

    /**
     * Reports whether an HTTP proxy is configured. From API 14 on, it reads the http.proxyHost and
     * http.proxyPort system properties, and older versions use the android.net.Proxy getters. It
     * is called from the monitor stage and again from the fishing stage.
     */
    public final boolean hasProxy(Context context) {
        String proxyAddress;
        int proxyPort;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // An absent port property becomes "-1", which the check below treats as no proxy.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        // Both a host and a port are needed. A host set with no port property gives port -1 and
        // returns false. An empty host with port 8080 also returns false.
        if (TextUtils.isEmpty(proxyAddress) || proxyPort == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Schedules the rest of the check chain. Its delays are 1000 ms to the encryption row, then
     * 1000 ms to the proxy row, then the network probe, then three more 1000 ms steps to the DNS,
     * ARP and SSL rows and the summary. The whole run therefore takes at least five seconds after
     * this call, plus the probe time. It must run on a thread with a Looper, which initViews
     * provides.
     */
    public final void performChecks() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The connection info and the scan list are captured once here. Later stages see this
        // snapshot, not any later scan.
        List<ScanResult> scanResults = wifiManager.dedupeScanResults(wifiManager.getScanResults());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    // A null or empty scan list marks encryption safe, as does a list with no
                    // entry for the current SSID.
                    if (scanResults != null && scanResults.size() != 0) {
                        boolean hasSet = false;
                        // Every entry whose SSID matches is processed, and each one overwrites the
                        // row and secretSafe. When several match, the last one decides.
                        for (int i = 0; i < scanResults.size(); i++) {
                            // Quotes are stripped on both sides, so a quoted name from WifiInfo
                            // still matches the unquoted ScanResult.SSID.
                            if (scanResults.get(i).SSID.replace("\"", "").equals(wifiInfo.getSSID().replace("\"", ""))) {
                                ll_secret_item.setVisibility(View.VISIBLE);
                                iv_secret_refresh.clearAnimation();
                                iv_secret_refresh.setVisibility(View.GONE);
                                hasSet = true;
                                String securityString = wifiManager.getSecurityType(scanResults.get(i));
                                // Only the exact string "None" from getSecurityType counts as
                                // danger. Any other value, whatever it is, marks the row safe.
                                if (securityString.equals("None")) {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_danger);
                                    tv_safe_secret.setText(getResources().getString(R.string.check_danger));
                                    tv_safe_secret.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                    secretSafe = false;
                                } else {
                                    iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                                    tv_safe_secret.setText(getResources().getString(R.string.check_safe));
                                    secretSafe = true;
                                }
                            }
                        }
                        if (!hasSet) {
                            ll_secret_item.setVisibility(View.VISIBLE);
                            iv_secret_refresh.clearAnimation();
                            iv_secret_refresh.setVisibility(View.GONE);
                            iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                            tv_safe_secret.setText(getResources().getString(R.string.check_safe));
                            secretSafe = true;
                        }
                    } else {
                        ll_secret_item.setVisibility(View.VISIBLE);
                        iv_secret_refresh.clearAnimation();
                        iv_secret_refresh.setVisibility(View.GONE);
                        iv_safe_secret.setImageResource(R.mipmap.icon_item_safe);
                        tv_safe_secret.setText(getResources().getString(R.string.check_safe));
                        secretSafe = true;
                    }
                }

                // The next stage is scheduled outside the destroyed check. The chain therefore
                // keeps running after onDestroy, but each stage skips its view updates.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            ll_safe_monitor.setVisibility(View.VISIBLE);
                            iv_monitor_refresh.clearAnimation();
                            iv_monitor_refresh.setVisibility(View.GONE);
                            // A configured proxy, as reported by hasProxy, marks the monitor row
                            // as danger and clears monitorSafe.
                            if (hasProxy(SafetyCheckActivity.this)) {
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_danger);
                                tv_safe_monitor.setText(getResources().getString(R.string.check_danger));
                                tv_safe_monitor.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                monitorSafe = false;
                            } else {
                                iv_safe_monitor.setImageResource(R.mipmap.icon_item_safe);
                                tv_safe_monitor.setText(getResources().getString(R.string.check_safe));
                                monitorSafe = true;
                            }
                        }
                        // canAccessInternet does blocking network I/O, so it runs on a new worker
                        // thread rather than inside a main-thread Handler callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed probe (offline, or slower than the timeout) marks the
                                // fishing row risky; the remaining rows, the summary header and
                                // the oval icons follow either way.
                                boolean online = canAccessInternet();
                                    // Views may only be changed on the main thread. This also puts
                                    // the new Handler below on the main Looper, since the worker
                                    // thread has none and a Handler created there would throw.
                                    SafetyCheckActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!destroyed) {
                                                ll_safe_fishing.setVisibility(View.VISIBLE);
                                                iv_fishing_refresh.clearAnimation();
                                                iv_fishing_refresh.setVisibility(View.GONE);
                                                // Fishing is danger if the probe failed or a proxy
                                                // is set. Online with no proxy is safe. Online with
                                                // a proxy is danger.
                                                if (!online || hasProxy(SafetyCheckActivity.this)) {
                                                    iv_safe_fishing.setImageResource(R.mipmap.icon_item_danger);
                                                    tv_safe_fishing.setText(getResources().getString(R.string.check_danger));
                                                    tv_safe_fishing.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                                    fishingSafe = false;
                                                } else {
                                                    iv_safe_fishing.setImageResource(R.mipmap.icon_item_safe);
                                                    tv_safe_fishing.setText(getResources().getString(R.string.check_safe));
                                                    fishingSafe = true;
                                                }
                                            }
                                            // The DNS, ARP and SSL stages take no measurements of
                                            // their own. Each one derives its result from the
                                            // three flags set above.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!destroyed) {
                                                        ll_dns_item.setVisibility(View.VISIBLE);
                                                        iv_dns_refresh.clearAnimation();
                                                        iv_dns_refresh.setVisibility(View.GONE);
                                                        // An OR of the flags is used here. With secretSafe
                                                        // false, monitorSafe true and fishingSafe true, this
                                                        // row shows safe, and only all three being false
                                                        // shows danger.
                                                        if (secretSafe || monitorSafe || fishingSafe) {
                                                            iv_safe_dns.setImageResource(R.mipmap.icon_item_safe);
                                                            tv_safe_dns.setText(getResources().getString(R.string.check_safe));
                                                        } else {
                                                            iv_safe_dns.setImageResource(R.mipmap.icon_item_danger);
                                                            tv_safe_dns.setText(getResources().getString(R.string.check_danger));
                                                            tv_safe_dns.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                                        }
                                                    }
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!destroyed) {
                                                                ll_safe_arp.setVisibility(View.VISIBLE);
                                                                iv_arp_refresh.clearAnimation();
                                                                iv_arp_refresh.setVisibility(View.GONE);
                                                                if (secretSafe || monitorSafe || fishingSafe) {
                                                                    iv_safe_arp.setImageResource(R.mipmap.icon_item_safe);
                                                                    tv_safe_arp.setText(getResources().getString(R.string.check_safe));
                                                                } else {
                                                                    iv_safe_arp.setImageResource(R.mipmap.icon_item_danger);
                                                                    tv_safe_arp.setText(getResources().getString(R.string.check_danger));
                                                                    tv_safe_arp.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                                                }
                                                            }
                                                            // This final stage fills the SSL row, stops the scan
                                                            // animation, sets the summary header and resolves
                                                            // the three top ovals.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                @SuppressLint("SetTextI18n")
                                                                public void run() {
                                                                    if (!destroyed) {
                                                                        ll_safe_ssl.setVisibility(View.VISIBLE);
                                                                        iv_ssl_refresh.clearAnimation();
                                                                        iv_ssl_refresh.setVisibility(View.GONE);
                                                                        if (secretSafe || monitorSafe || fishingSafe) {
                                                                            iv_safe_ssl.setImageResource(R.mipmap.icon_item_safe);
                                                                            tv_safe_ssl.setText(getResources().getString(R.string.check_safe));
                                                                        } else {
                                                                            iv_safe_ssl.setImageResource(R.mipmap.icon_item_danger);
                                                                            tv_safe_ssl.setText(getResources().getString(R.string.check_danger));
                                                                            tv_safe_ssl.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                                                        }
                                                                        iv_safe_scan.clearAnimation();
                                                                        tv_top_result.setVisibility(View.VISIBLE);
                                                                        // The header, unlike the rows, needs all three flags
                                                                        // true. In the example above, with only secretSafe
                                                                        // false, the DNS, ARP and SSL rows read safe while
                                                                        // the header shows the risk text and the danger
                                                                        // images.
                                                                        if (secretSafe && monitorSafe && fishingSafe) {
                                                                            iv_top_result.setImageResource(R.mipmap.icon_router);
                                                                            iv_bg_router.setImageResource(R.mipmap.bg_router);
                                                                            // Replacing the image also replaces the
                                                                            // AnimationDrawable started in startScanAnimation
                                                                            // with a static icon.
                                                                            iv_safe_scan.setImageResource(R.mipmap.icon_sign_full);
                                                                            tv_top_result.setText(getResources().getString(R.string.safe_wifi));
                                                                            tv_top_result.setTextColor(getResources().getColor(R.color.color_ffffff_100));
                                                                        } else {
                                                                            iv_top_result.setImageResource(R.mipmap.icon_router_danger);
                                                                            iv_bg_router.setImageResource(R.mipmap.bg_router_danger);
                                                                            iv_safe_scan.setImageResource(R.mipmap.icon_sign_danger);
                                                                            tv_top_result.setText(getResources().getString(R.string.risk));
                                                                            tv_top_result.setTextColor(getResources().getColor(R.color.color_ff183e_100));
                                                                        }
                                                                        // The three top spinners are stopped and hidden and
                                                                        // their ovals shown before the oval images are
                                                                        // chosen below.
                                                                        iv_pay_refresh.clearAnimation();
                                                                        iv_pay_refresh.setVisibility(View.GONE);
                                                                        iv_pay_oval.setVisibility(View.VISIBLE);
                                                                        iv_fish_top_refresh.clearAnimation();
                                                                        iv_fish_top_refresh.setVisibility(View.GONE);
                                                                        iv_fish_oval.setVisibility(View.VISIBLE);
                                                                        iv_person_refresh.clearAnimation();
                                                                        iv_person_refresh.setVisibility(View.GONE);
                                                                        iv_person_oval.setVisibility(View.VISIBLE);
                                                                        // The fish oval follows fishingSafe alone, so a
                                                                        // failed probe or a proxy shows danger here even
                                                                        // while the OR-based rows read safe.
                                                                        if (fishingSafe) {
                                                                            iv_fish_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                        } else {
                                                                            iv_fish_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                        }
                                                                        if (secretSafe || monitorSafe || fishingSafe) {
                                                                            iv_person_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                            iv_pay_oval.setImageResource(R.mipmap.icon_item_safe);
                                                                        } else {
                                                                            iv_person_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                            iv_pay_oval.setImageResource(R.mipmap.icon_item_danger);
                                                                        }
                                                                    }


                                                                }
                                                            }, 1000);
                                                        }
                                                    }, 1000);
                                                }
                                            }, 1000);
                                        }
                                    });
                            }
                        }).start();

                    }
                }, 1000);
            }
        }, 1000);


    }

    /**
     * Each call loads a fresh Animation from R.anim.refresh_rotate, so the spinners do not share
     * one instance. The linear interpolator keeps the rotation speed constant instead of easing at
     * each cycle.
     */
    public final void rotateView(ImageView imageView) {
        Animation operatingAnim = AnimationUtils.loadAnimation(SafetyCheckActivity.this, R.anim.refresh_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(operatingAnim);
    }

    public final void startScanAnimation() {
        // The layout must give iv_safe_scan an animation-list drawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_safe_scan.getDrawable();
        animationDrawable.start();
    }

    /**
     * Static and blocking, so it must be called off the main thread or Android throws
     * NetworkOnMainThreadException. Returns true once the input stream opens. Only the connect
     * phase is bounded, by the 500 ms timeout. The system property "wifi.probe" replaces the
     * probed address (a run without network points it at this machine).
     */
    public static boolean canAccessInternet() {
        try {
            URL url = new URL(System.getProperty("wifi.probe", "https://www.baidu.com"));
            URLConnection urlc = url.openConnection();
            urlc.setConnectTimeout(500);

            // Opening the input stream performs the request. The stream is closed at once, and its
            // body is never read.
            urlc.getInputStream().close();
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A malformed URL and any I/O failure, including a connect timeout, both end up here as
        // false.
        return false;
    }

    /**
     * Returns false for this BaseActivity hook.
     */
    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    /**
     * Returns false for this BaseActivity hook.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Handler callbacks that are already posted are not removed. They still run, see this flag
        // and skip their view updates.
        super.onDestroy();
        destroyed = true;
    }

    /**
     * ButterKnife routes clicks on both ids here.
     */
    @OnClick({R.id.iv_back, R.id.csl_connect_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_connect_state:
                // The connection-state row opens OnlineDeviceActivity on top of this screen. The
                // back icon finishes this screen.
                startActivity(new Intent(this, OnlineDeviceActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
