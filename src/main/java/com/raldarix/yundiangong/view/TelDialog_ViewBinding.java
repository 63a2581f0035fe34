/*
 * Binds a TelDialog's views in the ButterKnife style. The constructor finds tvPhone, tvCancel and
 * tvSure in the source view by id, failing if one is missing or has the wrong type, and stores
 * them in the target's fields. Clicks on cancel and sure both go to target.onClick through
 * debouncing listeners. unbind undoes all of this once, and a second call throws.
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

public class TelDialog_ViewBinding implements Unbinder {
  private TelDialog target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View cancelView;
  private View sureView;

  @UiThread
  public TelDialog_ViewBinding(TelDialog target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The description string names both the field and the click method, for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so
    // target.onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TelDialog target = this.target;
    // Marks the binding cleared before nulling fields, so repeated unbinds fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCancel = null;
    target.tvSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
