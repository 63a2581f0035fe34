/*
 * Shows a station's capacitor history in a refreshable list by chaining four requests: the
 * station's capacitor groups, then the capacitors of the first or picked group, then their latest
 * values for four metrics, and finally time series over the chosen range. Each stage's success
 * handler starts the next one. An error or empty result at any stage dismisses the progress dialog
 * and stops the refresh spinner, and an empty result also clears the list. The info stage fills
 * shared maps that the series stage reads to give each row its id, kvar and type, so those maps
 * must be filled before the series response is handled. Picking a group, a capacitor or a time
 * range, pulling to refresh, or receiving a ChannelEvent clears the affected maps and restarts the
 * chain from the matching stage.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.util.DateUtil;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.ChannelEvent;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.CapacitanceInfoParamModel;
import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.model.CapacitorModel;
import com.raldarix.cloudenergy.model.QueryModel;
import com.raldarix.cloudenergy.ui.AppBaseFragment;
import com.raldarix.cloudenergy.utils.DateUtils;
import com.raldarix.cloudenergy.utils.LogUtils;
import com.raldarix.cloudenergy.utils.NumberUtils;
import com.raldarix.cloudenergy.utils.PickerHelper;
import com.raldarix.cloudenergy.widgets.EmptyRecyclerView;
import com.raldarix.cloudenergy.widgets.picker.core.date.OnDateSelectListener;
import com.raldarix.cloudenergy.widgets.picker.core.option.OnPickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电容组查询
 */
public class CapacitanceQueryFragment extends AppBaseFragment {
    @BindView(R2.id.empty_view)
    View emptyView;
    private int pageIndex = 1;

    @BindView(R2.id.b_beginTime)
    TextView mBeginTime;
    @BindView(R2.id.e_endTime)
    TextView mEndTime;
    @BindView(R2.id.capatacitance_List)
    TextView mCapatacitanceBank;
    @BindView(R2.id.capatacitance_Id)
    TextView mCapatacitanceId;
    @BindView(R2.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R2.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Query range strings in yyyy/MM/dd HH:mm form. They start as the whole current day, are
     * replaced by the pickers, and are passed unchanged to queryLineData.
     */
    private String beginTime, endTime;
    /**
     * Last picked begin parts. 0 means not picked yet, so the picker seeds year, month and day
     * from today and hour and minute from midnight.
     */
    private int beginYear, beginMonth, beginDay, beginHour, beginMinute;
    /**
     * Last picked end parts. 0 means not picked yet, so the picker seeds every part from the
     * current moment, including hour and minute.
     */
    private int endYear, endMonth, endDay, endHour, endMinute;
    private ProgressDialog progressDialog;
    private CapacitanceQueryAdapter adapter;
    private String stationId;
    private String placeholder = "";
    /**
     * Group picker labels. handleCapacitorGroups only appends to this list, so every path that
     * reloads the groups clears it first to avoid duplicate labels.
     */
    private ArrayList<String> groupNames = new ArrayList<>();
    private String selectedGroupName;
    private int bankIndex;
    /**
     * Last non-empty group list from the server. findGroupIdByName searches it to turn a picked
     * name back into a group id.
     */
    private List<CapacitorGroupModel> capacitorGroups;
    /**
     * Capacitor id to type, filled by loadCapacitors. A series point whose objectId has type "04"
     * takes its kvar from kvarFixedByObject instead of the 020D2800/020D2900 values.
     */
    private Map<String, String> capacitorTypes = new HashMap<>();
    /**
     * Object id to the fixed value of metric 020D2600. It is refilled on every info load, and
     * handleQueryResult shows it as the row id.
     */
    private Map<String, String> idFixedByObject = new HashMap<>();
    /**
     * Object id to the fixed value of metric 020D2800. This is the base kvar for rows whose type
     * is not "04".
     */
    private Map<String, String> kvarByObject = new HashMap<>();
    /**
     * Holds at most one entry, stored under the literal key "objectId". Each 020D2900 item
     * replaces it, so only the last one in a response survives, together with the object id it
     * came from.
     */
    private Map<String, CapacitanceInfoParamModel> infoByObject = new HashMap<>();
    /**
     * Object id to the fixed value of metric 020D2A00. This is the kvar shown for type "04" rows.
     */
    private Map<String, String> kvarFixedByObject = new HashMap<>();
    /**
     * Same values as idFixedByObject, but filled only on a whole-group load. Picking a single
     * capacitor therefore does not shrink the capacitor picker's choices.
     */
    private Map<String, String> capacitorIdByObject = new HashMap<>();
    private int capacitorIndex;
    private String todayDate;
    /**
     * Rounded values of capacitorIdByObject in the map's iteration order. These are the capacitor
     * picker labels, and findKeyByValue maps a picked label back to its key.
     */
    private ArrayList<String> capacitorIdNames = new ArrayList<>();
    /**
     * Group name stamped on every row built by handleQueryResult. It is set either automatically
     * to the first group or by the group picker.
     */
    private String currentGroupName;
    private String cursor;

    public CapacitanceQueryFragment() {
        super(R.layout.fragment_captatince_query);
    }

    /**
     * Builds the pipe-separated id list that getCapacitanceLastData receives for a whole group.
     * Each id is followed by "|" and the last character is then removed, so ids A and B give
     * "A|B|" and then "A|B". Needs at least one capacitor: on an empty buffer, deleteCharAt would
     * throw.
     */
    private String joinCapacitorIds(List<CapacitorModel> capacitors) {
        StringBuffer sb = new StringBuffer();
        if (capacitors != null && capacitors.size() > 0) {
            for (CapacitorModel c : capacitors) {
                sb.append(c.getCapacitorId()).append("|");
            }
        }
        sb.deleteCharAt(sb.toString().length() - 1);
        return sb.toString();
    }

    /**
     * Reverse lookup from a picker label to its object id. It compares the rounded form of each
     * stored value, the same form collectValues produces, so labels match their source values. The
     * first match in iteration order wins if two objects round alike. Returns "" when the label is
     * empty or nothing matches.
     */
    private String findKeyByValue(Map<String, String> map, String value) {
        if (map != null && !TextUtils.isEmpty(value)) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (NumberUtils.toRoundedString(e.getValue()).equals(value)) {
                    return e.getKey();
                }
            }
        }
        return "";
    }

    /**
     * Rounds every value into a label. The order follows HashMap iteration, the same order
     * findKeyByValue scans.
     */
    private ArrayList<String> collectValues(Map<String, String> map) {
        ArrayList<String> result = new ArrayList<>();

        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                result.add(NumberUtils.toRoundedString(e.getValue()));
            }
        }
        return result;
    }

    /**
     * First stage: fetches the station's groups. Only a non-empty result continues the chain, by
     * loading the first group's capacitors.
     */
    private void loadCapacitorGroups(String stationId) {
        EnergyApi.getInstance().queryCapacitorGroups(stationId).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleCapacitorGroups((List<CapacitorGroupModel>) o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                twinklingRefreshLayout.finishRefreshing();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            /**
             * 处理电容组列表
             */
            public void handleCapacitorGroups(List<CapacitorGroupModel> groups) {
                super.onNext(groups);

                if (groups != null && groups.size() > 0) {
                    capacitorGroups = groups;
                    for (CapacitorGroupModel g : groups) {
                        if (!TextUtils.isEmpty(g.getCapacitorGroupName())) {
                            groupNames.add(g.getCapacitorGroupName());
                        }
                    }
                    // The first group becomes current without user input. This matches bankIndex
                    // being reset to 0 by every caller that reloads groups.
                    currentGroupName = groups.get(0).getCapacitorGroupName();
                    loadCapacitors(groups.get(0).getCapacitorGroupId());
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    twinklingRefreshLayout.finishRefreshing();
                    adapter.setQueries(null);
                }
            }
        });
    }

    /**
     * Last stage: fetches series for monitoredObjectId over fromDate..toDate. The id is whatever
     * loadCapacitorInfo received, either a pipe-joined group or one capacitor's id.
     */
    private void loadQueryData(String monitoredObjectId, String monitoredObjectMetric, String fromDate, String toDate, String cursor) {
        EnergyApi.getInstance().queryLineData(monitoredObjectId, monitoredObjectMetric, fromDate, toDate).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleQueryResult((Map) o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleQueryResult(Map data) {
                super.onNext(data);
                // The only success handler in the chain that dismisses the dialog. Earlier stages
                // leave it showing until the rows arrive.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (data != null) {
                    try {
                        List<QueryModel> queryModels = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        // The response is keyed by metric code. The 020D2600 entry only
                        // collects id values for logging. Every other key becomes this row's map
                        // key and adds one row per point with a non-empty value.
                        for (Object dateKey : data.keySet()) {
                            if (dateKey.equals("020D2600")) {
                                Map<String, List<Map<String, String>>> kvarMap = (Map) data.get("020D2600");
                                for (Map.Entry<String, List<Map<String, String>>> e : kvarMap.entrySet()) {
                                    LogUtils.logInfo("Key = " + e.getKey() + "value =" + e.getValue());
                                    List<Map<String, String>> infoParams = e.getValue();
                                    for (int i = 0; i < infoParams.size(); i++) {
                                        Map<String, String> params = infoParams.get(i);
                                        if (!TextUtils.isEmpty(params.get("value"))) {
                                            ids.add(params.get("value"));
                                        }
                                    }
                                }

                            } else {
                                final String capacitorId = dateKey.toString();
                                Map<String, List<Map<String, String>>> map = (Map) data.get(dateKey);
                                for (Map.Entry<String, List<Map<String, String>>> e : map.entrySet()) {
                                    LogUtils.logInfo("Key = " + e.getKey() + "value =" + e.getValue());
                                    List<Map<String, String>> queryParams = e.getValue();
                                    for (int i = 0; i < queryParams.size(); i++) {
                                        Map<String, String> param = queryParams.get(i);
                                        if (!TextUtils.isEmpty(param.get("value"))) {
                                            QueryModel queryModel = new QueryModel();
                                            // State is the value rounded to the nearest whole
                                            // number; for example "2.6" becomes 3, shown as "3". A
                                            // non-numeric value throws, and the catch below then
                                            // drops the whole response.
                                            queryModel.setState(String.valueOf(Math.round(Double.valueOf(param.get("value")))));
                                            // The inner key is a day in yyyy/MM/dd and time2 is a
                                            // time of day. They are joined, parsed with slashes
                                            // and reformatted with dashes for display.
                                            queryModel.setTime(DateUtils.formatDate(DateUtils.parseDate(e.getKey() + " " + param.get("time2"), "yyyy/MM/dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
                                            // The same instant in milliseconds, kept only for the
                                            // sort below.
                                            queryModel.setLongTime(DateUtils.parseDate(e.getKey() + " " + param.get("time2"), "yyyy/MM/dd HH:mm:ss").getTime());
                                            // Id rules: if the map has entries and one matches the
                                            // point's objectId, that value is rounded. If the map
                                            // has entries but none matches, the id stays unset. If
                                            // the map is empty, the id is "".
                                            if (idFixedByObject != null && idFixedByObject.size() > 0) {
                                                if (idFixedByObject.get(param.get("objectId")) != null) {
                                                    queryModel.setId(NumberUtils.toRoundedString(idFixedByObject.get(param.get("objectId"))));
                                                }
                                            } else {
                                                queryModel.setId("");
                                            }

                                            if (kvarByObject != null) {
                                                String objectId = param.get("objectId");
                                                // Type "04" uses the 020D2A00 value. Otherwise, when
                                                // the single 020D2900 entry belongs to this object,
                                                // its value is added to the 020D2800 value; for
                                                // example "10" plus "5" gives 15.0, which is then
                                                // rounded. Failing both, the 020D2800 value is used
                                                // alone if present.
                                                if (capacitorTypes.get(param.get("objectId")).equals("04")) {
                                                    queryModel.setKvar(NumberUtils.toRoundedString(kvarFixedByObject.get(objectId)));
                                                } else {
                                                    if ((infoByObject.get("objectId") != null) && (infoByObject.get("objectId").getMonitoredObjectId().equals(objectId))) {
                                                        queryModel.setKvar(NumberUtils.toRoundedString(String.valueOf(Double.valueOf(infoByObject.get("objectId").getFixed()) + Double.valueOf(kvarByObject.get(param.get("objectId"))))));
                                                    } else {
                                                        if (kvarByObject.get(param.get("objectId")) != null) {
                                                            queryModel.setKvar(NumberUtils.toRoundedString(kvarByObject.get(param.get("objectId"))));
                                                        }
                                                    }
                                                }
                                            } else {
                                                queryModel.setKvar("");
                                            }
                                            if (infoByObject != null) {
                                                LogUtils.logInfo("capatacitanceKvarMap2 =" + infoByObject.toString());
                                            }
                                            // Tags the row with the top-level response key it came
                                            // from.
                                            queryModel.setMapKey(capacitorId);
                                            queryModel.setName(currentGroupName);
                                            queryModel.setType(capacitorTypes.get(param.get("objectId")));
                                            queryModels.add(queryModel);
                                        }
                                    }
                                }
                            }

                        }
                        if (queryModels != null && queryModels.size() > 0) {
                            // newest first
                            Collections.sort(queryModels, new Comparator<QueryModel>() {
                                @Override
                                public int compare(QueryModel a, QueryModel b) {
                                    // Arguments are reversed, so longTimes 100 and 200 sort as 200
                                    // then 100.
                                    return Long.compare(b.getLongTime(), a.getLongTime());
                                }
                            });
                        }
                        // The list is handed over only after the whole response parsed. An
                        // exception part way through therefore leaves the previous rows showing.
                        adapter.setQueries(queryModels);
                        LogUtils.logInfo("ids=" + ids.toString());

                        LogUtils.logInfo("queryModels=" + queryModels.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the id of the first group whose name equals name. Returns "" when name is empty or
     * no group matches, and the group picker then skips the reload.
     */
    private String findGroupIdByName(String name) {
        if (capacitorGroups != null) {
            for (CapacitorGroupModel g : capacitorGroups) {
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(g.getCapacitorGroupName())) {
                        return g.getCapacitorGroupId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Third stage: fetches the latest values of the listed metrics for one or more objects.
     * isNotCheck is true on a whole-group load, which is what lets the capacitor picker list grow.
     */
    private void loadCapacitorInfo(final String monitoredObjectId, String capacitorMetric, final boolean isNotCheck) {
        EnergyApi.getInstance().getCapacitanceLastData(monitoredObjectId, capacitorMetric).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleCapacitorInfo((Map<String, CapacitanceInfoParamModel>) o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

                twinklingRefreshLayout.finishRefreshing();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleCapacitorInfo(Map<String, CapacitanceInfoParamModel> infoParamModels) {
                if (infoParamModels != null && infoParamModels.size() > 0) {
                    for (Map.Entry<String, CapacitanceInfoParamModel> item : infoParamModels.entrySet()) {
                        // Each item is sorted by its metric code into the matching map. Items with
                        // other metrics are ignored.
                        if (item.getValue().getMetric().equals("020D2600")) {
                            idFixedByObject.put(item.getValue().getMonitoredObjectId(), item.getValue().getFixed());
                            if (isNotCheck) {
                                capacitorIdByObject.put(item.getValue().getMonitoredObjectId(), item.getValue().getFixed());

                                if (capacitorIdByObject != null && capacitorIdByObject.size() > 0) {
                                    // Labels are rebuilt after each put, so they always mirror
                                    // capacitorIdByObject.
                                    capacitorIdNames = collectValues(capacitorIdByObject);
                                }
                            }
                        }
                        if (item.getValue().getMetric().equals("020D2800")) {
                            kvarByObject.put(item.getValue().getMonitoredObjectId(), item.getValue().getFixed());
                        }
                        if (item.getValue().getMetric().equals("020D2900")) {
                            CapacitanceInfoParamModel paramModel = new CapacitanceInfoParamModel();
                            paramModel.setMonitoredObjectId(item.getValue().getMonitoredObjectId());
                            paramModel.setFixed(item.getValue().getFixed());
                            infoByObject.put("objectId", paramModel);
                        }
                        if (item.getValue().getMetric().equals("020D2A00")) {
                            kvarFixedByObject.put(item.getValue().getMonitoredObjectId(), item.getValue().getFixed());
                        }
                    }
                    if (TextUtils.isEmpty(cursor)) {
                        cursor = "";
                    }
                    // Stops the pull spinner here. The dialog stays up until handleQueryResult or
                    // an error dismisses it.
                    twinklingRefreshLayout.finishRefreshing();
                    // Requests series for the same object ids over the current range. The metric
                    // list is passed through as given.
                    loadQueryData(monitoredObjectId, "1D130000,1D130001,1D130002,1D130010,1D130011,1D130012,1D130020,1D130021,1D130022", beginTime, endTime, cursor);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    twinklingRefreshLayout.finishRefreshing();
                    adapter.setQueries(null);
                }
            }
        });
    }

    /**
     * Second stage: fetches the capacitors of one group and records each one's type before
     * requesting their latest values.
     */
    private void loadCapacitors(String groupId) {
        EnergyApi.getInstance().queryCapacitors(groupId).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                handleCapacitors((List<CapacitorModel>) o);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                twinklingRefreshLayout.finishRefreshing();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            public void handleCapacitors(List<CapacitorModel> capacitors) {
                super.onNext(capacitors);

                if (capacitors != null && capacitors.size() > 0) {
                    for (CapacitorModel c : capacitors) {
                        // Keyed by capacitor id, which handleQueryResult later looks up by each
                        // point's objectId.
                        capacitorTypes.put(c.getCapacitorId(), c.getType());
                    }
                    // true marks a whole-group load, so capacitorIdByObject and the capacitor
                    // picker labels are rebuilt from this group.
                    loadCapacitorInfo(joinCapacitorIds(capacitors), "020D2600,020D2800,020D2900,020D2A00", true);
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    twinklingRefreshLayout.finishRefreshing();
                    adapter.setQueries(null);
                }

            }
        });
    }

    /**
     * Attaches an empty argument Bundle. The fragment takes its station from DataRepository and
     * from ChannelEvent, not from arguments.
     */
    public static CapacitanceQueryFragment newInstance() {
        CapacitanceQueryFragment f = new CapacitanceQueryFragment();

        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }


    /**
     * Wires the pickers and the list, starts the first load, and sets the default range. Picker,
     * refresh and event handlers all reuse the same load chain.
     */
    private void initViews() {
        stationId = DataRepository.getInstance().getStation().getStationId();
        mBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBeginTimePicker();
            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTimePicker();
            }
        });

        if (getActivity() != null) {
            // The dialog exists only if the fragment was attached at this point, which is why
            // every use checks for null.
            progressDialog = DialogUtil.createProgressDialog(getActivity(), "请稍后...");
        }

        mCapatacitanceBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupNames != null && groupNames.size() > 0) {
                    // The picker opens on the last picked group; bankIndex resets to 0 on full
                    // reloads.
                    PickerHelper.showListPicker(getActivity(), groupNames, bankIndex, new OnPickListener() {
                        @Override
                        public void onPick(int index, String selectedItem) {
                            selectedGroupName = selectedItem;
                            currentGroupName = selectedItem;
                            if (!TextUtils.isEmpty(selectedItem)) {
                                bankIndex = index;
                                String groupId = findGroupIdByName(selectedItem);
                                if (!TextUtils.isEmpty(groupId)) {
                                    // Per-group maps are cleared before loading, so values of the
                                    // previous group's objects cannot leak into the new rows.
                                    // groupNames is kept because the group list has not changed.
                                    capacitorTypes.clear();
                                    idFixedByObject.clear();
                                    kvarByObject.clear();
                                    infoByObject.clear();
                                    kvarFixedByObject.clear();
                                    capacitorIdByObject.clear();
                                    capacitorIdNames.clear();
                                    loadCapacitors(groupId);
                                }
                            }
                        }
                    });
                }
            }
        });

        mCapatacitanceId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (capacitorIdByObject != null && capacitorIdNames != null && capacitorIdNames.size() > 0) {
                    PickerHelper.showListPicker(getActivity(), capacitorIdNames, capacitorIndex, new OnPickListener() {
                        @Override
                        public void onPick(int selectedIndex, String selectedItem) {
                            capacitorIndex = selectedIndex;
                            // Turns the picked rounded label back into the object id it came from.
                            String objectId = findKeyByValue(capacitorIdByObject, selectedItem);
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            // capacitorIdByObject and its labels are kept, so the picker still
                            // offers the whole group. The info reload then runs with isNotCheck
                            // false for just this object.
                            idFixedByObject.clear();
                            kvarByObject.clear();
                            infoByObject.clear();
                            kvarFixedByObject.clear();
                            loadCapacitorInfo(objectId, "020D2600,020D2800,020D2900,020D2A00", false);
                            LogUtils.logInfo("objectId =" + objectId);
                        }
                    });
                } else if (capacitorIdByObject != null && capacitorIdByObject.size() == 0) {
                    ToastUtil.showToast(getContext(), "暂无电容组ID");
                } else {
                    ToastUtil.showToast(getContext(), "请选择电容组");
                }
            }
        });
        adapter = new CapacitanceQueryAdapter(getContext());

        ProgressLayout headerView = new ProgressLayout(getContext());
        twinklingRefreshLayout.setHeaderView(headerView);
        // Only pull-down refresh is enabled.
        twinklingRefreshLayout.setEnableLoadmore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Starts the chain. beginTime and endTime, set just below, are first read when the info
        // response is handled further down this chain.
        loadCapacitorGroups(stationId);

        // Today is formatted as yyyy-MM-dd and parsed back, giving midnight of the current day for
        // the default range.
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            todayDate = sDateFormat.format(new Date());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Date queryDate = DateUtil.parseDate(todayDate, "yyyy-MM-dd");
        // Default range is the whole current day, from 00:00 to 23:59.
        beginTime = DateUtil.formatDate(queryDate, "yyyy/MM/dd 00:00");
        endTime = DateUtil.formatDate(queryDate, "yyyy/MM/dd 23:59");
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                pageIndex++;

                loadData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Full reset: all lookups and picker positions return to their initial state
                // before the groups are reloaded for the same station.
                pageIndex = 1;
                groupNames.clear();
                capacitorTypes.clear();
                idFixedByObject.clear();
                kvarByObject.clear();
                infoByObject.clear();
                kvarFixedByObject.clear();
                capacitorIdNames.clear();
                capacitorIdByObject.clear();
                capacitorIndex = 0;
                bankIndex = 0;
                loadCapacitorGroups(stationId);
            }
        });
    }

    /**
     * Opens the begin picker, seeded from the last pick or from today at midnight. An accepted
     * pick triggers a full reload.
     */
    private void showBeginTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        if (beginYear == 0) {
            beginYear = calendar.get(Calendar.YEAR);
        }
        if (beginMonth == 0) {
            beginMonth = calendar.get(Calendar.MONTH) + 1;
        }
        if (beginDay == 0) {
            beginDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The current hour is read but then overwritten, so an unset hour always starts at 0. The
        // minute below is handled the same way.
        if (beginHour == 0) {
            beginHour = calendar.get(Calendar.HOUR_OF_DAY);
            beginHour = 0;
        }

        if (beginMinute == 0) {
            beginMinute = calendar.get(Calendar.MINUTE);
            beginMinute = 0;
        }

        PickerHelper.showDatePicker(getActivity(), beginYear, beginMonth, minDay, beginDay, beginHour, beginMinute, new OnDateSelectListener() {
            @Override
            public void onDateSelect(String year, String month, String day, String hour, String minute) {
                beginYear = Integer.parseInt(year);
                beginMonth = Integer.parseInt(month);
                beginDay = Integer.parseInt(day);
                beginHour = Integer.parseInt(hour);
                beginMinute = Integer.parseInt(minute);
                // Built from the picker's strings in the form the range parser and queryLineData
                // expect.
                beginTime = year + "/" + month + "/" + day + " " + hour + ":" + minute;
                // Both ends are compared in milliseconds. An equal or later begin is rejected with
                // a toast and no reload, but beginTime already holds the new value and is used by
                // the next load.
                Long endMillis = DateUtils.parseMillis("yyyy/MM/dd HH:mm", endTime);
                Long beginMillis = DateUtils.parseMillis("yyyy/MM/dd HH:mm", beginTime);
                if (beginMillis.longValue() == endMillis.longValue()) {
                    ToastUtil.showToast(getContext(), "开始时间不能等于结束时间");
                } else if (beginMillis > endMillis) {
                    ToastUtil.showToast(getContext(), "开始时间不能大于结束时间");
                } else {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    // Same full reset as pull-to-refresh, so the new range is applied to a freshly
                    // loaded group list.
                    capacitorTypes.clear();
                    groupNames.clear();
                    idFixedByObject.clear();
                    kvarByObject.clear();
                    infoByObject.clear();
                    kvarFixedByObject.clear();
                    capacitorIdNames.clear();
                    capacitorIdByObject.clear();
                    capacitorIndex = 0;
                    bankIndex = 0;
                    loadCapacitorGroups(stationId);
                }
            }
        });
    }

    /**
     * Opens the end picker, seeded from the last pick or from the current moment. It uses the same
     * validation and full reload as the begin picker.
     */
    private void showEndTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        if (endYear == 0) {
            endYear = calendar.get(Calendar.YEAR);
        }
        if (endMonth == 0) {
            endMonth = calendar.get(Calendar.MONTH) + 1;
        }
        if (endDay == 0) {
            endDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (endHour == 0) {
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (endMinute == 0) {
            endMinute = calendar.get(Calendar.MINUTE);
        }
        PickerHelper.showDatePicker(getActivity(), endYear, endMonth, minDay, endDay, endHour, endMinute, new OnDateSelectListener() {
            @Override
            public void onDateSelect(String year, String month, String day, String hour, String minute) {
                endYear = Integer.parseInt(year);
                endMonth = Integer.parseInt(month);
                endDay = Integer.parseInt(day);
                endHour = Integer.parseInt(hour);
                endMinute = Integer.parseInt(minute);
                // Replaces endTime before validation, so a rejected pick still changes the range
                // used by later loads.
                endTime = year + "/" + month + "/" + day + " " + hour + ":" + minute;
                Long endMillis = DateUtils.parseMillis("yyyy/MM/dd HH:mm", endTime);
                Long beginMillis = DateUtils.parseMillis("yyyy/MM/dd HH:mm", beginTime);
                if (beginMillis.longValue() == endMillis.longValue()) {
                    ToastUtil.showToast(getContext(), "开始时间不能等于结束时间");
                } else if (beginMillis > endMillis) {
                    ToastUtil.showToast(getContext(), "结束时间不能小于开始时间");
                } else {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    capacitorTypes.clear();
                    groupNames.clear();
                    idFixedByObject.clear();
                    kvarByObject.clear();
                    infoByObject.clear();
                    kvarFixedByObject.clear();
                    capacitorIdNames.clear();
                    capacitorIdByObject.clear();
                    capacitorIndex = 0;
                    bankIndex = 0;
                    loadCapacitorGroups(stationId);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void refreshData() {

    }

    /**
     * Empty: loading is driven by initViews and the handlers in this class.
     */
    @Override
    protected void loadData() {

    }

    /**
     * initViews uses the bound view fields, so it runs only after the base class has produced
     * rootView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return rootView;
    }

    /**
     * Dismisses a still-visible dialog when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A ChannelEvent with a non-empty channel switches to that station and reloads everything from
     * the group stage. The same clears as pull-to-refresh apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getChannel())) {
            pageIndex = 1;
            groupNames.clear();
            capacitorTypes.clear();
            idFixedByObject.clear();
            kvarByObject.clear();
            infoByObject.clear();
            kvarFixedByObject.clear();
            capacitorIdByObject.clear();
            capacitorIdNames.clear();
            stationId = event.getChannel();
            capacitorIndex = 0;
            bankIndex = 0;
            loadCapacitorGroups(stationId);
        }
    }
}
