/*
 * Shows a repair order's details and collects a rating for it, then sends the rating to the
 * server. start() puts the order fields into intent extras, and initViews() reads them back under
 * the same keys to fill the four labels. The generated binding routes taps on the submit view to
 * submitEvaluate. That method checks the four star ratings in a fixed order, calls
 * addTaskEvaluation, and on success returns RESULT_OK to the launching fragment before closing.
 */
package com.raldarix.cloudenergy.ui.repairOrder.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.widgets.EvaluateStarView;

public class EvaluateActivity extends AppBaseActivity implements View.OnClickListener {

    @BindView(R.id.tvOrderNo)
    TextView  tvOrderNo;
    @BindView(R.id.tvFaultDevice)
    TextView  tvFaultDevice;
    @BindView(R.id.tvVoltageLevel)
    TextView  tvVoltageLevel;
    @BindView(R.id.tvUrgencyLevel)
    TextView  tvUrgencyLevel;
    @BindView(R.id.esvAttitude)
    EvaluateStarView esvAttitude;
    @BindView(R.id.esvSpeed)
    EvaluateStarView esvSpeed;
    @BindView(R.id.esvQuality)
    EvaluateStarView esvQuality;
    @BindView(R.id.esvTotal)
    EvaluateStarView esvTotal;
    @BindView(R.id.etAdvice)
    EditText  etAdvice;

    /**
     * 工单编号
     */
    private String orderNo;
    private String orderId;
    private String faultDevice;
    private String voltageLevel;
    private String urgencyLevel;

    /**
     * Starts from a fragment so that the result goes to that fragment's onActivityResult with
     * requestCode; the extra keys used here must match those read in initViews.
     */
    public static void start(Fragment context, String orderId, String orderNo,
                             String faultDevice, String voltageLevel, String urgencyLevel, int requestCode) {
        Intent starter = new Intent(context.getActivity(), EvaluateActivity.class);
        starter.putExtra("ORDER_NO", orderNo);
        starter.putExtra("ORDER_ID", orderId);
        starter.putExtra("FAULT_DEVICE", faultDevice);
        starter.putExtra("VOLTAGE_LEVEL", voltageLevel);
        starter.putExtra("URGENCY_LEVEL", urgencyLevel);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Hands the layout resource to the base class.
     */
    public EvaluateActivity() {
        super(R.layout.act_evalute_order);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        initTitleBar("评价工单");
        titleBar.setLeftButton(R.string.ic_back, this);
        // A missing extra reads as null, and string concatenation then shows it as the text "null"
        // in the label, e.g. "工单编号：null".
        Intent starter = getIntent();
        orderNo = starter.getStringExtra("ORDER_NO");
        orderId = starter.getStringExtra("ORDER_ID");
        faultDevice = starter.getStringExtra("FAULT_DEVICE");
        voltageLevel = starter.getStringExtra("VOLTAGE_LEVEL");
        urgencyLevel = starter.getStringExtra("URGENCY_LEVEL");
        tvOrderNo.setText("工单编号：" + orderNo);
        tvFaultDevice.setText("故障设备：" + faultDevice);
        tvVoltageLevel.setText("电压等级：" + voltageLevel);
        tvUrgencyLevel.setText("紧急程度：" + urgencyLevel);
    }

    /**
     * Bound by the generated binding with a debouncing listener, so rapid repeat taps are filtered
     * before they reach this method.
     */
    @OnClick(R.id.tvSubmit)
    public void submitEvaluate(View v) {
        String evaluateAdvice = etAdvice.getText().toString().trim();
        int attitudeScore = esvAttitude.getScore();
        int speedScore = esvSpeed.getScore();
        int qualityScore = esvQuality.getScore();
        int totalScore = esvTotal.getScore();

        // A score of 0 means that star view was not rated; only the first unrated one in the order
        // attitude, speed, quality, total is reported, e.g. attitude 3, speed 0, quality 0 shows
        // only the speed prompt and sends nothing.
        if (attitudeScore == 0) {
            ToastUtil.show(this, "请对服务态度进行评价");
        } else if (speedScore == 0) {
            ToastUtil.show(this, "请对服务速度进行评价");
        } else if (qualityScore == 0) {
            ToastUtil.show(this, "请对服务质量进行评价");
        } else if (totalScore == 0) {
            ToastUtil.show(this, "请进行总体评价");
        } else {
            // Sends orderId, the current employee id, the four scores, the trimmed advice (which
            // may be empty), an empty string and the current account id.
            EnergyApi.getInstance().addTaskEvaluation(orderId, getNowUser().getEmployeeId(), attitudeScore,
                    speedScore, qualityScore, totalScore,
                    evaluateAdvice, "",
                    getNowUser().getAccountId())
                    .subscribe(new BaseObserver() {
                        public void onSuccess(BaseResponse<String> response) {
                            // Success is decided by a null response code; any non-null code is
                            // treated as a failed evaluation and the screen stays open.
                            if (response.getCode() == null) {
                                ToastUtil.show(EvaluateActivity.this, "评价成功");
                                // The result is set before finish() so the caller's
                                // onActivityResult receives RESULT_OK and can react to the
                                // evaluated order.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.show(EvaluateActivity.this, "评价失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtil.show(EvaluateActivity.this, "评价失败");
                        }

                        @Override
                        public void onNext(Object value) {
                            // Every emitted value is cast to BaseResponse<String>; a value of
                            // another type would throw ClassCastException here.
                            onSuccess((BaseResponse<String>) value);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // ll_left is the title bar's left button, which initViews wires to this listener.
        if (v.getId() == R.id.ll_left) {
            finish();
        }
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
