/*
 * Connects an InformationActivity to its inflated layout. The constructor looks up each required
 * view under the source view, stores it in the matching activity field, and wires the page-back
 * image to the activity's onClick handler. unbind undoes this once: it clears every view field and
 * detaches the click listener. The binding keeps its own reference to the back view so unbind can
 * still reach it after the activity's fields are cleared.
 */
package com.belbelor.e8d.yzp5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class InformationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released,
     * which unbind checks before doing anything else.
     */
    public InformationActivity target;
    /**
     * Held only so unbind can detach the click listener, since the activity has no field for this
     * view.
     */
    public View pageBackView;

    /**
     * Must run on the main thread after source holds the inflated layout. Each lookup throws,
     * naming the field, if its id is absent or holds another view type, so dropping or retyping
     * one of these ids in the layout fails at bind time rather than later.
     */
    @UiThread
    public InformationActivity_ViewBinding(final InformationActivity target, View source) {
        this.target = target;
        target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tvPhoneModel, "field 'tvPhoneModel'", TextView.class);
        target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tvSystemVersion, "field 'tvSystemVersion'", TextView.class);
        target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tvUsePercent, "field 'tvUsePercent'", TextView.class);
        target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.tvFreeSpace, "field 'tvFreeSpace'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvScreenSize = Utils.findRequiredViewAsType(source, R.id.tvScreenSize, "field 'tvScreenSize'", TextView.class);
        target.tvScreenPixel = Utils.findRequiredViewAsType(source, R.id.tvScreenPixel, "field 'tvScreenPixel'", TextView.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
        target.tvLastBoot = Utils.findRequiredViewAsType(source, R.id.tvLastBoot, "field 'tvLastBoot'", TextView.class);
        target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tvRunningTime, "field 'tvRunningTime'", TextView.class);
        target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tvNetworkType, "field 'tvNetworkType'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tvIpAddress, "field 'tvIpAddress'", TextView.class);
        target.tvSubnetMask = Utils.findRequiredViewAsType(source, R.id.tvSubnetMask, "field 'tvSubnetMask'", TextView.class);
        target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tvCpu, "field 'tvCpu'", TextView.class);
        target.tvCores = Utils.findRequiredViewAsType(source, R.id.tvCores, "field 'tvCores'", TextView.class);
        target.tvRam = Utils.findRequiredViewAsType(source, R.id.tvRam, "field 'tvRam'", TextView.class);
        target.tvInternalStorage = Utils.findRequiredViewAsType(source, R.id.tvInternalStorage, "field 'tvInternalStorage'", TextView.class);
        target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
        target.tvBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tvBatteryLevel, "field 'tvBatteryLevel'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The back image is not stored on the activity; its description names the handler method,
        // so a missing view reports which binding needed it.
        View view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        this.pageBackView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap normally calls
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on because only this one view is wired to the
                // handler.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because the first already nulled the field; the local copy is used
        // to reset the activity's fields after the field is cleared.
        InformationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPhoneModel = null;
        target.tvSystemVersion = null;
        target.tvUsePercent = null;
        target.tvFreeSpace = null;
        target.tvPageTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.tvScreenSize = null;
        target.tvScreenPixel = null;
        target.tvCamera = null;
        target.tvLastBoot = null;
        target.tvRunningTime = null;
        target.tvNetworkType = null;
        target.tvIpAddress = null;
        target.tvSubnetMask = null;
        target.tvCpu = null;
        target.tvCores = null;
        target.tvRam = null;
        target.tvInternalStorage = null;
        target.tvBatteryStatus = null;
        target.tvBatteryLevel = null;
        target.tvTemperature = null;
        target.tvVoltage = null;
        target.tvBrand = null;
        target.scrollView = null;
        // Removing the listener drops the anonymous class's hold on the activity captured in the
        // constructor.
        this.pageBackView.setOnClickListener(null);
        this.pageBackView = null;
    }
}
