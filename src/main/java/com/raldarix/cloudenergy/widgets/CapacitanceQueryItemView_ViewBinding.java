/*
 * Connects CapacitanceQueryItemView's six view fields to children of a source view and later
 * releases them. The constructor fills every field in one pass, and unbind nulls the same fields
 * so the widget no longer holds the child views.
 */
package com.raldarix.cloudenergy.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class CapacitanceQueryItemView_ViewBinding implements Unbinder {
    /**
     * Held until unbind, after which null marks the binding as cleared.
     */
    private CapacitanceQueryItemView target;

    @UiThread
    public CapacitanceQueryItemView_ViewBinding(CapacitanceQueryItemView target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
        target.mImgCapacitanceType = Utils.findRequiredViewAsType(source, R.id.iv_capacitance, "field 'mImgCapacitanceType'", ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
        target.mCapacitanceId = Utils.findRequiredViewAsType(source, R.id.tv_capacitanceid, "field 'mCapacitanceId'", TextView.class);
        target.mCapacitanceKva = Utils.findRequiredViewAsType(source, R.id.tv_capacitance_capacity, "field 'mCapacitanceKva'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CapacitanceQueryItemView target = this.target;
        // A second unbind fails fast instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mImgCapacitanceType = null;
        target.mTime = null;
        target.mState = null;
        target.mCapacitanceId = null;
        target.mCapacitanceKva = null;
    }
}
