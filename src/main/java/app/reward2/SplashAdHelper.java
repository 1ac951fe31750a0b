/*
 * Shows the splash ad through BFYAdMethod, passing the ad server, the adJson parameter and the
 * splashAd parameter (default "one") from BFYConfig. Only skipNextPager is forwarded to the
 * caller's callback; show, click and error events are ignored here.
 */
package app.reward2;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * 文 件 名: SplashAdHelper
 */
public class SplashAdHelper {
    public static void showSplashAd(Activity activity, ViewGroup parentLayout, boolean isFirstLauncher, SkipPagerCallback callback) {
        // A finishing activity gets no ad and its callback is never called, so the caller must
        // move on by itself.
        if (activity.isFinishing()) {
            return;
        }
        BFYAdMethod.showSplashAd(activity, parentLayout, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), isFirstLauncher, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean isDefaultSource) {

            }

            @Override
            public void OnClick() {

            }

            @Override
            public void OnError(boolean isShowAd, String adPlatName, int adState) {

            }

            @Override
            public void skipNextPager() {
                callback.skipNextPager();
            }
        });
    }
}
