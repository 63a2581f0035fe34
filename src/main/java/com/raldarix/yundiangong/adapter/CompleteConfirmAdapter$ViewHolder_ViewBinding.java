/*
 * Binds the number, company name and time TextViews of a completion-confirm row to a
 * CompleteConfirmAdapter.ViewHolder, and clears them again in unbind(). A missing or wrong-typed
 * view fails while the holder is being built. A second call to unbind() throws
 * IllegalStateException.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class CompleteConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompleteConfirmAdapter.ViewHolder target;

  @UiThread
  public CompleteConfirmAdapter$ViewHolder_ViewBinding(CompleteConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.complete_comfirm_item_number_textview, "field 'tvNumber'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.complete_comfirm_item_company_name_textview, "field 'tvCompanyName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.complete_comfirm_item_time_textview, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteConfirmAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so this check rejects a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvCompanyName = null;
    target.tvTime = null;
  }
}
