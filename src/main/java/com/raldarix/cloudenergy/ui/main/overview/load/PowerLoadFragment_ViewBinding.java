/*
 * Connects PowerLoadFragment's annotated fields to views in its layout and later clears them. The
 * constructor looks up each id under the source view and casts the result to the field's type. The
 * quoted text names the field in the error raised when a view is missing or has the wrong type.
 * unbind sets every field back to null and may run only once: a second call finds the target
 * already cleared and throws.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.zhy.autolayout.widget.AutoTabLayout;

public class PowerLoadFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PowerLoadFragment target;

  @UiThread
  public PowerLoadFragment_ViewBinding(PowerLoadFragment target, View source) {
    this.target = target;

    target.tvMaxMonthLoad = Utils.findRequiredViewAsType(source, R.id.tvMaxMonthLoad, "field 'tvMaxMonthLoad'", TextView.class);
    target.tvMaxMonthLoadTime = Utils.findRequiredViewAsType(source, R.id.tvMaxMonthLoadTime, "field 'tvMaxMonthLoadTime'", TextView.class);
    target.tvRealTimeLoad = Utils.findRequiredViewAsType(source, R.id.tvRealTimeLoad, "field 'tvRealTimeLoad'", TextView.class);
    target.tvPowerFactor = Utils.findRequiredViewAsType(source, R.id.tvPowerFactor, "field 'tvPowerFactor'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabSubStation, "field 'tabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpSubStation, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerLoadFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaxMonthLoad = null;
    target.tvMaxMonthLoadTime = null;
    target.tvRealTimeLoad = null;
    target.tvPowerFactor = null;
    target.tvCapacity = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
