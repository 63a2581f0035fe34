package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

/**
 * Looks up the list, swipe layout and empty label in the inflated view and stores them in the
 * fragment's fields; unbind clears them again.
 */
public class SignInInfoFragment_ViewBinding implements Unbinder {
  private SignInInfoFragment target;

  @UiThread
  public SignInInfoFragment_ViewBinding(SignInInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or of another
    // view type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.sign_record_fragment_listview, "field 'listview'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sign_record_fragment_swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInInfoFragment target = this.target;
    // A second unbind call throws instead of silently clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.swipeRefreshLayout = null;
    target.tvNothing = null;
  }
}
