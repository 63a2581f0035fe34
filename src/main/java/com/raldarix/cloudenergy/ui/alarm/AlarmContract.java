/*
 * Pairs the alarm list view with its presenter. The view shows a list of AlarmModel items and the
 * refresh indicator. The presenter loads alarms by station, page index and page size, optionally
 * within a start and end date.
 */
package com.raldarix.cloudenergy.ui.alarm;

import com.raldarix.baselibrary.BasePresenter;
import com.raldarix.baselibrary.BaseView;
import com.raldarix.cloudenergy.model.AlarmModel;

import java.util.List;

public interface AlarmContract {

    interface AlarmView extends BaseView<AlarmPresenter> {

        void showAlarms(List<AlarmModel> alarmList);
        void showRefreshing();
        void hideRefreshing();
    }

    interface AlarmPresenter extends BasePresenter {
        void loadAlarms(String stationCode, int pageIndex, int pageSize);
        /**
         * AlarmFragment passes the dates with '/' separators, taken from its date label.
         */
        void loadAlarmsByDate(String stationCode, int pageIndex, int pageSize, String startDate, String endDate);
    }
}
