/*
 * Fills the three view fields of a TabWallAdapter.ViewHolder from its item view and clears them
 * again. The constructor looks up each view by id, and ButterKnife's findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind works once per binding; a second call throws,
 * because the holder reference is nulled on the first call.
 */
package com.belbelor.e8d.yzp5.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class TabWallAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TabWallAdapter.ViewHolder holder;

  @UiThread
  public TabWallAdapter$ViewHolder_ViewBinding(TabWallAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    holder.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    holder.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabWallAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder before clearing its fields is what makes a repeated unbind fail at
    // the check above.
    this.holder = null;

    holder.tv_tab = null;
    holder.iv_hot = null;
    holder.rtl_main = null;
  }
}
