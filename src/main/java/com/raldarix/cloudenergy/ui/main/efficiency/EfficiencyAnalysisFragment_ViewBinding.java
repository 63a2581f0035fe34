/*
 * Butter Knife binder that wires EfficiencyAnalysisFragment to its inflated layout. The
 * constructor looks up each required view by id and assigns it to a fragment field. It also
 * attaches debouncing click listeners that forward to onArrowLeftClick, onArrowRightClick and
 * onTvAnalysisClick. The three clickable views are kept in this object's own fields, so unbind can
 * detach their listeners after it has nulled the fragment's fields. The constructor runs on the UI
 * thread, and unbind may run only once.
 */
package com.raldarix.cloudenergy.ui.main.efficiency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.raldarix.baselibrary.widgets.AutoSizeTextView;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.lib.R;

public class EfficiencyAnalysisFragment_ViewBinding implements Unbinder {
  private EfficiencyAnalysisFragment target;

  /**
   * Kept so unbind can remove the listener, because unbind nulls the fragment's tvArrowLeft field
   * before it reaches the listeners.
   */
  private View arrowLeftView;

  private View arrowRightView;

  /**
   * tvAnalysis has no fragment field, so this reference is the only handle unbind has on it.
   */
  private View analysisView;

  @UiThread
  public EfficiencyAnalysisFragment_ViewBinding(final EfficiencyAnalysisFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the string names the field in that error message, so a layout change shows up
    // at bind time.
    target.tvDropDown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropDown'", TextView.class);
    target.tvArrowDemand = Utils.findRequiredViewAsType(source, R.id.tvArrowDemand, "field 'tvArrowDemand'", TextView.class);
    target.tvCurMonthDemandAuto = Utils.findRequiredViewAsType(source, R.id.tvCurMonthDemandAuto, "field 'tvCurMonthDemandAuto'", AutoSizeTextView.class);
    target.tvCurMonthDemand = Utils.findRequiredViewAsType(source, R.id.tvCurMonthDemand, "field 'tvCurMonthDemand'", TextView.class);
    target.tvLastMonthDemand = Utils.findRequiredViewAsType(source, R.id.tvLastMonthDemand, "field 'tvLastMonthDemand'", TextView.class);
    target.tvArrowSharpValleyPercent = Utils.findRequiredViewAsType(source, R.id.tvArrowSharpValleyPercent, "field 'tvArrowSharpValleyPercent'", FontTextView.class);
    target.tvCurMonthSharpValleyPercent = Utils.findRequiredViewAsType(source, R.id.tvCurMonthSharpValleyPercent, "field 'tvCurMonthSharpValleyPercent'", TextView.class);
    target.tvLastMonthSharpValleyPercent = Utils.findRequiredViewAsType(source, R.id.tvLastMonthSharpValleyPercent, "field 'tvLastMonthSharpValleyPercent'", TextView.class);
    target.tvArrowFactor = Utils.findRequiredViewAsType(source, R.id.tvArrowFactor, "field 'tvArrowFactor'", FontTextView.class);
    target.tvCurMonthFactor = Utils.findRequiredViewAsType(source, R.id.tvCurMonthFactor, "field 'tvCurMonthFactor'", TextView.class);
    target.tvLastMonthFactor = Utils.findRequiredViewAsType(source, R.id.tvLastMonthFactor, "field 'tvLastMonthFactor'", TextView.class);
    target.tvTransform = Utils.findRequiredViewAsType(source, R.id.tvTransform, "field 'tvTransform'", TextView.class);
    // Found once as a plain View so it can serve both the field and the listener; castView then
    // checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tvArrowLeft, "field 'tvArrowLeft' and method 'onArrowLeftClick'");
    target.tvArrowLeft = Utils.castView(view, R.id.tvArrowLeft, "field 'tvArrowLeft'", FontTextView.class);
    arrowLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling is
    // re-enabled on the next main-loop pass, so a double tap calls onArrowLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowLeftClick(p0);
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tvArrowRight, "field 'tvArrowRight' and method 'onArrowRightClick'");
    target.tvArrowRight = Utils.castView(view, R.id.tvArrowRight, "field 'tvArrowRight'", FontTextView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArrowRightClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.mEmtpyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmtpyLayout'", LinearLayout.class);
    // Only a listener is bound here, so the error message names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.tvAnalysis, "method 'onTvAnalysisClick'");
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAnalysisClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EfficiencyAnalysisFragment target = this.target;
    // Throws on a second call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDropDown = null;
    target.tvArrowDemand = null;
    target.tvCurMonthDemandAuto = null;
    target.tvCurMonthDemand = null;
    target.tvLastMonthDemand = null;
    target.tvArrowSharpValleyPercent = null;
    target.tvCurMonthSharpValleyPercent = null;
    target.tvLastMonthSharpValleyPercent = null;
    target.tvArrowFactor = null;
    target.tvCurMonthFactor = null;
    target.tvLastMonthFactor = null;
    target.tvTransform = null;
    target.tvArrowLeft = null;
    target.barChart = null;
    target.tvArrowRight = null;
    target.llContainer = null;
    target.mEmtpyLayout = null;

    // Listeners are removed through the saved references, since the fragment's fields are already
    // null; this also drops the anonymous listeners' hold on target.
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
  }
}
