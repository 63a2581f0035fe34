/*
 * Links the seven text fields of a UserCenterActivity to views found by id under a source view,
 * and clears those links again in unbind, which may succeed only once per binding.
 */
package com.raldarix.cloudenergy.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    // The target is kept so unbind can reach the same activity later, and so a null target can
    // mark a finished binding.
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // is not a TextView, and the quoted field name labels that error.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mContactType = Utils.findRequiredViewAsType(source, R.id.contact_type, "field 'mContactType'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mTheirJobs = Utils.findRequiredViewAsType(source, R.id.their_jobs, "field 'mTheirJobs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held reference first marks the binding as spent before the activity fields are
    // released.
    this.target = null;

    target.mUserName = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mContactType = null;
    target.mEmail = null;
    target.mCompanyName = null;
    target.mTheirJobs = null;
  }
}
