package app.reward2;

/**
 * 文 件 名: RewardCallback
 */
public interface RewardCallback {
    /**
     * Called once the reward has been earned (or at once where no ad is needed).
     */
    void onRewardSuccessShow();
}
