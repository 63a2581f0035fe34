/*
 * Butter Knife binding for PlatformHistoryFragment. The constructor assigns the count text, search
 * row, empty view, list and pull-to-refresh layout from the source view, and it routes search-row
 * clicks to target.onClick. unbind clears those fields and the click listener, and it throws if
 * called a second time.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

public class PlatformHistoryFragment_ViewBinding implements Unbinder {
  private PlatformHistoryFragment target;

  private View llSearchView;

  @UiThread
  public PlatformHistoryFragment_ViewBinding(final PlatformHistoryFragment target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // The search row is kept here so unbind can remove its click listener after the target's field
    // has been cleared.
    llSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.lvWait = Utils.findRequiredViewAsType(source, R.id.lvWait, "field 'lvWait'", PullableListView.class);
    target.warninginfoFragmentPullrefresh = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_pullrefresh, "field 'warninginfoFragmentPullrefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the exception above instead of
    // touching cleared fields.
    this.target = null;

    target.tvCount = null;
    target.llSearch = null;
    target.emptyView = null;
    target.lvWait = null;
    target.warninginfoFragmentPullrefresh = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
