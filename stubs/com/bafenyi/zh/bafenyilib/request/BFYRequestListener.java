// Stand-in for the vendor SDK's BFYRequestListener: the answers of BFYRequest.
package com.bafenyi.zh.bafenyilib.request;

public interface BFYRequestListener {

    interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    interface GetParamsResult {
        void onResult(boolean success);
    }
}
