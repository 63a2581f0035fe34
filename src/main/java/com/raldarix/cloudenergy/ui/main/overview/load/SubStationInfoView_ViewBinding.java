/*
 * Assigns SubStationInfoView's pager and two button fields from views found by id under the source
 * view, casting each to the field's type. unbind clears them again and throws if called a second
 * time.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class SubStationInfoView_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second unbind sees null and fails.
   */
  private SubStationInfoView target;

  @UiThread
  public SubStationInfoView_ViewBinding(SubStationInfoView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.load_viewPager, "field 'viewPager'", ViewPager.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.ivLast, "field 'ivLast'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStationInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivLast = null;
    target.ivNext = null;
  }
}
