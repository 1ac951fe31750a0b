package support.app.power.core.callback;

import com.belbelor.e8d.yzp5.SpeedTestActivity;
import com.belbelor.e8d.yzp5.fragment.ToolFragment;

import app.reward2.RewardCallback;

/**
 * Opens the speed test once the reward video has been watched.
 */
public class SpeedTestAdCallback implements RewardCallback {
    public final ToolFragment fragment;

    public SpeedTestAdCallback(ToolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardSuccessShow() {
        SpeedTestActivity.startActivity(fragment.requireActivity());
    }
}
