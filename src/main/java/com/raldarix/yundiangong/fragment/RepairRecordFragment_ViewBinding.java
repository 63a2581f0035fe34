/*
 * Attaches the list, swipe-refresh layout and "nothing" text of a RepairRecordFragment by id as a
 * ButterKnife Unbinder. It detaches them again on unbind(), which may run only once.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class RepairRecordFragment_ViewBinding implements Unbinder {
  private RepairRecordFragment target;

  @UiThread
  public RepairRecordFragment_ViewBinding(RepairRecordFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field name.
    target.listview = Utils.findRequiredViewAsType(source, R.id.repair_record_fragment_listview, "field 'listview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.repair_record_fragment_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordFragment target = this.target;
    // Reusing the binder after unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.listview = null;
    target.swipeRefreshLayout = null;
    target.tvNothing = null;
  }
}
