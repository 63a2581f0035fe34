/*
 * Hosts four AlarmListFragment tabs (all, serious, general, warning) in a ViewPager, all fed from
 * one static alarmList. That list is filled one page at a time from PowerClientApi, and each tab
 * filters it by level. Per-level unhandled counts are loaded separately and written into the tab
 * titles. The refreshing flag and pageNo decide whether the next record response replaces the list
 * or is appended to it. Ignoring an alarm removes it at once and calls MeterApi, and puts the
 * alarm back if that call fails. Opening an alarm starts OrderEnteringActivity, and its result
 * replaces the entry at the returned position. Every change to alarmList is followed by
 * refreshAllLists so the tabs reload.
 */
package com.raldarix.yundiangong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.OrderEnteringActivity;
import com.raldarix.yundiangong.adapter.TabPagerAdapter;
import com.raldarix.yundiangong.api.MeterApi;
import com.raldarix.yundiangong.api.PowerClientApi;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.entity.AlarmRecord;
import com.raldarix.yundiangong.entity.UntreatedAlarmCount;
import com.raldarix.yundiangong.entity.alarmInfoEntity;
import com.raldarix.yundiangong.event.FlagHolder;
import com.raldarix.yundiangong.event.AlarmIgnoredEvent;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.AlarmConverter;
import com.raldarix.yundiangong.view.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmTodoFragment extends Fragment {

    /**
     * These belong to this instance. Each initTabs call replaces the four tab
     * fragments that refreshAllLists reaches.
     */
    private int pageType;
    private AlarmListFragment allFragment;
    private AlarmListFragment seriousFragment;
    private AlarmListFragment generalFragment;
    private AlarmListFragment warningFragment;

    /**
     * Static, so assigning it through this in openOrder writes one value shared by every instance
     * of the class.
     */
    static int pendingPosition = 0;

    /**
     * Static, so every instance of this fragment shares the same list. The same reference is put
     * into each tab's "list" argument, so the tabs see its changes when they reload.
     */
    private static ArrayList<alarmInfoEntity> alarmList = new ArrayList<>();
    View rootView;

    @BindView(R.id.unhandle_fragment_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.unhandle_fragment_viewpager)
    ViewPager viewpager;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Created in initCallbacks at attach, before initTabs starts the first loads that use them.
     */
    private ResultCallback<BaseResponse<List<AlarmRecord>>> alarmRecordCallback;
    private ResultCallback<BaseResponse<List<UntreatedAlarmCount>>> untreatedCountCallback;

    private ResultCallback ignoreCallback;
    /**
     * The position and alarm of the last optimistic removal, kept so that ignoreCallback.onError
     * can put the alarm back.
     */
    private int ignoredPosition;
    private alarmInfoEntity ignoredAlarm;

    /**
     * When true, the next record response or error clears alarmList before anything else, so a
     * refresh replaces the list instead of appending to it.
     */
    private boolean refreshing;

    /**
     * Filled by countByLevel from the count response and kept between responses, so a level that
     * is missing from a later response keeps its old value.
     */
    int seriousCount = 0;
    int generalCount = 0;
    int warningCount = 0;
    int totalCount = 0;

    /**
     * The next page to request. It starts at 1 and goes up only when a response brings records, so
     * an empty page is requested again on the next load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;


    /**
     * The position is sent as an extra under request code 1 so onActivityResult can write the
     * edited alarm back to the same index.
     */
    private void openOrder(int position, alarmInfoEntity alarm) {
        this.pendingPosition = position;
        Intent intent = new Intent(getActivity(), OrderEnteringActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", alarm);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * The position is an index into alarmList, already mapped by the tab through indexOfId. The
     * alarm is removed before the server answers; Long.parseLong throws NumberFormatException if
     * the occur time is not a decimal long.
     */
    private void ignoreAlarm(int position, alarmInfoEntity alarm) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<Long> occurTimes = new ArrayList<>();
        ids.add(alarm.getId());
        occurTimes.add(Long.parseLong(alarm.getOccurTime()));
        ignoredPosition = position;
        ignoredAlarm = alarm;
        ignoreAlarms(occurTimes, ids, "2");
        alarmList.remove(position);
        refreshAllLists();
    }


    /**
     * Each tab exists only after initTabs, hence the null checks. Every tab reloads from
     * alarmList, which also ends its refresh indicators.
     */
    private void refreshAllLists() {
        if (allFragment != null) {
            allFragment.reload();
        }
        if (seriousFragment != null) {
            seriousFragment.reload();
        }
        if (generalFragment != null) {
            generalFragment.reload();
        }
        if (warningFragment != null) {
            warningFragment.reload();
        }
    }

    private void initCallbacks() {
        pageType = (int) getArguments().getSerializable("type");
        // Record responses go through these steps: clear the list if a refresh is pending, append
        // the converted records, then reload the tabs.
        alarmRecordCallback = new ResultCallback<BaseResponse<List<AlarmRecord>>>() {
            @Override
            public void onError() {
                // A failed refresh still clears the list, so the tabs show nothing rather than old
                // data, and the reload ends their pull indicators.
                if (refreshing) {
                    refreshing = false;
                    if (alarmList != null) {
                        alarmList.clear();
                    }
                }
                refreshAllLists();
            }

            @Override
            public void onNext(BaseResponse<List<AlarmRecord>> listBaseResponse) {
                List<AlarmRecord> list = listBaseResponse.getDataList();
                // The empty view shows only when the first page is empty. A later empty page just
                // means nothing more to load.
                if (pageNo == 1 && list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (list.size() != 0) {
                    // Example: a refresh sets pageNo to 1; 10 records come back, so pageNo becomes
                    // 2 and the list is replaced by those 10. A load-more that then gets 0 records
                    // leaves pageNo at 2 and appends nothing.
                    pageNo++;
                }
                if (refreshing) {
                    refreshing = false;
                    if (alarmList != null) {
                        alarmList.clear();
                    }
                }
                // The field pageNo is used here, not the parameter given to loadAlarmRecords, so
                // the callback always tracks the latest page.
                alarmList.addAll(AlarmConverter.convertAlarmRecords(list));
                refreshAllLists();
            }

            @Override
            public void onComplete() {
            }
        };

        untreatedCountCallback = new ResultCallback<BaseResponse<List<UntreatedAlarmCount>>>() {

            @Override
            public void onError() {

            }

            @Override
            public void onNext(BaseResponse<List<UntreatedAlarmCount>> listBaseResponse) {
                List<UntreatedAlarmCount> list = listBaseResponse.getDataList();
                // Each count entry is emitted one at a time into countByLevel; onSuccess then
                // writes the titles.
                UntreatedAlarmCount[] array = new UntreatedAlarmCount[list.size()];
                list.toArray(array);
                Observable.fromArray(array).subscribe(new BaseObserver() {

                    @Override
                    public void onSuccess() {
                        // Example: levels "1", "2", "3" with counts 4, 2 and 1 give total 7 and
                        // the titles 全部(7), 严重(1), 一般(2), 预警(4). The tabs at indexes 0 to 3 must
                        // already exist.
                        totalCount = warningCount + generalCount + seriousCount;
                        tabLayout.getTabAt(0).setText("全部(" + totalCount + ")");
                        tabLayout.getTabAt(1).setText("严重(" + seriousCount + ")");
                        tabLayout.getTabAt(2).setText("一般(" + generalCount + ")");
                        tabLayout.getTabAt(3).setText("预警(" + warningCount + ")");
                    }

                    // Level "1" is warning, "2" is general and "3" is serious; the same codes are
                    // used by the tab filters and the record requests. Any other level is ignored.
                    private void countByLevel(UntreatedAlarmCount count) {
                        if (count.getEventLevel().equals("1")) {
                            warningCount = count.getCount();
                        } else if (count.getEventLevel().equals("2")) {
                            generalCount = count.getCount();
                        } else if (count.getEventLevel().equals("3")) {
                            seriousCount = count.getCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        countByLevel((UntreatedAlarmCount) o);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        ignoreCallback = new ResultCallback() {

            @Override
            public void onError() {
                // A message is shown and the alarm removed from alarmList is put back.
                Toast.makeText(getActivity(), "忽略失败", Toast.LENGTH_SHORT).show();
                if (ignoredAlarm != null) {
                    // Math.min keeps the index valid if the list has shrunk since the removal:
                    // with ignoredPosition 5 and size 3, the alarm goes back at index 3, the end.
                    // ignoredAlarm is set to null so a second error does not add it twice.
                    alarmList.add(Math.min(ignoredPosition, alarmList.size()), ignoredAlarm);
                    ignoredAlarm = null;
                    refreshAllLists();
                }
            }

            @Override
            public void onNext(Object response) {
                Toast.makeText(getActivity(), "忽略成功", Toast.LENGTH_SHORT).show();
                // The counts are reloaded so the tab titles drop the ignored alarm, and the event
                // lets other subscribers react.
                loadUntreatedCounts();
                EventBus.getDefault().post(new AlarmIgnoredEvent());
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void initView() {
        // Inflated with no parent in onCreate and bound at once; initTabs needs viewpager and
        // tabLayout to be bound already.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_un_handle, null);
        ButterKnife.bind(this, rootView);
    }

    private void initTabs() {
        // Keeps one page on each side of the current page alive in the pager.
        viewpager.setOffscreenPageLimit(1);
        allFragment = new AlarmListFragment();
        seriousFragment = new AlarmListFragment();
        generalFragment = new AlarmListFragment();
        warningFragment = new AlarmListFragment();

        // Each tab gets the shared alarmList and a type from 1 to 4, which AlarmListFragment maps
        // to all, level "3", "2" and "1".
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", alarmList);
        bundle.putSerializable("type", 1);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("list", alarmList);
        bundle1.putSerializable("type", 2);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("list", alarmList);
        bundle2.putSerializable("type", 3);

        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("list", alarmList);
        bundle3.putSerializable("type", 4);

        allFragment.setArguments(bundle);
        seriousFragment.setArguments(bundle1);
        generalFragment.setArguments(bundle2);
        warningFragment.setArguments(bundle3);

        // Only the all tab reloads the tab counts on pull-to-refresh; the level tabs reload only
        // their records. Load-more clears refreshing so the next page is appended.
        allFragment.setListener(new AlarmListFragment.AlarmActionListener() {

            @Override
            public void onRefresh() {
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("", pageNo, pageSize, false);
            }

            @Override
            public void openAlarm(int position, alarmInfoEntity alarm) {
                openOrder(position, alarm);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadAlarmRecords("", pageNo, pageSize, false);
            }

            @Override
            public void ignoreAlarm(int position, alarmInfoEntity alarm) {
                AlarmTodoFragment.this.ignoreAlarm(position, alarm);
            }
        });

        seriousFragment.setListener(new AlarmListFragment.AlarmActionListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                pageNo = 1;
                loadAlarmRecords("3", pageNo, pageSize, false);
            }

            @Override
            public void openAlarm(int position, alarmInfoEntity alarm) {
                openOrder(position, alarm);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadAlarmRecords("3", pageNo, pageSize, false);
            }

            @Override
            public void ignoreAlarm(int position, alarmInfoEntity alarm) {
                AlarmTodoFragment.this.ignoreAlarm(position, alarm);
            }
        });

        generalFragment.setListener(new AlarmListFragment.AlarmActionListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                pageNo = 1;
                loadAlarmRecords("2", pageNo, pageSize, false);
            }

            @Override
            public void openAlarm(int position, alarmInfoEntity alarm) {
                openOrder(position, alarm);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadAlarmRecords("2", pageNo, pageSize, false);
            }

            @Override
            public void ignoreAlarm(int position, alarmInfoEntity alarm) {
                AlarmTodoFragment.this.ignoreAlarm(position, alarm);
            }
        });

        warningFragment.setListener(new AlarmListFragment.AlarmActionListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                pageNo = 1;
                loadAlarmRecords("1", pageNo, pageSize, false);
            }

            @Override
            public void openAlarm(int position, alarmInfoEntity alarm) {
                openOrder(position, alarm);
            }

            @Override
            public void onLoadMore() {
                refreshing = false;
                loadAlarmRecords("1", pageNo, pageSize, false);
            }

            @Override
            public void ignoreAlarm(int position, alarmInfoEntity alarm) {
                AlarmTodoFragment.this.ignoreAlarm(position, alarm);
            }
        });

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(allFragment, "全部");
        adapter.addFragment(seriousFragment, "严重");
        adapter.addFragment(generalFragment, "一般");
        adapter.addFragment(warningFragment, "预警");
        viewpager.setAdapter(adapter);
        // Opens on the tab given by the "type" argument: 1 to 4 select pages 0 to 3. Any other
        // value leaves the pager on its first page.
        if (pageType == 1) {
            viewpager.setCurrentItem(0);
        } else if (pageType == 2) {
            viewpager.setCurrentItem(1);
        } else if (pageType == 3) {
            viewpager.setCurrentItem(2);
        } else if (pageType == 4) {
            viewpager.setCurrentItem(3);
        }

        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("严重"));
        tabLayout.addTab(tabLayout.newTab().setText("一般"));
        tabLayout.addTab(tabLayout.newTab().setText("预警"));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (index == 0) {
                    refreshing = true;
                    pageNo = 1;
                    loadUntreatedCounts();
                    loadAlarmRecords("", pageNo, pageSize, true);
                } else if (index == 1) {
                    refreshing = true;
                    pageNo = 1;
                    loadAlarmRecords("3", pageNo, pageSize, true);
                } else if (index == 2) {
                    refreshing = true;
                    pageNo = 1;
                    loadAlarmRecords("2", pageNo, pageSize, true);
                } else if (index == 3) {
                    refreshing = true;
                    pageNo = 1;
                    loadAlarmRecords("1", pageNo, pageSize, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // First load for the chosen tab. Every case also loads the counts, and any unlisted type
        // loads all levels, just like type 1.
        pageType = (int) getArguments().getSerializable("type");
        switch (pageType) {
            case 1:
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("", pageNo, pageSize, true);
                break;
            case 2:
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("3", pageNo, pageSize, true);
                break;
            case 3:
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("2", pageNo, pageSize, true);
                break;
            case 4:
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("1", pageNo, pageSize, true);
                break;
            default:
                refreshing = true;
                pageNo = 1;
                loadUntreatedCounts();
                loadAlarmRecords("", pageNo, pageSize, true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 from request 1 means the activity sent back an edited item. A position of
        // -1 (missing) skips the replace, but the tabs still reload.
        if (requestCode == 1 && resultCode == 2) {
            if (data.getIntExtra("position", -1) != -1) {
                alarmList.set(data.getIntExtra("position", -1), (alarmInfoEntity) data.getSerializableExtra("item"));
            }
            refreshAllLists();
        }
    }

    public void loadUntreatedCounts() {
        UserModel userModel = SessionStore.getInstance(getContext()).getUser();
        String areaId = null;
        // Users whose position equals this string are counted with a null area id; everyone else
        // is limited to the electrician's area.
        if (!userModel.getPosition().equals("系统管理岗"))
            areaId = ElectricianSession.getInstance().getElectrician().getAreaId();
        new PowerClientApi().loadUntreatedAlarmCounts(userModel.getCustomerId(), userModel.getUser(), userModel.getPosition(), areaId, new ProgressSubscriber<>(untreatedCountCallback, getActivity()));
    }

    /**
     * An empty or missing level requests every level. The area id is always sent here, unlike in
     * loadUntreatedCounts. progress is true for tab selection and the first load, and false for
     * pull refresh, load-more and events.
     */
    public void loadAlarmRecords(String level, int pageNo, int pageSize, boolean progress) {
        if (StringUtils.isEmpty(level)) {
            level = "";
        }
        UserModel userModel = SessionStore.getInstance(getContext()).getUser();
        String areaId = ElectricianSession.getInstance().getElectrician().getAreaId();
        new PowerClientApi().loadUntreatedAlarms(userModel.getCustomerId(), userModel.getUser(), userModel.getPosition(), areaId, level, pageNo, pageSize, new ProgressSubscriber<>(alarmRecordCallback, getActivity()).setShowProgress(progress));
    }

    /**
     * ids and occurTime are parallel lists, one entry per alarm; the result goes to
     * ignoreCallback.
     */
    public void ignoreAlarms(ArrayList<Long> occurTime, ArrayList<String> ids, String status) {
        new MeterApi().updateAlarmStatus(occurTime, ids, status, new ProgressSubscriber<>(ignoreCallback, getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Callbacks are built at attach, so they exist before onCreate runs initTabs and its first
        // requests.
        initCallbacks();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole created lifetime.
        EventBus.getDefault().register(this);
        initView();
        initTabs();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagHolder holder) {
        if (holder != null) {
            refreshing = true;
            pageNo = 1;
            loadUntreatedCounts();
            loadAlarmRecords("", pageNo, pageSize, false);
        }
    }
}
