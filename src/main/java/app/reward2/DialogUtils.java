package app.reward2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.SplashActivity;
import com.belbelor.e8d.yzp5.app.MyApplication;
import com.belbelor.e8d.yzp5.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;

import ui.layer.core.Layer;
import ui.layer.core.DialogLayer;

/**
 * 对话框
 */
public class DialogUtils {

    /**
     * Returns true only on the burst-ending tap described at checkRapidClick.
     */
    public static boolean isRapidClick() {
        return checkRapidClick();
    }

    /**
     * An empty permissions array returns true. The check stops at the first permission that is not
     * granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static long lastCheckTime = 0L;
    public static int clickCount = 0;

    /**
     * Counts taps spaced under 400 ms apart. A slower tap resets the count to 0. The sixth tap of
     * an unbroken quick run brings the count to 5, returns true and resets the count. Math.abs
     * makes a clock that jumps backwards still count as a quick tap. The state is static, so all
     * callers share it.
     */
    public static boolean checkRapidClick(){
        long cur = System.currentTimeMillis();
        long d = Math.abs(cur - lastCheckTime);
        if(d < 400){
            clickCount += 1;
        }else{
            clickCount = 0;
        }
        lastCheckTime = cur;
        if(clickCount >= 5){
            clickCount = 0;
            return true;
        }
        return  false;
    }
    public static void showUserAgreementDialog(Context context, PairCallback callback) {
        DialogLayer tMiDialog = DialogLayer.create(context);
        tMiDialog.setContentView(R.layout.dialog_notice_two);
        tMiDialog.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_90000));
        tMiDialog.setCancelableOnTouchOutside(false);
        tMiDialog.setCancelableOnKeyBack(false);
        tMiDialog.setDataBinder(dialog -> {
        });
        // Agreeing dismisses the dialog and reports onSecond.
        tMiDialog.onClick(R.id.tvKnow, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer tMiDialog, View view) {
                tMiDialog.dismiss();
                callback.onSecond();
            }
        });
        // Refusing does not report a result yet. It opens the privacy dialog, and whatever that
        // dialog reports is passed to the same callback.
        tMiDialog.onClick(R.id.tvRefuse, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer tMiDialog, View view) {
                tMiDialog.dismiss();
                showPrivacyDialog(context, new PairCallback() {
                    @Override
                    public void onFirst() {
                        callback.onFirst();
                    }

                    @Override
                    public void onSecond() {
                        callback.onSecond();
                    }
                });
            }
        });
        tMiDialog.onClick(R.id.tvTipTitle, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer tMiDialog, View view) {
                if(DialogUtils.isRapidClick()) {
                    return;
                }
            }
        });
        tMiDialog.setDataBinder(tMiDialog1 ->{
            // context must be a BaseActivity, or these casts throw ClassCastException.
            TextView tvKnow = (TextView) tMiDialog1.getView(R.id.tvKnow);
            TextView tvRefuse = (TextView) tMiDialog1.getView(R.id.tvRefuse);
            ((BaseActivity)context).addScaleTouch(tvKnow);
            ((BaseActivity)context).addScaleTouch(tvRefuse);

            String appName = AppUtils.getAppName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您使用").append(appName).append("!\n").append("为了更好的保护您的个人信息安全，希望您仔细阅读")
                    .append(createAgreementText(context, "《用户协议》", 1))
                    .append("和").append(createAgreementText(context, "《隐私政策》", 2))
                    .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

            TextView tvContent = (TextView) tMiDialog1.getView(R.id.tvContent);
            // Without LinkMovementMethod, the ClickableSpans in the text would never receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tapped link from showing a coloured background.
            tvContent.setHighlightColor(0);
            tvContent.setText(builder);

            // The three tip views are hidden while the application is not yet initialized.
            if(!MyApplication.getSharedInstance().initialized){
                tMiDialog1.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                tMiDialog1.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                tMiDialog1.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }

        });

        tMiDialog.show();
    }

    public static void showPrivacyDialog(Context context, PairCallback callback) {
        DialogLayer tMiDialog = DialogLayer.create(context);
        tMiDialog.setContentView(R.layout.dialog_notice_three);
        tMiDialog.setCancelableOnTouchOutside(false);
        tMiDialog.setCancelableOnKeyBack(false);
        tMiDialog.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_90000));
        // Here too, agreeing dismisses the dialog and reports onSecond.
        tMiDialog.onClick(R.id.tvKnow, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer tMiDialog, View view) {
                tMiDialog.dismiss();
                callback.onSecond();
            }
        });
        tMiDialog.onClick(R.id.tvRefuse, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer tMiDialog, View view) {
                // Refusing here reports onFirst without dismissing this dialog.
                callback.onFirst();
            }
        });
        tMiDialog.setDataBinder(tMiDialog1 ->{
            TextView tvKnow = (TextView) tMiDialog1.getView(R.id.tvKnow);
            TextView tvRefuse = (TextView) tMiDialog1.getView(R.id.tvRefuse);
            ((BaseActivity)context).addScaleTouch(tvKnow);
            ((BaseActivity)context).addScaleTouch(tvRefuse);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意").append(createAgreementText(context, "《用户协议》", 1))
                    .append("和").append(createAgreementText(context, "《隐私政策》", 2))
                    .append("后我们才能继续为您提供服务");

            TextView tvContent = (TextView) tMiDialog1.getView(R.id.tvContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(0);
            tvContent.setText(builder);
        });
        tMiDialog.show();
    }

    /**
     * Link span for the agreement texts. type 1 opens the user agreement and any other value opens
     * the privacy policy. A tap does nothing unless context is a SplashActivity.
     */
    public static class AgreementSpan extends ClickableSpan {

        public Context context;
        public int color;
        public int type;
        public AgreementSpan(Context context, int color, int type) {
            this.context = context;
            this.color = color;
            this.type = type;
        }


        //避免重复点击
        public long lastClickTime;

        @Override
        public void onClick(@NonNull View widget) {

            // Taps less than 500 ms apart on the same span are ignored. The timestamp is kept per
            // span instance.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            if(context instanceof SplashActivity) {
                if(type == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
            // Link text is drawn bold, underlined and in the given colour, with any shadow
            // removed.
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(color);
            paint.setUnderlineText(true);
            paint.clearShadowLayer();
        }
    }

    @NonNull
    public static SpannableString createAgreementText(Context callback, String text, int type) {
        SpannableString eg = new SpannableString(text);
        // The span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to it
        // outside the link.
        eg.setSpan(new AgreementSpan(callback, ContextCompat.getColor(callback,R.color.cl_00A938), type), 0, eg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return eg;
    }
}
