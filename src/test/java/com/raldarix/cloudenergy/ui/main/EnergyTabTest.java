/*
 * Checks the energy tab of the main screen. After login and the price cache, it waits for the
 * sharp, peak, flat and valley totals and a four-line chart whose first line has one point per day
 * of the month so far. It then opens the station tree, expands the first substation, picks its
 * transformer and waits for the four totals to change, which shows that the selection reloads the
 * data. The bands helper joins the four texts so the totals before and after can be compared as
 * one string.
 */
package com.raldarix.cloudenergy.ui.main;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.main.energy.EnergyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.raldarix.cloudenergy.AppTestSupport.text;
import static com.raldarix.cloudenergy.AppTestSupport.treeLabel;
import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnergyTabTest {

    @Test
    public void energyTabShowsDailyEnergyByTariffBandForThisMonth() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        waitFor(() -> CacheUtils.readObject(RuntimeEnvironment.getApplication(), CacheKeys.getPowerPriceCacheKey()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnergyFragment).findFirst().get().getView();
        LineChart chart = page.findViewById(R.id.line_chart);
        waitFor(() -> text(page, R.id.tvSharp).matches("\\d+") && chart.getData() != null);
        assertTrue(text(page, R.id.tvPeak).matches("\\d+"));
        assertTrue(text(page, R.id.tvFlat).matches("\\d+"));
        assertTrue(text(page, R.id.tvValley).matches("\\d+"));
        // %tF formats today as year-month-day, which must be the end of the range shown after the
        // tilde.
        assertTrue(text(page, R.id.tvSelectDate).endsWith("~" + String.format("%tF", Calendar.getInstance())));
        assertEquals(4, chart.getData().getDataSetCount());
        // The count follows today's day of month; on the 15th, for example, the first data set
        // must hold 15 entries.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), chart.getData().getDataSetByIndex(0).getEntryCount());

        // The station-wide figures are kept to detect when the transformer's figures replace them.
        String station = bands(page);
        page.findViewById(R.id.ll_title).performClick();
        // Clicking the title opens a popup window with the device tree, and the latest popup known
        // to the application holds it.
        View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) treeLabel(tree, "1#配电房").getParent()).findViewById(R.id.tree_icon).performClick();
        // The transformer's label is reached only after the substation's tree icon has been
        // clicked to expand it.
        treeLabel(tree, "1#变压器").performClick();
        // All four figures must be whole numbers, and the string must differ from the station's;
        // if the transformer showed the same four figures as the station, this wait would never
        // end.
        waitFor(() -> bands(page).matches("\\d+ \\d+ \\d+ \\d+") && !bands(page).equals(station));
        assertEquals(4, chart.getData().getDataSetCount());
    }

    /** The 尖, 峰, 平 and 谷 figures the page shows. */
    private static String bands(View page) {
        // The values are joined with single spaces so one pattern can check all four at once.
        return text(page, R.id.tvSharp) + " " + text(page, R.id.tvPeak) + " " + text(page, R.id.tvFlat) + " " + text(page, R.id.tvValley);
    }
}
