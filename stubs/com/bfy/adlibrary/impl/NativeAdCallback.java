// Stand-in for the ad library's NativeAdCallback: what a native (feed) ad reports.
package com.bfy.adlibrary.impl;

public interface NativeAdCallback {
    void OnShow();

    void OnClick();

    void OnClickDislike();

    void OnError(boolean isError, String msg, int code);
}
