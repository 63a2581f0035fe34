/*
 * Lists power clients in two tabs, all clients in the electrician's area and the clients the
 * account follows, each with a name search mode, and fills every row with electric readings from a
 * second request. Each load runs the same chain. The client list request builds MonitorEntity rows
 * with "0" readings, appends them to that mode's backing list, joins the client ids with "|" and
 * passes them to loadPowerData. The matching observer then writes the readings in onNext and shows
 * the backing list in onComplete or onError. refreshList copies a backing list into displayList,
 * the one list the adapter holds, and currentTab picks which total is shown. Follow and unfollow
 * flip a row's flag before the request, and pendingFavorClient lets the observer undo it on
 * failure.
 */
package com.raldarix.yundiangong.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.baselibrary.util.KeyboardUtils;
import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.adapter.MonitorAdapter;
import com.raldarix.yundiangong.adapter.OnItemViewListener;
import com.raldarix.yundiangong.api.PowerClientApi;
import com.raldarix.yundiangong.api.PowerDataRepository;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.MonitorEntity;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.lib.R2;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.utils.pullableview.PullableListView;
import com.raldarix.yundiangong.view.EmptyView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用电户监控列表界面
 */

public class MonitorFragment extends BaseFragment {

    /**
     * View returned by the base onCreateView; ButterKnife binds against it, and onCreateView looks
     * up the first radio button in it.
     */
    private View rootView;

    /**
     * These package-visible fields are assigned by MonitorFragment_ViewBinding during
     * ButterKnife.bind and set to null again on unbind.
     */
    @BindView(R2.id.monitor_fragment_radiogroup)
    RadioGroup radioGroup;
    @BindView(R2.id.monitor_fragment_searchEditText)
    EditText searchEditText;
    @BindView(R2.id.monitor_fragment_listview)
    PullableListView listview;
    @BindView(R2.id.monitor_fragment_pulltorefresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R2.id.monitor_fragment_totalcount)
    TextView totalCountTextView;
    @BindView(R2.id.emptyView)
    EmptyView emptyView;

    private MonitorAdapter adapter;

    /**
     * The list the adapter was built with; refreshList replaces its contents but never the
     * reference, so the adapter always reads the rows now on screen.
     */
    private ArrayList<MonitorEntity> displayList = new ArrayList<>();
    /**
     * Backing lists, one per tab and search mode. Item clicks index displayList, which holds the
     * rows on screen.
     */
    private ArrayList<MonitorEntity> enterpriseList = new ArrayList<>();
    private ArrayList<MonitorEntity> favorList = new ArrayList<>();

    /**
     * Filled by one unpaged request per search; the Enter handler clears the matching list before
     * each new search, so results do not pile up.
     */
    private ArrayList<MonitorEntity> enterpriseSearchList = new ArrayList<>();
    private ArrayList<MonitorEntity> favorSearchList = new ArrayList<>();

    /**
     * Tracks which radio button is checked; search, refresh and load-more branch on it, while
     * currentTab also records whether a search is showing.
     */
    private Boolean isEnterpriseTab = true;

    /**
     * Next page to request, not the last one loaded: after a first load of 10 rows enterprisePage
     * is 2, and load-more asks for page 2.
     */
    private int enterprisePage = 1;
    private int enterprisePageSize = 10;
    private int favorPage = 1;
    private int favorPageSize = 10;

    /**
     * Paged totals come from the server's getTotal, so they can exceed the rows loaded so far.
     */
    private int enterpriseTotal = 0;
    private int favorTotal = 0;

    /**
     * Search totals are the size of the returned list, because search requests are not paged.
     */
    private int enterpriseSearchTotal = 0;
    private int favorSearchTotal = 0;

    /**
     * One of "企业", "关注", "企业搜索" or "关注搜索"; updateTotalCount and the item click switch on these
     * exact strings, and any other value leaves the count text as it was.
     */
    private String currentTab = "企业";

    /**
     * Created in initCallbacks and null before it runs; each request wraps one of them in a new
     * ProgressSubscriber.
     */
    private ResultCallback<BaseResponse<Map<String, Object>>> favorLoadObserver;
    private ResultCallback<BaseResponse<Map<String, Object>>> enterpriseLoadObserver;
    private ResultCallback<BaseResponse<Map<String, Object>>> searchEnterpriseObserver;
    private ResultCallback<BaseResponse<Map<String, Object>>> searchFavorObserver;
    /**
     * Raw ResultCallback types, so onNext receives a plain Object, which is only checked against
     * null.
     */
    private ResultCallback followObserver;
    private ResultCallback unfollowObserver;
    /**
     * Client whose follow flag the last click flipped; restored when the request fails.
     */
    private PowerClientModel pendingFavorClient;

    /**
     * Hands the layout id to BaseFragment, whose onCreateView supplies the root view bound later.
     */
    public MonitorFragment() {
        super(R.layout.fragment_monitor);
    }

    /**
     * Left empty: loading starts from the radio group, pull-to-refresh and search listeners
     * instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void refreshData() {

    }


    /**
     * Requests one page of the area's clients for the current user and electrician, appends the
     * rows to enterpriseList, then requests readings for exactly those ids. Rows show at once with
     * "0" readings; enterpriseLoadObserver fills them in and redraws.
     */
    private void loadEnterprise(int page, int pageSize){

        UserModel nowUser = getNowUser();
        PowerClientApi powerClientApi = new PowerClientApi();
        powerClientApi.observeClientsByRegion(nowUser.getCustomerId(), nowUser.getAccountId(),
                nowUser.getPosition(), ElectricianSession.getInstance().getElectrician().getAreaId(), page, pageSize)
                .flatMap(new Function<StatusResponse<List<PowerClientModel>>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(StatusResponse<List<PowerClientModel>> response) throws Exception {

                        // Server total for the whole area, shown by updateTotalCount while the tab
                        // is "企业".
                        enterpriseTotal = response.getTotal();

                        // The page advances only when rows came back, so an empty page is
                        // requested again on the next load-more.
                        if (response.getDataList().size() != 0){
                            enterprisePage += 1;
                        }

                        String clients = "";
                        for (PowerClientModel powerClientModel : response.getDataList()){

                            // Placeholder icon and four "0" readings until fillElectricData
                            // replaces them.
                            MonitorEntity m = new MonitorEntity(R.drawable.qiyeloading, powerClientModel, "0", "0", "0", "0");
                            enterpriseList.add(m);

                            // Ids A and B build "|A|B", and substring(1) drops the leading bar to
                            // give "A|B"; with no rows the string stays "" and is still passed on.
                            clients = clients + "|" + powerClientModel.getPowerClientId();
                        }
                        if (clients.length() > 0){
                            // 去除开头的分隔符
                            clients = clients.substring(1);
                        }

                        // Shows the new rows before the readings request starts.
                        refreshList(enterpriseList);

                        return Observable.just(clients);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Throwable throwable) throws Exception {

                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Function<String, Observable<BaseResponse<Map<String, Object>>>>() {
                    @Override
                    public Observable<BaseResponse<Map<String, Object>>> apply(String clients) throws Exception {

                        // Runs only when the list step succeeded; an error from the list request
                        // skips it and reaches the observer's onError.
                        PowerDataRepository powerDataRepository = new PowerDataRepository();
                        return powerDataRepository.loadPowerData(clients);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(enterpriseLoadObserver,getActivity())
                        .setShowProgress(false));

    }

    /**
     * Same chain as loadEnterprise for the followed clients, filtered by name; the refresh and tab
     * paths pass "" as the name.
     */
    private void loadFavor(int page, int pageSize, String name){
        new PowerClientApi().observeFavorClients(getNowUser().getAccountId(), page, pageSize, name)
                .flatMap(new Function<StatusResponse<List<PowerClientModel>>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(StatusResponse<List<PowerClientModel>> response) throws Exception {

                        favorTotal = response.getTotal();

                        if (response.getDataList().size() != 0){
                            favorPage += 1;
                        }

                        String clients = "";
                        for (PowerClientModel powerClientModel : response.getDataList()) {
                            // Every client in this response is followed, so its flag starts true
                            // and a tap on the row's toggle unfollows it.
                            powerClientModel.setFavor(true);

                            MonitorEntity m = new MonitorEntity(R.drawable.qiyeloading, powerClientModel, "0", "0", "0", "0");
                            favorList.add(m);

                            clients = clients + "|" + powerClientModel.getPowerClientId();
                        }
                        if (clients.length() > 0){

                            clients = clients.substring(1);
                        }

                        refreshList(favorList);

                        return Observable.just(clients);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Throwable throwable) throws Exception {

                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Function<String, Observable<BaseResponse<Map<String, Object>>>>() {
                    @Override
                    public Observable<BaseResponse<Map<String, Object>>> apply(String powerClientIds) throws Exception {
                        PowerDataRepository dataRepository = new PowerDataRepository();

                        return dataRepository.loadPowerData(powerClientIds);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(favorLoadObserver,getActivity())
                        .setShowProgress(false));
    }

    /**
     * Looks up the class by name at run time and calls its static start(Context,
     * PowerClientModel), so invoke gets null as the target. A class missing from the classpath
     * gives the first toast; any other failure, such as a missing method or an exception from
     * start, gives the second.
     */
    private void openPowerClient(PowerClientModel powerClient) {

        try {
            Class<?> mainActivityClass = Class.forName("com.raldarix.cloudenergy.ui.main.MainActivity");

            Method method = mainActivityClass.getMethod("start", Context.class, PowerClientModel.class);
            method.invoke(null, getActivity(), powerClient);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), "未集成用电宝");
        } catch (Exception e) {
            ToastUtil.show(getContext(), "打开用电宝失败");
        }
    }

    /**
     * contractCapacity may be null when the click handler could not parse it.
     */
    private void follow(String powerClientId, String contractCapacity){

        new PowerClientApi().addFavorClient(getNowUser().getAccountId(), powerClientId, contractCapacity, new ProgressSubscriber<>(followObserver,getActivity()));
    }

    /**
     * Copies the given backing list into displayList, shows the empty view only when that list is
     * empty, redraws, and sets the count text for currentTab.
     */
    private void refreshList(ArrayList<MonitorEntity> list) {

        displayList.clear();
        displayList.addAll(list);

        if (displayList != null && displayList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

        updateTotalCount(currentTab);
    }

    /**
     * data maps a client id to a map of readings. Each row whose id matches gets the readings
     * present under yggl, maxDemand, dayPower and monthPower, and missing keys leave the "0"
     * placeholders. The loop does not stop at the first match, so rows sharing an id are all
     * updated. Example: {"A": {"dayPower": 12.5}} sets row A's today value to "12.5" and leaves
     * its other three readings unchanged.
     */
    private void fillElectricData(Map<String, Object> data, ArrayList<MonitorEntity> list) {

        for (Map.Entry<String, Object> entry : data.entrySet()) {

            String account = String.valueOf(entry.getKey());
            Map<String, Object> map = (Map) entry.getValue();

            for (int i = 0; i < list.size(); i++) {
                if (account.equals(list.get(i).getPowerClient().getPowerClientId())) {

                    // 更新用电数据
                    MonitorEntity monitorEntity = list.get(i);

                    // Each reading has its own try, so a failure on one key still lets the other
                    // three be written.
                    try {
                        if (map.get("yggl") != null) {
                            monitorEntity.setTimeHolder(String.valueOf(map.get("yggl")));
                        }
                    }catch(Exception e){

                    }

                    try {
                        if (map.get("maxDemand") != null) {
                            monitorEntity.setMonthMaxNeed(String.valueOf(map.get("maxDemand")));
                        }
                    }catch(Exception e){

                    }

                    try {
                        if (map.get("dayPower") != null) {
                            monitorEntity.setTodayElectric(String.valueOf(map.get("dayPower")));
                        }
                    }catch(Exception e){

                    }

                    try {
                        if (map.get("monthPower") != null) {
                            monitorEntity.setMonthElectric(String.valueOf(map.get("monthPower")));
                        }
                    }catch(Exception e){

                    }
                }
            }

        }
    }

    /**
     * Text takes the form "共N条", with N the total that belongs to the given mode.
     */
    private void updateTotalCount(String currentTab) {

        if (currentTab.equals("企业")) {

            totalCountTextView.setText("共" + enterpriseTotal + "条");
        } else if (currentTab.equals("关注")) {

            totalCountTextView.setText("共" + favorTotal + "条");
        } else if (currentTab.equals("企业搜索")) {

            totalCountTextView.setText("共" + enterpriseSearchTotal + "条");
        } else if (currentTab.equals("关注搜索")) {

            totalCountTextView.setText("共" + favorSearchTotal + "条");
        }
    }

    /**
     * Sends one filtered request, with no page or size, for the area's clients matching name. The
     * progress dialog is left on here. Its rows go into enterpriseSearchList, which the Enter
     * handler clears beforehand.
     */
    private void searchEnterprise(String name) {
        UserModel nowUser = getNowUser();
        PowerClientApi powerClientApi = new PowerClientApi();
        powerClientApi.observeClientsFiltered(name, nowUser.getCustomerId(), nowUser.getAccountId(),
                nowUser.getPosition(), ElectricianSession.getInstance().getElectrician().getAreaId())
                .flatMap(new Function<StatusResponse<List<PowerClientModel>>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(StatusResponse<List<PowerClientModel>> response) throws Exception {

                        // Counts the returned rows rather than a server total, since the result is
                        // not paged.
                        enterpriseSearchTotal = response.getDataList().size();

                        String clients = "";
                        for (PowerClientModel powerClientModel : response.getDataList()) {

                            MonitorEntity monitorEntity = new MonitorEntity(R.drawable.qiyeloading, powerClientModel, "0", "0", "0", "0");
                            enterpriseSearchList.add(monitorEntity);

                            clients = clients + "|" + powerClientModel.getPowerClientId();
                        }
                        if (clients.length() > 0) {

                            clients = clients.substring(1);
                        }

                        refreshList(enterpriseSearchList);

                        return Observable.just(clients);
                    }
                })
                .flatMap(new Function<String, Observable<BaseResponse<Map<String, Object>>>>() {
                    @Override
                    public Observable<BaseResponse<Map<String, Object>>> apply(String powerClientIds) throws Exception {
                        PowerDataRepository dataRepository = new PowerDataRepository();

                        return dataRepository.loadPowerData(powerClientIds);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(searchEnterpriseObserver, getActivity()));
    }

    /**
     * Asks for page 1 with a size of 2000, so one request returns up to 2000 followed clients that
     * match the name.
     */
    private void searchFavor(String name){

        new PowerClientApi().observeFavorClients(getNowUser().getAccountId(), 1, 2000, name)
                .flatMap(new Function<StatusResponse<List<PowerClientModel>>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(StatusResponse<List<PowerClientModel>> response) throws Exception {
                        favorSearchTotal = response.getDataList().size();

                        String clients = "";
                        for (PowerClientModel powerClientModel : response.getDataList()) {
                            powerClientModel.setFavor(true);

                            MonitorEntity m = new MonitorEntity(R.drawable.qiyeloading, powerClientModel, "0", "0", "0", "0");
                            favorSearchList.add(m);

                            clients = clients + "|" + powerClientModel.getPowerClientId();
                        }
                        if (clients.length() > 0){

                            clients = clients.substring(1);
                        }

                        refreshList(favorSearchList);

                        return Observable.just(clients);
                    }
                })
                .flatMap(new Function<String, Observable<BaseResponse<Map<String, Object>>>>() {
                    @Override
                    public Observable<BaseResponse<Map<String, Object>>> apply(String powerClientIds) throws Exception {

                        PowerDataRepository dataRepository = new PowerDataRepository();
                        return dataRepository.loadPowerData(powerClientIds);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(searchFavorObserver, getActivity()));
    }

    /**
     * Switching tabs drops any search, scrolls to the top, resets that tab's page to 1, clears its
     * backing list and loads the first page. The other tab's list is left as it was until it is
     * selected again.
     */
    private void bindRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                clearSearch();

                listview.smoothScrollToPosition(0);

                if (checkedId == R.id.monitor_fragment_radiobutton0) {

                    isEnterpriseTab = true;

                    currentTab = "企业";

                    enterprisePage = 1;
                    enterpriseList.clear();
                    loadEnterprise(enterprisePage, enterprisePageSize);
                } else {

                    isEnterpriseTab = false;

                    currentTab = "关注";

                    favorPage = 1;
                    favorList.clear();
                    loadFavor(favorPage, favorPageSize, "");
                }


            }
        });
    }

    /**
     * Searches on the key-down of Enter only, so the matching key-up does not start a second
     * request. An empty field still searches, with "" as the name.
     */
    private void bindSearchKey() {
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(getContext(), searchEditText);

                    listview.smoothScrollToPosition(0);

                    if (isEnterpriseTab) {

                        enterpriseSearchList.clear();

                        // Switches to the search mode so the count shows the search total instead
                        // of the paged one.
                        currentTab = "企业搜索";

                        searchEnterprise(searchEditText.getText().toString());

                    } else {

                        favorSearchList.clear();

                        currentTab = "关注搜索";

                        searchFavor(searchEditText.getText().toString());
                    }
                }

                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
    }

    /**
     * Unfollows a client through cancelFavorClient. The outcome is handled by unfollowObserver.
     */
    private void unfollow(String powerClientId){

        new PowerClientApi().cancelFavorClient(getNowUser().getAccountId(), powerClientId, new ProgressSubscriber<>(unfollowObserver,getActivity()));

    }

    /**
     * Builds the adapter over displayList itself, so refreshList's in-place updates reach it after
     * notifyDataSetChanged.
     */
    private void initAdapter() {

        adapter = new MonitorAdapter(getActivity(), displayList);
        listview.setAdapter(adapter);
        // Flips the follow flag locally before the request. The redraw happens in the follow or
        // unfollow observer's onComplete, or in onError, which restores the flag.
        adapter.setOnItemViewListener(new OnItemViewListener() {
            @Override
            public void onItemView(View view, int position) {

                if (((MonitorEntity) adapter.getItem(position)).getPowerClient().isFavor()) {

                    MonitorEntity item = (MonitorEntity) adapter.getItem(position);
                    item.getPowerClient().setFavor(false);
                    // Remembered so that a failed request can set the flag back on this same
                    // client.
                    pendingFavorClient = item.getPowerClient();
                    unfollow(item.getPowerClient().getPowerClientId());

                } else {

                    MonitorEntity item = (MonitorEntity) adapter.getItem(position);
                    // Double.valueOf throws on a null or non-numeric capacity; the client is then
                    // followed without one.
                    String capacity = null;
                    try {
                        // Formats the capacity with 0 decimal places before sending it.
                        capacity = StringUtils.formatDouble(Double.valueOf(item.getPowerClient().getContractCapacity()), 0);
                    } catch (NumberFormatException | NullPointerException e) {
                    }
                    item.getPowerClient().setFavor(true);
                    pendingFavorClient = item.getPowerClient();
                    follow(item.getPowerClient().getPowerClientId(), capacity);
                }
            }


        });

        // Opens the tapped client. A client without a video URL is fetched again by id first, and
        // the fresh record is opened instead.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PowerClientModel client = null;

                // The position is taken as an index into displayList, which holds the rows on
                // screen.
                switch (currentTab) {
                    case "企业":
                        client = displayList.get(position).getPowerClient();
                        break;

                    case "关注":
                        client = displayList.get(position).getPowerClient();
                        break;

                    case "企业搜索":
                        client = displayList.get(position).getPowerClient();
                        break;

                    case "关注搜索":
                        client = displayList.get(position).getPowerClient();
                        break;
                }

                // On success the record from the response is opened; on failure a toast is shown
                // and nothing opens.
                if (client.getVideoUrl() == null) {

                    new PowerClientApi().observePowerClient(client.getPowerClientId())
                            .subscribe(new BaseObserver<BaseResponse<PowerClientModel>>() {
                                @Override
                                public void onNext(BaseResponse<PowerClientModel> value) {

                                    PowerClientModel powerClient = value.getData();
                                    openPowerClient(powerClient);

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    ToastUtil.show(getContext(), "获取用电客户信息失败");
                                }
                            });
                } else {
                    openPowerClient(client);
                }
            }
        });
    }

    /**
     * Refresh starts the current tab again from page 1. Load-more keeps the page counter, so the
     * next page is appended to the same backing list. Both drop any search, because search results
     * are not paged.
     */
    private void bindRefresh() {
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                clearSearch();

                if (isEnterpriseTab) {

                    enterprisePage = 1;
                    enterpriseList.clear();

                    currentTab = "企业";

                    loadEnterprise(enterprisePage,enterprisePageSize);
                } else {

                    favorPage = 1;
                    favorList.clear();

                    currentTab = "关注";

                    loadFavor(favorPage, favorPageSize, "");
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                clearSearch();
                if (isEnterpriseTab) {
                    currentTab = "企业";
                    loadEnterprise(enterprisePage, enterprisePageSize);
                } else {
                    currentTab = "关注";
                    loadFavor(favorPage, favorPageSize, "");
                }
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicators, since either may be running. The null
     * check covers a call after unbind has cleared the bound view.
     */
    private void finishRefresh() {
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh(0);
            pullToRefreshLayout.finishLoad(0);
        }
    }

    /**
     * Order matters: views must be bound before the listeners are attached, and initCallbacks must
     * run before the first radio button is checked. That check fires the tab listener, which
     * starts a load with enterpriseLoadObserver whenever the button was not already checked.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);

        bindRefresh();

        initAdapter();

        bindRadioGroup();

        bindSearchKey();

        initCallbacks();

        currentTab = "企业";

        ((RadioButton)rootView.findViewById(R.id.monitor_fragment_radiobutton0)).setChecked(true);

        return rootView;
    }

    /**
     * Empties the field and hides the keyboard, so a later refresh or tab change shows an empty
     * search box.
     */
    private void clearSearch() {
        searchEditText.clearFocus();
        searchEditText.setText("");
        KeyboardUtils.hideSoftInput(getContext(), searchEditText);
    }

    /**
     * The two paged-load observers end the pull indicators and show their backing list on both
     * success and failure, so rows with "0" readings stay visible when readings fail. The search
     * observers only redraw. The follow observers undo the optimistic flag on error.
     */
    private void initCallbacks() {

        favorLoadObserver = new ResultCallback<BaseResponse<Map<String, Object>>>() {
            @Override
            public void onError() {

                finishRefresh();

                refreshList(favorList);
            }

            @Override
            public void onNext(BaseResponse<Map<String, Object>> t) {
                // Readings are written into the backing list; they appear on screen once
                // onComplete copies that list into displayList.
                fillElectricData(t.getData(), favorList);

            }

            @Override
            public void onComplete() {

                finishRefresh();

                refreshList(favorList);
            }
        };

        enterpriseLoadObserver = new ResultCallback<BaseResponse<Map<String, Object>>>() {
            @Override
            public void onError() {

                finishRefresh();

                refreshList(enterpriseList);
            }

            @Override
            public void onNext(BaseResponse<Map<String, Object>> t) {
                fillElectricData(t.getData(),enterpriseList);

            }

            @Override
            public void onComplete() {

                finishRefresh();

                refreshList(enterpriseList);
            }
        };

        searchEnterpriseObserver = new ResultCallback<BaseResponse<Map<String, Object>>>() {
            @Override
            public void onError() {
                refreshList(enterpriseSearchList);
            }

            @Override
            public void onNext(BaseResponse<Map<String, Object>> t) {
                fillElectricData(t.getData(), enterpriseSearchList);
            }

            @Override
            public void onComplete() {
                refreshList(enterpriseSearchList);
            }
        };

        searchFavorObserver = new ResultCallback<BaseResponse<Map<String, Object>>>() {
            @Override
            public void onError() {

                refreshList(favorSearchList);
            }

            @Override
            public void onNext(BaseResponse<Map<String, Object>> t) {
                fillElectricData(t.getData(), favorSearchList);
            }

            @Override
            public void onComplete() {
                refreshList(favorSearchList);
            }
        };

        followObserver = new ResultCallback() {
            @Override
            public void onError() {

                // Undoes the click handler's setFavor(true), so the row shows as not followed
                // again.
                if (pendingFavorClient != null) {
                    pendingFavorClient.setFavor(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(Object t) {

                // Shows the success toast only when a response object arrived.
                if (t != null){
                    showToast("关注成功");
                }

            }

            @Override
            public void onComplete() {
                // Redraws the row whose flag the click handler flipped. onError restores the flag
                // instead.
                adapter.notifyDataSetChanged();
            }
        };

        unfollowObserver = new ResultCallback() {
            @Override
            public void onError() {
                // Undoes the click handler's setFavor(false), so the row shows as followed again.
                if (pendingFavorClient != null) {
                    pendingFavorClient.setFavor(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(Object t) {

                if (t != null){
                    showToast("取消关注成功");
                }
            }

            @Override
            public void onComplete() {
                adapter.notifyDataSetChanged();
            }
        };
    }
}
