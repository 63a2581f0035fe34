/*
 * Fills the seven view fields of ModifyPasswordActivity from the layout rooted at source, and
 * releases them on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id
 * or a view of another class stops binding with an exception whose message names the field. unbind
 * clears the stored target first, so a repeated call reports "Bindings already cleared.". It then
 * nulls every bound field so the activity keeps no view references.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.ivInputType0 = Utils.findRequiredViewAsType(source, R.id.modify_password_activity_inputtype0_imageview, "field 'ivInputType0'", ImageView.class);
    target.ivInputType1 = Utils.findRequiredViewAsType(source, R.id.modify_password_activity_inputtype1_imageview, "field 'ivInputType1'", ImageView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.modify_password_activity_old_password_edittext, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.modify_password_activity_new_password_edittext, "field 'etNewPassword'", EditText.class);
    // Looked up as a Button, so the view with id tvSure in the layout must be a Button or a
    // subclass of it.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", Button.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.etPassword_new, "field 'etPasswordNew'", EditText.class);
    target.imgEyePasNew = Utils.findRequiredViewAsType(source, R.id.imgEyePasNew, "field 'imgEyePasNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInputType0 = null;
    target.ivInputType1 = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.tvSure = null;
    target.etPasswordNew = null;
    target.imgEyePasNew = null;
  }
}
