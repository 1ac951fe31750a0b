package app.reward;

import android.os.Handler;

import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.CreateModeActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import f.b.a.a.o;
import app.reward2.RewardCallback;

/**
 * On a rewarded show, saves the custom mode as JSON and refreshes the notification. After a short
 * delay it opens the success page.
 */
public class CreateModeRewardListener implements RewardCallback {
    public final CreateModeActivity activity;

    public CreateModeRewardListener(CreateModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRewardSuccessShow() {
        o.b().k("powerMode", "0");
        PowerMode powerMode = new PowerMode();
        powerMode.brightness = CreateModeActivity.getBrightness(activity);
        // A non-negative index uses the resolved millis. A negative index falls back to the stored
        // sleep millis.
        if (CreateModeActivity.getSleepTimeIndex(activity) >= 0) {
            powerMode.dormant = CreateModeActivity.resolveSleepMillisFrom(activity);
        } else {
            powerMode.dormant = CreateModeActivity.getSleepMillis(activity);
        }
        powerMode.bluetoothOpen = activity.bluetoothSwitch.isChecked();
        // Touch sound and vibration are stored as 1 or 0, while the Bluetooth and ringer switches
        // stay booleans.
        powerMode.touchVoice = activity.touchSwitch.isChecked() ? 1 : 0;
        powerMode.isRingerNormal = activity.voiceSwitch.isChecked();
        powerMode.touchVibrate = activity.vibrateSwitch.isChecked() ? 1 : 0;

        o.b().k("createMode", new Gson().toJson(powerMode));
        CreateModeActivity.refreshNotificationFrom(activity);
        // The null check and the update use different accessors.
        if (CreateModeActivity.getRemoteViews(activity) != null) {
            CreateModeActivity.getRemoteViewsCopy(activity).setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
        }
        // Reposting with id 1 replaces the notification already shown under that id.
        if (CreateModeActivity.getNotificationManagerCopy(activity) != null && CreateModeActivity.getNotification(activity) != null) {
            CreateModeActivity.getNotificationManager(activity).notify(1, CreateModeActivity.getNotificationCopy(activity));
        }
        // The no-argument Handler binds to the calling thread's Looper. The page opens 300 ms
        // after the notification is reposted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CreateModeActivity.openPowerSuccessFrom(activity);
            }
        }, 300);
        // Tracked right away, before the delayed page opens.
        CreateModeActivity.trackEventFrom(activity, "select_create_mode");
    }


}
