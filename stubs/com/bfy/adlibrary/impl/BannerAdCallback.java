// Stand-in for the ad library's BannerAdCallback: what a banner ad reports.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
