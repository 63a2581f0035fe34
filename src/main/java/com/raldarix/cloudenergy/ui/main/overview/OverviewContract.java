/*
 * Defines the view and presenter pair for the station overview screen: the presenter takes a
 * chosen station and loads data, and the view shows the title and station figures and stops
 * refreshing.
 */
package com.raldarix.cloudenergy.ui.main.overview;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;
import com.raldarix.cloudenergy.model.StationModel;

public interface OverviewContract {

    interface OverviewView extends BaseView<OverviewPresenter> {

        void showTitle(String stationName);

        void showStationInfo(String subStation, String transformer, String monitor);

        void hideRefreshing();
    }

    interface OverviewPresenter extends BasePresenter {

        void setStation(StationModel stationModel);

        void loadData();
    }
}
