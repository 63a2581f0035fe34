/*
 * Wires the row views of a history list item into the adapter's ViewHolder fields and later
 * releases them. The constructor looks up each required view by id inside the inflated row and
 * assigns it to the matching field. unbind clears the held target first, then nulls every field,
 * so the holder stops referencing the row's views.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

public class PlatformHistoryFragment$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlatformHistoryFragment.MyAdapter.ViewHolder target;

  /**
   * Called with the holder and its row root. Each lookup throws an exception naming the quoted
   * field if the id is absent from the row, so the row layout must contain all ten ids.
   */
  @UiThread
  public PlatformHistoryFragment$MyAdapter$ViewHolder_ViewBinding(
      PlatformHistoryFragment.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRes = Utils.findRequiredViewAsType(source, R.id.tvRes, "field 'tvRes'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.llPingjia, "field 'llPingjia'", AutoLinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  /**
   * Only one unbind is allowed per binding: the target reference is read and nulled before the
   * fields are cleared, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformHistoryFragment.MyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRes = null;
    target.tvStatus = null;
    target.vLine = null;
    target.llPingjia = null;
    target.tvOrderNo = null;
    target.tvCustomer = null;
    target.tvAddress = null;
    target.tvRemarks = null;
    target.rb = null;
    target.tvTotal = null;
  }
}
