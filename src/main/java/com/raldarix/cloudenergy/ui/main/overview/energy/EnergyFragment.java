/*
 * Renders a monthly energy overview: two donut charts that split this month's consumption and its
 * cost across the sharp, peak, flat and valley periods, plus text totals for the current month,
 * last month and the year. Every reload goes through loadData to the presenter's start(). The
 * View2 callbacks showFeeStatistics and showPowerStatistics take the results: the first fills the
 * three totals, and the second picks a tariff from the cached price list. It then draws the power
 * chart with EnergyBreakdown and the fee chart with FeeBreakdown, which turns the same map into
 * money by multiplying each period's energy by its tariff. Both charts use the layout's own legend
 * views, whose visibility and colours are switched by updateMonthLegend, updateFeeLegend and
 * updateLegendState.
 */
package com.raldarix.cloudenergy.ui.main.overview.energy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.utils.DateUtils;
import com.raldarix.cloudenergy.widgets.PieChartMarkerView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of the energy contract; the chart, text and legend views below are
 * ButterKnife bindings into the fragment_home_energy layout handed to the base class.
 */
public class EnergyFragment extends AppBaseFragment implements EnergyContract.View2 {

    @BindView(R2.id.fee_pie_chart)
    PieChart feePieChart;
    @BindView(R2.id.power_pie_chart)
    PieChart powerPieChart;
    @BindView(R2.id.tv_powerSum)
    TextView tvPowerSum;
    @BindView(R2.id.tv_curr_month_power)
    TextView tvCurrMonthPower;
    @BindView(R2.id.tv_curr_month_power_unit)
    TextView tvCurrMonthPowerUnit;
    @BindView(R2.id.tv_last_month_power)
    TextView tvLastMonthPower;
    @BindView(R2.id.tv_last_month_power_unit)
    TextView tvLastMonthPowerUnit;
    @BindView(R2.id.tv_year_power_unit)
    TextView tvYearPowerUnit;
    @BindView(R2.id.tv_year_power)
    TextView tvYearPower;
    @BindView(R2.id.tv_feeSum)
    TextView tvFeeSum;
    @BindView(R2.id.tv_monthFee)
    TextView tvMonthFee;
    @BindView(R2.id.tv_monthFee_unit)
    TextView tvMonthFeeUnit;
    @BindView(R2.id.tv_monthFee_dot)
    TextView tvMonthFeeDot;
    @BindView(R2.id.ll_legend_fee)
    LinearLayout llLegendFee;
    @BindView(R2.id.ll_legend_fee_common)
    LinearLayout llLegendFeeCommon;
    @BindView(R2.id.ll_legend_month)
    LinearLayout llLegendMonth;
    @BindView(R2.id.ll_legend_month_common)
    LinearLayout llLegendMonthCommon;
    /**
     * One set of four period rows; updateLegendState shows or hides the sharp, peak and valley
     * rows, and never changes the visibility of the flat row.
     */
    @BindView(R2.id.ll_jianPower)
    LinearLayout mJianLayout;
    @BindView(R2.id.ll_gu)
    LinearLayout mGuLayout;
    @BindView(R2.id.ll_fengPower)
    LinearLayout mFengLayout;
    @BindView(R2.id.ll_pingPower)
    LinearLayout mPingLayout;
    /**
     * Period labels whose backgrounds carry the period colour, or the grey divider colour when the
     * legend is disabled.
     */
    @BindView(R2.id.tv_jian)
    TextView tvJian;
    @BindView(R2.id.tv_ping)
    TextView tvPing;
    @BindView(R2.id.tv_gu)
    TextView tvGu;
    @BindView(R2.id.tv_feng)
    TextView tvFeng;
    @BindView(R2.id.tv_month_fengPower)
    TextView tvMonthFeng;
    @BindView(R2.id.tv_month_gu)
    TextView tvMonthGu;
    @BindView(R2.id.tv_month_pingPower)
    TextView tvMonthPing;
    @BindView(R2.id.tv_month_jianPower)
    TextView tvMonthJian;

    /**
     * Second set of period rows, switched in step with the four layouts above.
     */
    @BindView(R2.id.power_fengPower)
    LinearLayout mPowerFeng;
    @BindView(R2.id.power_gu)
    LinearLayout mPowerGu;
    @BindView(R2.id.power_jianPower)
    LinearLayout mPowerJian;
    @BindView(R2.id.power_pingPower)
    LinearLayout mPowerPing;
    /**
     * showPowerStatistics and showEmptyFee switch between these two: the empty container when no
     * cached tariff is active, the fee container otherwise.
     */
    @BindView(R2.id.ll_empty_fee_container)
    LinearLayout llEmptyFeeContainer;
    @BindView(R2.id.ll_fee_container)
    LinearLayout llFeeContainer;


    /**
     * Created in the constructor and replaceable through setPresenter; this class only ever calls
     * start() on it.
     */
    private EnergyContract.Presenter presenter;


    /**
     * Hands the layout to the base fragment and creates the presenter with this view, so a
     * presenter exists before any view is built.
     */
    public EnergyFragment() {
        super(R.layout.fragment_home_energy);
        this.presenter = EnergyPresenter.create(this);
    }

    /**
     * Factory with an empty arguments bundle; nothing in this class reads the arguments.
     */
    public static EnergyFragment newInstance() {
        EnergyFragment fragment = new EnergyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void setPresenter(EnergyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showFeeStatistics(Map map) {
        setPowerText(tvCurrMonthPower, map.get("currMonthPower"), tvCurrMonthPowerUnit);
        setPowerText(tvLastMonthPower, map.get("lastMonthPower"), tvLastMonthPowerUnit);
        setPowerText(tvYearPower, map.get("yearPower"), tvYearPowerUnit);
    }

    /**
     * With no breakdown data only the common legend shows. Otherwise legendVisible[i] (sharp,
     * peak, flat, valley) drives the child at index 2i, and children at odd indexes keep their
     * layout visibility, so the legend needs at least 2·length−1 children.
     */
    public void updateMonthLegend(boolean breakdownEmpty, boolean[] legendVisible) {
        if (breakdownEmpty) {
            llLegendMonthCommon.setVisibility(View.VISIBLE);
            llLegendMonth.setVisibility(View.GONE);
        } else {
            llLegendMonthCommon.setVisibility(View.GONE);
            llLegendMonth.setVisibility(View.VISIBLE);
            for (int i = 0; i < legendVisible.length; i++) {
                llLegendMonth.getChildAt(i * 2).setVisibility(legendVisible[i] ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    protected void refreshData() {
        loadData();
    }

    /**
     * Returns the first price in list order whose non-empty start date, parsed as yyyy-MM-dd, lies
     * strictly before now; it neither looks for the latest start nor checks the end date. Entries
     * without a start date are skipped, and null comes back when none qualifies. Example: with
     * start dates [next month, last year, last month] it returns the last-year entry.
     */
    private PowerPrice findCurrentPrice(List<PowerPrice> powerPrices) {
        // 读取电价信息
        PowerPrice powerPrice = null;
        long currTime = currentTimeMillis();
        for (PowerPrice price : powerPrices) {
            if (!TextUtils.isEmpty(price.getStartDate())) {
                long timestamp = DateUtil.parseToMillis(price.getStartDate(), "yyyy-MM-dd");
                if (timestamp < currTime) {
                    powerPrice = price;
                    break;
                }
            }
        }
        return powerPrice;
    }

    @Override
    public void showPowerStatistics(Map map) {
        Map monthValueMap = (Map) map.get("month");
        List<PowerPrice> prices = (List<PowerPrice>) CacheUtils.readObject(getContext(), CacheKeys.getPowerPriceCacheKey());
        if (prices != null && prices.size() > 0) {
            try {
                PowerPrice powerPrice = findCurrentPrice(prices);
                // The power chart must be bound before the fee chart: EnergyBreakdown removes
                // period keys from monthValueMap, and FeeBreakdown then reads the same mutated
                // map, so a removed period costs 0.
                if (powerPrice != null) {
                    // 显示电量饼图
                    bindPowerChart(powerPieChart, monthValueMap, powerPrice);
                    // hasActiveTariff checks every cached price, not only the one chosen above,
                    // for a start before now and an end that is empty or after now.
                    if (hasActiveTariff()) {
                        llEmptyFeeContainer.setVisibility(View.GONE);
                        llFeeContainer.setVisibility(View.VISIBLE);
                        // 显示电费饼图
                        bindFeeChart(feePieChart, monthValueMap, powerPrice, 1, 1);
                    } else {
                        showEmptyFee();
                        // Inside FeeBreakdown each lookup on this empty map concatenates to the
                        // text null, which parseFloatSafe turns into 0, so every fee is zero and
                        // centre mode 2 prints --.
                        bindFeeChart(feePieChart, new HashMap(), powerPrice, 2, 2);
                    }
                } else {
                    // No cached price has started yet: both charts are cleared and the legends
                    // fall back to the greyed common form.
                    powerPieChart.clear();
                    feePieChart.clear();
                    showEnergyError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadData() {
        presenter.start();
    }

    // 电量饼图
    private void bindPowerChart(PieChart powerPieChart, Map monthValueMap, PowerPrice powerPrice) {
        // 显示电量饼图
        EnergyBreakdown energyBreakdown = new EnergyBreakdown(monthValueMap, powerPrice, "电量", "kWh", "MWh");
        // Constructing EnergyBreakdown mutates monthValueMap. buildEntries must run before
        // getLegendVisibility below, because when no period is positive but the total is not zero
        // it sets the flat flag so the single total slice keeps a legend entry.
        ArrayList<PieEntry> entries = energyBreakdown.buildEntries();
        // Colours are added in the same sharp, peak, flat, valley order and under the same >0
        // tests as the entries, so slice i gets colour i.
        ArrayList<Integer> colors = energyBreakdown.buildColors();
        powerPieChart.setCenterTextSizePixels(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32));
        powerPieChart.setCenterTextColor(Color.rgb(0x14, 0xAA, 0xff));
        powerPieChart.setCenterText(energyBreakdown.getCenterText());
        // The title unit switches to MWh once the total reaches the 1,000,000 threshold.
        setPowerSumTitle(energyBreakdown.getUnitLabel());
        updateMonthLegend(energyBreakdown.isEmpty(), energyBreakdown.getLegendVisibility());
        fillPieChart(powerPieChart, entries, colors);
    }

    // 电费饼图
    private void bindFeeChart(PieChart feePieChart, Map monthValueMap, PowerPrice powerPrice, int centerMode, int legendMode) {
        // 计算电费
        FeeBreakdown feeBreakdown = new FeeBreakdown(monthValueMap, powerPrice, "电费", "元", "万元");
        // Reads the map that bindPowerChart has already pruned.
        ArrayList<PieEntry> entries = feeBreakdown.buildEntries();
        ArrayList<Integer> colors = feeBreakdown.buildColors();
        feePieChart.setCenterTextSizePixels(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32));
        feePieChart.setCenterTextColor(Color.rgb(0x14, 0xAA, 0xff));
        // The float total is boxed and passed as the Object that setFeeText parses.
        setFeeText(tvMonthFee, feeBreakdown.getTotal(), tvMonthFeeUnit, tvMonthFeeDot);
        // centerMode 1 shows 0 for a zero total; any other mode shows --.
        feePieChart.setCenterText(feeBreakdown.formatTotal(centerMode));
        // 显示本月电费（XX）
        setFeeSumTitle(feeBreakdown.getUnitLabel());
        // A null price or an empty policy becomes an empty string, which updateLegendState treats
        // like fine pricing, colouring every period.
        String tariffPolicy = powerPrice != null && !TextUtils.isEmpty(powerPrice.getTariffPolicy()) ? powerPrice.getTariffPolicy() : "";
        updateFeeLegend(feeBreakdown.isEmpty(), feeBreakdown.getLegendVisibility(), legendMode, tariffPolicy);
        fillPieChart(feePieChart, entries, colors);
    }

    /**
     * Wall-clock time from a Calendar, used by findCurrentPrice; hasActiveTariff reads
     * System.currentTimeMillis directly.
     */
    private long currentTimeMillis() {
        Calendar c = Calendar.getInstance();
        long currTime = c.getTime().getTime();
        return currTime;
    }

    /**
     * State 2 greys all eight period labels and shows the sharp, peak and valley rows in both
     * sets; any other state depends on the policy. Policy 0 hides those three rows and greys only
     * the flat labels, leaving the other labels' previous colours; any other policy shows all rows
     * in their period colours.
     */
    private void updateLegendState(int state, String tariffPolicy) {
        if (state == 2) {
            tvJian.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvFeng.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvGu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvMonthJian.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvMonthFeng.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvMonthPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            tvMonthGu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
            mJianLayout.setVisibility(View.VISIBLE);
            mFengLayout.setVisibility(View.VISIBLE);
            mGuLayout.setVisibility(View.VISIBLE);
            mPowerJian.setVisibility(View.VISIBLE);
            mPowerFeng.setVisibility(View.VISIBLE);
            mPowerGu.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(tariffPolicy) && tariffPolicy.equals("0")) { //0：统一定价 1：精细定价
                mJianLayout.setVisibility(View.GONE);
                mFengLayout.setVisibility(View.GONE);
                mGuLayout.setVisibility(View.GONE);
                tvPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
                tvMonthPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider_area));
                mPowerJian.setVisibility(View.GONE);
                mPowerFeng.setVisibility(View.GONE);
                mPowerGu.setVisibility(View.GONE);
            } else {
                mJianLayout.setVisibility(View.VISIBLE);
                mFengLayout.setVisibility(View.VISIBLE);
                mGuLayout.setVisibility(View.VISIBLE);
                mPowerJian.setVisibility(View.VISIBLE);
                mPowerFeng.setVisibility(View.VISIBLE);
                mPowerGu.setVisibility(View.VISIBLE);
                tvJian.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_sharp));
                tvFeng.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_peak));
                tvPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_flat));
                tvGu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_valley));
                tvMonthJian.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_sharp));
                tvMonthFeng.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_peak));
                tvMonthPing.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_flat));
                tvMonthGu.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_valley));
            }
        }
    }

    @Override
    public void showEnergyError() {
        llLegendFeeCommon.setVisibility(View.VISIBLE);
        llLegendFee.setVisibility(View.GONE);
        llLegendMonthCommon.setVisibility(View.VISIBLE);
        llLegendMonth.setVisibility(View.GONE);
        updateLegendState(2, "0");
    }

    /**
     * Public reload hook for callers outside the fragment.
     */
    public void refresh() {
        loadData();
    }

    /**
     * The colour span starts at offset 6, the length of the fixed prefix before the unit, and ends
     * after the unit, so only the unit is tinted. A null unit makes unit.length() throw, and the
     * exception is only printed.
     */
    private void setFeeSumTitle(String unit) {
        try {
            SpannableString value = new SpannableString("本月电费 (" + unit + ")");
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.data_unit)), 6, unit.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvFeeSum.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same title layout as setFeeSumTitle, applied to the power title.
     */
    private void setPowerSumTitle(String unit) {
        try {
            SpannableString value = new SpannableString("本月电量 (" + unit + ")");
            value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.data_unit)), 6, unit.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPowerSum.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets default units before any data arrives, styles both charts, then triggers the first
     * load.
     */
    protected void initViews() {
        setFeeSumTitle("元");
        setPowerSumTitle("kWh");
        setupPieChart(feePieChart);
        setupPieChart(powerPieChart);
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews uses the bound views, so it runs only after the base class has produced the
        // view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return view;
    }

    /**
     * Reloads whenever this subscriber receives a LoginEvent from the EventBus.
     */
    @Subscribe
    public void onPowerClientChange(LoginEvent event) {
        loadData();
    }

    /**
     * Shared chart styling: a tap shows the PieChartMarkerView for the touched slice, rotation is
     * off, and the built-in legend is disabled. Centre text colour and size are each set twice
     * here and the later call wins, but bindPowerChart, bindFeeChart and fillPieChart set them
     * again to the scaled 32 px and the lighter blue.
     */
    private void setupPieChart(PieChart chart) {
        chart.setCenterTextSizePixels(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32));
        chart.setCenterTextColor(Color.rgb(0x14, 0xAA, 0xff));
        PieChartMarkerView mv = new PieChartMarkerView(getContext(), R.layout.piechart_markerview);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv);
        chart.getDescription().setEnabled(false);
        chart.setRotationEnabled(false);
        chart.setExtraOffsets(5, 0, 5, 0);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setHoleRadius(70f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(0);
        chart.setTransparentCircleRadius(20f);
        chart.setDrawCenterText(true);
        chart.setCenterTextColor(Color.parseColor("#0099de"));
        chart.setCenterTextSizePixels(30);
        chart.setRotationAngle(0);
        chart.setHighlightPerTapEnabled(true);
        chart.setNoDataText("暂无数据");
        Legend l = chart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Builds the data set from entry and colour lists whose order must agree, since the colours
     * are applied by index.
     */
    private void fillPieChart(PieChart chart, ArrayList<PieEntry> entries, ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        // The formatter returns an empty string, so no values are drawn on the slices; figures
        // appear only through the marker.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String result = "";
                return result;
            }
        });
        chart.setData(data);
        chart.setCenterTextSizePixels(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32));
        chart.setCenterTextColor(Color.rgb(0x14, 0xAA, 0xff));
        // Clears any slice highlighted under the previous data before the 1000 ms vertical
        // animation.
        chart.highlightValues(null);
        chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        chart.invalidate();
        chart.setFocusable(true);
        chart.setFocusableInTouchMode(true);
    }

    /**
     * Shows the empty-fee placeholder, greys the legend labels and hides the fee container.
     */
    private void showEmptyFee() {
        llEmptyFeeContainer.setVisibility(View.VISIBLE);
        updateLegendState(2, "0");
        llFeeContainer.setVisibility(View.GONE);
    }

    /**
     * From 1,000,000 the fee is shown in the large unit with two decimals split over two views:
     * 2,345,678 becomes 234.5678, formatted 234.57, so value shows "234." and dot shows "57".
     * Below the threshold the fee is rounded to a whole number and the decimal view is hidden.
     * number must not be null, and nothing here catches exceptions.
     */
    private void setFeeText(TextView value, Object number, TextView unit, TextView dot) {
        Double fee = StringUtils.toDouble(number.toString());
        if (fee >= 1000000) {
            fee = fee / 10000;
            unit.setText("万元");
            String str = String.format("%.2f", fee);
            String[] strSplit = str.split("\\.");
            value.setText(strSplit[0] + ".");
            dot.setText(strSplit[1]);
            dot.setVisibility(View.VISIBLE);
        } else {
            unit.setText("元");
            value.setText(String.format("%.0f", fee));
            dot.setVisibility(View.GONE);
        }
    }

    /**
     * Empty values show -- in kWh. From 1,000,000 kWh the value is divided by 1000 and rounded, so
     * 1,234,567 shows 1235 MWh; below that intValue truncates, so 999,999.9 shows 999999 kWh.
     * Exceptions are printed only.
     */
    private void setPowerText(TextView value, Object number, TextView unit) {
        try {
            if (StringUtils.isEmpty(number)) {
                value.setText("--");
                unit.setText("kWh");
            } else {
                Double temp = StringUtils.toDouble(number.toString());
                if (temp >= 1000000) {
                    value.setText("" + Math.round(temp / 1000));
                    unit.setText("MWh");
                } else {
                    value.setText("" + temp.intValue());
                    unit.setText("kWh");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any cached price started strictly before now and either has no end
     * date or ends strictly after now; a missing or empty cache gives false. Example: start last
     * month with end next year counts as active; start last year with end last week does not.
     */
    private boolean hasActiveTariff() {
        List<PowerPrice> powerPrices = (List<PowerPrice>) CacheUtils.readObject(getContext(), CacheKeys.getPowerPriceCacheKey());
        long currentTime = System.currentTimeMillis();
        if (powerPrices != null) {
            for (int i = 0; i < powerPrices.size(); i++) {
                PowerPrice powerPrice = powerPrices.get(i);
                if (DateUtils.parseDate(powerPrice.getStartDate(), "yyyy-MM-dd").getTime() < currentTime) {
                    if (TextUtils.isEmpty(powerPrice.getEndDate())) {
                        return true;
                    }

                    if (DateUtils.parseDate(powerPrice.getEndDate(), "yyyy-MM-dd").getTime() > currentTime) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Turns a period map into pie entries, colours, percentages and centre text. Values come from
     * sharpPower, peakValue, flatPower, valleyValue and sum; partsSum drives the percentages,
     * while total drives the centre text, the units and the fallback slice. Threshold, divisor and
     * digits are overridable so FeeBreakdown can reuse the formatting with money scaling.
     */
    class EnergyBreakdown {
        private float sharpPower;
        private float peakPower;
        private float flatPower;
        private float valleyPower;

        /**
         * Indexed sharp 0, peak 1, flat 2, valley 3; all start false, and only the policy-1 paths
         * and the single-slice fallback set them.
         */
        protected boolean[] legendVisible = new boolean[4];

        private float partsSum;
        private float total;

        private String sharpText;
        private String peakText;
        private String flatText;
        private String valleyText;

        private String title;
        private String unit;
        private String largeUnit;
        /**
         * Never changed, so power values are formatted without decimals.
         */
        private int digitCount = 0;

        /**
         * Policy 1 keeps a period only when the price defines that period, and removes the other
         * keys from the caller's own map. Any other policy, or a null price, removes all four
         * period keys, so only sum remains and buildEntries falls back to one total slice.
         */
        public EnergyBreakdown(Map map, PowerPrice powerPrice, String title, String unit, String largeUnit) {
            this.title = title;
            this.unit = unit;
            this.largeUnit = largeUnit;
            //统一定价时，不展示尖峰平谷标签
            if (powerPrice != null && "1".equals(powerPrice.getTariffPolicy())) {
                if (StringUtils.isEmpty(powerPrice.getSharpPeriod())) {
                    map.remove("sharpPower");
                    legendVisible[0] = false;
                } else {
                    legendVisible[0] = true;
                }
                if (StringUtils.isEmpty(powerPrice.getPeakPeriod())) {
                    map.remove("peakValue");
                    legendVisible[1] = false;
                } else {
                    legendVisible[1] = true;
                }
                if (StringUtils.isEmpty(powerPrice.getFlatPeriod())) {
                    map.remove("flatPower");
                    legendVisible[2] = false;
                } else {
                    legendVisible[2] = true;
                }
                if (StringUtils.isEmpty(powerPrice.getValleyPeriod())) {
                    map.remove("valleyValue");
                    legendVisible[3] = false;
                } else {
                    legendVisible[3] = true;
                }
            } else {
                map.remove("sharpPower");
                map.remove("peakValue");
                map.remove("flatPower");
                map.remove("valleyValue");
            }

            updateValues(map);
        }

        /**
         * Used by FeeBreakdown, which first loads the raw energy map here and then overwrites
         * every value with computed fees; updateValues runs before the titles are assigned but
         * does not use them.
         */
        public EnergyBreakdown(Map map, String title, String unit, String largeUnit) {
            updateValues(map);
            this.title = title;
            this.unit = unit;
            this.largeUnit = largeUnit;
        }

        /**
         * From this value the chart switches to the divisor and the large unit; for power,
         * 2,500,000 kWh prints as 2500 MWh.
         */
        public int getThreshold() {
            return 1000000;
        }

        public int getDigits() {
            return digitCount;
        }

        public int getDivisor() {
            return 1000;
        }

        /**
         * Adds one slice per strictly positive period in fixed order, each with its label,
         * formatted value, share of partsSum and unit for the marker; zero or negative periods get
         * no slice. If none qualify, one slice holds the total at 100% and sets the flat flag; if
         * the total is also 0, a 100-weight placeholder labelled 0 and 0% keeps the ring drawn.
         */
        public ArrayList<PieEntry> buildEntries() {
            String text = "";
            ArrayList<PieEntry> entries = new ArrayList<>();
            if (sharpPower > 0) {
                if (sharpPower >= getThreshold()) {
                    text = String.format("%." + getDigits() + "f", sharpPower / getDivisor());
                    entries.add(new PieEntry(sharpPower, new PieChartMarkerView.PieItem("尖", text, sharpText, largeUnit)));
                } else {
                    text = String.format("%." + getDigits() + "f", sharpPower);
                    entries.add(new PieEntry(sharpPower, new PieChartMarkerView.PieItem("尖", text, sharpText, unit)));
                }
            }
            if (peakPower > 0) {
                if (peakPower >= getThreshold()) {
                    text = String.format("%." + getDigits() + "f", peakPower / getDivisor());
                    entries.add(new PieEntry(peakPower, new PieChartMarkerView.PieItem("峰", text, peakText, largeUnit)));
                } else {
                    text = String.format("%." + getDigits() + "f", peakPower);
                    entries.add(new PieEntry(peakPower, new PieChartMarkerView.PieItem("峰", text, peakText, unit)));
                }
            }
            if (flatPower > 0) {
                if (flatPower >= getThreshold()) {
                    text = String.format("%." + getDigits() + "f", flatPower / getDivisor());
                    entries.add(new PieEntry(flatPower, new PieChartMarkerView.PieItem("平", text, flatText, largeUnit)));
                } else {
                    text = String.format("%." + getDigits() + "f", flatPower);
                    entries.add(new PieEntry(flatPower, new PieChartMarkerView.PieItem("平", text, flatText, unit)));
                }
            }
            if (valleyPower > 0) {
                if (valleyPower >= getThreshold()) {
                    text = String.format("%." + getDigits() + "f", valleyPower / getDivisor());
                    entries.add(new PieEntry(valleyPower, new PieChartMarkerView.PieItem("谷", text, valleyText, largeUnit)));
                } else {
                    text = String.format("%." + getDigits() + "f", valleyPower);
                    entries.add(new PieEntry(valleyPower, new PieChartMarkerView.PieItem("谷", text, valleyText, unit)));
                }
            }
            if (entries.size() == 0) {
                if (total != 0) {
                    if (total >= getThreshold()) {
                        text = String.format("%." + getDigits() + "f", total / getDivisor());
                        entries.add(new PieEntry(total, new PieChartMarkerView.PieItem("总" + title, text, "100%", largeUnit)));
                    } else {
                        text = String.format("%." + getDigits() + "f", total);
                        entries.add(new PieEntry(total, new PieChartMarkerView.PieItem("总" + title, text, "100%", unit)));
                    }
                    legendVisible[2] = true;
                } else {
                    entries.add(new PieEntry(100f, new PieChartMarkerView.PieItem("总" + title, "0", "0%", unit)));
                }
            }
            return entries;
        }

        /**
         * Mirrors the tests in buildEntries so the lists align; the fallback slice is
         * flat-coloured when data exists and light grey when both partsSum and total are zero.
         */
        public ArrayList<Integer> buildColors() {
            ArrayList<Integer> colors = new ArrayList<>();
            if (sharpPower > 0) {
                colors.add(getResources().getColor(R.color.home_sharp));
            }

            if (peakPower > 0) {
                colors.add(getResources().getColor(R.color.home_peak));
            }

            if (flatPower > 0) {
                colors.add(getResources().getColor(R.color.home_flat));
            }

            if (valleyPower > 0) {
                colors.add(getResources().getColor(R.color.home_valley));
            }

            if (colors.size() == 0) {
                if (partsSum == 0 && total == 0) {
                    colors.add(Color.parseColor("#eeeeee"));
                } else {
                    colors.add(getResources().getColor(R.color.home_flat));
                }
            }
            return colors;
        }

        /**
         * Share of partsSum scaled to percent and given two decimals by StringUtils.formatDecimal;
         * 25 out of a partsSum of 200 is 12.5 before formatting.
         */
        private String formatPercent(float value) {
            return StringUtils.formatDecimal(value / partsSum * 100, 2) + "%";
        }

        /**
         * Power chart centre: -- for a zero total, otherwise the total scaled like the slices.
         */
        public String getCenterText() {
            if (total == 0) {
                return "--";
            }

            String text = "";
            if (total >= getThreshold()) {
                text = String.format("%." + getDigits() + "f", total / getDivisor());
            } else {
                text = String.format("%." + getDigits() + "f", total);
            }
            return text;
        }

        public float getTotal() {
            return total;
        }

        /**
         * Empty only when both the period sum and the total are exactly zero, so periods that
         * cancel to zero alongside a zero total also count as empty.
         */
        public boolean isEmpty() {
            return partsSum == 0 && total == 0;
        }

        /**
         * Returns the internal array, not a copy, so the caller sees flags set by buildEntries.
         */
        public boolean[] getLegendVisibility() {
            return legendVisible;
        }

        public String getUnitLabel() {
            return total >= getThreshold() ? largeUnit : unit;
        }

        /**
         * Like getCenterText, but the caller chooses how a zero total appears.
         */
        public String formatTotal(int centerMode) {
            if (total == 0) {
                return centerMode == 1 ? "0" : "--";
            }

            if (total >= getThreshold()) {
                return String.format("%." + getDigits() + "f", total / getDivisor());
            } else {
                return String.format("%." + getDigits() + "f", total);
            }
        }

        /**
         * A null map leaves every value unchanged; partsSum is computed before the percentages
         * because they divide by it.
         */
        public void updateValues(Map map) {
            if (map != null) {
                sharpPower = StringUtils.toFloat(map.get("sharpPower"));
                peakPower = StringUtils.toFloat(map.get("peakValue"));
                flatPower = StringUtils.toFloat(map.get("flatPower"));
                valleyPower = StringUtils.toFloat(map.get("valleyValue"));
                total = StringUtils.toFloat(map.get("sum"));

                partsSum = sharpPower + peakPower + flatPower + valleyPower;
                sharpText = formatPercent(sharpPower);
                peakText = formatPercent(peakPower);
                flatText = formatPercent(flatPower);
                valleyText = formatPercent(valleyPower);
            }
        }
    }

    /**
     * Replaces the energy values with money values before any entries are built. With policy 1
     * each period fee is |energy| × that period's tariff; otherwise only the sum is priced with
     * the single tariff and all periods are 0, so one total slice is drawn. A null price yields
     * all zeros.
     */
    class FeeBreakdown extends EnergyBreakdown {
        public FeeBreakdown(Map map, PowerPrice powerPrice, String title, String unit, String largeUnit) {
            super(map, title, unit, largeUnit);
            if (powerPrice == null) {
                Map feeMap = new HashMap();
                feeMap.put("sharpPower", 0);
                feeMap.put("peakValue", 0);
                feeMap.put("flatPower", 0);
                feeMap.put("valleyValue", 0);
                feeMap.put("sum", 0);
                updateValues(feeMap);
            } else {
                if ("1".equals(powerPrice.getTariffPolicy())) {
                    // Missing keys and unparsable tariffs both become 0, because map.get(...) + ""
                    // turns null into the text null, which parseFloatSafe rejects. Example: 200
                    // kWh at a tariff of 1.2 gives 240.
                    float sharpTotal = Math.abs(parseFloatSafe(map.get("sharpPower") + "")) * parseFloatSafe(powerPrice.getSharpTariff());
                    float peakTotal = Math.abs(parseFloatSafe(map.get("peakValue") + "")) * parseFloatSafe(powerPrice.getPeakTariff());
                    float flatTotal = Math.abs(parseFloatSafe(map.get("flatPower") + "")) * parseFloatSafe(powerPrice.getFlatTariff());
                    float valleyTotal = Math.abs(parseFloatSafe(map.get("valleyValue") + "")) * parseFloatSafe(powerPrice.getValleyTariff());
                    float total = sharpTotal + peakTotal + flatTotal + valleyTotal;

                    Map feeMap = new HashMap();
                    feeMap.put("sharpPower", sharpTotal);
                    feeMap.put("peakValue", peakTotal);
                    feeMap.put("flatPower", flatTotal);
                    feeMap.put("valleyValue", valleyTotal);
                    feeMap.put("sum", total);
                    updateValues(feeMap);

                    // Legend flags follow which periods the price defines, replacing the all-false
                    // flags left by the four-argument constructor.
                    if (StringUtils.isEmpty(powerPrice.getSharpPeriod())) {
                        feeMap.remove("sharpPower");
                        legendVisible[0] = false;
                    } else {
                        legendVisible[0] = true;
                    }
                    if (StringUtils.isEmpty(powerPrice.getPeakPeriod())) {
                        feeMap.remove("peakValue");
                        legendVisible[1] = false;
                    } else {
                        legendVisible[1] = true;
                    }
                    if (StringUtils.isEmpty(powerPrice.getFlatPeriod())) {
                        feeMap.remove("flatPower");
                        legendVisible[2] = false;
                    } else {
                        legendVisible[2] = true;
                    }
                    if (StringUtils.isEmpty(powerPrice.getValleyPeriod())) {
                        feeMap.remove("valleyValue");
                        legendVisible[3] = false;
                    } else {
                        legendVisible[3] = true;
                    }
                } else {
                    // Uniform pricing: a sum of 1500 at a tariff of 0.8 gives 1200, and the four
                    // periods stay zero.
                    float sum = Math.abs(parseFloatSafe(map.get("sum") + "")) * parseFloatSafe(powerPrice.getTariff());
                    Map feeMap = new HashMap();
                    feeMap.put("sharpPower", 0);
                    feeMap.put("peakValue", 0);
                    feeMap.put("flatPower", 0);
                    feeMap.put("valleyValue", 0);
                    feeMap.put("sum", sum);
                    updateValues(feeMap);
                }
            }
        }

        @Override
        public int getThreshold() {
            return 1000000;
        }

        /**
         * Two decimals only once the fee total reaches 1,000,000, where the divisor 10000 applies:
         * 2,345,678 prints as 234.57, while 8,765.4 below the threshold prints 8765.
         */
        @Override
        public int getDigits() {
            return this.getTotal() >= getThreshold() ? 2 : 0;
        }

        @Override
        public int getDivisor() {
            return 10000;
        }
    }

    /**
     * breakdownEmpty is the breakdown's isEmpty. When empty, the common legend is shown, and state 1 keeps the
     * period colours per policy while state 2 greys them. Otherwise, each per-period legend item
     * at an even child index follows legendVisible.
     */
    private void updateFeeLegend(boolean breakdownEmpty, boolean[] legendVisible, int state, String tariffPolicy) {
        if (breakdownEmpty) {
            // Any state other than 1 is passed on as 2.
            if (state == 1) {
                updateLegendState(1, tariffPolicy);
            } else {
                updateLegendState(2, tariffPolicy);
            }
            llLegendFeeCommon.setVisibility(View.VISIBLE);
            llLegendFee.setVisibility(View.GONE);
        } else {
            llLegendFeeCommon.setVisibility(View.GONE);
            llLegendFee.setVisibility(View.VISIBLE);
            for (int i = 0; i < legendVisible.length; i++) {
                llLegendFee.getChildAt(i * 2).setVisibility(legendVisible[i] ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Any parse failure, including a null argument or the text null, gives 0 instead of throwing.
     */
    private Float parseFloatSafe(String str) {
        float result = 0;
        try {
            result = Float.parseFloat(str);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }
}
