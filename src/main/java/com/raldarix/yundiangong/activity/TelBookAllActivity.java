/*
 * Lists the customer's electricians that are not already in the list passed under the "list"
 * extra, and lets the user call one after a confirm dialog. initPage reads that list, creates the
 * services list and the adapter that wraps it, builds the callback, requests the electricians, and
 * attaches the adapter and tap handler. The callback appends each returned electrician and removes
 * it again when its electrician id matches any passed entry. A tap stores the row index and checks
 * CALL_PHONE. The dialog then opens either at once or after the permission result.
 */
package com.raldarix.yundiangong.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.adapter.TelBookAdapter;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.TelBook;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.view.TelDialog;

import java.util.ArrayList;
import java.util.List;

public class TelBookAllActivity extends AppBaseActivity {

    ArrayList<TelBook> telBooks;
    /**
     * existingServices comes from the caller; services holds the rows shown here.
     */
    ArrayList<ElectricianService> existingServices, services;
    @BindView(R.id.lvTel)
    ListView lvTel;
    TelBookAdapter adapter;
    Activity activity;
    ResultCallback<BaseResponse<List<ElectricianService>>> servicesCallback;
    TelDialog dialog;
    int selectedPosition;

    public TelBookAllActivity() {
        super(R.layout.activity_tel_book);
    }

    private void loadAllElectricians() {
        ElectricianApi electricianApi = new ElectricianApi();
        // The customer id comes from the cached user model, and the result goes to
        // servicesCallback.
        electricianApi.loadElectricianServices(getUserModel().getCustomerId(), "", 0, null, null, new ProgressSubscriber(servicesCallback, activity));
    }

    private void setupListView() {
        lvTel.setAdapter(adapter);
        lvTel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedPosition = i;
                checkCallPermission();
            }
        });
    }

    private void checkCallPermission() {
        // Only CALL_PHONE is checked here. Both branches request it with code 0; the toast is
        // shown first when a rationale is due.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请赋予权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
            }
        } else {
            showCallDialog();
        }
    }

    @Override
    public void initPage() {
        ButterKnife.bind(this);
        // activity is set before initLists, because the adapter is built with it.
        activity = this;
        // The caller's list. The callback reads its size, so the extra has to be present before
        // any result arrives.
        existingServices = (ArrayList<ElectricianService>) getIntent().getSerializableExtra("list");
        setupToolbar();
        initLists();
        initCallback();
        loadAllElectricians();
        setupListView();
    }

    public void showCallDialog() {
        // Reads the number at selectedPosition in services, the list the adapter shows.
        dialog = new TelDialog(TelBookAllActivity.this, R.style.CustomDialog,
                services.get(selectedPosition).getCellphone(), "", "", new OnCancelListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new OnCancelListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + services.get(selectedPosition).getCellphone()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void initLists() {
        telBooks = new ArrayList<>();
        services = new ArrayList<>();
        // The adapter wraps services, so the callback fills that list in place and then notifies
        // it.
        adapter = new TelBookAdapter(activity, services);
        adapter.notifyDataSetChanged();
    }

    public void initCallback() {
        servicesCallback = new ResultCallback<BaseResponse<List<ElectricianService>>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<ElectricianService>> listBaseResponse) {
                List<ElectricianService> list = listBaseResponse.getDataList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // Example: with passed ids [E1] and returned [E1, E2], E1 is added and
                        // then removed while E2 stays, leaving services as [E2]. The removal uses
                        // remove(Object), which relies on ElectricianService.equals.
                        services.add(list.get(i));
                        for (int j = 0; j < existingServices.size(); j++) {
                            if (list.get(i).getElectricianId().equals(existingServices.get(j).getElectricianId())) {
                                services.remove(list.get(i));
                            }
                        }
                    }
                    // One refresh after the whole response is merged.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    public void setupToolbar() {
        setTitleText("通讯录");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only one result is checked, since only CALL_PHONE was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意权限,执行我们的操作
                    Log.d("aaa", "success");
                    showCallDialog();
                } else//用户拒绝权限
                    ToastUtil.show(TelBookAllActivity.this, "请赋予权限");
                break;
            default:
                break;
        }
    }
}
