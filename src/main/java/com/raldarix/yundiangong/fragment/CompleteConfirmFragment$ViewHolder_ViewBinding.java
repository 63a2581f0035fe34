/*
 * Looks up the ten views of the filter popup in the given root view and assigns them to the fields
 * of the fragment's ViewHolder, then nulls them again on unbind. The constructor has to run before
 * any holder field is read. After one unbind, a second unbind throws, because the stored target is
 * already null.
 */
package com.raldarix.yundiangong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class CompleteConfirmFragment$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public CompleteConfirmFragment$ViewHolder_ViewBinding(CompleteConfirmFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required lookup, which fails with an exception naming the
    // field if the id is absent from source or the view has another class. For example, tvPoint
    // must be an EditText and not a plain TextView.
    target.llSelectPoint = Utils.findRequiredViewAsType(source, R.id.llSelectPoint, "field 'llSelectPoint'", LinearLayout.class);
    target.llSelectBegin = Utils.findRequiredViewAsType(source, R.id.llSelectBegin, "field 'llSelectBegin'", LinearLayout.class);
    target.llSelectEnd = Utils.findRequiredViewAsType(source, R.id.llSelectEnd, "field 'llSelectEnd'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", EditText.class);
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.imgPoint, "field 'imgPoint'", ImageView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", EditText.class);
    target.imgBegin = Utils.findRequiredViewAsType(source, R.id.imgBegin, "field 'imgBegin'", ImageView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", EditText.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteConfirmFragment.ViewHolder target = this.target;
    // Clearing target first makes unbind usable once only; later calls hit this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectPoint = null;
    target.llSelectBegin = null;
    target.llSelectEnd = null;
    target.tvSure = null;
    target.tvPoint = null;
    target.imgPoint = null;
    target.tvBegin = null;
    target.imgBegin = null;
    target.tvEnd = null;
    target.imgEnd = null;
  }

  /**
   * The holder whose fields were filled; null once unbind has run.
   */
  private CompleteConfirmFragment.ViewHolder target;
}
