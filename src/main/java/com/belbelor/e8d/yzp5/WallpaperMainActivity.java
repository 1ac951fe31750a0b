/*
 * Shows a wallpaper screen with a card banner on top and a tab strip kept in step with a ViewPager
 * that holds one WallpaperItemFragment per entry of WallpaperDataUtils.categories. initViews
 * builds the fragments and tab titles, then the tab strip, then the pager, because each step reads
 * fields the previous one set. It then fills the banner from a config list and copies saved time
 * values from the LitePal database onto it. It also starts a worker thread that reimports all
 * wallpaper rows and then tells the first page to load. A message listener stamps the entry whose
 * name is saved under wallPaperClickName and rebuilds the banner.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ms.banner.Banner;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.wallpaper.adapter.TabWallAdapter;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallTimeData;
import com.belbelor.e8d.yzp5.wallpaper.fragment.WallpaperItemFragment;
import com.belbelor.e8d.yzp5.wallpaper.util.CenterLayoutManager;

import app.wallpaper.ads.CardPageTransformer;
import app.wallpaper.ads.WallpaperDataUtils;
import app.lib.common.core.wallpaper.banner.BannerHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WallpaperMainActivity extends BaseActivity {

    /**
     * Banner entries parsed from the bannerCLasser config value in initViews; the message listener
     * edits their time values in place and hands the same list to the banner again.
     */
    public List<WallData> wallDataList = new ArrayList<>();
    /**
     * Replaced with a new list by initFragments, so initFragments must run before initTabs gives
     * this list to the adapter, or the adapter would hold the old empty list.
     */
    public List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_load)
    public TextView tv_load;

    public TabWallAdapter tabAdapter;
    public CenterLayoutManager layoutManager;
    /**
     * One fragment per category in categories order, so an index is both the pager position and
     * the tab position; instantiateItem overwrites entries with the fragments the pager actually
     * shows.
     */
    public List<Fragment> fragments =new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WallpaperMainActivity.class);
        context.startActivity(intent);
    }


    /**
     * Sets up the horizontal tab strip. A tab click moves the pager to that page, scrolls the
     * strip to that tab and redraws the tab.
     */
    public final void initTabs() {
        if (isFinishing()) {
            return;
        }
        layoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(layoutManager);
        tabAdapter = new TabWallAdapter(WallpaperMainActivity.this, tabTitles, position -> {
            //设置选中的菜单
            viewPager.setCurrentItem(position);

            layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
            // Passing a payload lets the adapter rebind just part of this item instead of
            // redrawing it fully.
            tabAdapter.notifyItemChanged(position, 101);

        });
        recyclerview_tab.setAdapter(tabAdapter);
    }

    /**
     * Attaches the pager and makes the tab strip follow swipes; it uses tabAdapter and
     * layoutManager, so initTabs must have run first.
     */
    public final void initViewPager() {
        viewPager.setAdapter(new WallpaperPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // The limit equals the category count, which is more than the number of other pages, so no
        // page is destroyed once created; with 5 categories the limit is 5 while at most 4 pages
        // are off screen.
        viewPager.setOffscreenPageLimit(WallpaperDataUtils.categories.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // unbind sets the bound views to null, so a page event that arrives after it
                // returns here.
                if (recyclerview_tab == null) return;
                // 页面切换完成后隐藏加载文字
                tv_load.setVisibility(View.INVISIBLE);
                //设置选中的菜单
                tabAdapter.selectTab(position);
                layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 101);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener was added after setCurrentItem(0), so onPageSelected never fired for the
        // first page; the first tab is selected here directly.
        tabAdapter.selectTab(0);
    }

    /**
     * Null-checked because unbind clears tv_load.
     */
    public void hideLoadingText() {
        if (tv_load != null) {
            tv_load.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Rebuilds the LitePal wallpaper table but keeps each row's time value. It saves the times of
     * non-热门 rows with a positive time into WallTimeData, wipes WallData and imports the four
     * config class lists. It then writes the saved times back by name and rebuilds the 热门 rows.
     * Runs on the worker thread started in initViews.
     */
    public final void refreshWallpaperData() {
        // Clears the previous snapshot so that only times from this run are restored.
        LitePal.deleteAll(WallTimeData.class);
        List<WallData> wallDataList = LitePal.where("classes !=?", "热门").find(WallData.class);
        for (int i = 0; i < wallDataList.size(); i++) {
            if (wallDataList.get(i).getTime() > 0) {
                WallTimeData wallTimeData = new WallTimeData();
                wallTimeData.setName(wallDataList.get(i).getName());
                wallTimeData.setTime(wallDataList.get(i).getTime());
                wallTimeData.save();
            }
        }
        LitePal.deleteAll(WallData.class);
        //  壁纸分类 模型 名称
        String womenClasses = BFYConfig.getOtherParamsForKey("womenClasses", "");
        String tikTokClasses = BFYConfig.getOtherParamsForKey("tikTokClasses", "");
        String moodClasses = BFYConfig.getOtherParamsForKey("moodWallpaperClasses", "");
        String drawClasses = BFYConfig.getOtherParamsForKey("drawClasses", "");

        WallpaperDataUtils.importWallData(womenClasses);
        WallpaperDataUtils.importWallData(tikTokClasses);
        WallpaperDataUtils.importWallData(moodClasses);
        WallpaperDataUtils.importWallData(drawClasses);

        // A saved time is restored only when its name matches exactly one new row; with zero or
        // several matches it is dropped.
        List<WallTimeData> wallTimeDataList = LitePal.findAll(WallTimeData.class);
        for (int i = 0; i < wallTimeDataList.size(); i++) {
            List<WallData> wallData = LitePal.where("name = ?", wallTimeDataList.get(i).getName()).find(WallData.class);
            if (wallData.size() == 1) {
                wallData.get(0).setTime(wallTimeDataList.get(i).getTime());
                wallData.get(0).save();
            }
        }

        // 删除热门分类
        // Removes every 热门 row, including any the imports added, before buildHomeList rebuilds
        // them.
        LitePal.deleteAll(WallData.class, "classes=?", "热门");
        // 构建热门列表
        WallpaperDataUtils.buildHomeList();
        // The database work above has already finished; only the UI update is skipped if the
        // activity is closing.
        if (isFinishing()) {
            return;
        }
        // This method runs on a worker thread, so the fragment call is posted to the main thread;
        // index 0 is the first category page, possibly the restored instance stored by
        // instantiateItem.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((WallpaperItemFragment) fragments.get(0)).loadHotIfSelected();
            }
        });

    }
    /**
     * Builds one tab title and one WallpaperItemFragment per category, in categories order.
     */
    public final void initFragments() {
        tabTitles = new ArrayList<>();

        for (int i = 0; i < WallpaperDataUtils.categories.length; i++) {
            String tabName = WallpaperDataUtils.categories[i];
            tabTitles.add(tabName);

            WallpaperItemFragment fragment = new WallpaperItemFragment();
            Bundle bundle = new Bundle();
            // 传递完整的数据库分类名
            bundle.putString("name", WallpaperDataUtils.categories[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        Log.e("safas1f3", fragments.size()+" w ");
    }

    @BindView(R.id.banner)
    public Banner banner;

    /**
     * Clicking iv_wallpaper_vip closes this screen; the binding class routes those clicks here.
     */
    @OnClick({R.id.iv_wallpaper_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wallpaper_vip:
                finish();
                break;
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        //  初始化Fragment
        initFragments();
        //  初始化tab
        initTabs();
        //  初始化viewPager
        initViewPager();

        // 后台配置，分类
        wallDataList = WallpaperDataUtils.parseWallList(BFYConfig.getOtherParamsForKey("bannerCLasser", ""));
        // For each banner entry, copies the time of the first database row with the same name when
        // that time is positive. This runs before the worker thread below starts, so it reads the
        // rows from before the refresh.
        for (WallData wallpaper : wallDataList) {
            List<WallData> wallData = LitePal.where("name =?", wallpaper.getName()).find(WallData.class);
            if (wallData.size() > 0 && wallData.get(0).getTime() > 0) {
                wallpaper.setTime(wallData.get(0).getTime());
            }
        }
        BannerHolderCreator holderCreator = new BannerHolderCreator();

        // The first setup keeps at most 6 pages beside the current one alive; for example, 9
        // entries give a limit of 6.
        int count = wallDataList.size();
        if (wallDataList.size() > 6) {
            count = 6;
        }
        banner.setPages(wallDataList, holderCreator);
        banner.setOffscreenPageLimit(count);
        banner.setCurrentPage(0);
        banner.setBannerAnimation(CardPageTransformer.class);
        banner.setBannerStyle(Banner.NOT_INDICATOR);
        banner.start();


        // The database rebuild runs off the main thread; refreshWallpaperData posts back to it
        // when done.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshWallpaperData();
            }
        }).start();
        // On value 8, the entry named by the saved click is stamped with the current time. Unlike
        // the first setup, the limit here is the full list size.
        setMessageListener(message -> {
            if (isFinishing()) {
                return;
            }
            if (message.getValue() == 8) {
                String stringData = PreferenceUtil.getString("wallPaperClickName", "");
                for (WallData wallpaper : wallDataList) {
                    if (wallpaper.getName().equals(stringData)) {
                        wallpaper.setTime(System.currentTimeMillis());
                    }
                }
                banner.setPages(wallDataList, holderCreator);
                banner.setOffscreenPageLimit(wallDataList.size());
                banner.setCurrentPage(0);
                banner.setBannerAnimation(CardPageTransformer.class);
                banner.setBannerStyle(Banner.NOT_INDICATOR);
                banner.start();
            }
        });
    }


    /**
     * Serves pages straight from fragments, so getCount and positions follow that list.
     */
    public class WallpaperPagerAdapter extends FragmentPagerAdapter {
        public WallpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // 返回动态加载的Fragment
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager shows the page the system kept, not the prebuilt one: the
            // list takes that page, so fragments stays the live pages.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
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
        return R.layout.activity_wallpaper;
    }

}
