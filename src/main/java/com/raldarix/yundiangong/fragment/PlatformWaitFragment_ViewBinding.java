/*
 * Connects a PlatformWaitFragment to its layout views and later detaches them, as a ButterKnife
 * Unbinder. The constructor looks up four views by id in the source view and stores them in the
 * fragment's fields. unbind() reverses this once, nulling the same fields.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.view.EmptyView;

public class PlatformWaitFragment_ViewBinding implements Unbinder {
  private PlatformWaitFragment target;

  @UiThread
  public PlatformWaitFragment_ViewBinding(PlatformWaitFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given class.
    target.lvWait = Utils.findRequiredViewAsType(source, R.id.lvWait, "field 'lvWait'", ListView.class);
    target.tvListCount = Utils.findRequiredViewAsType(source, R.id.tvListCount, "field 'tvListCount'", TextView.class);
    target.warninginfoFragmentPullrefresh = Utils.findRequiredViewAsType(source, R.id.warninginfo_fragment_pullrefresh, "field 'warninginfoFragmentPullrefresh'", PullToRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformWaitFragment target = this.target;
    // A second unbind() call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWait = null;
    target.tvListCount = null;
    target.warninginfoFragmentPullrefresh = null;
    target.emptyView = null;
  }
}
