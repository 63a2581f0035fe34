/*
 * Connects a RunningFragment's view fields to the views with matching ids in a source view, and
 * releases them again on unbind. The constructor fills every field in one pass, so the fragment
 * can use them only after this object exists. unbind nulls each field and drops the target
 * reference. A second unbind call therefore throws instead of silently doing nothing.
 */
package com.raldarix.cloudenergy.ui.main.running;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.raldarix.cloudenergy.lib.R;

public class RunningFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as already cleared.
   */
  private RunningFragment target;

  @UiThread
  public RunningFragment_ViewBinding(RunningFragment target, View source) {
    this.target = target;

    // Every lookup is required. If the layout lacks the id or the view has another type, the call
    // throws with the quoted field description in its message, so a layout change fails here
    // rather than as a later null pointer.
    target.llLegend = Utils.findRequiredViewAsType(source, R.id.ll_legend, "field 'llLegend'", LinearLayout.class);
    target.tvLeftUnit = Utils.findRequiredViewAsType(source, R.id.tvLeftUnit, "field 'tvLeftUnit'", TextView.class);
    target.tvRightUnit = Utils.findRequiredViewAsType(source, R.id.tvRightUnit, "field 'tvRightUnit'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.llLineDescription = Utils.findRequiredViewAsType(source, R.id.llLineDesc, "field 'llLineDescription'", LinearLayout.class);
    // Field names and ids differ on several lines (tvTodayMax binds tvTodayMaxLoad), so a rename
    // has to change both the layout id and this line.
    target.tvTodayMax = Utils.findRequiredViewAsType(source, R.id.tvTodayMaxLoad, "field 'tvTodayMax'", TextView.class);
    target.tvYestodayMax = Utils.findRequiredViewAsType(source, R.id.tvYesterdayMaxLoad, "field 'tvYestodayMax'", TextView.class);
    target.tvTodayMaxTime = Utils.findRequiredViewAsType(source, R.id.tvTodayMaxLoadTime, "field 'tvTodayMaxTime'", TextView.class);
    target.tvYestodayMaxTime = Utils.findRequiredViewAsType(source, R.id.tvYesterdayMaxLoadTime, "field 'tvYestodayMaxTime'", TextView.class);
    target.ic_reset = Utils.findRequiredViewAsType(source, R.id.ic_reset, "field 'ic_reset'", TextView.class);
    target.tvLastDataTime = Utils.findRequiredViewAsType(source, R.id.tvLastDataTime, "field 'tvLastDataTime'", TextView.class);
    target.rgLineGroup = Utils.findRequiredViewAsType(source, R.id.rgLineGroup, "field 'rgLineGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMetricItems, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared before the fragment's views are released.
    RunningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage collected once the fragment's view is gone;
    // the fragment must not touch them after this.
    target.llLegend = null;
    target.tvLeftUnit = null;
    target.tvRightUnit = null;
    target.lineChart = null;
    target.llLineDescription = null;
    target.tvTodayMax = null;
    target.tvYestodayMax = null;
    target.tvTodayMaxTime = null;
    target.tvYestodayMaxTime = null;
    target.ic_reset = null;
    target.tvLastDataTime = null;
    target.rgLineGroup = null;
    target.recyclerView = null;
  }
}
