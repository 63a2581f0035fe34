/*
 * Assigns HelpActivity's web view field from the layout by id and clears it on unbind. Calling
 * unbind a second time throws.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.yundiangong.lib.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Throws if adWebView is missing from source or is not an AdWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.adWebView, "field 'webView'", AdWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
