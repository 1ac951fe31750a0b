/*
 * Contact page with two actions: the back icon finishes the activity, and tvFeedback passes this
 * activity and the feedback URL type to BFYMethod.openUrl.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.belbelor.e8d.yzp5.base.BaseActivity;

/**
 * How to reach the developer; the button opens the SDK's feedback page.
 */
public class ContactUsActivity extends BaseActivity {
    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Inside the lambda, this is the activity, which openUrl receives as its context.
        findViewById(R.id.tvFeedback).setOnClickListener(v -> BFYMethod.openUrl(this, Enum.UrlType.UrlTypeFeedBack));
    }
}
