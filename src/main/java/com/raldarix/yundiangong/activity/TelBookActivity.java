/*
 * Shows the phone contacts of the repair order passed in the intent under "data", and lets the
 * user call one after a confirm dialog. initView requests the order's contact book. Each contact
 * except the manager becomes an ElectricianService in the shared electricians list, the manager is
 * appended last, and the list is then reversed. When that request completes and the order is in
 * one of three listed status codes with an area id, the area's electricians are fetched, merged in
 * and de-duplicated by employee id. The adapter and the toolbar button both work on this same
 * list, and a row tap stores its position for the permission check and the dialog.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.adapter.TelBookAdapter;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.TelBook;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.view.TelDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TelBookActivity extends AppBaseActivity {

    @BindView(R.id.lvTel)
    ListView lvTel;
    /**
     * Wraps the electricians list created in initCallbacks. The callbacks change that list in
     * place and then notify this adapter.
     */
    TelBookAdapter adapter;
    Activity activity;
    TelDialog dialog;
    RepairOrder order;
    /**
     * Rows in display order; selectedPosition indexes into this list.
     */
    ArrayList<ElectricianService> electricians;

    public TelBookActivity() {
        super(R.layout.activity_tel_book, false);
    }

    /**
     * Row index of the last tap. showCallDialog reads it both when the dialog opens and again when
     * the call is placed.
     */
    int selectedPosition;
    ResultCallback<BaseResponse<List<TelBook>>> telBookCallback;
    ResultCallback<BaseResponse<List<ElectricianService>>> electricianCallback;

    /**
     * Keeps the first entry for each non-empty employee id, removes later ones in place, then logs
     * the result. The inner index walks down from the end, so a removal never shifts an index
     * still to be visited. Entries with an empty or null id are never removed and never cause a
     * removal. Example: ids [A, B, A, "", A] lose indexes 4 and 2 on the pass with i=0, giving [A,
     * B, ""]; later passes find nothing.
     */
    public static void removeDuplicateEmployees(List<ElectricianService> electricians) {
        for (int i = 0; i < electricians.size() - 1; i++) {
            for (int j = electricians.size() - 1; j > i; j--) {
                if (!TextUtils.isEmpty(electricians.get(j).getEmployeeId()) && !TextUtils.isEmpty(electricians.get(i).getEmployeeId())) {
                    if (electricians.get(j).getEmployeeId().equals(electricians.get(i).getEmployeeId())) {
                        electricians.remove(j);
                    }
                }
            }
        }
        LogUtils.info(electricians.toString());
    }

    /**
     * Creates the list shared with the adapter and the toolbar button, then the two callbacks that
     * fill it. It must run before loadTelBook and setupAdapter, which use these fields.
     */
    private void initCallbacks() {
        electricians = new ArrayList<>();
        telBookCallback = new ResultCallback<BaseResponse<List<TelBook>>>() {
            @Override
            public void onError() {
            }

            @Override
            public void onNext(BaseResponse<List<TelBook>> objectBaseResponse) {
                List<TelBook> list = objectBaseResponse.getDataList();
                TelBook manager = null;
                // A null or empty contact list leaves electricians unchanged and skips the adapter
                // refresh.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Only one manager is kept: a later manager entry replaces an earlier one.
                        if (list.get(i).getType().equals("manager")) {
                            manager = list.get(i);
                        } else {
                            ElectricianService e = new ElectricianService();
                            e.setName(list.get(i).getName());
                            e.setCellphone(list.get(i).getPhone());
                            e.setType(list.get(i).getType());
                            e.setIsBusy(list.get(i).getBusy());
                            e.setIcon(list.get(i).getIcon());
                            e.setEmployeeId(list.get(i).getEmployeeId());
                            // Glue the `1234` to employeeId of an inputter so it is not removed as a duplicate
                            if (!TextUtils.isEmpty(list.get(i).getType()) && list.get(i).getType().equals("inputter")) {
                                e.setEmployeeId(list.get(i).getEmployeeId() + "1234");
                            }
                            electricians.add(e);
                        }
                    }
                    // The manager goes in last, without an employee id unlike the others, and the
                    // reverse below moves it to the top. Example: contacts [X, manager, Y] build
                    // [X, Y, manager], which shows as [manager, Y, X].
                    if (manager != null) {
                        ElectricianService e = new ElectricianService();
                        e.setName(manager.getName());
                        e.setCellphone(manager.getPhone());
                        e.setType(manager.getType());
                        e.setIsBusy(manager.getBusy());
                        e.setIcon(manager.getIcon());
                        electricians.add(e);
                    }
                    Collections.reverse(electricians);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // The area electricians are fetched only after the contact book finishes, and only
                // for these three status codes with a non-null area id; otherwise the list holds
                // just the contact book entries.
                if ((order.getOrderStatus().equals("010101") || order.getOrderStatus().equals("010108") || order.getOrderStatus().equals("010109")) && order.getAreaId() != null) {
                    ElectricianApi electricianApi = new ElectricianApi();
                    electricianApi.loadElectricianServices(getCurrentUser().getCustomerId(),
                            "",
                            0, order.getAreaId(), null, new ProgressSubscriber(electricianCallback, activity));
                }
            }
        };
        electricianCallback = new ResultCallback<BaseResponse<List<ElectricianService>>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<ElectricianService>> listBaseResponse) {
                List<ElectricianService> list = listBaseResponse.getDataList();
                // A null data list returns without touching the list or the adapter.
                if (list == null) {
                    return;
                }
                for (int i = 0; i <list.size(); i++){
                    // contains relies on ElectricianService.equals. Entries it lets through that
                    // share a non-empty employee id with an earlier entry are removed by the pass
                    // below, which keeps the earlier one, so contact book entries win over area
                    // results.
                    if (!electricians.contains(list.get(i))){
                        electricians.add(list.get(i));
                    }
                }
                // Remove entries with duplicate employee ids
                removeDuplicateEmployees(electricians);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void setItemClickListener() {
        lvTel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped row so the dialog uses it, whether it opens now or after the
                // permission result.
                selectedPosition = i;
                checkCallPermission();
            }
        });
    }

    private void checkCallPermission() {
        // The dialog opens at once only with CALL_PHONE granted and no rationale pending for
        // READ_PHONE_STATE; otherwise both are requested, after a toast if a rationale is pending
        // for either.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                !(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE))) {
            showCallDialog();
        } else {
            //未授予权限，需要请求权限
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                // Request code 0 is the one onRequestPermissionsResult matches. The two
                // permissions are asked for in this order, and the result check relies on it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 0);
            } else {
                Toast.makeText(this, "请赋予权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    private void showCallDialog() {
        // A contact without a phone number opens no dialog.
        if (electricians.get(selectedPosition).getCellphone() != null) {
            // The dialog field is assigned before show, and both listeners read it to dismiss.
            dialog = new TelDialog(TelBookActivity.this, R.style.CustomDialog,
                    electricians.get(selectedPosition).getCellphone(), "", "", new OnCancelListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            }, new OnCancelListener() {
                @Override
                public void onClick() {
                    // Places the call directly with ACTION_CALL, which needs the CALL_PHONE
                    // permission checked before the dialog opens.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + electricians.get(selectedPosition).getCellphone()));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void initView() {
        // Order matters: order must be read before setupToolbar and loadTelBook, which both use
        // it, and initCallbacks must come before loadTelBook and setupAdapter.
        ButterKnife.bind(this);
        activity = this;
        order = (RepairOrder) getIntent().getSerializableExtra("data");
        setupToolbar();
        initCallbacks();
        loadTelBook();
        setupAdapter();
        setItemClickListener();
    }

    public void setupAdapter() {
        adapter = new TelBookAdapter(activity, electricians);
        adapter.notifyDataSetChanged();
        lvTel.setAdapter(adapter);
    }

    public void loadTelBook() {
        LogUtils.debug(order.getOrderId());
        WorkOrderApi workOrderApi = new WorkOrderApi();
        // telBookCallback receives the result, and its onComplete may start the second request.
        workOrderApi.loadTelBooks(order.getOrderId(), new ProgressSubscriber(telBookCallback, activity));
    }

    public void setupToolbar() {
        setTitleText("通讯录");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right button gets a listener only for a user with a non-empty position and an order
        // in the same three status codes that trigger the area request.
        if (!StringUtils.isEmpty(SessionStore.getInstance(this).getUser().getPosition())) {
            switch (order.getOrderStatus()) {
                case "010101":
                case "010108":
                case "010109":
                    titleBar.setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TelBookActivity.this, TelBookAllActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the current list so the next screen can leave out the
                            // electricians already shown here.
                            bundle.putSerializable("list", electricians);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Index 0 is CALL_PHONE and index 1 is READ_PHONE_STATE, matching the request
                // array; both must be granted to open the dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                    showCallDialog();
                } else//用户拒绝权限
                    ToastUtil.show(TelBookActivity.this, "请赋予权限");
                break;
            default:
                break;
        }
    }

}
