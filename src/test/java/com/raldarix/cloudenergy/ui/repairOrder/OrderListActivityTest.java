/*
 * Tests the repair-order list screen, whose current and history tabs are fragments told apart by
 * their "KEY_IS_HISTORY" argument. Each test opens the screen after setUp logs in, reads tab rows
 * as strings through rows(), and builds each child screen from the intent the parent recorded.
 * Results from child screens are handed back by hand with returnResult, because separately built
 * activities are not linked. One test files an order for a device chosen in a tree and expects it
 * at the top of the current tab. The other pushes an order through server steps, rates it, and
 * expects it in history.
 */
package com.raldarix.cloudenergy.ui.repairOrder;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.repairOrder.addOrder.AddOrderActivity;
import com.raldarix.cloudenergy.ui.repairOrder.addOrder.ChooseDeviceActivity;
import com.raldarix.cloudenergy.ui.repairOrder.evaluate.EvaluateActivity;
import com.raldarix.cloudenergy.widgets.EvaluateStarView;
import com.raldarix.yundiangong.activity.DistributeMapActivity;
import com.raldarix.yundiangong.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static com.raldarix.cloudenergy.AppTestSupport.text;
import static com.raldarix.cloudenergy.AppTestSupport.treeLabel;
import static com.raldarix.cloudenergy.AppTestSupport.row;
import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.post;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * Set by open(); tab() and rows() read it, so they work only after open() has run.
     */
    private OrderListActivity screen;

    @Before
    public void setUp() throws Exception {
        newProcess();
        logIn("customer01", "123456");
    }

    private void open() {
        screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
    }

    /**
     * Returns the first fragment view whose flag matches, or null if there is none. Every fragment
     * in the manager must carry arguments, or getArguments() returns null and this throws.
     */
    private View tab(boolean history) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments().getBoolean("KEY_IS_HISTORY") == history) return f.getView();
        return null;
    }

    /** The rows a tab shows, as "description status" (history rows with their star score). */
    private List<String> rows(boolean history) {
        List<String> out = new ArrayList<>();
        RecyclerView list = tab(history).findViewById(R.id.rvOrderList);
        // A missing adapter gives an empty list rather than a failure, so rows() can be polled
        // inside waitFor while data is still loading.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            EvaluateStarView stars = row.findViewById(R.id.esvEvaluate);
            // Example: a history row "变压器异响" with status "已评价" and visible stars scoring 5 becomes
            // "变压器异响 已评价 5"; rows with hidden stars get no score suffix.
            out.add(text(row, R.id.tvDescription) + " " + text(row, R.id.tvOrderStatus)
                    + (stars.getVisibility() == View.VISIBLE ? " " + stars.getScore() : ""));
        }
        return out;
    }

    /** Returns the screen's result to the one that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // Pairs the next for-result intent recorded by `to` with the result code and data that
        // `from` set, then feeds them to `to`. Each call takes one recorded for-result start.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void fileAnOrderForAChosenDeviceAndSeeItInTheCurrentList() {
        open();
        // Both tabs are awaited because each fragment loads its own list.
        waitFor(() -> rows(false).contains("照明回路频繁跳闸 已派单") && rows(true).contains("变压器异响 已评价 5"));
        // The row index comes from rows(false), which keeps the adapter's order, so it addresses
        // the same row in the RecyclerView.
        View sent = row(tab(false).findViewById(R.id.rvOrderList), rows(false).indexOf("照明回路频繁跳闸 已派单"));
        sent.findViewById(R.id.tvOrderDetail).performClick();
        // getNextStartedActivity removes the recorded intent, so the detail screen here and the
        // map screen below each take the intent their own tap produced.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView info = detail.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.order_record_fragment_listview);
        waitFor(() -> info.getAdapter() != null && info.getAdapter().getCount() > 0);
        View order = info.getAdapter().getView(0, null, info);
        assertEquals("照明回路频繁跳闸", text(order, R.id.order_info_item_trouble_info_textview));
        assertTrue(((TextView) ((ViewGroup) order.findViewById(R.id.ll_member)).getChildAt(0)).getText().toString().startsWith("用户负责人: "));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        sent.findViewById(R.id.tvPosition).performClick();
        DistributeMapActivity map = Robolectric.buildActivity(DistributeMapActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The row prefixes the company name with "企业名称："; with that prefix stripped, it must equal
        // the name the map screen shows.
        assertEquals(text(sent, R.id.tvPowerClientName).replace("企业名称：", ""), text(map.getWindow().getDecorView(), R.id.tvPowerClient));

        tab(false).findViewById(R.id.tvSubmit).performClick();
        // The peek call leaves the recorded intent in place, unlike the get calls above.
        AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class, shadowOf(screen).peekNextStartedActivity()).setup().get();
        // The device chooser is opened only after the repository holds tree nodes.
        waitFor(() -> DataRepository.getInstance().getTreeNodes() != null);
        add.findViewById(R.id.ll_device).performClick();
        ChooseDeviceActivity choose = Robolectric.buildActivity(ChooseDeviceActivity.class, shadowOf(add).peekNextStartedActivity()).setup().get();
        View tree = choose.getWindow().getDecorView();
        ((View) treeLabel(tree, "1#配电房").getParent()).findViewById(R.id.tree_icon).performClick();
        treeLabel(tree, "1#变压器").performClick();
        // Hands the chosen device back to the add screen, which fills the device field from it.
        returnResult(choose, add);
        assertEquals("1#变压器", text(add.getWindow().getDecorView(), R.id.etDevice));

        ((EditText) add.findViewById(R.id.etDescription)).setText("变压器油位偏低");
        add.findViewById(R.id.tvSubmit).performClick();
        // Submission is asynchronous; the add screen finishing marks it done, and only then is its
        // result returned so the list refreshes.
        waitFor(add::isFinishing);
        returnResult(add, screen);
        // The new order is expected as the first current row with status "待派单".
        waitFor(() -> rows(false).get(0).equals("变压器油位偏低 待派单"));
    }

    @Test
    public void rateAFinishedOrderAndItMovesToHistory() throws Exception {
        // Creates an order directly on the server; the cast relies on the response being the new
        // order id as a String.
        String order = (String) post("repairTask/addException", "stationId=PowerClient:3001&deviceName=2#变压器&content=低压柜异味&_accountId=Account:1");
        post("repairTask/sendOrder", "orderId=" + order + "&operator=Employee:5&primaryElectrician=Electrician:3");
        // The three steps run in this order with the same electrician and order, moving the order
        // to the state the list shows as "待评价".
        for (String step : new String[]{"receiveOrder", "signInOrder", "completeOrder"})
            post("repairTask/" + step, "user=Electrician:3&orderId=" + order + "&isRestorePower=1");
        open();
        waitFor(() -> rows(false).contains("低压柜异味 待评价"));

        RecyclerView current = tab(false).findViewById(R.id.rvOrderList);
        row(current, rows(false).indexOf("低压柜异味 待评价")).findViewById(R.id.tvEvaluate).performClick();
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(screen).peekNextStartedActivity()).setup().get();
        // All four star bars get a score of 4, and the history row later shows that 4.
        for (int id : new int[]{R.id.esvAttitude, R.id.esvSpeed, R.id.esvQuality, R.id.esvTotal})
            ((EvaluateStarView) rate.findViewById(id)).setScore(4);
        rate.findViewById(R.id.tvSubmit).performClick();
        waitFor(rate::isFinishing);
        returnResult(rate, screen);

        // Waits until the order has left the current tab entirely and appears in history with its
        // score.
        waitFor(() -> rows(true).contains("低压柜异味 已评价 4") && rows(false).stream().noneMatch(r -> r.startsWith("低压柜异味")));
        // The other current order stays where it was.
        assertTrue(rows(false).contains("照明回路频繁跳闸 已派单"));
    }
}
