/*
 * Connects a DelDialog to its layout. The constructor finds the required tvDel view in source,
 * casts it to TextView, stores it in the dialog, and routes its clicks through a
 * DebouncingOnClickListener to DelDialog.onClick. unbind clears the field and the click listener.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.raldarix.yundiangong.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class DelDialog_ViewBinding implements Unbinder {
  private DelDialog target;

  private View tvDelView;

  @UiThread
  public DelDialog_ViewBinding(DelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
