/*
 * Tests the main screen's service overview and monitor tabs against the stub server. The overview
 * test compares header counters, alarm counts and the chart with figures fetched separately
 * through PowerClientApi. It also checks that the serious-alarm entry opens the alarm list. The
 * monitor tests switch to the company tab, search, follow and unfollow companies, and open a
 * company in cloudenergy's MainActivity, checking that the company opened is the one the row
 * showed. Each test builds its own MainActivity controller, which tearDown destroys.
 */
package com.raldarix.yundiangong;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.cloudenergy.AppTestSupport;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.api.PowerClientApi;
import com.raldarix.yundiangong.entity.UntreatedAlarmCount;
import com.raldarix.yundiangong.activity.AlarmInfoActivity;
import com.raldarix.yundiangong.activity.MainActivity;
import com.raldarix.yundiangong.config.AppConstants;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.cloudenergy.data.DataRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service overview and monitor tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        // Only the location and phone-state permissions are granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        main.destroy();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    @Test
    public void serviceOverviewShowsCountersAlarmsChartAndOverdueOrders() {
        // manager01's customer id, user name and position are reused below for the alarm query.
        UserModel user = YdTestSupport.loginAs("manager01");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The header counts as ready once the company count ends with its unit and the unhandled
        // count is not empty. The station, device and capacity figures must then read 3, 6 and
        // 4710 kVA.
        YdTestSupport.waitFor(() -> text(R.id.overtime_headerview_company_count_textview).endsWith("家")
                && !text(R.id.overtime_headerview_unhandle_tv).isEmpty());
        assertEquals("3家", text(R.id.overtime_headerview_company_count_textview));
        assertEquals("6台", text(R.id.overtime_headerview_device_count_textview));
        assertEquals("4710kVA", text(R.id.overtime_headerview_capacity_textview));
        int[] counts = new int[4];
        new PowerClientApi().loadUntreatedAlarmCounts(user.getCustomerId(), user.getUser(), user.getPosition(), "",
                new BaseObserver<BaseResponse<List<UntreatedAlarmCount>>>() {
                    @Override
                    public void onNext(BaseResponse<List<UntreatedAlarmCount>> response) {
                        // Each entry's event level, parsed as an int, indexes the array, so only
                        // levels 0 to 3 fit. The counts for levels 1 to 3 are summed, negated and
                        // kept in slot 0, which marks that the answer arrived. With counts 2, 1
                        // and 4 for levels 1, 2 and 3, slot 0 is -7 and the unhandled text must be
                        // "(7)".
                        for (UntreatedAlarmCount c : response.getDataList()) counts[Integer.parseInt(c.getEventLevel())] = c.getCount();
                        counts[0] = -counts[1] - counts[2] - counts[3];
                    }
                });
        // A total of zero would leave slot 0 at 0, and this wait would never end.
        YdTestSupport.waitFor(() -> counts[0] != 0);
        assertEquals("(" + -counts[0] + ")", text(R.id.overtime_headerview_unhandle_tv));
        assertEquals("(" + counts[3] + ")", text(R.id.overtime_headerview_serious_tv));
        assertEquals("(" + counts[2] + ")", text(R.id.overtime_headerview_normal_tv));
        assertEquals("(" + counts[1] + ")", text(R.id.overtime_headerview_forecast_tv));
        // The app-wide counter must equal the same total.
        assertEquals(-counts[0], AppConstants.counter);
        BarChart chart = main.get().findViewById(R.id.overtime_headerview_chart);
        float sum = 0;
        // The Y values of the first twelve entries in the chart's first data set must add up to 7.
        for (int i = 0; i < 12; i++) sum += chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        assertEquals(7f, sum, 0f);
        ListView list = main.get().findViewById(R.id.service_fragment_listview);
        // The adapter item at position 2 must be a repair order.
        assertTrue(list.getAdapter().getItem(2) instanceof RepairOrder);

        // Tapping the serious-alarm entry must start AlarmInfoActivity with a "type" extra of 2.
        main.get().findViewById(R.id.overtime_headerview_serious_ll).performClick();
        Intent alarms = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AlarmInfoActivity.class.getName(), alarms.getComponent().getClassName());
        assertEquals(2, alarms.getIntExtra("type", 0));
    }

    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void monitorListsSearchesAndFollowsCompanies() {
        YdTestSupport.loginAs("elec01");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the company entry in the header switches to the monitor tab. Its list can only
        // be found once that view is created.
        main.get().findViewById(R.id.overtime_headerview_company_ll).performClick();
        YdTestSupport.waitFor(() -> main.get().findViewById(R.id.monitor_fragment_listview) != null);
        ListView list = main.get().findViewById(R.id.monitor_fragment_listview);
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("共2条", text(R.id.monitor_fragment_totalcount));
        assertEquals("示例制造一厂", rowText(row(list, 0), R.id.monitor_item_company_name_textview));
        // The power figures arrive by a second call after the list.
        YdTestSupport.waitFor(() -> !"0".equals(rowText(row(list, 0), R.id.monitor_item_today_electric_textview))
                && !"0".equals(rowText(row(list, 0), R.id.monitor_item_month_max_need_textview)));

        // A company row opens cloudenergy's main screen on that company: its first station and its figures.
        shadowOf(main.get()).clearNextStartedActivities();
        // Intents started earlier are cleared first, so the next one read comes from this tap.
        list.performItemClick(row(list, 0), 0, 0);
        Intent opened = AppTestSupport.nextStarted(main.get());
        assertEquals(com.raldarix.cloudenergy.ui.main.MainActivity.class.getName(), opened.getComponent().getClassName());
        // The intent is replayed into a new controller for cloudenergy's screen. That screen must
        // show 2 substations, 3 transformers and the company name as its title.
        ActivityController<com.raldarix.cloudenergy.ui.main.MainActivity> company = Robolectric.buildActivity(com.raldarix.cloudenergy.ui.main.MainActivity.class, opened).setup();
        TextView subStations = company.get().findViewById(com.raldarix.cloudenergy.lib.R.id.tvSubStation);
        YdTestSupport.waitFor(() -> "2".equals(subStations.getText().toString()));
        assertEquals("3", ((TextView) company.get().findViewById(com.raldarix.cloudenergy.lib.R.id.tvTransform)).getText().toString());
        assertEquals("示例制造一厂", ((TextView) company.get().findViewById(com.raldarix.cloudenergy.lib.R.id.tv_title)).getText().toString());
        // Its last request, the load page's monthly peak, is answered before the screen closes.
        TextView peakTime = company.get().findViewById(com.raldarix.cloudenergy.lib.R.id.tvMaxMonthLoadTime);
        YdTestSupport.waitFor(() -> peakTime.getText().length() > 0);
        company.destroy();

        EditText search = main.get().findViewById(R.id.monitor_fragment_searchEditText);
        // Pressing Enter in the search box runs the search, and exactly one company must match.
        search.setText("电子");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("示例电子厂", rowText(row(list, 0), R.id.monitor_item_company_name_textview));
        // Tapping the row's follow icon must answer with the follow-success toast.
        row(list, 0).findViewById(R.id.monitor_item_follow_imageview).performClick();
        YdTestSupport.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        ((RadioButton) main.get().findViewById(R.id.monitor_fragment_radiobutton1)).setChecked(true);
        // After radio button 1 is checked, both the total text and the list must show 2 companies.
        YdTestSupport.waitFor(() -> text(R.id.monitor_fragment_totalcount).equals("共2条") && list.getAdapter().getCount() == 2);
        search.setText("电子");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        // Tapping the same icon on this list must now answer with the unfollow toast.
        row(list, 0).findViewById(R.id.monitor_item_follow_imageview).performClick();
        YdTestSupport.waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) main.get().findViewById(R.id.monitor_fragment_radiobutton0)).setChecked(true);
        ((RadioButton) main.get().findViewById(R.id.monitor_fragment_radiobutton1)).setChecked(true);
        // Button 1 is already checked, so checking it again would change nothing. Checking button
        // 0 first makes the switch back show the list afresh, and it must now hold one company.
        YdTestSupport.waitFor(() -> text(R.id.monitor_fragment_totalcount).equals("共1条") && list.getAdapter().getCount() == 1);
    }

    @Test
    public void monitorRowOpensTheCompanyItShowsAfterASearch() throws Exception {
        YdTestSupport.loginAs("elec01");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.overtime_headerview_company_ll).performClick();
        YdTestSupport.waitFor(() -> main.get().findViewById(R.id.monitor_fragment_listview) != null);
        ListView list = main.get().findViewById(R.id.monitor_fragment_listview);
        // The wait also needs the first row's power figures, so the list has finished loading
        // before the search.
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == 2 && !"0".equals(rowText(row(list, 0), R.id.monitor_item_today_electric_textview)));
        EditText search = main.get().findViewById(R.id.monitor_fragment_searchEditText);
        search.setText("电子");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        // Pulling up drops the search; until the next page arrives the found row is still shown.
        PullToRefreshLayout pull = main.get().findViewById(R.id.monitor_fragment_pulltorefresh);
        // The load-more callback is taken from the layout's private refreshListener field and
        // called directly, as a pull-up gesture would.
        Field listener = PullToRefreshLayout.class.getDeclaredField("refreshListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) listener.get(pull)).onLoadMore(pull);
        // The name is read right after the call, while the found row is still shown.
        String shown = rowText(row(list, 0), R.id.monitor_item_company_name_textview);
        shadowOf(main.get()).clearNextStartedActivities();
        list.performItemClick(row(list, 0), 0, 0);
        AppTestSupport.nextStarted(main.get());
        // The repository's power client must be the company whose name the tapped row showed.
        assertEquals(shown, DataRepository.getInstance().getPowerClient().getPowerClientName());
    }
}
