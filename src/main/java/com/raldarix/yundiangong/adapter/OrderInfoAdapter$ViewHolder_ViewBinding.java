/*
 * Binds the views of one order row from the OrderInfoAdapter item layout to the fields of its
 * ViewHolder, and clears them again. The constructor looks up each view by its resource id inside
 * source and casts it to the field's declared type. unbind then nulls every field and the stored
 * target. Construction must come before unbind, and unbind works only once per instance, because a
 * second call finds target null and throws.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind. Its null value after unbind is the marker that
   * the guard in unbind checks.
   */
  private OrderInfoAdapter.ViewHolder target;

  @UiThread
  public OrderInfoAdapter$ViewHolder_ViewBinding(OrderInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the found view is not of the given class, so every id here must exist in the
    // row layout with a matching view type.
    target.tvSN = Utils.findRequiredViewAsType(source, R.id.order_info_item_sn_textview, "field 'tvSN'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.order_info_item_order_time_textview, "field 'tvOrderName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.order_info_item_name_textview, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.order_info_item_address_textview, "field 'tvAddress'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.order_info_item_device_textview, "field 'tvDevice'", TextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.order_info_item_electric_textview, "field 'tvElectric'", TextView.class);
    target.tvElectricTime = Utils.findRequiredViewAsType(source, R.id.order_info_item_electric_time_textview, "field 'tvElectricTime'", TextView.class);
    target.tvTroubleInfo = Utils.findRequiredViewAsType(source, R.id.order_info_item_trouble_info_textview, "field 'tvTroubleInfo'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.order_info_item_degree_textview, "field 'tvDegree'", TextView.class);
    target.tvGride = Utils.findRequiredViewAsType(source, R.id.tvGride, "field 'tvGride'", TextView.class);
    target.llSpread = Utils.findRequiredViewAsType(source, R.id.order_info_item_spread_ll, "field 'llSpread'", LinearLayout.class);
    target.ivSpread = Utils.findRequiredViewAsType(source, R.id.order_info_item_spread_imageview, "field 'ivSpread'", ImageView.class);
    target.llSpreadInfo = Utils.findRequiredViewAsType(source, R.id.order_info_item_spread_info_ll, "field 'llSpreadInfo'", LinearLayout.class);
    // llStop and llStopTime are cast to AutoLinearLayout, so the layout must declare those two ids
    // with that class, or binding fails.
    target.llStop = Utils.findRequiredViewAsType(source, R.id.ll_stop, "field 'llStop'", AutoLinearLayout.class);
    target.llStopTime = Utils.findRequiredViewAsType(source, R.id.ll_stop_time, "field 'llStopTime'", AutoLinearLayout.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the holder in a local so its view fields can still be nulled after this.target is
    // reset below.
    OrderInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting target before the fields are cleared makes any repeat call hit the exception above
    // instead of clearing twice.
    this.target = null;

    target.tvSN = null;
    target.tvOrderName = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDevice = null;
    target.tvElectric = null;
    target.tvElectricTime = null;
    target.tvTroubleInfo = null;
    target.tvDegree = null;
    target.tvGride = null;
    target.llSpread = null;
    target.ivSpread = null;
    target.llSpreadInfo = null;
    target.llStop = null;
    target.llStopTime = null;
    target.llMember = null;
  }
}
