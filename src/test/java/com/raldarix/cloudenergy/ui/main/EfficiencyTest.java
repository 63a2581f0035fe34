/*
 * Checks the efficiency analysis tab of the main screen. After a customer login and once the power
 * price cache exists, it finds the tab's fragment and polls until all of these have arrived: the
 * demand factor, demand and peak valley figures, a bar chart with two data sets, and four circuit
 * rows. Because every figure arrives asynchronously, one compound wait covers them all before the
 * fixed assertions run.
 */
package com.raldarix.cloudenergy.ui.main;

import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.main.efficiency.EfficiencyAnalysisFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raldarix.cloudenergy.AppTestSupport.text;
import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EfficiencyTest {

    @Test
    public void efficiencyTabShowsDemandFactorPeakValleyLoadRateAndCircuits() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        // The main screen is built only after the power price cache has been written by the login.
        waitFor(() -> CacheUtils.readObject(RuntimeEnvironment.getApplication(), CacheKeys.getPowerPriceCacheKey()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by class among the activity's fragments; get throws if that tab
        // has not been added.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EfficiencyAnalysisFragment).findFirst().get().getView();
        BarChart loadRate = page.findViewById(R.id.barChart);
        ViewGroup circuits = page.findViewById(R.id.llContainer);
        // The factor must read as 0 followed by decimals and the other two as whole numbers; for
        // example 0.87 passes and 1.02 does not.
        waitFor(() -> text(page, R.id.tvCurMonthFactor).matches("0\\.\\d+") && text(page, R.id.tvCurMonthDemand).matches("\\d+")
                && text(page, R.id.tvCurMonthSharpValleyPercent).matches("\\d+") && loadRate.getData() != null
                && loadRate.getData().getDataSetCount() == 2 && circuits.getChildCount() == 4
                && text(circuits.getChildAt(0), R.id.tvPercent).startsWith("本月"));
        assertTrue(text(page, R.id.tvLastMonthDemand).matches("\\d+"));
        assertEquals("1#变压器", text(page, R.id.tvTransform));
        // The first data set must hold at least one bar.
        assertTrue(loadRate.getData().getDataSetByIndex(0).getEntryCount() > 0);
        // The first circuit row must name the incoming line.
        assertEquals("1#进线", text(circuits.getChildAt(0), R.id.tvDeviceName));
    }
}
