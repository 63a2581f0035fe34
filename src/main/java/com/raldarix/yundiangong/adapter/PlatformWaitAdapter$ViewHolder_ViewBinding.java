/*
 * Binds each view field of a PlatformWaitAdapter.ViewHolder to its child view in a row, and later
 * releases those fields. The constructor looks up every id under the source view and casts it to
 * the field's type. unbind clears the same fields and works only once per binding instance.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * ButterKnife.bind finds this class by adding "_ViewBinding" to the holder's binary class name, so
 * the name must keep that exact form for the holder's binding to be found.
 */
public class PlatformWaitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder so unbind can clear it; a null value here means unbind has already run.
   */
  private PlatformWaitAdapter.ViewHolder target;

  @UiThread
  public PlatformWaitAdapter$ViewHolder_ViewBinding(PlatformWaitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message includes the field
    // description if the id is not found under source. A layout missing any of these ids therefore
    // fails when the holder is bound, not at the first setText or click.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.imgTelBook = Utils.findRequiredViewAsType(source, R.id.imgTelBook, "field 'imgTelBook'", ImageView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.imgMap, "field 'imgMap'", ImageView.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.tvIgnore, "field 'tvIgnore'", TextView.class);
    target.tvDistribute = Utils.findRequiredViewAsType(source, R.id.tvDistribute, "field 'tvDistribute'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tvReceive, "field 'tvReceive'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvShowBack = Utils.findRequiredViewAsType(source, R.id.tvShowBack, "field 'tvShowBack'", TextView.class);
    target.tvThDistribute = Utils.findRequiredViewAsType(source, R.id.tvThDistribute, "field 'tvThDistribute'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
    target.tvYqIgnore = Utils.findRequiredViewAsType(source, R.id.tvYqIgnore, "field 'tvYqIgnore'", TextView.class);
    target.tvYqDistribute = Utils.findRequiredViewAsType(source, R.id.tvYqDistribute, "field 'tvYqDistribute'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.llPaifa = Utils.findRequiredViewAsType(source, R.id.llPaifa, "field 'llPaifa'", AutoLinearLayout.class);
    target.llJiedan = Utils.findRequiredViewAsType(source, R.id.llJiedan, "field 'llJiedan'", AutoLinearLayout.class);
    target.llQiandao = Utils.findRequiredViewAsType(source, R.id.llQiandao, "field 'llQiandao'", AutoLinearLayout.class);
    target.llWancheng = Utils.findRequiredViewAsType(source, R.id.llWancheng, "field 'llWancheng'", AutoLinearLayout.class);
    target.llYanqi = Utils.findRequiredViewAsType(source, R.id.llYanqi, "field 'llYanqi'", AutoLinearLayout.class);
    target.llTuihui = Utils.findRequiredViewAsType(source, R.id.llTuihui, "field 'llTuihui'", AutoLinearLayout.class);
    // The layout id is ll_item while the field is llItem, so renaming either side means updating
    // both this line and the @BindView annotation in the holder.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformWaitAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this check with target already null and throws, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields means any later call sees null and stops at
    // the check above.
    this.target = null;

    // Setting each field to null drops the holder's references to the row's views, so the holder
    // no longer keeps them reachable.
    target.tvStatus = null;
    target.tvOrderNo = null;
    target.tvLevel = null;
    target.tvRemarks = null;
    target.tvCustomer = null;
    target.tvAddress = null;
    target.imgTelBook = null;
    target.imgMap = null;
    target.tvIgnore = null;
    target.tvDistribute = null;
    target.tvReceive = null;
    target.tvBack = null;
    target.tvShowBack = null;
    target.tvThDistribute = null;
    target.tvSign = null;
    target.tvEnter = null;
    target.tvYqIgnore = null;
    target.tvYqDistribute = null;
    target.tvTimer = null;
    target.llPaifa = null;
    target.llJiedan = null;
    target.llQiandao = null;
    target.llWancheng = null;
    target.llYanqi = null;
    target.llTuihui = null;
    target.llItem = null;
  }
}
