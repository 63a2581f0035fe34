/*
 * Tests three settings flows, each starting from a simulated fresh process. Six taps on a hidden
 * view of the login screen open the server address screen, and the app is pointed at a local
 * ServerSocket that must receive the next login request. A password change clears the user and
 * requires the new password, and the old one is restored afterwards. Logout clears the user and
 * the push alias, and after a new process the loading screen routes to login.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.service.GeTuiPushService;
import com.raldarix.cloudenergy.ui.capacitance.CapacitanceMonitorActivity;
import com.raldarix.cloudenergy.ui.loading.LoadingActivity;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.raldarix.cloudenergy.ui.main.MainActivity;

import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static com.raldarix.cloudenergy.AppTestSupport.submitLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @Test
    public void hiddenScreenChangesTheAddressTheAppCalls() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The main looper is idled after each tap so work posted by one tap runs before the next;
        // the sixth tap must start the address screen.
        for (int i = 0; i < 6; i++) {
            login.findViewById(R.id.tvHide).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateServerAddressActivity.class.getName(), open.getComponent().getClassName());
        UpdateServerAddressActivity screen = Robolectric.buildActivity(UpdateServerAddressActivity.class, open).setup().get();

        // Port 0 picks any free port, with a backlog of 1 on loopback; the socket is closed when
        // the block ends.
        try (ServerSocket other = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ((EditText) screen.findViewById(R.id.etNodeJsAddress)).setText("http://127.0.0.1:" + other.getLocalPort() + "/");
            screen.findViewById(R.id.tvSubmit).performClick();
            assertTrue(screen.isFinishing());

            submitLogin(login, "customer01", "123456");
            // accept blocks for at most 20 seconds, and a timeout throws, which fails the test.
            other.setSoTimeout(20_000);
            try (Socket call = other.accept()) {
                // Only the request line is read, which checks the method, path and protocol but
                // not the body.
                assertEquals("POST /api/v1/user/login HTTP/1.1",
                        new BufferedReader(new InputStreamReader(call.getInputStream())).readLine());
            }
        }
    }

    @Test
    public void changingThePasswordForcesANewLoginWithIt() {
        logIn("capacitor01", "123456");
        changePassword("123456", "654321");
        assertNull(DataRepository.getInstance().getUser());

        // logIn returns the intent it started, and with the new password that is the capacitance
        // screen.
        assertEquals(CapacitanceMonitorActivity.class.getName(), logIn("capacitor01", "654321").getComponent().getClassName());
        // Restores the original password so that later logins as "capacitor01" with "123456" still
        // match.
        changePassword("654321", "123456");
    }

    private void changePassword(String oldPassword, String newPassword) {
        // All three fields are filled, with the new password entered twice for the confirmation
        // field.
        ChangePSWDActivity screen = Robolectric.buildActivity(ChangePSWDActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_pswd)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_new_pswd)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.et_new_pswd_confirm)).setText(newPassword);
        screen.findViewById(R.id.confirm).performClick();

        // A successful change starts the login screen and shows the toast "修改成功".
        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheSessionAndTheNextStartAsksForLogin() throws Exception {
        // The push manager is initialized before login so that the alias set during login can be
        // read back.
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication(), GeTuiPushService.class);
        logIn("customer01", "123456");
        assertEquals("Employee1", PushManager.getInstance().getAlias());
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.findViewById(R.id.sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(DataRepository.getInstance().getUser());
        assertNull(PushManager.getInstance().getAlias());
        assertEquals(LoginActivity.class.getName(), nextStarted(system).getComponent().getClassName());

        // A second newProcess simulates a restart; with no saved user, the loading screen must
        // send the app to login.
        newProcess();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(loading).getComponent().getClassName());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(again, "customer01", "123456");
        // The latest dialog's context wraps the new login activity, so the dialog belongs to that
        // screen and not to one from before the restart.
        assertSame(again, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
