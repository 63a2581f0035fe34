/*
 * Binds the views of the statistics screen. The constructor looks up each id in source and stores
 * it in the matching field of target, cast to its type, and the quoted field name goes into the
 * error when a view is missing or has another type. unbind() drops the activity reference and then
 * nulls every field. It must be called at most once.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

public class ServiceStatisticActivity_ViewBinding implements Unbinder {
  private ServiceStatisticActivity target;

  @UiThread
  public ServiceStatisticActivity_ViewBinding(ServiceStatisticActivity target, View source) {
    this.target = target;

    // source must already hold the screen's layout, or every lookup here fails.
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", AutoLinearLayout.class);
    target.tvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tvReceiveCount, "field 'tvReceiveCount'", TextView.class);
    target.tvReceiveEff = Utils.findRequiredViewAsType(source, R.id.tvReceiveEff, "field 'tvReceiveEff'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tvReceiveTime, "field 'tvReceiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStatisticActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // activity.
    this.target = null;

    target.tvEvaluate = null;
    target.rb = null;
    target.tvNothing = null;
    target.llDetail = null;
    target.tvReceiveCount = null;
    target.tvReceiveEff = null;
    target.tvReceiveTime = null;
  }
}
