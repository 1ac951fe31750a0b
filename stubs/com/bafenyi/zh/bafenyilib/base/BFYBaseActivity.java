// Stand-in for the vendor SDK's BFYBaseActivity: an AppCompatActivity that runs its subclass's
// hooks in creation order (onPrepareCreate, layout from getBaseLayout, initBaseView,
// initAnylayerShow) and holds the screen's SwipeBackLayout, wrapped around the
// window's content.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class BFYBaseActivity extends AppCompatActivity {

    private SwipeBackLayout swipeBackLayout;

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    /**
     * Runs before the activity is created, e.g. to change the window.
     */
    public void onPrepareCreate() {
    }

    /**
     * Runs once the screen is set up, for the dialogs it shows on opening.
     */
    public void initAnylayerShow() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }
}
