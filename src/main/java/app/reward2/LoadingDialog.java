package app.reward2;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.R;

/**
 * 文 件 名: LoadingDialog
 * 描    述: 加载中弹框, a spinning icon over a short message. Like the loading layer in
 * BaseActivity it cannot be cancelled by back or an outside tap; its owner dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tvMessage)).setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.ivLoading).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.refresh_rotate));
    }
}
