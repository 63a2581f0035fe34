/*
 * Assigns WatchPlanActivity's tabLayout and viewpager fields from the layout by id, throwing with
 * the field name if either view is missing or has the wrong type. unbind sets both fields to null
 * and throws if it is called a second time.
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

public class WatchPlanActivity_ViewBinding implements Unbinder
{
    private WatchPlanActivity target;

    @UiThread
    public WatchPlanActivity_ViewBinding(WatchPlanActivity target, View source)
    {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType( source, R.id.duty_activity_tablayout, "field 'tabLayout'", TabLayout.class );
        target.viewpager = Utils.findRequiredViewAsType( source, R.id.duty_activity_viewpager, "field 'viewpager'", ViewPager.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WatchPlanActivity target = this.target;

        if ( target == null ) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
