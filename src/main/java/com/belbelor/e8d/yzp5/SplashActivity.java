package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.reward2.AppHelper;
import app.reward2.DialogUtils;
import app.reward2.PairCallback;
import app.reward2.SplashAdHelper;
import lib.common.util.app.AppInfo;

/**
 * The launcher. On the first start the user agreement has to be accepted (refusing it and then
 * the privacy dialog leaves the app); the accepted version is stored under "app_version", which
 * also lets MyApplication start the SDKs on later starts. Then the remote settings are refreshed,
 * the splash ad shows, and its skip opens MainActivity.
 */
public class SplashActivity extends BaseActivity {
    public FrameLayout fl_splash;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fl_splash = findViewById(R.id.fl_splash);
        if (!PreferenceUtil.getString("app_version", "").equals("")) {
            showSplashAd(false);
            return;
        }
        DialogUtils.showUserAgreementDialog(this, new PairCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                PreferenceUtil.put("app_version", AppInfo.getVersionName());
                MyApplication.getInstance().initSdks();
                showSplashAd(true);
            }
        });
    }

    /**
     * Refreshes the remote settings first, so the ad reads the current ones.
     */
    public final void showSplashAd(boolean isFirstLauncher) {
        AppHelper.syncRemoteParams(result -> SplashAdHelper.showSplashAd(this, fl_splash, isFirstLauncher, () -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }));
    }
}
