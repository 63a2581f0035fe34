/*
 * Turns an alarm passed in the launching intent into a repair order. The screen shows the alarm's
 * company, device and description, then fetches the power client, that client's manager and the
 * area id, and submits the order once the send button's checks pass. Each result is stored in a
 * field (powerClient, user, areaId), and each arrival calls refreshInfo to redraw the labels. The
 * manager request starts only after the power client arrives, because it needs the client's
 * customer id. A successful submission opens OrderDistributeActivity with the new order id and
 * area id and closes this screen.
 */
package com.raldarix.yundiangong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.util.JsonUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.widgets.TitleBar;
import com.raldarix.yundiangong.api.PowerClientApi;
import com.raldarix.yundiangong.api.PowerClientRepository;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.PickerDialogHelper;
import com.raldarix.yundiangong.entity.alarmInfoEntity;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class OrderEnteringActivity extends AppBaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    private TextView userNameTextView;
    private TextView addressTextView;
    private TextView deviceNameTextView;
    private TextView urgentTextView;
    private EditText distributeEditText;
    private AutoLinearLayout urgentLayout;
    private EditText levelEditText;
    private Button sendOrderButton;
    private TextView principalTextView;
    private TextView userTelephoneTextView;

    /**
     * These are the labels offered by the urgency picker. onClick maps exactly these three strings
     * to level codes, so a change here needs the same change there.
     */
    private ArrayList<String> levels;
    /**
     * Read without a null check by refreshInfo, both loads and submitOrder, so the launching
     * intent must supply it under "item".
     */
    private alarmInfoEntity alarmInfo;
    private int position;
    private PowerClientModel powerClient;
    private UserModel user;
    private ResultCallback<BaseResponse<UserModel>> userCallback;
    private ResultCallback<BaseResponse<String>> orderCallback;
    /**
     * Stays empty until loadAreaId answers, so an order submitted before then passes an empty area
     * id to the next screen.
     */
    private String areaId = "";

    public OrderEnteringActivity() {
        super(R.layout.activity_order_entering);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        // initEntryData must run before initEntryViews, because initEntryViews calls refreshInfo, which reads
        // alarmInfo.
        initEntryData();
        initEntryViews();
        initEntryViews();

        // Both loads need alarmInfo set by initEntryData. Their answers can arrive in either order.
        loadPowerClient();
        loadAreaId();
    }

    @Override
    public void onDataReady() {

    }

    private void initEntryData() {
        Intent intent = getIntent();
        alarmInfo = (alarmInfoEntity) intent.getSerializableExtra("item");
        Log.d("ppp", JsonUtil.toJson(alarmInfo));
        position = intent.getIntExtra("position", 0);
        levels = new ArrayList<>();
        levels.add("紧急");
        levels.add("严重");
        levels.add("一般");
        // Stores the manager returned by loadCustomer and redraws the labels. Errors are ignored,
        // so the contact labels keep their placeholder text.
        userCallback = new ResultCallback<BaseResponse<UserModel>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<UserModel> s) {
                UserModel model = s.getData();
                user = model;
                refreshInfo();
            }

            @Override
            public void onComplete() {

            }
        };
        orderCallback = new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onError() {
                ToastUtil.showToast(OrderEnteringActivity.this, "工单录入失败");
            }

            @Override
            public void onNext(BaseResponse<String> s) {
                // The response data is the new order id. String.valueOf turns null data into the
                // text "null" rather than throwing.
                String id = String.valueOf(s.getData());
                RepairOrder order = new RepairOrder();
                order.setOrderId(id);
                order.setAreaId(areaId);
                Intent intent = new Intent(OrderEnteringActivity.this, OrderDistributeActivity.class);
                intent.putExtra("data", order);
                intent.putExtra("from", "1");
                startActivity(intent);
                // Closing this screen means going back from the distribute screen does not return
                // to the filled-in form.
                finish();
            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * Looks up the views, fills them through refreshInfo and registers this activity as the click
     * listener for the send button and the urgency row. Both clicks are handled in onClick below.
     */
    private void initEntryViews(){
        urgentLayout = (AutoLinearLayout)findViewById(R.id.urgent_layout);
        userNameTextView = (TextView)findViewById(R.id.user_name_textview);
        addressTextView = (TextView)findViewById(R.id.address_textview);
        deviceNameTextView = (TextView)findViewById(R.id.device_name_textview);
        urgentTextView = (TextView)findViewById(R.id.urgent_textview);
        principalTextView= (TextView)findViewById(R.id.principal_textview);
        userTelephoneTextView = (TextView)findViewById(R.id.user_telephone_textview);
        sendOrderButton = (Button)findViewById(R.id.send_order_button);
        levelEditText = (EditText)findViewById(R.id.level_edittext);
        distributeEditText = (EditText)findViewById(R.id.distribute_edittext);
        refreshInfo();
        sendOrderButton.setOnClickListener(this);
        urgentLayout.setOnClickListener(this);
    }

    private void loadPowerClient() {
        PowerClientApi api = new PowerClientApi();
        // onNext forwards each response to handleResponse. A response with null data leaves
        // powerClient null, so the manager is never fetched and every send is stopped by the
        // missing-client toast.
        api.loadPowerClient(alarmInfo.getPowerClientId(), new BaseObserver() {
            @Override
            public void onSuccess() {

            }

            public void handleResponse(BaseResponse<PowerClientModel> baseResponse) {
                PowerClientModel model = baseResponse.getData();
                if (model != null) {
                    powerClient = model;
                    refreshInfo();
                    loadCustomer();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(OrderEnteringActivity.this, "用电客户信息获取失败");
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }
        });
    }

    private void loadCustomer() {
        PowerClientApi api = new PowerClientApi();
        // Reached only from the power-client handler after powerClient is set, because it reads
        // that client's customer id.
        api.loadPowerClientManager(powerClient.getCustomerId(), new ProgressSubscriber<BaseResponse<UserModel>>(userCallback, this));
    }

    private void loadAreaId() {
        new PowerClientRepository().loadAreaId(alarmInfo.getPowerClientId(), new BaseObserver() {
            @Override
            public void onSuccess() {

            }

            public void handleResponse(BaseResponse<Object> baseResponse) {
                // Null data becomes the text "null" here, not an empty string.
                areaId = String.valueOf(baseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only printed, and areaId stays empty.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }
        });
    }

    /**
     * Can run before either load finishes. A missing powerClient or user shows the placeholder
     * text instead of its fields.
     */
    private void refreshInfo() {
        userNameTextView.setText(alarmInfo.getCompanyName());
        addressTextView.setText(powerClient != null ? powerClient.getAddress() : "未获取");
        deviceNameTextView.setText(alarmInfo.getDeviceName());
        // Fills the description with warning name and content joined by a full-width comma. This
        // happens only before powerClient and user load, so later refreshes keep any edits.
        if (powerClient == null && user == null) {
            distributeEditText.setText(alarmInfo.getWarningName() + "，" + alarmInfo.getContent());
        }
        principalTextView.setText(user != null ? user.getName() : "未获取");
        userTelephoneTextView.setText(user != null ? user.getCellphone() : "未获取");
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this, findViewById(android.R.id.content), "工单录入");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showUrgentPicker() {
        // The first listener writes the chosen label into urgentTextView, and onClick later reads
        // it back to pick the code. The second listener does nothing.
        PickerDialogHelper.showWheelPicker(this, levels, new OnItemSelectListener() {
            @Override
            public void onItemClick(String item, int position) {
                urgentTextView.setText(item);
            }
        }, new OnItemSelectListener() {
            @Override
            public void onItemClick(String item, int position) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.urgent_layout) {
            showUrgentPicker();
        } else if (id == R.id.send_order_button) {
            // 紧急程度转换为对应的等级代码
            String urgent = "";
            // Maps the shown label to its code; for example, choosing 严重 gives 0302. Any other
            // text leaves urgent empty, and the check below rejects that.
            switch (urgentTextView.getText().toString()) {
                case "紧急":
                    urgent = "0301";
                    break;
                case "严重":
                    urgent = "0302";
                    break;
                case "一般":
                    urgent = "0303";
                    break;
            }
            String level = levelEditText.getText().toString();
            String content = distributeEditText.getText().toString();
            // The checks run in this order and stop at the first failure, so each tap shows at
            // most one toast. powerClient is required, while a missing manager is replaced with 暂无
            // for both name and phone.
            if (level.equals("")) {
                Toast.makeText(this, "电压等级不能为空", Toast.LENGTH_SHORT).show();
            } else if (urgent.equals("")) {
                Toast.makeText(this, "紧急程度不能为空", Toast.LENGTH_SHORT).show();
            } else if (content.equals("")) {
                Toast.makeText(this, "故障描述不能为空", Toast.LENGTH_SHORT).show();
            } else if (powerClient == null) {
                Toast.makeText(this, "用电客户信息未获取", Toast.LENGTH_SHORT).show();
            } else {
                submitOrder(powerClient.getPowerClientId(), user == null ? "暂无" : user.getName(), user == null ? "暂无" : user.getCellphone(),
                        content, urgent, "", level);
            }
        }
    }

    /**
     * Sends the employee and customer ids of the user returned by getUserModel, a fixed source
     * label and the alarm's device name and id. This local user hides the manager field. The
     * result goes to orderCallback.
     */
    private void submitOrder(String powerClientID, String contactName, String contactPhone, String content, String urgent, String remark,
        String level) {
        UserModel user = getUserModel();
        PowerClientApi api = new PowerClientApi();
        api.addOrder(user.getEmployeeId(), powerClientID, contactName, contactPhone, "告警生成", alarmInfo.getDeviceName(), content, urgent, remark, level,
                user.getCustomerId(), alarmInfo.getId(), new ProgressSubscriber(orderCallback, this));
    }
}
