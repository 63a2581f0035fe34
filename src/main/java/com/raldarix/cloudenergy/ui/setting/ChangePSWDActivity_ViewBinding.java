/*
 * Assigns ChangePSWDActivity's ten view fields from its inflated layout and clears them again in
 * unbind(). No click handling is bound here; the activity registers its own listeners in
 * initViews. The constructor must run on the UI thread before initViews touches the fields, and
 * unbind() may run only once.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class ChangePSWDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind is detected.
   */
  private ChangePSWDActivity target;

  @UiThread
  public ChangePSWDActivity_ViewBinding(ChangePSWDActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted string names the field in that error.
    target.pswd_visible = Utils.findRequiredViewAsType(source, R.id.ic_pswd_visible, "field 'pswd_visible'", ImageView.class);
    // Note the pairing: pswd_visible_confirm is bound to ic_pswd_invisible_confirm, which is the
    // icon the activity toggles for the confirm field.
    target.pswd_visible_confirm = Utils.findRequiredViewAsType(source, R.id.ic_pswd_invisible_confirm, "field 'pswd_visible_confirm'", ImageView.class);
    target.pswd_invisible = Utils.findRequiredViewAsType(source, R.id.ic_pswd_invisible, "field 'pswd_invisible'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.rl_psw_old = Utils.findRequiredViewAsType(source, R.id.rl_psw_old, "field 'rl_psw_old'", RelativeLayout.class);
    target.et_old_pswd = Utils.findRequiredViewAsType(source, R.id.et_old_pswd, "field 'et_old_pswd'", EditText.class);
    target.rl_psw_new = Utils.findRequiredViewAsType(source, R.id.rl_psw_new, "field 'rl_psw_new'", RelativeLayout.class);
    target.et_new_pswd = Utils.findRequiredViewAsType(source, R.id.et_new_pswd, "field 'et_new_pswd'", EditText.class);
    target.rl_psw_new_confirm = Utils.findRequiredViewAsType(source, R.id.rl_psw_new_confirm, "field 'rl_psw_new_confirm'", RelativeLayout.class);
    target.et_new_pswd_confirm = Utils.findRequiredViewAsType(source, R.id.et_new_pswd_confirm, "field 'et_new_pswd_confirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePSWDActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener that still runs and reads these fields gets null.
    target.pswd_visible = null;
    target.pswd_visible_confirm = null;
    target.pswd_invisible = null;
    target.confirm = null;
    target.rl_psw_old = null;
    target.et_old_pswd = null;
    target.rl_psw_new = null;
    target.et_new_pswd = null;
    target.rl_psw_new_confirm = null;
    target.et_new_pswd_confirm = null;
  }
}
