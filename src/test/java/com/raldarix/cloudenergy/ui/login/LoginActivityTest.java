/*
 * Exercises the login flows. A customer account and a capacitor account reach different screens,
 * and the guest entry signs in as the demo account. A login elsewhere brings a notice that returns
 * the user to login. Wrong passwords count down the remaining tries until the captcha row appears,
 * and empty fields are refused before any dialog or new screen. setUp calls newProcess before each
 * test. The notices helper narrows every shown dialog to alert dialogs owned by one activity whose
 * message is the other-device string, which lets the session test tell the first and second main
 * screens apart.
 */
package com.raldarix.cloudenergy.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.capacitance.CapacitanceMonitorActivity;
import com.raldarix.cloudenergy.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static com.raldarix.cloudenergy.AppTestSupport.post;
import static com.raldarix.cloudenergy.AppTestSupport.submitLogin;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application context is used for reading the cache and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        newProcess();
    }

    @Test
    public void loginStoresTheSessionAndOpensTheMainScreen() {
        // The intent that logIn returns names the screen the login started.
        assertEquals(MainActivity.class.getName(), logIn("customer01", "123456").getComponent().getClassName());

        assertEquals("customer01", DataRepository.getInstance().getUser().getUser());
        assertEquals(DataRepository.getInstance().getUser().getToken(), CacheUtils.getString(context, CacheKeys.getTokenKey()));
        assertFalse(((List) CacheUtils.readObject(context, "station_list")).isEmpty());
        assertTrue(DataRepository.getInstance().getStation() != null);
        assertFalse(((List) CacheUtils.readObject(context, CacheKeys.getDeviceAccountKey())).isEmpty());
        // The power price entry is polled rather than read once, unlike the other cache entries
        // checked above.
        waitFor(() -> CacheUtils.readObject(context, CacheKeys.getPowerPriceCacheKey()) != null);
    }

    @Test
    public void capacitorAccountOpensTheCapacitanceMonitor() {
        assertEquals(CapacitanceMonitorActivity.class.getName(), logIn("capacitor01", "123456").getComponent().getClassName());
    }

    @Test
    public void guestLoginUsesTheDemoAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_experience).performClick();

        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals("demouser01", DataRepository.getInstance().getUser().getUser());
        assertTrue(DataRepository.getInstance().getUser().isExper());
    }

    /** The notices "logged in on another device" the screen has shown. */
    private List<Dialog> notices(Activity on) {
        // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly; comparing the
        // base context ties each dialog to a single activity.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)
                && ((ContextWrapper) d.getContext()).getBaseContext() == on
                && context.getString(R.string.log_in_on_another_device).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .collect(Collectors.toList());
    }

    @Test
    public void aLoginElsewhereOfTheLastAccountLeavesTheNextOneIn() {
        logIn("customer01", "123456");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logins before the socket has subscribed are not heard, so log in again until one is.
        waitFor(() -> {
            // Posting the login from the test stands for the other device, and it is sent only
            // while no notice has appeared, so the loop stops once one shows.
            if (notices(first).isEmpty()) post("user/login", "user=customer01&password=123456");
            return !notices(first).isEmpty();
        });
        ((AlertDialog) notices(first).get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the positive button, so the start of the login screen is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent back = nextStarted(first);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        // The login screen is built from the intent the notice produced, and its guest entry then
        // signs in as the demo user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        login.findViewById(R.id.tv_experience).performClick();
        MainActivity second = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
        // A customer01 login while demouser01 is signed in must not raise a notice on the second
        // main screen.
        post("user/login", "user=customer01&password=123456");
        // There is no event to wait for when nothing should happen, so one second of wall time is
        // waited out before checking.
        long heard = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > heard);
        assertEquals(0, notices(second).size());
        assertEquals("demouser01", DataRepository.getInstance().getUser().getUser());
    }

    @Test
    public void wrongPasswordShowsTheRemainingTriesThenTheCaptchaRow() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View captchaRow = login.findViewById(R.id.ll_auth_code);
        // The counter runs from 9 down to 5, which is five wrong submissions; the first must show
        // the message with 9, the fifth the message with 5.
        for (int tries = 9; tries >= 5; tries--) {
            assertEquals(View.GONE, captchaRow.getVisibility());
            submitLogin(login, "capacitor01", "wrong1");
            String expected = "还剩" + tries + "次机会";
            waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing()
                        && expected.equals(shadowOf((AlertDialog) dialog).getMessage().toString());
            });
            // The dialog is dismissed so the next pass checks a newly shown dialog rather than
            // this one.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // After the fifth wrong try the captcha row is visible, and no user has been stored.
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        assertNull(DataRepository.getInstance().getUser());
        logIn("capacitor01", "123456");
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyCall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account and then an empty password are each refused with their own toast.
        submitLogin(login, "", "123456");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "customer01", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // No dialog and no started activity show that neither submission went past the local
        // check.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
