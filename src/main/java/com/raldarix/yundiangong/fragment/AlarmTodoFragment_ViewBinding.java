/*
 * ButterKnife binding that finds AlarmTodoFragment's tab layout, view pager and empty view in the
 * inflated view and stores them in its fields. unbind clears all three fields and can run only
 * once per binding; after that it throws IllegalStateException.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.EmptyView;

public class AlarmTodoFragment_ViewBinding implements Unbinder {
  private AlarmTodoFragment target;

  @UiThread
  public AlarmTodoFragment_ViewBinding(AlarmTodoFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.unhandle_fragment_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.unhandle_fragment_viewpager, "field 'viewpager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmTodoFragment target = this.target;
    // The target is set to null on the first unbind, and that is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.emptyView = null;
  }
}
