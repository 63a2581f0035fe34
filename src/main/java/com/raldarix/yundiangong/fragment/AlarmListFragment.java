/*
 * Shows one filtered tab of alarms in a pull-to-refresh list and passes every user action up to an
 * AlarmActionListener. At attach it copies the "list" argument into alarmList and keeps the
 * entries that match the tab's "type" in filteredList. At create it inflates and binds its own
 * view, so onCreateView only returns the view that already exists. reload re-reads the "list"
 * argument and rebuilds both lists in place, so whoever owns that list changes it first and then
 * calls reload. setListener has to be called before the user refreshes, loads more, opens or
 * ignores an alarm.
 */
package com.raldarix.yundiangong.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.yundiangong.adapter.AlarmInfoAdapter;
import com.raldarix.yundiangong.entity.alarmInfoEntity;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

public class AlarmListFragment extends Fragment {

    /**
     * Inflated in onCreate rather than in onCreateView, so it is already built and bound when the
     * adapter and the refresh listener are set up.
     */
    private View rootView;
    private AlarmInfoAdapter adapter;

    /**
     * The adapter holds this exact list, so after initAdapter it is cleared and refilled in place
     * and never replaced; a new list would not reach the adapter.
     */
    private ArrayList<alarmInfoEntity> filteredList = new ArrayList<>();
    /**
     * The unfiltered copy of the "list" argument; positions passed to the listener are indexes
     * into this list, not into filteredList.
     */
    private ArrayList<alarmInfoEntity> alarmList;
    /**
     * Tab type from the "type" argument, 1 to 4; the same value is used again on every reload.
     */
    private int type;


    /**
     * Linear scan that returns the first index whose id equals the given id, or -1 when no entry
     * matches. It maps a row in a filtered tab back to the full list: if alarmList is [a, b, c]
     * and the tab shows only [c], tapping row 0 gives 2.
     */
    private int indexOfId(ArrayList<alarmInfoEntity> list, String id) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if ((list.get(i)).getId().equals(id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    // type 1 keeps every alarm, types 2, 3 and 4 keep levels "3", "2" and "1"
    private ArrayList<alarmInfoEntity> filterByLevel(ArrayList<alarmInfoEntity> list, int type) {
        // Builds a new list every call. A null input or a type outside 1 to 4 gives an empty list.
        ArrayList<alarmInfoEntity> filteredList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if ((type == 1)
                        || (type == 2 && list.get(i).getLevel().equals("3"))
                        || (type == 3 && list.get(i).getLevel().equals("2"))
                        || (type == 4 && list.get(i).getLevel().equals("1"))) {
                    filteredList.add(list.get(i));
                }
            }
        }
        return filteredList;
    }


    /**
     * Gets every refresh, load-more, open and ignore action from this fragment.
     */
    private AlarmActionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs at attach, which is before onCreate, so filteredList already holds its entries when
        // initAdapter hands it to the adapter.
        initArguments();
    }

    private void initArguments() {
        filteredList = new ArrayList<>();
        alarmList = new ArrayList<>();
        // The arguments must carry an ArrayList under "list" and an Integer under "type"; the
        // casts fail on any other type.
        alarmList.addAll((ArrayList<alarmInfoEntity>) getArguments().getSerializable("list"));
        type = (int) getArguments().getSerializable("type");
        filteredList.addAll(filterByLevel(alarmList,type));
    }


    public void setListener(AlarmActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        initRefresh();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @BindView(R.id.warninginfo_fragment_listview)
    ListView listview;
    @BindView(R.id.warninginfo_fragment_pullrefresh)
    PullToRefreshLayout pullToRefreshLayout;

    private void initAdapter() {
        // Inflated with no parent and then bound by ButterKnife; listview and pullToRefreshLayout
        // stay null until this binding runs.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warning_info, null);
        ButterKnife.bind(this, rootView);
        adapter = new AlarmInfoAdapter(getActivity(), R.layout.inflate_unhandle_warninginfo_item, filteredList);
        adapter.setListener(new AlarmInfoAdapter.OnItemActionListener() {
            @Override
            public void onDistribute(int position, alarmInfoEntity item) {
                // The adapter's row position indexes filteredList, so the item's id is looked up
                // to report its position in alarmList instead.
                listener.openAlarm(indexOfId(alarmList,item.getId()), item);
            }


            @Override
            public void onIgnore(int position, alarmInfoEntity item) {
                listener.ignoreAlarm(indexOfId(alarmList,item.getId()),item);
            }
        });
        listview.setAdapter(adapter);
    }

    private void initRefresh() {
        // Must run after initAdapter, because pullToRefreshLayout is only bound there.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                listener.onLoadMore();
            }
        });
    }

    /**
     * 刷新完成
     */
    private void finishRefresh() {
        // reload can be called before onCreate has bound the views, so the layout may still be
        // null.
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.finishRefresh(0);
            pullToRefreshLayout.finishLoad(0);
        }
    }

    /**
     * Ends any pull-refresh or load-more indicator and then rebuilds both lists from the current
     * "list" argument. Anything thrown along the way is printed and swallowed, so the caller never
     * sees it.
     */
    public void reload() {
        try {
            finishRefresh();
            if (alarmList != null) {
                alarmList.clear();
                // The list is copied afresh each time, so the tab shows whatever the argument list
                // holds at this moment.
                alarmList.addAll((ArrayList<alarmInfoEntity>) getArguments().getSerializable("list"));
            }
            if (filteredList != null) {
                filteredList.clear();
                filteredList.addAll(filterByLevel(alarmList, type));
            }
            if (adapter != null) {
                // The adapter reads filteredList directly, so it only needs to be told that the
                // data changed.
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host. Positions passed to openAlarm and ignoreAlarm are indexes into the
     * full list, and -1 when the id is not found there.
     */
    public interface AlarmActionListener {

        void onRefresh();

        void openAlarm(int position, alarmInfoEntity alarm);

        void onLoadMore();

        void ignoreAlarm(int position, alarmInfoEntity alarm);
    }

}
