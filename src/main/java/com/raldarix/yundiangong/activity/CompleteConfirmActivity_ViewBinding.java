/*
 * Connects CompleteConfirmActivity's tabLayout and viewpager fields to their layout views with
 * findRequiredViewAsType, which throws if either id is missing or has another type. unbind sets
 * both fields back to null.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class CompleteConfirmActivity_ViewBinding implements Unbinder {
    private CompleteConfirmActivity target;

    @UiThread
    public CompleteConfirmActivity_ViewBinding(CompleteConfirmActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.complete_comfirm_activity_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.complete_comfirm_activity_viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteConfirmActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
