/*
 * Base activity for the app's screens. initBaseView applies the layout, status bar and ButterKnife
 * binding, opens Realm, registers a battery receiver and a notification-button receiver, and may
 * post the custom notification; onDestroy releases the receivers and Realm. BatteryReceiver keeps
 * the charge-start percent and time in SPUtils, one ChargedRealm row per charging day, and up to
 * five current samples. NotifyReceiver handles the notification buttons: it stores "powerMode",
 * applies the mode through AppHelper, posts UpdateMainEvent and reposts the notification whose
 * RemoteViews buildNotificationViews built. Also provides the reward-video flow, image download
 * and save, loading and permission dialogs, and empty hooks for subclasses.
 */
package com.belbelor.e8d.yzp5.base;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.CreateModeActivity;
import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.PowerSaveActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import app.reward2.AppHelper;
import com.belbelor.e8d.yzp5.util.AppResources;
import app.reward2.DeviceInfo;
import app.reward2.IntHolder;
import app.reward2.LoadingDialog;
import app.reward2.LoadingDialogs;
import app.wallpaper.ads.ImageSaveCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.layer.core.DialogLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout and initViews, and override the empty hooks (onBatteryChanged,
 * onRewardGranted, reportAdShown, onSkipAction) to react to broadcasts and ads.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    public BatteryReceiver batteryReceiver;
    /**
     * Opened in initBaseView before the battery receiver is registered, because that receiver's
     * first delivery calls recordChargedDate, which queries this instance. Closed in onDestroy.
     */
    public Realm realm;
    public boolean writeSettingsRequested;
    /**
     * Set by setMessageListener and called from onMessageEvent for every IntHolder posted on the
     * default EventBus.
     */
    public MessageListener messageListener;
    /**
     * showNotification sets notificationManager and notification, and buildNotificationViews sets
     * remoteViews. NotifyReceiver edits remoteViews in place and reposts notification. All three
     * stay null until a notification has been built in this activity.
     */
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews remoteViews;
    public NotifyReceiver notifyReceiver;

    /**
     * 调电池的重写此方法
     */
    public void onBatteryChanged(Intent intent) {
    }

    /**
     * Passed to ImmersionBar.fitsSystemWindows in initBaseView. Override it to return false for a
     * layout that draws under the status bar.
     */
    public boolean shouldUseImmersive() {
        return true;
    }

    /**
     * Used twice: returned by getBaseLayout for the base class, and passed to setContentView in
     * initBaseView.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Called after ButterKnife.bind, Realm and both receivers are set up, so bound views and the
     * realm field are usable here.
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * The value is passed to ImmersionBar.statusBarDarkFont, so true gives dark status bar icons.
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * Delivered on the main thread to every registered subscriber's onMessageEvent, which means
     * activities that have called setMessageListener.
     */
    public void postModeEvent(int mode) {
        EventBus.getDefault().post(new IntHolder(mode));
    }

    /**
     * rewardShown turns true once an ad actually displays and is reset before each request.
     * clickCount counts closes where no ad was shown, so the second such close still grants the
     * reward.
     */
    public boolean rewardShown = false;
    public int clickCount = 0;

    /**
     * Static, so one timestamp is shared by every activity instance and subclass. A tap on one
     * screen can block a quick tap on another.
     */
    public static long lastClickTime;

    /**
     * Only a non-double click moves lastClickTime forward. Example: taps at 1000, 1300 and 1600 ms
     * give false (1000 stored), true (300 < 500, nothing stored) and false (600 since 1000, 1600
     * stored). The lock is the class, because the method is static synchronized.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        if (currentTime - lastClickTime < 500) {
            doubleClick = true;
        } else {
            doubleClick = false;
            lastClickTime = currentTime;
        }
        return doubleClick;
    }

    @Override
    public void initAnylayerShow() {
    }

    public interface MessageListener {
        void onMessageEvent(IntHolder intHolder);
    }

    @SuppressLint("CheckResult")
    public static void downloadAndSaveImage(BaseActivity activity, boolean showProgress, String imageUrl, String fileName, ImageSaveCallback callback) {
        if (showProgress)
            activity.showProgressDialog();
        Observable.<File>create(emitter -> {
            // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the cached source file
            // is fetched without resizing. get() blocks the io thread until the download ends and
            // throws on failure, which routes to the error consumer.
            RequestBuilder<File> pic = Glide.with(activity).downloadOnly();
            pic.load(imageUrl);
            File file = pic.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(file -> {
                    if (file == null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissProgressDialog();
                                ToastUtils.showShort("图片下载失败，请重试。");
                            }
                        });
                        callback.onFailure();
                        return;
                    }
                    // Files land in a folder named after the app at the root of external storage.
                    // mkdirs creates it, and any missing parents, on first use.
                    File filePath = new File(Environment.getExternalStorageDirectory(), AppUtils.getAppName());
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    File outFile = new File(filePath, fileName);
                    // onSuccess is called only when copyFile returns 1, onFailure otherwise.
                    if (copyFile(activity, file, outFile) == 1) {
                        // The media scanner broadcast makes the gallery index the new file without
                        // waiting for a rescan.
                        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(outFile.getPath())));
                        activity.sendBroadcast(intentBc);
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }, new Consumer<Throwable>() {
                    // Any exception from the Glide request (network error, bad URL, interruption)
                    // arrives here, so the user sees the same toast as for a null file.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissProgressDialog();
                                ToastUtils.showShort("图片下载失败，请重试。");
                            }
                        });
                        callback.onFailure();
                    }
                });
    }

    /**
     * Copies in 1 KB chunks. read returns -1 at end of stream, which ends the loop. Returns 0 when
     * opening, copying or closing throws. The finally block dismisses the progress dialog on every
     * path.
     */
    public static int copyFile(BaseActivity activity, File source, File target) {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(source);
            outStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int len;
            // Each pass writes only the len bytes just read, so a final partial chunk (for example
            // 300 of 1024) is not padded.
            while ((len = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            ToastUtils.showLong("图片保存失败，请重试。");
            // The finally block still runs before this 0 is returned, so both streams are closed
            // and the dialog is dismissed even on a failed copy.
            return 0;
        } finally {
            try {
                if (inStream != null)
                    inStream.close();
                if (outStream != null)
                    outStream.close();
                activity.dismissProgressDialog();
            } catch (IOException e1) {
                activity.dismissProgressDialog();
                ToastUtils.showLong("图片保存失败，请重试。");
                return 0;
            }
        }
        return 1;
    }

    /**
     * Registered for ACTION_BATTERY_CHANGED, a sticky broadcast, so onReceive runs once right at
     * registration with the current state and then on every battery change.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
//            充电状态，可选值为：
//            BatteryManager.BATTERY_STATUS_CHARGING 充电状态
//            BatteryManager.BATTERY_STATUS_DISCHARGING 放电状态
//            BatteryManager.BATTERY_STATUS_NOT_CHARGING 未充电
//            BatteryManager.BATTERY_STATUS_FULL 充满电
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing status gives -1, which matches no case. Only onBatteryChanged runs
                // then.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Level is scaled to a whole percent with integer division: level 45 of scale 100
                // gives 45, level 7 of scale 8 gives 700 / 8 = 87.
                int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 /
                        intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // Only the first charging broadcast of a session stores the start percent
                        // and time. Later ones find the key set, and the discharging branch
                        // removes it so the next plug-in starts fresh.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {
                            SPUtils.getInstance().put("batteryPercent", String.valueOf(percent));
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());
                        }
                        // 刷新充电时间记录
                        recordChargedDate();
                        // 当充电时读取电流
                        if (!TextUtils.isEmpty(readBatteryCurrent()) && MyApplication.batteryCurrentSamples.size() < 5) {
                            // Quotes and newlines are stripped before parsing. For example, a read
                            // of "-1200" plus a newline becomes "-1200", which the minus branch
                            // turns into the sample -1200.
                            String result = readBatteryCurrent().replace("\"", "").replace("\n", "");
                            try {
                                if (result.startsWith("-")) {
                                    MyApplication.batteryCurrentSamples.add(-Integer.parseInt(result.substring(1)));
                                } else {
                                    MyApplication.batteryCurrentSamples.add(Integer.valueOf(result));
                                }
                            } catch (NumberFormatException e) {
                                // Output with no number in it, e.g. a bare newline, adds no sample.
                            }
                        }
                        break;
                    // Any non-charging status drops the session state, so percent, start time and
                    // current samples restart on the next plug-in.
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        MyApplication.batteryCurrentSamples.clear();
                        break;
                }
            }
            // Called for every non-null action after the bookkeeping above, so an override already
            // sees the updated SPUtils values.
            onBatteryChanged(intent);
        }
    }

    /**
     * Registered unexported on the "com.notify.broad" action, so other apps cannot deliver to it.
     * The button comes from the "skip_action" string extra.
     */
    public class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            if (intent.getAction().equals("com.notify.broad")) {
                String skipAction = intent.getStringExtra("skip_action");
                if (skipAction == null)
                    return;
                // Runs in every live activity, before the top-activity check, so subclasses are
                // told of each button press even when they are not in front.
                onSkipAction(skipAction);
                // Every live activity has this receiver: only the one on top acts, so that each
                // button applies its mode or opens its screen once.
                if (ActivityUtils.getTopActivity() != BaseActivity.this)
                    return;
                switch (skipAction) {
                    // Marks the same icon as "notify_long" and opens PowerSaveActivity, which
                    // applies the power saving mode step by step and stores it.
                    case "notify_power_save":
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        AppHelper.collapseStatusBar(BaseActivity.this);
                        // If ActivityUtils.getTopActivity() is already this activity type, the method
                        // returns before the icon change and before the notification is posted again.
                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity)
                            return;
                        startActivity(new Intent(BaseActivity.this, PowerSaveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // 图标
                        resetNotificationIcons();
                        if (remoteViews != null)
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        break;
                    // Unlike the other modes, this neither resets icons nor stores "powerMode". It
                    // only opens CreateModeActivity and asks MainActivity to refresh with mode 0.
                    case "notify_create":
                        Log.i("NotificationBroadcast", "onReceive: notify_create");
                        AppHelper.collapseStatusBar(BaseActivity.this);
                        if (ActivityUtils.getTopActivity() instanceof CreateModeActivity)
                            return;
                        startActivity(new Intent(BaseActivity.this, CreateModeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // 通知 使MainActivity刷新UI
                        EventBus.getDefault().post(new UpdateMainEvent(0));
                        break;
                    case "notify_smart":
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");
                        // 图标
                        resetNotificationIcons();
                        if (remoteViews != null)
                            remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                        // 保存
                        SPUtils.getInstance().put("powerMode", "2");
                        // 模式处理方式
                        AppHelper.applyBalancedMode(DeviceInfo.getScreenBrightness(BaseActivity.this),
                                BaseActivity.this);
                        // 通知 使MainActivity刷新UI
                        EventBus.getDefault().post(new UpdateMainEvent(2));
                        break;
                    case "notify_long":
                        Log.i("NotificationBroadcast", "onReceive: notify_long");
                        // 图标
                        resetNotificationIcons();
                        if (remoteViews != null)
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        // 保存
                        SPUtils.getInstance().put("powerMode", "3");
                        // 模式处理方式
                        AppHelper.applyPowerSaveMode(DeviceInfo.getScreenBrightness(BaseActivity.this),
                                BaseActivity.this);
                        // 通知 使MainActivity刷新UI
                        EventBus.getDefault().post(new UpdateMainEvent(3));
                        break;
                    case "notify_sleep":
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                        // 图标
                        resetNotificationIcons();
                        if (remoteViews != null)
                            remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                        // 保存
                        SPUtils.getInstance().put("powerMode", "4");
                        // 模式处理方式
                        AppHelper.applyUltraSaveMode(DeviceInfo.getScreenBrightness(BaseActivity.this),
                                BaseActivity.this);
                        // 通知 使MainActivity刷新UI
                        EventBus.getDefault().post(new UpdateMainEvent(4));
                        break;
                    case "notify_reset":
                        Log.i("NotificationBroadcast", "onReceive: notify_reset");
                        // 图标
                        resetNotificationIcons();
                        if (remoteViews != null)
                            remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                        // 保存
                        SPUtils.getInstance().put("powerMode", "1");
                        // 模式处理方式
                        AppHelper.applyResetMode(BaseActivity.this);
                        // 通知 使MainActivity刷新UI
                        EventBus.getDefault().post(new UpdateMainEvent(1));
                        break;
                }
                // Changes to remoteViews only reach the status bar when the notification is posted
                // again. Id 1 matches showNotification, so this replaces that notification instead
                // of adding a second one. The early returns above skip this step. An activity
                // created before the notification was turned on has none yet: it builds one from
                // the stored mode.
                if (notificationManager != null && notification != null)
                    notificationManager.notify(1, notification);
                else
                    showNotification();
            }
        }
    }

    /**
     * Runs cat through Runtime.exec and reads its whole standard output in 4096-character chunks.
     * It returns that text, trailing newline included, or "" if the read or the wait fails. An
     * unreadable file yields empty output, which the caller skips.
     */
    public String readBatteryCurrent() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/BatteryAverageCurrent");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            int read;
            char[] buffer = new char[4096];
            StringBuilder output = new StringBuilder();
            while ((read = input.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            input.close();
            // waitFor comes after the output is fully read, so the child never blocks on a full
            // pipe while this thread waits for it to exit.
            process.waitFor();
            return output.toString();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Ends the process and closes its streams, the reader's too, on every path.
            if (process != null) process.destroy();
        }
        return "";
    }

    /**
     * Created lazily on first use and then reused. Both show and dismiss check isShowing, so
     * repeated calls are harmless.
     */
    public LoadingDialog progressDialog;

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.createLoadingDialog(this, "");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public DialogLayer loadingDialog;

    /**
     * Each call builds a new DialogLayer and replaces the field. dismissLoadingDialog acts only on
     * the most recent one. Back key and outside taps cannot close it.
     */
    public void showLoadingDialog() {
        loadingDialog = DialogLayer.create(this);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelableOnTouchOutside(false);
        loadingDialog.setCancelableOnKeyBack(false);
        loadingDialog.setBackgroundColor(getResources().getColor(R.color.bg_90000));
        loadingDialog.setDataBinder(holder -> {
            ImageView ivLoading = holder.getView(R.id.ivLoading);
            // The 0.5 relative pivots spin the image about its own center. Combined with the
            // linear interpolator below, it turns at a steady one revolution per second.
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // 设置动画时间
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            // 设置动画的重复次数
            animation.setRepeatCount(Animation.INFINITE);
            // 设置动画的模式：
            // 1.RESTART - 重新开始（通常我们使用的模式） 2.REVERSE - 反向运行
            animation.setRepeatMode(Animation.RESTART);
            // 启动动画
            ivLoading.startAnimation(animation);
        });
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog appears only once per install. After the first display "NotModifySystem" is true,
     * and later calls only show a toast. Passing forPowerSaving false swaps the text to
     * no_permission_1.
     */
    public void showPermissionDialog(boolean forPowerSaving) {
        if (PreferenceUtil.getBoolean("NotModifySystem", false)) {
            ToastUtils.showShort("请到系统设置中开启对应的权限！");
        } else {
            PreferenceUtil.put("NotModifySystem", true);
            DialogLayer dialog = DialogLayer.create(this);
            dialog.setContentView(R.layout.dialog_permission);
            dialog.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_90000));
            dialog.setDataBinder(holder -> {
                TextView tvType = holder.getView(R.id.tvType);
                if (!forPowerSaving)
                    tvType.setText(R.string.no_permission_1);
            });
            // The vendor-ROM branch opens that ROM's own permission page. Every other device opens
            // the system write-settings screen for this package, with request code 8 for the
            // activity result.
            dialog.onClick(R.id.tvOpenPermission, (holder, view) -> {
                // 魅族系统跳转到自带的权限管理页面
                if (RomUtils.isMeizu()) {
                    Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("packageName", getPackageName());
                    startActivity(intent);
                    holder.dismiss();
                } else {
                    try {
                        @SuppressLint("InlinedApi") Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        // A device without this settings screen throws here. The exception is
                        // logged and the dialog is still dismissed below.
                        startActivityForResult(intent, 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.dismiss();
                }
            });
            // The close icon dismisses without opening any settings. "NotModifySystem" is already
            // stored, so the dialog will not come back.
            dialog.dismissOnClick(R.id.ivDismiss);
            dialog.show();
        }
    }

    /**
     * Shrinks the view to 97% on press and restores it on release, 50 ms each way. Returning false
     * leaves the touch unconsumed, so the view's own click handling still fires.
     */
    public void addScaleTouch(final View btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下
                        btn.animate()
                                .scaleX(0.97f)
                                .scaleY(0.97f)
                                .setDuration(50)
                                .start();
                        break;

                    case MotionEvent.ACTION_UP://手指离开
                        btn.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(50)
                                .start();
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Shows the loading dialog, requests an ad, and settles the outcome in the callbacks: a full
     * watch, or a second close without any ad shown, calls onRewardGranted and dismisses
     * rewardDialog. rewardType picks the reportAdShown id: 1 and 2 report, 0 does not.
     */
    public void showRewardVideoAd(final DialogLayer rewardDialog, final int rewardType) {
        // tt chuanshanjia 穿山甲  ylh youlianghui 优量汇
        showLoadingDialog();
        // Reset before the request, so a show from an earlier ad cannot satisfy this ad's close
        // check.
        rewardShown = false;
        // The ad server and the "adJson" parameter come from BFYConfig, and this activity is
        // passed as the host for the ad screen.
        BFYAdMethod.showRewardVideoAd(this, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isCache) {
                Log.i("4564561", "onShowRewardVideo: ");
                // The loading dialog is closed 300 ms later rather than at once, on the thread the
                // callback arrives on.
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
                rewardShown = true; // 记录广告已展示
                switch (rewardType) {
                    case 1:
                        reportAdShown("005_.2.0.0_ad5");
                        break;
                    case 2:
                        reportAdShown("002_.2.0.0_ad2");
                        break;
                    case 0:
                    default:
                        break;
                }
            }

            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage) {
            }


            @Override
            public void onCloseRewardVideo(boolean isFinish) {
                Log.i("4564561", "onCloseRewardVideo: " + isFinish);
                new Handler().postDelayed(() -> dismissLoadingDialog(), 300);
                // When the ad was shown but closed early, neither branch runs, so nothing is
                // granted and the dialog stays open.
                if (isFinish) {
                    // 完整播放完广告，奖励生效
                    onRewardGranted(rewardType);
                    if (rewardDialog != null)
                        rewardDialog.dismiss();
                } else {
                    // 广告未完整播放
                    if (!rewardShown) {
                        // Example: the first close with no ad shown has clickCount 0, so it toasts
                        // and sets clickCount to 1. The next such close finds 1, resets it to 0
                        // and grants the reward.
                        if (clickCount >= 1) {
                            clickCount = 0;
                            rewardShown = false;
                            onRewardGranted(rewardType);
                            if (rewardDialog != null )
                                rewardDialog.dismiss();
                        } else {
                            // 广告未展示且是第一次失败时的处理
                            ToastUtils.showLong(R.string.toast_ad_error);
                            clickCount++;
                            // 不关闭弹窗
                        }
                    }

                }
            }

            @Override
            public void onErrorRewardVideo(boolean isLastWaterfallAd, String platform, int errorCode, boolean isLoadType) {
                Log.i("4564561", "onErrorRewardVideo: " + errorCode + "   " + platform);
                new Handler().postDelayed(() -> {
                    dismissLoadingDialog();
                }, 300);
                // Earlier waterfall failures fall through to the next ad source, so only the final
                // failure is worth reporting.
                if (isLastWaterfallAd) {
                    HashMap<String, String> statisticsMap = new HashMap<>();
                    // "tt" maps to "chuanshanjia", and every other platform maps to "youlianghui".
                    // All three events are sent only when isLastWaterfallAd is true.
                    String platformKey = platform.equals("tt") ? "chuanshanjia" : "youlianghui";
                    statisticsMap.put(platformKey, String.valueOf(errorCode));

                    Event errorEvent = new CountEvent("001_ad_error");
                    // The error event key is the mapped platform name and its value is the error
                    // code as text, for example key "youlianghui" with value "6000" for a non-"tt"
                    // platform.
                    errorEvent.addKeyValue(platform.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                    JAnalyticsInterface.onEvent(BaseActivity.this, errorEvent);

                    Event phoneModelEvent = new CountEvent("046_.1.2.0_ad38");
                    phoneModelEvent.addKeyValue("phonemodel", DeviceInfo.getPhoneModel());
                    JAnalyticsInterface.onEvent(BaseActivity.this, phoneModelEvent);

                    Event systemVersionEvent = new CountEvent("047_.1.2.0_ad39");
                    // This event also uses the key "phonemodel", but its value is the OS version
                    // prefixed with "Android ".
                    systemVersionEvent.addKeyValue("phonemodel", String.format("Android %s", DeviceInfo.getSystemVersion()));
                    JAnalyticsInterface.onEvent(BaseActivity.this, systemVersionEvent);
                }
            }
        });
    }

    /**
     * Sends a count event with no key-value pairs under the given id through JAnalyticsInterface.
     */
    public void trackEvent(String eventId) {
        Event event = new CountEvent(eventId);
        JAnalyticsInterface.onEvent(this, event);
    }

    /**
     * Called from showRewardVideoAd with the rewardType passed in when the reward is granted.
     */
    public void onRewardGranted(int rewardType) {
    }

    @Override
    public int getBaseLayout() {
        return getLayoutResId();
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and Realm must be open
     * before registerBatteryReceiver, whose immediate sticky delivery writes to it. initViews runs
     * only after both receivers exist.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String appName = AppUtils.getAppName() + "_VIP";
        setContentView(getLayoutResId());
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(shouldUseImmersive());
        mImmersionBar.statusBarDarkFont(isStatusBarEnabled());
        mImmersionBar.navigationBarColor(android.R.color.black);
        mImmersionBar.init();
        ButterKnife.bind(this);
        // The swipe-back layout from the base class stays in place, but the edge-swipe gesture
        // that would finish the activity is turned off.
        getSwipeBackLayout().setEnableGesture(false);
        // 初始化realm
        realm = Realm.getDefaultInstance();
        // 注册电池广播
        registerBatteryReceiver();
        // 初始化通知栏的广播
        registerNotifyReceiver();
        initViews(savedInstanceState);
        getSwipeBackLayout();
        // Settings.System.canWrite exists only from API 23. Below that, the notification is never
        // posted at startup. It also needs the "openBar" preference to be true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this) && SPUtils.getInstance().getBoolean("openBar", false))
                showNotification();
        }
        // 初始化广告
        BFYAdMethod.initAd(this, AppUtils.getAppName()+"_android", true, AppResources.getChannel(), false);
    }

    /**
     * The receiver runs on the main thread, which is the thread the realm field was opened on, so
     * recordChargedDate can use it directly.
     */
    public final void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }

    public final void registerNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.notify.broad");
        ContextCompat.registerReceiver(this, notifyReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * EventBus throws if the same subscriber registers twice, so call this at most once per
     * activity instance.
     */
    public void setMessageListener(MessageListener messageListener) {
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    public void onCustomAction(String action) {
    }

    public void setBarForBlack() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 收到通知栏按钮的广播后回调
     *
     * @param skipAction 通知栏按钮对应的动作
     */
    public void onSkipAction(String skipAction) {
    }

    // adShowType 为广告位
    public void reportAdShown(String adShowType) {
    }

    public void onCustomEvent(String event) {
    }

    @Override
    public void onPrepareCreate() {
    }

    /**
     * Runs on the main thread for each posted IntHolder and forwards it to the listener set in
     * setMessageListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder event) {
        messageListener.onMessageEvent(event);
    }

    /**
     * Each receiver and the Realm are set up in initBaseView. The null checks cover an activity
     * destroyed before that ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
        if (notifyReceiver != null)
            unregisterReceiver(notifyReceiver);
        EventBus.getDefault().unregister(this);
        if (realm != null)
            realm.close();
    }

    // 当天没有充电记录时新增一条
    public final void recordChargedDate() {
        String chargedDate = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        RealmQuery query = realm.where(ChargedRealm.class);
        query.equalTo("chargedDate", chargedDate);
        RealmResults results = query.findAll();
        // A row for today already exists, so repeated charging broadcasts in one day add nothing.
        // count is written as 1 and never incremented.
        if (results != null && results.size() > 0) {
            return;
        }
        // Realm allows createObject only inside a write transaction. The commit makes the row
        // visible to later queries in this method.
        realm.beginTransaction();
        ChargedRealm chargedRealm = realm.createObject(ChargedRealm.class);
        chargedRealm.chargedDate = chargedDate;
        chargedRealm.count = 1;
        realm.commitTransaction();
    }

    // 重置通知栏图标
    public void resetNotificationIcons() {
        if (remoteViews == null) {
            return;
        }
        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
        remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
    }

    public void showNotification() {
        // Stores the manager and the built notification in fields, so NotifyReceiver can repost
        // with notify(1, notification) without rebuilding.
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Channels exist from Android 8.0 and are required there. Creating channel "1" again on
        // later calls does not duplicate it, and the builder below must use the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String mChannelID = "1";
            NotificationChannel mChannel = new NotificationChannel(mChannelID, "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("notification description");
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification body opens MainActivity. CLEAR_TOP removes activities above an
        // existing MainActivity instead of stacking a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

        RemoteViews mRemoteViews = buildNotificationViews();
        String mChannelID = "1";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, mChannelID);
        // The same RemoteViews is used for the collapsed and expanded layouts, so both show the
        // mode buttons. setOnlyAlertOnce keeps reposts after each button press silent.
        mBuilder.setAutoCancel(false)
                .setContentIntent(resultPendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setContent(mRemoteViews)
                .setCustomContentView(mRemoteViews)
                .setCustomBigContentView(mRemoteViews)
                .setSmallIcon(AppResources.getAppIcon());
        notification = mBuilder.build();
        // Assigning flags replaces the builder's flags with FLAG_NO_CLEAR alone, so "clear all"
        // does not remove it even though setOngoing is false.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
    }

    /**
     * Updated only when "powerMode" holds "0" to "4". Any other value leaves the previous value,
     * which starts at 0.
     */
    public int powerModeIndex; // 0创建 1重置 2智能 3延长 4睡眠

    /**
     * Rebuilds the views from scratch each time and stores them in remoteViews, so later icon
     * changes in NotifyReceiver edit this copy.
     */
    public final RemoteViews buildNotificationViews() {
        String packageName = getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, AppResources.getAppIcon());
        // 读取当前的模式
        String powerMode = SPUtils.getInstance().getString("powerMode", "");
        resetNotificationIcons();
        int modeIndex = -1;
        // Maps the stored string to an index. For example, "3" highlights ivLongMode and sets
        // powerModeIndex to 3.
        switch (powerMode) {
            case "0":
                modeIndex = 0;
                break;
            case "1":
                modeIndex = 1;
                break;
            case "2":
                modeIndex = 2;
                break;
            case "3":
                modeIndex = 3;
                break;
            case "4":
                modeIndex = 4;
                break;
        }
        if (modeIndex == 0) {
            remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
            powerModeIndex = 0;
        } else if (modeIndex == 1) {
            remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
            powerModeIndex = 1;
        } else if (modeIndex == 2) {
            remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
            powerModeIndex = 2;
        } else if (modeIndex == 3) {
            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
            powerModeIndex = 3;
        } else if (modeIndex == 4) {
            remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
            powerModeIndex = 4;
        }

        // Each button gets its own action and request code, so the PendingIntents stay distinct.
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras. Apps that
        // target Android 12 or later must say whether a PendingIntent is mutable: these are not.
        Intent intentPowerSave = new Intent(this, NotificationBroadcast.class);
        // The power-save entry sits on the tvPowSave text view rather than a mode icon, with
        // request code 5, distinct from the mode buttons' 0 to 4.
        intentPowerSave.setAction("notify_power_save");
        PendingIntent pendingIntentPowerSave = PendingIntent.getBroadcast(this, 5, intentPowerSave, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, pendingIntentPowerSave);

        // 创建单独一个模式
        Intent intentCreate = new Intent(this, NotificationBroadcast.class);
        intentCreate.setAction("notify_create");
        PendingIntent pendingIntentCreate = PendingIntent.getBroadcast(this, 0, intentCreate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, pendingIntentCreate);

        // 智能模式
        Intent intentSmart = new Intent(this, NotificationBroadcast.class);
        intentSmart.setAction("notify_smart");
        PendingIntent pendingIntentSmart = PendingIntent.getBroadcast(this, 2, intentSmart, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, pendingIntentSmart);

        // 延长模式
        Intent intentLong = new Intent(this, NotificationBroadcast.class);
        intentLong.setAction("notify_long");
        PendingIntent pendingIntentLong = PendingIntent.getBroadcast(this, 3, intentLong, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivLongMode, pendingIntentLong);

        // 睡眠模式
        Intent intentSleep = new Intent(this, NotificationBroadcast.class);
        intentSleep.setAction("notify_sleep");
        PendingIntent pendingIntentSleep = PendingIntent.getBroadcast(this, 4, intentSleep, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, pendingIntentSleep);

        // 重置模式
        Intent intentReset = new Intent(this, NotificationBroadcast.class);
        intentReset.setAction("notify_reset");
        PendingIntent pendingIntentReset = PendingIntent.getBroadcast(this, 1, intentReset, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivResetMode, pendingIntentReset);
        return remoteViews;
    }

}
