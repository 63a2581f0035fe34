/*
 * Finds the map view and the navigation text view in the source view and assigns them to the
 * activity's fields. unbind nulls both fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.raldarix.yundiangong.lib.R;

public class SignInMapActivity_ViewBinding implements Unbinder {
  private SignInMapActivity target;

  @UiThread
  public SignInMapActivity_ViewBinding(SignInMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.sign_in_map_activiy_mapview, "field 'mapView'", MapView.class);
    target.tvNav = Utils.findRequiredViewAsType(source, R.id.sign_in_map_activiy_nav_textview, "field 'tvNav'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvNav = null;
  }
}
