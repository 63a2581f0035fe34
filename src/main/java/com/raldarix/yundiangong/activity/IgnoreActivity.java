/*
 * Lets the user type a reason for ignoring a repair order and submits it to the server. start
 * launches the screen from a fragment, with the order as the data extra, and waits for a result.
 * initView reads that order and an optional from extra and builds the submit callback. A tap on
 * tvIgnore with non-empty text calls WorkOrderApi.ignoreOrder with the order id, the employee id
 * and the reason. On success the screen shows a toast, sets RESULT_OK, finishes and sends a
 * broadcast chosen by from. A tap on ll_ignore focuses the field and shows the keyboard.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.utils.UiUtils;

public class IgnoreActivity extends AppBaseActivity {

    @BindView(R2.id.tvReason)
    EditText tvReason;
    Activity activity;
    RepairOrder repairOrder;
    ResultCallback submitCallback;

    InputMethodManager inputMethodManager;
    /**
     * Stays null unless the launching intent carries a from extra. start never adds one, so
     * launches through start take the null branch in onNext.
     */
    String from = null;

    public IgnoreActivity() {
        super(R.layout.activity_ignore);
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * The fragment gets RESULT_OK for requestCode in its onActivityResult when the submission
     * succeeds.
     */
    public static void start(Fragment fragment, RepairOrder repairOrder, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("data", repairOrder);
        intent.setClass(fragment.getActivity(), IgnoreActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        activity = this;
        // This extra must be present, because onClick reads repairOrder's id when submitting.
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("data");
        inputMethodManager = (InputMethodManager) tvReason.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        from = getIntent().getStringExtra("from");
        initCallback();
        initToolbar();
    }

    private void initCallback() {
        submitCallback = new ResultCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(Object o) {
                // Runs on a successful submission. setResult is called before finish so the result
                // is delivered to the caller.
                ToastUtil.show(activity, "提交成功");
                setResult(RESULT_OK);
                finish();
                // With no from extra, the plain broadcast is sent. With from equal to 0, the map
                // variant is sent. Any other value sends neither; both broadcasts carry 4.
                if (from == null) {
                    UiUtils.sendBroadcastWithExtra(activity, "4");
                } else {
                    if (from.equals("0"))
                        UiUtils.sendMapBroadcastWithExtra(activity, "4");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void initToolbar() {
        setToolbarTitle("忽略");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not remain over the previous
                // screen.
                inputMethodManager.hideSoftInputFromWindow(tvReason.getWindowToken(), 0); //隐藏键盘
                finish();
            }
        });
    }

    @OnClick({R2.id.tvIgnore, R2.id.ll_ignore})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvIgnore) {
            // Only an empty string is rejected; text made only of spaces is still submitted.
            if (tvReason.getText().toString().equals("")) {
                ToastUtil.show(activity, "请输入忽略原因");
            } else
                new WorkOrderApi().ignoreOrder(repairOrder.getOrderId(), getUserInfo().getEmployeeId(), tvReason.getText().toString(), new ProgressSubscriber(submitCallback, activity));
        } else if (i == R.id.ll_ignore) {
            // The field is made focusable before the keyboard is requested, so a tap anywhere in
            // ll_ignore opens input for the reason.
            tvReason.setFocusable(true);
            inputMethodManager.showSoftInput(tvReason, 2);
        }
    }
}
