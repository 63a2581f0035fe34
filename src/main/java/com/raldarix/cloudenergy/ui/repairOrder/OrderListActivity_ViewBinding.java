/*
 * Assigns the activity's two tab headers and its ViewPager from the source view by id, and nulls
 * them on unbind. Unbinding twice throws, because the first call clears the target reference.
 */
package com.raldarix.cloudenergy.ui.repairOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, which makes a repeat call detectable.
   */
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // The lookups are required: a missing id or a wrong view type fails at this point, with the
    // quoted field name in the error.
    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tvTabLeft, "field 'tvTabLeft'", CheckedTextView.class);
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tvTabRight, "field 'tvTabRight'", CheckedTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabLeft = null;
    target.tvTabRight = null;
    target.viewPager = null;
  }
}
