/*
 * Binds the search popup's views into the fragment's popup ViewHolder and releases them again. The
 * constructor finds by id, in the inflated popup, the three selector rows, the confirm button, the
 * three text inputs and their arrow icons, typed as LinearLayout, TextView, EditText or ImageView.
 * unbind nulls the stored target and then each field, and may be called once.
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

public class PlatformHistoryFragment$ViewHolder_ViewBinding implements Unbinder {
  private PlatformHistoryFragment.ViewHolder target;

  /**
   * The source must be the popup root; a missing id, or a view of a type other than the one
   * requested, makes the lookup throw with the quoted field name in the message.
   */
  @UiThread
  public PlatformHistoryFragment$ViewHolder_ViewBinding(PlatformHistoryFragment.ViewHolder target,
      View source) {
    this.target = target;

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

  /**
   * A second call throws because the first one cleared the target, which also keeps the fields
   * from being nulled twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformHistoryFragment.ViewHolder target = this.target;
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
}
