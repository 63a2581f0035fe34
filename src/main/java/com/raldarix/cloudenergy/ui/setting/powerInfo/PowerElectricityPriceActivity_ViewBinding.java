/*
 * Connects PowerElectricityPriceActivity to its inflated layout. The constructor looks up each
 * view by id in source, casts it to the field's type and stores it on the activity. For the two
 * radio buttons, the four add buttons and the submit button, it also installs a
 * DebouncingOnClickListener that calls the matching handler. unbind reverses this once, nulling
 * the activity's fields and detaching those listeners, and throws if it is called again.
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

public class PowerElectricityPriceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is what makes a second unbind fail.
     */
    private PowerElectricityPriceActivity target;

    /**
     * Each holds one view that was given a click listener, kept only so unbind can detach it after
     * the activity's fields are cleared.
     */
    private View view2131493524;
    private View view2131493522;
    private View view2131493818;
    private View view2131493782;
    private View view2131493744;
    private View view2131493874;
    private View view2131493828;

    /**
     * Every lookup is required and fails if the id is missing from source; the description string
     * names the field and handler and appears in that failure's message.
     */
    @UiThread
    public PowerElectricityPriceActivity_ViewBinding(final PowerElectricityPriceActivity target, View source) {
        this.target = target;

        View view;
        // A view that has both a field and a handler is found once as a plain View, then cast for
        // the field, and the same reference is stored for unbind.
        view = Utils.findRequiredView(source, R.id.rbtnSimple, "field 'rbtnSimple' and method 'onSimpleClick'");
        target.rbtnSimple = Utils.castView(view, R.id.rbtnSimple, "field 'rbtnSimple'", RadioButton.class);
        view2131493524 = view;
        // The clicked view is passed on because onSimpleClick takes a View parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSimpleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rbtnComplex, "field 'rbtnComplex' and method 'onComplexClick'");
        target.rbtnComplex = Utils.castView(view, R.id.rbtnComplex, "field 'rbtnComplex'", RadioButton.class);
        view2131493522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComplexClick(p0);
            }
        });

        // Views without a handler need only a typed lookup and are not remembered separately.
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.llSimpleFee = Utils.findRequiredViewAsType(source, R.id.llSimpleFee, "field 'llSimpleFee'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tvSharpAdd, "field 'tvSharpAdd' and method 'onSharpAddClick'");
        target.tvSharpAdd = Utils.castView(view, R.id.tvSharpAdd, "field 'tvSharpAdd'", TextView.class);
        view2131493818 = view;
        // The add handlers take no arguments, so the clicked view is not forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharpAddClick();
            }
        });

        target.llSharpPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llSharpPeriodContainer, "field 'llSharpPeriodContainer'", LinearLayout.class);
        target.etSharpPrice = Utils.findRequiredViewAsType(source, R.id.etSharpPrice, "field 'etSharpPrice'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tvPeakAdd, "field 'tvPeakAdd' and method 'onPeakAddClick'");
        target.tvPeakAdd = Utils.castView(view, R.id.tvPeakAdd, "field 'tvPeakAdd'", TextView.class);
        view2131493782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPeakAddClick();
            }
        });

        target.llPeakPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llPeakPeriodContainer, "field 'llPeakPeriodContainer'", LinearLayout.class);
        target.etPeakPrice = Utils.findRequiredViewAsType(source, R.id.etPeakPrice, "field 'etPeakPrice'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tvFlatAdd, "field 'tvFlatAdd' and method 'onFlatAddClick'");
        target.tvFlatAdd = Utils.castView(view, R.id.tvFlatAdd, "field 'tvFlatAdd'", TextView.class);
        view2131493744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlatAddClick();
            }
        });

        target.llFlatPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llFlatPeriodContainer, "field 'llFlatPeriodContainer'", LinearLayout.class);
        target.etFlatPrice = Utils.findRequiredViewAsType(source, R.id.etFlatPrice, "field 'etFlatPrice'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tvValleyAdd, "field 'tvValleyAdd' and method 'onValleyAddClick'");
        target.tvValleyAdd = Utils.castView(view, R.id.tvValleyAdd, "field 'tvValleyAdd'", TextView.class);
        view2131493874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onValleyAddClick();
            }
        });

        target.llValleyPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llValleyPeriodContainer, "field 'llValleyPeriodContainer'", LinearLayout.class);
        target.etValleyPrice = Utils.findRequiredViewAsType(source, R.id.etValleyPrice, "field 'etValleyPrice'", EditText.class);
        // The activity toggles this view's visibility against llSimpleFee when the mode changes.
        target.llComplexFee = Utils.findRequiredViewAsType(source, R.id.llComplexFee, "field 'llComplexFee'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onSubmit'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131493828 = view;
        // onSubmit may finish the activity, so this listener can be the last one to run before
        // unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerElectricityPriceActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity no longer refers to the views after unbinding.
        target.rbtnSimple = null;
        target.rbtnComplex = null;
        target.etPrice = null;
        target.llSimpleFee = null;
        target.tvSharpAdd = null;
        target.llSharpPeriodContainer = null;
        target.etSharpPrice = null;
        target.tvPeakAdd = null;
        target.llPeakPeriodContainer = null;
        target.etPeakPrice = null;
        target.tvFlatAdd = null;
        target.llFlatPeriodContainer = null;
        target.etFlatPrice = null;
        target.tvValleyAdd = null;
        target.llValleyPeriodContainer = null;
        target.etValleyPrice = null;
        target.llComplexFee = null;
        target.tvSubmit = null;

        // The stored references are used because the activity's fields were just nulled; each
        // listener is removed before its reference is dropped.
        view2131493524.setOnClickListener(null);
        view2131493524 = null;
        view2131493522.setOnClickListener(null);
        view2131493522 = null;
        view2131493818.setOnClickListener(null);
        view2131493818 = null;
        view2131493782.setOnClickListener(null);
        view2131493782 = null;
        view2131493744.setOnClickListener(null);
        view2131493744 = null;
        view2131493874.setOnClickListener(null);
        view2131493874 = null;
        view2131493828.setOnClickListener(null);
        view2131493828 = null;
    }
}
