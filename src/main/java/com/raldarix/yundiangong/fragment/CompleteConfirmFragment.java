/*
 * Shows a pull-to-refresh list whose mode comes from the integer "type" argument. Type 1 lists
 * power clients and searches them by typed text. Types 2 and 3 list project records for one point
 * picked in a filter popup, optionally limited by a date range. onAttach sets up state and
 * requests the point names, and onCreate inflates, binds and wires the layout before the first
 * load. Both response callbacks bump pageNum, append to allRecords, and copy a name-filtered view
 * into filteredRecords, which is the list the adapter draws. The isReload and pageNum fields
 * decide whether a response replaces the list or extends it.
 */
package com.raldarix.yundiangong.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.listener.OnItemSelectListener;
import com.raldarix.yundiangong.activity.CheckBeforeElectricActivity;
import com.raldarix.yundiangong.activity.CompleteConfirmDetailActivity;
import com.raldarix.yundiangong.activity.PhotoConfirmActivity;
import com.raldarix.yundiangong.adapter.CompleteConfirmAdapter;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.api.PowerClientRepository;
import com.raldarix.yundiangong.api.ProjectRecordApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.dialog.PickerDialogHelper;
import com.raldarix.yundiangong.entity.PowerClientRecord;
import com.raldarix.yundiangong.entity.PowerStationAccessInfo;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.DateRangeDialog;
import com.raldarix.yundiangong.view.EmptyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompleteConfirmFragment extends Fragment {
    /**
     * Filled from the layout inflated in onCreate, not from the inflater passed to onCreateView.
     */
    @BindView(R.id.complete_confirm_fragment_listview)
    PullableListView listview;
    @BindView(R.id.warninginfo_fragment_pullrefresh)
    PullToRefreshLayout warninginfoFragmentPullrefresh;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private CompleteConfirmAdapter adapter;
    /**
     * Every record received since the last reload, across all pages; filteredRecords is rebuilt
     * from it.
     */
    private ArrayList<ProjectRecord> allRecords;
    /**
     * The adapter holds this exact list instance from initViews, so it is only cleared and
     * refilled in place; assigning a new list would leave the adapter showing stale rows.
     */
    private ArrayList<ProjectRecord> filteredRecords;
    /**
     * Next page to request. Callbacks increment it after each response, and refresh paths reset it
     * to 1, so after page 1 arrives a load-more asks for page 2.
     */
    private int pageNum = 1;
    private ResultCallback<BaseResponse<List<ProjectRecord>>> projectRecordCallback;
    private ResultCallback<BaseResponse<List<PowerStationAccessInfo>>> accessInfoCallback;
    private int pageSize = 20;
    private String searchKeyword;
    /**
     * When true, the next response clears allRecords before appending, so a refresh replaces the
     * list instead of growing it.
     */
    private boolean isReload;
    private int type;
    /**
     * Labels offered when a type 1 row is tapped; showOptionDialog matches the chosen label
     * against the first one.
     */
    private List<String> dialogItems;
    /**
     * Row of filteredRecords tapped last in type 1, read later when an option is picked.
     */
    private int clickedPosition = 0;
    List<PowerClientModel> powerClientModels;
    private View fragmentView;
    /**
     * Filled in the same order as powerClientRecords by loadPowerClients, so picker index i names
     * powerClientRecords.get(i).
     */
    List<String> pointNames;
    List<PowerClientRecord> powerClientRecords;
    List<String> cachedNames;

    /**
     * Index into powerClientRecords of the chosen point; -1 means none, and loadData then requests
     * nothing for types 2 and 3.
     */
    private int selectedIndex = -1;
    /**
     * Start and end of the date filter in milliseconds, null when unset; a pull-to-refresh clears
     * both.
     */
    private Long beginTime;
    private Long endTime;
    PopupWindow filterPopup;
    View popupView;
    /**
     * Holder for the popup's views, kept as the popup view's tag so it can be reused.
     */
    ViewHolder popupHolder;

    class ViewHolder {
        @BindView(R.id.llSelectPoint)
        LinearLayout llSelectPoint;
        @BindView(R.id.llSelectBegin)
        LinearLayout llSelectBegin;
        @BindView(R.id.llSelectEnd)
        LinearLayout llSelectEnd;
        @BindView(R.id.tvSure)
        TextView tvSure;
        @BindView(R.id.tvPoint)
        EditText tvPoint;
        @BindView(R.id.imgPoint)
        ImageView imgPoint;
        @BindView(R.id.tvBegin)
        EditText tvBegin;
        @BindView(R.id.imgBegin)
        ImageView imgBegin;
        @BindView(R.id.tvEnd)
        EditText tvEnd;
        @BindView(R.id.imgEnd)
        ImageView imgEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 通过电站名字过滤
     */
    private ArrayList<ProjectRecord> filterByName(ArrayList<ProjectRecord> projectRecords, String key) {
        // Builds a new list and leaves the input untouched. A null or empty key keeps every
        // record; otherwise a record stays if its name contains the key anywhere, so "A" keeps
        // both "A1" and "BA".
        ArrayList<ProjectRecord> arrayList = new ArrayList<>();
        for (int i = 0; i < projectRecords.size(); i++) {
            if (key == null || key.equals("") || projectRecords.get(i).getPowerClientName().contains(key)) {
                arrayList.add(projectRecords.get(i));
            }
        }
        return arrayList;
    }

    /**
     * 获取点位名
     */
    private void loadPowerClients() {
        // The index sent to the repository is 0 for type 2 and 1 for type 3, and it stays 0 for
        // type 1 and any other value. pageNum is reset to 1 for all three types.
        Integer index = 0;
        if (type == 1) {
            pageNum = 1;
        }
        if (type == 2) {
            index = 0;
            pageNum = 1;
        } else if (type == 3) {
            index = 1;
            pageNum = 1;
        }
        String id = SessionStore.getInstance(getContext()).getUser().getCustomerId();
        PowerClientRepository repository = new PowerClientRepository();
        repository.loadPowerClientRecords(id, index, new BaseObserver<BaseResponse<List<PowerClientRecord>>>() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onNext(BaseResponse<List<PowerClientRecord>> data) {
                // Responses are appended to both lists in one loop, which keeps their indexes
                // aligned for the point picker. onError is empty, so after a failure the picker
                // simply has no names.
                List<PowerClientRecord> powerClientRecordList = data.getDataList();
                powerClientRecords.addAll(powerClientRecordList);
                for (int i = 0; i < powerClientRecordList.size(); i++) {
                    pointNames.add(powerClientRecordList.get(i).getPowerClientName());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 加载点位数据
     */
    private void loadData(boolean isRefresh) {
        UserModel userModel = SessionStore.getInstance(getContext()).getUser();
        // Type 1 resets to page 1 and marks a reload on a refreshing call, so that call replaces
        // the list with the first page. Load-more keeps the page and appends.
        if (type == 1) {
            //全部
            if (isRefresh) {
                pageNum = 1;
                isReload = true;
            }
            // The search text is read straight from the field on every call. The progress
            // indicator is shown only for a refreshing call.
            new ElectricianApi().loadInstallPowerClients(etSearch.getText().toString(), userModel.getCustomerId(), pageNum, pageSize, new ProgressSubscriber(accessInfoCallback, getActivity()).setShowProgress(isRefresh));
        } else if (type == 2) {
            //错误记录
            if (selectedIndex != -1) {
                // Types 2 and 3 do not reset pageNum here even when isRefresh is true; callers
                // that want page 1, such as the confirm button and pull-to-refresh, set it
                // themselves first.
                String powerClientId = powerClientRecords.get(selectedIndex).getPowerClientId();
                // The null time bounds are passed as they are when no date was picked. The third
                // argument is 0 here and 1 in the type 3 branch, and that is the only difference
                // between the two requests.
                new ProjectRecordApi().loadProjectRecordsFiltered(powerClientId, userModel.getCustomerId(), 0, pageNum, pageSize, beginTime, endTime, new ProgressSubscriber(projectRecordCallback, getActivity()).setShowProgress(isRefresh));
            } else {
                // With no point chosen nothing is requested: the empty view appears and any
                // running pull indicator is stopped. This is what the first load from onCreate
                // does for types 2 and 3.
                emptyView.setVisibility(View.VISIBLE);
                finishRefresh();
            }
        } else if (type == 3) {
            //完成记录
            if (selectedIndex != -1) {
                String powerClientId = powerClientRecords.get(selectedIndex).getPowerClientId();
                new ProjectRecordApi().loadProjectRecordsFiltered(powerClientId, userModel.getCustomerId(), 1, pageNum, pageSize, beginTime, endTime, new ProgressSubscriber(projectRecordCallback, getActivity()).setShowProgress(isRefresh));
            } else {
                emptyView.setVisibility(View.VISIBLE);
                finishRefresh();
            }
        }
    }

    private void initData() {
        // Requires a "type" argument stored as an Integer; if it is missing, unboxing the null
        // result throws.
        type = (Integer) getArguments().getSerializable("type");
        LogUtils.debug(type + "");
        // The lists are created here in onAttach because loadPowerClients, called right after, and
        // initViews in onCreate both use them.
        powerClientModels = new ArrayList<>();
        allRecords = new ArrayList<>();
        filteredRecords = new ArrayList<>();
        cachedNames = new ArrayList<>();
        dialogItems = new ArrayList<>();
        pointNames = new ArrayList<>();
        powerClientRecords = new ArrayList<>();
        dialogItems.add("数据录入");
        dialogItems.add("拍照上传");
        // Handles type 1 responses. Each item becomes a ProjectRecord carrying only the client id
        // and name, so the adapter is told not to show a time.
        accessInfoCallback = new ResultCallback<BaseResponse<List<PowerStationAccessInfo>>>() {
            @Override
            public void onError() {
                finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<List<PowerStationAccessInfo>> listBaseResponse) {
                List<PowerStationAccessInfo> list = listBaseResponse.getDataList();
                // Incremented before the null check, so even an empty response advances the page.
                pageNum++;
                if (isReload) {
                    isReload = false;
                    allRecords.clear();
                }
                if (list != null) {
                    emptyView.setVisibility(View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        //转化为ProjectRecord
                        ProjectRecord projectRecord = new ProjectRecord();
                        projectRecord.setPowerClientId(list.get(i).getPowerClientId());
                        projectRecord.setPowerClientName(list.get(i).getPowerClientName());
                        allRecords.add(projectRecord);
                    }
                    filteredRecords.clear();
                    filteredRecords.addAll(filterByName(allRecords, searchKeyword));
                    adapter.setShowTime(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null list empties what is shown, while allRecords keeps whatever it held
                    // after the optional reload clear.
                    emptyView.setVisibility(View.VISIBLE);
                    filteredRecords.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                finishRefresh();
            }
        };

        // Handles type 2 and 3 responses. Unlike the type 1 callback, it stops the pull indicator
        // in onNext, and a null list still hides the empty view and re-filters the records already
        // held.
        projectRecordCallback = new ResultCallback<BaseResponse<List<ProjectRecord>>>() {
            @Override
            public void onError() {
                finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<List<ProjectRecord>> listBaseResponse) {
                List<ProjectRecord> list = listBaseResponse.getDataList();
                finishRefresh();
                emptyView.setVisibility(View.GONE);
                pageNum++;
                if (isReload) {
                    isReload = false;
                    allRecords.clear();
                }
                if (list != null) {
                    allRecords.addAll(list);
                }
                filteredRecords.clear();
                filteredRecords.addAll(filterByName(allRecords, searchKeyword));
                adapter.setShowTime(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Must run after the layout is bound and after initData, since it reads type and hands
     * filteredRecords to the adapter.
     */
    private void initViews() {
        etSearch.clearFocus();
        adapter = new CompleteConfirmAdapter(getActivity(), filteredRecords);
        listview.setAdapter(adapter);
        // type 1 全部 2 错误记录 3 完成记录
        switch (type) {
            case 1: {
                //全部
                etSearch.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                break;
            }
            case 2: {
                //错误记录
                etSearch.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                //完成记录
                etSearch.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            }
        }
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_DOWN only keeps one Enter press from loading twice, once on the
                // down event and once on the up event. Returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    loadData(true);
                    return true;
                }
                return false;
            }
        });

        // 初始化按条件过滤弹出框
        popupHolder = null;
        // The popup layout is inflated and given its holder only once. A later call reuses the
        // holder stored as the view's tag.
        if (popupView == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select, null);
            popupHolder = new ViewHolder(popupView);
            popupView.setTag(popupHolder);
        } else {
            popupHolder = (ViewHolder) popupView.getTag();
        }
        // The arrows start pointing down. Each picker turns its arrow up while open and back down
        // on either selection or cancel.
        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
        popupHolder.llSelectPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_up_gray);
                // The picker lists pointNames, so the index it returns points straight into
                // powerClientRecords.
                PickerDialogHelper.showWheelPicker(getActivity(), pointNames, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        popupHolder.tvPoint.setText(item);
                        // Updated only on a selection; cancelling keeps the previously chosen
                        // point.
                        selectedIndex = index;
                        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnItemSelectListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        popupHolder.imgPoint.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.llSelectBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showDatePicker(getActivity(), new DateRangeDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker startPicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endPicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // Only the start-date fields of the range dialog are read. The month is
                        // zero-based, so index 0 is shown as 1.
                        popupHolder.tvBegin.setText(String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth));
                        // The shown text is unpadded; for example, month index 2 and day 5 give
                        // "-3-5" after the year. The start bound is that day at 00:00:00.
                        beginTime = DateUtil.toMillis(popupHolder.tvBegin.getText() + " " + "00:00:00", "yyyy-MM-dd HH:mm:ss");
                        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onClick() {
                        popupHolder.imgBegin.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.llSelectEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_up_gray);
                PickerDialogHelper.showDatePicker(getActivity(), new DateRangeDialog.DateRangeListener() {
                    @Override
                    public void onDateRangeSet(DatePicker startPicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endPicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
                        // This picker reads only the end-date fields of the same range dialog, the
                        // opposite half of what the begin picker reads.
                        popupHolder.tvEnd.setText(String.format("%d-%d-%d", endYear, endMonthOfYear + 1, endDayOfMonth));
                        endTime = DateUtil.toMillis(popupHolder.tvEnd.getText() + " " + "24:00:00", "yyyy-MM-dd HH:mm:ss");
                        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onClick() {
                        popupHolder.imgEnd.setBackgroundResource(R.drawable.arrow_down_gray);
                    }
                });
            }
        });
        popupHolder.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order check applies only when both bounds are set; equal times pass, and so
                // does any pair with a null bound.
                if (endTime != null && beginTime != null && endTime < beginTime) {
                    ToastUtil.show(getContext(), "结束时间不得早于开始时间");
                } else {
                    filterPopup.dismiss();
                    // Confirming the filter restarts from page 1 and marks a reload, so the
                    // response replaces the list. Passing false hides the progress indicator.
                    isReload = true;
                    pageNum = 1;
                    loadData(false);
                }
            }
        });
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.color.black));

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the list while the popup is open. The dismiss listener, set again on each
                // open, restores full opacity.
                warninginfoFragmentPullrefresh.setAlpha(0.3f);
                filterPopup.showAsDropDown(llSearch, 0, 0);
                filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        warninginfoFragmentPullrefresh.setAlpha(1.0f);
                    }
                });
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes filteredRecords, the list the adapter shows. Type 1 opens the
                // option picker, while types 2 and 3 open the detail screen with "error" or
                // "right" and the tapped record.
                if (type == 1) {
                    clickedPosition = position;
                    showOptionDialog();
                } else if (type == 2) {
                    //错误记录
                    Intent intent = new Intent(getActivity(), CompleteConfirmDetailActivity.class);
                    intent.putExtra("from", "error");
                    intent.putExtra("data", (Serializable) filteredRecords.get(position));
                    startActivity(intent);
                } else if (type == 3) {
                    //完成记录
                    Intent intent = new Intent(getActivity(), CompleteConfirmDetailActivity.class);
                    intent.putExtra("from", "right");
                    intent.putExtra("data", (Serializable) filteredRecords.get(position));
                    startActivity(intent);
                }
            }
        });
        warninginfoFragmentPullrefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh clears the date range but keeps the chosen point, then reloads
                // from page 1.
                beginTime = null;
                endTime = null;
                isReload = true;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps pageNum, which the last response already advanced, so the next
                // page is appended.
                isReload = false;
                loadData(false);
            }
        });
    }

    private void finishRefresh() {
        // Stops both the refresh and the load-more indicators. The check skips this while the
        // layout field is unset.
        if (warninginfoFragmentPullrefresh != null) {
            warninginfoFragmentPullrefresh.finishRefresh(0);
            warninginfoFragmentPullrefresh.finishLoad(0);
        }
    }

    private void showOptionDialog() {
        // Only the first label opens the data-entry screen; any other label opens the photo
        // screen. The cancel listener does nothing.
        PickerDialogHelper.showWheelPicker(getActivity(), dialogItems, new OnItemSelectListener() {
            @Override
            public void onItemClick(String item, int index) {
                if (item.equals("数据录入")) {
                    Intent intent = new Intent(getActivity(), CheckBeforeElectricActivity.class);
                    intent.putExtra("data", (Serializable) filteredRecords.get(clickedPosition));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PhotoConfirmActivity.class);
                    intent.putExtra("data", (Serializable) filteredRecords.get(clickedPosition));
                    startActivity(intent);
                }
            }
        }, new OnItemSelectListener() {
            @Override
            public void onItemClick(String item, int index) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // State is created and the point list requested here, before onCreate builds the views
        // that use them.
        initData();
        loadPowerClients();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated in onCreate rather than onCreateView, so each onCreateView
        // returns this same view instance. The first load runs here, before the view is attached.
        fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_complete_confirm, null);
        ButterKnife.bind(this, fragmentView);
        LogUtils.debug("true");
        initViews();
        loadData(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debug("false");
        // Binds again to the view that onCreate already inflated, then returns it unchanged.
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }
}
