/*
 * Binds the five views of a contact row holder by id, with a type check on each, and nulls them on
 * unbind so the holder no longer refers to the views.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class TelBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TelBookAdapter.ViewHolder target;

  @UiThread
  public TelBookAdapter$ViewHolder_ViewBinding(TelBookAdapter.ViewHolder target, View source) {
    this.target = target;

    // These ids are plain short names, so the row layout must define each one with the matching
    // view type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBusy = Utils.findRequiredViewAsType(source, R.id.tvBusy, "field 'tvBusy'", TextView.class);
    // imgIcon receives the avatar that TelBookAdapter loads with Picasso.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelBookAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvPhone = null;
    target.tvBusy = null;
    target.imgIcon = null;
  }
}
