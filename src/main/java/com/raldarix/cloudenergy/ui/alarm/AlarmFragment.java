/*
 * Paged alarm list for one station, in current mode or, when the isHistory argument is set, in
 * history mode with a date-range filter. onCreate reads the station code and mode from the
 * arguments and posts an AlarmEvent READ, and onCreateView builds the list and adapter. onStart
 * and each NEW AlarmEvent reload from page 0. loadData asks the presenter for page pageIndex with
 * 10 items, and the presenter answers through showAlarms, which replaces alarmList on page 0 and
 * appends to it otherwise. The history range is kept only as text in tvSelectDate, in the form
 * start~end, and loadData and showDatePicker parse it back.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateRangePicker;
import cn.qqtheme.framework.util.ScreenUtils;

import com.raldarix.baselibrary.BaseActivity;
import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.cloudenergy.event.AlarmEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.AlarmModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.widgets.EmptyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmFragment extends AppBaseFragment implements View.OnClickListener, AlarmContract.AlarmView {


    @BindView(R.id.lv_exception)
    ListView lv_exception;
    @BindView(R.id.ll_selectDate)
    LinearLayout llSelectDate;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;

    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * The backing list shared with the adapter. initList replaces both together, so the adapter
     * always shows this list.
     */
    private List<AlarmModel> alarmList;
    /**
     * The zero-based page asked for by the last loadData. It is reset to 0 on refresh, on a date
     * change and in initList.
     */
    private int pageIndex = 0;
    private AlarmContract.AlarmPresenter presenter;
    private String stationCode;
    private DateRangePicker dateRangePicker;
    private boolean isHistory = false;
    private AlarmListAdapter adapter;
    /**
     * loadingMore is set when the scroll listener requests a page and cleared in showAlarms, so
     * only one next-page request is pending at a time. hasMore turns false when a page comes back
     * null or empty.
     */
    private boolean loadingMore = false;
    private boolean hasMore = true;
    private void showDatePicker() {
        dateRangePicker = new DateRangePicker(getActivity(), DateRangePicker.YEAR_MONTH_DAY);
        dateRangePicker.setButtonTextSize((int) ScreenUtils.dp2px(getContext(), 4));
        dateRangePicker.setTextSize((int) ScreenUtils.dp2px(getContext(), 6));
        // The range ends today. Calendar counts months from 0, so 1 is added to Calendar.MONTH
        // here and in the selected items below.
        dateRangePicker.setRangeStart(2016, 9, 1);
        Calendar calendar = Calendar.getInstance();
        dateRangePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        // Reads the current range back from the label: the text before '~' is the start and the
        // text after it is the end. The start item is set again after the end item.
        String[] dates = ((String) tvSelectDate.getText()).split("~");
        calendar.setTime(DateUtil.parseDate(dates[0]));
        dateRangePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));
        calendar.setTime(DateUtil.parseDate(dates[1]));
        dateRangePicker.setSelectedEndItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));
        calendar.setTime(DateUtil.parseDate(dates[0]));
        dateRangePicker.setSelectedStartItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE));
        dateRangePicker.setOnDatePickListener(new DateRangePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String firstYr, String firstMt, String firstDy, String secondYr, String secondMt, String secondDy) {
                // Writes the label in the same start~end form that loadData and showDatePicker
                // split, then reloads from page 0.
                tvSelectDate.setText(String.format("%s-%s-%s~%s-%s-%s", firstYr, firstMt, firstDy, secondYr, secondMt, secondDy));
                pageIndex = 0;
                loadData();
                AnalyticsUtils.trackEvent(getContext(), "alarm_changeDate");
            }
        });
        dateRangePicker.show();
    }
    public static AlarmFragment newInstance(String stationCode, boolean isHistory) {
        // The station code and mode travel in the arguments Bundle, which the framework restores
        // with the fragment, and onCreate reads them back from there.
        AlarmFragment alarmFragment = new AlarmFragment();
        Bundle args = new Bundle();
        args.putString("key_powerclientId", stationCode);
        args.putBoolean("key_isHistory", isHistory);
        alarmFragment.setArguments(args);
        return alarmFragment;
    }
    public AlarmFragment() {
        super(R.layout.fragment_alarm);
    }

    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    public void setPresenter(AlarmContract.AlarmPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * initList resets pageIndex to 0, the list and the date label to the last seven days. The
     * first page is then loaded for the new station.
     */
    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
        initList();
        loadData();
    }

    @Override
    public void showAlarms(List<AlarmModel> alarmList) {
        try {
            // Page 0 means a fresh load, so earlier items are dropped and hasMore is reset before
            // the new page is checked.
            if (pageIndex == 0) {
                this.alarmList.clear();
                hasMore = true;
            }
            // A null or empty page stops further paging, and any other page is appended. For
            // example, after pages 0, 1 and 2 with 10 items each, alarmList holds 30.
            if (alarmList == null || alarmList.size() == 0) {
                hasMore = false;
            } else {
                this.alarmList.addAll(alarmList);
            }
            // The empty view shows only for an empty, non-null first page. A null first page keeps
            // the list visible.
            if(pageIndex == 0 && alarmList != null && alarmList.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                lv_exception.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                lv_exception.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // Cleared after the adapter update, which lets the scroll listener ask for the next
            // page again.
            loadingMore = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void refreshData() {
        // Called by onStart and by NEW alarm events.
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void loadData() {
        try {
            // Current mode pages by station only. History mode also sends the label's range with
            // each '-' replaced by '/'.
            if (!isHistory) {
                presenter.loadAlarms(stationCode, pageIndex, 10);
            } else {
                String[] dates = tvSelectDate.getText().toString().split("~");

                String startDate = dates[0].replaceAll("-","/");
                String endDate = dates[1].replaceAll("-","/");

                // The page size is fixed at 10 in both branches.
                presenter.loadAlarmsByDate(stationCode, pageIndex, 10, startDate, endDate);
            }

        } catch (Exception e) {
            // A null presenter or a label without '~' throws and is caught here, so no request is
            // sent.
            e.printStackTrace();
        }

    }


    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void initList() {
        pageIndex = 0;// 对应的data和PageNo。保证刷新时是数据是对应好的。
        // A new list and adapter on every call, so items from an earlier station or range are not
        // shown.
        alarmList = new ArrayList<>();
        adapter = new AlarmListAdapter((BaseActivity) getActivity(), alarmList, isHistory);
        lv_exception.setAdapter(adapter);
        try {
            // Only history mode shows the date row and makes the label open the picker.
            if (isHistory) {
                llSelectDate.setVisibility(View.VISIBLE);
                tvSelectDate.setOnClickListener(this);
            } else {
                llSelectDate.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        String endDate = DateUtil.formatDate(calendar.getTime());
        calendar.add(Calendar.DATE, -7);// 今天-7天

        String startDate = DateUtil.formatDate(calendar.getTime());
        // The label is set in both modes, but only history mode reads it when loading.
        tvSelectDate.setText(startDate + "~" + endDate);
        lv_exception.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires only when the visible end lands exactly three items before the last one:
                // with 10 items, a firstVisibleItem of 2 and 5 visible items gives 7, which equals
                // 10 - 3. The guards stop repeat requests while a page is pending or after an
                // empty page.
                if (firstVisibleItem + visibleItemCount == totalItemCount - 3
                        && !loadingMore
                        && hasMore) {
                    loadNextPage();
                    // Set right after the request; showAlarms clears it when the page arrives.
                    loadingMore = true;
                }
            }
        });
    }

    public void loadNextPage() {
        // Incremented before loadData, so the presenter receives the new index and showAlarms
        // appends instead of replacing.
        pageIndex++;
        loadData();
    }


    /**
     * Overrides the base handler, so here a NEW event reloads from page 0 instead of toggling the
     * title bar tip, and READ does nothing.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmEvent(AlarmEvent event) {
        if (event.getAction() == AlarmEvent.Action.NEW) {
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectDate:
                showDatePicker();

                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            stationCode = args.getString("key_powerclientId");
            isHistory = args.getBoolean("key_isHistory");
        }
        // Posted on each creation, so other AppBaseFragment subscribers hide their alarm tip.
        EventBus.getDefault().post(new AlarmEvent(AlarmEvent.Action.READ));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initList runs after super.onCreateView has bound the views it uses.
        initList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page every time the fragment starts.
        refreshData();

    }

}
