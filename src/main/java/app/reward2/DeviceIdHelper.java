/*
 * Gets the device OAID through MdidSdkHelper and reports it to an IdCallback. fetchDeviceIds calls
 * InitSdk with this object as the listener. A returned code that names a failure goes straight to
 * onIdError, while the asynchronous code leaves the answer to OnSupport, which may run on a worker
 * thread.
 */
package app.reward2;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 文 件 名: DeviceIdHelper
 */
public class DeviceIdHelper implements IIdentifierListener {
    /**
     * May be null, and every callback site checks it first.
     */
    public IdCallback listener;

    public DeviceIdHelper(IdCallback listener) {
        this.listener = listener;
    }

    public interface IdCallback {
        void onIdReceived(@NonNull String id);

        void onIdError(@NonNull String reason);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        Log.e("DemoHelper2", "OnSupport: 323123213");
        // With no supplier there is no id, and the listener is told of the error.
        if (idSupplier == null) {
            Log.e("DemoHelper2", "OnSupport: 121212");
            if (listener != null) {
                listener.onIdError("不支持的设备");
            }
            return;
        }
        // Only the OAID reaches the listener. VAID and AAID go only into the text built below.
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        builder.toString();
        if (listener != null) {
            listener.onIdReceived(oaid);
        }
    }

    /**
     * Returns the status code from InitSdk. The SDK calls OnSupport on this object when it
     * answers.
     */
    public final int initMdidSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void fetchDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        long startTime = System.currentTimeMillis();
        int errCode = initMdidSdk(context);
        long endTime = System.currentTimeMillis();
        // MdidSdk 初始化返回的错误码
        if (errCode == 1008612) {
            if (listener != null) {
                listener.onIdError("不支持的设备");
            }
        } else if (errCode == 1008613) {
            if (listener != null) {
                listener.onIdError("加载配置文件出错");
            }
        } else if (errCode == 1008611) {
            if (listener != null) {
                listener.onIdError("不支持的设备厂商");
            }
        } else if (errCode == 1008614) {
            // 获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程: no error, OnSupport answers.
        } else if (errCode == 1008615) {
            if (listener != null) {
                listener.onIdError("反射调用出错");
            }
        }
        // A code that matches none of the branches gets no callback from this method; only this
        // log line records it.
        Log.d(DeviceIdHelper.class.getSimpleName(), "return value: " + errCode);
    }
}
