/*
 * Shows a station's power-factor assessment, metering and billing policy and electricity tariff,
 * and lets them be edited when the fragment is not read-only. On view creation the read-only flag
 * is read from the arguments, then loadData sends two independent requests. Each request picks a
 * current measurement point or power price from the returned list and renders it into the bound
 * views. In editable mode, the factor popup and two editor activities (request codes 2 and 3) pass
 * edited copies to the submit methods. A submit updates the existing record when its start date is
 * the first of next month; otherwise it creates a new record with that start date, and a
 * successful create reloads both lists.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.widgets.FontTextView;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.DemandApply;
import com.raldarix.cloudenergy.model.MeasurementPoint;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.widgets.BottomListPopup;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;
import java.util.List;

public class PowerPriceSettingFragment extends AppBaseFragment {
    /**
     * Defaults to true, so newDefaultInstance and any instance built without the argument open
     * read-only; initReadOnlyState overwrites it from the "isReadOnly" argument.
     */
    private boolean readOnly = true;

    /**
     * Labels and values are index-aligned for BottomListPopup: value "0" goes with the first,
     * non-numeric label, and "1" to "3" go with the three factor thresholds in order.
     */
    private String[] factorLabels = {"不考核", "0.80", "0.85", "0.90"};
    private String[] factorValues = {"0", "1", "2", "3"};

    /**
     * Built lazily on the first showFactorPicker call and reused afterwards, so its preselected
     * value and listener are fixed from that first call.
     */
    private BottomListPopup factorDialog;

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvTipArrow)
    TextView tvTipArrow;

    @BindView(R.id.llTipContainer)
    LinearLayout llTipContainer;

    @BindView(R.id.llNextMonthContainer)
    LinearLayout llNextMonthContainer;

    @BindView(R.id.tvFactorArrow)
    FontTextView tvFactorArrow;

    @BindView(R.id.tvPowerBaseFeeArrow)
    FontTextView tvPowerBaseFeeArrow;

    @BindView(R.id.tvPowerElectricityPriceArrow)
    FontTextView tvPowerElectricityPriceArrow;

    @BindView(R.id.tvFactor)
    TextView tvFactor;

    @BindView(R.id.tvMeasurePolicy)
    TextView tvMeasurePolicy;

    @BindView(R.id.tvFeePolicy)
    TextView tvFeePolicy;

    @BindView(R.id.llComplexContainer)
    LinearLayout llComplexContainer;

    @BindView(R.id.tvApplyDemand)
    TextView tvApplyDemand;

    @BindView(R.id.llCapacityContainer)
    LinearLayout llCapacityContainer;
    @BindView(R.id.llDemandContainer)
    LinearLayout llDemandContainer;
    @BindView(R.id.tvDemandPrice)
    TextView tvDemandPrice;

    @BindView(R.id.tvPricePolicy)
    TextView tvPricePolicy;

    @BindView(R.id.llComplexFeeContainer)
    LinearLayout llComplexFeeContainer;
    @BindView(R.id.tvSharpPeriod1)
    TextView tvSharpPeriod1;
    @BindView(R.id.tvSharpPeriod2)
    TextView tvSharpPeriod2;
    @BindView(R.id.tvSharpPrice)
    TextView tvSharpPrice;

    @BindView(R.id.tvPeakPeriod1)
    TextView tvPeakPeriod1;
    @BindView(R.id.tvPeakPeriod2)
    TextView tvPeakPeriod2;
    @BindView(R.id.tvPeakPrice)
    TextView tvPeakPrice;

    @BindView(R.id.tvFlatPeriod1)
    TextView tvFlatPeriod1;
    @BindView(R.id.tvFlatPeriod2)
    TextView tvFlatPeriod2;
    @BindView(R.id.tvFlatPrice)
    TextView tvFlatPrice;

    @BindView(R.id.tvValleyPeriod1)
    TextView tvValleyPeriod1;
    @BindView(R.id.tvValleyPeriod2)
    TextView tvValleyPeriod2;
    @BindView(R.id.tvValleyPrice)
    TextView tvValleyPrice;

    @BindView(R.id.llCommonFeeContainer)
    LinearLayout llCommonFeeContainer;
    @BindView(R.id.tvCommonPrice)
    TextView tvCommonPrice;

    @BindView(R.id.llSharpPeriodContainer)
    LinearLayout llSharpPeriodContainer ;
    @BindView(R.id.llPeakPeriodContainer)
    LinearLayout llPeakPeriodContainer ;
    @BindView(R.id.llFlatPeriodContainer)
    LinearLayout llFlatPeriodContainer ;
    @BindView(R.id.llValleyPeriodContainer)
    LinearLayout llValleyPeriodContainer ;

    @BindView(R.id.tvCapacityPrice)
    TextView tvCapacityPrice ;


    /**
     * The records the screen currently shows and edits. The load callbacks or a successful update
     * set them, and they are handed to the factor popup and the editor activities as the starting
     * point. They stay null when no list entry qualifies.
     */
    private MeasurementPoint currentMeasurePoint;
    private PowerPrice currentPowerPrice;
    private DemandApply currentDemandApply;

    private List<MeasurementPoint> measurementPoints;
    private List<PowerPrice> powerPrices;

    public static PowerPriceSettingFragment newDefaultInstance() {
        return new PowerPriceSettingFragment();
    }

    /**
     * Stores the flag under the "isReadOnly" key, which initReadOnlyState reads back in
     * onCreateView.
     */
    public static PowerPriceSettingFragment newInstance(boolean readOnly) {
        PowerPriceSettingFragment fragment = new PowerPriceSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isReadOnly", readOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PowerPriceSettingFragment() {
        super(R.layout.fragment_power_price_setting);
    }


    private boolean tipExpanded =false;
    /**
     * Each tap flips the state, switching the tip between one line with a down arrow and up to
     * five lines with an up arrow.
     */
    @OnClick(R.id.tvTipArrow)
    public void onTipArrow(View view) {
        tipExpanded = !tipExpanded ;
        if (tipExpanded) {
            tvTip.setMaxLines(5);
            tvTipArrow.setText(R.string.ic_arrow_up);
        } else {
            tvTip.setMaxLines(1);
            tvTipArrow.setText(R.string.ic_arrow_down);
        }
    }

    @Override
    protected void refreshData() {

    }

    /**
     * Editable mode hides the tip and next-month rows. Read-only mode blanks the three arrow views
     * instead, and their click handlers also do nothing while readOnly is true.
     */
    private void initReadOnlyState() {
        Bundle args = getArguments();
        if (args != null) {
            readOnly = args.getBoolean("isReadOnly", true);
        }

        if (!readOnly) {
            llTipContainer.setVisibility(View.GONE);
            llNextMonthContainer.setVisibility(View.GONE);
        } else {
            tvFactorArrow.setText("");
            tvPowerBaseFeeArrow.setText("");
            tvPowerElectricityPriceArrow.setText("");
        }
    }

    /**
     * Current wall-clock time in epoch milliseconds, the scale both load methods compare start
     * times against.
     */
    private long getNowMillis(){
        return  Calendar.getInstance().getTime().getTime();
    }

    /**
     * Fetches the station's measurement policies, keeps the list, and chooses currentMeasurePoint
     * by mode before rendering it; a failed request only shows a toast.
     */
    private void loadMeasurePoints() {
        EnergyApi.getInstance().findMeasurementPolicyList(getStationModel().getStationId()).subscribe(new BaseObserver<List<MeasurementPoint>>() {
            @Override
            public void onNext(List<MeasurementPoint> measurementPoints) {
                PowerPriceSettingFragment.this.measurementPoints = measurementPoints ;
                if (measurementPoints != null && measurementPoints.size() > 0) {
                    long now  = getNowMillis() ;
                    if(readOnly) {
                        // first policy that is already in effect
                        for (MeasurementPoint item : measurementPoints) {
                            // effectiveTime is scaled by 1000 before it is compared with now in
                            // milliseconds, so 1000 becomes 1,000,000 ms. Because the loop breaks
                            // on the first match, list order decides which of several qualifying
                            // entries is shown.
                            if (item.getEffectiveTime() * 1000L < now) {
                                currentMeasurePoint = item;
                                break;
                            }
                        }
                    }else{
                        // Editable mode takes the first entry without checking its time.
                        for (MeasurementPoint item : measurementPoints) {
                            currentMeasurePoint = item;
                            break;
                        }
                    }
                }
                // Runs even for a null or empty list. When nothing matched, currentMeasurePoint
                // keeps any earlier value or stays null, and showMeasurePointDetail leaves the
                // views unchanged for null.
                showMeasurePoint(currentMeasurePoint);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(getContext(), "计量策略查询失败");
            }
        });
    }

    private void showMeasurePoint(MeasurementPoint data1) {
        showMeasurePointDetail(data1, null);
    }


    /**
     * Fetches the station's price list, caches it, chooses currentPowerPrice with the same mode
     * rules as loadMeasurePoints, and renders it.
     */
    private void loadPowerPrices() {
        EnergyApi.getInstance().findPowerPriceList(getStationModel().getStationId()).subscribe(new BaseObserver<List<PowerPrice>>() {
            @Override
            public void onNext(List<PowerPrice> powerPrices) {
                super.onNext(powerPrices);

                try {
                    // The raw list is cached before any filtering, even when it is null or empty.
                    CacheUtils.put(getContext(), CacheKeys.getPowerPriceCacheKey(), powerPrices);
                    PowerPriceSettingFragment.this.powerPrices = powerPrices ;
                    if (powerPrices != null && powerPrices.size() > 0) {
                        long now = getNowMillis();
                        if(readOnly) {
                            // first price that is already in effect
                            for (PowerPrice item : powerPrices) {
                                // Start dates are parsed with the pattern yyyy-MM-dd and compared
                                // with the current time; the first entry that has already started
                                // wins.
                                if (DateUtil.toMillis(item.getStartDate(), "yyyy-MM-dd") < now) {
                                    currentPowerPrice = item;
                                    break;
                                }
                            }
                        }else{
                            for (PowerPrice item : powerPrices) {
                                currentPowerPrice = item;
                                break;
                            }
                        }
                    }

                    showPowerPrice(currentPowerPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(getContext(), "电价信息获取失败");
            }
        });
    }

    /**
     * Tariff policy "0" shows the single price row and "1" shows the four period rows. A null
     * price or any other policy value leaves every view as it was.
     */
    private void showPowerPrice(PowerPrice powerPrice) {
        if (powerPrice != null) {
            if ("0".equals(powerPrice.getTariffPolicy())) {
                tvPricePolicy.setText("单费率");
                llComplexFeeContainer.setVisibility(View.GONE);
                llCommonFeeContainer.setVisibility(View.VISIBLE);
                tvCommonPrice.setText(powerPrice.getTariff() + "元/kWh");
            } else if ("1".equals(powerPrice.getTariffPolicy())) {
                tvPricePolicy.setText("复费率");
                llComplexFeeContainer.setVisibility(View.VISIBLE);
                llCommonFeeContainer.setVisibility(View.GONE);

                showPeriodRange(powerPrice.getSharpTariff(),powerPrice.getSharpPeriod(), tvSharpPeriod1, tvSharpPeriod2, tvSharpPrice,llSharpPeriodContainer);
                showPeriodRange(powerPrice.getPeakTariff(),powerPrice.getPeakPeriod(), tvPeakPeriod1, tvPeakPeriod2, tvPeakPrice,llPeakPeriodContainer);
                showPeriodRange(powerPrice.getFlatTariff(),powerPrice.getFlatPeriod(), tvFlatPeriod1, tvFlatPeriod2, tvFlatPrice,llFlatPeriodContainer);
                showPeriodRange(powerPrice.getValleyTariff(),powerPrice.getValleyPeriod(), tvValleyPeriod1, tvValleyPeriod2, tvValleyPrice,llValleyPeriodContainer);

            }
        }
    }

    /**
     * period is a comma-separated list spread over two text lines. A null or empty period hides
     * the whole row, and the price is written only when the row is shown.
     */
    private void showPeriodRange(String tariff,String period, TextView tvPeriod1, TextView tvPeriod2, TextView tvPrice ,LinearLayout periodContainer) {
        if (period != null && period.length() > 0) {
            String[] peroidArr = period.split(",");
            // Reset to visible first, because an earlier call for the same row may have hidden it.
            tvPeriod2.setVisibility(View.VISIBLE);
            // Up to two entries stay on one line. Three to six are split so the first line gets
            // the larger half: 3 gives 2+1, 4 gives 2+2, 5 gives 3+2 and 6 gives 3+3. For example,
            // "a,b,c,d,e" becomes "a,b,c" and "d,e". With seven or more, both period texts keep
            // their previous contents.
            if (peroidArr.length <= 2) {
                tvPeriod1.setText(period);
                tvPeriod2.setVisibility(View.GONE);
            } else if (peroidArr.length == 3) {
                tvPeriod1.setText(peroidArr[0] + "," + peroidArr[1]);
                tvPeriod2.setText(peroidArr[2]);
            } else if (peroidArr.length == 4) {
                tvPeriod1.setText(peroidArr[0] + "," + peroidArr[1]);
                tvPeriod2.setText(peroidArr[2] + "," + peroidArr[3]);
            } else if (peroidArr.length == 5) {
                tvPeriod1.setText(peroidArr[0] + "," + peroidArr[1] + "," + peroidArr[2]);
                tvPeriod2.setText(peroidArr[3] + "," + peroidArr[4]);
            } else if (peroidArr.length == 6) {
                tvPeriod1.setText(peroidArr[0] + "," + peroidArr[1] + "," + peroidArr[2]);
                tvPeriod2.setText(peroidArr[3] + "," + peroidArr[4] + "," + peroidArr[5]);
            }

            tvPrice.setText(tariff + "元/kWh");
            periodContainer.setVisibility(View.VISIBLE);
        } else {
            periodContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Category "1" hides the two-part section. Category "2" shows it and picks the capacity row
     * for apply type "1" or the demand row for "2". Other values change only the factor text, and
     * a null point changes nothing.
     */
    private void showMeasurePointDetail(MeasurementPoint data, DemandApply demandApply) {
        if (data != null) {
            tvFactor.setText(DataRepository.getInstance().getAssessmentText(data.getPowerFactorAssess()));

            if ("1".equals(data.getCategory())) {
                tvMeasurePolicy.setText("单一制");
                llComplexContainer.setVisibility(View.GONE);
            } else if ("2".equals(data.getCategory())) {

                llComplexContainer.setVisibility(View.VISIBLE);

                tvMeasurePolicy.setText("两部制");

                if ("1".equals(data.getApplyType())) {
                    llDemandContainer.setVisibility(View.GONE);
                    llCapacityContainer.setVisibility(View.VISIBLE);

                    tvFeePolicy.setText("按容量");

                    tvCapacityPrice.setText(data.getCapacityPrice() + "元/kVA/月");

                } else if ("2".equals(data.getApplyType())) {

                    llCapacityContainer.setVisibility(View.GONE);
                    llDemandContainer.setVisibility(View.VISIBLE);

                    tvFeePolicy.setText("按需量");

                    tvDemandPrice.setText(data.getDemandPrice() + "元/kW/月");
                }
            }
        }
    }


    /**
     * Only year and month come from the calendar; the day is the literal 01. Calendar.add rolls a
     * December call into January of the next year, and it clamps a day such as the 31st into a
     * shorter month, so the result is still the first of the following month.
     */
    private String getNextMonthStart(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return  DateUtil.format(calendar.getTime(), "yyyy-MM-01");
    }

    /**
     * Returns false when getNowUser().isExper() is true; onNextMonthClick then refuses to
     * continue.
     */
    private boolean canModify(){
        return !getNowUser().isExper();
    }

    /**
     * The arrow and the factor text both open the same picker, and both are ignored while
     * read-only.
     */
    @OnClick(R.id.tvFactorArrow)
    public void onFactorArrowClick(View view) {
        if (!readOnly) {
            showFactorPicker();
        }
    }

    @OnClick(R.id.tvFactor)
    public void onFactorClick(View view) {
        if (!readOnly) {
            showFactorPicker();
        }
    }

    private void showFactorPicker() {
        if (factorDialog == null) {
            factorDialog = new BottomListPopup(getActivity(), "功率因数考核", AutoUtils.getPercentWidthSize(720), AutoUtils.getPercentHeightSize(375));
            factorDialog.setItems(factorLabels, factorValues);

            // The preselection is taken only when the popup is first built, from the point current
            // at that moment.
            if (currentMeasurePoint != null) {
                factorDialog.setSelectedValue(currentMeasurePoint.getPowerFactorAssess());
            }
            factorDialog.setItemSelectedListener(new BottomListPopup.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String label, String value) {
                    tvFactor.setText(label);
                    try {
                        MeasurementPoint measurementPoint  ;
                        if (currentMeasurePoint != null) {
                            // Edits a clone so the displayed current record stays unchanged until
                            // the server accepts the change.
                            measurementPoint= (MeasurementPoint) currentMeasurePoint.clone();
                        } else {
                            measurementPoint = new MeasurementPoint();
                        }
                        // Sets the picked value and stamps the station id before the copy goes
                        // through the create-or-update decision in submitMeasurePoint.
                        measurementPoint.setPowerFactorThreshold(value);
                        measurementPoint.setPowerClientId(getStationModel().getStationId());
                        submitMeasurePoint(measurementPoint);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        factorDialog.showAtBottom(tvFactor);
    }

    /**
     * 计费策略
     */
    @OnClick(R.id.tvPowerBaseFeeArrow)
    public void onPowerBaseFeeArrowClick(View view) {
        if (!readOnly) {
            // Request code 2 is matched in onActivityResult, which submits the returned
            // measurement point and demand apply.
            PowerBaseFeeActivity.launch(this, 2, currentMeasurePoint, currentDemandApply);
        }
    }

    /**
     * 电价信息
     */
    @OnClick(R.id.tvPowerElectricityPriceArrow)
    public void onPowerElectricityPriceArrowClick(View view) {
        if (!readOnly) {
            // Request code 3 is matched in onActivityResult, which renders and submits the
            // returned price.
            PowerElectricityPriceActivity.start(this, 3, currentPowerPrice);
        }
    }

    @OnClick(R.id.tvNextMonthArrow)
    public void onNextMonthClick(View view) {
        // Users for whom canModify is false get a toast and no navigation.
        if(!canModify()){
            ToastUtil.show(getContext(), "体验账号不允许修改");
            return ;
        }
        startActivity(PowerPriceSettingActivity.class);
    }

    /**
     * Submits a clone. When there is no current point, or the submitted start date is not the
     * first of next month, a new record is created through saveMeasurePoint, which sets that date.
     * Otherwise the existing next-month record is updated.
     */
    private void submitMeasurePoint(MeasurementPoint measurementPoint) {
        try {
            MeasurementPoint measurementPoint2 = (MeasurementPoint) measurementPoint.clone();
            if (currentMeasurePoint == null || !measurementPoint2.getStartDate().equals(getNextMonthStart())) {
                saveMeasurePoint(measurementPoint2);
            } else {
                EnergyApi.getInstance().updateMeasurementPoint(measurementPoint2).subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // A null response code counts as success here and in every other save
                        // callback in this fragment.
                        if (response.getCode() == null) {
                            ToastUtil.show(getContext(), "保存成功");
                            // Stores the uncloned argument, then reloads both lists so the screen
                            // reflects the server.
                            currentMeasurePoint = measurementPoint;
                            loadData();
                        } else {
                            ToastUtil.show(getContext(), "保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show(getContext(), "保存失败");
                    }
                });
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces the start date to the first of next month before creating the price under the station
     * id, and reloads both lists on success.
     */
    private void savePowerPrice(PowerPrice powerPrices) {
        powerPrices.setStartDate(getNextMonthStart());
        EnergyApi.getInstance().createPowerPrice(getStationModel().getStationId(), powerPrices).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> response) {
                if (response.getCode() == null) {
                    super.onNext(response);
                    ToastUtil.show(getContext(), "保存成功");
                    loadData();
                } else {
                    ToastUtil.show(getContext(), "保存失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(getContext(), "保存失败");
            }
        });
    }

    /**
     * Uses the same create-or-update rule as submitMeasurePoint. A successful update only replaces
     * currentPowerPrice with the uncloned argument and does not reload.
     */
    private void submitPowerPrice(PowerPrice powerPrice) {
        try {
            PowerPrice powerPrice2 = (PowerPrice) powerPrice.clone();
            if (currentPowerPrice == null || !powerPrice2.getStartDate().equals(getNextMonthStart())) {
                savePowerPrice(powerPrice2);
            } else {
                EnergyApi.getInstance().updatePowerPrice(powerPrice2).subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == null) {
                            super.onNext(response);
                            ToastUtil.show(getContext(), "保存成功");
                            currentPowerPrice = powerPrice;
                        } else {
                            ToastUtil.show(getContext(), "保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show(getContext(), "保存失败");
                    }
                });
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces the start date to the first of next month, creates the policy, and reloads both lists
     * on success.
     */
    private void saveMeasurePoint(MeasurementPoint measurementPoint) {
        measurementPoint.setStartDate(getNextMonthStart());
        EnergyApi.getInstance().createMeasurementPolicy(measurementPoint).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> response) {
                if (response.getCode() == null) {
                    ToastUtil.show(getContext(), "保存成功");
                    loadData();
                } else {
                    ToastUtil.show(getContext(), "保存失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(getContext(), "保存失败");
            }
        });

    }



    /**
     * The two requests are independent and may finish in either order. Each one renders only its
     * own section, and a failure in one does not stop the other.
     */
    @Override
    protected void loadData() {
        loadMeasurePoints();
        loadPowerPrices();
    }

    /**
     * Uses the same create-or-update rule keyed on currentDemandApply. A successful update
     * replaces currentDemandApply with the uncloned argument without reloading.
     */
    private void submitDemandApply(DemandApply demandApply) {
        try {
            DemandApply demandApply2 = (DemandApply) demandApply.clone();
            if (currentDemandApply == null || !demandApply2.getStartDate().equals(getNextMonthStart())) {
                saveDemandApply(demandApply2);
            } else {
                EnergyApi.getInstance().updateDemandApply(demandApply2).subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.getCode() == null) {
                            super.onNext(response);
                            ToastUtil.show(getContext(), "保存成功");
                            currentDemandApply = demandApply;
                        } else {
                            ToastUtil.show(getContext(), "保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show(getContext(), "保存失败");
                    }
                });
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the next-month start date and the station id as the monitoring point before creating
     * the record, and reloads both lists on success.
     */
    private void saveDemandApply(DemandApply demandApply) {
        demandApply.setStartDate(getNextMonthStart());
        demandApply.setMonitoringPointId(getStationModel().getStationId());
        EnergyApi.getInstance().createDemandApply(demandApply).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> response) {
                if (response.getCode() == null) {
                    super.onNext(response);
                    ToastUtil.show(getContext(), "保存成功");
                    loadData();
                } else {
                    ToastUtil.show(getContext(), "保存失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(getContext(), "保存失败");
            }
        });

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // readOnly has to be set before loadData, because the load callbacks use it to choose
        // which records become current.
        initReadOnlyState();

        loadData();

        return view ;
    }

    /**
     * Only RESULT_OK results are handled. Codes 2 and 3 match the launches in the two arrow click
     * handlers, and each result is rendered first, then submitted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) { //计费策略
                MeasurementPoint measurementPoint = (MeasurementPoint) data.getSerializableExtra("KEY_MEASUREMENT_POINT");
                DemandApply demandApply = (DemandApply)data.getSerializableExtra("KEY_DEMAND_APPLY");
                showMeasurePointDetail(measurementPoint,demandApply);
                submitMeasurePoint(measurementPoint);
                // The demand apply is submitted only when the returned point has billing policy
                // "0" and basic fee policy "2"; otherwise only the measurement point is saved.
                if (measurementPoint.getBillingPolicy().equals("0") && "2".equals(measurementPoint.getBasicFeePolicy())) {
                    submitDemandApply(demandApply);
                }
            } else if (requestCode == 3) { //电价信息
                PowerPrice powerPrice = (PowerPrice) data.getSerializableExtra("KEY_POWER_PRICE");
                showPowerPrice(powerPrice);
                submitPowerPrice(powerPrice);
            }
        }
    }
}
