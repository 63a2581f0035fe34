/*
 * Connects each view field of a historic alarm row holder to the child view with the matching id
 * inside the given row view, and clears those references again in unbind. The constructor needs
 * the holder and an inflated row that contains every listed id. After the first unbind, a second
 * call throws because the stored holder is already null.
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

public class HistoricAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private HistoricAlarmAdapter.ViewHolder holder;

  @UiThread
  public HistoricAlarmAdapter$ViewHolder_ViewBinding(HistoricAlarmAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup needs a view with this id in source, of the given class; otherwise it fails with
    // an error that uses the quoted text to name the field.
    holder.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_company_name_textview, "field 'tvCompanyName'", TextView.class);
    holder.tvDegree = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_degree_textview, "field 'tvDegree'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_time_textview, "field 'tvTime'", TextView.class);
    holder.imageview = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_imageview, "field 'imageview'", ImageView.class);
    holder.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_device_name_textview, "field 'tvDeviceName'", TextView.class);
    holder.tvWarningName = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_warning_name_textview, "field 'tvWarningName'", TextView.class);
    holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_item_status_textview, "field 'tvStatus'", TextView.class);
    holder.tvHandleMode = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_handle_mode_textview, "field 'tvHandleMode'", TextView.class);
    holder.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_handle_time_textview, "field 'tvHandleTime'", TextView.class);
    holder.tvDetail = Utils.findRequiredViewAsType(source, R.id.historic_warninginfo_detail_textview, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricAlarmAdapter.ViewHolder holder = this.holder;
    // Refuses a second unbind, since the fields were already nulled the first time.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the stored holder before clearing its fields makes any later unbind hit the guard
    // above.
    this.holder = null;

    // Nulling every view field stops the holder from keeping the row's views reachable once the
    // bindings are released.
    holder.tvCompanyName = null;
    holder.tvDegree = null;
    holder.tvTime = null;
    holder.imageview = null;
    holder.tvDeviceName = null;
    holder.tvWarningName = null;
    holder.tvStatus = null;
    holder.tvHandleMode = null;
    holder.tvHandleTime = null;
    holder.tvDetail = null;
  }
}
