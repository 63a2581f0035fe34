/*
 * Binds the name, position, arrow and choice container of an electrician row to an
 * ElecAdapter.ViewHolder. The container is bound as an AutoLinearLayout from the autolayout
 * library. unbind() nulls all four fields and may be called only once.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ElecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ElecAdapter.ViewHolder target;

  @UiThread
  public ElecAdapter$ViewHolder_ViewBinding(ElecAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.imgArr = Utils.findRequiredViewAsType(source, R.id.imgArr, "field 'imgArr'", ImageView.class);
    // A choice view that is not an AutoLinearLayout makes this lookup fail, because the cast is
    // checked against that class.
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.llChoice, "field 'llChoice'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.imgArr = null;
    target.llChoice = null;
  }
}
