/*
 * Fills the six views of a sign-in row holder by id, checking each view's type, and nulls the same
 * fields on unbind so the holder lets go of them. A missing id or a mismatched view type makes the
 * lookup fail when the row is first inflated.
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

public class SignInInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignInInfoAdapter.ViewHolder target;

  @UiThread
  public SignInInfoAdapter$ViewHolder_ViewBinding(SignInInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_name_textview, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_tel_textview, "field 'tvTel'", TextView.class);
    // This is the only image view in the row, and SignInInfoAdapter attaches both the Picasso
    // photo load and the tap listener to it.
    target.iv = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_imageview, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_time_textview, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_address_textview, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.sign_in_info_item_distance_textview, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInInfoAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.iv = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
