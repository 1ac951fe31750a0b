/*
 * Builds the app's reward-ad task dialogs and its permission-explanation dialogs on a layer dialog
 * library, and plays rewarded videos behind a four-second loading countdown. The task chain starts
 * at showRemoveAdDialog. A type 8 ad leads to showSecondTaskDialog, a type 9 ad leads to
 * showThirdTaskDialog, and a type 10 ad calls the caller's RewardCallback. Closing the second or
 * third dialog reroutes through showLastTaskDialog, which offers the remaining ad once more.
 * loadRewardVideo and playRewardVideo share the static loadingTimer, rewardShown and loadState
 * fields, so each new ad request replaces the timer that the dialogs later cancel.
 * showPermissionDialog stands apart: it explains one permission per task type and records a
 * preference flag so that a listed type is not asked again.
 */
package app.reward2;

import android.animation.Animator;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import app.wallpaper.ads.RewardAdHelper;

import java.util.Properties;

import ui.layer.core.Layer;
import ui.layer.core.LayerAnimators;
import ui.layer.core.DialogLayer;

/**
 * All state lives in static fields shared by every activity, so two ad requests in flight at once
 * overwrite each other's timer and reward flag.
 */
public class TaskDialogs {

    /*
     * 显示任务弹框
     * type 为 1 时显示第二个任务，否则显示最后一个任务
     */
    public static void showTaskDialog(BaseActivity activity, int type, boolean isDisableESC, RewardCallback callback) {
        //最后一个
        showLastTaskDialog(activity, type, isDisableESC, callback);
    }

    /**
     * 免费使用弹框
     */
    public static void showFreeUseDialog(BaseActivity activity, String adJson, RewardCallback callback) {
        // When the "tips" preference is true the dialog is skipped and the reward video starts at
        // once. The callback then fires from the RewardAdHelper completion runnable, and a null
        // callback is tolerated.
        if (PreferenceUtil.getBoolean("tips", false)) {
            activity.trackEvent("017_2.0.0_function14");
            RewardAdHelper.showRewardVideo(activity, adJson, true, () -> {
                if (callback != null) {
                    callback.onRewardSuccessShow();
                }
            }, 0);
            return;
        }
        // Otherwise a centered dialog offers the same ad. The close icon and the decline text both
        // dismiss it without touching the callback.
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_free_use);
        dialog.setCancelableOnKeyBack(true);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(activity.getResources().getColor(R.color.bg_90000));
        dialog.setGravity(Gravity.CENTER);
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        dialog.setDataBinder(new Layer.DataBinder() {
            @Override public void bind(DialogLayer holder) {
                TextView tvContent = holder.getView(R.id.tv_content);
            }
        });
        // isDoubleClick drops rapid repeat taps that would start several ads. The dialog stays
        // open while the ad plays and is dismissed only from the success runnable, after the
        // callback has run.
        dialog.onClick(R.id.tv_to_see, (holder, view) -> {
            if (BaseActivity.isDoubleClick()) return;
            activity.trackEvent("033_.1.2.0_ad28");
            RewardAdHelper.showRewardVideo(activity, adJson, true, () -> {
                if (callback != null) {
                    callback.onRewardSuccessShow();
                }
                holder.dismiss();
            }, 0);
        });
        dialog.dismissOnClick(R.id.iv_close, R.id.tv_not_see);
        dialog.show();
    }

    /**
     * Set when a permission dialog is requested and cleared in both onShow and onDismiss, so it
     * only blocks a second request made before the first dialog becomes visible.
     */
    public static boolean permissionShowing;
    public static void showPermissionDialog(BaseActivity activity, int taskType, DialogCallback callback) {
        // Each listed taskType maps to one preference key. If that key is already true, the type
        // was answered before and only a toast pointing to system settings appears. Example:
        // taskType 53 checks is_WallPaperActivity. Types not listed skip the check and fall
        // through to the dialog.
        switch (taskType) {
            case 0 :
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getBoolean("is_Shard_Activity1", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PreferenceUtil.getBoolean("apk_permission", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 5:
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 53:
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 54:
                if (PreferenceUtil.getBoolean("CutDiagramFragment", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 55:
                if (PreferenceUtil.getBoolean("CropActivity", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 56:
                if (PreferenceUtil.getBoolean("CutDiagramFragment1", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 57:
                if (PreferenceUtil.getBoolean("CropActivity1", false)) {
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }

        // This guard runs after the preference checks, so an already-answered type still gets its
        // toast even while another permission dialog is pending.
        if (permissionShowing) return;
        permissionShowing = true;
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_permission2);
        // Outside touches and the back key are both disabled, so the dialog is closed through its
        // two buttons, and each button reports to callback.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(activity.getResources().getColor(R.color.bg_90000));
        dialog.setGravity(Gravity.CENTER);
        dialog.setOnVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override public void onShow(DialogLayer holder) {
                permissionShowing = false;

            }

            @Override public void onDismiss(DialogLayer holder) {
                permissionShowing = false;
            }
        });
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        dialog.setDataBinder(holder -> {
            TextView tvContent = holder.getView(R.id.tvContent);
            // Types 1 and 2 share the storage-for-downloads text, and 4 and 5 share the
            // modify-system-settings text. Every other type except 0 and 3, including 53 to 57,
            // gets the default local-file scanning text.
            switch (taskType) {
                case 0 :
                    tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n" +
                            "\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用；\n");
                    break;
                case 1 :
                case 2 :
                    tvContent.setText("存储权限：用于存储下载的图片资源！");
                    break;
                case 3 :
                    tvContent.setText("相机权限：用于读取手机相机的像素信息");
                    break;
                case 4 :
                case 5 :
                    tvContent.setText("允许修改系统设置：用于调节系统亮度等，优化电池！");
                    break;
                default :
                    tvContent.setText("存储权限：用于扫描本地文件，以便于清理和进行下一步操作！");
                    break;

            }
        });

        // Both buttons dismiss first and then write the same preference for the type, so either
        // answer suppresses the dialog next time. They differ only in the callback they call.
        // Type 0 also clears "isFirst_show".
        dialog.onClickViews((d, v) -> {
            // callback is invoked without a null check, so callers must pass one. onConfirm runs
            // before the dismiss and before the preference is written.
            if (BaseActivity.isDoubleClick()) return;
            callback.onConfirm();
            d.dismiss();
            // A taskType outside these cases writes no key, so its dialog appears again on every
            // later request.
            switch (taskType) {
                case 0 :
                    PreferenceUtil.put("isFirst_show",false);
                    PreferenceUtil.put("is_splash_phone", true);
                    break;
                case 1 :
                    PreferenceUtil.put("is_home_location", true);
                    break;
                case 2 :
                    PreferenceUtil.put("is_Shard_Activity", true);
                    break;
                case 3 :
                    PreferenceUtil.put("is_Shard_Activity1", true);
                    break;
                case 4 :
                    PreferenceUtil.put("apk_permission", true);
                    break;
                case 5 :
                    PreferenceUtil.put("is_SettingFragment", true);
                    break;
                case 53 :
                    PreferenceUtil.put("is_WallPaperActivity", true);
                    break;
                case 54 :
                    PreferenceUtil.put("CutDiagramFragment", true);
                    break;
                case 55 :
                    PreferenceUtil.put("CropActivity", true);
                    break;
                case 56 :
                    PreferenceUtil.put("CutDiagramFragment1", true);
                    break;
                case 57 :
                    PreferenceUtil.put("CropActivity1", true);
                    break;
            }

        }, R.id.btn_know);
        dialog.onClickViews((d, v) -> {
            if (BaseActivity.isDoubleClick()) return;
            callback.onCancel();
            d.dismiss();
            switch (taskType) {
                case 0 :
                    PreferenceUtil.put("isFirst_show",false);
                    PreferenceUtil.put("is_splash_phone", true);
                    break;
                case 1 :
                    PreferenceUtil.put("is_home_location", true);
                    break;
                case 2 :
                    PreferenceUtil.put("is_Shard_Activity", true);
                    break;
                case 3 :
                    PreferenceUtil.put("is_Shard_Activity1", true);
                    break;
                case 4 :
                    PreferenceUtil.put("apk_permission", true);
                    break;
                case 5 :
                    PreferenceUtil.put("is_SettingFragment", true);
                    break;
                case 53 :
                    PreferenceUtil.put("is_WallPaperActivity", true);
                    break;
                case 54 :
                    PreferenceUtil.put("CutDiagramFragment", true);
                    break;
                case 55 :
                    PreferenceUtil.put("CropActivity", true);
                    break;
                case 56 :
                    PreferenceUtil.put("CutDiagramFragment1", true);
                    break;
                case 57 :
                    PreferenceUtil.put("CropActivity1", true);
                    break;
            }

        }, R.id.btn_not_now);
        dialog.show();
    }

    /**
     * 耗电提示弹框
     */
    public static void showPowerTipsDialog(BaseActivity activity) {
        // Uses a light 0.05 dim and a 1000 ms animation. An outside touch or the iv_cancle view
        // closes it, but the back key does not, and nothing is reported back.
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_power_tips);
        dialog.setCancelableOnTouchOutside(true);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundDimAmount(0.05f);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimDuration(1000);
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        dialog.dismissOnClick(R.id.iv_cancle);
        dialog.show();
    }

    /**
     * Holds the timer of the most recent ad request. loadRewardVideo and playRewardVideo overwrite
     * it, and the dialogs cancel it through getLoadingTimer. An earlier timer that was not
     * cancelled before being replaced keeps running and can no longer be reached.
     */
    public static CountDownTimer loadingTimer;

    public static CountDownTimer getLoadingTimer() {
        return loadingTimer;
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression.
     */
    public static CountDownTimer setLoadingTimer(CountDownTimer timer) {
        loadingTimer = timer;
        return loadingTimer;
    }

    /**
     * Reset to false at each ad request and set to true from onShowRewardVideo. onCloseRewardVideo
     * credits the reward only when it is true, so a close event without a prior show event pays
     * nothing.
     */
    public static boolean rewardShown; //是否已展示激励视频
    /**
     * 激励视频是否已展示
     **/
    public static boolean isRewardShown() {
        return rewardShown;
    }

    public static boolean setRewardShown(boolean showReward) {
        rewardShown = showReward;
        return rewardShown;
    }
    /**
     * Read only by the countdown's onFinish. A value of 2 makes it call the reward callback and
     * reset to 0. Any other value gives a network-error toast and sets 1. Nothing in this file
     * assigns 2.
     */
    public static int loadState = 0; //激励视频的状态，为2时倒计时结束回调成功，否则置为1

    /**
     * 免广告
     **/
    public static void showRemoveAdDialog(BaseActivity activity, RewardCallback callback){
        // Nothing is shown unless ads are enabled and the app is not in review state; otherwise
        // the call does nothing and callback is never reached.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            // The remote "TaskAd" parameter defaults to "true" and is compared exactly, so any
            // other string turns it off. The result is also passed as isDisableESC to the second
            // dialog, so with TaskAd on, taps on that dialog's root view do nothing.
            boolean isTaskAd = BFYConfig.getOtherParamsForKey("TaskAd", "true").equals("true");
            DialogLayer dialog = DialogLayer.create(activity);
            dialog.setContentView(R.layout.dialog_remove_ad);
            dialog.setCancelableOnTouchOutside(false);
            dialog.setCancelableOnKeyBack(false);
            dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
            dialog.setContentAnimator(new Layer.AnimatorCreator() {
                @Override
                public Animator createInAnimator(View view) {
                    return LayerAnimators.createInAnim(view);
                }

                @Override
                public Animator createOutAnimator(View view) {
                    return LayerAnimators.createOutAnim(view);
                }
            });
            dialog.setDataBinder(new Layer.DataBinder() {
                @Override
                public void bind(DialogLayer holder) {
                    ImageView ivClose = holder.getView(R.id.iv_close);
                    TextView tvButton = holder.getView(R.id.tv_button);
                    // With TaskAd off, the close icon is hidden and the button's drawables are
                    // removed, which leaves tv_not as the way to decline.
                    if (!isTaskAd) {
                        ivClose.setVisibility(View.GONE);
                        tvButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }
                }
            });
            dialog.dismissOnClick(R.id.iv_close, R.id.tv_not);
            // The first ad in the chain uses type 8, which selects events 003 and 004 in
            // loadRewardVideo. This dialog is dismissed only when that request's reward callback
            // fires.
            dialog.onClick(R.id.rtl_remove_ad, (holder, view) -> {
                activity.trackEvent("002_.1.0.0_ad1");
                loadRewardVideo(activity, 8, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        holder.dismiss();
                        //跳转第二个弹框
                        showSecondTaskDialog(activity, isTaskAd, callback);
                    }
                });
            });
            dialog.show();
        }
    }

    /**
     * 最后一个任务弹框
     *
     */
    public static void showLastTaskDialog(BaseActivity activity, int type, boolean isDisableESC, RewardCallback callback) {
        // Returns without a dialog when the activity is finishing, and callback is not reached on
        // that path.
        if (activity.isFinishing()) {
            return;
        }
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_task_last);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_000000_30));
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimDuration(1000);
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        // Type 1 shows the second-task title. Any other value, such as the 2 passed from
        // showThirdTaskDialog, shows the last-task title.
        dialog.setDataBinder(holder -> {
            TextView tvSureTitle = holder.getView(R.id.tv_sure_title);
            if (type == 1) {
                tvSureTitle.setText("完成第二个任务");
            } else {
                tvSureTitle.setText("完成最后一个任务");
            }
        });
        dialog.onClick(R.id.btn_get_pro, (holder, view) -> {
            // With type 1 this is the second task's ad (type 9), and a rewarded ad leads to the
            // third-task dialog. Otherwise callback is invoked directly, so it must be non-null here.
            loadRewardVideo(activity, type == 1 ? 9 : 10, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                @Override
                public void onRewardSuccessShow() {
                    holder.dismiss();
                    if (type == 1) {
                        showThirdTaskDialog(activity,isDisableESC, callback);
                    } else {
                        callback.onRewardSuccessShow();
                    }
                }
            });
        });
        // iv_close ends the chain without calling callback.
        dialog.dismissOnClick(R.id.iv_close);
        dialog.show();
    }

    /**
     * 显示完成三个任务
     */
    public static void showThirdTaskDialog(BaseActivity activity, boolean isDisableESC, RewardCallback callback) {
        // This is the final step of the chain: a credited type 10 ad here calls the caller's
        // callback and closes this dialog.
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_third_task);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        dialog.setDataBinder(new Layer.DataBinder() {
            @Override public void bind(DialogLayer holder) {
            }
        });

        // Cancelling the current timer stops a pending countdown from running onFinish after this
        // dialog is gone. The user is then sent to showLastTaskDialog with type 2 as a last chance
        // at the type 10 ad.
        dialog.onClickToDismiss(R.id.ivDismiss, (d, v) -> {
            if (getLoadingTimer() != null) {
                getLoadingTimer().cancel();
            }
            showLastTaskDialog(activity, 2, isDisableESC, callback);
        });

        //点击根布局也可播放广告
        dialog.onClick(R.id.flRootView, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                if (isDisableESC){ //为true时点击根布局不处理
                    return;
                }
                if (getLoadingTimer() != null) {
                    getLoadingTimer().cancel();
                }
                // Root-view taps and the button both log event 018 and request a type 10 ad with
                // the same success path.
                activity.trackEvent( "018_.1.0.0_ad16");
                loadRewardVideo(activity, 10, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        holder.dismiss();
                        // callback is invoked without a null check here, so the chain requires a
                        // non-null callback.
                        callback.onRewardSuccessShow();
                    }
                });
            }
        });

        // The button ignores isDisableESC, so it still works when root-view taps are disabled.
        dialog.onClick(R.id.btn_get_pro, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                if (getLoadingTimer() != null) {
                    getLoadingTimer().cancel();
                }
                activity.trackEvent( "018_.1.0.0_ad16");
                loadRewardVideo(activity, 10, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                    @Override
                    public void onRewardSuccessShow() {
                        holder.dismiss();
                        callback.onRewardSuccessShow();
                    }
                });
            }
        });
        dialog.show();
    }

    /***
     * 仅播放激励广告 不显示弹框
     * */
    public static void playRewardVideo(BaseActivity activity, int type, String adJson, RewardCallback callback) {
        // Works like loadRewardVideo but logs a start event (039), a generic show event (040) and
        // a generic reward event (041) besides the type-specific ones. It also sets rewardShown
        // directly on the ad callback's thread instead of posting it.
        activity.trackEvent("039_.1.2.0_ad31");
        // The loading dialog is shown only if it was created and is not already showing.
        LoadingDialog loadingDialog = LoadingDialogs.createLoadingDialog(activity, "加载中..");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A 4000 ms countdown ticking every 1000 ms acts as a load timeout. onTick logs whole
        // seconds left, so 3999 ms logs "l: 3". If no show event cancels it first, onFinish closes
        // the loading dialog 500 ms later and settles the request through loadState.
        loadingTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 500);
                if (loadState == 2) {
                    loadState = 0;
                    callback.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.net_error);
                    loadState = 1;
                }
            }
        };
        // The timer starts before the ad request, so the loading dialog is closed after about four
        // seconds even if the ad callbacks never arrive.
        loadingTimer.start();
        //重新更新状态
        setRewardShown(false);
        // adJson is passed through unchanged. Results arrive only through the four callback
        // methods below.
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isCache) {
                setRewardShown(true);
                // Types 6, 7, 4, 21, 33 and 34 each map to one show event. Any other type logs
                // only the generic 040 event.
                if (type == 6) {
                    activity.trackEvent("006_.1.0.0_ad5");
                } else if (type == 7) {
                    activity.trackEvent("009_.1.0.0_ad8");
                } else if (type == 4) {
                    activity.trackEvent("012_.1.0.0_ad11");
                }else if (type == 21) {
                    activity.trackEvent("022_.1.1.0_ad20");
                }else if (type == 33) {
                    activity.trackEvent("028_.1.2.0_ad23");
                } else if (type == 34) {
                    activity.trackEvent("031_.1.2.0_ad26");
                }
                activity.trackEvent("040_.1.2.0_ad32");
                // runOnUiThread runs the task immediately when already on the UI thread and posts
                // it otherwise. Cancelling the timer here stops onFinish, so the reward now
                // depends only on onCloseRewardVideo.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getLoadingTimer returns the most recently stored timer. If another
                        // request started meanwhile, that request's timer is the one cancelled.
                        getLoadingTimer().cancel();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isLastWaterfallAd, String platform, int ecode, boolean isLoadType) {
                // Only the last source in the waterfall reports analytics, and the timer and
                // loading dialog keep running, so onFinish later closes the dialog and decides via
                // loadState. Earlier failures stop the timer and hide the dialog at once.
                if (isLastWaterfallAd){
                    Properties properties = new Properties();
                    // A platform of "tt" selects one key and every other value selects the other.
                    // platform is dereferenced, so a null value throws NullPointerException.
                    properties.setProperty(platform.equals("tt") ? "chuanshanjia" :  "youlianghui", String.valueOf(ecode));
                    //埋点
                    CountEvent error = new CountEvent("001_ad_error");
                    error.addKeyValue(platform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(ecode));
                    JAnalyticsInterface.onEvent(activity, error);
                    //机型
                    CountEvent errorPhoneModel = new CountEvent("046_.1.2.0_ad38");
                    // Both device events use the key "phonemodel". The second prefixes the system
                    // version, so a version of "10" is recorded as "Android 10".
                    errorPhoneModel.addKeyValue("phonemodel", DeviceInfo.getPhoneModel());
                    JAnalyticsInterface.onEvent(activity, errorPhoneModel);
                    //系统版本
                    CountEvent errorPhoneOs = new CountEvent("047_.1.2.0_ad39");
                    errorPhoneOs.addKeyValue("phonemodel", String.format("Android %s", DeviceInfo.getSystemVersion()));
                    JAnalyticsInterface.onEvent(activity, errorPhoneOs);
                } else {
                    if (getLoadingTimer() != null) {
                        getLoadingTimer().cancel();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            // The reward decision ignores this callback and rests on onCloseRewardVideo together
            // with rewardShown.
            @Override
            public void onGetReward(boolean isGetReward, int code, String msg, int connectType, String transId) {

            }

            @Override
            public void onCloseRewardVideo(boolean close) {
                // close false means the video was not watched through: a toast says there is no
                // reward and callback is not called. close true pays out only if this request's
                // show event set rewardShown.
                if (!close) {
                    ToastUtils.showLong("未看完，不能获得奖励！");
                } else {
                    if (isRewardShown()) {
                        // These types map to close events that pair with the show events above.
                        // The generic 041 event and the callback follow for every type.
                        if (type == 6) {
                            activity.trackEvent("007_.1.0.0_ad6");
                        } else if (type == 7) {
                            activity.trackEvent("010_.1.0.0_ad9");
                        } else if (type == 4) {
                            activity.trackEvent("013_.1.0.0_ad12");
                        }else if (type == 21) {
                            activity.trackEvent("023_.1.1.0_ad21");
                        } else if (type == 33) {
                            activity.trackEvent("029_.1.2.0_ad24");
                        } else if (type == 34) {
                            activity.trackEvent("032_.1.2.0_ad27");
                        }
                        activity.trackEvent("041_.1.2.0_ad33");
                        //任务关闭成功
                        callback.onRewardSuccessShow();
                    }
                }
            }
        });
    }

    /**
     * 显示完成第二个任务 弹框
     *
     */
    public static void showSecondTaskDialog(BaseActivity activity, boolean isDisableESC, RewardCallback callback) {
        // Returns without a dialog when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        DialogLayer dialog = DialogLayer.create(activity);
        dialog.setContentView(R.layout.dialog_second_task);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.setContentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return LayerAnimators.createInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return LayerAnimators.createOutAnim(view);
            }
        });
        dialog.setDataBinder(new Layer.DataBinder() {
            @Override public void bind(DialogLayer holder) {

            }
        });
        // Closing cancels the timer and routes through showTaskDialog with type 1, which opens the
        // last-task layout titled for the second task.
        dialog.onClickToDismiss(R.id.ivDismiss, new Layer.OnClickListener() {
            @Override public void onClick(DialogLayer holder, View v) {
                if (getLoadingTimer() != null) {
                    getLoadingTimer().cancel();
                }
                showTaskDialog(activity, 1, isDisableESC, callback);
            }
        });
        // The button and the root view both log event 015, cancel any pending timer and request a
        // type 9 ad. Only the root view honours isDisableESC.
        dialog.onClick(R.id.btn_get_pro, (holder, view) -> {
            activity.trackEvent( "015_.1.0.0_ad13");
            if (loadingTimer != null) {
                loadingTimer.cancel();
            }
            loadRewardVideo(activity, 9, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                @Override public void onRewardSuccessShow() {
                    holder.dismiss();
                    //跳转第三个弹框
                    showThirdTaskDialog(activity,  isDisableESC, callback);
                }
            });
        });
        //点击根布局也可播放广告
        dialog.onClick(R.id.flRootView, (holder, view) -> {
            if (isDisableESC){ //为true时点击根布局不处理
                return;
            }
            activity.trackEvent( "015_.1.0.0_ad13");
            if (loadingTimer != null) {
                loadingTimer.cancel();
            }
            loadRewardVideo(activity, 9, BFYConfig.getOtherParamsForKey("adJson", ""), new RewardCallback() {
                @Override public void onRewardSuccessShow() {
                    holder.dismiss();
                    //跳转第三个弹框
                    showThirdTaskDialog(activity,  isDisableESC, callback);
                }
            });
        });
        dialog.show();
    }

    /*
     * 播放加载广告
     */
    public static void loadRewardVideo(BaseActivity activity, int type, String adJson, RewardCallback callback) {
        // Uses the same timeout and callback scheme as playRewardVideo, with types 8, 9 and 10 for
        // the task chain and without the generic start, show and reward events. The callback can
        // fire from two places: onCloseRewardVideo after a watched ad, or the timer's onFinish
        // when loadState is 2.
        LoadingDialog loadingDialog = LoadingDialogs.createLoadingDialog(activity, "加载中..");
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // This replaces the shared loadingTimer, so later getLoadingTimer calls reach only this
        // request's timer.
        loadingTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("1910", "l: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 500);
                if (loadState == 2) {
                    loadState = 0;
                    callback.onRewardSuccessShow();
                } else {
                    ToastUtils.showShort(R.string.net_error);
                    loadState = 1;
                }
            }
        };
        loadingTimer.start();
        //重新更新状态
        setRewardShown(false);
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), adJson, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isCache) {
                // rewardShown is set inside the posted runnable, so it becomes true only once the
                // UI thread runs it. A close event that arrives before then is not credited.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRewardShown(true);
                        // Type 8 is the remove-ad step, 9 the second task and 10 the final task.
                        // Each logs its own show event, and other types log none.
                        if (type == 8) {
                            activity.trackEvent("003_.1.0.0_ad2");
                        } else if (type == 9) {
                            activity.trackEvent("016_.1.0.0_ad14");
                        } else if (type == 10) {
                            activity.trackEvent("017_.1.0.0_ad15");
                        }
                        getLoadingTimer().cancel();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isLastWaterfallAd, String platform, int ecode, boolean isLoadType) {
                // Mirrors playRewardVideo's error handling and sends the same three analytics
                // events. Only non-final failures close the loading dialog at once.
                if (isLastWaterfallAd){
                    Properties properties = new Properties();
                    properties.setProperty(platform.equals("tt") ? "chuanshanjia" :  "youlianghui", String.valueOf(ecode));
                    //埋点
                    CountEvent error = new CountEvent("001_ad_error");
                    error.addKeyValue(platform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(ecode));
                    JAnalyticsInterface.onEvent(activity, error);
                    //机型
                    CountEvent errorPhoneModel = new CountEvent("046_.1.2.0_ad38");
                    errorPhoneModel.addKeyValue("phonemodel", DeviceInfo.getPhoneModel());
                    JAnalyticsInterface.onEvent(activity, errorPhoneModel);
                    //系统版本
                    CountEvent errorPhoneOs = new CountEvent("047_.1.2.0_ad39");
                    errorPhoneOs.addKeyValue("phonemodel", String.format("Android %s", DeviceInfo.getSystemVersion()));
                    JAnalyticsInterface.onEvent(activity, errorPhoneOs);
                } else {
                    if (getLoadingTimer() != null) {
                        getLoadingTimer().cancel();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onGetReward(boolean isGetReward, int code, String msg, int connectType, String transId) {

            }

            @Override
            public void onCloseRewardVideo(boolean close) {
                // A video that was not watched through only shows a toast. A watched one pays out
                // only when rewardShown is true.
                if (!close) {
                    ToastUtils.showLong("未看完，不能获得奖励！");
                } else {
                    if (isRewardShown()) {
                        // Close events pair with the show events above. Any other type still calls
                        // callback, just without an event.
                        if (type == 8) {
                            activity.trackEvent( "004_.1.0.0_ad3");
                        } else if (type == 9) {
                            activity.trackEvent( "019_.1.0.0_ad17");
                        } else if (type == 10) {
                            activity.trackEvent( "020_.1.0.0_ad18");
                        }
                        //任务关闭成功
                        callback.onRewardSuccessShow();
                    }
                }
            }
        });
    }
}
