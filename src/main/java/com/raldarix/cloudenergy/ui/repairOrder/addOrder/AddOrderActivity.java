/*
 * Collects a repair request for the current station and posts it to the backend. On each start it
 * fetches the station's device tree and saves a non-empty result in DataRepository, which
 * ChooseDeviceActivity reads when the device row is tapped. The chosen device's id and name come
 * back through onActivityResult under request code 1002. Tapping submit runs the fixFontScale
 * checks, then calls addException with values from the current user and station. On success it
 * sets RESULT_OK and finishes, so the fragment that launched it gets the result.
 */
package com.raldarix.cloudenergy.ui.repairOrder.addOrder;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.StationModel;
import com.raldarix.cloudenergy.model.TreeNodeModel;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddOrderActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Launching through the fragment delivers the result to that fragment's onActivityResult with
     * requestCode; submitOrder sets RESULT_OK only after a successful post.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), AddOrderActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvManager)
    TextView tvManager;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ll_device)
    LinearLayout mllDevice;
    @BindView(R.id.etDevice)
    TextView etDevice;
    @BindView(R.id.etDescription)
    EditText etFaultDesc;

    /**
     * Set only from the ChooseDeviceActivity result, so it is null until a device is picked;
     * fixFontScale blocks a submit while deviceName is empty.
     */
    private String deviceId;
    private String deviceName;

    private PopupWindow urgencyPopup;

    /**
     * Becomes 0301, 0302 or 0303 in selectUrgency; stays empty until an urgency option is tapped.
     */
    private String urgencyCode = "";

    public AddOrderActivity() {
        super(R.layout.act_add_order);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        initTitleBar("我要报修");
        titleBar.setLeftButton(R.string.ic_back, this);
        mllDevice.setOnClickListener(this);

        // Because this runs in onStart, returning from the picker fetches the tree again; the
        // picker reads DataRepository, so it only sees nodes once a non-empty response has been
        // saved.
        loadDeviceTree(getStationModel().getStationId(), 27001);
    }

    /**
     * A failed check shows its message as a toast and returns without posting; otherwise the fault
     * type is fixed to "1", the file id is empty and the station short name shown in tvUser is
     * sent as userName.
     */
    @OnClick(R.id.tvSubmit)
    public void addOrder(View view) {
        try {
            fixFontScale();
        } catch (Exception e) {
            ToastUtil.show(this, e.getMessage());

            return;
        }
        submitOrder(getNowUser().getCustomerId(), getStationModel().getStationId(), deviceId, deviceName, "1", getNowUser().getEmployeeName(), getNowUser().getCellphone(), etFaultDesc.getText().toString().trim(),
                "", getNowUser().getAccountId(), tvUser.getText().toString());

    }

    /**
     * The tvUser text set here is read back by addOrder as the userName sent with the order.
     */
    @Override
    public void initViews() {
        StationModel stationModel = getStationModel();
        tvUser.setText(stationModel.getShortName());
        tvAddress.setText(stationModel.getAddress());
        tvManager.setText(getNowUser().getEmployeeName());
        tvPhone.setText(getNowUser().getCellphone());
    }

    /**
     * Only request 1002 with RESULT_OK updates the device; backing out of the picker leaves any
     * previously chosen device in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                TreeNodeModel model = (TreeNodeModel) data.getSerializableExtra("intent_extra_object");
                int postion = data.getIntExtra("intent_extra_position", 0);
                deviceName = model.getDisplayName();
                deviceId = model.getCurrentId();
                etDevice.setText(deviceName);
            }
        }
    }

    /**
     * One listener serves the title back button, the device row and the popup's urgency options;
     * the keyboard is hidden before any of them acts.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        hideKeyboard();
        if (vId == R.id.ll_left) {
            finish();

        } else if (vId == R.id.tvUrgencyLevel) {
            showUrgencyPopup();

        } else if (vId == R.id.tvUrgencyLevel1) {
            selectUrgency(v, "紧急", "0301");

        } else if (vId == R.id.tvUrgencyLevel2) {
            selectUrgency(v, "严重", "0302");

        } else if (vId == R.id.tvUrgencyLevel3) {
            selectUrgency(v, "一般", "0303");

        } else if (vId == R.id.ll_device) {
            ChooseDeviceActivity.start(this, 1002);

        }
    }

    /**
     * Example: tapping tvUrgencyLevel2 stores 0302, dismisses the popup (its dismiss listener
     * restores window alpha) and leaves only that option checked. urgencyPopup is non-null here
     * because these options only get this listener in initUrgencyPopup.
     */
    private void selectUrgency(View v, String urgency, String code) {
        this.urgencyCode = code;

        urgencyPopup.dismiss();

        // Children 1..3 of the popup layout are the urgency options; check only the tapped one.
        LinearLayout parent = (LinearLayout) v.getParent();
        // The cast assumes children 1 to 3 are CheckedTextViews; child 0 is never touched.
        for (int i = 1; i < 4; i++) {
            CheckedTextView v2 = (CheckedTextView) parent.getChildAt(i);
            if (v2.getId() == v.getId()) {
                v2.setChecked(true);
            } else {
                v2.setChecked(false);
            }
        }


    }

    /**
     * onNext forwards to onNodesLoaded, which runs the base handling and then saves the list only
     * when it is non-null and non-empty; an empty or failed response leaves the cache unchanged,
     * and errors get only BaseObserver's handling.
     */
    private void loadDeviceTree(String stationId, int type) {
        EnergyApi.getInstance().queryTreeNodes(stationId, type).subscribe(new BaseObserver<List<TreeNodeModel>>() {
            public void onNodesLoaded(List<TreeNodeModel> treeNodeModels) {
                super.onNext(treeNodeModels);
                if (treeNodeModels != null && treeNodeModels.size() > 0) {
                    DataRepository.getInstance().saveTreeNodes(treeNodeModels);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(List<TreeNodeModel> treeNodeModels) {
                onNodesLoaded(treeNodeModels);
            }
        });
    }

    /**
     * Arguments go to addException in this exact order. On error a failure toast is shown and the
     * screen stays open so the user can submit again.
     */
    private void submitOrder(String customerId, String stationId, String deviceId, String deviceName, String faultType, String presenter, String phone, String faultDescription, String fileId, String accountId, String userName) {
        EnergyApi.getInstance().addException(customerId, stationId, deviceId, deviceName, faultType, presenter, phone, faultDescription, fileId, accountId, userName).subscribe(new BaseObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(AddOrderActivity.this, "添加失败");
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtil.show(AddOrderActivity.this, "添加成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Validates the required form fields; the exception message is shown to the user.
    private void fixFontScale() throws Exception {
        // The check uses the deviceName stored from the picker result, not the text shown in
        // etDevice.
        if (StringUtils.isEmpty(deviceName)) {
            throw new Exception("故障设备不能为空");
        }

        if (StringUtils.isEmpty(etFaultDesc.getText())) {
            throw new Exception("故障描述不能为空");
        }
    }

    /**
     * The popup is built once and reused for later calls; the window is dimmed to half alpha and
     * only returns to full alpha through the dismiss listener.
     */
    private void showUrgencyPopup() {
        if (urgencyPopup == null) {
            initUrgencyPopup();
        }
        setWindowAlpha(0.5f);
    }

    private void initUrgencyPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.popup_urgency_level, null);
        // The 562 by 289 design sizes are scaled to the screen through AutoUtils.
        urgencyPopup = new PopupWindow(view, AutoUtils.getPercentWidthSize(562), AutoUtils.getPercentHeightSize(289));
        // PopupWindow needs a background drawable on older Android versions for outside touches
        // and the back key to dismiss it.
        urgencyPopup.setBackgroundDrawable(new BitmapDrawable());
        urgencyPopup.setOutsideTouchable(true);
        urgencyPopup.setFocusable(true);
        urgencyPopup.setTouchable(true);
        view.findViewById(R.id.tvUrgencyLevel1).setOnClickListener(this);
        view.findViewById(R.id.tvUrgencyLevel2).setOnClickListener(this);
        view.findViewById(R.id.tvUrgencyLevel3).setOnClickListener(this);

        // Every way of dismissing, whether an option tap or an outside touch, passes through here
        // and undoes the 0.5 alpha set in showUrgencyPopup.
        urgencyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, so 0.5 dims everything behind the popup and
     * 1.0 makes it fully opaque again.
     */
    public void setWindowAlpha(float alpha) {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
