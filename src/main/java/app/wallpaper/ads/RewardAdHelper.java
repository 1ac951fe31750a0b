/*
 * Gates content behind a rewarded video and reports success through
 * RewardCallback.onRewardSuccessShow. showRewardVideo grants success at once to pro users, or when
 * ads are off or in review. Otherwise it shows a loading dialog, starts a 4-second timer and
 * requests a video from the ad library. When the video shows, onShowRewardVideo cancels the timer
 * and sets rewarded, and closing the video then grants success after 500 ms. If the timer finishes
 * first, the outcome depends on rewardState. The timer, dialog and flags are static, so
 * overlapping requests share and overwrite them.
 */
package app.wallpaper.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;

import app.reward2.RewardCallback;
import app.reward2.DeviceInfo;
import app.reward2.LoadingDialog;
import app.reward2.AppHelper;
import app.reward2.LoadingDialogs;

import java.util.HashMap;
import java.util.Map;

public class RewardAdHelper {

    public static CountDownTimer countDownTimer;
    public static boolean rewarded = false;
    public static int rewardState = 0;
    @SuppressLint("StaticFieldLeak")
    public static LoadingDialog loadingDialog;


    public static boolean isRewarded() {
        return rewarded;
    }

    public static boolean setRewarded(boolean rewarded) {
        return RewardAdHelper.rewarded = rewarded;
    }

    /**
     * Returns true when ads are off or in review, when the wallpaper is not VIP, or when
     * AppHelper.isWithinFourHours accepts its stored time. It returns false only for a VIP item
     * outside that window while ads are on.
     */
    public static boolean shouldShowAd(WallData data){
        if(!BFYMethod.isShowAdState() || BFYMethod.isReviewState()){
            return true;
        } else if(!data.isVip()){
            return true;
        }else  if(AppHelper.isWithinFourHours(data.getTime())){
            return true;
        }
        return false;
    }

    /**
     * Returns true only when there is an active network that reports itself available. A null
     * context gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = null;
        if (context != null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * True when ads are off or in review, or when the stored isPro flag is set; that flag defaults
     * to false.
     */
    public static boolean isProUser() {
        if(!BFYMethod.isShowAdState() || BFYMethod.isReviewState()){
            return true;
        } else if (PreferenceUtil.getBoolean("isPro", false)) {
            return true;
        }
        return false;
    }

    /**
     * 奖励广告
     *
     * @param callback 成功会回调此方法
     */
    public static void showRewardVideo(Activity activity, String adJson, boolean isFirstType, RewardCallback callback,int requestCode) {
        ((BaseActivity) activity).trackEvent("039_.1.2.0_ad31");
        // A finishing activity returns without any callback.
        if (activity.isFinishing()) {
            return;
        }
        if (isProUser()) {
            callback.onRewardSuccessShow();
            return;
        }

        //网络
        if (!isNetworkAvailable(activity)) {
            // Offline, request code 112 still receives success. Every offline request gets the
            // toast, and no ad is requested.
            if (requestCode == 112){
                callback.onRewardSuccessShow();
            }
            ToastUtils.showShort("网络未连接，请连接网络！");
            return;
        }
        //loadingDialog
        loadingDialog = LoadingDialogs.createLoadingDialog(activity, "loading...");
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        // Timeout path: on finish the loading dialog goes. Success is granted, and rewardState
        // reset to 0, only if rewardState is 1 for a first-type request or 2 otherwise. Otherwise
        // a retry toast shows and rewardState becomes 1. Example: two first-type timeouts in a row
        // starting from state 0 give the toast first and success second.
        countDownTimer = new CountDownTimer(4000, 1000) {//四秒倒计时
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    if (loadingDialog!=null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    if (rewardState == (isFirstType ? 1 : 2)) {
                        rewardState = 0;
                        callback.onRewardSuccessShow();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        rewardState = 1;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
        // Cleared before the request so that only a video shown for this request lets its close
        // grant success.
        rewarded = false;
        ((BaseActivity) activity).trackEvent("001_2.0.0_ad1");
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName,
                    int errorCode, String errorMessage) {

            }

            @Override
            public void onCloseRewardVideo(boolean isFinish) {
                // Success on close depends only on rewarded having been set by onShowRewardVideo,
                // not on isFinish. It is posted 500 ms later on a Handler bound to the calling
                // thread's looper.
                if (isRewarded()) {
                    ((BaseActivity) activity).trackEvent("035_.1.2.0_ad30");
                    ((BaseActivity) activity).trackEvent("041_.1.2.0_ad33");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardState = 0;
                            callback.onRewardSuccessShow();
                        }
                    }, 500);
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isLastWaterfallAd, String platform, int errorCode,
                    boolean isLoadType) {
                // Error events are sent only when isLastWaterfallAd is true. Platform "tt" is
                // logged under one key and every other platform under the other.
                if (isLastWaterfallAd) {
                    Map<String, String> params = new HashMap<>();
                    params.put(platform.equals("tt")?"chuanshanjia":"youlianghui", String.valueOf(errorCode));

                    Event errorEvent = new CountEvent("003_2.0.0_ad3");
                    errorEvent.addKeyValue(platform.equals("tt")?"chuanshanjia":"youlianghui",
                            String.valueOf(errorCode));
                    JAnalyticsInterface.onEvent(activity,errorEvent);
                    Event phoneModelEvent = new CountEvent("046_.1.2.0_ad38");
                    phoneModelEvent.addKeyValue("phonemodel", DeviceInfo.getPhoneModel());
                    JAnalyticsInterface.onEvent(activity,phoneModelEvent);
                    Event systemVersionEvent = new CountEvent("047_.1.2.0_ad39");
                    systemVersionEvent.addKeyValue("phonemodel",
                            String.format("Android %s", DeviceInfo.getSystemVersion()));
                    JAnalyticsInterface.onEvent(activity,systemVersionEvent);
                }
            }

            @Override
            public void onShowRewardVideo(boolean isCache) {
                // Cancelling the timer here, and again on the UI thread, keeps a video that
                // appears within 4 s from also triggering the timeout's toast or success.
                countDownTimer.cancel();
                setRewarded(true);
                //隐藏 loading
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ((BaseActivity) activity).trackEvent("034_.1.2.0_ad29");
                        ((BaseActivity) activity).trackEvent("040_.1.2.0_ad32");
                        // Clearing rewardState means a timeout recorded before this video no
                        // longer counts toward a later timeout's success.
                        rewardState = 0;
                        countDownTimer.cancel();
                        if (loadingDialog!=null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

}
