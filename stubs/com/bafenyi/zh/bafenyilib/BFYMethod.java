// Stand-in for the vendor SDK's BFYMethod: ad and review state, pages, update check, rating and
// sharing, all answered from the settings BFYConfig serves (bfy_settings.json), with no server.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {

    public interface OnUpdateTypeListener {
        void onResult(Enum.ShowUpdateType type);
    }

    public static boolean isShowAdState() {
        return BFYConfig.getOtherParamsForKey("ad_state", "true").equals("true");
    }

    public static boolean isReviewState() {
        return BFYConfig.getOtherParamsForKey("review_state", "false").equals("true");
    }

    public static void openUrl(Activity activity, Enum.UrlType urlType) {
        String key;
        switch (urlType) {
            case UrlTypeUserAgreement:
                key = "url_user_agreement";
                break;
            case UrlTypePrivacy:
                key = "url_privacy";
                break;
            default:
                key = "url_feedback";
                break;
        }
        openPage(activity, BFYConfig.getOtherParamsForKey(key, ""));
    }

    /**
     * Answers (posted, as a finished request would) whether the settings' update version is
     * newer than the app's version code. The two flags of the real call change nothing here.
     */
    public static void getUpdateType(boolean showTip, boolean byUser, OnUpdateTypeListener listener) {
        final Enum.ShowUpdateType type =
                Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())
                        ? Enum.ShowUpdateType.ShowUpdateTypeUpdate : Enum.ShowUpdateType.ShowUpdateTypeNone;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(type));
    }

    /**
     * Shows the settings' update page; nothing is downloaded.
     */
    public static void updateApk(Activity activity) {
        openPage(activity, BFYConfig.getOtherParamsForKey("url_update", ""));
    }

    public static void score(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * No list of other apps is served, so the row is hidden.
     */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The versions of the SDK's own libraries among the given Gradle dependency lines, e.g.
     * "2.9.1/v3.0.15".
     */
    public static String getRelyVersion(String[] dependencies) {
        StringBuilder versions = new StringBuilder();
        for (String line : dependencies) {
            int start = line.indexOf('\'');
            int end = line.lastIndexOf('\'');
            if (start < 0 || end <= start || !line.toLowerCase().contains("bafenyi")) {
                continue;
            }
            String coordinate = line.substring(start + 1, end);
            if (versions.length() > 0) {
                versions.append('/');
            }
            versions.append(coordinate.substring(coordinate.lastIndexOf(':') + 1));
        }
        return versions.toString();
    }

    private static void openPage(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url));
    }
}
