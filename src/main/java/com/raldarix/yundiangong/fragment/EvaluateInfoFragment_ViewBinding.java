/*
 * Butter Knife binder for EvaluateInfoFragment. The constructor looks up each annotated view in
 * the inflated layout by id, casts it to the field's type and assigns it to the fragment. unbind
 * clears those fields again.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

public class EvaluateInfoFragment_ViewBinding implements Unbinder {
    private EvaluateInfoFragment target;

    @UiThread
    public EvaluateInfoFragment_ViewBinding(EvaluateInfoFragment target, View source) {
        this.target = target;

        target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rbTotal, "field 'rbTotal'", RatingBar.class);
        target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rbAttitude, "field 'rbAttitude'", RatingBar.class);
        target.rbSpeed = Utils.findRequiredViewAsType(source, R.id.rbSpeed, "field 'rbSpeed'", RatingBar.class);
        target.rbQuality = Utils.findRequiredViewAsType(source, R.id.rbQuality, "field 'rbQuality'", RatingBar.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", AutoLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateInfoFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbTotal = null;
        target.rbAttitude = null;
        target.rbSpeed = null;
        target.rbQuality = null;
        target.tvDetail = null;
        target.tvNothing = null;
        target.llInfo = null;

    }
}
