/*
 * Finds the list, search field and search placeholder views in the activity's layout, stores them
 * in the activity's fields and routes placeholder clicks to the activity's onClick. unbind clears
 * those fields and removes the click listener.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ElecAddActivity_ViewBinding implements Unbinder {
  private ElecAddActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View llSearchView;

  @UiThread
  public ElecAddActivity_ViewBinding(final ElecAddActivity target, View source) {
    this.target = target;

    View view;
    target.lvElec = Utils.findRequiredViewAsType(source, R.id.lvElec, "field 'lvElec'", ListView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", AutoLinearLayout.class);
    llSearchView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // posting, so a rapid double tap calls onClick once.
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
    ElecAddActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvElec = null;
    target.tvSearch = null;
    target.llSearch = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
