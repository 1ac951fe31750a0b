/*
 * Dialog callback that, on confirm, sends the user to a system screen where the app can be allowed
 * to modify system settings. Cancel does nothing.
 */
package app.reward;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.belbelor.e8d.yzp5.SettingActivity;

import com.blankj.utilcode.util.RomUtils;
import app.reward2.DialogCallback;

public class SettingPermissionListener implements DialogCallback {
    public final SettingActivity activity;

    public SettingPermissionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // When RomUtils.isMeizu() is true, opens a security screen by action string for this package.
        // Otherwise it uses the system write-settings screen.
        if (RomUtils.isMeizu()) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", activity.getPackageName());
            activity.startActivity(intent);
        } else {
            // Any exception from building or launching the intent, such as no activity handling
            // it, is printed and ignored.
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                // Request code 8 lets SettingActivity recognise the returning result.
                activity.startActivityForResult(intent, 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when the launch failed, and only on this branch. The other branch leaves
            // the flag unchanged.
            activity.writeSettingsRequested = true;
        }
    }

}
