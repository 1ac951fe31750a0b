/*
 * After a rewarded show, stores the current date under a preference key for the activity's
 * animPosition. It then opens the page for that position and finishes the activity.
 */
package app.reward;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.AnimActivity;
import com.belbelor.e8d.yzp5.ExceptionActivity;
import com.belbelor.e8d.yzp5.PowerSaveActivity;

import app.reward2.RewardCallback;

import java.util.Date;

public class AnimRewardListener implements RewardCallback {
    public final AnimActivity activity;

    public AnimRewardListener(AnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardSuccessShow() {
        // Positions 0, 2 and 3 open ExceptionActivity with 0, 1 and 2. Position 1 opens
        // PowerSaveActivity carrying timeValue. Any other position stores nothing and opens
        // nothing, but the activity still finishes.
        if (activity.animPosition == 0) {
            // The stored text uses the activity's simpleDateFormat, so whatever reads the key must
            // parse that format.
            PreferenceUtil.put("AnimActivity_0", activity.simpleDateFormat.format(new Date()));
            ExceptionActivity.startActivity(activity, 0);
        } else if (activity.animPosition == 1) {
            PreferenceUtil.put("AnimActivity_1", activity.simpleDateFormat.format(new Date()));
            activity.startActivity(new Intent(activity, PowerSaveActivity.class).putExtra("timeValue", activity.timeValue));
        } else if (activity.animPosition == 2) {
            PreferenceUtil.put("AnimActivity_2", activity.simpleDateFormat.format(new Date()));
            ExceptionActivity.startActivity(activity, 1);
        } else if (activity.animPosition == 3) {
            PreferenceUtil.put("AnimActivity_3", activity.simpleDateFormat.format(new Date()));
            ExceptionActivity.startActivity(activity, 2);
        }
        activity.finish();
    }
}
