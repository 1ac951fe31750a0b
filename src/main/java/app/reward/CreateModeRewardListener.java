/*
 * After a rewarded show, saves the user's custom power mode. It marks "0" as the current mode,
 * builds a PowerMode from the activity's brightness, sleep time and four switches, and stores it
 * as JSON under "createMode". It then marks the create-mode notification icon, reposts the
 * notification and opens the success page after 300 ms.
 */
package app.reward;

import android.os.Handler;

import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.CreateModeActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.bean.PowerMode;

import com.blankj.utilcode.util.SPUtils;
import app.reward2.RewardCallback;

public class CreateModeRewardListener implements RewardCallback {
    public final CreateModeActivity activity;

    public CreateModeRewardListener(CreateModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRewardSuccessShow() {
        SPUtils.getInstance().put("powerMode", "0");
        PowerMode powerMode = new PowerMode();
        powerMode.brightness = activity.brightness;
        // A non-negative sleepTimeIndex is converted by resolveSleepMillis. A negative index falls
        // back to the stored sleepTimeMillis.
        if (activity.sleepTimeIndex >= 0) {
            powerMode.dormant = activity.resolveSleepMillis();
        } else {
            powerMode.dormant = activity.sleepTimeMillis;
        }
        powerMode.bluetoothOpen = activity.bluetoothSwitch.isChecked();
        // Touch sound and vibrate are saved as 1 or 0 ints, while bluetooth and ringer stay
        // booleans.
        powerMode.touchVoice = activity.touchSwitch.isChecked() ? 1 : 0;
        powerMode.isRingerNormal = activity.voiceSwitch.isChecked();
        powerMode.touchVibrate = activity.vibrateSwitch.isChecked() ? 1 : 0;

        SPUtils.getInstance().put("createMode", new Gson().toJson(powerMode));
        activity.resetNotificationIcons();
        if (activity.remoteViews != null) {
            activity.remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
        }
        if (activity.notificationManager != null && activity.notification != null) {
            activity.notificationManager.notify(1, activity.notification);
        }
        // The Handler binds to the calling thread's looper, and the posted task keeps a reference
        // to the activity until it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.openPowerSuccess();
            }
        }, 300);
        // Logged right away, before the delayed success call.
        activity.trackEvent("select_create_mode");
    }


}
