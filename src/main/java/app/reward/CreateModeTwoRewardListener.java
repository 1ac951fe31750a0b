package app.reward;

import com.belbelor.e8d.yzp5.CreateModeTwoActivity;
import com.belbelor.e8d.yzp5.R;

import f.b.a.a.o;
import app.reward2.RewardCallback;

/**
 * On a rewarded show, marks the chosen mode's notification icon as selected and reposts the
 * notification. It then saves the notify id and opens the success page.
 */
public class CreateModeTwoRewardListener implements RewardCallback {
    public final CreateModeTwoActivity activity;

    public CreateModeTwoRewardListener(CreateModeTwoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRewardSuccessShow() {
        // Positions 1 to 4 each refresh one notification layout and set one icon. Any other
        // position skips straight to reposting.
        switch (CreateModeTwoActivity.getModePosition(activity)) {
            case 1:
                CreateModeTwoActivity.refreshNotification(activity);
                if (CreateModeTwoActivity.getSleepRemoteViews(activity) != null) {
                    CreateModeTwoActivity.getLongRemoteViews(activity).setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                break;
            case 2:
                CreateModeTwoActivity.refreshNotificationFromAd(activity);
                if (CreateModeTwoActivity.getResetRemoteViews(activity) != null) {
                    CreateModeTwoActivity.getSmartRemoteViewsCopy(activity).setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                break;
            case 3:
                CreateModeTwoActivity.refreshNotificationFromSleep(activity);
                if (CreateModeTwoActivity.getSleepRemoteViewsCopy(activity) != null) {
                    CreateModeTwoActivity.getLongRemoteViewsCopy(activity).setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                break;
            case 4:
                CreateModeTwoActivity.refreshNotificationFromLong(activity);
                if (CreateModeTwoActivity.getRemoteViews(activity) != null) {
                    CreateModeTwoActivity.getSmartRemoteViews(activity).setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                break;
        }

        // Id 1 replaces the notification already shown under that id.
        if (CreateModeTwoActivity.getNotificationManager(activity) != null && CreateModeTwoActivity.getNotification(activity) != null) {
            CreateModeTwoActivity.getNotificationManagerCopy(activity).notify(1, CreateModeTwoActivity.getNotificationCopy(activity));
        }
        // The notify id is stored as a decimal string.
        o.b().k("powerMode", CreateModeTwoActivity.getNotifyId(activity) + "");

        // Opens with the same position that chose the case above.
        CreateModeTwoActivity.openSuccessPageFromNotify(activity, CreateModeTwoActivity.getModePosition(activity));
        CreateModeTwoActivity.trackEventFromNotify(activity, "select_create_mode");
    }

}
