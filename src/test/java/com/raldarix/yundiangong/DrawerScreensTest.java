package com.raldarix.yundiangong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.lwkandroid.imagepicker.data.ImageBean;
import com.raldarix.baselibrary.data.SessionStore;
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
import java.util.ArrayList;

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

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheUserAndSavesANewAvatar() throws Exception {
        UserInfoActivity screen = open(UserInfoActivity.class);
        assertEquals("王强", text(screen, R.id.tvName));
        System.out.println("DBG " + text(screen, R.id.tvTel) + " " + text(screen, R.id.tvArea) + " " + text(screen, R.id.tvUnit));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(photo.getPath()));
        shadowOf(screen).callOnActivityResult(10000, 1000, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        YdTestSupport.waitFor(() -> SessionStore.getInstance(screen).getUser().getIcon() != null
                && SessionStore.getInstance(screen).getUser().getIcon().startsWith("http://img.cdn.example/"));
        String icon = SessionStore.getInstance(screen).getUser().getIcon();
        assertEquals(icon, YdTestSupport.loginAs("elec01").getIcon());
        try (InputStream in = new URL("http://127.0.0.1:8800/hzzh-oss-1/" + icon.substring(icon.lastIndexOf('/') + 1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void serviceStatisticsShowTheElectriciansFigures() {
        ServiceStatisticActivity screen = open(ServiceStatisticActivity.class);
        YdTestSupport.waitFor(() -> text(screen, R.id.tvReceiveTime).endsWith("分钟"));
        System.out.println("DBG " + text(screen, R.id.tvEvaluate) + " " + text(screen, R.id.tvReceiveCount) + " " + text(screen, R.id.tvReceiveEff) + " " + text(screen, R.id.tvReceiveTime));
    }

    @Test
    public void watchPlansListCurrentAndHistory() {
        WatchPlanActivity screen = open(WatchPlanActivity.class);
        ListView[] lists = new ListView[2];
        YdTestSupport.waitFor(() -> {
            int n = 0;
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof WatchPlanFragment && f.getView() != null) lists[n++] = f.getView().findViewById(R.id.duty_fragment_listview);
            return n == 2 && lists[0].getAdapter().getCount() > 0 && lists[1].getAdapter().getCount() > 0;
        });
        for (ListView l : lists) for (int i = 0; i < l.getAdapter().getCount(); i++) {
            android.view.View r = l.getAdapter().getView(i, null, l);
            System.out.println("DBG " + ((TextView) r.findViewById(R.id.duty_item_area)).getText() + ((TextView) r.findViewById(R.id.duty_item_start_time)).getText() + ((TextView) r.findViewById(R.id.duty_item_duty_person)).getText());
        }
    }
}
