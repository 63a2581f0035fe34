/*
 * Links the twenty-four text fields of a CapacitanceControlView to views found by id under a
 * source view, and clears them in unbind, which may succeed only once per binding.
 */
package com.raldarix.cloudenergy.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class CapacitanceControlView_ViewBinding implements Unbinder {
  private CapacitanceControlView target;

  @UiThread
  public CapacitanceControlView_ViewBinding(CapacitanceControlView target, View source) {
    // The target is kept so unbind can clear the same view's fields and so a null target marks a
    // finished binding.
    this.target = target;

    // Each lookup throws rather than returning null when its id is missing or is not a TextView,
    // so the inflated layout must contain all twenty-four ids.
    target.mPfA = Utils.findRequiredViewAsType(source, R.id.tv_pfa_value, "field 'mPfA'", TextView.class);
    target.mPfB = Utils.findRequiredViewAsType(source, R.id.tv_pfb_value, "field 'mPfB'", TextView.class);
    target.mPfC = Utils.findRequiredViewAsType(source, R.id.tv_pfc_value, "field 'mPfC'", TextView.class);
    // Ids and field names follow different schemes, for example tv_yougonga_value goes into mKwA,
    // so renaming either side means checking this mapping and the BindView annotation together.
    target.mKwA = Utils.findRequiredViewAsType(source, R.id.tv_yougonga_value, "field 'mKwA'", TextView.class);
    target.mKwB = Utils.findRequiredViewAsType(source, R.id.tv_yougongb_value, "field 'mKwB'", TextView.class);
    target.mKwC = Utils.findRequiredViewAsType(source, R.id.tv_yougongc_value, "field 'mKwC'", TextView.class);
    target.mKvarA = Utils.findRequiredViewAsType(source, R.id.tv_wugonga_value, "field 'mKvarA'", TextView.class);
    target.mKvarB = Utils.findRequiredViewAsType(source, R.id.tv_wugongb_value, "field 'mKvarB'", TextView.class);
    target.mKvarC = Utils.findRequiredViewAsType(source, R.id.tv_wugongc_value, "field 'mKvarC'", TextView.class);
    // Likewise tv_dianyaa_value feeds mVA and tv_dianliua_value feeds mAA; setContent relies on
    // these pairings to put each metric code's value in the right cell.
    target.mVA = Utils.findRequiredViewAsType(source, R.id.tv_dianyaa_value, "field 'mVA'", TextView.class);
    target.mVB = Utils.findRequiredViewAsType(source, R.id.tv_dianyab_value, "field 'mVB'", TextView.class);
    target.mVC = Utils.findRequiredViewAsType(source, R.id.tv_dianyac_value, "field 'mVC'", TextView.class);
    target.mAA = Utils.findRequiredViewAsType(source, R.id.tv_dianliua_value, "field 'mAA'", TextView.class);
    target.mAB = Utils.findRequiredViewAsType(source, R.id.tv_dianliub_value, "field 'mAB'", TextView.class);
    target.mAC = Utils.findRequiredViewAsType(source, R.id.tv_dianliuc_value, "field 'mAC'", TextView.class);
    target.mVharmA = Utils.findRequiredViewAsType(source, R.id.tv_vharma_value, "field 'mVharmA'", TextView.class);
    target.mVharmB = Utils.findRequiredViewAsType(source, R.id.tv_vharmb_value, "field 'mVharmB'", TextView.class);
    target.mVharmC = Utils.findRequiredViewAsType(source, R.id.tv_vharmc_value, "field 'mVharmC'", TextView.class);
    target.mAharmA = Utils.findRequiredViewAsType(source, R.id.tv_aharma_value, "field 'mAharmA'", TextView.class);
    target.mAharmB = Utils.findRequiredViewAsType(source, R.id.tv_aharmb_value, "field 'mAharmB'", TextView.class);
    target.mAharmC = Utils.findRequiredViewAsType(source, R.id.tv_aharmc_value, "field 'mAharmC'", TextView.class);
    // The last three fields are the ones setContent fills with rounded values.
    target.mHZA = Utils.findRequiredViewAsType(source, R.id.tv_hza_value, "field 'mHZA'", TextView.class);
    target.mHZB = Utils.findRequiredViewAsType(source, R.id.tv_hzb_value, "field 'mHZB'", TextView.class);
    target.mHZC = Utils.findRequiredViewAsType(source, R.id.tv_hzc_value, "field 'mHZC'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapacitanceControlView target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so the binding is marked spent before any field is released.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the two lists must stay in
    // step when a field is added or removed.
    target.mPfA = null;
    target.mPfB = null;
    target.mPfC = null;
    target.mKwA = null;
    target.mKwB = null;
    target.mKwC = null;
    target.mKvarA = null;
    target.mKvarB = null;
    target.mKvarC = null;
    target.mVA = null;
    target.mVB = null;
    target.mVC = null;
    target.mAA = null;
    target.mAB = null;
    target.mAC = null;
    target.mVharmA = null;
    target.mVharmB = null;
    target.mVharmC = null;
    target.mAharmA = null;
    target.mAharmB = null;
    target.mAharmC = null;
    target.mHZA = null;
    target.mHZB = null;
    target.mHZC = null;
  }
}
