/*
 * Assigns GuidActivity's pager field from the layout by id and clears it again on unbind. A second
 * unbind throws because target is already null.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class GuidActivity_ViewBinding implements Unbinder {
  private GuidActivity target;

  @UiThread
  public GuidActivity_ViewBinding(GuidActivity target, View source) {
    this.target = target;

    // Throws if id_viewpager is missing from source or is not a ViewPager.
    target.idViewpager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'idViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idViewpager = null;
  }
}
