/*
 * Fills the image view of one thumbnail cell holder by looking it up by id with a type check, and
 * nulls it again on unbind; the lookup fails if the cell layout lacks that id.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class RepairRecordAdapter$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairRecordAdapter.ImageAdapter.ViewHolder target;

  @UiThread
  public RepairRecordAdapter$ImageAdapter$ViewHolder_ViewBinding(RepairRecordAdapter.ImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.image_item_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordAdapter.ImageAdapter.ViewHolder target = this.target;
    // The target is cleared first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
