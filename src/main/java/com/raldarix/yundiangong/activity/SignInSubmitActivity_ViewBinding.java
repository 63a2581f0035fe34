/*
 * Binds five fields of SignInSubmitActivity to views found in the source view and routes clicks on
 * the submit view to the activity's no-argument onClick. unbind nulls those fields, detaches the
 * click listener and clears the target, so a second unbind throws IllegalStateException.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class SignInSubmitActivity_ViewBinding implements Unbinder {
  private SignInSubmitActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View submitView;

  @UiThread
  public SignInSubmitActivity_ViewBinding(final SignInSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.flCamera = Utils.findRequiredViewAsType(source, R.id.sign_in_submit_activity_camera_ll, "field 'flCamera'", FrameLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.sign_in_submit_activity_imageview_choose, "field 'ivChoose'", ImageView.class);
    target.ivUnChoose = Utils.findRequiredViewAsType(source, R.id.sign_in_submit_activity_imageview_unchoose, "field 'ivUnChoose'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmmit, "method 'onClick'");
    submitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then calls the no-argument
    // onClick, not onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCamera = null;
    target.ivChoose = null;
    target.ivUnChoose = null;
    target.tvAddress = null;
    target.tvTime = null;

    // Detaching the listener releases the reference the anonymous listener holds to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
