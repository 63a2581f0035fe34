/*
 * Connects DataConfirmActivity's btn, listview and tvToast fields to their views in an already
 * inflated layout by id, and sets them back to null on unbind.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class DataConfirmActivity_ViewBinding implements Unbinder {
  private DataConfirmActivity target;

  @UiThread
  public DataConfirmActivity_ViewBinding(DataConfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.btn = Utils.findRequiredViewAsType(source, R.id.data_confirm_button, "field 'btn'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the exception above.
    this.target = null;

    target.btn = null;
    target.listview = null;
    target.tvToast = null;
  }
}
