/*
 * Butter Knife binder for EnergyFragment. The constructor finds, by id in the inflated source
 * view, a line chart, four round progress bars, total and per-period text views, and the
 * drop-down, date and reset views, and assigns them to fragment fields. It also makes ll_title
 * call openSelectDevice on click. unbind nulls those fields and detaches the title listener, and
 * it may run only once.
 */
package com.raldarix.cloudenergy.ui.main.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.raldarix.baselibrary.widgets.RiseNumberTextView;
import com.raldarix.baselibrary.widgets.RoundProgressBarWidthNumber;
import com.raldarix.cloudenergy.lib.R;

public class EnergyFragment_ViewBinding implements Unbinder {
  private EnergyFragment target;

  /**
   * ll_title has no fragment field, so this reference is what lets unbind remove its listener.
   */
  private View titleView;

  @UiThread
  public EnergyFragment_ViewBinding(final EnergyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these views fails at bind time rather than on first use.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.sharpProgress = Utils.findRequiredViewAsType(source, R.id.sharpProgress, "field 'sharpProgress'", RoundProgressBarWidthNumber.class);
    target.peakProgress = Utils.findRequiredViewAsType(source, R.id.peakProgress, "field 'peakProgress'", RoundProgressBarWidthNumber.class);
    target.flatProgress = Utils.findRequiredViewAsType(source, R.id.flatProgress, "field 'flatProgress'", RoundProgressBarWidthNumber.class);
    target.valleyProgress = Utils.findRequiredViewAsType(source, R.id.valleyProgress, "field 'valleyProgress'", RoundProgressBarWidthNumber.class);
    // Ids and field names differ here: tvElectricSum binds to tvSum and tvTotalUnit to tvSumUnit,
    // so renaming a layout id means changing the R.id here, not the field.
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvElectricSum, "field 'tvSum'", RiseNumberTextView.class);
    target.tvSumUnit = Utils.findRequiredViewAsType(source, R.id.tvTotalUnit, "field 'tvSumUnit'", TextView.class);
    target.tvSharp = Utils.findRequiredViewAsType(source, R.id.tvSharp, "field 'tvSharp'", TextView.class);
    target.tvPeak = Utils.findRequiredViewAsType(source, R.id.tvPeak, "field 'tvPeak'", TextView.class);
    target.tvFlat = Utils.findRequiredViewAsType(source, R.id.tvFlat, "field 'tvFlat'", TextView.class);
    target.tvValley = Utils.findRequiredViewAsType(source, R.id.tvValley, "field 'tvValley'", TextView.class);
    target.tvDropDown = Utils.findRequiredViewAsType(source, R.id.tv_dropdown, "field 'tvDropDown'", TextView.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    target.icReset = Utils.findRequiredViewAsType(source, R.id.ic_reset, "field 'icReset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'openSelectDevice'");
    titleView = view;
    // The debouncing listener ignores a second tap that arrives before the first is re-enabled on
    // the next main-loop pass, so the device picker opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelectDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyFragment target = this.target;
    // A second unbind throws here, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.sharpProgress = null;
    target.peakProgress = null;
    target.flatProgress = null;
    target.valleyProgress = null;
    target.tvSum = null;
    target.tvSumUnit = null;
    target.tvSharp = null;
    target.tvPeak = null;
    target.tvFlat = null;
    target.tvValley = null;
    target.tvDropDown = null;
    target.tvSelectDate = null;
    target.icReset = null;

    // Clearing the listener releases the anonymous class that captured the fragment.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
