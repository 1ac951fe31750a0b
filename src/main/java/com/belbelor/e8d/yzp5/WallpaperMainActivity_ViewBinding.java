/*
 * Connects WallpaperMainActivity's annotated fields and click handler to views under a given root.
 * The constructor finds each required view by id and stores it on the target. It wraps clicks on
 * iv_wallpaper_vip in a DebouncingOnClickListener that calls target.onClick. unbind reverses this
 * by nulling the target's view fields and the click listener, and it can run only once.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class WallpaperMainActivity_ViewBinding implements Unbinder {
  public WallpaperMainActivity target;

  public View viewWallpaperVip;

  @UiThread
  public WallpaperMainActivity_ViewBinding(final WallpaperMainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if a view is missing from the layout, naming the field or
    // method in the message.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_wallpaper_vip, "method 'onClick'");
    viewWallpaperVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperMainActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.recyclerview_tab = null;
    target.viewPager = null;
    target.tv_load = null;
    target.banner = null;

    viewWallpaperVip.setOnClickListener(null);
    viewWallpaperVip = null;
  }
}
