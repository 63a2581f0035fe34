/*
 * Starts MainActivity as elec01 with location, camera, storage and phone permissions granted, and
 * checks two things. First, the position reported by the stubbed LocationClient reaches the
 * server, and the new position reaches it again after 30 seconds of main-looper time. Second, each
 * drawer entry starts its own screen. uploadedLocation reads the server's last position back
 * through LocationApi, and tearDown destroys the controller kept in main.
 */
package com.raldarix.yundiangong;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.raldarix.baselibrary.CommonWebViewActivity;
import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.activity.CompleteConfirmActivity;
import com.raldarix.yundiangong.activity.MainActivity;
import com.raldarix.yundiangong.activity.ServiceStatisticActivity;
import com.raldarix.yundiangong.activity.SettingActivity;
import com.raldarix.yundiangong.activity.UserInfoActivity;
import com.raldarix.yundiangong.activity.WatchPlanActivity;
import com.raldarix.yundiangong.api.LocationApi;
import com.raldarix.yundiangong.entity.Location;
import com.raldarix.yundiangong.lib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        // The permissions are granted before any activity is built, so the screen's permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        main.destroy();
    }

    /** The position the server last got for the employee. */
    private static String uploadedLocation(String employeeId) {
        AtomicReference<List<Location>> answer = new AtomicReference<>();
        // The employee id is sent followed by a comma. Only the first location of the answer is
        // read, so the answer must hold at least one.
        new LocationApi().loadLocations(employeeId + ",", new BaseObserver<BaseResponse<List<Location>>>() {
            @Override
            public void onNext(BaseResponse<List<Location>> response) {
                answer.set(response.getDataList());
            }
        });
        YdTestSupport.waitFor(() -> answer.get() != null);
        return answer.get().get(0).getLocation();
    }

    private Intent open(View header, int entry) {
        header.findViewById(entry).performClick();
        // Returns the intent started by the click. Each call consumes the next one.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void drawerOpensItsScreensAndThePositionIsUploadedEvery30s() {
        String employeeId = YdTestSupport.loginAs("elec01").getEmployeeId();
        // The stub position is set before the activity starts. It reaches the server formatted
        // with six decimals, so 30.1, 120.2 becomes "30.100000,120.200000".
        LocationClient.setLocation(30.1, 120.2, null);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        YdTestSupport.waitFor(() -> "30.100000,120.200000".equals(uploadedLocation(employeeId)));
        LocationClient.setLocation(30.3, 120.4, null);
        // Advancing the main looper by 30 seconds runs the timed upload, so the second position
        // must replace the first without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        YdTestSupport.waitFor(() -> "30.300000,120.400000".equals(uploadedLocation(employeeId)));

        View header = ((NavigationView) main.get().findViewById(R.id.main_activity_navigatioview)).getHeaderView(0);
        assertEquals("王强", ((TextView) header.findViewById(R.id.navigation_header_name)).getText().toString());
        assertEquals(UserInfoActivity.class.getName(), open(header, R.id.navigation_header_user_info_ll).getComponent().getClassName());
        assertEquals(ServiceStatisticActivity.class.getName(), open(header, R.id.navigation_header_service_statistic_ll).getComponent().getClassName());
        assertEquals(WatchPlanActivity.class.getName(), open(header, R.id.navigation_header_duty_ll).getComponent().getClassName());
        assertEquals(CompleteConfirmActivity.class.getName(), open(header, R.id.navigation_header_complete_confirm_ll).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(header, R.id.navigation_header_setting_ll).getComponent().getClassName());
        Intent contact = open(header, R.id.ll_contact);
        assertEquals(CommonWebViewActivity.class.getName(), contact.getComponent().getClassName());
        // The contact entry opens the common web view with a "data" map whose url is the web base
        // URL followed by "contact".
        assertEquals(StorageConfig.StoragePaths.getWebBaseUrl() + "contact", ((Map<?, ?>) contact.getSerializableExtra("data")).get("url"));
    }
}
