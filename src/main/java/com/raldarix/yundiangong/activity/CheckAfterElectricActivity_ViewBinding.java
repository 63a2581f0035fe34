/*
 * Connects CheckAfterElectricActivity's annotated fields to the views in its layout, and later
 * releases them. The constructor looks up each of the six views by id with findRequiredViewAsType,
 * which throws if a view is missing or has another type. unbind sets the same fields back to null.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class CheckAfterElectricActivity_ViewBinding implements Unbinder {
    private CheckAfterElectricActivity target;

    @UiThread
    public CheckAfterElectricActivity_ViewBinding(CheckAfterElectricActivity target, View source) {
        // The target is kept so that unbind can later clear exactly the fields this constructor
        // filled.
        this.target = target;

        target.flCheck0 = Utils.findRequiredViewAsType(source, R.id.check_after_electric_framelayout0, "field 'flCheck0'", FrameLayout.class);
        target.flCheck1 = Utils.findRequiredViewAsType(source, R.id.check_after_electric_framelayout1, "field 'flCheck1'", FrameLayout.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.check_after_electric_button, "field 'btn'", Button.class);
        target.imgClick0 = Utils.findRequiredViewAsType(source, R.id.imgClick0, "field 'imgClick0'", ImageView.class);
        target.imgClick1 = Utils.findRequiredViewAsType(source, R.id.imgClick1, "field 'imgClick1'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckAfterElectricActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once. Clearing this.target first also stops the activity from being referenced
        // after release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flCheck0 = null;
        target.flCheck1 = null;
        target.btn = null;
        target.imgClick0 = null;
        target.imgClick1 = null;
        target.tvCustomer = null;
    }
}
