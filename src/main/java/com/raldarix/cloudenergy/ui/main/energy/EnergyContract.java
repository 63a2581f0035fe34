/*
 * Pairs the energy screen's view, which shows a data map and a refresh indicator, with an abstract
 * presenter whose loadEnergy takes a station code and a start and end time.
 */
package com.raldarix.cloudenergy.ui.main.energy;

import com.raldarix.baselibrary.BaseView;
import com.raldarix.cloudenergy.ui.AppBaseView;

import java.util.Map;

public interface EnergyContract {

    interface EnergyView extends BaseView<EnergyPresenter> {
        void showEnergyData(Map data);

        void showRefreshing();

        void hideRefreshing();
    }

    abstract class EnergyPresenter extends AppBaseView {
        abstract void loadEnergy(String stationCode, long start, long end);
    }
}
