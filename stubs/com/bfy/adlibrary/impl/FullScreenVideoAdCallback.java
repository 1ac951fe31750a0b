// Stand-in for the ad library's FullScreenVideoAdCallback: what a full-screen video ad reports.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void onRewardSuccessShow();

    void error(boolean showVideo, String msg, int code);
}
