package app.reward;

import com.belbelor.e8d.yzp5.PowerModeActivity;
import com.belbelor.e8d.yzp5.R;

import app.reward2.RewardCallback;

/**
 * On a rewarded show, selects the chosen power mode. It marks that mode's notification icon,
 * reposts the notification, then opens the success page for that mode.
 */
public class PowerModeRewardListener implements RewardCallback {
    public final PowerModeActivity activity;

    public PowerModeRewardListener(PowerModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardSuccessShow() {
        // Positions 1 to 4 map to the reset, smart, long and sleep modes, each with its own
        // tracked event. Other positions skip to the repost and the success page.
        switch (activity.modeIndex) {
            case 1:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                activity.trackEvent("select_reset_mode");
                break;
            case 2:
                activity.resetNotificationIcons();

                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                activity.trackEvent("select_smart_mode");
                break;
            case 3:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                activity.trackEvent("select_long_mode");
                break;
            case 4:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                activity.trackEvent("select_sleep_mode");
                break;
        }

        // Id 1 replaces the notification already shown under that id.
        if (activity.notificationManager != null && activity.notification != null) {
            activity.notificationManager.notify(1, activity.notification);
        }

        // Runs for every position, after the notification update.
        activity.openPowerSuccessPage(activity.modeIndex);
    }
}
