/*
 * Checks the load page inside the overview. It waits for the PowerLoadFragment child of the
 * overview fragment, then checks the real-time load, power factor, capacity and the two substation
 * tabs. The month maximum on screen is compared with last month's maximum for one point, fetched
 * straight from the server with post and rounded by NumberUtils. Last, the device pager on the
 * first substation page must list three devices, with the transformer first.
 */
package com.raldarix.cloudenergy.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.main.overview.OverviewFragment;
import com.raldarix.cloudenergy.ui.main.overview.load.PowerLoadFragment;
import com.raldarix.cloudenergy.utils.NumberUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.post;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverviewLoadTest {

    @Test
    public void loadPageShowsRealTimeLoadAndSubstationPages() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment overview = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OverviewFragment).findFirst().get();
        // The load page is a child fragment that is added later, so it is polled for in the
        // overview's child fragment manager.
        waitFor(() -> overview.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PowerLoadFragment));
        View load = overview.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PowerLoadFragment).findFirst().get().getView();
        TextView realTime = load.findViewById(R.id.tvRealTimeLoad);
        TabLayout substations = load.findViewById(R.id.tabSubStation);
        waitFor(() -> realTime.getText().toString().matches("\\d+") && substations.getTabCount() == 2);
        // The power factor must show exactly two decimals after a zero, for example 0.93.
        assertTrue(((TextView) load.findViewById(R.id.tvPowerFactor)).getText().toString().matches("0\\.\\d\\d"));
        assertEquals("2500", ((TextView) load.findViewById(R.id.tvCapacity)).getText().toString());
        assertEquals("2#配电房", substations.getTabAt(1).getText().toString());
        // Subtracting one month from January gives December of the year before, because Calendar
        // rolls the year.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // %tY-%<tm gives the year and the two-digit month, and the < reuses the same Calendar for
        // the month.
        String month = String.format("%tY-%<tm", lastMonth);
        // The point id joins the station id and a fixed code with @, and the start and end are the
        // same month. The reply is read as an array whose first element is itself an array of
        // records carrying v and t.
        JSONObject max = ((JSONArray) ((JSONArray) post("metricDatum/queryMaxMetricData", "pointIds="
                + DataRepository.getInstance().getStation().getStationId() + "@02030003&startTime=" + month + "&endTime=" + month)).get(0)).getJSONObject(0);
        // The raw value is rounded by NumberUtils and turned into text so it can be compared with
        // the label.
        String maxLoad = NumberUtils.toTwoDecimals(max.getString("v")) + "";
        waitFor(() -> maxLoad.equals(((TextView) load.findViewById(R.id.tvMaxMonthLoad)).getText().toString()));
        // t is formatted as a year-month-day date, a space, and 24-hour hours and minutes, in the
        // default time zone.
        assertEquals(String.format("%tF %<tR", max.getLong("t")), ((TextView) load.findViewById(R.id.tvMaxMonthLoadTime)).getText().toString());

        // The device pager sits inside the first child view of the substation pager.
        ViewPager devices = ((ViewPager) load.findViewById(R.id.vpSubStation)).getChildAt(0).findViewById(R.id.load_viewPager);
        // An adapter and at least one page view must exist before the first child is read.
        waitFor(() -> devices.getAdapter() != null && devices.getChildCount() > 0);
        assertEquals(3, devices.getAdapter().getCount());
        View transformer = devices.getChildAt(0);
        assertEquals("1#变压器", ((TextView) transformer.findViewById(R.id.tvMonitor)).getText().toString());
        assertEquals("1250", ((TextView) transformer.findViewById(R.id.tvCapacity)).getText().toString());
        // The transformer's load state must be one of four labels.
        assertTrue(((TextView) transformer.findViewById(R.id.tvFZLState)).getText().toString().matches("轻载|正常|重载|过载"));
    }
}
