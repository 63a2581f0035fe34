/*
 * Drives the main screen through Robolectric after a simulated fresh process and login. It checks
 * the overview counts and total capacity, then switches station through the title picker dialog.
 * While the switch runs, this test object is registered on the default EventBus, so the subscriber
 * counts LoginEvent posts as one sign that the switch went through. A second MainActivity starts
 * on the saved second station and is switched back, so the test ends with the repository on the
 * first station again.
 */
package com.raldarix.cloudenergy.ui.main;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.model.PowerPrice;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.event.LoginEvent;
import com.raldarix.cloudenergy.lib.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    /**
     * Count of LoginEvent deliveries while this object is registered; only the wait condition
     * after the picker confirms reads it.
     */
    private int stationChanged;

    @Subscribe
    public void onStationChanged(LoginEvent event) {
        stationChanged++;
    }

    /** Taps the text view that shows the given text. */
    static boolean click(View view, String text) {
        // A TextView whose text matches exactly is clicked, and its performClick result is
        // returned at once, so a match with no click listener gives false for that branch. The
        // parent loop then goes on with later children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        // Views that are not groups skip the loop and return false. Children are tried in index
        // order and the first successful click stops the walk, so at most one view is tapped.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void overviewShowsTheStationAndSwitchesIt() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView subStations = main.findViewById(R.id.tvSubStation);
        TextView transformers = main.findViewById(R.id.tvTransform);
        // The counts arrive asynchronously, so this polls until the substation count reads "2".
        // The transformer count is asserted only once that first load has landed.
        waitFor(() -> "2".equals(subStations.getText().toString()));
        assertEquals("3", transformers.getText().toString());
        // The capacity label is taken as child index 1 of the value's parent, so reordering that
        // layout breaks the check below.
        TextView capacity = main.findViewById(R.id.llOverviewSmall).findViewById(R.id.tvMonitor);
        assertEquals("2510", capacity.getText().toString());
        assertEquals("总容量(kVA)", ((TextView) ((ViewGroup) capacity.getParent()).getChildAt(1)).getText().toString());

        // Registered just before the picker opens so that only events caused by the switch are
        // counted.
        EventBus.getDefault().register(this);
        main.findViewById(R.id.ll_title).performClick();
        // getLatestDialog returns the most recently shown dialog, which is the picker opened by
        // the title tap.
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerView = picker.getWindow().getDecorView();
        // The click results are not checked, so a missing label shows up only as the wait below
        // timing out.
        click(pickerView, "示例制造二厂");
        click(pickerView, "确定");
        // The switch finishes in several asynchronous steps, so all of them are awaited together:
        // an event, substation count "1", a tariff policy of "0" in the first cached power price,
        // and "PowerClient:3002" as owner of the first tree node.
        waitFor(() -> stationChanged > 0 && "1".equals(subStations.getText().toString())
                && "0".equals(((List<PowerPrice>) CacheUtils.readObject(main, CacheKeys.getPowerPriceCacheKey())).get(0).getTariffPolicy())
                && "PowerClient:3002".equals(DataRepository.getInstance().getTreeNodes().get(0).getOwnerId()));
        // Unregistering before the asserts means a failing assert does not leave this object
        // subscribed on the shared bus.
        EventBus.getDefault().unregister(this);
        assertEquals("PowerClient:3002", DataRepository.getInstance().getStation().getStationId());
        assertEquals("2", transformers.getText().toString());
        assertEquals(1, ((List) CacheUtils.readObject(main, CacheKeys.getDeviceAccountKey())).size());

        // Reopened on the saved second station, the picker switches back to the first.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView againSubStations = again.findViewById(R.id.tvSubStation);
        waitFor(() -> "1".equals(againSubStations.getText().toString()));
        again.findViewById(R.id.ll_title).performClick();
        // The latest dialog is now the picker opened by the second activity, not the first one.
        View againPicker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(againPicker, "示例制造一厂");
        click(againPicker, "确定");
        waitFor(() -> "2".equals(againSubStations.getText().toString()));
        assertEquals("PowerClient:3001", DataRepository.getInstance().getStation().getStationId());
    }
}
