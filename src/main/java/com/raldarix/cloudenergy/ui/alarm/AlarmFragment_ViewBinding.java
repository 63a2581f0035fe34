/*
 * Fills AlarmFragment's list, date row, date label and empty view from the source view passed in
 * by AppBaseFragment.onCreateView. It uses Utils.findRequiredViewAsType, so a missing id or a view
 * of another type fails at bind time. unbind clears the same four fields and may be called only
 * once.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.widgets.EmptyView;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.lv_exception = Utils.findRequiredViewAsType(source, R.id.lv_exception, "field 'lv_exception'", ListView.class);
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_selectDate, "field 'llSelectDate'", LinearLayout.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // Because target is cleared first, any second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, AlarmFragment code that touches them throws until a new binding
    // is made; the try blocks in showAlarms and loadData catch such failures.
    target.lv_exception = null;
    target.llSelectDate = null;
    target.tvSelectDate = null;
    target.emptyView = null;
  }
}
