/*
 * Fills each annotated view field of the power-info fragment by looking up its id in the inflated
 * source view. unbind nulls all of them so the fragment no longer refers to the view tree, and it
 * may run only once. No click listeners are bound here.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.lib.R;

public class PowerInfoFragment_ViewBinding implements Unbinder {
  private PowerInfoFragment target;

  @UiThread
  public PowerInfoFragment_ViewBinding(PowerInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // message string names the field.
    target.tvPowerClientName =
        Utils.findRequiredViewAsType(
            source, R.id.tvPowerClientName, "field 'tvPowerClientName'", TextView.class);
    target.tvPowerClientCode =
        Utils.findRequiredViewAsType(
            source, R.id.tvPowerClientCode, "field 'tvPowerClientCode'", TextView.class);
    target.tvElectricCategory =
        Utils.findRequiredViewAsType(
            source, R.id.tvElectricCategory, "field 'tvElectricCategory'", TextView.class);
    target.tvContractCapacity =
        Utils.findRequiredViewAsType(
            source, R.id.tvContractCapacity, "field 'tvContractCapacity'", TextView.class);
    target.tvVoltageLevel =
        Utils.findRequiredViewAsType(
            source, R.id.tvVoltageLevel, "field 'tvVoltageLevel'", TextView.class);
    target.tvVoltageLevelArrow =
        Utils.findRequiredViewAsType(
            source, R.id.tvVoltageLevelArrow, "field 'tvVoltageLevelArrow'", FontTextView.class);
    target.tvPowerClientAddress =
        Utils.findRequiredViewAsType(
            source, R.id.tvPowerClientAddress, "field 'tvPowerClientAddress'", TextView.class);
    target.tvPowerClientAddressArrow =
        Utils.findRequiredViewAsType(
            source,
            R.id.tvPowerClientAddressArrow,
            "field 'tvPowerClientAddressArrow'",
            FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerInfoFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated call fails the check above even partway
    // through.
    this.target = null;

    target.tvPowerClientName = null;
    target.tvPowerClientCode = null;
    target.tvElectricCategory = null;
    target.tvContractCapacity = null;
    target.tvVoltageLevel = null;
    target.tvVoltageLevelArrow = null;
    target.tvPowerClientAddress = null;
    target.tvPowerClientAddressArrow = null;
  }
}
