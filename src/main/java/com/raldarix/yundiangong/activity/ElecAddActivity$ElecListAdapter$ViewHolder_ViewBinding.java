/*
 * Looks up each of the fourteen row views of an electrician list item inside a given row view and
 * stores them in the matching fields of the adapter's ViewHolder. unbind later sets all those
 * fields back to null and may run only once per binding.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.CheckBox;
import com.raldarix.yundiangong.view.RatingBar;

public class ElecAddActivity$ElecListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; setting it to null on unbind marks the binding as
   * cleared.
   */
  private ElecAddActivity.ElecListAdapter.ViewHolder target;

  @UiThread
  public ElecAddActivity$ElecListAdapter$ViewHolder_ViewBinding(
      ElecAddActivity.ElecListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the found view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGride = Utils.findRequiredViewAsType(source, R.id.tvGride, "field 'tvGride'", TextView.class);
    target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tvSpecial, "field 'tvSpecial'", TextView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tvNetwork, "field 'tvNetwork'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cbChoice, "field 'cbChoice'", CheckBox.class);
    target.tvBusy = Utils.findRequiredViewAsType(source, R.id.tvBusy, "field 'tvBusy'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    // The rating bar field is filled from the view with id rb, not from an id matching its field
    // name.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'ratingBar'", RatingBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.imgPhone, "field 'imgPhone'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvTimeNeed = Utils.findRequiredViewAsType(source, R.id.tvTimeNeed, "field 'tvTimeNeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecAddActivity.ElecListAdapter.ViewHolder target = this.target;
    // A second unbind call stops here, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure while nulling fields still leaves the
    // binding marked as cleared.
    this.target = null;

    target.tvName = null;
    target.tvGride = null;
    target.tvSpecial = null;
    target.tvNetwork = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.cbChoice = null;
    target.tvBusy = null;
    target.tvArea = null;
    target.ratingBar = null;
    target.tvEvaluate = null;
    target.imgPhone = null;
    target.tvDistance = null;
    target.tvTimeNeed = null;
  }
}
