/*
 * Covers the capacitor screens. setUp logs in with the capacitor account and builds
 * CapacitanceMonitorActivity from the intent that the login returns, and each test then finds one
 * tab's RecyclerView by fragment class. One test checks the two group rows, clicks the first and
 * builds the detail activity from the intent that click started, then checks its metrics and its
 * capacitor grid. The other test checks the switching records: the newest is from today, and each
 * state is one of a fixed set of labels.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.raldarix.cloudenergy.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.raldarix.cloudenergy.AppTestSupport.text;
import static com.raldarix.cloudenergy.AppTestSupport.row;
import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CapacitanceTest {
    private CapacitanceMonitorActivity monitor;

    @Before
    public void setUp() throws Exception {
        newProcess();
        // The intent returned by logIn is the one the monitor activity is built from.
        Intent start = logIn("capacitor01", "123456");
        monitor = Robolectric.buildActivity(CapacitanceMonitorActivity.class, start).setup().get();
    }

    /**
     * Returns null when no fragment of that class has a view yet, so a caller's next call on the
     * result would fail.
     */
    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : monitor.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    @Test
    public void groupsListOpensTheGroupWithItsMetricsAndCapacitors() {
        RecyclerView groups = list(CapacitanceInfomationFragment.class);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        View first = row(groups, 0);
        assertEquals("1#电容柜", text(first, R.id.tv_name));
        assertEquals("2#电容柜", text(row(groups, 1), R.id.tv_name));

        // The click on the row starts the detail screen, and the started intent is used to build
        // it.
        first.findViewById(R.id.rl_content).performClick();
        CapacitanceDetailActivity detail = Robolectric.buildActivity(CapacitanceDetailActivity.class, nextStarted(monitor)).setup().get();
        View shown = detail.getWindow().getDecorView();
        // Detail data fills in after setup, so the test polls until the parameter value reads 6
        // and the total power text is no longer empty.
        waitFor(() -> text(shown, R.id.tv_param_value).equals("6") && !text(shown, R.id.tv_count_gonglv_value).isEmpty());
        GridView grid = detail.findViewById(R.id.gridview);
        assertEquals(6, grid.getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // A cell's position text fills in later than the grid count, so the first cell is polled
        // until its text is not empty.
        waitFor(() -> !text(cell, R.id.tv_item1_position).isEmpty());
    }

    @Test
    public void switchingQueryListsTodaysSwitchingOfTheFirstGroup() {
        RecyclerView records = list(CapacitanceQueryFragment.class);
        // At least six records are required, and row 0 is taken as the newest.
        waitFor(() -> records.getAdapter().getItemCount() >= 6);
        View newest = row(records, 0);
        assertEquals("1#电容柜", text(newest, R.id.tv_name));
        // The time must begin with today's date in yyyy-MM-dd form, formatted in the default time
        // zone.
        assertTrue(text(newest, R.id.tv_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        for (int i = 0; i < records.getAdapter().getItemCount(); i++)
            assertTrue(text(row(records, i), R.id.tv_state).matches("强制投入|投入|切除|开关故障|开关故障恢复"));
    }
}
