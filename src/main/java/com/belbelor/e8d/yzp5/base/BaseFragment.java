/*
 * Ties a screen's layout, ButterKnife bindings, optional presenter and default Realm to the
 * fragment's view: initBaseView binds, creates, opens and registers, and onDestroyView releases
 * the same things. While the view exists, a battery receiver tracks charging in SPUtils, a shared
 * sample list and a per-day Realm record, then hands each battery intent to subclasses. A
 * non-exported notification receiver passes button actions on the same way. buildNotifyViews and
 * showNotification post an ongoing custom notification whose mode buttons broadcast to
 * NotificationBroadcast, and an EventBus bridge delivers IntHolder messages to a listener.
 */
package com.belbelor.e8d.yzp5.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.reward.presenter.BasePresenter;

import com.belbelor.e8d.yzp5.util.AppResources;
import app.reward2.IntHolder;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * PRESENTER is the presenter type a subclass supplies through createPresenter; the base class only
 * creates and destroys it.
 */
public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {
    /**
     * Stays null unless createPresenter is overridden, and is reset to null in onDestroyView.
     */
    public PRESENTER presenter;
    public Unbinder unbinder;
    /**
     * Opened in initBaseView and closed in onDestroyView, so recordChargedToday only works while
     * the view exists.
     */
    public Realm realm;
    public BatteryReceiver batteryReceiver;
    public boolean prepared;
    public boolean visible;
    public boolean loaded;

    /**
     * The same id serves onCreateView and getBaseLayoutId.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Runs after the views are bound but before the presenter and Realm are set up, so on a first
     * setup both are still null here.
     */
    public abstract void initViews(Bundle savedInstanceState);

    /**
     * Hook called with every battery intent that has an action while the fragment is added, after
     * the base class has updated its charging state.
     */
    public void onBatteryIntent(Intent intent) {

    }


    /**
     * Hands the base class the subclass's layout id.
     */
    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    /**
     * Reports one count event named evt through JAnalytics, using the activity as context, so it
     * needs the fragment to be attached.
     */
    public void trackEvent(String evt) {
        final CountEvent event = new CountEvent(evt);
        JAnalyticsInterface.onEvent(requireActivity(), event);
    }

    public NotificationReceiver notifyReceiver;

    /**
     * Holds the views from the latest buildNotifyViews call; resetNotifyIcons does nothing until
     * that call has run once.
     */
    public RemoteViews remoteViews;

    public NotificationManager notificationManager;
    public Notification notification;

    /**
     * Builds a fresh notification layout on each call: app name and icon, one highlighted mode
     * icon, and a broadcast PendingIntent for each of the six buttons.
     */
    public final RemoteViews buildNotifyViews() {
        String packageName = requireActivity().getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());

        remoteViews.setImageViewResource(R.id.ivLogo, AppResources.getAppIcon());

        // An empty or unknown value falls to the default case, so no mode is shown as selected.
        String powerMode = SPUtils.getInstance().getString("powerMode", "");
        // Puts all five mode icons in their normal state first, so that after the switch at most
        // one shows as selected.
        resetNotifyIcons();

        // Each digit picks a mode, and the request code given to that mode's button below is the
        // same digit: "2" selects smart, whose PendingIntent uses request code 2. Power save uses
        // 5.
        switch (powerMode) {
            case "0":
                remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
                break;
            case "1":
                remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                break;
            case "2":
                remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                break;
            case "3":
                remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                break;
            case "4":
                remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                break;
            default:
                break;
        }

        Intent intentPowerSave = new Intent(requireActivity(), NotificationBroadcast.class);
        intentPowerSave.setAction("notify_power_save");
        // Each button gets its own action and request code, 0 to 5, so the six PendingIntents stay
        // distinct. FLAG_UPDATE_CURRENT refreshes an existing one instead of creating a duplicate.
        // Apps that target Android 12 or later must say whether it is mutable: these are not.
        PendingIntent pendingIntentPowerSave =
                PendingIntent.getBroadcast(requireActivity(), 5, intentPowerSave, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, pendingIntentPowerSave);


        Intent intentCreate = new Intent(requireActivity(), NotificationBroadcast.class);
        intentCreate.setAction("notify_create");
        PendingIntent pendingIntentCreate =
                PendingIntent.getBroadcast(requireActivity(), 0, intentCreate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, pendingIntentCreate);


        Intent intentSmart = new Intent(requireActivity(), NotificationBroadcast.class);
        intentSmart.setAction("notify_smart");
        PendingIntent pendingIntentSmart =
                PendingIntent.getBroadcast(requireActivity(), 2, intentSmart, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, pendingIntentSmart);


        Intent intentLong = new Intent(requireActivity(), NotificationBroadcast.class);
        intentLong.setAction("notify_long");
        PendingIntent pendingIntentLong =
                PendingIntent.getBroadcast(requireActivity(), 3, intentLong, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivLongMode, pendingIntentLong);


        Intent intentSleep = new Intent(requireActivity(), NotificationBroadcast.class);
        intentSleep.setAction("notify_sleep");
        PendingIntent pendingIntentSleep =
                PendingIntent.getBroadcast(requireActivity(), 4, intentSleep, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, pendingIntentSleep);

        Intent intentReset = new Intent(requireActivity(), NotificationBroadcast.class);
        intentReset.setAction("notify_reset");
        PendingIntent pendingIntentReset =
                PendingIntent.getBroadcast(requireActivity(), 1, intentReset, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.ivResetMode, pendingIntentReset);

        return remoteViews;
    }

    /**
     * Sets the normal (_n) icon on each of the five mode buttons.
     */
    public void resetNotifyIcons() {
        if (remoteViews == null) return;
        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
        remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
    }


    /**
     * Default gives no presenter; override it to return one.
     */
    public PRESENTER createPresenter() {
        return null;
    }

    /**
     * Opens the Realm before registering the receivers, because the battery receiver may call
     * recordChargedToday, which queries it.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // getView() is only non-null once onCreateView has returned a view, so this must run after
        // view creation.
        unbinder = ButterKnife.bind(this, getView());
        initViews(savedInstanceState);
        // Creates a presenter only when none is kept; onDestroyView clears it, so each new view
        // gets a new one.
        if (presenter == null) {
            presenter = createPresenter();
        }

        // Both receivers are registered with the activity here, on every view setup, and the Realm
        // is opened; onDestroyView releases all three.
        realm = Realm.getDefaultInstance();
        registerBatteryReceiver();
        registerNotifyReceiver();
    }

    /**
     * Ensures channel "1" exists, then posts the custom views under id 1; a repeat call replaces
     * the posted notification instead of adding another.
     */
    public void showNotification() {
        notificationManager = (NotificationManager)
                requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Without the service nothing is built or posted.
        if (notificationManager == null) return;

        // The channel id "1" must match the one given to the builder below, or the notification
        // has no valid channel on Android 8.0 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0新特性,不设置关闭或开启某个channel 后续通知会收不到
            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("notification description");
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Tapping the notification body opens MainActivity; CLEAR_TOP brings an existing instance
        // to the front instead of stacking a new one.
        Intent launchIntent = new Intent(requireActivity(), MainActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingLaunchIntent = PendingIntent.getActivity(requireActivity(), 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        RemoteViews remoteViews = buildNotifyViews();
        // The same layout fills the collapsed, expanded and legacy content views.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(requireActivity(), "1");
        builder.setAutoCancel(false)
                .setContentIntent(pendingLaunchIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setContent(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(AppResources.getAppIcon());

        notification = builder.build();

        // Assignment replaces every flag the builder set, so the posted notification is ongoing
        // whatever setOngoing said.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        notificationManager.notify(1, notification);
    }

    /**
     * Runs cat on a sysfs battery file and returns its raw output, newlines included, or "" if the
     * command or the read fails.
     */
    public String readBatteryCurrent() {
        Process process = null;
        String current = "";
        try {
            process = Runtime.getRuntime()
                    .exec("cat /sys/class/power_supply/battery/BatteryAverageCurrent");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            // Reads in 4096-char chunks until read returns -1 at end of stream.
            char[] chars = new char[4096];
            StringBuilder builder = new StringBuilder();
            int read;
            while ((read = reader.read(chars)) > 0) {
                builder.append(chars, 0, read);
            }

            reader.close();
            process.waitFor();
            current = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Ends the process and closes its streams, the reader's too, on every path.
            if (process != null) process.destroy();
        }
        // On failure the value is still "", which callers treat as no reading.
        return current;
    }


    /**
     * Keeps at most one ChargedRealm per calendar day: the first call on a day stores that day
     * with count 1, and later calls that day change nothing.
     */
    public final void recordChargedToday() {
        // An eight-digit yyyyMMdd string in local time is the key, so all calls on one day match
        // the same record.
        String time = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        RealmQuery<ChargedRealm> query = realm.where(ChargedRealm.class);
        query.equalTo("chargedDate", time);

        RealmResults<ChargedRealm> result = query.findAll();
        // A record found for today ends the call; count is never raised here.
        if (result != null && result.size() > 0) {
            // today's record already exists
        } else {
            // Realm needs writes inside a transaction; createObject then commit stores the record.
            realm.beginTransaction();
            ChargedRealm chargedRealm = realm.createObject(ChargedRealm.class);
            chargedRealm.chargedDate = time;
            chargedRealm.count = 1;
            realm.commitTransaction();
        }
    }

    public void onCustomAction(String action) {
    }

    public void onCustomEvent(String event) {
    }

    public void onNotifyAction(String action) {
    }

    /**
     * Posts an IntHolder to the default EventBus; fragments that called setMessageListener receive
     * it in onMessageEvent.
     */
    public void postUpdateEvent(int tag) {
        EventBus.getDefault().post(new IntHolder(tag));
    }

    /**
     * Callback that gets each IntHolder posted on EventBus, on the main thread.
     */
    public interface MessageListener {
        void onMessageEvent(IntHolder event);
    }

    public MessageListener listener;

    public void setMessageListener(MessageListener listener) {
        // Registers this fragment with EventBus, once: a later call only replaces the listener.
        // onMessageEvent then forwards every IntHolder to the listener given here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        this.listener = listener;
    }


    /**
     * A new receiver is made on each call. ACTION_BATTERY_CHANGED is sticky, so the current
     * battery state is delivered soon after registering, without waiting for a change.
     */
    public final void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver();
        IntentFilter filterBattery = new IntentFilter();
        filterBattery.addAction(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryReceiver, filterBattery);
    }

    /**
     * Inner class, so it reads the fragment's state and calls its Realm and hooks.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) return;
            // Broadcasts that arrive after the fragment is detached are dropped, since
            // requireActivity and the Realm may be gone.
            if (!isAdded()) return;
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // Level scaled to 0–100 with integer division: level 180, scale 200 gives 18000 /
                // 200 = 90.
                int percent = currentLevel * 100 / scale;
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // Only the first charging broadcast stores the start percent and time;
                        // later ones keep them until charging stops and the keys are removed.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {
                            SPUtils.getInstance().put("batteryPercent", String.valueOf(percent));
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());
                        }
                        recordChargedToday();
                        // The shared list keeps at most five samples; once five are held the file
                        // is no longer read for this purpose.
                        if (!TextUtils.isEmpty(readBatteryCurrent()) && MyApplication.batteryCurrentSamples.size() < 5) {
                            // Reads the file again and strips quotes and newlines, so "-350\n"
                            // becomes "-350".
                            String result = readBatteryCurrent().replace("\"", "").replace("\n", "");
                            try {
                                // A leading minus is removed before parsing and the value negated:
                                // "-350" gives -350.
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
                    // Any non-charging state clears the start percent, start time and current
                    // samples, so the next charge starts over.
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        MyApplication.batteryCurrentSamples.clear();
                        break;
                    default:
                        break;
                }
            }
            // Runs for every battery intent that passed the action and isAdded checks, whatever
            // the status was.
            onBatteryIntent(intent);
        }
    }

    /**
     * Not exported, so only broadcasts from this app reach it.
     */
    public final void registerNotifyReceiver() {
        notifyReceiver = new NotificationReceiver();
        IntentFilter filterNotify = new IntentFilter();
        filterNotify.addAction("com.notify.broad");
        ContextCompat.registerReceiver(requireActivity(), notifyReceiver, filterNotify,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the fragment machinery adds the view to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Releases what initBaseView set up, plus the EventBus registration from setMessageListener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        requireActivity().unregisterReceiver(batteryReceiver);
        requireActivity().unregisterReceiver(notifyReceiver);
        // Runs whether or not setMessageListener registered this fragment.
        EventBus.getDefault().unregister(this);
        if (realm != null) realm.close();
        // The presenter is destroyed together with the view and dropped, so a later initBaseView
        // gets a new one.
        if (presenter != null) presenter.destroy();
        presenter = null;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder event) {
        listener.onMessageEvent(event);
    }

    /**
     * Handles "com.notify.broad" broadcasts carrying a "skip_action" extra; intents without that
     * extra are ignored.
     */
    public class NotificationReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (!isAdded()) return;

            if (intent.getAction().equals("com.notify.broad")) {

                String skipAction = intent.getStringExtra("skip_action");
                if (skipAction == null) return;
                // Subclasses mark the button's mode on their own views. Applying the mode, opening
                // its screen and updating the notification are left to the receiver of the host
                // activity (a BaseActivity), so that each button acts once.
                onNotifyAction(skipAction);
            }
        }
    }

}
