/*
 * Binds the activity's list view to its view by id; unbind clears the field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class PhotoConfirmActivity_ViewBinding implements Unbinder {
  private PhotoConfirmActivity target;

  @UiThread
  public PhotoConfirmActivity_ViewBinding(PhotoConfirmActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or that view is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
