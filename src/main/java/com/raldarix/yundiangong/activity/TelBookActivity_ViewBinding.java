/*
 * Attaches TelBookActivity's list view field to the ListView with id lvTel, and clears it again on
 * unbind.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class TelBookActivity_ViewBinding implements Unbinder {
  private TelBookActivity target;

  @UiThread
  public TelBookActivity_ViewBinding(TelBookActivity target, View source) {
    this.target = target;

    // Throws if source holds no view with that id or the view is not a ListView, naming the field
    // in the message.
    target.lvTel = Utils.findRequiredViewAsType(source, R.id.lvTel, "field 'lvTel'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelBookActivity target = this.target;
    // Calling unbind a second time fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTel = null;
  }
}
