/*
 * Fills AlarmActivity's two tab views and its ViewPager from the source view through
 * Utils.findRequiredViewAsType, which fails when a required id is missing or has another view
 * type. unbind clears the same three fields and may run only once per binding, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
    this.target = target;

    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tvTabLeft, "field 'tvTabLeft'", CheckedTextView.class);
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tvTabRight, "field 'tvTabRight'", CheckedTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after it is unbound.
    target.tvTabLeft = null;
    target.tvTabRight = null;
    target.viewPager = null;
  }
}
