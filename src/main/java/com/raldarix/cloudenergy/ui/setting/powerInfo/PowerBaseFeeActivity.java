/*
 * Edits the basic electricity fee settings of a measurement point. launch starts the screen for a
 * result from a fragment, passing a MeasurementPoint and a DemandApply as serializable extras, and
 * initViews reads them back. fixFontScale fills defaults and shows the section that matches the
 * billing policy ("1" simple, "0" complex) and the basic fee policy ("1" capacity, "2" demand).
 * Each radio click sets these codes on measurementPoint and calls fixFontScale again. Submit
 * checks the visible fields, writes normalized values into both objects and returns them with
 * RESULT_OK; the back button and back key return RESULT_CANCELED.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.DemandApply;
import com.raldarix.cloudenergy.model.MeasurementPoint;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.widgets.DecimalInputFilter;

import java.util.Calendar;

/**
 * 基本电费设置
 */
public class PowerBaseFeeActivity extends AppBaseActivity {

    /**
     * The same keys carry the objects into the screen and back out in the result intent, so the
     * caller reads its result with them.
     */
    private static final String KEY_MEASUREMENT_POINT = "KEY_MEASUREMENT_POINT";
    private static final String KEY_DEMAND_APPLY = "KEY_DEMAND_APPLY";

    /**
     * The result goes to the fragment's onActivityResult with requestCode. Either object may be
     * null, because fixFontScale creates defaults.
     */
    public static void launch(AppBaseFragment fragment, int requestCode, MeasurementPoint measurementPoint, DemandApply demandApply) {
        Intent intent = new Intent(fragment.getActivity(), PowerBaseFeeActivity.class);
        intent.putExtra(KEY_MEASUREMENT_POINT, measurementPoint);
        intent.putExtra(KEY_DEMAND_APPLY, demandApply);
        fragment.startActivityForResult(intent, requestCode);
    }

    @BindView(R2.id.rbtnSimple)
    RadioButton rbtnSimple;
    @BindView(R2.id.rbtnComplex)
    RadioButton rbtnComplex;
    @BindView(R2.id.rbtnCapicity)
    RadioButton rbtnCapicity;
    @BindView(R2.id.rbtnDemand)
    RadioButton rbtnDemand;
    @BindView(R2.id.etCapacityPrice)
    EditText etCapacityPrice; // 容量电价编辑框
    @BindView(R2.id.llCapacityContainer)
    LinearLayout llCapacityContainer; // 容量电价区域
    @BindView(R2.id.etDemandPrice)
    EditText etDemandPrice; // 需量电价编辑框
    @BindView(R2.id.etDemandApply)
    EditText etDemandApply; // 需量申报值编辑框
    @BindView(R2.id.llDemandContainer)
    LinearLayout llDemandContainer; // 需量电价区域
    @BindView(R2.id.llComplexContainer)
    LinearLayout llComplexContainer; // 复杂模式区域
    @BindView(R2.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Not null once initViews has run, since fixFontScale replaces a missing one; the click
     * handlers depend on this.
     */
    private MeasurementPoint measurementPoint;
    private DemandApply demandApply;

    public PowerBaseFeeActivity() {
        super(R.layout.act_power_base_fee);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // 设置输入格式
        etDemandPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});
        etCapacityPrice.setFilters(new InputFilter[]{new DecimalInputFilter(10000, 6)});
        etDemandApply.setFilters(new InputFilter[]{new DecimalInputFilter(100000000, 4)});
        // getSerializableExtra returns null when the caller passed no object.
        measurementPoint = (MeasurementPoint) intent.getSerializableExtra(KEY_MEASUREMENT_POINT);
        demandApply = (DemandApply) intent.getSerializableExtra(KEY_DEMAND_APPLY);
        // Has to run after both fields are read, because it creates the defaults and renders from
        // them.
        fixFontScale();
    }

    /**
     * 补全默认数据, 并按计费策略刷新界面
     */
    private void fixFontScale() {
        // Start date for new objects: the day after today, formatted yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        String startDate = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
        if (measurementPoint == null) {
            measurementPoint = new MeasurementPoint();
            measurementPoint.setStartDate(startDate);
            // A new point is tied to the current station's id.
            measurementPoint.setPowerClientId(getStationModel().getStationId());
        }
        if (demandApply == null) {
            demandApply = new DemandApply();
            demandApply.setStartDate(startDate);
        }
        // 简单模式
        if ("1".equals(measurementPoint.getBillingPolicy())) {
            // 隐藏复杂模式区域
            rbtnSimple.setChecked(true);
            // In simple mode only the complex container is hidden; the capacity and demand
            // sections inside it are left as they were.
            rbtnComplex.setChecked(false);
            llComplexContainer.setVisibility(View.GONE);
        } else if ("0".equals(measurementPoint.getBillingPolicy())) {
            // 复杂模式, 其他关闭
            llComplexContainer.setVisibility(View.VISIBLE);
            rbtnSimple.setChecked(false);
            rbtnComplex.setChecked(true);
            // 容量电费
            if ("1".equals(measurementPoint.getBasicFeePolicy())) {
                // Shows capacity pricing and hides demand pricing. A basic fee policy other than
                // "1" or "2" changes neither container.
                llCapacityContainer.setVisibility(View.VISIBLE);
                llDemandContainer.setVisibility(View.GONE);
                rbtnCapicity.setChecked(true);
                rbtnDemand.setChecked(false);
                // A stored price that trims to empty falls back to "30".
                String capacityPrice = StringUtils.trimNumber(measurementPoint.getCapacityPrice());
                if (StringUtils.isEmpty(capacityPrice)) {
                    // 默认30
                    capacityPrice = "30";
                }
                etCapacityPrice.setText(capacityPrice);
                // Puts the cursor at the end of the text that was just set.
                etCapacityPrice.setSelection(etCapacityPrice.length());
            } else if ("2".equals(measurementPoint.getBasicFeePolicy())) { // 如果是需量模式
                llCapacityContainer.setVisibility(View.GONE);
                llDemandContainer.setVisibility(View.VISIBLE);
                rbtnCapicity.setChecked(false);
                rbtnDemand.setChecked(true);
                String demandPrice = StringUtils.trimNumber(measurementPoint.getDemandPrice());
                if (StringUtils.isEmpty(demandPrice)) {
                    // Same fallback as for capacity, with "40" as the default.
                    demandPrice = "40";
                }
                etDemandPrice.setText(demandPrice);
                etDemandPrice.setSelection(demandPrice.length());
                if (demandApply != null) {
                    if (!StringUtils.isEmpty(demandApply.getDemandApplyValue())) {
                        // Rounds to four decimals and then strips trailing zeros and a trailing
                        // dot. If roundTo gives "12.5000", the field shows "12.5"; "200.0000"
                        // becomes "200." and then "200". An empty stored value leaves the field
                        // untouched.
                        String demandApplyValue = StringUtils.roundTo(demandApply.getDemandApplyValue(), 4);
                        demandApplyValue = StringUtils.stripTrailing(demandApplyValue, '0');
                        demandApplyValue = StringUtils.stripTrailing(demandApplyValue, '.');
                        etDemandApply.setText(demandApplyValue);
                        etDemandApply.setSelection(demandApplyValue.length());
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 初始化基类TitleBar
        initTitleBar("基本电费设置");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the caller nothing was saved.
                setResult(Activity.RESULT_CANCELED);
                hideKeyboard();
                finish();
            }
        });
    }

    @OnClick(R2.id.rbtnCapicity)
    public void onCapacityClick(View v) {
        // Choosing capacity also forces complex billing. fixFontScale then refills the price field
        // from measurementPoint, so text typed but not submitted is replaced by the stored value
        // or the default.
        measurementPoint.setBillingPolicy("0");
        measurementPoint.setBasicFeePolicy("1");
        rbtnDemand.setChecked(false);
        rbtnCapicity.setChecked(true);
        fixFontScale();
    }

    @OnClick(R2.id.rbtnComplex)
    public void onComplexClick(View v) {
        // Keeps the existing basic fee policy. If none is set, neither pricing section is switched
        // on.
        measurementPoint.setBillingPolicy("0");
        rbtnSimple.setChecked(false);
        rbtnComplex.setChecked(true);
        fixFontScale();
    }

    @OnClick(R2.id.rbtnDemand)
    public void onDemandClick(View v) {
        measurementPoint.setBillingPolicy("0");
        measurementPoint.setBasicFeePolicy("2");
        rbtnCapicity.setChecked(false);
        rbtnDemand.setChecked(true);
        fixFontScale();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result; super still handles the key, including finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.rbtnSimple)
    public void onSimpleClick(View v) {
        // Switching to simple mode keeps the stored prices, so changing back to complex shows them
        // again.
        measurementPoint.setBillingPolicy("1");
        rbtnComplex.setChecked(false);
        rbtnSimple.setChecked(true);
        fixFontScale();
    }

    @OnClick(R2.id.tvSubmit)
    public void onSubmitClick(View v) {
        // 提交
        if (rbtnSimple.isChecked()) { // 简便模式
            // Simple mode saves only the policy code; the price fields are neither checked nor
            // written.
            measurementPoint.setBillingPolicy("1");
        } else { // 复杂模式
            measurementPoint.setBillingPolicy("0");
            if (rbtnCapicity.isChecked()) { // 容量电费模式
                // Validation stops at the first empty required field, so the screen stays open
                // with a toast.
                if (StringUtils.isEmpty(etCapacityPrice.getText())) {
                    ToastUtil.show(this, "容量电价不能为空");
                    return;
                }
                measurementPoint.setBasicFeePolicy("1"); // 容量电费
                // Normalizes the typed text before storing it.
                measurementPoint.setCapacityPrice(StringUtils.normalize(etCapacityPrice.getText() + "")); // 标准化容量电价
            } else {
                if (StringUtils.isEmpty(etDemandPrice.getText())) {
                    ToastUtil.show(this, "需量电价不能为空");
                    return;
                }
                if (demandApply != null) {
                    // The declared demand value is required only when a DemandApply exists to hold
                    // it.
                    if (StringUtils.isEmpty(etDemandApply.getText())) {
                        ToastUtil.show(this, "需量申报值不能为空");
                        return;
                    }
                }
                measurementPoint.setBasicFeePolicy("2");  // 需量电费
                measurementPoint.setDemandPrice(StringUtils.normalize(etDemandPrice.getText() + "")); // 标准化需量电价
                if (demandApply != null) {
                    // Written only after every check has passed, so a rejected submit leaves both
                    // objects unchanged.
                    demandApply.setDemandApplyValue(StringUtils.normalize(etDemandApply.getText() + ""));
                }
            }
        }
        hideKeyboard();
        // Both objects are returned under the launch keys, even when only the policy code changed.
        Intent data = new Intent();
        data.putExtra(KEY_MEASUREMENT_POINT, measurementPoint);
        data.putExtra(KEY_DEMAND_APPLY, demandApply);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
