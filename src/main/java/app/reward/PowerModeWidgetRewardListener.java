package app.reward;

import com.belbelor.e8d.yzp5.PowerModeActivity;
import com.belbelor.e8d.yzp5.R;

import app.reward2.RewardCallback;

import m.a.a.g_2;

/**
 * Like PowerModeRewardListener, but it also updates the activity's own selection images and calls
 * j() on the object passed in.
 */
public class PowerModeWidgetRewardListener implements RewardCallback {
    public final PowerModeActivity activity;
    public final g_2 resource;

    public PowerModeWidgetRewardListener(PowerModeActivity activity, g_2 resource) {
        this.activity = activity;
        this.resource = resource;
    }

    @Override
    public void onRewardSuccessShow() {
        // Each case clears all selection marks first, so only the chosen mode shows ic_selected.
        // Positions outside 1 to 4 leave the marks untouched.
        switch (PowerModeActivity.getModePosition(activity)) {
            case 1:
                PowerModeActivity.clearModeSelection(activity);
                activity.ivResetMode.setImageResource(R.mipmap.ic_selected);
                PowerModeActivity.selectResetMode(activity);
                if (PowerModeActivity.getResetModeRemoteViews(activity) != null) {
                    PowerModeActivity.getResetModeRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                }
                break;
            case 2:
                PowerModeActivity.clearModeSelection(activity);
                activity.ivSmartMode.setImageResource(R.mipmap.ic_selected);
                PowerModeActivity.selectSmartMode(activity);

                if (PowerModeActivity.getSmartModeRemoteViews(activity) != null) {
                    PowerModeActivity.getSmartModeRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                }
                break;
            case 3:
                PowerModeActivity.clearModeSelection(activity);
                activity.ivLongMode.setImageResource(R.mipmap.ic_selected);
                PowerModeActivity.selectLongMode(activity);

                if (PowerModeActivity.getLongModeRemoteViews(activity) != null) {
                    PowerModeActivity.getLongModeRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                }
                break;
            case 4:
                PowerModeActivity.clearModeSelection(activity);
                activity.ivSleepMode.setImageResource(R.mipmap.ic_selected);
                PowerModeActivity.selectSleepMode(activity);

                if (PowerModeActivity.getSleepModeRemoteViews(activity) != null) {
                    PowerModeActivity.getSleepModeRemoteViewsForUpdate(activity).setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                }
                break;
        }


        // Id 1 replaces the notification already shown under that id.
        if (PowerModeActivity.getNotificationManagerOnSelect(activity) != null && PowerModeActivity.getNotificationOnSelect(activity) != null) {
            PowerModeActivity.getNotificationManagerForSelect(activity).notify(1, PowerModeActivity.getNotificationForSelect(activity));
        }

        // Runs after the notification repost and before applyMode, for every position.
        resource.j();
        PowerModeActivity.applyMode(activity, PowerModeActivity.getModePosition(activity));
    }
}
