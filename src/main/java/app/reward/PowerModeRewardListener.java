package app.reward;

import com.belbelor.e8d.yzp5.PowerModeActivity;
import com.belbelor.e8d.yzp5.R;

import app.reward2.RewardCallback;

/**
 * On a rewarded show, applies the selected power mode. It marks that mode's notification icon,
 * reposts the notification, then calls applyMode.
 */
public class PowerModeRewardListener implements RewardCallback {
    public final PowerModeActivity activity;

    public PowerModeRewardListener(PowerModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardSuccessShow() {
        // Positions 1 to 4 map to the reset, smart, long and sleep modes, each with its own
        // tracked event. Other positions skip to the repost and applyMode.
        switch (PowerModeActivity.getModePosition(activity)) {
            case 1:
                PowerModeActivity.applyResetMode(activity);
                if (PowerModeActivity.getResetRemoteViews(activity) != null) {
                    PowerModeActivity.getResetRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                PowerModeActivity.trackResetModeEvent(activity, "select_reset_mode");
                break;
            case 2:
                PowerModeActivity.applySmartMode(activity);

                if (PowerModeActivity.getSmartRemoteViews(activity) != null) {
                    PowerModeActivity.getSmartRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                PowerModeActivity.trackSmartModeEvent(activity, "select_smart_mode");
                break;
            case 3:
                PowerModeActivity.applyLongMode(activity);
                if (PowerModeActivity.getLongRemoteViews(activity) != null) {
                    PowerModeActivity.getLongRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                PowerModeActivity.trackLongModeEvent(activity, "select_long_mode");
                break;
            case 4:
                PowerModeActivity.applySleepMode(activity);
                if (PowerModeActivity.getSleepRemoteViews(activity) != null) {
                    PowerModeActivity.getSleepRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                PowerModeActivity.trackSleepModeEvent(activity, "select_sleep_mode");
                break;
        }

        // Id 1 replaces the notification already shown under that id.
        if (PowerModeActivity.getNotificationManager(activity) != null && PowerModeActivity.getNotification(activity) != null) {
            PowerModeActivity.getNotificationManagerForNotify(activity).notify(1, PowerModeActivity.getNotificationForNotify(activity));
        }

        // Runs for every position, after the notification update.
        PowerModeActivity.applyMode(activity, PowerModeActivity.getModePosition(activity));
    }
}
