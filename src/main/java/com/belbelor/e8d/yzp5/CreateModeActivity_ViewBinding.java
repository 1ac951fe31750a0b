/*
 * Connects CreateModeActivity to its inflated layout. The constructor looks up each required view
 * by id and assigns it to the activity's fields. It also puts debouncing click listeners on the
 * four clickable views, each passing the click on to the activity's onClick, and loads the
 * sleep_time string array. unbind reverses this by clearing the view fields and the listeners, and
 * it may succeed only once.
 */
package com.belbelor.e8d.yzp5;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to tell whether the bindings were already cleared.
   */
  public CreateModeActivity target;

  /**
   * These four view references are kept only so unbind can remove their click listeners.
   */
  public View viewTvSave;

  public View viewFlSleepTime;

  public View viewIvPageBack;

  public View viewRtlSave;

  @UiThread
  public CreateModeActivity_ViewBinding(final CreateModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.bluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.bluetoothSwitch, "field 'bluetoothSwitch'", Switch.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceSwitch, "field 'voiceSwitch'", Switch.class);
    target.touchSwitch = Utils.findRequiredViewAsType(source, R.id.touchSwitch, "field 'touchSwitch'", Switch.class);
    target.vibrateSwitch = Utils.findRequiredViewAsType(source, R.id.vibrateSwitch, "field 'vibrateSwitch'", Switch.class);
    // tvSave is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on save does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSleepTime, "method 'onClick'");
    viewFlSleepTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    viewIvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtl_save, "method 'onClick'");
    viewRtlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    Context context = source.getContext();
    // Loads the array through the context's resources, matching the @BindArray field.
    target.sleepTime = context.getResources().getStringArray(R.array.sleep_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateModeActivity target = this.target;
    // A second call to unbind fails here instead of running on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvBrightnessPercent = null;
    target.tvSleepTime = null;
    target.bluetoothSwitch = null;
    target.voiceSwitch = null;
    target.touchSwitch = null;
    target.vibrateSwitch = null;
    target.tvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewFlSleepTime.setOnClickListener(null);
    viewFlSleepTime = null;
    viewIvPageBack.setOnClickListener(null);
    viewIvPageBack = null;
    viewRtlSave.setOnClickListener(null);
    viewRtlSave = null;
  }
}
