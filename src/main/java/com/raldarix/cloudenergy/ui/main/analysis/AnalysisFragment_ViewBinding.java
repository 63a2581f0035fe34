/*
 * Butter Knife binder for AnalysisFragment: the constructor finds wv_h5 in the source view and
 * assigns it to the fragment, throwing if it is absent or not an AdWebView, and unbind clears it
 * again.
 */
package com.raldarix.cloudenergy.ui.main.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.cloudenergy.lib.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    target.wv_h5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wv_h5'", AdWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_h5 = null;
  }
}
