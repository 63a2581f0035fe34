/*
 * Connects the query fragment's list, refresh layout, empty view and four text views to its fields
 * by id, then sets all seven back to null on unbind.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.widgets.EmptyRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CapacitanceQueryFragment_ViewBinding implements Unbinder {
  private CapacitanceQueryFragment target;

  @UiThread public CapacitanceQueryFragment_ViewBinding(CapacitanceQueryFragment target,
      View source) {
    this.target = target;

    // The list is looked up as EmptyRecyclerView, so the view with the recyclerView id must be
    // that widget type or binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The begin and end time labels bind to tv_begin_time and tv_end_time.
    target.mBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mBeginTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    // Fields mCapatacitanceBank and mCapatacitanceId come from ids tv_capacitance_bank and
    // tv_capacitanceid.
    target.mCapatacitanceBank = Utils.findRequiredViewAsType(source, R.id.tv_capacitance_bank, "field 'mCapatacitanceBank'", TextView.class);
    target.mCapatacitanceId = Utils.findRequiredViewAsType(source, R.id.tv_capacitanceid, "field 'mCapatacitanceId'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    CapacitanceQueryFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.emptyView = null;
    target.mBeginTime = null;
    target.mEndTime = null;
    target.mCapatacitanceBank = null;
    target.mCapatacitanceId = null;
  }
}
