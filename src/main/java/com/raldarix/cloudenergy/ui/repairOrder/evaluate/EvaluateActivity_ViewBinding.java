/*
 * Connects EvaluateActivity's view fields to the views in its inflated layout and routes clicks on
 * the submit view to submitEvaluate. The constructor must run on the UI thread before the activity
 * touches any bound field. unbind() reverses every assignment and removes the click listener, and
 * it may be called only once per binding.
 */
package com.raldarix.cloudenergy.ui.repairOrder.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.widgets.EvaluateStarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private EvaluateActivity target;

  /**
   * Held so that unbind() can detach the click listener it installs.
   */
  private View viewSubmit;

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string names the field in that error.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvFaultDevice = Utils.findRequiredViewAsType(source, R.id.tvFaultDevice, "field 'tvFaultDevice'", TextView.class);
    target.tvVoltageLevel = Utils.findRequiredViewAsType(source, R.id.tvVoltageLevel, "field 'tvVoltageLevel'", TextView.class);
    target.tvUrgencyLevel = Utils.findRequiredViewAsType(source, R.id.tvUrgencyLevel, "field 'tvUrgencyLevel'", TextView.class);
    target.esvAttitude = Utils.findRequiredViewAsType(source, R.id.esvAttitude, "field 'esvAttitude'", EvaluateStarView.class);
    target.esvSpeed = Utils.findRequiredViewAsType(source, R.id.esvSpeed, "field 'esvSpeed'", EvaluateStarView.class);
    target.esvQuality = Utils.findRequiredViewAsType(source, R.id.esvQuality, "field 'esvQuality'", EvaluateStarView.class);
    target.esvTotal = Utils.findRequiredViewAsType(source, R.id.esvTotal, "field 'esvTotal'", EvaluateStarView.class);
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.etAdvice, "field 'etAdvice'", EditText.class);
    // Looked up as a required view, so a layout without tvSubmit fails here rather than on the
    // first tap.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'submitEvaluate'");
    viewSubmit = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from submitting
    // the evaluation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitEvaluate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvFaultDevice = null;
    target.tvVoltageLevel = null;
    target.tvUrgencyLevel = null;
    target.esvAttitude = null;
    target.esvSpeed = null;
    target.esvQuality = null;
    target.esvTotal = null;
    target.etAdvice = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
