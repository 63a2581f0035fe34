/*
 * Looks up the ten views of a repair record row inside the inflated row view and stores each one
 * into the matching holder field, checking each view's type. unbind nulls the same fields so that
 * the holder stops referring to those views. A lookup fails if its id is missing from the row
 * layout or is bound to another kind of view.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class RepairRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairRecordAdapter.ViewHolder target;

  @UiThread
  public RepairRecordAdapter$ViewHolder_ViewBinding(RepairRecordAdapter.ViewHolder target, View source) {
    // The holder is kept here so that unbind can clear it later, and the @UiThread annotation
    // marks this constructor for the main thread.
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.repair_record_item_time_textview, "field 'tvTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.repair_record_item_result_textview, "field 'tvResult'", TextView.class);
    target.tvTrouble = Utils.findRequiredViewAsType(source, R.id.repair_record_item_trouble_textview, "field 'tvTrouble'", TextView.class);
    target.tvRepairRecord = Utils.findRequiredViewAsType(source, R.id.repair_record_item_repair_record_textview, "field 'tvRepairRecord'", TextView.class);
    target.tvPartReplace = Utils.findRequiredViewAsType(source, R.id.repair_record_item_part_replace_textview, "field 'tvPartReplace'", TextView.class);
    target.tvElectricStatus = Utils.findRequiredViewAsType(source, R.id.repair_record_item_electric_status_textview, "field 'tvElectricStatus'", TextView.class);
    // The holder's constructor attaches its image adapter to this GridView right after binding, so
    // the grid must already be set here.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.repair_record_item_gridview, "field 'gridview'", GridView.class);
    target.llSpread = Utils.findRequiredViewAsType(source, R.id.repair_record_item_spread_ll, "field 'llSpread'", LinearLayout.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.repair_record_item_spread_imageview, "field 'ivSpread'", ImageView.class);
    target.llSpreadInfo = Utils.findRequiredViewAsType(source, R.id.repair_record_item_spread_info_ll, "field 'llSpreadInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordAdapter.ViewHolder target = this.target;
    // Clearing this.target before the fields means a repeated unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvResult = null;
    target.tvTrouble = null;
    target.tvRepairRecord = null;
    target.tvPartReplace = null;
    target.tvElectricStatus = null;
    target.gridview = null;
    target.llSpread = null;
    target.ivSpread = null;
    target.llSpreadInfo = null;
  }
}
