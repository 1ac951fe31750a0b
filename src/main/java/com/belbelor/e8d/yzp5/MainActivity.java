/*
 * Runs the main screen: a tab bar over one container in which the home, tips and tool fragments
 * are swapped by hiding and showing. The fragments are created once and kept in a list whose
 * indexes are the tab positions, and currentTab names the visible one. A shared Wi-Fi helper is
 * fetched in initViews and takes this activity as its listener in onResume. Once the base screen
 * layer appears, non-VIP users get a full-screen video ad, and two quick back presses close the
 * screen.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.blankj.utilcode.util.ToastUtils;
import com.jpeng.jptabbar.JPTabBar;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.fragment.HomeFragment;
import com.belbelor.e8d.yzp5.fragment.PowerSavingTipsFragment;
import com.belbelor.e8d.yzp5.fragment.ToolFragment;
import com.belbelor.e8d.yzp5.util.WiFiManager;

import app.reward2.AppHelper;
import app.common.base.core.tools.OnWifiChangeListener;

import com.blankj.utilcode.util.SPUtils;
import org.greenrobot.eventbus.EventBus;
import com.jpeng.jptabbar.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Main screen with three tabs hosted in R.id.main_home. Wi-Fi connection changes are forwarded
 * to the tool tab.
 */
public class MainActivity extends BaseActivity implements OnWifiChangeListener {
    @BindView(R.id.tabbar)
    public JPTabBar tabBar;
    public HomeFragment homeFragment;
    public FragmentManager fragmentManager;
    public ToolFragment toolFragment;
    /**
     * Milliseconds of the last back press that showed the exit toast; zero until the first press.
     */
    public long lastBackPressTime;
    public PowerSavingTipsFragment powerSavingTipsFragment;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;
    public WiFiManager wiFiManager;
    public ArrayList<Fragment> fragments;
    /**
     * Index into fragments of the fragment now shown; switchToTab hides this one before updating
     * it.
     */
    public int currentTab = 0;

    /**
     * The listener calls switchToTab, which uses fragmentManager and fragments, so initFragments
     * must run first, as it does in initViews.
     */
    public final void initTabBar() {
        this.tabBar.setTitles("首页", "省电秘籍", "工具箱");
        this.tabBar.setNormalIcons(R.mipmap.tabbar_first_normal, R.mipmap.tabbar_second_normal, R.mipmap.tabbar_third_normal);
        this.tabBar.setSelectedIcons(R.mipmap.tabbar_first_selected, R.mipmap.tabbar_second_selected, R.mipmap.tabbar_third_selected);
        this.tabBar.generate();
        this.tabBar.setSelectTab(0);
        this.tabBar.setTabListener(new OnTabSelectListener() {
            @Override
            public boolean onInterruptSelect(int position) {
                // Returning false lets every tab selection go through.
                return false;
            }

            @Override
            public void onTabSelect(int position) {
                MainActivity.this.switchToTab(position);
            }
        });
    }

    /**
     * Existing instances are reused, so repeated calls return the same three objects. Their order
     * (home, tips, tool) must match the title and icon order in initTabBar, because tab positions
     * are used directly as list indexes.
     */
    public ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (this.homeFragment == null) {
            this.homeFragment = new HomeFragment();
        }
        if (this.powerSavingTipsFragment == null) {
            this.powerSavingTipsFragment = new PowerSavingTipsFragment();
        }
        if (this.toolFragment == null) {
            this.toolFragment = new ToolFragment();
        }
        fragments.add(this.homeFragment);
        fragments.add(this.powerSavingTipsFragment);
        fragments.add(this.toolFragment);
        return fragments;
    }

    public final void initFragments() {
        this.fragments = createFragments();
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // Only the current tab's fragment (index 0 on first start) goes into the container here;
        // the others are added on their first visit in switchToTab.
        fragmentTransaction.replace(R.id.main_home, this.fragments.get(this.currentTab));
        fragmentTransaction.commit();
    }

    /**
     * Relies on initViews having set wiFiManager, which is null before that.
     */
    public boolean isWifiConnected() {
        return this.wiFiManager.isWifiConnected();
    }

    /**
     * VIP users get no ad at all; the callbacks below take no action on close, reward or error.
     */
    public final void showFullScreenAd() {
        if (AppHelper.isVip()) {
            return;
        }
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void OnClose() {
            }

            @Override
            public void onRewardSuccessShow() {
            }

            @Override
            public void error(boolean showVideo, String msg, int code) {
            }
        });
    }

    /**
     * A fragment that was added earlier is shown again with its state kept, and a first visit adds
     * it. For example, moving from tab 0 to tab 2 the first time hides home and adds the tool
     * fragment, and going back hides the tool fragment and shows home. commitAllowingStateLoss
     * lets the switch run even after state was saved. currentTab changes only after the
     * transaction is built, because the hide step needs the old index.
     */
    public final void switchToTab(int index) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Fragment targetFragment = this.fragments.get(index);
        if (targetFragment.isAdded()) {
            transaction.hide(this.fragments.get(this.currentTab)).show(targetFragment);
        } else {
            transaction.hide(this.fragments.get(this.currentTab)).add(R.id.main_home, targetFragment);
        }
        transaction.commitAllowingStateLoss();
        this.currentTab = index;
    }

    @Override
    public void onWifiChanged(boolean connected) {
        // Guards against a change arriving while toolFragment is still unset.
        if (toolFragment != null) {
            toolFragment.onNetworkChanged(connected);
        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean shouldUseImmersive() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Registers with EventBus, paired with the unregister call in onDestroy on the same
        // instance. The IntHolder events are for the fragments, so this listener ignores them.
        setMessageListener(intHolder -> {
        });
        // The swipe gesture that would close this screen is turned off.
        getSwipeBackLayout().setEnableGesture(false);
        initFragments();
        initTabBar();
        // Fetched with the application context because the helper is shared beyond this activity,
        // which the listener check in onDestroy depends on.
        this.wiFiManager = WiFiManager.getInstance(getApplicationContext());
        BFYAdMethod.MainShowEyeData(this);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The update type is not used; the callback only decides whether to log the event and show
        // the full-screen ad for non-VIP users.
        BFYMethod.getUpdateType(true, false, type -> {
            SPUtils.getInstance().getBoolean("isVip", false);
            if (!AppHelper.isVip()) {
                trackEvent("043_.1.2.0_ad35");
                MainActivity.this.showFullScreenAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 1000 ms apart close the screen. For example, a press at 5000 ms
        // stores 5000 and shows the toast. A press at 5600 then gives 600 and finishes, while one
        // at 6200 gives 1200, shows the toast again and stores 6200.
        if (System.currentTimeMillis() - this.lastBackPressTime < 1000) {
            finish();
            return;
        }
        this.lastBackPressTime = System.currentTimeMillis();
        ToastUtils.showLong(R.string.toast_exist_app);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The Wi-Fi helper outlives this screen; a newer one may have taken its listener already.
        if (this.wiFiManager.listener == this) this.wiFiManager.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        onCustomAction("enter_app");
        // The listener is set again on each resume, so if a newer screen took the shared helper's
        // listener, this screen takes it back when it returns to the front.
        this.wiFiManager.setListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with isChange set to true post the mode event; a missing extra counts as
        // false.
        if (!intent.getBooleanExtra("isChange", false)) {
            return;
        }
        postModeEvent(5);
    }
}
