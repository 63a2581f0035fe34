/*
 * Connects MonitorFragment's @BindView fields to the views in its layout. The constructor finds
 * each view by id and assigns it straight to the fragment's field. unbind sets those fields back
 * to null and drops the fragment reference, so a second unbind throws.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

public class MonitorFragment_ViewBinding implements Unbinder {
  private MonitorFragment target;

  @UiThread
  public MonitorFragment_ViewBinding(MonitorFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a view that is missing or has another type fails the bind
    // instead of leaving a null field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.monitor_fragment_radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.monitor_fragment_searchEditText, "field 'searchEditText'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.monitor_fragment_listview, "field 'listview'", PullableListView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.monitor_fragment_pulltorefresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.totalCountTextView = Utils.findRequiredViewAsType(source, R.id.monitor_fragment_totalcount, "field 'totalCountTextView'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorFragment target = this.target;
    // The target is cleared before the fields, so binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.searchEditText = null;
    target.listview = null;
    target.pullToRefreshLayout = null;
    target.totalCountTextView = null;
    target.emptyView = null;
  }
}
