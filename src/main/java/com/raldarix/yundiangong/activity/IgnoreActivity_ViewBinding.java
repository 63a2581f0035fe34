/*
 * Binds IgnoreActivity's reason field and routes clicks on tvIgnore and ll_ignore to the
 * activity's single onClick. It keeps both clicked views so that unbind can detach their
 * listeners; unbind may be called once.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class IgnoreActivity_ViewBinding implements Unbinder {
  private IgnoreActivity target;

  private View viewTvIgnore;

  private View viewLlIgnore;

  @UiThread
  public IgnoreActivity_ViewBinding(final IgnoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvReason is missing or is not an EditText.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvIgnore, "method 'onClick'");
    viewTvIgnore = view;
    // The debouncing listener ignores repeat taps until the main thread next runs, so one burst of
    // taps on tvIgnore sends one submission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_ignore shares the same handler, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_ignore, "method 'onClick'");
    viewLlIgnore = view;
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
    IgnoreActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity.
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
    viewLlIgnore.setOnClickListener(null);
    viewLlIgnore = null;
  }
}
