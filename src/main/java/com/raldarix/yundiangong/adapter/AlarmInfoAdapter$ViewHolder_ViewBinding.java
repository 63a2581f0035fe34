/*
 * Binds the views of one alarm list row to the fields of an AlarmInfoAdapter.ViewHolder, and
 * clears those fields again. The constructor looks up each view by id under the given row view and
 * stores it in the holder. unbind() then sets every one of those fields back to null. Each binding
 * object serves one holder and can be unbound once.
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

/**
 * Keeps the holder it filled so that unbind() can clear that same holder; a null target means
 * unbind() has already run.
 */
public class AlarmInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmInfoAdapter.ViewHolder target;

  @UiThread
  public AlarmInfoAdapter$ViewHolder_ViewBinding(AlarmInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent from
    // the row layout or the view has another type, and the quoted field name appears in that
    // message.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_company_name_textview, "field 'tvCompanyName'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_degree_textview, "field 'tvDegree'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_time_textview, "field 'tvTime'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_imageview, "field 'imageview'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_device_name_textview, "field 'tvDeviceName'", TextView.class);
    target.tvWarningName = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_warning_name_textview, "field 'tvWarningName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_status_textview, "field 'tvStatus'", TextView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_ignore_textview, "field 'tvIgnore'", TextView.class);
    target.tvDistribute = Utils.findRequiredViewAsType(source, R.id.warninginfo_item_distribute_textview, "field 'tvDistribute'", TextView.class);
    // bottomView is looked up without a type cast, so any View under that id is accepted.
    target.bottomView = Utils.findRequiredView(source, R.id.warninginfo_item_bottom, "field 'bottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmInfoAdapter.ViewHolder target = this.target;
    // A second call to unbind() fails here, because the first call nulls target before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvDegree = null;
    target.tvTime = null;
    target.imageview = null;
    target.tvDeviceName = null;
    target.tvWarningName = null;
    target.tvStatus = null;
    target.tvIgnore = null;
    target.tvDistribute = null;
    target.bottomView = null;
  }
}
