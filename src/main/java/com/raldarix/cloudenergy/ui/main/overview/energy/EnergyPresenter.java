/*
 * Loads energy statistics for the current station and hands them to the view. start() reads the
 * station from DataRepository and fires a fee request and a power request through EnergyApi. Fee
 * results go to showFeeStatistics and power results to showPowerStatistics; a failed power request
 * switches the view to its error state. The fee request posts IntEvent(0) on the default EventBus
 * whether it succeeds or fails.
 */
package com.raldarix.cloudenergy.ui.main.overview.energy;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.event.IntEvent;
import com.raldarix.cloudenergy.model.StationModel;

import java.util.Map;

public class EnergyPresenter implements EnergyContract.Presenter {

    private EnergyContract.View2 view;
    private EnergyApi repository;

    /**
     * Registers itself with the view before storing it, so the view holds its presenter as soon as
     * create() returns.
     */
    private EnergyPresenter(EnergyContract.View2 view) {
        view.setPresenter(this);
        this.view = view;

        repository = EnergyApi.getInstance();
    }

    public static EnergyContract.Presenter create(EnergyContract.View2 view) {
        return new EnergyPresenter(view);
    }

    private void loadFeeData(String stationId) {
        repository.getPowerInfo(stationId)
                .subscribe(new BaseObserver<Map>() {
                    @Override
                    public void onNext(Map data) {
                        view.showFeeStatistics(data);
                        // Posted after success and again in onError, so listeners are notified
                        // whichever way the fee request ends.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IntEvent(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IntEvent(0));
                    }
                });
    }

    private void loadPowerData(String stationId) {
        repository.getFgpPower(stationId)
                .subscribe(new BaseObserver<Map>() {
                    @Override
                    public void onNext(Map data) {
                        view.showPowerStatistics(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the power request switches the view to its error state; a failed
                        // fee request just posts the event.
                        view.showEnergyError();
                    }
                });
    }

    @Override
    public void start() {
        // The station is read fresh on each start(), so a station replaced in DataRepository since
        // the last call is picked up.
        StationModel station = getCurrentStation();

        loadFeeData(station.getStationId());
        loadPowerData(station.getStationId());
    }

    public StationModel getCurrentStation() {
        return DataRepository.getInstance().getStation();
    }
}
