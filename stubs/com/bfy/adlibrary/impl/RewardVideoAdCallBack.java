// Stand-in for the ad library's RewardVideoAdCallBack: what a reward video ad reports.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isCache);

    void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMessage);

    void onCloseRewardVideo(boolean isFinish);

    void onErrorRewardVideo(boolean isLastWaterfallAd, String platform, int errorCode, boolean isLoadType);
}
