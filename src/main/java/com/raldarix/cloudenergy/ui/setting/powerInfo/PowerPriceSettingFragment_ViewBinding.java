/*
 * Binds PowerPriceSettingFragment's view fields to views found by id inside a source view, and
 * routes clicks on six of those views to the fragment's handler methods. The constructor does
 * every lookup in turn. Each "required" lookup fails at bind time if the id is absent or the view
 * has the wrong class, and the description string names the field or method in that error. unbind
 * reverses the work: it nulls the fragment's fields and detaches the six click listeners. A second
 * call to unbind throws, because the first call clears the target reference.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.lib.R;

public class PowerPriceSettingFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private PowerPriceSettingFragment target;

  /**
   * Holds the clicked view itself, separate from the fragment's field, so unbind can detach its
   * listener even after the fragment fields are nulled.
   */
  private View factorView;

  private View factorArrowView;

  private View powerBaseFeeArrowView;

  private View nextMonthArrowView;

  private View powerElectricityPriceArrowView;

  private View tipArrowView;

  @UiThread
  public PowerPriceSettingFragment_ViewBinding(final PowerPriceSettingFragment target,
      View source) {
    this.target = target;

    // Reused for each id that needs both a field and a click listener, because the listener is
    // attached to the found view after the cast.
    View view;
    view = Utils.findRequiredView(source, R.id.tvFactor, "field 'tvFactor' and method 'onFactorClick'");
    target.tvFactor = Utils.castView(view, R.id.tvFactor, "field 'tvFactor'", TextView.class);
    factorView = view;
    // The debouncing listener guards against a quick repeat click running the handler twice; the
    // anonymous class captures the final target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFactorClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFactorArrow, "field 'tvFactorArrow' and method 'onFactorArrowClick'");
    target.tvFactorArrow = Utils.castView(view, R.id.tvFactorArrow, "field 'tvFactorArrow'", FontTextView.class);
    factorArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFactorArrowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPowerBaseFeeArrow, "field 'tvPowerBaseFeeArrow' and method 'onPowerBaseFeeArrowClick'");
    target.tvPowerBaseFeeArrow = Utils.castView(view, R.id.tvPowerBaseFeeArrow, "field 'tvPowerBaseFeeArrow'", FontTextView.class);
    powerBaseFeeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPowerBaseFeeArrowClick(v);
      }
    });
    // Views that need only a field and no handler use findRequiredViewAsType, which finds and
    // casts in one step, so no View reference is kept for them here.
    target.tvMeasurePolicy = Utils.findRequiredViewAsType(source, R.id.tvMeasurePolicy, "field 'tvMeasurePolicy'", TextView.class);
    target.tvFeePolicy = Utils.findRequiredViewAsType(source, R.id.tvFeePolicy, "field 'tvFeePolicy'", TextView.class);
    target.tvCapacityPrice = Utils.findRequiredViewAsType(source, R.id.tvCapacityPrice, "field 'tvCapacityPrice'", TextView.class);
    target.llCapacityContainer = Utils.findRequiredViewAsType(source, R.id.llCapacityContainer, "field 'llCapacityContainer'", LinearLayout.class);
    target.tvDemandPrice = Utils.findRequiredViewAsType(source, R.id.tvDemandPrice, "field 'tvDemandPrice'", TextView.class);
    target.tvApplyDemand = Utils.findRequiredViewAsType(source, R.id.tvApplyDemand, "field 'tvApplyDemand'", TextView.class);
    target.llDemandContainer = Utils.findRequiredViewAsType(source, R.id.llDemandContainer, "field 'llDemandContainer'", LinearLayout.class);
    target.llComplexContainer = Utils.findRequiredViewAsType(source, R.id.llComplexContainer, "field 'llComplexContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPowerElectricityPriceArrow, "field 'tvPowerElectricityPriceArrow' and method 'onPowerElectricityPriceArrowClick'");
    target.tvPowerElectricityPriceArrow = Utils.castView(view, R.id.tvPowerElectricityPriceArrow, "field 'tvPowerElectricityPriceArrow'", FontTextView.class);
    powerElectricityPriceArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPowerElectricityPriceArrowClick(v);
      }
    });
    target.tvPricePolicy = Utils.findRequiredViewAsType(source, R.id.tvPricePolicy, "field 'tvPricePolicy'", TextView.class);
    target.llCommonFeeContainer = Utils.findRequiredViewAsType(source, R.id.llCommonFeeContainer, "field 'llCommonFeeContainer'", LinearLayout.class);
    target.tvCommonPrice = Utils.findRequiredViewAsType(source, R.id.tvCommonPrice, "field 'tvCommonPrice'", TextView.class);
    // The sharp, peak, flat and valley groups follow the same pattern: two period TextViews, a
    // price TextView and a LinearLayout container each, all bound as required views.
    target.tvSharpPeriod1 = Utils.findRequiredViewAsType(source, R.id.tvSharpPeriod1, "field 'tvSharpPeriod1'", TextView.class);
    target.tvSharpPeriod2 = Utils.findRequiredViewAsType(source, R.id.tvSharpPeriod2, "field 'tvSharpPeriod2'", TextView.class);
    target.tvSharpPrice = Utils.findRequiredViewAsType(source, R.id.tvSharpPrice, "field 'tvSharpPrice'", TextView.class);
    target.llSharpPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llSharpPeriodContainer, "field 'llSharpPeriodContainer'", LinearLayout.class);
    target.tvPeakPeriod1 = Utils.findRequiredViewAsType(source, R.id.tvPeakPeriod1, "field 'tvPeakPeriod1'", TextView.class);
    target.tvPeakPeriod2 = Utils.findRequiredViewAsType(source, R.id.tvPeakPeriod2, "field 'tvPeakPeriod2'", TextView.class);
    target.tvPeakPrice = Utils.findRequiredViewAsType(source, R.id.tvPeakPrice, "field 'tvPeakPrice'", TextView.class);
    target.llPeakPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llPeakPeriodContainer, "field 'llPeakPeriodContainer'", LinearLayout.class);
    target.tvFlatPeriod1 = Utils.findRequiredViewAsType(source, R.id.tvFlatPeriod1, "field 'tvFlatPeriod1'", TextView.class);
    target.tvFlatPeriod2 = Utils.findRequiredViewAsType(source, R.id.tvFlatPeriod2, "field 'tvFlatPeriod2'", TextView.class);
    target.tvFlatPrice = Utils.findRequiredViewAsType(source, R.id.tvFlatPrice, "field 'tvFlatPrice'", TextView.class);
    target.llFlatPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llFlatPeriodContainer, "field 'llFlatPeriodContainer'", LinearLayout.class);
    target.tvValleyPeriod1 = Utils.findRequiredViewAsType(source, R.id.tvValleyPeriod1, "field 'tvValleyPeriod1'", TextView.class);
    target.tvValleyPeriod2 = Utils.findRequiredViewAsType(source, R.id.tvValleyPeriod2, "field 'tvValleyPeriod2'", TextView.class);
    target.tvValleyPrice = Utils.findRequiredViewAsType(source, R.id.tvValleyPrice, "field 'tvValleyPrice'", TextView.class);
    target.llValleyPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llValleyPeriodContainer, "field 'llValleyPeriodContainer'", LinearLayout.class);
    target.llComplexFeeContainer = Utils.findRequiredViewAsType(source, R.id.llComplexFeeContainer, "field 'llComplexFeeContainer'", LinearLayout.class);
    target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.llTipContainer, "field 'llTipContainer'", LinearLayout.class);
    target.llNextMonthContainer = Utils.findRequiredViewAsType(source, R.id.llNextMonthContainer, "field 'llNextMonthContainer'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTipArrow, "field 'tvTipArrow' and method 'onTipArrow'");
    // Unlike the other arrow views, which are cast to FontTextView, this one is cast to TextView.
    // castView fails if the found view is not an instance of that class.
    target.tvTipArrow = Utils.castView(view, R.id.tvTipArrow, "field 'tvTipArrow'", TextView.class);
    tipArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipArrow(v);
      }
    });
    // The next-month arrow has no fragment field, only a click handler, so nextMonthArrowView is
    // the only reference to it and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.tvNextMonthArrow, "method 'onNextMonthClick'");
    nextMonthArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMonthClick(v);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or the fields
   * and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fields can still be cleared after this.target is set to null.
    PowerPriceSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the views after unbind; code that
    // reads these fields later gets null.
    target.tvFactor = null;
    target.tvFactorArrow = null;
    target.tvPowerBaseFeeArrow = null;
    target.tvMeasurePolicy = null;
    target.tvFeePolicy = null;
    target.tvCapacityPrice = null;
    target.llCapacityContainer = null;
    target.tvDemandPrice = null;
    target.tvApplyDemand = null;
    target.llDemandContainer = null;
    target.llComplexContainer = null;
    target.tvPowerElectricityPriceArrow = null;
    target.tvPricePolicy = null;
    target.llCommonFeeContainer = null;
    target.tvCommonPrice = null;
    target.tvSharpPeriod1 = null;
    target.tvSharpPeriod2 = null;
    target.tvSharpPrice = null;
    target.llSharpPeriodContainer = null;
    target.tvPeakPeriod1 = null;
    target.tvPeakPeriod2 = null;
    target.tvPeakPrice = null;
    target.llPeakPeriodContainer = null;
    target.tvFlatPeriod1 = null;
    target.tvFlatPeriod2 = null;
    target.tvFlatPrice = null;
    target.llFlatPeriodContainer = null;
    target.tvValleyPeriod1 = null;
    target.tvValleyPeriod2 = null;
    target.tvValleyPrice = null;
    target.llValleyPeriodContainer = null;
    target.llComplexFeeContainer = null;
    target.llTipContainer = null;
    target.llNextMonthContainer = null;
    target.tvTip = null;
    target.tvTipArrow = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    factorView.setOnClickListener(null);
    factorView = null;
    factorArrowView.setOnClickListener(null);
    factorArrowView = null;
    powerBaseFeeArrowView.setOnClickListener(null);
    powerBaseFeeArrowView = null;
    powerElectricityPriceArrowView.setOnClickListener(null);
    powerElectricityPriceArrowView = null;
    tipArrowView.setOnClickListener(null);
    tipArrowView = null;
    nextMonthArrowView.setOnClickListener(null);
    nextMonthArrowView = null;
  }
}
