/*
 * Assigns the AdWebView found by id wv_h5 under a source view to a CommonWebViewActivity and
 * clears it in unbind, which throws if the binding was already cleared.
 */
package com.raldarix.cloudenergy.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.cloudenergy.lib.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // Throws instead of leaving the field null when the view is missing or is not an AdWebView.
    target.wv_h5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wv_h5'", AdWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_h5 = null;
  }
}
