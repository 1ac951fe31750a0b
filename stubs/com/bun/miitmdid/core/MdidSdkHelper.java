// Stand-in for MSA's MdidSdkHelper: this machine has no device-id service, so InitSdk answers at
// once with MSA's "device not supported" code and the listener is not called.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return 1008612;
    }
}
