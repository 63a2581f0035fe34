package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

/**
 * Finds the list, pull-to-refresh layout and empty view by id in the inflated layout and assigns
 * them to the fragment's fields. unbind later nulls those fields and the stored target, so a
 * second unbind throws.
 */
public class WatchPlanFragment_ViewBinding implements Unbinder {
  private WatchPlanFragment target;

  @UiThread
  public WatchPlanFragment_ViewBinding(WatchPlanFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the view is missing or of another type, so the layout
    // must hold all three ids.
    target.dutyFragmentListView = Utils.findRequiredViewAsType(source, R.id.duty_fragment_listview, "field 'dutyFragmentListView'", PullableListView.class);
    target.watchPlanFragmentPullToRefresh = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_pullrefresh, "field 'watchPlanFragmentPullToRefresh'", PullToRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    target.dutyFragmentListView = null;
    target.watchPlanFragmentPullToRefresh = null;
    target.emptyView = null;
  }
}
