package app.reward;

import com.belbelor.e8d.yzp5.CreateModeTwoActivity;
import com.belbelor.e8d.yzp5.R;

import com.blankj.utilcode.util.SPUtils;
import app.reward2.RewardCallback;

/**
 * On a rewarded show, marks the chosen mode's notification icon as selected and reposts the
 * notification. It then saves the mode and opens the success page.
 */
public class CreateModeTwoRewardListener implements RewardCallback {
    public final CreateModeTwoActivity activity;

    public CreateModeTwoRewardListener(CreateModeTwoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRewardSuccessShow() {
        // Positions 1 to 4 each clear the notification icons and set one. Any other position
        // skips straight to reposting.
        switch (activity.mode) {
            case 1:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                break;
            case 2:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                break;
            case 3:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                break;
            case 4:
                activity.resetNotificationIcons();
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                break;
        }

        // Id 1 replaces the notification already shown under that id.
        if (activity.notificationManager != null && activity.notification != null) {
            activity.notificationManager.notify(1, activity.notification);
        }
        // The saved mode is stored as a decimal string.
        SPUtils.getInstance().put("powerMode", activity.mode + "");

        // Opens with the same position that chose the case above.
        activity.openSuccessPage(activity.mode);
        activity.trackEvent("select_create_mode");
    }

}
