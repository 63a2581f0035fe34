/*
 * ButterKnife binding that finds AlarmListFragment's list view and pull-to-refresh layout in the
 * inflated view and stores them in its fields. unbind clears those fields again; it works only
 * once per binding, and a second call throws IllegalStateException.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;

public class AlarmListFragment_ViewBinding implements Unbinder {
  private AlarmListFragment target;

  @UiThread
  public AlarmListFragment_ViewBinding(AlarmListFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_listview, "field 'listview'", ListView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_pullrefresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmListFragment target = this.target;
    // The target is set to null on the first unbind, and that is how a second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.pullToRefreshLayout = null;
  }
}
