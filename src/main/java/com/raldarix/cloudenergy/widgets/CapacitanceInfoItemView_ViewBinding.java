/*
 * Links the content layout and the name text of a CapacitanceInfoItemView to views found by id
 * under a source view, and clears both in unbind, which may succeed only once.
 */
package com.raldarix.cloudenergy.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class CapacitanceInfoItemView_ViewBinding implements Unbinder {
  private CapacitanceInfoItemView target;

  @UiThread
  public CapacitanceInfoItemView_ViewBinding(CapacitanceInfoItemView target, View source) {
    this.target = target;

    // rl_content is looked up as a RelativeLayout, so the layout must use that type for the id or
    // this lookup throws.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mContent'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapacitanceInfoItemView target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mName = null;
  }
}
