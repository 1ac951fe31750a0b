package app.reward2;

import android.content.Context;

import com.belbelor.e8d.yzp5.R;

/**
 * 文 件 名: LoadingDialogs
 */
public class LoadingDialogs {
    /**
     * Returns the dialog with the given message. The caller shows it.
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.loading_progress);
        dialog.setMessage(message);
        return dialog;
    }
}
