/*
 * Checks the drawer's user-info, service-statistics and watch-plan screens against what the stub
 * server holds for elec01. The avatar test hands picked images to UserInfoActivity as an activity
 * result. It then reads the session's stored user until the icon URL changes, and downloads that
 * URL to compare its bytes with the file sent. It also repeats the pick against a second
 * StubServer port, to show that the upload and the stored URL follow StorageConfig's server
 * address. The statistics test fetches the same figures through ElectricianApi and formats them
 * the way the screen must show them.
 */
package com.raldarix.yundiangong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.lwkandroid.imagepicker.data.ImageBean;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.stubserver.StubServer;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.activity.ServiceStatisticActivity;
import com.raldarix.yundiangong.activity.UserInfoActivity;
import com.raldarix.yundiangong.activity.WatchPlanActivity;
import com.raldarix.yundiangong.fragment.WatchPlanFragment;
import com.raldarix.yundiangong.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The electrician's drawer screens: user info with avatar, service statistics, watch plans. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        YdTestSupport.loginAs("elec01");
    }

    /**
     * Builds and sets up the activity with no intent extras.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheUserAndSavesANewAvatar() throws Exception {
        UserInfoActivity screen = open(UserInfoActivity.class);
        // The name, phone and area must match the elec01 account's profile.
        assertEquals("王强", text(screen, R.id.tvName));
        assertEquals("13900000004", text(screen, R.id.tvTel));
        assertEquals("城东片区", text(screen, R.id.tvArea));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(photo.getPath()));
        Intent pick = new Intent().putParcelableArrayListExtra("ImageBeans", picked);
        // The picked image reaches the screen as request code 10000 with result code 1000 and an
        // ImageBeans extra.
        shadowOf(screen).callOnActivityResult(10000, 1000, pick);
        // The icon URL must be on the server at port 8800. A fresh login must return the same
        // icon, so the URL is stored on the server and not only in the local session.
        String icon = savedAvatar(screen, photo, "http://127.0.0.1:8800/");
        assertEquals(icon, YdTestSupport.loginAs("elec01").getIcon());

        // A picked PNG is sent as a JPEG copy, and the picked file itself is kept.
        File png = new File(photo.getParent(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        ArrayList<ImageBean> pickedPng = new ArrayList<>();
        pickedPng.add(new ImageBean(png.getPath()));
        shadowOf(screen).callOnActivityResult(10000, 1000, new Intent().putParcelableArrayListExtra("ImageBeans", pickedPng));
        // Only a change of icon is awaited here, not a particular value. The picked PNG file must
        // still exist afterward.
        YdTestSupport.waitFor(() -> !icon.equals(SessionStore.getInstance(screen).getUser().getIcon()));
        assertTrue(png.exists());

        // After the server address changes, the upload and the saved URL go to the new server.
        StubServer.start(8801);
        // loginAs is called again after the address change, and the same pick intent is delivered
        // again. The icon must now point at port 8801.
        StorageConfig.StoragePaths.setServerAddress("http://127.0.0.1:8801/");
        YdTestSupport.loginAs("elec01");
        shadowOf(screen).callOnActivityResult(10000, 1000, pick);
        savedAvatar(screen, photo, "http://127.0.0.1:8801/");
    }

    /** Waits until the user's icon URL points at the server, and checks that the URL serves the photo. */
    private static String savedAvatar(Activity screen, File photo, String server) throws Exception {
        // The null check comes first because the icon may be unset before the upload finishes. The
        // prefix match also rejects an icon left over from an earlier server.
        YdTestSupport.waitFor(() -> SessionStore.getInstance(screen).getUser().getIcon() != null
                && SessionStore.getInstance(screen).getUser().getIcon().startsWith(server));
        String icon = SessionStore.getInstance(screen).getUser().getIcon();
        // The URL is opened over the network, and its body must equal the file byte for byte.
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        return icon;
    }

    @Test
    public void serviceStatisticsShowTheElectriciansFigures() {
        ServiceStatisticActivity screen = open(ServiceStatisticActivity.class);
        // The screen counts as loaded once its receive-time text ends with 分钟.
        YdTestSupport.waitFor(() -> text(screen, R.id.tvReceiveTime).endsWith("分钟"));
        AtomicReference<Map> stats = new AtomicReference<>();
        // The expected figures come from the same service call, read straight from its data map.
        new ElectricianApi().loadServiceInfo(ElectricianSession.getInstance().getElectrician().getElectricianId(), new BaseObserver<BaseResponse<Map>>() {
            @Override
            public void onNext(BaseResponse<Map> response) {
                stats.set(response.getData());
            }
        });
        YdTestSupport.waitFor(() -> stats.get() != null);
        // The map holds numbers as Double, so the count is truncated to an int: 12.0 shows "12".
        // The efficiency is multiplied by 100 and formatted to one decimal with a percent sign, so
        // 0.875 shows "87.5%". The rating is formatted to one decimal, so 4.5 shows "4.5".
        assertEquals(String.valueOf(((Double) stats.get().get("receiveOrderCount")).intValue()), text(screen, R.id.tvReceiveCount));
        assertEquals(new DecimalFormat("0.0").format((Double) stats.get().get("receiveOrdeEfficiency") * 100) + "%", text(screen, R.id.tvReceiveEff));
        assertEquals(new DecimalFormat("0.0").format(stats.get().get("evaluate")), text(screen, R.id.tvEvaluate));
    }

    @Test
    public void watchPlansListCurrentAndHistory() {
        WatchPlanActivity screen = open(WatchPlanActivity.class);
        // Both WatchPlanFragment lists are collected in the order the fragment manager returns
        // them. The wait ends once two are found and each has a row.
        ListView[] lists = new ListView[2];
        YdTestSupport.waitFor(() -> {
            int n = 0;
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof WatchPlanFragment && f.getView() != null) lists[n++] = f.getView().findViewById(R.id.duty_fragment_listview);
            return n == 2 && lists[0].getAdapter().getCount() > 0 && lists[1].getAdapter().getCount() > 0;
        });
        // The first list must have one row and the second two rows. The first row of each must
        // name the same area and the same person on duty.
        assertEquals(1, lists[0].getAdapter().getCount());
        assertEquals(2, lists[1].getAdapter().getCount());
        for (ListView l : lists) {
            android.view.View row = l.getAdapter().getView(0, null, l);
            assertEquals("值班区域: 城东片区", ((TextView) row.findViewById(R.id.duty_item_area)).getText().toString());
            assertEquals("值班人员: 王强", ((TextView) row.findViewById(R.id.duty_item_duty_person)).getText().toString());
        }
    }
}
