/*
 * Sets up the app process: on start it records itself as the shared instance and initialises
 * utility, database and remote-config libraries, gets a device id and passes it to BFYConfig.init,
 * initialises the crash and ad SDKs when a stored version value exists, then registers activity
 * lifecycle callbacks. The device id is read from SPUtils under "aoid_" or, when none is stored,
 * fetched asynchronously and then stored. The callbacks share activityCount and inBackground to
 * tell when the app returns from the background, and on that return may lay a full-screen splash
 * ad over the started activity, guarded by the "banAd" preference.
 */
package com.belbelor.e8d.yzp5.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.tencent.bugly.crashreport.CrashReport;

import lib.common.util.app.AppInfo;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.belbelor.e8d.yzp5.util.AppResources;
import app.reward2.DeviceIdHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {
    /**
     * Assigned at the start of onCreate; before that both getInstance and getSharedInstance return
     * null.
     */
    public static MyApplication instance;


    public static List<String> tags = new ArrayList<>();
    public static List<Integer> batteryCurrentSamples = new ArrayList<>();

    public boolean initialized = false;

    /**
     * Set only by the fetch callback; when the id comes from storage, onCreate passes the stored
     * value straight to BFYConfig and this field keeps its initial value.
     */
    public String oaid = "";

    /**
     * Becomes true once BFYConfig.init has run; on the fetch path that happens in a posted task,
     * so code reading it during onCreate can still see false.
     */
    public boolean configReady = false;


    public static MyApplication getInstance() {
        return instance;
    }


    public static boolean launched = false;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts started
     * activities; the transitions to 1 and to 0 or below are what flip inBackground.
     */
    public int activityCount = 0;

    /**
     * Returns the same field as getInstance; the lock guards only this read, not the assignment in
     * onCreate.
     */
    public static synchronized MyApplication getSharedInstance() {
        return instance;
    }

    // 埋点上报
    public void trackEvent(String label) {
        JAnalyticsInterface.onEvent(this, new CountEvent(label));
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate runs code that may live in secondary
        // dex files.
        super.attachBaseContext(base);
        // 初始化 MultiDex
        MultiDex.install(base);
    }

    /**
     * Called from onCreate only when the "app_version" preference holds a value.
     */
    public void initSdks() {

        // 初始化 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 初始化广告 SDK
        BFYAdMethod.initAd(this, AppInfo.getAppName() + "_android", true, AppResources.getChannel(), false);


    }

    public boolean inBackground = false; // 记录是否在后台
    public final void initBackgroundCallback(){

        Log.e("MyApplication", "initBackgroundCallBack: " );
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.e("MyApplication", "onActivityCreated: " );
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e("MyApplication", "onActivityStarted:" );
                activityCount++;
                // 如果有一个 Activity 启动，则说明应用进入前台
                if (activityCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台" );
                    inBackground = false; // 标记为前台
                    // "banAd" is set true just before an ad is shown and cleared in skipNextPager,
                    // so while it is set, further returns to the foreground show no second ad.
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        return;
                    }


                    if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                        Log.e("MyApplication", "onActivityStarted: 11111111" );
                        final FrameLayout.LayoutParams frameLayoutParams =
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);
                        // A new full-screen FrameLayout added with addContentView sits above the
                        // activity's existing content, so the splash ad covers the screen.
                        final FrameLayout adContainer = new FrameLayout(activity);

                        adContainer.setLayoutParams(frameLayoutParams);

                        // 广告区域添加到最顶层
                        activity.addContentView(adContainer, frameLayoutParams);

                        PreferenceUtil.put("banAd", true);
                        // 显示开屏广告
                        BFYAdMethod.showSplashAd(activity, adContainer, BFYConfig.getAdServer(),
                                BFYConfig.getOtherParamsForKey("adJson", ""),
                                PreferenceUtil.getBoolean("isPro", false),
                                BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdCallBack() {
                                    @Override
                                    public void OnShow(boolean isDefaultSource) {

                                    }

                                    @Override
                                    public void OnError(boolean isShowAd, String adPlatName, int adState) {

                                    }

                                    @Override
                                    public void OnClick() {

                                    }

                                    // Clears "banAd" so the next return can show an ad again, and
                                    // hides the container; the container stays in the activity's
                                    // view tree, only hidden.
                                    @Override
                                    public void skipNextPager() {
                                        trackEvent("042_.1.2.0_ad34");
                                        PreferenceUtil.put("banAd", false);
                                        // 隐藏广告容器
                                        adContainer.setVisibility(View.GONE);
                                    }
                                });
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("MyApplication", "onActivityResumed: " );
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.e("MyApplication", "onActivityPaused: " );
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("MyApplication", "onActivityStopped: " );
                activityCount--;
                // 如果没有 Activity 在前台，则说明应用进入后台
                if (activityCount <= 0 && !inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台" );
                    inBackground = true; // 标记为后台
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.e("MyApplication", "onActivitySaveInstanceState: " );
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("MyApplication", "onActivityDestroyed: " );
            }
        });



    }


    public void initBfyConfig() {
        BFYConfig.init(AppInfo.getAppName(), AppInfo.getAppKey(),
                "YOUR_APP_ID", "YOUR_APP_SECRET", AppInfo.getVersionName(),
                String.valueOf(AppInfo.getVersionCode()), "baidu", instance);
        configReady = true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library setup so that getInstance, used inside the posted init tasks,
        // returns this object.
        instance = this;

        Utils.init(this);
        Realm.init(this);
        BFYConfig.setApp(instance);
        Log.e("MyApplication", "onCreate: " + SPUtils.getInstance().getString("aoid_", ""));

        String storedOaid = SPUtils.getInstance().getString("aoid_", "");
        // A stored id sends init down the direct path; otherwise the id is fetched and init runs
        // only in a callback.
        if (storedOaid.equals("")) {
            DeviceIdHelper deviceIdHelper = new DeviceIdHelper(new DeviceIdHelper.IdCallback() {
                @Override
                public void onIdReceived(@NonNull String oaid) {
                    // 保存 oaid 并更新 BFYConfig 初始化
                    SPUtils.getInstance().put("aoid_", oaid);
                    MyApplication.this.oaid = oaid;
                    // 确保在主线程中初始化配置
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppInfo.getAppName(), AppInfo.getAppKey(),
                                "YOUR_APP_ID", "YOUR_APP_SECRET",
                                AppInfo.getVersionName(),
                                String.valueOf(AppInfo.getVersionCode()),
                                "baidu", MyApplication.this.oaid, MyApplication.getInstance());
                        configReady = true;
                    });
                }

                @Override
                public void onIdError(@NonNull String errorMessage) {

                    // Nothing is stored on error, so the next launch tries the fetch again; init
                    // still runs, with whatever the oaid field holds.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BFYConfig.init(AppInfo.getAppName(), AppInfo.getAppKey(),
                                "YOUR_APP_ID", "YOUR_APP_SECRET",
                                AppInfo.getVersionName(),
                                String.valueOf(AppInfo.getVersionCode()),
                                "baidu", MyApplication.this.oaid, MyApplication.getInstance());
                        configReady = true;
                    });
                }
            });
            deviceIdHelper.fetchDeviceIds(this);
        } else {
            BFYConfig.init(AppInfo.getAppName(), AppInfo.getAppKey(),
                    "YOUR_APP_ID", "YOUR_APP_SECRET", AppInfo.getVersionName(),
                    String.valueOf(AppInfo.getVersionCode()), "baidu", SPUtils.getInstance().getString("aoid_", ""), instance);
            configReady = true;
        }

        // While "app_version" is not stored, the crash and ad SDKs are not initialised in this
        // launch.
        if (!PreferenceUtil.getString("app_version", "").equals("")) {

            initSdks();
        }

        initBackgroundCallback();
    }


    public static void showUpdateView(View clUpdate, View clNoAd) {
        // Both values are parsed as integers, so non-numeric text throws NumberFormatException;
        // e.g. update "12" and app "10" shows clUpdate and hides clNoAd, while "10" and "10" only
        // hides clUpdate and leaves clNoAd as it was.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            clUpdate.setVisibility(View.VISIBLE);
            clNoAd.setVisibility(View.GONE);
        } else {
            clUpdate.setVisibility(View.GONE);
        }
    }


}
