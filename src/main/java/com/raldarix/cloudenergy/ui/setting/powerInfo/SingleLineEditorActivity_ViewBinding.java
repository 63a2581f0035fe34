/*
 * Binds SingleLineEditorActivity's editText field and routes clicks on tvSubmit to onSubmitClick
 * through a debouncing listener. unbind clears the field and the listener, and throws if called
 * again after the target is cleared.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class SingleLineEditorActivity_ViewBinding implements Unbinder {
  private SingleLineEditorActivity target;

  /**
   * The activity has no field for the submit view, so this reference is the only way unbind can
   * detach its listener.
   */
  private View submitView;

  @UiThread
  public SingleLineEditorActivity_ViewBinding(final SingleLineEditorActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleLineEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
