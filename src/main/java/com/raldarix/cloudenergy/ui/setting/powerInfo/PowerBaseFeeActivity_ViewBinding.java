/*
 * Binds PowerBaseFeeActivity's views. Each of the four radio buttons and the submit text is looked
 * up, cast into its field and given a debouncing listener that passes the clicked view to the
 * matching handler. The edit fields and containers are only looked up and assigned. Each clickable
 * view is also kept in a private field, so unbind can detach its listener after nulling the
 * activity's fields. unbind runs once; a second call throws IllegalStateException.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class PowerBaseFeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind before anything else, which makes a repeated unbind fail.
   */
  private PowerBaseFeeActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View viewRbtnCapicity;

  private View viewRbtnSimple;

  private View viewRbtnComplex;

  private View viewRbtnDemand;

  private View viewTvSubmit;

  @UiThread
  public PowerBaseFeeActivity_ViewBinding(final PowerBaseFeeActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and its handler if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rbtnSimple, "field 'rbtnSimple' and method 'onSimpleClick'");
    // castView throws if the view found is not a RadioButton, so a layout mismatch shows up when
    // binding rather than on first use.
    target.rbtnSimple = Utils.castView(view, R.id.rbtnSimple, "field 'rbtnSimple'", RadioButton.class);
    viewRbtnSimple = view;
    // Repeat clicks are ignored until the current one has been handled, so a quick double tap runs
    // onSimpleClick and its fixFontScale refresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtnComplex, "field 'rbtnComplex' and method 'onComplexClick'");
    target.rbtnComplex = Utils.castView(view, R.id.rbtnComplex, "field 'rbtnComplex'", RadioButton.class);
    viewRbtnComplex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplexClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtnCapicity, "field 'rbtnCapicity' and method 'onCapacityClick'");
    target.rbtnCapicity = Utils.castView(view, R.id.rbtnCapicity, "field 'rbtnCapicity'", RadioButton.class);
    viewRbtnCapicity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCapacityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtnDemand, "field 'rbtnDemand' and method 'onDemandClick'");
    target.rbtnDemand = Utils.castView(view, R.id.rbtnDemand, "field 'rbtnDemand'", RadioButton.class);
    viewRbtnDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDemandClick(v);
      }
    });
    // These views get no listener and so need no saved reference for unbind.
    target.etCapacityPrice = Utils.findRequiredViewAsType(source, R.id.etCapacityPrice, "field 'etCapacityPrice'", EditText.class);
    target.llCapacityContainer = Utils.findRequiredViewAsType(source, R.id.llCapacityContainer, "field 'llCapacityContainer'", LinearLayout.class);
    target.etDemandPrice = Utils.findRequiredViewAsType(source, R.id.etDemandPrice, "field 'etDemandPrice'", EditText.class);
    target.etDemandApply = Utils.findRequiredViewAsType(source, R.id.etDemandApply, "field 'etDemandApply'", EditText.class);
    target.llDemandContainer = Utils.findRequiredViewAsType(source, R.id.llDemandContainer, "field 'llDemandContainer'", LinearLayout.class);
    target.llComplexContainer = Utils.findRequiredViewAsType(source, R.id.llComplexContainer, "field 'llComplexContainer'", LinearLayout.class);
    // A double tap on submit runs onSubmitClick once, so finish and setResult are not repeated.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerBaseFeeActivity target = this.target;
    // Reached on a second unbind call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnSimple = null;
    target.rbtnComplex = null;
    target.rbtnCapicity = null;
    target.rbtnDemand = null;
    target.etCapacityPrice = null;
    target.llCapacityContainer = null;
    target.etDemandPrice = null;
    target.etDemandApply = null;
    target.llDemandContainer = null;
    target.llComplexContainer = null;
    target.tvSubmit = null;

    // Detaching every listener keeps stray clicks from reaching the activity after its fields are
    // null.
    viewRbtnSimple.setOnClickListener(null);
    viewRbtnSimple = null;
    viewRbtnComplex.setOnClickListener(null);
    viewRbtnComplex = null;
    viewRbtnCapicity.setOnClickListener(null);
    viewRbtnCapicity = null;
    viewRbtnDemand.setOnClickListener(null);
    viewRbtnDemand = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
