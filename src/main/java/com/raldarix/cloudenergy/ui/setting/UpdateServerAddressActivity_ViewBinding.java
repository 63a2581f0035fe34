/*
 * Binds UpdateServerAddressActivity's views. The two edit fields are looked up and cast. The
 * submit view is stored in its field and also receives a click listener that calls onSubmitClick.
 * A private reference to that view lets unbind detach the listener after clearing the activity's
 * fields. A second unbind throws.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class UpdateServerAddressActivity_ViewBinding implements Unbinder {
  private UpdateServerAddressActivity target;

  /**
   * Kept so unbind can still reach the submit view after the activity's own field has been nulled.
   */
  private View viewTvSubmit;

  @UiThread
  public UpdateServerAddressActivity_ViewBinding(final UpdateServerAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.etNodeJsAddress = Utils.findRequiredViewAsType(source, R.id.etNodeJsAddress, "field 'etNodeJsAddress'", EditText.class);
    target.etOpenAPIAddress = Utils.findRequiredViewAsType(source, R.id.etOpenAPIAddress, "field 'etOpenAPIAddress'", EditText.class);
    // The message names both the field and the method, so a missing id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateServerAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNodeJsAddress = null;
    target.etOpenAPIAddress = null;
    target.tvSubmit = null;

    // Removing the listener stops later clicks from calling into an unbound activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
