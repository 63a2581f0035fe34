/*
 * Checks the energy section of the overview after a customer login and once the price cache
 * exists. The month and year totals must be whole numbers, and two pie charts must each have four
 * slices. The views are looked up on the activity itself, and one wait covers the month text and
 * both pies' data before the rest is asserted.
 */
package com.raldarix.cloudenergy.ui.main;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OverviewEnergyTest {

    @Test
    public void energyPageShowsPowerAndTariffPies() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        // The main screen is built only once the power price cache has been written.
        waitFor(() -> CacheUtils.readObject(RuntimeEnvironment.getApplication(), CacheKeys.getPowerPriceCacheKey()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView month = main.findViewById(R.id.currMonthPower);
        TextView year = main.findViewById(R.id.yearPower);
        PieChart powerPie = main.findViewById(R.id.month_pie_chart);
        PieChart feePie = main.findViewById(R.id.today_pie_chart);
        // The year and last-month totals are asserted without waiting, so the test relies on them
        // being filled by the time the month total and both pies are.
        waitFor(() -> month.getText().toString().matches("\\d+") && powerPie.getData() != null && feePie.getData() != null);
        assertTrue(year.getText().toString().matches("\\d+"));
        assertTrue(main.<TextView>findViewById(R.id.lastMonthPower).getText().toString().matches("\\d+"));
        // Each pie's first data set must hold exactly four slices.
        assertEquals(4, powerPie.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(4, feePie.getData().getDataSetByIndex(0).getEntryCount());
    }
}
