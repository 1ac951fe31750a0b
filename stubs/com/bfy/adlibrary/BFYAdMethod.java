// Stand-in for the ad library's BFYAdMethod: no ad network. Each ad puts a plain placeholder
// ("广告") into the container it is given and reports as a finished ad does: shown, then closed
// or skipped; a reward video is watched to the end and grants its reward. The callbacks are
// posted on the main looper, so the caller's code after the show call runs first.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.NativeAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    private static final String TAG = "BFYAdMethod";

    public static void initAd(Context context, String appName, boolean debug, String channel, boolean isPersonalized) {
        Log.i(TAG, "initAd " + appName + " " + channel);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson,
                                    boolean isFirstLauncher, String splashAd, SplashAdCallBack callBack) {
        addPlaceholder(container, ViewGroup.LayoutParams.MATCH_PARENT);
        post(() -> callBack.OnShow(true));
        post(callBack::skipNextPager);
    }

    public static void showBannerAd(Activity activity, boolean isShow, String adServer, String adJson,
                                    ViewGroup container, BannerAdCallback callback) {
        addPlaceholder(container, ViewGroup.LayoutParams.WRAP_CONTENT);
        post(callback::onShow);
    }

    public static void showNativeAd(Activity activity, String adServer, String adJson, ViewGroup container,
                                    int width, NativeAdCallback callback) {
        addPlaceholder(container, ViewGroup.LayoutParams.WRAP_CONTENT);
        post(callback::OnShow);
    }

    public static void showRewardVideoAd(Activity activity, boolean isShow, String adServer, String adJson,
                                         RewardVideoAdCallBack callBack) {
        post(() -> callBack.onShowRewardVideo(false));
        post(() -> callBack.onGetReward(true, 1, "reward", 0, ""));
        post(() -> callBack.onCloseRewardVideo(true));
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson,
                                             FullScreenVideoAdCallback callback) {
        post(callback::onRewardSuccessShow);
        post(callback::OnClose);
    }

    public static void MainShowEyeData(Activity activity) {
        Log.i(TAG, "MainShowEyeData");
    }

    private static void addPlaceholder(ViewGroup container, int height) {
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(120);
        container.removeAllViews();
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
