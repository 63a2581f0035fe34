/*
 * Fills each view field of a ViewHolder with the view of the matching id inside a row, using
 * Butter Knife's Utils.findRequiredViewAsType, and sets them all back to null on unbind.
 * TransformerAdapter reads these fields, so binding has to be done before any holder field is
 * used. The stored target marks whether bindings are still live, and unbind can succeed only once
 * per instance. Field names mostly match their ids, apart from vvc, which is looked up under VVC.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

/**
 * Holds the bound holder from construction until unbind; a null target means the bindings are
 * already cleared.
 */
public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.tvVVA = Utils.findRequiredViewAsType(source, R.id.tvVVA, "field 'tvVVA'", TextView.class);
    target.tvTVA = Utils.findRequiredViewAsType(source, R.id.tvTVA, "field 'tvTVA'", TextView.class);
    target.imgSVA = Utils.findRequiredViewAsType(source, R.id.imgSVA, "field 'imgSVA'", ImageView.class);
    target.tvVVB = Utils.findRequiredViewAsType(source, R.id.tvVVB, "field 'tvVVB'", TextView.class);
    target.tvTVB = Utils.findRequiredViewAsType(source, R.id.tvTVB, "field 'tvTVB'", TextView.class);
    target.imgSVB = Utils.findRequiredViewAsType(source, R.id.imgSVB, "field 'imgSVB'", ImageView.class);
    // The description names the field, vvc, while the lookup uses the id VVC.
    target.vvc = Utils.findRequiredViewAsType(source, R.id.VVC, "field 'vvc'", TextView.class);
    target.tvTVC = Utils.findRequiredViewAsType(source, R.id.tvTVC, "field 'tvTVC'", TextView.class);
    target.imgSVC = Utils.findRequiredViewAsType(source, R.id.imgSVC, "field 'imgSVC'", ImageView.class);
    target.tvIIA = Utils.findRequiredViewAsType(source, R.id.tvIIA, "field 'tvIIA'", TextView.class);
    target.tvTIA = Utils.findRequiredViewAsType(source, R.id.tvTIA, "field 'tvTIA'", TextView.class);
    target.imgSIA = Utils.findRequiredViewAsType(source, R.id.imgSIA, "field 'imgSIA'", ImageView.class);
    target.tvVIB = Utils.findRequiredViewAsType(source, R.id.tvVIB, "field 'tvVIB'", TextView.class);
    target.tvTIB = Utils.findRequiredViewAsType(source, R.id.tvTIB, "field 'tvTIB'", TextView.class);
    target.imgSIB = Utils.findRequiredViewAsType(source, R.id.imgSIB, "field 'imgSIB'", ImageView.class);
    target.tvVIC = Utils.findRequiredViewAsType(source, R.id.tvVIC, "field 'tvVIC'", TextView.class);
    target.tvTIC = Utils.findRequiredViewAsType(source, R.id.tvTIC, "field 'tvTIC'", TextView.class);
    target.imgSIC = Utils.findRequiredViewAsType(source, R.id.imgSIC, "field 'imgSIC'", ImageView.class);
    target.tvPA = Utils.findRequiredViewAsType(source, R.id.tvPA, "field 'tvPA'", TextView.class);
    target.tvTPA = Utils.findRequiredViewAsType(source, R.id.tvTPA, "field 'tvTPA'", TextView.class);
    // The three P-prefixed image views are bound like the others even though no code shown here
    // changes their visibility.
    target.imgSPA = Utils.findRequiredViewAsType(source, R.id.imgSPA, "field 'imgSPA'", ImageView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tvB, "field 'tvB'", TextView.class);
    target.tvTPB = Utils.findRequiredViewAsType(source, R.id.tvTPB, "field 'tvTPB'", TextView.class);
    target.imgSPB = Utils.findRequiredViewAsType(source, R.id.imgSPB, "field 'imgSPB'", ImageView.class);
    target.tvVPC = Utils.findRequiredViewAsType(source, R.id.tvVPC, "field 'tvVPC'", TextView.class);
    target.tvTPC = Utils.findRequiredViewAsType(source, R.id.tvTPC, "field 'tvTPC'", TextView.class);
    target.imgSPC = Utils.findRequiredViewAsType(source, R.id.imgSPC, "field 'imgSPC'", ImageView.class);
    target.tvFC = Utils.findRequiredViewAsType(source, R.id.tvFC, "field 'tvFC'", TextView.class);
    target.tvTFC = Utils.findRequiredViewAsType(source, R.id.tvTFC, "field 'tvTFC'", TextView.class);
    target.imgSFC = Utils.findRequiredViewAsType(source, R.id.imgSFC, "field 'imgSFC'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first so that any later call reaches the check above, while
    // the local copy is still used to clear the fields.
    this.target = null;

    // After this point every field of the holder is null, so any use of the holder after unbind
    // sees null views instead of the old row.
    target.llContainer = null;
    target.tvDevice = null;
    target.tvVVA = null;
    target.tvTVA = null;
    target.imgSVA = null;
    target.tvVVB = null;
    target.tvTVB = null;
    target.imgSVB = null;
    target.vvc = null;
    target.tvTVC = null;
    target.imgSVC = null;
    target.tvIIA = null;
    target.tvTIA = null;
    target.imgSIA = null;
    target.tvVIB = null;
    target.tvTIB = null;
    target.imgSIB = null;
    target.tvVIC = null;
    target.tvTIC = null;
    target.imgSIC = null;
    target.tvPA = null;
    target.tvTPA = null;
    target.imgSPA = null;
    target.tvB = null;
    target.tvTPB = null;
    target.imgSPB = null;
    target.tvVPC = null;
    target.tvTPC = null;
    target.imgSPC = null;
    target.tvFC = null;
    target.tvTFC = null;
    target.imgSFC = null;
  }
}
