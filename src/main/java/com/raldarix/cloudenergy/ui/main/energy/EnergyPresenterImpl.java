/*
 * Loads daily electricity figures for the energy view. loadEnergy shows the refresh indicator and
 * asks EnergyApi for data between start and end. For each emitted item it hides the indicator and
 * passes the item, cast to Map, to the view. On error the indicator is hidden after the base
 * observer's own handling runs.
 */
package com.raldarix.cloudenergy.ui.main.energy;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;

import java.util.Map;

public class EnergyPresenterImpl extends EnergyContract.EnergyPresenter {

    private EnergyContract.EnergyView view;
    private EnergyApi model;

    private EnergyPresenterImpl(EnergyContract.EnergyView view) {
        this.view = view;
        model = EnergyApi.getInstance();
    }

    public static EnergyPresenterImpl create(EnergyContract.EnergyView view) {
        return new EnergyPresenterImpl(view);
    }

    @Override
    public void start() {
    }

    @Override
    void loadEnergy(String powerClientId,long start, long end) {
        view.showRefreshing();
        // No schedulers are chosen here, so the thread that runs these callbacks depends on how
        // EnergyApi builds the observable.
        model.getDailyElectric(powerClientId,start,end)
                .subscribe(new BaseObserver(){
                    public void onSuccess(Map map) {
                        view.hideRefreshing();
                        view.showEnergyData(map);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.hideRefreshing();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((Map) o);
                    }
                });
    }


}
