/*
 * Binds WallpaperItemFragment's recycler view and two text views from the fragment's root view and
 * clears them again. Each view is looked up by id through findRequiredViewAsType, which throws
 * when the view is missing or has another type. unbind clears the fragment reference first, so it
 * works once; a second call throws IllegalStateException.
 */
package com.belbelor.e8d.yzp5.wallpaper.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class WallpaperItemFragment_ViewBinding implements Unbinder {
  public WallpaperItemFragment fragment;

  @UiThread
  public WallpaperItemFragment_ViewBinding(WallpaperItemFragment fragment, View source) {
    this.fragment = fragment;

    fragment.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
    fragment.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    fragment.tv_collect_none = Utils.findRequiredViewAsType(source, R.id.tv_collect_none, "field 'tv_collect_none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperItemFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what turns a repeated unbind into the exception above.
    this.fragment = null;

    fragment.image_recyclerview = null;
    fragment.tv_tips = null;
    fragment.tv_collect_none = null;
  }
}
