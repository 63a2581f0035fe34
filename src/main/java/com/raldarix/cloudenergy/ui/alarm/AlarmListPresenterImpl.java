/*
 * Fetches alarm pages from the EnergyApi singleton and pushes them to the view. The refresh
 * indicator is shown before each request and hidden on both success and error. Current undone
 * alarms and date-bounded history go through two methods with the same observer logic. Each
 * emission is cast to a List and passed to showAlarms, while an error passes null, so the view
 * must accept a null list.
 */
package com.raldarix.cloudenergy.ui.alarm;

import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.model.AlarmModel;

import java.util.List;

public class AlarmListPresenterImpl implements AlarmContract.AlarmPresenter {

    private AlarmContract.AlarmView view;
    private EnergyApi energyDataService;


    public AlarmListPresenterImpl(AlarmContract.AlarmView view) {
        this.view = view;
        this.energyDataService = EnergyApi.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAlarms(String metrics, int page, int num) {
        view.showRefreshing();
        // onNext forwards the raw emission through handleAlarms. The cast to List is unchecked, so
        // its elements are not verified as AlarmModel here.
        energyDataService.getUndoAlarms(metrics, page, num).subscribe(new BaseObserver() {
            public void handleAlarms(List<AlarmModel> models) {
                view.hideRefreshing();
                view.showAlarms(models);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideRefreshing();
                view.showAlarms((List) null);
            }

            @Override
            public void onNext(Object o) {
                handleAlarms((List) o);
            }
        });
    }

    @Override
    public void loadAlarmsByDate(String metrics, int page, int num, String start, String end) {
        view.showRefreshing();
        // Same flow as loadAlarms; start and end are passed through unchanged to getAlarmHistory.
        energyDataService.getAlarmHistory(metrics, page, num, start, end).subscribe(new BaseObserver() {
            public void handleAlarms(List<AlarmModel> models) {
                view.hideRefreshing();
                view.showAlarms(models);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideRefreshing();
                view.showAlarms((List) null);
            }

            @Override
            public void onNext(Object o) {
                handleAlarms((List) o);
            }
        });
    }
}
