package com.belbelor.e8d.yzp5.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the taps on the notification's buttons (actions "notify_*") and passes each on as
 * "com.notify.broad" with the action in "skip_action", to the receivers that BaseActivity and
 * BaseFragment register. Those are not exported, so the broadcast is kept inside this app.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent broadcast = new Intent("com.notify.broad");
        broadcast.putExtra("skip_action", intent.getAction());
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }
}
