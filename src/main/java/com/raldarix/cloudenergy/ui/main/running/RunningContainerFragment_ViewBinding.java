/*
 * Binds the fragment's four annotated views by id and wires the title area's click to
 * openSelectDevice through a debouncing listener. unbind reverses this by clearing those fields
 * and the click listener, and it may be called only once; a second call throws
 * IllegalStateException.
 */
package com.raldarix.cloudenergy.ui.main.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.LazyViewPager;
import com.raldarix.cloudenergy.lib.R;
import com.zhy.autolayout.widget.AutoTabLayout;

public class RunningContainerFragment_ViewBinding implements Unbinder {
  private RunningContainerFragment target;

  private View viewTitle;


  @UiThread
  public RunningContainerFragment_ViewBinding(final RunningContainerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabMetricItem, "field 'tabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpRunning, "field 'viewPager'", LazyViewPager.class);
    target.tvDropDown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropDown'", TextView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    // Kept in a field so unbind can detach the listener; the description string appears in the
    // error raised when the id is absent.
    viewTitle = Utils.findRequiredView(source, R.id.ll_title, "method 'openSelectDevice'");
    viewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSelectDevice(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningContainerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields is what makes a repeated unbind fail fast.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvDropDown = null;
    target.tvSelectDate = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
