/*
 * Connects an EnterActivity to its inflated layout. The constructor looks up each required view
 * under source, stores it in the matching activity field, and wires tvDelay and tvDone to the
 * activity's single onClick handler. unbind reverses this: it nulls those fields and detaches both
 * listeners. The two clickable views are held only in this binding, in viewTvDelay and viewTvDone,
 * so unbind can reach them. A binding can be unbound once; a second call throws.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.MGridView;
import com.raldarix.yundiangong.view.SelfAdaptionColumnLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class EnterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EnterActivity target;

  private View viewTvDelay;

  private View viewTvDone;

  @UiThread
  public EnterActivity_ViewBinding(final EnterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, if the id is not under source or, for
    // the typed form, if the view is not of the given class. A layout mismatch therefore fails at
    // bind time instead of showing up later as a null field.
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", MGridView.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.etResult, "field 'etResult'", EditText.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.etRecord, "field 'etRecord'", EditText.class);
    target.etBreak = Utils.findRequiredViewAsType(source, R.id.etBreak, "field 'etBreak'", EditText.class);
    target.etChange = Utils.findRequiredViewAsType(source, R.id.etChange, "field 'etChange'", EditText.class);
    target.vLineBreak = Utils.findRequiredView(source, R.id.vLineBreak, "field 'vLineBreak'");
    target.tabBreak = Utils.findRequiredViewAsType(source, R.id.tabBreak, "field 'tabBreak'", SelfAdaptionColumnLayout.class);
    target.vLineChange = Utils.findRequiredView(source, R.id.vLineChange, "field 'vLineChange'");
    target.tabChange = Utils.findRequiredViewAsType(source, R.id.tabChange, "field 'tabChange'", SelfAdaptionColumnLayout.class);
    target.vLineBreakTop = Utils.findRequiredView(source, R.id.vLineBreakTop, "field 'vLineBreakTop'");
    target.vLineBreakBottom = Utils.findRequiredView(source, R.id.vLineBreakBottom, "field 'vLineBreakBottom'");
    target.vLineChangeTop = Utils.findRequiredView(source, R.id.vLineChangeTop, "field 'vLineChangeTop'");
    target.vLineChangeBottom = Utils.findRequiredView(source, R.id.vLineChangeBottom, "field 'vLineChangeBottom'");
    target.imgRecover = Utils.findRequiredViewAsType(source, R.id.imgRecover, "field 'imgRecover'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.llRecover = Utils.findRequiredViewAsType(source, R.id.llRecover, "field 'llRecover'", AutoLinearLayout.class);
    target.etRecover = Utils.findRequiredViewAsType(source, R.id.etRecover, "field 'etRecover'", EditText.class);
    // The description string is used only in the error message when tvDelay is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvDelay, "method 'onClick'");
    viewTvDelay = view;
    // DebouncingOnClickListener ignores further clicks until the main thread next runs, so a burst
    // of taps on tvDelay reaches the activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvDone forwards to the same onClick, which has to tell the two views apart by id.
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onClick'");
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterActivity target = this.target;
    // The target is copied to a local and the field is cleared before any other work. This makes
    // unbind one-shot, because a second call fails this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPhoto = null;
    target.etResult = null;
    target.etRecord = null;
    target.etBreak = null;
    target.etChange = null;
    target.vLineBreak = null;
    target.tabBreak = null;
    target.vLineChange = null;
    target.tabChange = null;
    target.vLineBreakTop = null;
    target.vLineBreakBottom = null;
    target.vLineChangeTop = null;
    target.vLineChangeBottom = null;
    target.imgRecover = null;
    target.imgAdd = null;
    target.llRecover = null;
    target.etRecover = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewTvDelay.setOnClickListener(null);
    viewTvDelay = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
