/*
 * Drives the alarm screen under Robolectric. The first test logs in as a customer, opens
 * AlarmActivity for the session's station, polls until both the current and history lists have
 * rows, and compares their text. The second test sets up a date range picker, confirms it through
 * its button and checks the start date the listener reports. The rows helper reads each list by
 * walking the activity's fragments and keeping those whose key_isHistory argument matches, so both
 * tab fragments must have created their views for either check to pass.
 */
package com.raldarix.cloudenergy.ui.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;

import cn.qqtheme.framework.picker.DateRangePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void showsCurrentAlarmsAndTheLastWeeksHistory() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        // The station id is read from the repository that the login filled, so logIn has to run
        // before this intent is built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("stationCode", DataRepository.getInstance().getStation().getStationId());
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        // Rows arrive after the screen is set up, so the test polls until both lists have rows;
        // without this the assertions below could read empty lists.
        waitFor(() -> rows(screen, false).size() > 0 && rows(screen, true).size() > 0);

        assertEquals("[1#变压器 规则名称:变压器超温, 1#出线 规则名称:负荷越限]", rows(screen, false).toString());
        screen.findViewById(R.id.tvTabRight).performClick();
        // History rows show their status text, so each one ends with its handling state, while
        // current rows end after the rule name.
        assertEquals("[1#变压器 规则名称:变压器超温 未处理, 1#出线 规则名称:负荷越限 未处理, 1#进线 规则名称:断路器跳闸 已处理]",
                rows(screen, true).toString());
    }

    @Test
    public void dateRangeStartingMidMonthReportsThePresetStartDay() {
        DateRangePicker picker = new DateRangePicker(Robolectric.buildActivity(Activity.class).setup().get());
        picker.setRangeStart(2016, 9, 5);
        picker.setRangeEnd(2017, 12, 31);
        // The range starts on the 5th of the same month, but the preset start day is the 10th, and
        // that preset is what the listener must report.
        picker.setSelectedStartItem(2016, 9, 10);
        picker.setSelectedEndItem(2017, 1, 1);
        String[] picked = new String[1];
        // The expected value reads 09, not 9, so the listener's year, month and day arguments
        // arrive as padded strings and are simply joined with dashes.
        picker.setOnDatePickListener((DateRangePicker.OnYearMonthDayPickListener) (sy, sm, sd, ey, em, ed) -> picked[0] = sy + "-" + sm + "-" + sd);
        picker.show();
        // Running the main looper's queued work lets the shown dialog build its content before its
        // views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its label in the latest dialog's decor view, and the
        // first match is clicked.
        getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertEquals("2016-09-10", picked[0]);
    }

    /** Device, rule and (history) status of each row the tab's list shows. */
    private static List<String> rows(AlarmActivity screen, boolean history) {
        List<String> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, and the argument check keeps current rows and
            // history rows apart.
            if (f.getView() == null || f.getArguments().getBoolean("key_isHistory") != history) continue;
            ListView list = f.getView().findViewById(R.id.lv_exception);
            for (int i = 0; i < list.getCount(); i++) {
                // Each row view is produced by the adapter instead of being read from the list's
                // children, so rows that are not laid out on screen are counted too.
                View row = list.getAdapter().getView(i, null, list);
                TextView state = row.findViewById(R.id.tv_alarmState);
                out.add(((TextView) row.findViewById(R.id.tv_alarmDevice)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_alarmType)).getText()
                        + (state.getVisibility() == View.VISIBLE ? " " + state.getText() : ""));
            }
        }
        return out;
    }
}
