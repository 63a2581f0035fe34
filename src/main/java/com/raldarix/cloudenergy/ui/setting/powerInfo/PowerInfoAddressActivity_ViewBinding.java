/*
 * Connects the address activity to its layout: each annotated field is filled by view id, and
 * clicks on the picker text and the submit button are routed to onAddressPickerClick and
 * onSubmitClick. unbind reverses this and may run only once.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.lib.R;

public class PowerInfoAddressActivity_ViewBinding implements Unbinder {
  private PowerInfoAddressActivity target;

  private View pickerView;
  private View submitView;

  @UiThread
  public PowerInfoAddressActivity_ViewBinding(PowerInfoAddressActivity target, View source) {
    this.target = target;

    // view holds the found picker view so it can be cast into the field and also kept for removing
    // the listener later.
    View view;
    target.tvAddressPicker =
        Utils.castView(
            (view =
                Utils.findRequiredView(
                    source, R.id.tvAddressPicker, "field 'tvAddressPicker' and method 'onAddressPickerClick'")),
            R.id.tvAddressPicker,
            "field 'tvAddressPicker'",
            TextView.class);
    pickerView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single call.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onAddressPickerClick(v);
          }
        });
    target.tvAddressPickerArrow =
        Utils.findRequiredViewAsType(
            source, R.id.tvAddressPickerArrow, "field 'tvAddressPickerArrow'", FontTextView.class);
    target.etAddressDetail =
        Utils.findRequiredViewAsType(
            source, R.id.etAddressDetail, "field 'etAddressDetail'", EditText.class);
    // The submit button has no field in the activity; only its click is bound, and the view is
    // kept so unbind can detach it.
    View submitButton;
    (submitButton = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitClick'"))
        .setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onSubmitClick(v);
              }
            });
    submitView = submitButton;
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerInfoAddressActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the work so that any repeated call fails the check above.
    this.target = null;

    target.tvAddressPicker = null;
    target.tvAddressPickerArrow = null;
    target.etAddressDetail = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    pickerView.setOnClickListener(null);
    pickerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
