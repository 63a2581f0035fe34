/*
 * Fills SystemActivity's view fields and releases them again. The constructor looks up each id in
 * the given root view and assigns the view, cast to its type, to the matching field. Butter
 * Knife's findRequiredViewAsType throws with the quoted field name when an id is absent. unbind
 * nulls the fields and may run only once.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class SystemActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first, so any later unbind call fails fast.
   */
  private SystemActivity target;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target, View source) {
    this.target = target;

    // A layout without this id, or with a view of another type, makes binding throw instead of
    // leaving the field null.
    target.ll_settings_change = Utils.findRequiredViewAsType(source, R.id.ll_settings_change, "field 'll_settings_change'", LinearLayout.class);
    target.ll_settings_warn = Utils.findRequiredViewAsType(source, R.id.ll_settings_warn, "field 'll_settings_warn'", LinearLayout.class);
    target.ll_settings_share = Utils.findRequiredViewAsType(source, R.id.ll_settings_share, "field 'll_settings_share'", LinearLayout.class);
    target.ll_settings_features = Utils.findRequiredViewAsType(source, R.id.ll_settings_features, "field 'll_settings_features'", LinearLayout.class);
    target.ll_settings_version = Utils.findRequiredViewAsType(source, R.id.ll_settings_version, "field 'll_settings_version'", LinearLayout.class);
    target.ll_settings_feedback = Utils.findRequiredViewAsType(source, R.id.ll_settings_feedback, "field 'll_settings_feedback'", LinearLayout.class);
    target.ll_settings_review = Utils.findRequiredViewAsType(source, R.id.ll_settings_review, "field 'll_settings_review'", LinearLayout.class);
    target.sign_out = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'sign_out'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_settings_change = null;
    target.ll_settings_warn = null;
    target.ll_settings_share = null;
    target.ll_settings_features = null;
    target.ll_settings_version = null;
    target.ll_settings_feedback = null;
    target.ll_settings_review = null;
    target.sign_out = null;
  }
}
