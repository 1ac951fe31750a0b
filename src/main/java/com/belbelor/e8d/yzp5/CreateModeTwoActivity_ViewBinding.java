/*
 * Connects CreateModeTwoActivity to its inflated layout. The constructor finds ten views by id and
 * stores them in the activity's fields. It also sends clicks on the save row and the back arrow to
 * the activity's onClick through debouncing listeners. unbind reverses all of this, nulling each
 * field and removing both listeners, and works only once per instance.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateModeTwoActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null target marks the bindings as already released.
     */
    public CreateModeTwoActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set here.
     */
    public View rtlSaveView;
    public View ivPageBackView;

    @UiThread
    public CreateModeTwoActivity_ViewBinding(CreateModeTwoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field if the id is missing from
        // source, so the layout must contain every bound id.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextView.class);
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
        target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
        target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
        target.tvTouch = Utils.findRequiredViewAsType(source, R.id.tvTouch, "field 'tvTouch'", TextView.class);
        target.tvVibrate = Utils.findRequiredViewAsType(source, R.id.tvVibrate, "field 'tvVibrate'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rtl_save, "method 'onClick'");
        rtlSaveView = view;
        // The debouncing listener ignores further clicks until the main thread has run its
        // re-enable post, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both views share onClick, which tells them apart by view id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        ivPageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateModeTwoActivity target = this.target;
        // A second call to unbind throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar = null;
        target.tvBrightnessPercent = null;
        target.tvSleepTime = null;
        target.tvBluetooth = null;
        target.tvVoice = null;
        target.tvTouch = null;
        target.tvVibrate = null;
        target.tv_mode = null;
        target.flt_ad = null;
        target.tvSave = null;

        // Removing the listeners stops these views from keeping the binding, and through it the
        // activity, reachable.
        rtlSaveView.setOnClickListener(null);
        rtlSaveView = null;
        ivPageBackView.setOnClickListener(null);
        ivPageBackView = null;
    }
}
