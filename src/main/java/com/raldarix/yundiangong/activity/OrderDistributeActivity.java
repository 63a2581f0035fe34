package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.adapter.ElecAdapter;
import com.raldarix.yundiangong.dialog.PickerDialogHelper;
import com.raldarix.yundiangong.entity.Contacts;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.OrderInfoEntity;
import com.raldarix.yundiangong.event.FlagHolder;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.utils.ImageUtils;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.UiUtils;
import com.raldarix.yundiangong.view.DelDialog;
import com.raldarix.yundiangong.view.acricity.DatePickActivity;
import com.raldarix.yundiangong.view.swipemenulistview.SwipeMenu;
import com.raldarix.yundiangong.view.swipemenulistview.SwipeMenuCreator;
import com.raldarix.yundiangong.view.swipemenulistview.SwipeMenuItem;
import com.raldarix.yundiangong.view.swipemenulistview.SwipeMenuListView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dispatch screen: picks electricians with one 抢修负责人 and any number of 抢修配合人, plus an optional
 * power-off time, then submits. A sent-back order starts from the electricians of its latest log
 * entry.
 */
public class OrderDistributeActivity extends AppBaseActivity {
    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.tbStop)
    ToggleButton tbStop;
    @BindView(R.id.llSelectTime)
    AutoLinearLayout llSelectTime;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.tvEstimate)
    TextView tvEstimate;
    @BindView(R.id.imgSelectArr)
    ImageView imgSelectArr;
    Activity activity;

    RepairOrder repairOrder;
    ArrayList<ElectricianService> electricians;
    ArrayList<ElectricianService> originalElectricians;
    /**
     * 职位名称
     */
    List<String> roleNames;
    /**
     * 标记是否需要停电
     */
    private int powerOffFlag = 0;
    /**
     * 是否有抢修负责人
     * */
    private int hasResponser = 0;
    ElecAdapter adapter;
    //派发的时候提交停电时间的任务
    ResultCallback dispatchCallback;

    /**
     * null opens the main tab, "1" returns to main with result 2 and posts a FlagHolder, "0" opens
     * the order tab. Any other value leaves the screen open after dispatch.
     */
    String fromType = "";//记录当前界面从哪里启动

    public OrderDistributeActivity() {
        super(R.layout.activity_order_distribute);
    }


    private ResultCallback<BaseResponse<List<OrderInfoEntity>>> orderInfoCallback;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        // initDistributeData must run before initAdapter, because the adapter wraps the electricians list
        // that initDistributeData creates. The order-info response arrives asynchronously and only refreshes
        // that same adapter.
        ButterKnife.bind(this);
        activity = this;
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("data");
        fromType = getIntent().getStringExtra("from");
        initToolbar();
        initPowerOffSwitch();
        initListView();
        initDistributeData();//初始化接口回调
        initAdapter();
    }

    /**
     * 停电开关, 切换停电时间的显示状态
     * */
    private void initPowerOffSwitch() {
        // Starting state matches the toggle being off: time row greyed out and not clickable.
        tvSelectTime.setTextColor(getResources().getColor(R.color.hint_color));
        tvEstimate.setTextColor(getResources().getColor(R.color.hint_color));
        llSelectTime.setClickable(false);
        imgSelectArr.setBackgroundResource(R.drawable.arrow_down_gray);
        tbStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // powerOffFlag mirrors the toggle and is what onClick checks before requiring a
                // time.
                if (isChecked) {
                    powerOffFlag = 1;
                    tvSelectTime.setTextColor(getResources().getColor(R.color.font_color_70));
                    tvEstimate.setTextColor(getResources().getColor(R.color.font_color_95));
                    llSelectTime.setClickable(true);
                } else {
                    llSelectTime.setClickable(false);
                    tvSelectTime.setTextColor(getResources().getColor(R.color.hint_color));
                    tvEstimate.setTextColor(getResources().getColor(R.color.hint_color));
                    powerOffFlag = 0;
                }
            }
        });
    }

    public void initListView() {

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {


            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground( new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(ImageUtils.dipToPx(activity,90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);


            }
        };


        // set creator
        listview.setMenuCreator(creator);

        // step 2. listener item click event
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {


            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {


                // Indexes below the loaded snapshot are protected while they still hold the same
                // electrician as at load. Example: snapshot [A,B], list [A,B,C]: deleting index 0
                // is refused, deleting index 2 is allowed.
                if (position < originalElectricians.size()) {
                    if (originalElectricians.get(position).getElectricianId().equals(electricians.get(position).getElectricianId())) {
                        ToastUtil.show(OrderDistributeActivity.this, "该电工不能删除");
                    } else {
                        // Removing the 抢修负责人 promotes the new first entry and makes every other
                        // entry 抢修配合人, so one responsible person remains. An emptied list is left
                        // empty.
                        if (electricians.get(position).getMainFlag().equals("抢修负责人")) {
                            electricians.remove(position);
                            for (int i = 0; i < electricians.size(); i++) {
                                ElectricianService electricianService = electricians.get(i);
                                if (i == 0) {
                                    electricianService.setMainFlag("抢修负责人");
                                } else
                                    electricianService.setMainFlag("抢修配合人");

                                electricians.set(i, electricianService);
                            }
                        } else
                            electricians.remove(position);

                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Rows added after loading follow the same removal and promotion rule without
                    // the snapshot check.
                    if (electricians.get(position).getMainFlag().equals("抢修负责人")) {
                        electricians.remove(position);
                        for (int i = 0; i < electricians.size(); i++) {
                            ElectricianService electricianService = electricians.get(i);
                            if (i == 0) {
                                electricianService.setMainFlag("抢修负责人");
                            } else
                                electricianService.setMainFlag("抢修配合人");

                            electricians.set(i, electricianService);
                        }
                    } else
                        electricians.remove(position);

                    adapter.notifyDataSetChanged();
                }

            }
        });

        // Long press applies the same rules as the swipe menu, but asks for confirmation first.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            DelDialog delDialog = null;
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                if (position < originalElectricians.size()) {
                    if (originalElectricians.get(position).getElectricianId().equals(electricians.get(position).getElectricianId())) {
                        ToastUtil.show(OrderDistributeActivity.this, "该电工不能删除");
                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("确认删除该电工?");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position was captured when the dialog opened, so the list must
                                // not change before 确定 is pressed.
                                if (electricians.get(position).getMainFlag().equals("抢修负责人")) {
                                    electricians.remove(position);
                                    for (int i = 0; i < electricians.size(); i++) {
                                        ElectricianService electricianService = electricians.get(i);
                                        if (i == 0) {
                                            electricianService.setMainFlag("抢修负责人");
                                        } else
                                            electricianService.setMainFlag("抢修配合人");

                                        electricians.set(i, electricianService);
                                    }
                                } else
                                    electricians.remove(position);

                                adapter.notifyDataSetChanged();

                            }
                        });
                        builder.show();
                    }


                } else {


                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("确认删除该电工?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (electricians.get(position).getMainFlag().equals("抢修负责人")) {
                                electricians.remove(position);
                                for (int i = 0; i < electricians.size(); i++) {
                                    ElectricianService electricianService = electricians.get(i);
                                    if (i == 0) {
                                        electricianService.setMainFlag("抢修负责人");
                                    } else
                                        electricianService.setMainFlag("抢修配合人");

                                    electricians.set(i, electricianService);
                                }
                            } else
                                electricians.remove(position);

                            adapter.notifyDataSetChanged();
                        }
                    });
                    builder.show();


                }
                // Returning true consumes the long press, so the item-click role picker does not
                // open as well.
                return true;
            }
        });
        /**
         * 列表里的单击item事件, 弹出角色选择框
         * */
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Highlights the tapped row while the picker is open. Both the pick and the cancel
                // listener reset the highlight to -1.
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
                PickerDialogHelper.showWheelPicker(activity, roleNames, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String item, int itemPosition) {
                        // Choosing 抢修负责人 demotes every other row, so at most one remains. Choosing
                        // 抢修配合人 changes only this row and can leave none; onClick catches that on
                        // submit.
                        if (item.equals("抢修负责人")) {
                            for (int j = 0; j < electricians.size(); j++) {
                                ElectricianService electricianService = electricians.get(j);
                                if (i == j) {
                                    electricianService.setMainFlag("抢修负责人");
                                } else
                                    electricianService.setMainFlag("抢修配合人");

                                electricians.set(j, electricianService);
                            }

                        } else {
                            ElectricianService electricianService = electricians.get(i);
                            electricianService.setMainFlag("抢修配合人");
                            electricians.set(i, electricianService);

                        }
                        adapter.setSelectedPosition(-1);
                        adapter.notifyDataSetChanged();
                    }
                }, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String item, int itemPosition) {
                        adapter.setSelectedPosition(-1);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    //初始化电工模型 , 绑定 adapter 和 listview
    public void initAdapter() {
        adapter = new ElecAdapter(activity, electricians);
        // -1 means no row is highlighted.
        adapter.setSelectedPosition(-1);

        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //初始化数据及接口回调, 退回的工单会先加载原有的电工列表
    public void initDistributeData() {
        // Fresh lists on each call. electricians must not be replaced after initAdapter, since the
        // adapter keeps this instance.
        originalElectricians = new ArrayList<>();
        electricians = new ArrayList<>();
        roleNames = new ArrayList<>();
        // Picker choices. Their order is the order shown in the wheel.
        roleNames.add("抢修负责人");
        roleNames.add("抢修配合人");
        orderInfoCallback = new ResultCallback<BaseResponse<List<OrderInfoEntity>>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<OrderInfoEntity>> listBaseResponse) {

                List<OrderInfoEntity> list = listBaseResponse.getDataList();
                // The latest log entry is the last element: three entries give index 2. The value
                // is -1 when there is no list, but it is only used after the size check.
                int latestLogIndex = list != null ? list.size() - 1 : -1;
                if (list != null && list.size() > 0) {
                    // Restores the power-off toggle, colours and time text from the latest entry.
                    if (repairOrder.isSendBack()) {
                        if (list.get(latestLogIndex).getPowerOff().isNeed_powerOff()) {
                            tbStop.setChecked(true);
                            tvSelectTime.setTextColor(getResources().getColor(R.color.font_color_70));
                            tvEstimate.setTextColor(getResources().getColor(R.color.font_color_95));
                            llSelectTime.setClickable(true);
                            tvSelectTime.setText(DateUtil.format(list.get(latestLogIndex).getPowerOff().getPowerOff_time(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            tbStop.setChecked(false);
                            llSelectTime.setClickable(false);
                            tvSelectTime.setTextColor(getResources().getColor(R.color.hint_color));
                            tvEstimate.setTextColor(getResources().getColor(R.color.hint_color));
                        }
                    }

                    // Only contacts of type "responser" or "cooperator" with a null or empty
                    // remark become rows. Other types are skipped.
                    List<Contacts> contacts = list.get(latestLogIndex).getContacts();
                    if (contacts != null && contacts.size() > 0) {
                        for (int i = 0; i < contacts.size(); i++) {
                            switch (contacts.get(i).getType()) {
                                case "responser":
                                    if (contacts.get(i).getRemark() == null || contacts.get(i).getRemark().equals("")) {
                                        hasResponser = 1;
                                        ElectricianService service = new ElectricianService();
                                        service.setName(contacts.get(i).getName());
                                        service.setElectricianId(contacts.get(i).getElectricianId());
                                        service.setMainFlag("抢修负责人");
                                        electricians.add(service);
                                    }
                                    break;
                                case "cooperator":
                                    if (contacts.get(i).getRemark() == null || contacts.get(i).getRemark().equals("")) {
                                        ElectricianService service = new ElectricianService();
                                        service.setName(contacts.get(i).getName());
                                        service.setElectricianId(contacts.get(i).getElectricianId());
                                        service.setMainFlag("抢修配合人");
                                        electricians.add(service);
                                    }
                                    break;
                            }

                        }
                    }

                    // When no contact was a responser, the first row is promoted so a 抢修负责人
                    // exists.
                    if (hasResponser == 0 && electricians.size() > 0) {
                        ElectricianService service = electricians.get(0);
                        service.setMainFlag("抢修负责人");
                        electricians.set(0, service);
                    }
                    // The snapshot holds the same objects as electricians. Only their ids are
                    // compared by the delete guard.
                    originalElectricians.addAll(electricians);//电工的原始的初始化,数据本地备份

                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onComplete() {

            }
        };

        /**
         * 派发的时候提交停电时间的任务
         * */
        dispatchCallback = new ResultCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(Object o) {
                ToastUtil.show(OrderDistributeActivity.this, "派发成功");

                // fromType decides where the user lands after a successful dispatch.
                if(fromType == null){
                    UiUtils.sendBroadcastWithExtra(activity, "0");
                    finish();
                } else if(fromType.equals("1")){
                    UiUtils.returnToMain(activity);
                    setResult(2);
                    EventBus.getDefault().post(new FlagHolder(true));
                    finish();
                }
                else if(fromType.equals("0")){
                    finish();
                    UiUtils.sendMapBroadcastWithExtra(activity, "0");
                }

            }

            @Override
            public void onComplete() {

            }
        };


        //是否退回操作
        if (repairOrder != null && repairOrder.getOrderStatus() != null && repairOrder.isSendBack()) {
            WorkOrderApi orderService = new WorkOrderApi();
            // Only sent-back orders with a status load previous electricians. Other orders start
            // with an empty list.
            orderService.loadOrderInfo(repairOrder.getOrderId(), new ProgressSubscriber<BaseResponse<List<OrderInfoEntity>>>(orderInfoCallback,activity));
        }
    }


    public void initToolbar() {
        setToolbarTitle("工单派发");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Rows returned by ElecAddActivity for request 0 are appended. The first
                        // one becomes 抢修负责人 only if the list was empty; all others are 抢修配合人.
                        // Example: empty list plus [X,Y] gives X 负责人, Y 配合人.
                        List<ElectricianService> list = (List<ElectricianService>) data.getSerializableExtra(
                                "list");
                        LogUtils.debug(list.size() + "");
                        for (int i = 0; i < list.size(); i++) {
                            ElectricianService service = list.get(i);
                            if (electricians.size() == 0 && i == 0) {
                                service.setMainFlag("抢修负责人");
                            } else
                                service.setMainFlag("抢修配合人");

                            electricians.add(service);
                        }

                        adapter.notifyDataSetChanged();
                    }

                }

                break;
            case 1:
                // Request 1 is the date picker. Result 10 carries a "date" extra; 11 only resets
                // the arrow.
                if (resultCode == 10) {//日历选择时间
                    //箭头朝下
                    imgSelectArr.setBackgroundResource(R.drawable.arrow_down_gray);

                    String date = data.getStringExtra("date");
                    // Text is only replaced when the picked date differs from the one shown.
                    if (!tvSelectTime.getText().toString().equals(date)) {
                        tvSelectTime.setText(data.getStringExtra("date"));
                    } else
                        System.out.println("选择未变");
                }

                if (resultCode == 11) {
                    //箭头朝下
                    imgSelectArr.setBackgroundResource(R.drawable.arrow_down_gray);
                }
                break;
        }

    }

    //提交
    @OnClick(R.id.tvDistribute)
    public void onClick() {
        String responserId = "";
        StringBuffer cooperatorId = new StringBuffer();
        // Checks run in this order: at least one electrician, exactly one 抢修负责人, no row without a
        // role, and a time when power-off is on. Only the first failing check is shown.
        if (electricians.size() == 0) {
            ToastUtil.show(activity, "请添加电工");
        } else {
            boolean hasNoElectrician = false;
            int responserNum = 0;
            for (int i = 0; i < electricians.size(); i++) {
                if (electricians.get(i).getMainFlag().equals("抢修负责人")) {
                    responserId = electricians.get(i).getElectricianId();
                    responserNum++;
                } else if (electricians.get(i).getMainFlag().equals("抢修配合人")) {
                    cooperatorId.append(electricians.get(i).getElectricianId());
                    cooperatorId.append(",");
                } else if (electricians.get(i).getMainFlag().equals("")) {
                    hasNoElectrician = true;
                }
            }
            if (responserNum == 0) {
                ToastUtil.show(activity, "请选择1名抢修负责人");
            } else if (responserNum > 1) {
                ToastUtil.show(activity, "抢修负责人多于1名");
            } else if (hasNoElectrician == true) {
                ToastUtil.show(activity, "请给每一位电工选择角色");
            } else if(powerOffFlag == 1 && tvSelectTime.getText().equals("")){
                ToastUtil.show(this, "请选择停电时间");
            } else {
                // Sent as 0 when no power-off is requested.
                Long powerOffDate = 0L;
                boolean isPowerOff = false;
                if (powerOffFlag == 1) {
                    String lodDate = "0";
                    LogUtils.debug(lodDate);
                    if (tvSelectTime.getText().equals(""))
                        ToastUtil.show(this, "请选择停电时间");
                    else {
                        // The shown time has no seconds, so ":00" is appended to fit "yyyy-MM-dd
                        // HH:mm:ss".
                        powerOffDate = DateUtil.toMillis(tvSelectTime.getText().toString() + ":00", "yyyy-MM-dd HH:mm:ss");
                        isPowerOff = true;
                    }

                } else {
                    LogUtils.debug("1");
                   isPowerOff = false;
                }

                String cooperator = cooperatorId.toString();
                if (!cooperator.equals("")) {
                    // Drops the trailing comma: "a,b," becomes "a,b". An empty string is sent when
                    // there are no cooperators.
                    cooperator = cooperator.substring(0, cooperator.lastIndexOf(","));
                }
                // Rapid repeated taps send only one dispatch request.
                if (!UiUtils.isFastDoubleClick()) {
                    WorkOrderApi orderService = new WorkOrderApi();
                    orderService.sendOrder(repairOrder.getOrderId(), getUserInfo().getEmployeeId(), isPowerOff, powerOffDate, responserId, cooperator, new ProgressSubscriber(dispatchCallback,activity));
                }
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imgAdd, R.id.llSelectTime})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgAdd) {
            Intent intent = new Intent(this, ElecAddActivity.class);
            Bundle bundle = new Bundle();
            // Hands over the current list and order. Chosen rows come back in onActivityResult
            // under request 0.
            bundle.putSerializable("list", electricians);
            intent.putExtras(bundle);
            intent.putExtra("repairOrder", repairOrder);
            startActivityForResult(intent, 0);
        } else if (id == R.id.llSelectTime) {
            // Arrow points up while the picker is open; onActivityResult turns it down on result
            // 10 or 11.
            imgSelectArr.setBackgroundResource(R.drawable.arrow_up_gray);
            Intent intent1 = new Intent(this, DatePickActivity.class);
            // Passes the currently shown time so the picker can start from it.
            intent1.putExtra("date",tvSelectTime.getText().toString());//这个是选择后保存的时间
            startActivityForResult(intent1, 1);
        }
    }

}
