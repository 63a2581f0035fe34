/*
 * Starts fresh, logs in as "manager01", and opens the alarm screen with type 1. It checks each tab
 * label against counts computed from the list's items. After one alarm is ignored, the new first
 * alarm becomes a repair order through the entering form. The order is then looked up through a
 * direct WorkOrderApi query of pending orders.
 */
package com.raldarix.yundiangong;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.StatusResponse;
import com.raldarix.yundiangong.activity.AlarmInfoActivity;
import com.raldarix.yundiangong.activity.OrderDistributeActivity;
import com.raldarix.yundiangong.activity.OrderEnteringActivity;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.entity.alarmInfoEntity;
import com.raldarix.yundiangong.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Untreated alarms: counts per level, ignoring one, and turning one into a repair order. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * getTabAt returns null for an index outside the tabs, which makes this throw.
     */
    private static String tab(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getText().toString();
    }

    @Test
    public void alarmsShowCountsIgnoreOneAndBecomeAnOrder() throws Exception {
        YdTestSupport.freshStart();
        UserModel user = YdTestSupport.loginAs("manager01");
        AlarmInfoActivity screen = Robolectric.buildActivity(AlarmInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmInfoActivity.class).putExtra("type", 1)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.unhandle_fragment_tablayout);
        ListView list = screen.findViewById(R.id.warninginfo_fragment_listview);
        // A "(" in the first label shows the counts are in, and more than one item ensures a row
        // is left after one is ignored.
        YdTestSupport.waitFor(() -> tab(tabs, 0).contains("(") && list.getAdapter().getCount() > 1);
        int all = list.getAdapter().getCount();
        assertEquals("全部(" + all + ")", tab(tabs, 0));
        int[] levels = new int[4];
        // Levels are parsed from the items' strings and counted by value. For example, levels 3,
        // 3, 2, 1 give counts [0, 1, 1, 2], so the tabs must read "严重(2)", "一般(1)" and "预警(1)". A
        // level outside 0 to 3 throws.
        for (int i = 0; i < all; i++) levels[Integer.parseInt(((alarmInfoEntity) list.getAdapter().getItem(i)).getLevel())]++;
        assertEquals("严重(" + levels[3] + ")", tab(tabs, 1));
        assertEquals("一般(" + levels[2] + ")", tab(tabs, 2));
        assertEquals("预警(" + levels[1] + ")", tab(tabs, 3));

        list.getAdapter().getView(0, null, list).findViewById(R.id.warninginfo_item_ignore_textview).performClick();
        // Waits for both the "忽略成功" toast and the total label dropping by one, since they update
        // separately.
        YdTestSupport.waitFor(() -> "忽略成功".equals(ShadowToast.getTextOfLatestToast()) && tab(tabs, 0).equals("全部(" + (all - 1) + ")"));
        assertEquals(all - 1, list.getAdapter().getCount());

        // The row is rebuilt because the ignored alarm was removed and a different alarm is now
        // first.
        View row = list.getAdapter().getView(0, null, list);
        String company = ((TextView) row.findViewById(R.id.warninginfo_item_company_name_textview)).getText().toString();
        row.findViewById(R.id.warninginfo_item_distribute_textview).performClick();
        Intent entering = shadowOf(screen).getNextStartedActivity();
        // A description typed while the customer loads is kept.
        ActivityController<OrderEnteringActivity> opening = Robolectric.buildActivity(OrderEnteringActivity.class, entering).create();
        OrderEnteringActivity form = opening.get();
        EditText description = form.findViewById(R.id.distribute_edittext);
        description.setText("柜门异响");
        opening.start().postCreate(null).resume().visible();
        // The principal shows "未获取" until the customer data has loaded.
        YdTestSupport.waitFor(() -> !"未获取".equals(((TextView) form.findViewById(R.id.principal_textview)).getText().toString()));
        assertEquals("柜门异响", description.getText().toString());
        assertEquals(company, ((TextView) form.findViewById(R.id.user_name_textview)).getText().toString());
        ((EditText) form.findViewById(R.id.level_edittext)).setText("10kV");
        ((TextView) form.findViewById(R.id.urgent_textview)).setText("紧急");
        form.findViewById(R.id.send_order_button).performClick();
        YdTestSupport.waitFor(form::isFinishing);
        // After sending, the form finishes and starts the distribute screen with the new order in
        // the "data" extra.
        Intent distribute = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderDistributeActivity.class.getName(), distribute.getComponent().getClassName());
        String orderId = ((RepairOrder) distribute.getSerializableExtra("data")).getOrderId();

        // The observer callback stores the list here and waitFor polls it; null means no response
        // yet.
        AtomicReference<List<RepairOrder>> pending = new AtomicReference<>();
        // Asks for page 1 with 100 entries, so the new order must be among the first 100 pending
        // orders to be found.
        new WorkOrderApi().loadTodoOrders(user.getCustomerId(), user.getUser(), user.getPosition(), 1, 100,
                new BaseObserver<StatusResponse<List<RepairOrder>>>() {
                    @Override
                    public void onNext(StatusResponse<List<RepairOrder>> response) {
                        pending.set(response.getDataList());
                    }
                });
        YdTestSupport.waitFor(() -> pending.get() != null);
        assertTrue(pending.get().stream().anyMatch(o -> orderId.equals(o.getOrderId())));
    }
}
