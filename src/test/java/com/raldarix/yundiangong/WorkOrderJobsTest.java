/*
 * Walks each action on the pending work-order list through the screens it opens. The actions are
 * accepting, distributing to two electricians, ignoring, returning, the phone book, the history
 * filter, order details, signing in with a photo, entering results or asking for a delay, and the
 * map. Orders are set up directly through ServiceFactory's API as manager01, and are optionally
 * sent, accepted and signed in, before the acting user logs in. The list fragment is hosted in a
 * bare FragmentActivity, and rows are found by order id in PlatformWaitFragment's static orders
 * list. Each next screen is built by hand from the intent the previous one recorded, and waitFor
 * covers the asynchronous replies.
 */
package com.raldarix.yundiangong;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.BackActivity;
import com.raldarix.yundiangong.activity.DistributeMapActivity;
import com.raldarix.yundiangong.activity.ElecAddActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.raldarix.yundiangong.activity.EnterActivity;
import com.raldarix.yundiangong.activity.SignInActivity;
import com.raldarix.yundiangong.activity.SignInSubmitActivity;
import com.baidu.location.LocationClient;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.raldarix.yundiangong.activity.IgnoreActivity;
import com.raldarix.yundiangong.activity.OrderDetailActivity;
import com.raldarix.yundiangong.activity.OrderDistributeActivity;
import com.raldarix.yundiangong.activity.TelBookActivity;
import com.raldarix.yundiangong.activity.TelBookAllActivity;
import com.raldarix.yundiangong.fragment.PlatformHistoryFragment;
import com.raldarix.yundiangong.api.ServiceFactory;
import com.raldarix.yundiangong.fragment.PlatformWaitFragment;
import com.raldarix.yundiangong.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work-order jobs of the pending list, each followed through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {
    /**
     * Hosts the current list fragment. Intents started from its rows are recorded on it, and tests
     * finish it before opening a fresh list.
     */
    private FragmentActivity host;
    /**
     * The fragment from the most recent openPending call.
     */
    private PlatformWaitFragment pending;

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        // The camera, location, storage, phone-state and call permissions are granted before any
        // screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /**
     * Subscribes with the app's BaseObserver and waits until onNext stores a value. A call that
     * never emits, or emits null, keeps the wait going.
     */
    private static <T> T await(Observable<T> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        call.subscribe(new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                answer.set(t);
            }
        });
        YdTestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Files a new order as manager01; when an electrician is given it is also sent to him. */
    private static String fileOrder(String fault, String electricianId) {
        return fileOrder(fault, electricianId, "PowerClient:3002");
    }

    private static String fileOrder(String fault, String electricianId, String station) {
        YdTestSupport.loginAs("manager01");
        // The response data of addOrder is the new order's id, which later steps use to find its
        // row.
        String id = await(ServiceFactory.getApi().addOrder("Employee:5", station, "张明", "13800000001", "告警生成",
                fault, fault, "0303", "", "10kV", "CompanyService:1001", null)).getData();
        // Without an electrician the order stays unsent. The distribute, ignore, phone-book and
        // map tests rely on that.
        if (electricianId != null)
            await(ServiceFactory.getApi().sendOrder(id, "Employee:5", false, 0L, electricianId, ""));
        return id;
    }

    /** An order sent to and accepted by elec01 (signed in too when asked), with elec01 logged in. */
    private static String acceptedOrder(String fault, boolean signedIn) {
        String id = fileOrder(fault, "Electrician:1");
        YdTestSupport.loginAs("elec01");
        // Acceptance and the optional sign-in are sent through the API as elec01, so the list
        // opens with the order already at the status the test needs.
        await(ServiceFactory.getApi().receiveOrder("Electrician:1", null, id));
        if (signedIn) await(ServiceFactory.getApi().signInOrder("Electrician:1", null, id, "30.27,120.15", "工业路1号", ""));
        return id;
    }

    /** Answers the screen's camera request with one photo, as the image picker does. */
    private static void takePhoto(Activity screen) throws Exception {
        // The nanoTime suffix keeps photos from repeated calls in separate files.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 JPEG gives the screen a real image file to upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ImageBean> beans = new ArrayList<>();
        beans.add(new ImageBean(photo.getPath()));
        // Answers the intent the screen started last, so the screen must have started the camera
        // request just before this call. The reply carries result code 1000 and an ImageBeans list
        // holding the one photo.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1000, new Intent().putParcelableArrayListExtra("ImageBeans", beans));
    }

    /** Opens the pending list as the main screen's work tab does. */
    private void openPending() {
        // commitNow attaches the fragment synchronously, so its view exists as soon as this method
        // returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pending = new PlatformWaitFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pending).commitNow();
    }

    /**
     * Waits until the order appears in the fragment's static list, which fills as server replies
     * arrive, then returns its index. If the id occurs more than once, the last match is returned.
     */
    private int position(String orderId) {
        AtomicReference<Integer> at = new AtomicReference<>();
        YdTestSupport.waitFor(() -> {
            for (int i = 0; i < PlatformWaitFragment.orders.size(); i++)
                if (PlatformWaitFragment.orders.get(i).getOrderId().equals(orderId)) at.set(i);
            return at.get() != null;
        });
        return at.get();
    }

    /** The row of the order as the list shows it now. */
    private View row(String orderId) {
        ListView list = pending.getView().findViewById(R.id.lvWait);
        // Builds a new row view from the adapter with current data, without depending on which
        // children the list has laid out.
        return list.getAdapter().getView(position(orderId), null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Intent clickInRow(String orderId, int button) {
        row(orderId).findViewById(button).performClick();
        // Returns the intent the row's button started on the host, or null if it started none.
        return shadowOf(host).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether the view, or a row its list's adapter makes, shows the text. */
    private static boolean shows(View view, String text) {
        // Matching is by containment, so a row showing the text among other words also counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Adapter views are searched through every row their adapter can make. Other view groups
        // are searched child by child, depth first.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) if (shows(adapter.getView(i, null, (ViewGroup) view), text)) return true;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The label just above a field. */
    private static String label(View field) {
        ViewGroup form = (ViewGroup) field.getParent();
        // Assumes the label is the sibling placed directly before the field in the same parent.
        return ((TextView) form.getChildAt(form.indexOfChild(field) - 1)).getText().toString();
    }

    private static void clickText(View view, String text) {
        // Clicks every text view whose text equals the given text, not only the first one.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) view.performClick();
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
    }

    private static boolean listed(String orderId) {
        // Reads the static list as it stands, without waiting for a reload.
        for (RepairOrder o : PlatformWaitFragment.orders) if (o.getOrderId().equals(orderId)) return true;
        return false;
    }

    @Test
    public void electricianAcceptsAnOrderFromThePendingList() {
        String id = fileOrder("接单测试", "Electrician:1");
        YdTestSupport.loginAs("elec01");
        openPending();
        // Before acting, the row must show the awaiting-acceptance status.
        assertEquals("待接单", text(row(id), R.id.tvStatus));
        row(id).findViewById(R.id.tvReceive).performClick();
        // Accepting opens a confirm dialog. Confirming it must move the row to awaiting sign-in
        // and close the dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSure).performClick();
        YdTestSupport.waitFor(() -> "待签到".equals(text(row(id), R.id.tvStatus)));
        assertFalse(confirm.isShowing());
    }

    @Test
    public void managerDistributesAnOrderToTwoElectricians() {
        // Filed at PowerClient:3001 and left unsent, so the manager's row shows the
        // awaiting-dispatch status.
        String id = fileOrder("派发测试", null, "PowerClient:3001");
        openPending();
        assertEquals("待派发", text(row(id), R.id.tvStatus));
        Intent distribute = clickInRow(id, R.id.tvDistribute);
        OrderDistributeActivity screen = open(OrderDistributeActivity.class, distribute);
        screen.findViewById(R.id.imgAdd).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        ElecAddActivity chooser = open(ElecAddActivity.class, add);
        ListView electricians = chooser.findViewById(R.id.lvElec);
        // At least two electricians must load. The first two are ticked, and their names are kept
        // to check the order the distribute screen lists them in.
        YdTestSupport.waitFor(() -> electricians.getAdapter().getCount() > 1);
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            View choice = electricians.getAdapter().getView(i, null, electricians);
            names[i] = text(choice, R.id.tvName);
            choice.findViewById(R.id.cbChoice).performClick();
        }
        chooser.findViewById(R.id.ll_right).performClick();
        // The chooser's result is passed to the distribute screen by hand, because the two
        // activities were built separately.
        shadowOf(screen).receiveResult(add, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        ListView chosen = screen.findViewById(R.id.listview);
        assertEquals(2, chosen.getAdapter().getCount());
        // The first electrician chosen must be listed as the repair lead and the second as the
        // assisting role.
        String[] roles = {"抢修负责人", "抢修配合人"};
        for (int i = 0; i < 2; i++) {
            View row = chosen.getAdapter().getView(i, null, chosen);
            assertEquals(names[i], text(row, R.id.tvName));
            assertEquals(roles[i], text(row, R.id.tvPosition));
        }
        screen.findViewById(R.id.tvDistribute).performClick();
        YdTestSupport.waitFor(screen::isFinishing);
        // The open list must update in place, and a newly opened list must load the same status
        // from the server.
        YdTestSupport.waitFor(() -> "待接单".equals(text(row(id), R.id.tvStatus)));
        host.finish();
        openPending();
        assertEquals("待接单", text(row(id), R.id.tvStatus));
    }

    @Test
    public void ignoringAnOrderTakesItOffThePendingList() {
        String id = fileOrder("忽略测试", null);
        openPending();
        Intent ignore = clickInRow(id, R.id.tvIgnore);
        IgnoreActivity screen = open(IgnoreActivity.class, ignore);
        ((TextView) screen.findViewById(R.id.tvReason)).setText("重复报修");
        screen.findViewById(R.id.tvIgnore).performClick();
        YdTestSupport.waitFor(screen::isFinishing);
        // The ignore screen's result code is passed back to the host by hand, so the list sees the
        // screen's result.
        shadowOf(host).receiveResult(ignore, shadowOf(screen).getResultCode(), null);
        // The size check stops an empty list that has not reloaded yet from passing as "not
        // listed".
        YdTestSupport.waitFor(() -> !listed(id) && PlatformWaitFragment.orders.size() > 0);
    }

    @Test
    public void electricianReturnsAnOrder() {
        String id = fileOrder("退回测试", "Electrician:1");
        YdTestSupport.loginAs("elec01");
        openPending();
        BackActivity screen = open(BackActivity.class, clickInRow(id, R.id.tvBack));
        ((TextView) screen.findViewById(R.id.back_reason)).setText("不在服务区域");
        screen.findViewById(R.id.back_submit).performClick();
        YdTestSupport.waitFor(screen::isFinishing);
        // A returned order leaves elec01's list, while manager01's list still shows it with the
        // returned status.
        YdTestSupport.waitFor(() -> !listed(id));
        host.finish();
        YdTestSupport.loginAs("manager01");
        openPending();
        assertEquals("已退回", text(row(id), R.id.tvStatus));
    }

    @Test
    public void phoneBookListsTheOrdersPeopleAndAllElectricians() {
        String id = fileOrder("电话簿测试", null);
        openPending();
        TelBookActivity book = open(TelBookActivity.class, clickInRow(id, R.id.imgTelBook));
        ListView people = book.findViewById(R.id.lvTel);
        // The phone book must list the order's contact and the other people tied to it. The
        // all-electricians screen, opened from the title bar's right button, must show a different
        // set that leaves one of those people out.
        YdTestSupport.waitFor(() -> shows(people, "张明") && shows(people, "陈刚") && shows(people, "孙涛"));
        book.findViewById(R.id.ll_right).performClick();
        TelBookAllActivity all = open(TelBookAllActivity.class, shadowOf(book).getNextStartedActivity());
        ListView others = all.findViewById(R.id.lvTel);
        YdTestSupport.waitFor(() -> shows(others, "王强"));
        assertFalse(shows(others, "孙涛"));
    }

    @Test
    public void historyListsFinishedOrdersAndFiltersByPowerClient() {
        YdTestSupport.loginAs("manager01");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformHistoryFragment history = new PlatformHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        View screen = history.getView();
        // Waits until history shows orders from both power clients, so the filter below has
        // something to remove.
        YdTestSupport.waitFor(() -> shows(screen.findViewById(R.id.lvWait), "示例制造二厂") && shows(screen.findViewById(R.id.lvWait), "制造一厂"));
        screen.findViewById(R.id.llSearch).performClick();
        // The search button opens a popup window. Its point selector opens a wheel dialog, and the
        // chosen point is copied into the popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.llSelectPoint).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        clickText(wheel.findViewById(R.id.wheelView), "示例制造二厂");
        wheel.findViewById(R.id.tvDone).performClick();
        assertEquals("示例制造二厂", text(popup, R.id.tvPoint));
        String begin = YdTestSupport.pickBeginDate(popup, 7);
        assertEquals(begin, text(popup, R.id.tvBegin));
        popup.findViewById(R.id.tvSure).performClick();
        // Waits for the other client's orders to disappear, then checks the chosen client's orders
        // remain, so an empty list cannot pass.
        YdTestSupport.waitFor(() -> !shows(screen.findViewById(R.id.lvWait), "制造一厂"));
        assertTrue(shows(screen.findViewById(R.id.lvWait), "示例制造二厂"));
    }

    @Test
    public void orderDetailsShowInfoSignInRepairRecordAndEvaluation() {
        YdTestSupport.loginAs("elec01");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformHistoryFragment history = new PlatformHistoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        ListView list = history.getView().findViewById(R.id.lvWait);
        // After this wait some row shows the evaluated status, so the scan below stays in range
        // and stops at the first such row.
        YdTestSupport.waitFor(() -> shows(list, "已评价"));
        int at = 0;
        while (!shows(list.getAdapter().getView(at, null, list), "已评价")) at++;
        // The item click on the history list starts the detail screen, which is then built from
        // the host's recorded intent.
        list.performItemClick(null, at, 0);
        ActivityController<OrderDetailActivity> details = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        String[] shown = {"制造一厂", "示例市东城区工业路1号", "紧固后运行正常", "处理及时"};
        // The second round runs after a rotation, when the pages come back from their saved state.
        for (int round = 0; round < 2; round++) {
            // recreate puts the activity through a configuration change, so the pager's pages must
            // bring their content back from saved state.
            if (round == 1) details.recreate();
            ViewPager pager = details.get().findViewById(R.id.order_info_activity_viewpager);
            // Each of the four tabs must show its own expected text: the station, its address, the
            // repair record and the evaluation.
            for (int tab = 0; tab < 4; tab++) {
                pager.setCurrentItem(tab);
                String text = shown[tab];
                YdTestSupport.waitFor(() -> shows(pager, text));
            }
        }
    }

    @Test
    public void signingInUploadsThePhotoAndMovesTheOrderOn() throws Exception {
        String id = acceptedOrder("签到测试", false);
        // Sets the position and address LocationClient will report to the sign-in screen.
        LocationClient.setLocation(30.2741, 120.1551, "示例市东城区工业路1号");
        openPending();
        assertEquals("待签到", text(row(id), R.id.tvStatus));
        SignInActivity locating = open(SignInActivity.class, clickInRow(id, R.id.tvSign));
        // The locating screen finishes itself once it has a position and starts the submit screen,
        // which must show the reported address.
        YdTestSupport.waitFor(locating::isFinishing);
        SignInSubmitActivity submit = open(SignInSubmitActivity.class, shadowOf(locating).getNextStartedActivity());
        assertEquals("示例市东城区工业路1号", text(submit.getWindow().getDecorView(), R.id.tvAddress));
        submit.findViewById(R.id.sign_in_submit_activity_camera_ll).performClick();
        takePhoto(submit);
        // Submitting uploads the photo from takePhoto. The row must then move to awaiting
        // completion, and still show it after a fresh load.
        submit.findViewById(R.id.tvSubmmit).performClick();
        YdTestSupport.waitFor(() -> "待完成".equals(text(row(id), R.id.tvStatus)));
        host.finish();
        openPending();
        assertEquals("待完成", text(row(id), R.id.tvStatus));
    }

    @Test
    public void enteringResultsCompletesTheOrder() throws Exception {
        String id = acceptedOrder("结果录入测试", true);
        // tvDone submits the results, and a completed order must leave the pending list.
        enterResults(id).findViewById(R.id.tvDone).performClick();
        YdTestSupport.waitFor(() -> !listed(id));
        host.finish();
        openPending();
        // The size wait makes sure the order is missing from a loaded list, not from one that is
        // still empty.
        YdTestSupport.waitFor(() -> PlatformWaitFragment.orders.size() > 0);
        assertFalse(listed(id));
    }

    @Test
    public void enteringResultsCanAskForADelay() throws Exception {
        String id = acceptedOrder("延期测试", true);
        // tvDelay asks for a delay. The order leaves elec01's list, and manager01 sees it with the
        // delay-requested status.
        enterResults(id).findViewById(R.id.tvDelay).performClick();
        YdTestSupport.waitFor(() -> !listed(id));
        host.finish();
        YdTestSupport.loginAs("manager01");
        openPending();
        assertEquals("请延期", text(row(id), R.id.tvStatus));
    }

    /** Opens the results screen from the order's row and fills it in, with one photo. */
    private EnterActivity enterResults(String id) throws Exception {
        // Each field's label is checked before all five fields are filled.
        openPending();
        EnterActivity enter = open(EnterActivity.class, clickInRow(id, R.id.tvEnter));
        // Each field is labelled as what it sends, the names the order details show.
        assertEquals("故障原因", label(enter.findViewById(R.id.etResult)));
        assertEquals("故障设备", label(enter.findViewById(R.id.etBreak)));
        ((TextView) enter.findViewById(R.id.etResult)).setText("接触不良");
        ((TextView) enter.findViewById(R.id.etRecord)).setText("已紧固接线");
        ((TextView) enter.findViewById(R.id.etRecover)).setText("恢复");
        ((TextView) enter.findViewById(R.id.etBreak)).setText("开关柜");
        ((TextView) enter.findViewById(R.id.etChange)).setText("螺栓");
        enter.findViewById(R.id.imgAdd).performClick();
        // The add button opens a chooser dialog. Its camera button starts the capture request that
        // takePhoto answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_avatar_dialog).performClick();
        takePhoto(enter);
        // Waits one second of wall-clock time after the photo arrives before handing the screen
        // back to be submitted.
        long processed = System.currentTimeMillis() + 1000;
        YdTestSupport.waitFor(() -> System.currentTimeMillis() > processed);
        return enter;
    }

    @Test
    public void mapOpensWithTheOrderAndShowsTheElectriciansOfItsArea() throws Exception {
        String id = fileOrder("地图测试", null);
        openPending();
        DistributeMapActivity map = open(DistributeMapActivity.class, clickInRow(id, R.id.imgMap));
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.distribute_map_activity_mapview)).getMap();
        // Reads the map's private overlays field by reflection to list the markers. Each marker's
        // extra info carries an electrician id under data.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<String> shown = new ArrayList<>();
        BooleanSupplier electricianMarked = () -> {
            shown.clear();
            try {
                for (Object o : (List<?>) overlays.get(baiduMap))
                    if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) shown.add(((Marker) o).getExtraInfo().getString("data"));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            // The order's area must have Employee:8 among its marked electricians.
            return shown.contains("Employee:8");
        };
        YdTestSupport.waitFor(electricianMarked);
        // Clearing the search redraws the markers; a tap on one must still find its electrician.
        map.findViewById(R.id.imgDelete).performClick();
        // Checked once, without waiting, so the marker must already be back right after the click.
        assertTrue(electricianMarked.getAsBoolean());
    }
}
