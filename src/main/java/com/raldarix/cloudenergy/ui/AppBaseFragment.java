/*
 * Base fragment for the app's screens. It registers with EventBus in onCreate and unregisters in
 * onDestroy, binds ButterKnife views to the view that BaseFragment builds in onCreateView, and
 * shows or hides the title bar's alarm tip as AlarmEvent posts arrive. Helpers read and write the
 * power client and station in the DataRepository singleton and look up the system status bar
 * height.
 */
package com.raldarix.cloudenergy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldarix.baselibrary.BaseFragment;
import com.raldarix.baselibrary.model.PowerClientModel;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.AlarmEvent;
import com.raldarix.cloudenergy.model.StationModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppBaseFragment extends BaseFragment {
    private Unbinder unbinder;
    protected View rootView;

    public AppBaseFragment(int layoutID) {
        super(layoutID);
    }

    public boolean autoEventBus() {
        return true;
    }


    /**
     * swipeRefreshLayout comes from BaseFragment, and the null checks make both helpers no-ops
     * when it is absent.
     */
    protected void showRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(true);
        }

    }

    protected void hideRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Returns whatever setPowerClientModel last stored in DataRepository.
     */
    public PowerClientModel getNowPowerClient() {
        return DataRepository.getInstance().getPowerClient();
    }

    public StationModel getStationModel() {
        return DataRepository.getInstance().getStation();
    }
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. A resource id of 0 means it was
        // not found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmEvent(AlarmEvent event) {
        // Any action other than NEW, such as the READ posted by AlarmFragment, hides the tip.
        if (titleBar != null) {
            if (event.getAction() == AlarmEvent.Action.NEW)
                titleBar.showAlarmTip();
            else {
                titleBar.hideAlarmTip();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the fragment receiving events
        // while it is stopped or its view is gone.
        EventBus.getDefault().register(this);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder stays null if onCreateView never ran, which is why onDestroy checks it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setPowerClientModel(PowerClientModel model) {
        // Stored in DataRepository, where getNowPowerClient reads it back.
        DataRepository.getInstance().savePowerClient(model);
    }
}
