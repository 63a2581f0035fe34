/*
 * Links the four text fields of a CapacitanceControlItemView to views found by id under a source
 * view, and clears them in unbind, which may succeed only once.
 */
package com.raldarix.cloudenergy.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class CapacitanceControlItemView_ViewBinding implements Unbinder {
  private CapacitanceControlItemView target;

  @UiThread
  public CapacitanceControlItemView_ViewBinding(CapacitanceControlItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so the layout must contain every
    // one of these ids as a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mAValue = Utils.findRequiredViewAsType(source, R.id.tv_A_value, "field 'mAValue'", TextView.class);
    target.mBValue = Utils.findRequiredViewAsType(source, R.id.tv_B_value, "field 'mBValue'", TextView.class);
    target.mCValue = Utils.findRequiredViewAsType(source, R.id.tv_c_value, "field 'mCValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapacitanceControlItemView target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding counts as spent.
    this.target = null;

    target.mName = null;
    target.mAValue = null;
    target.mBValue = null;
    target.mCValue = null;
  }
}
