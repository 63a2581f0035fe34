/*
 * Fetches load information for the current station and hands it to the view together with a device
 * list read from the cache. start() first reads the cached list, and only when it is non-empty
 * does it query the API; otherwise it shows empty data at once. Every path ends by posting
 * IntEvent(1) on the default EventBus, whether the request succeeded, failed or was skipped, so
 * listeners can treat that event as the end of a load attempt.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.event.IntEvent;
import com.raldarix.cloudenergy.model.StationModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadPresenterImpl extends LoadContract.LoadPresenter {

    private LoadContract.LoadView view;
    private EnergyApi dataRepository;

    /**
     * Private, so instances come only from create().
     */
    private LoadPresenterImpl(LoadContract.LoadView view) {
        this.view = view;
        dataRepository = EnergyApi.getInstance();
    }

    public static LoadContract.LoadPresenter create(LoadContract.LoadView view) {
        return new LoadPresenterImpl(view);
    }

    @Override
    public void start() {
        StationModel station = DataRepository.getInstance().getStation();
        // The cached list also decides whether the network request runs: a null or empty cache
        // means no query is made and the view gets an empty map and list.
        final List<Map> list = (List<Map>) CacheUtils.getObject(view.getContext(), CacheKeys.getDeviceAccountKey());
        if (list != null && list.size()>0) {
            dataRepository.getFhInfo(station.getStationId())
                    .subscribe(new BaseObserver() {
                        public void onSuccess(Map data) {
                            EventBus.getDefault().post(new IntEvent(1));
                            view.showData(data, list);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            view.showData(new HashMap(), new ArrayList());
                            EventBus.getDefault().post(new IntEvent(1));
                        }

                        @Override
                        public void onNext(Object o) {
                            onSuccess((Map) o);
                        }
                    });
        } else {
                view.showData(new HashMap(), new ArrayList());
                EventBus.getDefault().post(new IntEvent(1));
        }
    }
}
