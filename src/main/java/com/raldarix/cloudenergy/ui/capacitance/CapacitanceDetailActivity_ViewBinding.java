/*
 * Binds each annotated view field of CapacitanceDetailActivity to the view with the matching id
 * under source, checking its type, and clears those same fields in unbind. findRequiredViewAsType
 * throws when an id is missing or the view has another type, naming the quoted field in its
 * message. The layout must therefore contain all seventeen ids with these classes. Any field added
 * with @BindView needs a matching line in both the constructor and unbind.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.widgets.CapacitanceControlView;
import com.raldarix.cloudenergy.widgets.NoScrollGridView;

public class CapacitanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CapacitanceDetailActivity target;

  /**
   * Runs on the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public CapacitanceDetailActivity_ViewBinding(CapacitanceDetailActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mControlView = Utils.findRequiredViewAsType(source, R.id.control_view, "field 'mControlView'", CapacitanceControlView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", NoScrollGridView.class);
    target.mDownLayout = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'mDownLayout'", RelativeLayout.class);
    target.mDownValue = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mDownValue'", TextView.class);
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mImgType'", ImageView.class);
    target.mParamValue = Utils.findRequiredViewAsType(source, R.id.tv_param_value, "field 'mParamValue'", TextView.class);
    target.mCtValue = Utils.findRequiredViewAsType(source, R.id.tv_ct_value, "field 'mCtValue'", TextView.class);
    target.mGonglvValue = Utils.findRequiredViewAsType(source, R.id.tv_gonglu_value, "field 'mGonglvValue'", TextView.class);
    target.mDianYaValue = Utils.findRequiredViewAsType(source, R.id.tv_dianya_value, "field 'mDianYaValue'", TextView.class);
    target.mDinaLiuValue = Utils.findRequiredViewAsType(source, R.id.tv_dianliu_value, "field 'mDinaLiuValue'", TextView.class);
    target.mLLDownLayout = Utils.findRequiredViewAsType(source, R.id.ll_down_layout, "field 'mLLDownLayout'", LinearLayout.class);
    target.mCountGonglvValue = Utils.findRequiredViewAsType(source, R.id.tv_count_gonglv_value, "field 'mCountGonglvValue'", TextView.class);
    target.mNoGongLvValue = Utils.findRequiredViewAsType(source, R.id.tv_no_gonglv_value, "field 'mNoGongLvValue'", TextView.class);
    target.mPfsValue = Utils.findRequiredViewAsType(source, R.id.tv_pfs_value, "field 'mPfsValue'", TextView.class);
    target.mMaValue = Utils.findRequiredViewAsType(source, R.id.tv_ma_value, "field 'mMaValue'", TextView.class);
    target.mCValue = Utils.findRequiredViewAsType(source, R.id.tv_c_value, "field 'mCValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the views can still be cleared below. A
    // second unbind finds null and throws.
    CapacitanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, so any code using them after unbind gets a
    // NullPointerException.
    target.mScrollView = null;
    target.mControlView = null;
    target.mGridView = null;
    target.mDownLayout = null;
    target.mDownValue = null;
    target.mImgType = null;
    target.mParamValue = null;
    target.mCtValue = null;
    target.mGonglvValue = null;
    target.mDianYaValue = null;
    target.mDinaLiuValue = null;
    target.mLLDownLayout = null;
    target.mCountGonglvValue = null;
    target.mNoGongLvValue = null;
    target.mPfsValue = null;
    target.mMaValue = null;
    target.mCValue = null;
  }
}
