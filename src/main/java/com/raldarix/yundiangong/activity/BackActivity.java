/*
 * initView reads the order and its origin from the intent and wires the submit button. submit()
 * checks the reason, then sends the refusal with the current electrician's id and the order's
 * distribution id and order id. Only a successful reply closes the screen and sends the broadcast.
 */
package com.raldarix.yundiangong.activity;

import android.view.View;
import android.widget.EditText;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.UiUtils;

/**
 * 退回: hands an order ("data") back with a reason. Broadcast "5" takes it off the pending list,
 * through the map screen when opened from there ("from" = "0").
 */
public class BackActivity extends AppBaseActivity {
    EditText etReason;
    RepairOrder repairOrder;
    /**
     * Holds "0" when the screen was opened from the map, and null when the extra is absent.
     */
    String from;

    public BackActivity() {
        super(R.layout.activity_back);
    }

    @Override
    public void initView() {
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("data");
        from = getIntent().getStringExtra("from");
        etReason = findViewById(R.id.back_reason);
        setTitleText("退回");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.back_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String reason = etReason.getText().toString();
        // Only a fully empty reason is rejected; a reason of spaces alone is sent as typed.
        if (reason.equals("")) {
            ToastUtil.show(this, "请输入退回原因");
            return;
        }
        new WorkOrderApi().refuseOrder(ElectricianSession.getInstance().getElectrician().getElectricianId(),
                repairOrder.getDistributionId(), repairOrder.getOrderId(), reason, new ProgressSubscriber(new ResultCallback() {
                    @Override
                    public void onNext(Object result) {
                        ToastUtil.show(BackActivity.this, "提交成功");
                        // finish() only schedules the close, so BackActivity.this is still usable
                        // as the context of the broadcast that follows.
                        finish();
                        // The constant comes first, so a null from falls through to the general
                        // broadcast instead of throwing.
                        if ("0".equals(from)) {
                            UiUtils.sendMapBroadcastWithExtra(BackActivity.this, "5");
                        } else {
                            UiUtils.sendBroadcastWithExtra(BackActivity.this, "5");
                        }
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {
                    }
                }, this));
    }
}
