// Stand-in for the ad library's SplashAdCallBack: what a splash ad reports.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnShow(boolean isDefaultSource);

    void OnError(boolean isShowAd, String adPlatName, int adState);

    void OnClick();

    void skipNextPager();
}
