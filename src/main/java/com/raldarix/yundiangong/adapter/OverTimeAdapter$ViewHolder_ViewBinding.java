/*
 * Binds the six text views of one overtime row to the fields of OverTimeAdapter's ViewHolder, and
 * clears them again. The constructor finds and casts each view by id inside source, and unbind
 * nulls each field and the target. A second unbind throws, because target is already null.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class OverTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OverTimeAdapter.ViewHolder target;

  @UiThread
  public OverTimeAdapter$ViewHolder_ViewBinding(OverTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing from source or the view is not a
    // TextView.
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.overtime_item_sn_textview, "field 'tvSn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.overtime_item_name_textview, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.overtime_item_content_textview, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.overtime_item_time_textview, "field 'tvTime'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.overtime_item_timename_textview, "field 'tvTimeName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.overtime_item_info_textview, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call fail at the guard above.
    this.target = null;

    target.tvSn = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvTimeName = null;
    target.tvInfo = null;
  }
}
