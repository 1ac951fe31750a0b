// Stand-in for the vendor SDK's BFYRequest: no network; the time comes from this machine's clock
// and getParams reads bfy_settings.json again into BFYConfig, answering whether that worked.
// Answers are posted on the main looper, as a finished request would deliver them.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        final String timeStamp = System.currentTimeMillis() / 1000 + "";
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(true, timeStamp));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(BFYConfig.readSettings()));
    }
}
