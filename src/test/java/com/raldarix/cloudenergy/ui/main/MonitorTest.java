/*
 * Drives the monitor tab of the main screen. It waits for the container fragment's two metric tabs
 * and its child RunningFragment, then checks the load tab's three-cell real-time grid, its
 * collection time and its two day curves of 96 entries. Next it switches the tree selection to a
 * transformer, chooses the second line group on the tab whose group selector is visible, and
 * confirms a new date through the date dialog. Tab fragments live in the container's child
 * fragment manager, so they are looked up there instead of in the activity's manager.
 */
package com.raldarix.cloudenergy.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.main.running.RunningContainerFragment;
import com.raldarix.cloudenergy.ui.main.running.RunningFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.treeLabel;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    @Test
    public void monitorTabShowsMetricTabsRealTimeGridAndDayCurves() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment container = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RunningContainerFragment).findFirst().get();
        TabLayout tabs = container.getView().findViewById(R.id.tabMetricItem);
        // The tab count and the child fragment must both exist before the first tab's label is
        // read.
        waitFor(() -> tabs.getTabCount() == 2 && container.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RunningFragment));
        assertEquals("负荷", tabs.getTabAt(0).getText().toString());

        View load = container.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RunningFragment).findFirst().get().getView();
        RecyclerView grid = load.findViewById(R.id.rvMetricItems);
        LineChart curves = load.findViewById(R.id.line_chart);
        TextView time = load.findViewById(R.id.tvLastDataTime);
        // The collection time prefix, the chart data and the three grid cells are polled together,
        // since each fills in on its own.
        waitFor(() -> time.getText().toString().startsWith("采集时间 ") && curves.getData() != null && grid.getChildCount() == 3);
        assertEquals("有功功率", ((TextView) grid.getChildAt(0).findViewById(R.id.tvMetricName)).getText().toString());
        // The value may contain only digits and dots; a sign, a space or a unit would fail the
        // match.
        assertTrue(((TextView) grid.getChildAt(0).findViewById(R.id.tvMetricValue)).getText().toString().matches("[\\d.]+"));
        assertEquals(2, curves.getData().getDataSetCount());
        assertEquals(96, curves.getData().getDataSetByIndex(0).getEntryCount());

        // A transformer's current tab, second line group, then a new date: two legends, not four.
        container.getView().findViewById(R.id.ll_title).performClick();
        // The latest popup window known to the application holds the device tree.
        View tree = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) treeLabel(tree, "1#配电房").getParent()).findViewById(R.id.tree_icon).performClick();
        treeLabel(tree, "1#变压器").performClick();
        // After the transformer is picked there are still two tabs, and the second one must read
        // 电流.
        waitFor(() -> tabs.getTabCount() == 2 && "电流".equals(tabs.getTabAt(1).getText().toString()));
        // Several RunningFragment views can exist at once, so the one whose line group selector is
        // visible is taken as the transformer's current tab.
        View current = container.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof RunningFragment)
                .map(Fragment::getView).filter(v -> v != null && v.findViewById(R.id.rgLineGroup).getVisibility() == View.VISIBLE).findFirst().get();
        ((RadioGroup) current.findViewById(R.id.rgLineGroup)).check(R.id.rbtn2);
        // The date is changed only after the group choice, which is the order the legend check
        // depends on.
        container.getView().findViewById(R.id.tvSelectDate).performClick();
        // The date dialog is confirmed through OverviewTest's click helper, given the dialog's
        // decor view and the button label.
        OverviewTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(2, ((ViewGroup) current.findViewById(R.id.ll_legend)).getChildCount());
    }
}
