/*
 * Fills the three view fields of a WallImageAdapter.ViewHolder from its item view and clears them
 * again. Each lookup goes through findRequiredViewAsType, which throws if the id is missing or the
 * view has the wrong type. unbind may succeed only once, because it nulls the stored holder before
 * clearing the fields.
 */
package com.belbelor.e8d.yzp5.wallpaper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbelor.e8d.yzp5.R;

public class WallImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WallImageAdapter.ViewHolder holder;

  @UiThread
  public WallImageAdapter$ViewHolder_ViewBinding(WallImageAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    holder.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    holder.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallImageAdapter.ViewHolder holder = this.holder;
    // A second unbind finds the holder already nulled and throws instead of clearing fields twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.rtl_main = null;
    holder.iv_vip = null;
    holder.iv_image = null;
  }
}
