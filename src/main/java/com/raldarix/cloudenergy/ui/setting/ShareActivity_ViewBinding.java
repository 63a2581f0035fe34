/*
 * Assigns ShareActivity's share button from the inflated layout and clears it in unbind(), which
 * may run only once.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Throws if share_btn is missing from the layout or is not a TextView.
    target.share_btn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'share_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_btn = null;
  }
}
