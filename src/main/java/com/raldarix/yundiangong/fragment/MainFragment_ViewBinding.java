/*
 * Butter Knife binder for MainFragment. The constructor looks up the tab container, radio group,
 * three radio buttons and three tab background frames by id and assigns them to the fragment's
 * fields. unbind sets those fields back to null.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'flContainer'",
                FrameLayout.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.main_fragment_raidogroup, "field 'radiogroup'",
                RadioGroup.class);
        target.rbtn0 = Utils.findRequiredViewAsType(source, R.id.main_fragment_raidobutton0, "field 'rbtn0'",
                RadioButton.class);
        target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.main_fragment_raidobutton1, "field 'rbtn1'",
                RadioButton.class);
        target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.main_fragment_raidobutton2, "field 'rbtn2'",
                RadioButton.class);
        target.fl0 = Utils.findRequiredViewAsType(source, R.id.main_fragment_fl0, "field 'fl0'", FrameLayout.class);
        target.fl1 = Utils.findRequiredViewAsType(source, R.id.main_fragment_fl1, "field 'fl1'", FrameLayout.class);
        target.fl2 = Utils.findRequiredViewAsType(source, R.id.main_fragment_fl2, "field 'fl2'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // Guards against a second unbind. target is set to null first, so any later call ends
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to its view hierarchy after the
        // view is gone.
        target.flContainer = null;
        target.radiogroup = null;
        target.rbtn0 = null;
        target.rbtn1 = null;
        target.rbtn2 = null;
        target.fl0 = null;
        target.fl1 = null;
        target.fl2 = null;
    }
}
