/*
 * Binds the five TextViews of a duty-plan row to a DutyAdapter.ViewHolder, and nulls them in
 * unbind(). Each view must exist in the row layout with the expected type, or ButterKnife throws
 * while the binding is being built. unbind() may run only once, because the target is cleared
 * first and a repeat call throws IllegalStateException.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class DutyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DutyAdapter.ViewHolder target;

  @UiThread
  public DutyAdapter$ViewHolder_ViewBinding(DutyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.duty_item_area, "field 'tvArea'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.duty_item_head, "field 'tvHead'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.duty_item_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.duty_item_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.tvDutyPerson = Utils.findRequiredViewAsType(source, R.id.duty_item_duty_person, "field 'tvDutyPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.tvHead = null;
    target.tvStartTime = null;
    target.tvCompleteTime = null;
    target.tvDutyPerson = null;
  }
}
