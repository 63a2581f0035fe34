/*
 * Shows energy consumption for the whole station, or for one device picked from a tree popup, over
 * a date range. The range lives only as "yyyy-MM-dd~yyyy-MM-dd" text in tvSelectDate, and
 * queryParams holds the "key" of what is being queried. loadData and the pickers write those two,
 * then loadSelectedRange parses them and calls presenter.loadEnergy. The result comes back through
 * showEnergyData, which fills the total, the four tariff-band rings (sharp, peak, flat, valley)
 * and, via buildChartData and drawChart, a line chart. A sum-only mode replaces the bands when no
 * usable tariff or band data exists.
 */
package com.raldarix.cloudenergy.ui.main.energy;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateRangePicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.widgets.RiseNumberTextView;
import com.raldarix.baselibrary.widgets.RoundProgressBarWidthNumber;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.event.RefreshEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.DataModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.ui.alarm.AlarmActivity;
import com.raldarix.cloudenergy.ui.main.TreeNodeViewHolder;
import com.raldarix.cloudenergy.ui.main.TreeSelectPopup;
import com.raldarix.cloudenergy.widgets.LineChartMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of EnergyContract and as the click listener for the date label, the reset
 * icon and the title bar buttons; onClick tells them apart by view id.
 */
public class EnergyFragment extends AppBaseFragment implements View.OnClickListener, EnergyContract.EnergyView {

    /**
     * Created with this fragment as its view when the fragment is constructed; setPresenter can
     * swap it later.
     */
    private EnergyContract.EnergyPresenter presenter = EnergyPresenterImpl.create(this);
    private TreeSelectPopup deviceDropDown;
    /**
     * Raw map whose "key" entry is the station id or the selected tree node's display id; a node's
     * extras map can replace it wholesale.
     */
    private Map queryParams;
    private DateRangePicker datePicker;

    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R.id.ic_reset)
    TextView icReset;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tvFlat)
    TextView tvFlat;
    @BindView(R.id.tvSharp)
    TextView tvSharp;
    @BindView(R.id.tvPeak)
    TextView tvPeak;
    @BindView(R.id.tvValley)
    TextView tvValley;
    /**
     * Animated counter for the range total; showEnergyData sets it to count up from 0.
     */
    @BindView(R.id.tvSum)
    RiseNumberTextView tvSum;
    @BindView(R.id.tvSumUnit)
    TextView tvSumUnit;

    /**
     * One ring per tariff band, each paired with the text view above showing that band's energy.
     */
    @BindView(R.id.peakProgress)
    RoundProgressBarWidthNumber peakProgress;
    @BindView(R.id.flatProgress)
    RoundProgressBarWidthNumber flatProgress;
    @BindView(R.id.sharpProgress)
    RoundProgressBarWidthNumber sharpProgress;
    @BindView(R.id.valleyProgress)
    RoundProgressBarWidthNumber valleyProgress;

    @BindView(R.id.tvDropDown)
    TextView tvDropDown;

    /**
     * Turns a percent-like value such as "35.7%" into 35 by dropping the last character, parsing
     * the rest as a float and truncating it; this value sets a ring's progress.
     */
    private int parseValueWithoutUnit(Object value) {
        int data = 0;
        String str = value + "";
        // A null value, or one whose text is empty, yields 0 without parsing.
        if(value != null && str.length() > 0) {
            try {
                // Any parse failure, for example a single character leaving an empty string, is
                // printed and the result stays 0.
                Float p = Float.parseFloat(str.substring(0, str.length() -1));
                data = p.intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Builds one filled, smoothed series on the left axis with a white line; lineColor is used
     * only for the fill and the circle hole.
     */
    private LineDataSet createDataSet(ArrayList<Entry> entries, String name, int lineColor) {
        LineDataSet set = new LineDataSet(entries, name);

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setCircleColor(Color.TRANSPARENT);
        set.setLineWidth(1f);
        set.setFillColor(lineColor);
        set.setDrawFilled(true);
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setColor(Color.parseColor("#FFFFFF"));
        // A single entry has no segment to draw a line through, so the point is shown as a circle
        // hole in the fill color; the circle itself is transparent. With more entries no hole is
        // drawn.
        if (entries != null && entries.size() == 1) {
            set.setDrawCircleHole(true);
            set.setCircleColorHole(lineColor);
            set.setCircleRadius(10f);
            set.setCircleHoleRadius(5f);
        } else {
            set.setDrawCircleHole(false);
        }

        return set;
    }

    public EnergyFragment() {
        super(R.layout.fragment_energy);
    }

    /**
     * Returns the first tariff, in list order, whose start date (yyyy-MM-dd) is earlier than now,
     * or null if none is. Which tariff wins therefore depends on how the list is ordered. A date
     * that fails to parse can throw; showEnergyData catches that.
     */
    private PowerPrice findCurrentPrice(List<PowerPrice> tariffList) {
        long now = currentTimeMillis();
        PowerPrice currentPrice = null;
        for(PowerPrice price: tariffList) {
            if(DateUtil.parseToMillis(price.getStartDate(), "yyyy-MM-dd") < now) {
                currentPrice = price;
                break;
            }
        }
        return currentPrice;
    }

    /**
     * Converts the per-day rows of the response into DataModel lists keyed by series name. In
     * sum-only mode the map holds just "sum"; otherwise it holds "sum", "sharp", "peak", "flat"
     * and "valley", and all five lists have one element per row, in row order.
     */
    private Map<String, ArrayList<DataModel>> buildChartData(boolean noPowerPrice, ArrayList<Map> source) {
        // A null source is treated as empty, giving empty lists rather than a null map.
        int size = source == null ? 0: source.size();
        ArrayList<DataModel> sharp = new ArrayList<>();
        ArrayList<DataModel> peak = new ArrayList<>();
        ArrayList<DataModel> flat = new ArrayList<>();
        ArrayList<DataModel> valley = new ArrayList<>();
        ArrayList<DataModel> sum = new ArrayList<>();
        String[] days = new String[size];
        Map<String, ArrayList<DataModel>> datas = new HashMap<>();

        // Each row carries a "day" string and a "sum" value; band rows add four band values, all
        // turned to text with StringUtils.toText.
        if(noPowerPrice) {
            for(int i = 0; i < size; i++) {
                Map o = source.get(i);
                String dateStr = (String)o.get("day");
                String t = StringUtils.toText(o.get("sum"));
                DataModel sum1 = new DataModel();
                sum1.setDate(dateStr);
                sum1.setValue(t);
                sum.add(sum1);
                days[i] = dateStr;
            }

            datas.put("sum", sum);
        } else {
            for(int i = 0; i < size; i++) {
                Map o = source.get(i);
                String dateStr = (String)o.get("day");
                days[i] = dateStr;
                String sharpValue = StringUtils.toText(o.get("sharpValue"));
                String peakValue = StringUtils.toText(o.get("peakValue"));
                String flatValue = StringUtils.toText(o.get("flatValue"));
                String valleyValue = StringUtils.toText(o.get("valleyValue"));
                String sumValue = StringUtils.toText(o.get("sum"));

                DataModel sharpEntry = new DataModel();
                sharpEntry.setDate(dateStr);
                sharpEntry.setValue(sharpValue);
                sharp.add(sharpEntry);

                DataModel peakEntry = new DataModel();
                peakEntry.setDate(dateStr);
                peakEntry.setValue(peakValue);
                peak.add(peakEntry);

                DataModel flatEntry = new DataModel();
                flatEntry.setDate(dateStr);
                flatEntry.setValue(flatValue);
                flat.add(flatEntry);

                DataModel valleyEntry = new DataModel();
                valleyEntry.setDate(dateStr);
                valleyEntry.setValue(valleyValue);
                valley.add(valleyEntry);

                DataModel sumEntry = new DataModel();
                sumEntry.setDate(dateStr);
                sumEntry.setValue(sumValue);
                sum.add(sumEntry);
            }

            // sum, sharp, peak, flat, valley
            datas.put("sum", sum);
            datas.put("sharp", sharp);
            datas.put("peak", peak);
            datas.put("flat", flat);
            datas.put("valley", valley);
        }


        return datas;
    }

    /**
     * Renders the series built by buildChartData. Which mode to draw is decided only by the
     * presence of the band keys, so both methods must agree on those names. Every entry carries a
     * list of marker items that LineChartMarkerView shows when a point is tapped.
     */
    private void drawChart(Map<String, ArrayList<DataModel>> datas) {
        ArrayList<DataModel> sharp = datas.get("sharp");
        ArrayList<DataModel> peak = datas.get("peak");
        ArrayList<DataModel> flat = datas.get("flat");
        ArrayList<DataModel> valley = datas.get("valley");
        final ArrayList<DataModel> sum = datas.get("sum");

        // X values are list indexes, so the label is looked up from the sum list's date and
        // reformatted to MM-dd. Indexes outside the list give an empty label.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String dateStr = "";
                int index = (int) value;
                if (sum.size() > index && index >= 0) {
                    sum.get(index).getDate();
                    dateStr = DateUtil.formatMillis(DateUtil.dateToMillis(sum.get(index).getDate()), "MM-dd");
                }
                return dateStr;
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        };

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // All four band lists being absent means sum-only mode: one series of daily totals.
        if(sharp == null && peak == null && flat == null && valley == null) {
            ArrayList<Entry> sumValues = new ArrayList<>();
            if (sum != null) {
                for (int i = 0; i < sum.size(); i++) {
                    // Values are cast to int, so fractional kWh are truncated both in the curve
                    // and in the marker text.
                    int sumValue = (int) StringUtils.toNumber(sum.get(i).getValue());

                    List<LineChartMarkerView.DataItem> sumMakerItems = new ArrayList<>();
                    sumMakerItems.add(new LineChartMarkerView.DataItem("总电量", sumValue + "", "kWh"));
                    String dateStr = sum.get(i).getDate();
                    sumMakerItems.add(new LineChartMarkerView.DataItem("日期", dateStr, ""));
                    sumValues.add(new Entry(i, sumValue, sumMakerItems));
                }
            }
            // Half-transparent fill so the grid stays visible under the single area.
            LineDataSet sumSet = createDataSet(sumValues, "", Color.parseColor("#7a7aec84"));
            sumSet.setFillAlpha(127);

            // An empty series is left out, so an empty response leaves dataSets empty and the
            // chart is cleared below.
            if (sumSet.getEntryCount() > 0) {
                dataSets.add(sumSet);
            }
        } else {
            // Band mode stacks the bands by plotting cumulative sums instead of raw values, so
            // each filled area shows its band as the gap to the line below it.
            ArrayList<Entry> sharpValues = new ArrayList<>();
            ArrayList<Entry> peakValues = new ArrayList<>();
            ArrayList<Entry> flatValues = new ArrayList<>();
            ArrayList<Entry> valleyValues = new ArrayList<>();

            if (sum != null) {
                for (int i = 0; i < sum.size(); i++) {
                    // Relies on every band list being at least as long as sum, which
                    // buildChartData guarantees by filling all five from the same rows.
                    int sharpValue = (int) StringUtils.toNumber(sharp.get(i).getValue());
                    int peakValue = (int) StringUtils.toNumber(peak.get(i).getValue());
                    int flatValue = (int) StringUtils.toNumber(flat.get(i).getValue());
                    int valleyValue = (int) StringUtils.toNumber(valley.get(i).getValue());
                    int sumValue = (int) StringUtils.toNumber(sum.get(i).getValue());

                    // The four entries at one index share this single list, and items are appended
                    // after some entries are built. Because it is the same object, every band's
                    // marker ends up showing the full list: total, the non-zero bands in sharp,
                    // peak, flat, valley order, and the date.
                    List<LineChartMarkerView.DataItem> chartMakerItems = new ArrayList<>();
                    chartMakerItems.add(new LineChartMarkerView.DataItem("总电量", sumValue + "", "kWh"));
                    if(sharpValue > 0) {
                        chartMakerItems.add(new LineChartMarkerView.DataItem("尖", sharpValue + "", "kWh"));
                    }
                    // Example: sharp 10, peak 20, flat 30, valley 40 gives y values of 100 here,
                    // then 90, 70 and 40 for the lower series.
                    sharpValues.add(new Entry(i, sharpValue + valleyValue + peakValue + flatValue, chartMakerItems));

                    if(peakValue > 0) {
                        chartMakerItems.add(new LineChartMarkerView.DataItem("峰", peakValue + "", "kWh"));
                    }
                    peakValues.add(new Entry(i, peakValue + valleyValue + flatValue, chartMakerItems));

                    flatValues.add(new Entry(i, valleyValue + flatValue, chartMakerItems));
                    if(flatValue > 0) {
                        chartMakerItems.add(new LineChartMarkerView.DataItem("平", flatValue + "", "kWh"));
                    }
                    valleyValues.add(new Entry(i, valleyValue, chartMakerItems));
                    if(valleyValue > 0) {
                        chartMakerItems.add(new LineChartMarkerView.DataItem("谷", valleyValue + "", "kWh"));
                    }
                    String dateStr = sharp.get(i).getDate();
                    chartMakerItems.add(new LineChartMarkerView.DataItem("日期", dateStr, ""));
                }
            }

            // Each band gets its own fill color; the sharp series, which reaches the total, is the
            // tallest.
            LineDataSet sharpSet = createDataSet(sharpValues, "", Color.parseColor("#7af27171"));
            LineDataSet peakSet = createDataSet(peakValues, "", Color.parseColor("#7afff498"));
            LineDataSet flatSet = createDataSet(flatValues, "", Color.parseColor("#7a7aec84"));
            LineDataSet valleySet = createDataSet(valleyValues, "", Color.parseColor("#8cdbf8"));

            // The valley fill is opaque, so the bottom band is drawn solid over whatever lies
            // beneath it.
            valleySet.setFillAlpha(255);

            // Series are added tallest first; the chart draws data sets in list order, so each
            // lower band's fill is painted over the taller ones.
            if (sharpSet.getEntryCount() > 0) {
                dataSets.add(sharpSet);
            }
            if (peakSet.getEntryCount() > 0) {
                dataSets.add(peakSet);
            }
            if (flatSet.getEntryCount() > 0) {
                dataSets.add(flatSet);
            }
            if (valleySet.getEntryCount() > 0) {
                dataSets.add(valleySet);
            }
        }

        LineData lineData = new LineData(dataSets);
        lineData.setValueTextColor(Color.WHITE);
        // A text size of 0 keeps per-point value labels off the chart; values are read through the
        // marker instead.
        lineData.setValueTextSize(0);

        // A fresh marker is attached on each draw; setChartView lets it keep itself inside the
        // chart bounds.
        LineChartMarkerView mv = new LineChartMarkerView(getActivity(), R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);
        // With no series, clear() makes the chart show its no-data text instead of an empty plot.
        if (dataSets.size() > 0) {
            lineChart.setData(lineData);
        } else {
            lineChart.clear();
        }

        // The X animation replays on every load, including pull-to-refresh and range changes.
        lineChart.animateX(1000);

        lineChart.invalidate();
    }


    public static EnergyFragment newInstance() {
        return new EnergyFragment();
    }

    /**
     * Opens the device tree popup under the drop-down label and reloads data when a node is
     * picked.
     */
    private void showDeviceDropDown() {
        // The popup is built once and reused; onPowerClientChangeEvent nulls it so the next open
        // rebuilds it.
        if(deviceDropDown == null) {
            deviceDropDown = new TreeSelectPopup(getContext());
            deviceDropDown.setSelectListener(new TreeSelectPopup.OnNodeSelectListener() {
                @Override
                public void onNodeSelected(com.unnamed.b.atv.b.a node, Object value) {
                    // Tree values are expected to be TreeNodeViewHolder.TreeNodeValue; the node's
                    // name becomes the page title.
                    TreeNodeViewHolder.TreeNodeValue nodeValue = (TreeNodeViewHolder.TreeNodeValue)value;
                    titleBar.setTitle(nodeValue.getName());
                    // A node with extras makes that map the new query parameters, with its display
                    // id written in as "key". Without extras only "key" in the current map
                    // changes, so other entries from an earlier node stay.
                    if(nodeValue.getExtras() != null) {
                        queryParams = nodeValue.getExtras();
                        queryParams.put("key", nodeValue.getNode().getDisplayId());
                    } else {
                        queryParams.put("key", nodeValue.getNode().getDisplayId());
                    }
                    // The newly selected key is queried over the range already shown in the date
                    // label.
                    loadSelectedRange();
                    AnalyticsUtils.onEvent(getContext(), "energy_changeDevice");
                }

                @Override
                public void onNodeExpandRequest(com.unnamed.b.atv.b.a node, Object value, OnSelectResultCallback callback) {
                    TreeNodeViewHolder.TreeNodeValue nodeValue = (TreeNodeViewHolder.TreeNodeValue)value;
                    // Every expand request is approved at once, with nothing fetched first.
                    callback.onResult(true);
                }
            });
        }
        deviceDropDown.show(tvDropDown);
    }

    /**
     * Starts the refresh spinner and requests data for the current key and date label. The label
     * must be exactly "yyyy-MM-dd~yyyy-MM-dd".
     */
    private void loadSelectedRange() {
        swipeRefreshLayout.setRefreshing(true);
        String selectedDate = tvSelectDate.getText().toString();
        // Characters 0 to 9 are the start date, index 10 is the "~" and 11 to 20 are the end date;
        // any other length or layout breaks these substrings.
        String dateBegin = selectedDate.substring(0, 10);
        String dateEnd = selectedDate.substring(11, 21);
        // Both ends go to the presenter in whole seconds, the millisecond values divided by 1000.
        presenter.loadEnergy((String)queryParams.get("key"), DateUtil.dateToMillis(dateBegin).longValue()/1000, DateUtil.dateToMillis(dateEnd).longValue()/1000);
    }

    private long currentTimeMillis() {
        return Calendar.getInstance().getTime().getTime();
    }

    @Override
    protected String getPageName() {
        return "energy";
    }

    /**
     * Replaces the presenter made at construction; loads after this use the new one.
     */
    @Override
    public void setPresenter(EnergyContract.EnergyPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Puts all four bands back to "--" with empty rings, so values from the previous query never
     * survive into a response lacking them. Exceptions are printed and swallowed.
     */
    private void resetProgressViews() {
        try {
            tvSharp.setText("--");
            tvPeak.setText("--");
            tvFlat.setText("--");
            tvValley.setText("--");
            sharpProgress.setCenterText("");
            sharpProgress.setProgress(0);
            peakProgress.setCenterText("");
            peakProgress.setProgress(0);
            flatProgress.setCenterText("");
            flatProgress.setProgress(0);
            valleyProgress.setCenterText("");
            valleyProgress.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the view from a response map with a "total" map and a "days" list. It first shows the
     * total, then decides whether band data can be used (noPowerPrice), fills the rings to match,
     * and finally draws the chart in the chosen mode.
     */
    @Override
    public void showEnergyData(Map data) {
        boolean noPowerPrice = false;
        Map total = (Map)data.get("total");
        final Double sumValue = (Double)total.get("sum");
        if(sumValue != null) {
            // Totals of one million kWh or more are shown in MWh, rounded: 2,345,600 kWh becomes
            // 2345.6 and then 2346 MWh. Smaller totals are truncated to whole kWh.
            if(sumValue.intValue() >= 1000000) {
                tvSum.setIntNum(0, (int)Math.round(sumValue/1000));
                tvSum.setDuration(1000);
                tvSum.start();
                tvSumUnit.setText("MWh");
            } else {
                tvSum.setIntNum(0, sumValue.intValue());
                tvSum.setDuration(1000);
                tvSum.start();
                tvSumUnit.setText("kWh");
            }
        } else {
            // A missing total shows "--" and keeps the kWh unit.
            tvSum.setText("--");
            tvSumUnit.setText("kWh");
        }

        ArrayList<Map> perDayValues = (ArrayList<Map>)data.get("days");
        // Reset comes before the band logic, which only overwrites rings it has data for.
        resetProgressViews();
        PowerPrice currentPrice = null;
        // When the whole station is queried, bands depend on the cached tariff list. Sum-only mode
        // is chosen if that list is missing or empty, no tariff has started yet, the policy is not
        // "1", or reading it throws.
        if(queryParams.get("key").equals(getStationModel().getStationId())) {
            List<PowerPrice> powerPriceList = (List<PowerPrice>)CacheUtils.readObject(getContext(), CacheKeys.getPowerPriceCacheKey());
            if(powerPriceList != null && powerPriceList.size() > 0) {
                try {
                    currentPrice = findCurrentPrice(powerPriceList);
                    if(currentPrice == null || !"1".equals(currentPrice.getTariffPolicy())) {
                        noPowerPrice = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noPowerPrice = true;
                }
            } else {
                noPowerPrice = true;
            }
        } else if(StringUtils.isBlank(total.get("sharpValue")) && StringUtils.isBlank(total.get("peakValue")) && StringUtils.isBlank(total.get("flatValue")) && StringUtils.isBlank(total.get("valleyValue"))) {
            // 参数设备或额度值无数据
            noPowerPrice = true;
        }

        // In sum-only mode the whole total is shown in the flat slot with a full ring. A total
        // that formats as "" or "0" leaves the "--" placeholders.
        if(noPowerPrice) {
            String sumStr  = StringUtils.formatNumber(total.get("sum"), 0);
            if(sumStr.length() > 0 && !sumStr.equals("0")) {
                tvFlat.setText(sumStr);
                flatProgress.setCenterText("100%");
                flatProgress.setProgress(100);
            }
        } else {
            // Counts down once per band actually shown, to detect that no band could be used.
            int changeCount = 4;
            // A current tariff with an empty or "0" sharp price forces the placeholder even if the
            // response has a sharp value. For devices currentPrice stays null, so only the
            // response value decides; the other three bands follow the same rule.
            if(currentPrice != null && (TextUtils.isEmpty(currentPrice.getSharpTariff()) || currentPrice.getSharpTariff().equals("0"))) {
                tvSharp.setText("--");
                sharpProgress.setCenterText("");
                sharpProgress.setProgress(0);
            } else if(!StringUtils.isBlank(total.get("sharpValue"))) {
                tvSharp.setText(StringUtils.formatNumberOrDefault(total.get("sharpValue"), 0, "0"));
                sharpProgress.setCenterText(StringUtils.toText(total.get("sharpPercent")));
                sharpProgress.setProgress(parseValueWithoutUnit(total.get("sharpPercent")));
                changeCount--;
            }
            if(currentPrice != null && (TextUtils.isEmpty(currentPrice.getPeakTariff()) || currentPrice.getPeakTariff().equals("0"))) {
                tvPeak.setText("--");
                peakProgress.setCenterText("");
                peakProgress.setProgress(0);
            } else if(!StringUtils.isBlank(total.get("peakValue"))) {
                peakProgress.setProgress(parseValueWithoutUnit(total.get("peakPercent")));
                peakProgress.setCenterText(StringUtils.toText(total.get("peakPercent")));
                tvPeak.setText(StringUtils.formatNumberOrDefault(total.get("peakValue"), 0, "0"));
                changeCount--;
            }
            if(currentPrice != null && (TextUtils.isEmpty(currentPrice.getFlatTariff()) || currentPrice.getFlatTariff().equals("0"))) {
                tvFlat.setText("--");
                flatProgress.setCenterText("");
                flatProgress.setProgress(0);
            } else if(!StringUtils.isBlank(total.get("flatValue"))) {
                tvFlat.setText(StringUtils.formatNumberOrDefault(total.get("flatValue"), 0, "0"));
                flatProgress.setCenterText(StringUtils.toText(total.get("flatPercent")));
                flatProgress.setProgress(parseValueWithoutUnit(total.get("flatPercent")));
                changeCount--;
            }
            if(currentPrice != null && (TextUtils.isEmpty(currentPrice.getValleyTariff()) || currentPrice.getValleyTariff().equals("0"))) {
                tvValley.setText("--");
                valleyProgress.setCenterText("");
                valleyProgress.setProgress(0);
            } else if(!StringUtils.isBlank(total.get("valleyValue"))) {
                tvValley.setText(StringUtils.formatNumberOrDefault(total.get("valleyValue"), 0, "0"));
                valleyProgress.setProgress(parseValueWithoutUnit(total.get("valleyPercent")));
                valleyProgress.setCenterText(StringUtils.toText(total.get("valleyPercent")));
                changeCount--;
            }
            // Falling back here switches only the chart to sum-only; the rings keep the
            // placeholders from resetProgressViews.
            if(changeCount == 4) { // 没有一项有价格
                noPowerPrice = true;
            }
        }

        // The final noPowerPrice decides both the map's keys and, in drawChart, the chart mode.
        Map<String, ArrayList<DataModel>> chartData = buildChartData(noPowerPrice, perDayValues);
        drawChart(chartData);
    }

    /**
     * Reloads the same key and date range that are already shown.
     */
    @Override
    protected void refreshData() {
        loadSelectedRange();
    }

    /**
     * Resets the query to the whole station and the range to the first of the current month
     * through today, then loads. The key must be set before loadSelectedRange reads it.
     */
    @Override
    protected void loadData() {
        queryParams = new HashMap();
        queryParams.put("key", getStationModel().getStationId());
        Calendar calendar = Calendar.getInstance();
        String todayDate = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // Formatting with a literal "01" day gives the first day of the current month.
        String monthFirstDay = DateUtil.formatDate(calendar.getTime(), "yyyy-MM-01");
        tvSelectDate.setText(monthFirstDay + "~" + todayDate);
        loadSelectedRange();
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Tapping the title area opens the device tree.
     */
    @OnClick(R.id.ll_title)
    void openSelectDevice(View v) {
        showDeviceDropDown();
    }

    /**
     * Called from onCreateView once views exist; the chart is set up before loadData so the first
     * result draws into a configured chart.
     */
    protected void initViews() {
        tvSelectDate.setOnClickListener(this);
        icReset.setOnClickListener(this);
        setupChart();
        loadData();
    }

    /**
     * Handles the title bar buttons, the date label and the reset icon.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.ll_left) {
            // With an enabled session the left button broadcasts a RefreshEvent; otherwise it
            // closes the hosting activity. onStart picks the matching icon for the same check.
            if(SessionStore.getInstance(getContext()).isEnabled()) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                getActivity().finish();
            }
        } else if(id == R.id.ll_right) {
            startActivity(AlarmActivity.class);
            titleBar.hideAlarmTip();
        } else if(id == R.id.tvSelectDate) {
            showDatePicker();
        } else if(id == R.id.ic_reset) {
            // Zooming by a factor of 0 is clamped by the chart to its minimum scale, which shows
            // the full range again; the reset icon is then hidden.
            lineChart.zoom(0, 0, 0, 0);
            icReset.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the base class create the view, then binds listeners and starts loading.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        // From Lollipop on, the title bar is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout titlebar = (RelativeLayout) view.findViewById(R.id.rl_titlebar);
            if (titlebar != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titlebar.getLayoutParams();
                params.setMargins(0, getStatusBarHeight(), 0, 0);
                titlebar.setLayoutParams(params);
            }
        }
        return view;
    }

    /**
     * After a login change, the title goes back to the whole station, data reloads for the new
     * station id, and the tree popup is dropped so it is rebuilt on next open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPowerClientChangeEvent(LoginEvent event) {
        titleBar.setTitle("全部");
        loadData();
        deviceDropDown = null;
    }

    /**
     * Rebuilds the title bar each time the fragment starts: alarm button on the right, and on the
     * left a user icon or a back icon, matching what onClick does for an enabled session.
     */
    @Override
    public void onStart() {
        super.onStart();
        initTitle("全部");
        tvDropDown.setVisibility(View.VISIBLE);
        titleBar.setRightButton(R.string.ic_alarm, this);
        if(SessionStore.getInstance(getContext()).isEnabled()) {
            titleBar.setLeftButton(R.string.ic_user, this);
        } else {
            titleBar.setLeftButton(R.string.ic_back, this);
        }
    }

    /**
     * Opens a new range picker, preset from the date label, limited to dates from a fixed start
     * through today.
     */
    private void showDatePicker() {
        datePicker = new DateRangePicker(getActivity(), DateRangePicker.YEAR_MONTH_DAY);
        datePicker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
        datePicker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));
        //设置年月范围
        datePicker.setRangeStart(2016, 9, 1);//年，月，日
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and the picker's are one-based, hence the +1 here and
        // below.
        datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));//年，月，日
        String currentDateRange = (String)tvSelectDate.getText();
        // Preselection parses the label's two halves, so it relies on the same "start~end" layout
        // that loadSelectedRange uses.
        String[] ranges = currentDateRange.split("~");
        calendar.setTime(DateUtil.parseDate(ranges[0]));
        datePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        calendar.setTime(DateUtil.parseDate(ranges[1]));
        datePicker.setSelectedEndItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        calendar.setTime(DateUtil.parseDate(ranges[0]));
        datePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        datePicker.setOnDatePickListener(new DateRangePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String startYear, String startMonth, String startDay, String endYear, String endMonth, String endDay) {
                // The picked range is written back into the label, and loadSelectedRange re-reads it from
                // there. It must keep the "start~end" layout.
                String selectedDate = String.format("%s-%s-%s~%s-%s-%s", startYear, startMonth, startDay, endYear, endMonth, endDay);
                tvSelectDate.setText(selectedDate);
                loadSelectedRange();
                // Logs the range change under its own analytics event name, next to
                // energy_changeDevice for device picks.
                AnalyticsUtils.onEvent(getContext(), "energy_changeDate");
            }
        });
        datePicker.show();
    }

    /**
     * Sets up the chart once: horizontal zoom and drag only, tap to show the marker, no legend, a
     * left axis from zero, no right axis, and a gesture hook that toggles the reset icon.
     */
    private void setupChart() {
        lineChart.getDescription().setEnabled(false);

        lineChart.setTouchEnabled(true);

        // Drags stop as soon as the finger lifts, without fling momentum.
        lineChart.setDragDecelerationEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        // Vertical scaling is off, so zoom only stretches the day axis.
        lineChart.setScaleYEnabled(false);
        // Starts at the minimum scale, the same call the reset icon uses.
        lineChart.zoom(0, 0, 0, 0);

        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        lineChart.setHighlightPerDragEnabled(false);
        // Markers appear on tap but not while dragging, so panning a zoomed chart does not pop
        // them up.
        lineChart.setHighlightPerTapEnabled(true);
        lineChart.setExtraTopOffset(15f);
        lineChart.setExtraBottomOffset(15f);
        lineChart.setNoDataText("暂无数据");
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.TRANSPARENT);

        Legend l = lineChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        // A granularity of 1 keeps one label per day index, matching the index-based formatter in
        // drawChart.
        xAxis.setGranularity(1f);
        xAxis.disableGridDashedLine();
        xAxis.setGridLineWidth(0f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#A0A0A0"));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#A0A0A0"));
        // Fixing the minimum at 0 keeps the stacked areas anchored to the baseline.
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Only scaling is acted on; the other gesture callbacks are left empty.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // The icon appears when a scale step zooms in (factor above 1) and is hidden on a
                // step that zooms out.
                if(scaleX > 1) {
                    icReset.setVisibility(View.VISIBLE);
                } else {
                    icReset.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }
}
