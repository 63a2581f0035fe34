/*
 * Lets the user edit an electricity-price setting that arrives as a PowerPrice extra, either as a
 * single tariff or as four bands (sharp, peak, flat, valley), and returns the edited object as the
 * activity result. In the four-band mode, each band holds a list of time periods and one price.
 * initViews reads the extra and calls fixFontScale, which picks the mode from the tariff policy
 * ("0" single, "1" banded) and fills the views; the radio handlers change the policy and call it
 * again. The add buttons record the target band in periodContainer before opening the shared
 * time-range picker, whose callback appends a row to that band. onSubmit reads the rows back,
 * requires every hour to be covered exactly once, copies the values into powerPrice and finishes
 * with RESULT_OK, while the back key and the title-bar button return RESULT_CANCELED.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimeRangePicker;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.widgets.DecimalInputFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 电度电价设置
 */
public class PowerElectricityPriceActivity extends AppBaseActivity {

    @BindView(R.id.rbtnSimple)
    RadioButton rbtnSimple;
    @BindView(R.id.rbtnComplex)
    RadioButton rbtnComplex;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.llSimpleFee)
    LinearLayout llSimpleFee;

    @BindView(R.id.tvSharpAdd)
    TextView tvSharpAdd;
    @BindView(R.id.llSharpPeriodContainer)
    LinearLayout llSharpPeriodContainer;
    @BindView(R.id.etSharpPrice)
    EditText etSharpPrice;

    @BindView(R.id.tvPeakAdd)
    TextView tvPeakAdd;
    @BindView(R.id.llPeakPeriodContainer)
    LinearLayout llPeakPeriodContainer;
    @BindView(R.id.etPeakPrice)
    EditText etPeakPrice;

    @BindView(R.id.tvFlatAdd)
    TextView tvFlatAdd;
    @BindView(R.id.llFlatPeriodContainer)
    LinearLayout llFlatPeriodContainer;
    @BindView(R.id.etFlatPrice)
    EditText etFlatPrice;

    @BindView(R.id.tvValleyAdd)
    TextView tvValleyAdd;
    @BindView(R.id.llValleyPeriodContainer)
    LinearLayout llValleyPeriodContainer;
    @BindView(R.id.etValleyPrice)
    EditText etValleyPrice;

    @BindView(R.id.llComplexFee)
    LinearLayout llComplexFee;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Created on first use in showTimePicker and reused for all four bands, so its one listener
     * cannot know the band by itself.
     */
    private TimeRangePicker timePicker;
    /**
     * Band that the next picked range is added to, written by the four add handlers right before
     * the picker opens; while it is null the picker callback drops the selection.
     */
    private LinearLayout periodContainer;
    /**
     * Model being edited: read from the intent in initViews, replaced by a default in fixFontScale
     * when absent, written to only by onSubmit, and the same object is put into the result intent.
     */
    private PowerPrice powerPrice;

    public PowerElectricityPriceActivity() {
        super(R.layout.act_power_electricity_price);
    }

    /**
     * Prefixes every item with a comma and then drops the first character, e.g.
     * ["08:00-12:00","14:00-18:00"] gives "08:00-12:00,14:00-18:00"; an empty list gives an empty
     * string. This is the same comma-separated form that fillPeriods splits.
     */
    private String joinPeriods(List<String> list) {
        String result = "";
        for (String str : list) {
            result += "," + str;
        }
        if (result.length() > 0) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Collects the tvPeriod text of each row in display order, skipping children that have no
     * tvPeriod view.
     */
    private List<String> readPeriods(LinearLayout container) {
        final List<String> result = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            final TextView tvPeriod = child.findViewById(R.id.tvPeriod);
            if (tvPeriod != null) {
                result.add(tvPeriod.getText().toString());
            }
        }
        return result;
    }

    /**
     * Inflates one row showing the period and appends it; its delete button removes that same row
     * from the container it was added to, so readPeriods no longer sees it.
     */
    private void addPeriodItem(final LinearLayout container, String period) {
        final View layout = LayoutInflater.from(this).inflate(R.layout.power_price_period_item, null);
        final TextView tv = layout.findViewById(R.id.tvPeriod);
        tv.setText(period);
        final TextView tvDelete = (TextView) layout.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(layout);
            }
        });
        container.addView(layout);

        com.zhy.autolayout.utils.AutoUtils.auto(tv);
        com.zhy.autolayout.utils.AutoUtils.auto(tvDelete);
    }

    /**
     * Rebuilds one band from its stored comma-separated periods, always clearing the container
     * first so repeated calls do not duplicate rows. The price is filled, with the cursor at the
     * end, only when the period string is non-empty, so a band without periods keeps whatever
     * price text it already had.
     */
    private void fillPeriods(LinearLayout container, String str, String tariff, EditText editText) {
        container.removeAllViews();
        if (str != null && str.length() > 0) {
            final String[] split = str.split(",");
            for (String s : split) {
                addPeriodItem(container, s);
            }

            editText.setText(tariff);
            editText.setSelection(tariff.length());
        }
    }

    /**
     * Opens the editor for a result; the PowerPrice travels under the same "KEY_POWER_PRICE" key
     * that initViews reads and onSubmit writes back.
     */
    public static void start(AppBaseFragment fragment, int requestCode, PowerPrice powerPrice) {
        Intent intent = new Intent(fragment.getContext(), PowerElectricityPriceActivity.class);
        intent.putExtra("KEY_POWER_PRICE", powerPrice);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Marks each hour of every "start-end" entry in the shared 24-slot array and throws on the
     * first hour already marked, so passing one array through all four bands catches clashes both
     * within a band and across bands. Only the hour before the colon is used, and the end hour is
     * exclusive.
     */
    private void checkPeriodOverlap(List<String> list, boolean[] flags) throws Exception {
        for (String s : list) {
            final String[] split = s.split("-");
            // Identical start and end text is rejected before any hour of this entry is marked.
            if (split[0].equals(split[1])) {
                throw new Exception("开始时段和结束时段不能相同");
            }

            int from = StringUtils.toInt(split[0].split(":")[0]);
            int to = StringUtils.toInt(split[1].split(":")[0]);
            // A range that wraps past midnight is extended by a day: "22:00-06:00" gives from 22
            // and to 30, marking 22, 23 and 0 to 5. Different text with the same hour, such as
            // "08:00-08:30", marks nothing.
            if (to < from) {
                to += 24;
            }

            for (int i = from; i < to; i++) {
                // Folds hours 24 to 47 back into 0 to 23.
                int index = i < 24 ? i : i % 24;
                if (flags[index]) {
                    throw new Exception("时段冲突");
                } else {
                    flags[index] = true;
                }
            }
        }
    }

    /**
     * Applies the tariff policy to the screen: it creates a banded default when no PowerPrice was
     * passed, then shows either the single-price section or the banded section and fills it from
     * powerPrice. Any other policy value leaves the views untouched.
     */
    private void fixFontScale() {
        if (powerPrice == null) {
            powerPrice = new PowerPrice();
            powerPrice.setTariffPolicy("1"); // 默认
        }
        if ("0".equals(powerPrice.getTariffPolicy())) {
            rbtnSimple.setChecked(true);
            rbtnComplex.setChecked(false);
            llSimpleFee.setVisibility(View.VISIBLE);
            llComplexFee.setVisibility(View.GONE);

            if (powerPrice.getTariff() != null && powerPrice.getTariff().length() > 0) {
                final String tariff = powerPrice.getTariff();
                etPrice.setText(tariff);
                etPrice.setSelection(tariff.length());
            }

        } else if ("1".equals(powerPrice.getTariffPolicy())) {
            rbtnSimple.setChecked(false);
            rbtnComplex.setChecked(true);
            llSimpleFee.setVisibility(View.GONE);
            llComplexFee.setVisibility(View.VISIBLE);

            fillPeriods(llSharpPeriodContainer, powerPrice.getSharpPeriod(), powerPrice.getSharpTariff(), etSharpPrice);
            fillPeriods(llPeakPeriodContainer, powerPrice.getPeakPeriod(), powerPrice.getPeakTariff(), etPeakPrice);
            fillPeriods(llFlatPeriodContainer, powerPrice.getFlatPeriod(), powerPrice.getFlatTariff(), etFlatPrice);
            fillPeriods(llValleyPeriodContainer, powerPrice.getValleyPeriod(), powerPrice.getValleyTariff(), etValleyPrice);
        }
    }

    /**
     * Sets the policy and redraws so the sections swap; this relies on powerPrice already being
     * set by initViews.
     */
    @OnClick(R.id.rbtnSimple)
    public void onSimpleClick(View v) {
        rbtnComplex.setChecked(false);
        powerPrice.setTariffPolicy("0");
        fixFontScale();
    }

    /**
     * Redrawing refills all four bands from powerPrice, so rows added but not yet submitted are
     * replaced by the stored ones.
     */
    @OnClick(R.id.rbtnComplex)
    public void onComplexClick(View v) {
        rbtnSimple.setChecked(false);
        powerPrice.setTariffPolicy("1");
        fixFontScale();
    }

    /**
     * Each add handler must set periodContainer before showing the picker, because the shared
     * callback adds to whichever container is named when a range is chosen.
     */
    @OnClick(R.id.tvSharpAdd)
    public void onSharpAddClick() {
        periodContainer = llSharpPeriodContainer;
        showTimePicker();
    }

    @OnClick(R.id.tvPeakAdd)
    public void onPeakAddClick() {
        periodContainer = llPeakPeriodContainer;
        showTimePicker();
    }

    @OnClick(R.id.tvFlatAdd)
    public void onFlatAddClick() {
        periodContainer = llFlatPeriodContainer;
        showTimePicker();
    }

    @OnClick(R.id.tvValleyAdd)
    public void onValleyAddClick() {
        periodContainer = llValleyPeriodContainer;
        showTimePicker();
    }

    @OnClick(R.id.tvSubmit)
    public void onSubmit() {
        // The mode is taken from the radio button, not from the stored policy.
        if (rbtnSimple.isChecked()) { // 单费率
            String tariff = String.valueOf(etPrice.getText());
            if (StringUtils.isEmpty(tariff)) {
                ToastUtil.show(this, "电价不能为空");
                return;
            } else {
                // Only the single tariff is written; the banded fields of powerPrice keep their
                // previous values.
                powerPrice.setTariff(tariff);
            }
        } else { // 复合费率
            final List<String> sharp = readPeriods(llSharpPeriodContainer);
            final List<String> peak = readPeriods(llPeakPeriodContainer);
            final List<String> flat = readPeriods(llFlatPeriodContainer);
            final List<String> valley = readPeriods(llValleyPeriodContainer);

            final boolean[] flags = new boolean[24]; // true: 该小时已被时段覆盖
            try {
                // The thrown messages, for equal ends, a clash or incomplete coverage, are shown
                // by the catch block below as a toast.
                checkPeriodOverlap(sharp, flags);
                checkPeriodOverlap(peak, flags);
                checkPeriodOverlap(flat, flags);
                checkPeriodOverlap(valley, flags);

                // Every hour must be marked, e.g. sharp "00:00-12:00" plus valley "12:00-00:00"
                // covers hours 0 to 11 and 12 to 23.
                for (int i = 0; i < flags.length; i++) {
                    if (!flags[i]) {
                        throw new Exception("所有时段总和不为24小时");
                    }
                }

                // A band's price is required only when the band has at least one period; these
                // checks return directly instead of throwing.
                if (sharp.size() > 0) {
                    if (StringUtils.isEmpty(etSharpPrice.getText())) {
                        ToastUtil.show(this, "尖时段电价不能为空");
                        return;
                    }
                }

                if (peak.size() > 0) {
                    if (StringUtils.isEmpty(etPeakPrice.getText())) {
                        ToastUtil.show(this, "峰时段电价不能为空");
                        return;
                    }
                }

                if (flat.size() > 0) {
                    if (StringUtils.isEmpty(etFlatPrice.getText())) {
                        ToastUtil.show(this, "平时段电价不能为空");
                        return;
                    }
                }

                if (valley.size() > 0) {
                    if (StringUtils.isEmpty(etValleyPrice.getText())) {
                        ToastUtil.show(this, "谷时段电价不能为空");
                        return;
                    }
                }

                // Nothing is written to powerPrice until every check has passed, so a rejected
                // submit leaves it unchanged; a band with no rows is stored as an empty string.
                powerPrice.setSharpPeriod(joinPeriods(sharp));
                powerPrice.setPeakPeriod(joinPeriods(peak));
                powerPrice.setFlatPeriod(joinPeriods(flat));
                powerPrice.setValleyPeriod(joinPeriods(valley));

                powerPrice.setSharpTariff(etSharpPrice.getText().toString());
                powerPrice.setPeakTariff(etPeakPrice.getText().toString());
                powerPrice.setFlatTariff(etFlatPrice.getText().toString());
                powerPrice.setValleyTariff(etValleyPrice.getText().toString());
            } catch (Exception ex) {
                ToastUtil.show(this, ex.getMessage());
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("KEY_POWER_PRICE", powerPrice);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The picker and its listener are built once, and later calls only show it again. Each chosen
     * range is stored as first + "-" + second, the form that checkPeriodOverlap splits on "-".
     */
    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimeRangePicker(this);
            timePicker.setListener(new TimeRangePicker.OnTimeRangeSelectedListener() {
                @Override
                public void onTimeRangeSelected(String firstTime, String secondTime) {
                    if (periodContainer != null) {
                        addPeriodItem(periodContainer, firstTime + "-" + secondTime);
                    }
                }
            });
        }

        timePicker.show();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        final Intent intent = getIntent();

        // The same DecimalInputFilter arguments are set on all five price fields.
        etPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});

        etFlatPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});
        etPeakPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});
        etSharpPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});
        etValleyPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});

        // getSerializableExtra returns null when the extra is missing, and fixFontScale then
        // supplies a default.
        powerPrice = (PowerPrice) intent.getSerializableExtra("KEY_POWER_PRICE");
        fixFontScale();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initTitleBar("电度电价设置");
        // The back button reports a cancel, hides the keyboard and closes; since this runs in
        // onStart, it is set again each time the activity becomes visible.
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);
                PowerElectricityPriceActivity.this.hideKeyboard();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here; the call to super still performs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控返回键
            setResult(Activity.RESULT_CANCELED);
        }

        return super.onKeyDown(keyCode, event);
    }
}
