/*
 * After a rewarded show, applies the mode chosen by modeIndex both to the activity's on-screen
 * mode images and to the notification's remote views. It then reposts the notification, dismisses
 * the dialog given at construction and opens the success page for that index. No event is tracked
 * here.
 */
package app.reward;

import com.belbelor.e8d.yzp5.PowerModeActivity;
import com.belbelor.e8d.yzp5.R;

import app.reward2.RewardCallback;

import ui.layer.core.DialogLayer;

/**
 * Like PowerModeRewardListener, but it also updates the activity's own selection images and
 * dismisses the mode dialog passed in.
 */
public class PowerModeWidgetRewardListener implements RewardCallback {
    public final PowerModeActivity activity;
    /**
     * Supplied by the caller and dismissed once per reward callback.
     */
    public final DialogLayer dialog;

    public PowerModeWidgetRewardListener(PowerModeActivity activity, DialogLayer dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRewardSuccessShow() {
        // Cases 1 to 4 follow the same order. Each clears the four on-screen images, marks one
        // with ic_selected, clears the notification icons, then sets that mode's selected
        // notification icon. For example, index 3 marks ivLongMode in both places.
        switch (activity.modeIndex) {
            case 1:
                activity.resetModeIcons();
                activity.ivResetMode.setImageResource(R.mipmap.ic_selected);
                activity.resetNotificationIcons();
                // With no remote views, only the on-screen images change.
                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                break;
            case 2:
                activity.resetModeIcons();
                activity.ivSmartMode.setImageResource(R.mipmap.ic_selected);
                activity.resetNotificationIcons();

                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                break;
            case 3:
                activity.resetModeIcons();
                activity.ivLongMode.setImageResource(R.mipmap.ic_selected);
                activity.resetNotificationIcons();

                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                break;
            case 4:
                activity.resetModeIcons();
                activity.ivSleepMode.setImageResource(R.mipmap.ic_selected);
                activity.resetNotificationIcons();

                if (activity.remoteViews != null) {
                    activity.remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                break;
        }


        // notify with id 1 replaces any notification already posted under that id.
        if (activity.notificationManager != null && activity.notification != null) {
            activity.notificationManager.notify(1, activity.notification);
        }

        // Runs after the notification repost and before the success page, for every position.
        dialog.dismiss();
        // The raw index is passed on, including values outside 1 to 4.
        activity.openPowerSuccessPage(activity.modeIndex);
    }
}
