/*
 * Checks that one account holds only one session. While elec01 is on the main screen, a second
 * login for the same account is posted straight over HTTP. This must raise an alert, and
 * confirming the alert must clear the stored session and open login. Setup grants the camera,
 * location, storage, phone-state and call permissions beforehand. The second login goes through
 * plain HttpURLConnection, not the app's API client, so the app's own session is untouched until
 * the notice arrives.
 */
package com.raldarix.yundiangong;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.yundiangong.activity.LoginActivity;
import com.raldarix.yundiangong.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleLoginTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** The same account logs in on another device. */
    private static void loginElsewhere() {
        try {
            // Posts the same form credentials the app uses for elec01 to the local server's login
            // endpoint.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8800/api/v1/user/login").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("user=elec01&password=123456&exp=30".getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test. Checked exceptions are rethrown unchecked
            // so this helper can be called inside the waitFor lambda.
            assertEquals(200, c.getResponseCode());
            // Closing the input stream finishes the exchange once the status code has been read.
            c.getInputStream().close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void aLoginElsewhereEndsThisSessionAtLogin() {
        YdTestSupport.loginAs("elec01");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Logins before the socket has subscribed are not heard, so log in again until one is.
        YdTestSupport.waitFor(() -> {
            // A new login is sent only while no alert has appeared, so no more logins go out once
            // the notice shows.
            if (ShadowAlertDialog.getLatestAlertDialog() == null) {
                loginElsewhere();
            }
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The alert must carry the logged-in-on-another-device notice text.
        assertEquals("您的账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button, which is what starts
        // login and clears the session.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
        // The main screen's controller is kept so it can be destroyed here once the checks are
        // done.
        main.destroy();
    }
}
