/*
 * Shows a static notice page whose back button closes it.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbelor.e8d.yzp5.base.BaseActivity;

public class AboutNoticeActivity extends BaseActivity {
    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_notice;
    }
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_copy)
    public TextView tv_copy;

    /**
     * Only the back button is wired to this handler. The tv_copy view is bound to a field but has
     * no listener.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
