/*
 * Runs the About screen, which shows the app name, a badge when a newer version is offered and a
 * red dot while the privacy-policy value has not been seen. A single click handler sends taps to
 * the back button, the update check, the user agreement, the contact screen, the privacy page and
 * the notice screen. The isNavigating flag lets only one of these open at a time, and onResume
 * clears it again. Five quick taps on the background reveal a version line.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import lib.common.util.app.AppInfo;
import app.reward.GradleDependencies;
import app.reward2.AppHelper;
import app.reward2.IntHolder;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity {
    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.iv_about_back)
    public ImageView iv_about_back;
    @BindView(R.id.iv_new_update)
    public View iv_new_update;
    @BindView(R.id.cl_all)
    public ConstraintLayout cl_all;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    /**
     * The tap counter and the time of the last tap are static, so every instance of this screen
     * shares them.
     */
    public static int rapidClickCount;
    public static long lastRapidClickTime;
    /**
     * Counts taps that come less than 400 ms after the previous one and resets the count on any
     * longer gap. For example, taps at 0, 300, 600, 900, 1200 and 1500 ms give counts of 0, 1, 2,
     * 3, 4 and 5, so the sixth tap returns true. The counter then goes back to 0, so a further
     * burst of taps is needed to return true again.
     */
    public static synchronized boolean isRapidClick () {
        long curClickTime = System.currentTimeMillis();
        long timeInterval = Math.abs(curClickTime - lastRapidClickTime);
        if (timeInterval < 400) {
            rapidClickCount++;
        } else {
            rapidClickCount = 0;
        }
        lastRapidClickTime = curClickTime;
        if (rapidClickCount >= 5) {
            rapidClickCount = 0;
            return true;
        }
        return false;
    }
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initAnylayerShow() {
        // The dot shows while the stored value differs from the remote "PrivacyPolicy" parameter.
        // Both default to "0", so when neither is set the dot stays hidden. Opening the privacy
        // page stores the current value.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // Both versions must parse as integers, or parseInt throws NumberFormatException. For
        // example, an offered version of 12 against an installed version of 10 shows the badge.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            iv_new_update.setVisibility(View.VISIBLE);
        }
        super.initAnylayerShow();
        tv_about_title_en.setText(AppInfo.getAppName());
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitle();
    }
    public final void initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0f);
        ImmersionBar.with(this).init();
    }
    /**
     * While this flag is true, the rows that open another page ignore taps. The update row clears
     * it itself only when no update is found; in every other case onResume clears it.
     */
    public boolean isNavigating = false;
    @OnClick({R.id.iv_about_back, R.id.rl_about_update,
            R.id.rl_setting_invited,
            R.id.rl_setting_score,
            R.id.rl_test_google,
            R.id.rl_about_notice,
            R.id.cl_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_about_update:
                // Taps on the update row less than 500 ms apart are dropped before the navigation
                // flag is even checked.
                if (System.currentTimeMillis() - lastUpdateClickTime < 500) {
                    return;
                }
                lastUpdateClickTime = System.currentTimeMillis();
                if (isNavigating) return;
                isNavigating = true;
                // The callback either clears the flag and shows a toast saying the app is already
                // up to date, or starts the APK update and leaves the flag set until this screen
                // resumes.
                BFYMethod.getUpdateType(false, true,
                        type -> {
                            // 无可用更新时提示已是最新版本，否则进入更新
                            if (type == Enum.ShowUpdateType.ShowUpdateTypeNone) {
                                isNavigating = false;
                                AppHelper.showToast(this, "当前已是最新版本");
                            } else BFYMethod.updateApk(this);
                        });//软件更新
                break;
            case R.id.rl_setting_invited: {
                if (isNavigating) return;
                isNavigating = true;
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypeUserAgreement);
            }
            break;
            case R.id.rl_setting_score: {
                if (isNavigating) return;
                isNavigating = true;
                startActivity(new Intent(this, ContactUsActivity.class));
            }
            break;
            case R.id.rl_test_google: {
                if (isNavigating) return;
                isNavigating = true;
                //隐私政策小红点
                if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                    PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                }
                iv_point.setVisibility(View.GONE);
                EventBus.getDefault().post(new IntHolder(2));
                BFYMethod.openUrl(this, Enum.UrlType.UrlTypePrivacy);
            }
            break;
            // The background has no navigation guard, because it only counts rapid taps and opens
            // nothing.
            case R.id.cl_all:
                if (isRapidClick()) {
                    // Shows the version name followed by the value BFYMethod derives from the
                    // Gradle dependency list.
                    tv_about_version.setText("Version " + AppHelper.getVersionName(this) + " / "+BFYMethod.getRelyVersion(GradleDependencies.dependencies));
                    tv_about_version.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_about_notice: {

                if (isNavigating) return;
                isNavigating = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here makes the rows respond again after the user returns from a page
        // opened by this screen.
        isNavigating = false;
    }
    /**
     * Holds the time of the last accepted tap on the update row; 0 means no tap has been accepted
     * yet.
     */
    public long lastUpdateClickTime = 0;
}
