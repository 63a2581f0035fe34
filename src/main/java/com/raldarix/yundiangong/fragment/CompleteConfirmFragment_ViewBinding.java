/*
 * Looks up the five main views of the fragment's layout in the given root view, assigns them to
 * the fragment's fields, and nulls them on unbind. The fragment's code relies on these fields
 * being set before it touches the list, search box or empty view. unbind works once; a second call
 * throws.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

public class CompleteConfirmFragment_ViewBinding implements Unbinder {
  @UiThread
  public CompleteConfirmFragment_ViewBinding(CompleteConfirmFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is missing from source or the view has
    // a different class.
    target.listview = Utils.findRequiredViewAsType(source, R.id.complete_confirm_fragment_listview, "field 'listview'", PullableListView.class);
    target.warninginfoFragmentPullrefresh = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_pullrefresh, "field 'warninginfoFragmentPullrefresh'", PullToRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteConfirmFragment target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.warninginfoFragmentPullrefresh = null;
    target.etSearch = null;
    target.llSearch = null;
    target.emptyView = null;
  }

  /**
   * The fragment whose fields were filled; null after unbind.
   */
  private CompleteConfirmFragment target;
}
