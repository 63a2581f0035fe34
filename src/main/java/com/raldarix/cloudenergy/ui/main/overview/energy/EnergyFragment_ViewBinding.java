/*
 * Connects EnergyFragment's widget fields to the views in its inflated layout and clears them
 * again. The constructor looks up each resource id in the source view with Butterknife's
 * Utils.findRequiredViewAsType, which fails if a view is absent or of the wrong type. The
 * description string passed with each lookup names the field in that error. unbind() may run only
 * once per binding: it drops the stored target first, then nulls every bound field so the fragment
 * keeps no widget references after its view is gone.
 */
package com.raldarix.cloudenergy.ui.main.overview.energy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.raldarix.cloudenergy.lib.R;

public class EnergyFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); its being null afterwards is how unbind() detects
   * a second call.
   */
  private EnergyFragment target;

  @UiThread
  public EnergyFragment_ViewBinding(EnergyFragment target, View source) {
    this.target = target;

    // Field names and ids do not always match: feePieChart binds today_pie_chart, tvPowerSum binds
    // tv_month_sum and tvFeeSum binds tv_today_sum, so check the id rather than the field name
    // when editing the layout.
    target.feePieChart = Utils.findRequiredViewAsType(source, R.id.today_pie_chart, "field 'feePieChart'", PieChart.class);
    target.tvPowerSum = Utils.findRequiredViewAsType(source, R.id.tv_month_sum, "field 'tvPowerSum'", TextView.class);
    target.tvFeeSum = Utils.findRequiredViewAsType(source, R.id.tv_today_sum, "field 'tvFeeSum'", TextView.class);
    // powerPieChart is bound to month_pie_chart, the counterpart of today_pie_chart above.
    target.powerPieChart = Utils.findRequiredViewAsType(source, R.id.month_pie_chart, "field 'powerPieChart'", PieChart.class);
    target.tvMonthFee = Utils.findRequiredViewAsType(source, R.id.tvMonthFee, "field 'tvMonthFee'", TextView.class);
    target.tvMonthFeeDot = Utils.findRequiredViewAsType(source, R.id.tvMonthFeeDot, "field 'tvMonthFeeDot'", TextView.class);
    target.tvCurrMonthPower = Utils.findRequiredViewAsType(source, R.id.currMonthPower, "field 'tvCurrMonthPower'", TextView.class);
    target.tvLastMonthPower = Utils.findRequiredViewAsType(source, R.id.lastMonthPower, "field 'tvLastMonthPower'", TextView.class);
    target.tvYearPower = Utils.findRequiredViewAsType(source, R.id.yearPower, "field 'tvYearPower'", TextView.class);
    // tvMonthFeeUnit binds dayPower_unit, unlike the other unit fields, whose ids follow their
    // field names.
    target.tvMonthFeeUnit = Utils.findRequiredViewAsType(source, R.id.dayPower_unit, "field 'tvMonthFeeUnit'", TextView.class);
    target.tvCurrMonthPowerUnit = Utils.findRequiredViewAsType(source, R.id.currMonthPower_unit, "field 'tvCurrMonthPowerUnit'", TextView.class);
    target.tvLastMonthPowerUnit = Utils.findRequiredViewAsType(source, R.id.lastMonthPower_unit, "field 'tvLastMonthPowerUnit'", TextView.class);
    target.tvYearPowerUnit = Utils.findRequiredViewAsType(source, R.id.yearPower_unit, "field 'tvYearPowerUnit'", TextView.class);
    // Two sets of four layouts follow, ll_* and ll_power_*, each using the suffixes jian, feng,
    // ping and gu; each field pairs with the id that has its own suffix.
    target.mJianLayout = Utils.findRequiredViewAsType(source, R.id.ll_jian, "field 'mJianLayout'", LinearLayout.class);
    target.mFengLayout = Utils.findRequiredViewAsType(source, R.id.ll_feng, "field 'mFengLayout'", LinearLayout.class);
    target.mPingLayout = Utils.findRequiredViewAsType(source, R.id.ll_ping, "field 'mPingLayout'", LinearLayout.class);
    target.mGuLayout = Utils.findRequiredViewAsType(source, R.id.ll_gu, "field 'mGuLayout'", LinearLayout.class);
    target.mPowerJian = Utils.findRequiredViewAsType(source, R.id.ll_power_jian, "field 'mPowerJian'", LinearLayout.class);
    target.mPowerFeng = Utils.findRequiredViewAsType(source, R.id.ll_power_feng, "field 'mPowerFeng'", LinearLayout.class);
    target.mPowerPing = Utils.findRequiredViewAsType(source, R.id.ll_power_ping, "field 'mPowerPing'", LinearLayout.class);
    target.mPowerGu = Utils.findRequiredViewAsType(source, R.id.ll_power_gu, "field 'mPowerGu'", LinearLayout.class);
    // tv_bg_energy_* ids feed tvJian through tvGu and tv_bg_month_* ids feed tvMonthJian through
    // tvMonthGu, again paired by suffix.
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_bg_energy_jian, "field 'tvJian'", TextView.class);
    target.tvFeng = Utils.findRequiredViewAsType(source, R.id.tv_bg_energy_feng, "field 'tvFeng'", TextView.class);
    target.tvPing = Utils.findRequiredViewAsType(source, R.id.tv_bg_energy_ping, "field 'tvPing'", TextView.class);
    target.tvGu = Utils.findRequiredViewAsType(source, R.id.tv_bg_energy_gu, "field 'tvGu'", TextView.class);
    target.tvMonthJian = Utils.findRequiredViewAsType(source, R.id.tv_bg_month_jian, "field 'tvMonthJian'", TextView.class);
    target.tvMonthFeng = Utils.findRequiredViewAsType(source, R.id.tv_bg_month_feng, "field 'tvMonthFeng'", TextView.class);
    target.tvMonthPing = Utils.findRequiredViewAsType(source, R.id.tv_bg_month_ping, "field 'tvMonthPing'", TextView.class);
    target.tvMonthGu = Utils.findRequiredViewAsType(source, R.id.tv_bg_month_gu, "field 'tvMonthGu'", TextView.class);
    // The fee legend binds ll_legend_day and its common variant binds ll_legend_day_common,
    // another place where fee fields take day ids.
    target.llLegendFee = Utils.findRequiredViewAsType(source, R.id.ll_legend_day, "field 'llLegendFee'", LinearLayout.class);
    target.llLegendMonth = Utils.findRequiredViewAsType(source, R.id.ll_legend_month, "field 'llLegendMonth'", LinearLayout.class);
    target.llLegendFeeCommon = Utils.findRequiredViewAsType(source, R.id.ll_legend_day_common, "field 'llLegendFeeCommon'", LinearLayout.class);
    target.llLegendMonthCommon = Utils.findRequiredViewAsType(source, R.id.ll_legend_month_common, "field 'llLegendMonthCommon'", LinearLayout.class);
    // Lookups run in order, so an id missing from the layout throws here with the earlier fields
    // already assigned and the later ones left unset.
    target.llEmptyFeeContainer = Utils.findRequiredViewAsType(source, R.id.llEmptyFeeContainer, "field 'llEmptyFeeContainer'", LinearLayout.class);
    target.llFeeContainer = Utils.findRequiredViewAsType(source, R.id.llFeeContainer, "field 'llFeeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyFragment target = this.target;
    // A second unbind() throws rather than passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above fails on any later call.
    this.target = null;

    // Each field assigned in the constructor is reset here; a field added to one list must be
    // added to the other, or the fragment keeps a stale view reference.
    target.feePieChart = null;
    target.tvPowerSum = null;
    target.tvFeeSum = null;
    target.powerPieChart = null;
    target.tvMonthFee = null;
    target.tvMonthFeeDot = null;
    target.tvCurrMonthPower = null;
    target.tvLastMonthPower = null;
    target.tvYearPower = null;
    target.tvMonthFeeUnit = null;
    target.tvCurrMonthPowerUnit = null;
    target.tvLastMonthPowerUnit = null;
    target.tvYearPowerUnit = null;
    target.mJianLayout = null;
    target.mFengLayout = null;
    target.mPingLayout = null;
    target.mGuLayout = null;
    target.mPowerJian = null;
    target.mPowerFeng = null;
    target.mPowerPing = null;
    target.mPowerGu = null;
    target.tvJian = null;
    target.tvFeng = null;
    target.tvPing = null;
    target.tvGu = null;
    target.tvMonthJian = null;
    target.tvMonthFeng = null;
    target.tvMonthPing = null;
    target.tvMonthGu = null;
    target.llLegendFee = null;
    target.llLegendMonth = null;
    target.llLegendFeeCommon = null;
    target.llLegendMonthCommon = null;
    target.llEmptyFeeContainer = null;
    target.llFeeContainer = null;
  }
}
