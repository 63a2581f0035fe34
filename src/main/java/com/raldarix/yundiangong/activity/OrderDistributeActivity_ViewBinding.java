/*
 * Binds OrderDistributeActivity's fields to views found under the given source view and sends
 * clicks from three of those views to the activity's onClick handlers; unbind undoes both. The
 * constructor fills the fields and keeps each clickable view so that unbind can detach its
 * listener later. unbind can run only once per binding, because the first call clears target and
 * any later call throws.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.swipemenulistview.SwipeMenuListView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDistributeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null after that marks the binding as cleared.
   */
  private OrderDistributeActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners, since the
   * add and distribute views have no field on the activity.
   */
  private View selectTimeView;

  private View addView;

  private View distributeView;

  @UiThread
  public OrderDistributeActivity_ViewBinding(final OrderDistributeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent from the
    // layout or the view has a different type, so a layout mismatch fails here at bind time.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tvEstimate, "field 'tvEstimate'", TextView.class);
    target.tbStop = Utils.findRequiredViewAsType(source, R.id.tbStop, "field 'tbStop'", ToggleButton.class);
    // llSelectTime is both a field and a click source, so it is found once and then cast, and the
    // same view serves both uses.
    view = Utils.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime' and method 'onClick'");
    target.llSelectTime = Utils.castView(view, R.id.llSelectTime, "field 'llSelectTime'", AutoLinearLayout.class);
    selectTimeView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgSelectArr = Utils.findRequiredViewAsType(source, R.id.imgSelectArr, "field 'imgSelectArr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistribute, "method 'onClick'");
    distributeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two listeners, this one calls the no-argument onClick overload, so the
        // clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDistributeActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvSelectTime = null;
    target.tvEstimate = null;
    target.tbStop = null;
    target.llSelectTime = null;
    target.imgSelectArr = null;

    // Removing the listeners drops the anonymous listeners, which each captured the activity.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    addView.setOnClickListener(null);
    addView = null;
    distributeView.setOnClickListener(null);
    distributeView = null;
  }
}
