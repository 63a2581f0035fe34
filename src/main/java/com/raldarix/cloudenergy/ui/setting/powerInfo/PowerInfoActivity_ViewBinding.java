/*
 * Binds PowerInfoActivity's two tab labels and its ViewPager by id, and fails if any of them is
 * missing. unbind nulls them again, and a second unbind throws because target is cleared by the
 * first. No click listeners are set here, since PowerInfoActivity attaches them itself in
 * initViews.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class PowerInfoActivity_ViewBinding implements Unbinder {
    private PowerInfoActivity target;

    @UiThread
    public PowerInfoActivity_ViewBinding(PowerInfoActivity target, View source) {
        this.target = target;

        target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tvTabLeft, "field 'tvTabLeft'", CheckedTextView.class);
        target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tvTabRight, "field 'tvTabRight'", CheckedTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTabLeft = null;
        target.tvTabRight = null;
        target.viewPager = null;
    }
}
