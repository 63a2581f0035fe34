/*
 * Connects CheckBeforeElectricActivity's annotated fields to the ten views in its layout: four
 * rows, four icons, the button and the client-name text. The constructor looks up each view by id
 * with findRequiredViewAsType, which throws if the id is missing from the layout or the view has
 * another type, so a layout mismatch fails at bind time rather than on first use. unbind releases
 * the same fields by setting them to null.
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

public class CheckBeforeElectricActivity_ViewBinding implements Unbinder {
    private CheckBeforeElectricActivity target;

    @UiThread
    public CheckBeforeElectricActivity_ViewBinding(CheckBeforeElectricActivity target, View source) {
        this.target = target;

        // The ids follow the activity's numbering: framelayout0 to framelayout3 are the tappable
        // rows, and imgClick0 to imgClick3 are their icons, in the same order.
        target.flCheck0 = Utils.findRequiredViewAsType(source, R.id.check_before_electric_framelayout0, "field 'flCheck0'", FrameLayout.class);
        target.flCheck1 = Utils.findRequiredViewAsType(source, R.id.check_before_electric_framelayout1, "field 'flCheck1'", FrameLayout.class);
        target.flCheck2 = Utils.findRequiredViewAsType(source, R.id.check_before_electric_framelayout2, "field 'flCheck2'", FrameLayout.class);
        target.flCheck3 = Utils.findRequiredViewAsType(source, R.id.check_before_electric_framelayout3, "field 'flCheck3'", FrameLayout.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.check_before_electric_button, "field 'btn'", Button.class);
        target.imgClick0 = Utils.findRequiredViewAsType(source, R.id.imgClick0, "field 'imgClick0'", ImageView.class);
        target.imgClick1 = Utils.findRequiredViewAsType(source, R.id.imgClick1, "field 'imgClick1'", ImageView.class);
        target.imgClick2 = Utils.findRequiredViewAsType(source, R.id.imgClick2, "field 'imgClick2'", ImageView.class);
        target.imgClick3 = Utils.findRequiredViewAsType(source, R.id.imgClick3, "field 'imgClick3'", ImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckBeforeElectricActivity target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target; the
        // fields below are therefore nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flCheck0 = null;
        target.flCheck1 = null;
        target.flCheck2 = null;
        target.flCheck3 = null;
        target.btn = null;
        target.imgClick0 = null;
        target.imgClick1 = null;
        target.imgClick2 = null;
        target.imgClick3 = null;
        target.tvCustomer = null;
    }
}
