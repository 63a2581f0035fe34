/*
 * Connects each view field of a monitor row holder to the child view with the matching id inside
 * the given row view, and clears those references in unbind. The constructor needs a row that
 * contains all nine ids with the expected view classes. Unbind works once; a second call throws
 * because the stored holder is already null.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class MonitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is the "already cleared" signal.
   */
  private MonitorAdapter.ViewHolder holder;

  @UiThread
  public MonitorAdapter$ViewHolder_ViewBinding(MonitorAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A lookup fails with an error naming the quoted field if the id is absent from source or the
    // view is not of the given class.
    holder.imageview = Utils.findRequiredViewAsType(source, R.id.monitor_item_imageview, "field 'imageview'", ImageView.class);
    holder.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.monitor_item_company_name_textview, "field 'tvCompanyName'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.monitor_item_address_textview, "field 'tvAddress'", TextView.class);
    holder.ivFollow = Utils.findRequiredViewAsType(source, R.id.monitor_item_follow_imageview, "field 'ivFollow'", ImageView.class);
    holder.tvTotalCapacity = Utils.findRequiredViewAsType(source, R.id.monitor_item_total_capacity_textview, "field 'tvTotalCapacity'", TextView.class);
    holder.tvTimeHolder = Utils.findRequiredViewAsType(source, R.id.monitor_item_time_holder_textview, "field 'tvTimeHolder'", TextView.class);
    holder.tvTodayElectric = Utils.findRequiredViewAsType(source, R.id.monitor_item_today_electric_textview, "field 'tvTodayElectric'", TextView.class);
    holder.tvMonthElectric = Utils.findRequiredViewAsType(source, R.id.monitor_item_month_electric_textview, "field 'tvMonthElectric'", TextView.class);
    holder.tvMonthMaxNeed = Utils.findRequiredViewAsType(source, R.id.monitor_item_month_max_need_textview, "field 'tvMonthMaxNeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorAdapter.ViewHolder holder = this.holder;
    // Guards against a second unbind after the fields were already cleared.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder before its fields means any repeat call stops at the guard.
    this.holder = null;

    // Each view field is nulled so the holder no longer keeps the row's views reachable.
    holder.imageview = null;
    holder.tvCompanyName = null;
    holder.tvAddress = null;
    holder.ivFollow = null;
    holder.tvTotalCapacity = null;
    holder.tvTimeHolder = null;
    holder.tvTodayElectric = null;
    holder.tvMonthElectric = null;
    holder.tvMonthMaxNeed = null;
  }
}
