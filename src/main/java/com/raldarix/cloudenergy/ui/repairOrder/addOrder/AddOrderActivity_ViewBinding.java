/*
 * Binds AddOrderActivity's annotated view fields from the source view and wires the submit view to
 * addOrder. The constructor must run before those fields are used, and unbind clears everything
 * once; a second call throws.
 */
package com.raldarix.cloudenergy.ui.repairOrder.addOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
    private AddOrderActivity target;

    private View viewSubmit;

    @UiThread
    public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and uses the
        // quoted field description in the error message.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tvManager, "field 'tvManager'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.mllDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mllDevice'", LinearLayout.class);
        target.etDevice = Utils.findRequiredViewAsType(source, R.id.etDevice, "field 'etDevice'", TextView.class);
        target.etFaultDesc = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etFaultDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'addOrder'");
        viewSubmit = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not start two
        // addOrder posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addOrder(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUser = null;
        target.tvAddress = null;
        target.tvManager = null;
        target.tvPhone = null;
        target.mllDevice = null;
        target.etDevice = null;
        target.etFaultDesc = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // click handler.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
