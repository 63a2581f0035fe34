/*
 * Connects MainActivity's three view fields to the views with matching ids under the given root,
 * and clears them again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type. unbind works once; a second call throws IllegalStateException because the target
 * is cleared first.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_activity_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'flContainer'", AutoFrameLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.main_activity_navigatioview, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.flContainer = null;
    target.navigationView = null;
  }
}
