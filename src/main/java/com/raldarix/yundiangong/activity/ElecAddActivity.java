/*
 * Lets the user pick extra electricians for a repair order and returns the ticked ones to the
 * caller. It loads electricians, drops those already chosen, fetches their positions, and lists
 * each with distance, travel time and a check box. initaData reads the order and the already
 * chosen list from the intent and fires the first load. Each electrician response leads to a
 * location request, and the location response fills displayList, which the adapter shows directly.
 * loadStage separates the first full load from later keyword searches. Two check maps keep tick
 * state, one by index in allElectricians and one by row in displayList, so ticks survive a new
 * search.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.adapter.DataAdapter;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.api.LocationApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.ElectricianService;
import com.raldarix.yundiangong.entity.Location;
import com.raldarix.yundiangong.listener.AbnormalListener;
import com.raldarix.yundiangong.listener.OnCancelListener;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.LogUtils;
import com.raldarix.yundiangong.view.CheckBox;
import com.raldarix.yundiangong.view.RatingBar;
import com.raldarix.yundiangong.view.TelDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElecAddActivity extends AppBaseActivity {
    /**
     * Same object as this; used as the context for progress subscribers and for the adapter.
     */
    Activity activity;
    @BindView(R.id.lvElec)
    ListView lvElec;
    @BindView(R.id.tvSearch)
    EditText tvSearch;
    @BindView(R.id.llSearch)
    AutoLinearLayout llSearch;
    ElecListAdapter listAdapter;
    /**
     * Results of the first load, after dropping unnamed and already selected electricians; index
     * positions here are the keys of checkedMap.
     */
    ArrayList<ElectricianService> allElectricians;
    /**
     * Filtered results of the latest keyword search, rebuilt on each electrician response after
     * the first load.
     */
    ArrayList<ElectricianService> searchResults;
    /**
     * Rows shown in the list; the adapter holds this same list object, so callbacks clear and
     * refill it in place instead of replacing it.
     */
    ArrayList<ElectricianService> displayList;
    AbnormalListener callListener;
    TelDialog callDialog;
    ResultCallback<BaseResponse<List<ElectricianService>>> electricianCallback;
    ResultCallback<BaseResponse<List<Location>>> locationCallback;
    /**
     * Employee ids for the location request, each followed by a comma, e.g. ids A and B give
     * "A,B,".
     */
    StringBuffer employeeIdBuffer;
    /**
     * Tick state per index in allElectricians; it is not reset by searches, so ticks carry over
     * between them.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Tick state per row in displayList; getView unboxes the entry for each row, so every shown
     * row needs an entry.
     */
    Map<Integer, Boolean> displayCheckedMap = new HashMap<>();
    List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Row of the phone icon last tapped; read by showCallDialog.
     */
    int selectedPosition = 0;
    /**
     * Electricians already chosen by the caller, passed in under "list"; matching electricianIds
     * are left out of every result.
     */
    List<ElectricianService> selectedElectricians;
    /**
     * Electricians ticked on this screen, returned to the caller under "list" when the right title
     * button is pressed.
     */
    List<ElectricianService> chosenElectricians;
    RepairOrder repairOrder;
    /**
     * At most one decimal, e.g. 2.5 stays "2.5", 3.0 becomes "3" and 1.234 becomes "1.2"; also
     * used for the rating text.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.#");
    /**
     * Stays 0 until a location response, or on the first load a location error, arrives while
     * allElectricians is non-empty; after that, electrician responses are handled as search
     * results. If the first load yields nothing, it stays 0 and the next search is handled as a
     * first load.
     */
    int loadStage = 0;

    public ElecAddActivity() {
        super(R.layout.activity_elec_add);
    }

    private void searchElectricians() {
        // Sends the customer id, the typed keyword, a 0, the session electrician's area id and the
        // order's area id. The response reaches electricianCallback through a progress subscriber,
        // so repairOrder and the callbacks must be set first.
        new ElectricianApi().loadElectricianServices(getUserInfo().getCustomerId(), tvSearch.getText().toString(), 0, ElectricianSession.getInstance(this).getElectrician().getAreaId(), repairOrder.getAreaId(), new ProgressSubscriber(electricianCallback, activity));
    }

    private void initSearchListener() {
        tvSearch.clearFocus();
        // Tapping a row's phone icon records that row and opens the call dialog for it.
        callListener = new AbnormalListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                showCallDialog();
            }
        };
        tvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press runs one search; other keys
                // return false and reach the edit text as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the soft keyboard before the search starts.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    searchElectricians();
                    return true;
                }
                return false;
            }
        });
    }

    private void initTopBar() {
        setTitleText("添加电工");
        titleBar.setRightButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // chosenElectricians is an ArrayList, so the cast to Serializable holds.
                bundle.putSerializable("list", (Serializable) chosenElectricians);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves without setResult, so the caller gets the default canceled result
                // and no list.
                selectedPositions.clear();
                finish();
            }
        });
    }

    private void initCallbacks() {
        // All lists are created here, before initAdapter hands displayList to the adapter.
        allElectricians = new ArrayList<>();
        searchResults = new ArrayList<>();
        displayList = new ArrayList<>();
        employeeIdBuffer = new StringBuffer();
        chosenElectricians = new ArrayList<>();
        electricianCallback = new ResultCallback<BaseResponse<List<ElectricianService>>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<ElectricianService>> electricianResponse) {
                List<ElectricianService> electricianList = electricianResponse.getDataList();
                // First-load path, which fills allElectricians.
                if (loadStage == 0) {
                    // An empty or missing first response returns early, so no location request is
                    // made and loadStage stays 0.
                    if (electricianList == null || electricianList.size() <= 0) return;
                    for (int i = 0; i < electricianList.size(); i++) {
                        // Entries with no name are skipped.
                        if (electricianList.get(i).getName() != null) {
                            allElectricians.add(electricianList.get(i));
                        }

                    }
                    LogUtils.debug("" + electricianList.size());
                    // Drops entries whose electricianId matches an already selected one; removal
                    // uses the same object added above, so it finds it.
                    if (selectedElectricians.size() != 0) {
                        for (int i = 0; i < electricianList.size(); i++) {
                            for (int j = 0; j < selectedElectricians.size(); j++) {
                                if (electricianList.get(i).getElectricianId().equals(selectedElectricians.get(j).getElectricianId())) {
                                    allElectricians.remove(electricianList.get(i));
                                }
                            }
                        }
                    }
                    // Builds the id list and, at the last index, sends one location request with
                    // it; with an empty list no request is sent.
                    for (int i = 0; i < allElectricians.size(); i++) {
                        employeeIdBuffer.append(allElectricians.get(i).getEmployeeId()).append(",");

                        if (i == allElectricians.size() - 1) {
                            new LocationApi().loadLocations(employeeIdBuffer.toString(), new ProgressSubscriber(locationCallback, activity));
                        }
                    }
                } else {
                    // Search path: results are rebuilt from scratch for each response.
                    searchResults.clear();
                    if (electricianList != null && electricianList.size() > 0) {
                        for (int i = 0; i < electricianList.size(); i++) {
                            if (electricianList.get(i).getName() != null) {
                                searchResults.add(electricianList.get(i));
                            }

                        }
                        LogUtils.debug("" + electricianList.size());
                        if (selectedElectricians.size() != 0) {
                            for (int i = 0; i < electricianList.size(); i++) {
                                for (int j = 0; j < selectedElectricians.size(); j++) {
                                    if (electricianList.get(i).getElectricianId().equals(selectedElectricians.get(j).getElectricianId())) {
                                        searchResults.remove(electricianList.get(i));
                                    }
                                }
                            }
                        }
                        // If filtering leaves nothing, the list is emptied here, since the loop
                        // below then sends no location request.
                        if (searchResults.isEmpty()) {
                            displayList.clear();
                            displayCheckedMap.clear();
                            listAdapter.notifyDataSetChanged();
                        }
                        for (int i = 0; i < searchResults.size(); i++) {
                            employeeIdBuffer.append(searchResults.get(i).getEmployeeId()).append(",");

                            if (i == searchResults.size() - 1) {
                                new LocationApi().loadLocations(employeeIdBuffer.toString(), new ProgressSubscriber(locationCallback, activity));
                            }
                        }
                    } else {
                        // An empty or missing search response empties the shown list.
                        displayList.clear();
                        displayCheckedMap.clear();
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        };

        locationCallback = new ResultCallback<BaseResponse<List<Location>>>() {
            @Override
            public void onError() {
                // Only on the first load, it shows the electricians without positions, so their
                // distance fields show the placeholder; a failed location request during a search
                // leaves the list as it was.
                if (loadStage == 0) {
                    displayList.clear();
                    displayList.addAll(allElectricians);
                    for (int i = 0; i < allElectricians.size(); i++) {
                        checkedMap.put(i, false);
                        displayCheckedMap.put(i, false);
                    }
                    if (allElectricians.size() > 0) {
                        // Switches to search mode only when something was loaded.
                        loadStage++;
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(BaseResponse<List<Location>> response) {
                List<Location> locations = response.getDataList();
                // A missing location list is treated as empty, so electricians keep their current
                // location value.
                if (locations == null) locations = new ArrayList<>();
                LogUtils.debug("" + locations.size());
                if (loadStage == 0) {
                    for (int i = 0; i < allElectricians.size(); i++) {
                        for (int j = 0; j < locations.size(); j++) {
                            // Matches the electrician's employee id against the location's user
                            // and stores that location string on the electrician.
                            if (allElectricians.get(i).getEmployeeId().equals(locations.get(j).getUser())) {
                                ElectricianService electricianService = allElectricians.get(i);
                                electricianService.setLocation(locations.get(j).getLocation());
                                allElectricians.set(i, electricianService);
                            }
                        }
                    }
                    // Rebuilds the rows and marks every electrician unticked, using matching
                    // indices in both maps.
                    displayList.clear();
                    displayList.addAll(allElectricians);
                    for (int i = 0; i < allElectricians.size(); i++) {
                        checkedMap.put(i, false);
                        displayCheckedMap.put(i, false);
                    }
                } else {
                    for (int i = 0; i < searchResults.size(); i++) {
                        for (int j = 0; j < locations.size(); j++) {
                            if (searchResults.get(i).getEmployeeId().equals(locations.get(j).getUser())) {
                                ElectricianService electricianService = searchResults.get(i);
                                electricianService.setLocation(locations.get(j).getLocation());
                                searchResults.set(i, electricianService);
                            }
                        }
                    }
                    // Each search row takes its tick from checkedMap by finding the same employee
                    // id in allElectricians; rows not in the first load start unticked. E.g. if
                    // search row 0 is the electrician at index 3 of allElectricians and that one
                    // is ticked, displayCheckedMap gets 0 → true.
                    displayList.clear();
                    displayCheckedMap.clear();
                    displayList.addAll(searchResults);
                    for (int i = 0; i < searchResults.size(); i++) {
                        displayCheckedMap.put(i, false);
                        for (int j = 0; j < allElectricians.size(); j++) {
                            if (searchResults.get(i).getEmployeeId().equals(allElectricians.get(j).getEmployeeId())) {
                                displayCheckedMap.put(i, checkedMap.get(j));
                            }
                        }
                    }
                }
                // Runs after either path, so a location response can also move the first load into
                // search mode.
                if (allElectricians.size() > 0) {
                    loadStage++;
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    public void initaData() {
        // Binding must come first, because the init steps below use the bound views.
        ButterKnife.bind(this);
        activity = this;
        repairOrder = (RepairOrder) getIntent().getSerializableExtra("repairOrder");
        // getExtras must be non-null here; a missing "list" gives an empty list, so filtering
        // drops nothing.
        selectedElectricians = (List<ElectricianService>) getIntent().getExtras().getSerializable("list");
        if (selectedElectricians == null)selectedElectricians = new ArrayList<>();
        // Order matters: initCallbacks creates displayList and the callbacks, initAdapter needs
        // displayList, and searchElectricians needs the callbacks.
        initTopBar();
        initSearchListener();
        initCallbacks();
        initAdapter();
        searchElectricians();
    }

    public void showCallDialog() {
        // Shows the phone number of row selectedPosition; the first listener only closes the
        // dialog, the second dials the number and then closes it.
        callDialog = new TelDialog(this, R.style.CustomDialog, displayList.get(selectedPosition).getCellphone(), "", "",
                new OnCancelListener() {
                    @Override
                    public void onClick() {
                        callDialog.dismiss();
                    }
                }, new OnCancelListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + displayList.get(selectedPosition).getCellphone()));
                startActivity(intent);
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    public void initAdapter() {
        // Passes displayList itself, which the adapter keeps as items.
        listAdapter = new ElecListAdapter(activity, displayList);
        lvElec.setAdapter(listAdapter);
    }

    /**
     * Tapping the search placeholder shows the edit text in its place.
     */
    @OnClick(R.id.llSearch)
    public void onClick() {
        tvSearch.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);
        tvSearch.setFocusable(true);
    }

    /**
     * Renders the displayList rows and turns check box taps into updates of both check maps and of
     * chosenElectricians.
     */
    class ElecListAdapter extends DataAdapter<ElectricianService> {
        Context context;
        ArrayList<ElectricianService> items;
        ViewHolder holder;
        List<Boolean> checkedFlags;

        ElecListAdapter(Context context, ArrayList<ElectricianService> items) {
            super(context, items);
            this.context = context;
            this.items = items;
            this.checkedFlags = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                checkedFlags.add(false);
            }
        }

        /**
         * Finds a displayed row's entries in allElectricians by electricianId and sets their tick
         * in checkedMap, so the tick is kept when a later search shows the same electrician at
         * another row.
         */
        public void setItemChecked(int position, boolean checked) {
            for (int i = 0; i < allElectricians.size(); i++) {
                if (displayList.get(position).getElectricianId().equals(allElectricians.get(i).getElectricianId())) {
                    checkedMap.put(i, checked);
                }
            }
        }

        class ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvGride)
            TextView tvGride;
            @BindView(R.id.tvSpecial)
            TextView tvSpecial;
            @BindView(R.id.tvNetwork)
            TextView tvNetwork;
            @BindView(R.id.tvNumber)
            TextView tvNumber;
            @BindView(R.id.tvTime)
            TextView tvTime;
            @BindView(R.id.cbChoice)
            CheckBox cbChoice;
            @BindView(R.id.tvBusy)
            TextView tvBusy;
            @BindView(R.id.tvArea)
            TextView tvArea;
            @BindView(R.id.rb)
            RatingBar ratingBar;
            @BindView(R.id.tvEvaluate)
            TextView tvEvaluate;
            @BindView(R.id.imgPhone)
            ImageView imgPhone;
            @BindView(R.id.tvDistance)
            TextView tvDistance;
            @BindView(R.id.tvTimeNeed)
            TextView tvTimeNeed;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LogUtils.debug(position + "");
            // Inflates a row only when no recycled view is given; otherwise it reuses the holder
            // stored as the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.inflate_eleclist_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(items.get(position).getName());
            // The busy label shows only when isBusy is "1"; the area label shows only when the
            // electrician's area id equals the order's.
            if (items.get(position).getIsBusy() != null && items.get(position).getIsBusy().equals("1")) {
                holder.tvBusy.setVisibility(View.VISIBLE);
            } else {
                holder.tvBusy.setVisibility(View.GONE);
            }
            if (items.get(position).getAreaId() != null && items.get(position).getAreaId().equals(repairOrder.getAreaId())) {
                holder.tvArea.setVisibility(View.VISIBLE);
            } else {
                holder.tvArea.setVisibility(View.GONE);
            }
            holder.tvNumber.setText(items.get(position).getCompleteOrderCount() + "单");
            // The value is divided by 1000 and then by 60, and the cast truncates: e.g. 150000
            // gives 150, then 2.5, shown as 2 with the minute suffix.
            holder.tvTime.setText((int) ((items.get(position).getReceiveOrderTime() / 1000.0) / 60.0) + "分钟");
            // The tick comes from displayCheckedMap rather than the view, since a recycled view
            // still carries another row's state.
            holder.cbChoice.setChecked(displayCheckedMap.get(position));
            String network = "";
            // Codes not matched by a switch leave the label empty.
            switch (items.get(position).getNetworkLicence()) {
                case "01":
                    network = "低压";
                    break;
                case "02":
                    network = "高压";
                    break;
                case "03":
                    network = "特种";
                    break;
                case "04":
                    network = "无";
                    break;
                default:
                    break;
            }
            String special = "";
            switch (items.get(position).getSpecialCertificate()) {
                case "020101":
                    special = "高压";
                    break;
                case "020102":
                    special = "低压";
                    break;
                case "020103":
                    special = "无";
                    break;
                case "020104":
                    special = "防爆";
                    break;
                default:
                    break;
            }
            String gride = "";
            switch (items.get(position).getProfessionalCredential()) {
                case "020301":
                    gride = "初级电工";
                    break;
                case "020302":
                    gride = "中级电工";
                    break;
                case "020303":
                    gride = "高级电工";
                    break;
                case "020304":
                    gride = "技师电工";
                    break;
                case "020305":
                    gride = "高级技师电工";
                    break;
                case "020306":
                    gride = "无";
                    break;
                default:
                    break;
            }
            holder.tvGride.setText(gride);
            holder.tvNetwork.setText(network);
            holder.tvSpecial.setText(special);
            holder.tvEvaluate.setText(distanceFormat.format(items.get(position).getEvaluate()));
            // A distance needs the electrician's location string and both order coordinates;
            // otherwise both fields show the placeholder text.
            if (items.get(position).getLocation() != null && !items.get(position).getLocation().equals("") && repairOrder.getLongitude() != null && repairOrder.getLatitude() != null) {
                // The location string is read as "latitude,longitude", and the first part goes to
                // the LatLng latitude.
                String[] location = items.get(position).getLocation().split(",");
                double d = DistanceUtil.getDistance(new LatLng(Double.valueOf(location[0]), Double.valueOf(location[1])), new LatLng(Double.valueOf(repairOrder.getLatitude()), Double.valueOf(repairOrder.getLongitude())));
                // The distance is shown as meters or, above 1000, as kilometers: e.g. d = 2500
                // gives "2.5km" and d = 800 gives "800m".
                if (d > 1000) {
                    holder.tvDistance.setText(distanceFormat.format(d / 1000) + "km");
                } else {
                    holder.tvDistance.setText(distanceFormat.format(d) + "m");
                }
                // Beyond 20 km the time is d/1000/20 hours, otherwise d/1000*3 minutes: e.g. 50000
                // gives "2.5h" and 2500 gives "7.5min". Both formulas meet at 20 km, as 1h and
                // 60min.
                if (d / 1000 / 20 > 1) {
                    holder.tvTimeNeed.setText(distanceFormat.format((d / 1000) / 20) + "h");
                } else {
                    holder.tvTimeNeed.setText(distanceFormat.format((d / 1000) * 3) + "min");
                }
            } else {
                holder.tvDistance.setText("暂无");
                holder.tvTimeNeed.setText("暂无");
            }
            // The rating bar is display-only and shows the same evaluate value as the text.
            holder.ratingBar.setClickable(false);
            holder.ratingBar.setStar((float) items.get(position).getEvaluate());
            holder.imgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at each bind, so the listener reports the row this view
                    // was last bound to.
                    callListener.onItemClick(position);
                }
            });
            holder.cbChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.debug("" + position);
                    // Unticking clears the row in both maps and drops entries with the same
                    // employee id from chosenElectricians; ticking adds the row's electrician.
                    if (displayCheckedMap.get(position)) {
                        setItemChecked(position, false);
                        displayCheckedMap.put(position, false);
                        for (int i = 0; i < chosenElectricians.size(); i++){
                            if (chosenElectricians.get(i).getEmployeeId().equals(displayList.get(position).getEmployeeId())){
                                chosenElectricians.remove(i);
                            }
                        }
                    } else {
                        setItemChecked(position, true);
                        displayCheckedMap.put(position, true);
                        chosenElectricians.add(displayList.get(position));
                    }
                    // Redraws the list so the check boxes reflect the new map state.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

}
