// Stand-in for the vendor SDK's BFYRequest: no network; the time comes from this machine's clock
// and the remote settings are those BFYConfig serves from bfy_settings.json. Answers are posted on
// the main looper, as a finished request would deliver them.
package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

public class BFYRequest {

    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        final String timeStamp = System.currentTimeMillis() / 1000 + "";
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(true, timeStamp));
    }

    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(true));
    }
}
