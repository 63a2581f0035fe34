/*
 * Butter Knife binding for PlatformFragment. It assigns the required radio group rgTransform from
 * the source view by id. On unbind it clears that field and the stored target, and it throws if
 * unbind runs twice.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.widget.AutoRadioGroup;

public class PlatformFragment_ViewBinding implements Unbinder {
  private PlatformFragment target;

  @UiThread
  public PlatformFragment_ViewBinding(PlatformFragment target, View source) {
    this.target = target;

    target.rgTransform = Utils.findRequiredViewAsType(source, R.id.rgTransform, "field 'rgTransform'", AutoRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTransform = null;
  }
}
