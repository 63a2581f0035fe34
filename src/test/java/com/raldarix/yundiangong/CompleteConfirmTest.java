/*
 * Drives the completion-confirmation screens from start to finish under Robolectric, and each test
 * starts from YdTestSupport.freshStart and an elec01 login. chooseFirstStation taps the first row
 * of tab 1 and picks a wheel option. The intent it returns starts either the data path (before,
 * after and data screens, whose result codes are passed back by hand) or the photo path. Records
 * saved by either path are found again through filterByStation and pickSavedRecord, which filter a
 * tab by station and date and open the detail screen of the newest matching record.
 * saveErrorRecord writes a record straight through ProjectRecordApi, so the pull-to-refresh test
 * has a known new row.
 */
package com.raldarix.yundiangong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lwkandroid.imagepicker.data.ImageBean;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.yundiangong.activity.CheckAfterElectricActivity;
import com.raldarix.yundiangong.activity.CheckBeforeElectricActivity;
import com.raldarix.yundiangong.activity.CompleteConfirmActivity;
import com.raldarix.yundiangong.activity.CompleteConfirmDetailActivity;
import com.raldarix.yundiangong.activity.DataConfirmActivity;
import com.raldarix.yundiangong.activity.PhotoConfirmActivity;
import com.raldarix.yundiangong.entity.PhotoGroupEntity;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.fragment.CompleteConfirmFragment;
import com.raldarix.yundiangong.api.ProjectRecordApi;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.pullableview.PullToRefreshLayout;
import com.raldarix.yundiangong.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completion confirmation: the station list, data entry, photo confirmation and the saved record's detail. */
@RunWith(RobolectricTestRunner.class)
public class CompleteConfirmTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        YdTestSupport.loginAs("elec01");
    }

    /**
     * Builds the activity with the given intent and runs it through setup, so its views exist when
     * it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of the tab of the given type, once it shows at least one row. */
    private static ListView list(CompleteConfirmActivity screen, int type) {
        ((ViewPager) screen.findViewById(R.id.complete_comfirm_activity_viewpager)).setCurrentItem(type - 1);
        // Tab types start at 1 and ViewPager pages start at 0, so type 2 selects page 1. The
        // one-element array lets the lambda hand back the list it found, because a lambda cannot
        // assign a local variable.
        ListView[] list = new ListView[1];
        // The fragment is matched by its "type" argument, not by its position. The wait holds
        // until that fragment's view exists and its adapter has at least one row, so an empty tab
        // keeps it waiting.
        YdTestSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof CompleteConfirmFragment && f.getView() != null && (int) (Integer) f.getArguments().getSerializable("type") == type)
                    list[0] = f.getView().findViewById(R.id.complete_confirm_fragment_listview);
            return list[0] != null && list[0].getAdapter().getCount() > 0;
        });
        return list[0];
    }

    /** Taps the first row of the not-yet-confirmed tab and picks the option at the index. */
    private static Intent chooseFirstStation(int option) {
        // Tab 1 is read, and its first row must name the expected station before it is tapped.
        CompleteConfirmActivity screen = open(CompleteConfirmActivity.class, new Intent());
        ListView list = list(screen, 1);
        assertEquals("示例制造二厂", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.complete_comfirm_item_company_name_textview)).getText().toString());
        // Tapping the row opens a wheel dialog, and the latest dialog is taken as that picker. In
        // these tests option 0 leads to CheckBeforeElectricActivity and option 1 leads to
        // PhotoConfirmActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelView)).setSeletion(option);
        picker.findViewById(R.id.tvDone).performClick();
        // The intent is returned without being started, so the caller can build the matching
        // activity from it.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void dataEntryIsSavedAndShownAsARecord() throws Exception {
        // On the data path, all four frames of the before-power check and both frames of the
        // after-power check are tapped before each screen's button. The intent each button starts
        // feeds the next screen.
        CheckBeforeElectricActivity before = open(CheckBeforeElectricActivity.class, chooseFirstStation(0));
        for (int id : new int[]{R.id.check_before_electric_framelayout0, R.id.check_before_electric_framelayout1,
                R.id.check_before_electric_framelayout2, R.id.check_before_electric_framelayout3}) before.findViewById(id).performClick();
        before.findViewById(R.id.check_before_electric_button).performClick();
        Intent toAfter = shadowOf(before).getNextStartedActivity();
        CheckAfterElectricActivity after = open(CheckAfterElectricActivity.class, toAfter);
        after.findViewById(R.id.check_after_electric_framelayout0).performClick();
        after.findViewById(R.id.check_after_electric_framelayout1).performClick();
        after.findViewById(R.id.check_after_electric_button).performClick();
        Intent toData = shadowOf(after).getNextStartedActivity();
        DataConfirmActivity data = open(DataConfirmActivity.class, toData);
        // The station's 2#进线 reads about -300 kW. The main thread takes one task at a time, with a pause
        // between, as on a phone, so a check may end before the next transformer's data arrives.
        TextView verdict = data.findViewById(R.id.tvToast);
        long end = System.currentTimeMillis() + 20_000;
        while (!verdict.getText().toString().equals("数据异常,请检查接线!")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Once the verdict shows, confirming must finish the data screen with result code 5.
        data.findViewById(R.id.data_confirm_button).performClick();
        YdTestSupport.waitFor(data::isFinishing);
        assertEquals(5, shadowOf(data).getResultCode());
        // Results are not passed between separately built activities here, so each one is
        // delivered by hand. Code 5 to the after screen makes it set code 4, and code 4 to the
        // before screen makes it finish.
        shadowOf(after).receiveResult(toData, 5, new Intent());
        assertEquals(4, shadowOf(after).getResultCode());
        shadowOf(before).receiveResult(toAfter, 4, new Intent());
        assertEquals(true, before.isFinishing());

        // The saved record is looked up on tab 2. It must be a record whose status is not 2, and
        // its detail must open with "from" set to "error".
        CompleteConfirmDetailActivity detail = open(CompleteConfirmDetailActivity.class, pickSavedRecord(2, "error", false));
        ListView table = detail.findViewById(R.id.datalistview);
        YdTestSupport.waitFor(() -> table.getAdapter().getCount() > 0);
        // Once the detail table has rows, check images 0, 3 and 5 must have been created from the
        // solid blue check drawable.
        for (int id : new int[]{R.id.imgClick0, R.id.imgClick3, R.id.imgClick5})
            assertEquals(R.drawable.check_blue_solid, shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    /** Opens the tab of the type and filters it by the only station with records, from three days back. */
    private static ListView filterByStation(CompleteConfirmActivity screen, int type) {
        ((ViewPager) screen.findViewById(R.id.complete_comfirm_activity_viewpager)).setCurrentItem(type - 1);
        // Same fragment lookup as in list, but the wait ends as soon as the fragment's view
        // exists, because rows are only wanted after filtering.
        Fragment[] tab = new Fragment[1];
        YdTestSupport.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof CompleteConfirmFragment && f.getView() != null && (int) (Integer) f.getArguments().getSerializable("type") == type) tab[0] = f;
            return tab[0] != null;
        });
        // A full second must pass before the search area is tapped.
        long end = System.currentTimeMillis() + 1000;
        YdTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // The tap opens a popup, and its content view holds the station, begin-date and confirm
        // controls.
        tab[0].getView().findViewById(R.id.llSearch).performClick();
        android.view.View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Option 0 of the station wheel must be the expected station, whose name then shows in the
        // filter.
        filter.findViewById(R.id.llSelectPoint).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelView)).setSeletion(0);
        picker.findViewById(R.id.tvDone).performClick();
        assertEquals("示例制造二厂", ((TextView) filter.findViewById(R.id.tvPoint)).getText().toString());
        // pickBeginDate returns the date it picked three days back. The filter must show that same
        // text before tvSure applies it.
        String begin = YdTestSupport.pickBeginDate(filter, 3);
        assertEquals(begin, ((TextView) filter.findViewById(R.id.tvBegin)).getText().toString());
        filter.findViewById(R.id.tvSure).performClick();
        // The list is returned without waiting, and callers wait for rows themselves.
        return tab[0].getView().findViewById(R.id.complete_confirm_fragment_listview);
    }

    /** Filters the tab of the type by the only station with records and taps its newest data or photo record. */
    private static Intent pickSavedRecord(int type, String from, boolean photos) {
        CompleteConfirmActivity screen = open(CompleteConfirmActivity.class, new Intent());
        ListView list = filterByStation(screen, type);
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // Finds the row with the greatest save time among rows of the wanted kind: status 2 when
        // photos is true, any other status when it is false. Ties go to the later row because >=
        // lets an equal time replace the index. For matching rows with save times 5, 9 and 9, the
        // index moves 0, 1, 2 and ends at 2.
        int newest = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ProjectRecord record = (ProjectRecord) list.getAdapter().getItem(i);
            if ((record.getStatus() == 2) == photos && record.getSaveTime() >= ((ProjectRecord) list.getAdapter().getItem(newest)).getSaveTime()) newest = i;
        }
        // The tap must start the detail screen with a "from" extra equal to the expected one, and
        // that intent is returned for the caller to build.
        list.performItemClick(list.getAdapter().getView(newest, null, list), newest, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(from, detail.getStringExtra("from"));
        return detail;
    }

    private static void saveErrorRecord() {
        UserModel user = SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser();
        boolean[] saved = new boolean[1];
        // Saves a record through ProjectRecordApi with an empty JSON body, the station's id and
        // name, and the logged-in user's employee and customer ids. The wait below watches the
        // flag set in onNext, so a save that never answers keeps the test waiting.
        new ProjectRecordApi().saveProjectRecord("{}", 0, "PowerClient:3002", "示例制造二厂", user.getEmployeeId(), user.getEmployeeName(),
                user.getCustomerId(), new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                        saved[0] = true;
                    }
                });
        YdTestSupport.waitFor(() -> saved[0]);
    }

    @Test
    public void pullingTheErrorRecordsShowsOneSavedSince() throws Exception {
        // One record is saved before the list is first read, so the filtered tab surely has a row
        // to count.
        saveErrorRecord();
        ListView list = filterByStation(open(CompleteConfirmActivity.class, new Intent()), 2);
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        int before = list.getAdapter().getCount();
        // A second save made after counting must show up as exactly one more row once the list is
        // refreshed.
        saveErrorRecord();
        PullToRefreshLayout pull = (PullToRefreshLayout) list.getParent();
        // The listener is read from the layout's private refreshListener field and called
        // directly. This runs the same refresh a pull gesture would, without simulating touches.
        Field listener = PullToRefreshLayout.class.getDeclaredField("refreshListener");
        listener.setAccessible(true);
        ((PullToRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh(pull);
        YdTestSupport.waitFor(() -> list.getAdapter().getCount() == before + 1);
    }

    @Test
    public void photosAreUploadedAndSavedAsARecord() throws Exception {
        // Option 1 opens the photo confirmation screen, and its group list must load before photos
        // are handed to it.
        PhotoConfirmActivity photos = open(PhotoConfirmActivity.class, chooseFirstStation(1));
        ListView groups = photos.findViewById(R.id.listview);
        YdTestSupport.waitFor(() -> groups.getAdapter().getCount() > 0);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        File second = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site2.jpg");
        // Two small real JPEG files are written, so the upload has actual bytes to compare later.
        for (File f : new File[]{photo, second})
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(photo.getPath()));
        picked.add(new ImageBean(second.getPath()));
        // The pick arrives as an activity result with request code 10000 and result code 1000,
        // carrying both files as ImageBeans.
        shadowOf(photos).callOnActivityResult(10000, 1000, new Intent().putParcelableArrayListExtra("ImageBeans", picked));
        // A second and a half passes before the confirm button is tapped.
        long end = System.currentTimeMillis() + 1500;
        YdTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        photos.findViewById(R.id.ll_right).performClick();
        YdTestSupport.waitFor(photos::isFinishing);

        // The photo record is found on tab 3 as the newest record with status 2, and its detail
        // must open with "from" set to "right".
        CompleteConfirmDetailActivity detail = open(CompleteConfirmDetailActivity.class, pickSavedRecord(3, "right", true));
        ListView shown = detail.findViewById(R.id.photolistview);
        YdTestSupport.waitFor(() -> shown.getAdapter().getCount() > 0);
        // The first group's grid must hold both uploaded photos. The first photo's URL must serve
        // bytes identical to the first file written.
        assertEquals(2, ((GridView) shown.getAdapter().getView(0, null, shown).findViewById(R.id.gvPhoto)).getAdapter().getCount());
        String url = ((PhotoGroupEntity) shown.getAdapter().getItem(0)).getPhotos().get(0).getPath();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
