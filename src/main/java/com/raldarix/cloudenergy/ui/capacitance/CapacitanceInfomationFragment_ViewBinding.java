/*
 * Connects the fragment's list, refresh layout and empty view to its fields by looking each id up
 * in the given root view, and later sets those fields back to null.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CapacitanceInfomationFragment_ViewBinding implements Unbinder {
  private CapacitanceInfomationFragment target;

  @UiThread public CapacitanceInfomationFragment_ViewBinding(CapacitanceInfomationFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override @CallSuper public void unbind() {
    CapacitanceInfomationFragment target = this.target;
    // Unbinding is allowed once: target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
    target.emptyView = null;
  }
}
