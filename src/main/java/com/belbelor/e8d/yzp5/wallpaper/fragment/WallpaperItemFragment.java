/*
 * Shows the wallpapers of one category, taken from the "name" argument, in a two-column staggered
 * grid filled from LitePal's WallData table. Loading waits until the views are ready and the page
 * is visible, then queries the table and hands the list to the adapter after a 700 ms delay. A tap
 * opens the wallpaper directly. For vip items where shouldShowAd is false, it first shows a
 * free-use dialog whose callback stamps the item's time and posts update events 8 and 7. Event 7,
 * received by the message listener, makes the page query again and redisplay.
 */
package com.belbelor.e8d.yzp5.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.WallpaperMainActivity;
import com.belbelor.e8d.yzp5.base.BaseActivity;
import com.belbelor.e8d.yzp5.base.BaseFragment;
import com.belbelor.e8d.yzp5.wallpaper.WallPaperActivity;
import com.belbelor.e8d.yzp5.wallpaper.adapter.WallImageAdapter;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallClickData;
import com.belbelor.e8d.yzp5.wallpaper.bean.WallData;

import app.reward2.AppHelper;
import app.reward2.TaskDialogs;
import app.wallpaper.ads.RewardAdHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WallpaperItemFragment extends BaseFragment {

    @BindView(R.id.image_recyclerview)
    public RecyclerView image_recyclerview;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.tv_collect_none)
    public TextView tv_collect_none;

    public WallImageAdapter adapter;

    public List<WallData> wallList = new ArrayList<>();
    /**
     * Stays "热门" until initViews replaces it with the "name" argument; several branches treat that
     * value specially.
     */
    public String category = "热门";

    public boolean messageListenerSet = false;

    public boolean viewsReady;
    public boolean pageVisible;

    /**
     * Loads only after viewsReady (set in initViews) and pageVisible (set when the page becomes
     * visible) are both true. Both are cleared at the end, so each pair of events triggers one
     * load.
     */
    public final void loadWhenVisible() {
        if (!viewsReady || !pageVisible) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        setupRecycler();
        loadWalls(category);

        // The tip shows only for other categories that have at least one row, and the delayed task
        // hides it again; wallList was just refilled by loadWalls.
        if (!category.equals("热门") && wallList.size() > 0) {
            tv_tips.setVisibility(View.VISIBLE);
        }
        // new Handler() uses the current thread's looper; the isAdded check matters because the
        // fragment may be detached during the 700 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setItems(wallList);
                        // Only the "热门" page hides the main activity's loading text, and only when
                        // the context is a WallpaperMainActivity.
                        if (category.equals("热门") && requireContext() instanceof WallpaperMainActivity) {
                            Log.e("ssa2fa", "1");
                            ((WallpaperMainActivity) requireContext()).hideLoadingText();
                        }

                        tv_tips.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, 700);
        viewsReady = false;
        pageVisible = false;
    }

    public final void setupRecycler() {

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        int width = AppHelper.getScreenWidth(requireActivity());
        // A new adapter is built on each load. The callback's position indexes this fragment's
        // wallList field, not the adapter's own list.
        adapter = new WallImageAdapter(wallList, requireActivity(), position -> {

            // The tapped item's name is stored under wallPaperClickName before either branch runs.
            PreferenceUtil.put("wallPaperClickName", wallList.get(position).getName());

            // This is the same test that shows the vip badge in WallImageAdapter, so badged items
            // go through the dialog.
            if (wallList.get(position).isVip() && !RewardAdHelper.shouldShowAd(wallList.get(position))) {

                trackEvent("033_.1.2.0_ad28");
                TaskDialogs.showFreeUseDialog((BaseActivity) requireActivity(),
                        BFYConfig.getOtherParamsForKey("adJson6", ""),
                        () -> {
                            // Every WallData row with the tapped item's name gets the current time
                            // and is saved; wallList is read when the callback runs, not when the
                            // tap happened.
                            List<WallData> wallDataList = LitePal.where("name = ?", wallList.get(position).getName()).find(WallData.class);

                            for (WallData wallData : wallDataList) {
                                wallData.setTime(System.currentTimeMillis());
                                wallData.save();
                            }

                            // Event 8 is posted before 7; 7 is the value this fragment's own
                            // listener reacts to by querying again.
                            WallpaperItemFragment.this.postUpdateEvent(8);
                            WallpaperItemFragment.this.postUpdateEvent(7);

                            openWall(position);
                        });
            } else {
                openWall(position);
            }
        }, width);
        image_recyclerview.setLayoutManager(manager);
        image_recyclerview.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wall_paper_item;
    }

    /**
     * The "热门" page is skipped by setUserVisibleHint, so this is its route to set pageVisible and
     * load.
     */
    public void loadHotIfSelected() {
        if (category.equals("热门")) {
            Log.e("asfasf1", "11");
            pageVisible = true;
            loadWhenVisible();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        viewsReady = true;
        // getArguments() must be non-null here; a missing "name" key leaves category null, and the
        // equals checks elsewhere would then throw.
        category = getArguments().getString("name");
        loadWhenVisible();
    }

    public final void loadWalls(String category) {
        if (!isAdded()) {
            return;
        }
        // Replaces wallList with a fresh list of rows whose classes column equals the category;
        // the adapter is not notified here.
        wallList = LitePal.where("classes = ?", category).find(WallData.class);

        // messageListenerSet makes sure the message listener is registered only once per
        // fragment instance.
        if (!messageListenerSet) {
            messageListenerSet = true;

            setMessageListener(value -> {
                if (!isAdded()) {
                    return;
                }
                // Only value 7 triggers a new query; the category used is this method's parameter,
                // captured on the first call that registered the listener.
                if (value.getValue() == 7) {
                    if(!isAdded()){
                        return;
                    }
                    wallList = LitePal.where("classes = ?", category).find(WallData.class);

                    adapter.setItems(wallList);
                }
            });
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible loads every page except "热门". Becoming hidden clears pageVisible, so a
        // later visible call is needed before the next load. "热门" is skipped both ways: its
        // pageVisible comes from loadHotIfSelected, which may run before the pager first hides the
        // page.
        if (isVisibleToUser) {
            if (!category.equals("热门")) {
                pageVisible = true;
                loadWhenVisible();
            }
        } else if (!category.equals("热门")) {
            pageVisible = false;
        }
    }

    public final void openWall(int position) {
        // A click is counted only when exactly one WallClickData row has the name; zero or several
        // rows leave every count unchanged.
        List<WallClickData> wallClickData = LitePal.where("name = ?", wallList.get(position).getName()).find(WallClickData.class);
        if (wallClickData.size() == 1) {
            wallClickData.get(0).setClickTimes(wallClickData.get(0).getClickTimes() + 1);
            wallClickData.get(0).save();
        }

        // The URL reaches WallPaperActivity through PreferenceUtil under wallPaperUrl, not as an
        // Intent extra, and is written before the activity starts.
        PreferenceUtil.put("wallPaperUrl", wallList.get(position).getUrl());
        startActivity(new Intent(requireContext(), WallPaperActivity.class));
    }
}
