/*
 * Builds the two-step consent dialogs shown through DialogLayer. showUserAgreementDialog shows the
 * full notice, and its refuse button dismisses that notice and opens showPrivacyDialog, whose
 * results reach the same PairCallback. Both dialogs embed two links made by createAgreementText,
 * and each link is an AgreementSpan that opens the user agreement or the privacy page only when
 * the context is a SplashActivity. Both dialogs cast the context to BaseActivity to add
 * scale-on-touch to their buttons, so callers must pass such an activity. checkRapidClick keeps
 * its count and last time in static fields shared by every caller.
 */
package app.reward2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

    public static boolean isRapidClick() {
        return checkRapidClick();
    }

    /**
     * Returns true only if every listed permission is granted. It stops at the first denied one,
     * and an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Timing state for checkRapidClick. Because these fields are static, taps from every view that
     * calls it feed one shared streak.
     */
    public static long lastCheckTime = 0L;
    public static int clickCount = 0;

    /**
     * Counts taps that come less than 400 ms apart, returns true once five quick follow-ups pile
     * up, and then starts over. Example: taps at 0, 100, 200, 300, 400 and 500 ms leave the count
     * at 0, 1, 2, 3, 4 and 5, so only the sixth tap returns true. Any gap of 400 ms or more resets
     * the count to 0.
     */
    public static boolean checkRapidClick(){
        long cur = System.currentTimeMillis();
        // Math.abs makes a clock that moved backwards count like a forward gap of the same size.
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
        DialogLayer dialog = DialogLayer.create(context);
        dialog.setContentView(R.layout.dialog_notice_two);
        dialog.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_90000));
        // Neither an outside touch nor the back key is set to close it, which leaves the two
        // buttons as the way out.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setDataBinder(holder -> {
        });
        // Agreeing dismisses the dialog and reports onAgree.
        dialog.onClick(R.id.tvKnow, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                holder.dismiss();
                callback.onAgree();
            }
        });
        // Refusing closes this notice and opens the shorter privacy dialog. That dialog reports to
        // the caller through a wrapper that forwards both results unchanged.
        dialog.onClick(R.id.tvRefuse, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                holder.dismiss();
                showPrivacyDialog(context, new PairCallback() {
                    @Override
                    public void onDisagree() {
                        callback.onDisagree();
                    }

                    @Override
                    public void onAgree() {
                        callback.onAgree();
                    }
                });
            }
        });
        dialog.onClick(R.id.tvTipTitle, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                if(DialogUtils.isRapidClick()) {
                    return;
                }
            }
        });
        dialog.setDataBinder(holder ->{
            // Both buttons get the activity's scale-on-touch effect. The casts throw
            // ClassCastException unless the context is a BaseActivity.
            TextView tvKnow = holder.getView(R.id.tvKnow);
            TextView tvRefuse = holder.getView(R.id.tvRefuse);
            ((BaseActivity)context).addScaleTouch(tvKnow);
            ((BaseActivity)context).addScaleTouch(tvRefuse);

            String appName = AppUtils.getAppName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The link pieces are SpannableStrings that carry an AgreementSpan, so appending them
            // keeps their spans inside the builder. Type 1 marks the user agreement link and type
            // 2 the privacy link.
            builder.append("感谢您使用").append(appName).append("!\n").append("为了更好的保护您的个人信息安全，希望您仔细阅读")
                    .append(createAgreementText(context, "《用户协议》", 1))
                    .append("和").append(createAgreementText(context, "《隐私政策》", 2))
                    .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

            TextView tvContent = holder.getView(R.id.tvContent);
            // LinkMovementMethod routes taps to the ClickableSpans; without it the links would
            // draw but not respond. The transparent highlight hides the color flashed on a tapped
            // link.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(builder);

            // Until the application's shared instance reports initialized, the three tip views are
            // hidden.
            if(!MyApplication.getSharedInstance().initialized){
                holder.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                holder.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                holder.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }

        });

        dialog.show();
    }

    /**
     * Shows the shorter consent prompt with the same two links. Only agreeing closes it, so every
     * refusal tap reaches onDisagree again while the dialog stays up.
     */
    public static void showPrivacyDialog(Context context, PairCallback callback) {
        DialogLayer dialog = DialogLayer.create(context);
        dialog.setContentView(R.layout.dialog_notice_three);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setCancelableOnKeyBack(false);
        dialog.setBackgroundColor(ContextCompat.getColor(context,R.color.cl_90000));
        // Here too, agreeing dismisses the dialog and reports onAgree.
        dialog.onClick(R.id.tvKnow, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                holder.dismiss();
                callback.onAgree();
            }
        });
        dialog.onClick(R.id.tvRefuse, new Layer.OnClickListener() {
            @Override
            public void onClick(DialogLayer holder, View view) {
                // Refusing here reports onDisagree without dismissing this dialog.
                callback.onDisagree();
            }
        });
        dialog.setDataBinder(holder ->{
            TextView tvKnow = holder.getView(R.id.tvKnow);
            TextView tvRefuse = holder.getView(R.id.tvRefuse);
            ((BaseActivity)context).addScaleTouch(tvKnow);
            ((BaseActivity)context).addScaleTouch(tvRefuse);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意").append(createAgreementText(context, "《用户协议》", 1))
                    .append("和").append(createAgreementText(context, "《隐私政策》", 2))
                    .append("后我们才能继续为您提供服务");

            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(builder);
        });
        dialog.show();
    }

    /**
     * Link span that gets its look from updateDrawState. A tap opens the user agreement for type 1
     * and the privacy page for any other type.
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

            // Taps within 500 ms of the last accepted one are dropped. The time is stored on each
            // span instance, so the two links debounce separately.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Pages open only from a SplashActivity context; from any other context an accepted
            // tap just records its time.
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
            // The parent call applies the default link color and underline. The lines after it
            // then force bold text, the span's own color and an underline, and remove any shadow.
            super.updateDrawState(paint);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(color);
            paint.setUnderlineText(true);
            paint.clearShadowLayer();
        }
    }

    @NonNull
    public static SpannableString createAgreementText(Context context, String text, int type) {
        SpannableString agreementText = new SpannableString(text);
        // The span covers the whole title, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over
        // text inserted at either edge.
        agreementText.setSpan(new AgreementSpan(context, ContextCompat.getColor(context,R.color.cl_00A938), type), 0, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return agreementText;
    }
}
