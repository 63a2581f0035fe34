/*
 * Connects the activity's annotated fields to views in the inflated layout, in the way ButterKnife
 * does. The constructor looks up each view by its resource id in source and assigns it to the
 * matching field on target. The lookup fails with an exception naming the field if a view is
 * missing or has the wrong type. unbind clears every assignment and may run only once.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.ListViewForScrollView;

public class CompleteConfirmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CompleteConfirmDetailActivity target;

  /**
   * The source view must contain every listed id, because each lookup is a required one rather
   * than an optional one.
   */
  @UiThread
  public CompleteConfirmDetailActivity_ViewBinding(CompleteConfirmDetailActivity target,
      View source) {
    this.target = target;

    target.imgClick0 = Utils.findRequiredViewAsType(source, R.id.imgClick0, "field 'imgClick0'", ImageView.class);
    target.imgClick1 = Utils.findRequiredViewAsType(source, R.id.imgClick1, "field 'imgClick1'", ImageView.class);
    target.imgClick2 = Utils.findRequiredViewAsType(source, R.id.imgClick2, "field 'imgClick2'", ImageView.class);
    target.imgClick3 = Utils.findRequiredViewAsType(source, R.id.imgClick3, "field 'imgClick3'", ImageView.class);
    target.imgClick4 = Utils.findRequiredViewAsType(source, R.id.imgClick4, "field 'imgClick4'", ImageView.class);
    target.imgClick5 = Utils.findRequiredViewAsType(source, R.id.imgClick5, "field 'imgClick5'", ImageView.class);
    target.tvConfirmPerson = Utils.findRequiredViewAsType(source, R.id.tvConfirmPerson, "field 'tvConfirmPerson'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tvConfirmTime, "field 'tvConfirmTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    target.svData = Utils.findRequiredViewAsType(source, R.id.svData, "field 'svData'", ScrollView.class);
    target.photolistview = Utils.findRequiredViewAsType(source, R.id.photolistview, "field 'photolistview'", ListView.class);
    target.datalistview = Utils.findRequiredViewAsType(source, R.id.datalistview, "field 'datalistview'", ListViewForScrollView.class);
    target.tvConfirmPersonTwo = Utils.findRequiredViewAsType(source, R.id.tvConfirmPersonTwo, "field 'tvConfirmPersonTwo'", TextView.class);
    // The field names llRight, llError and btn differ from their ids, so the id is what must match
    // the layout.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.complete_confirm_detail_right_ll, "field 'llRight'", LinearLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.complete_confirm_detail_error_ll, "field 'llError'", LinearLayout.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.complete_confirm_detail_button, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteConfirmDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views once the binding
    // ends.
    target.imgClick0 = null;
    target.imgClick1 = null;
    target.imgClick2 = null;
    target.imgClick3 = null;
    target.imgClick4 = null;
    target.imgClick5 = null;
    target.tvConfirmPerson = null;
    target.tvConfirmTime = null;
    target.tvUnit = null;
    target.tvLastTime = null;
    target.svData = null;
    target.photolistview = null;
    target.datalistview = null;
    target.tvConfirmPersonTwo = null;
    target.llRight = null;
    target.llError = null;
    target.btn = null;
  }
}
