/*
 * Logs in through LoginActivity's fields and button, then reads the outcome from the next started
 * activity or from the latest toast. An electrician login must open MainActivity, fill
 * ElectricianSession and SessionStore, and prefill both fields on the next start. Other roles and
 * a wrong password must be stopped, each with its own message. The last test checks that an
 * unknown account is looked up on each configured account id in turn.
 */
package com.raldarix.yundiangong;

import android.content.Intent;
import android.widget.EditText;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.yundiangong.activity.LoginActivity;
import com.raldarix.yundiangong.activity.MainActivity;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.manager.ElectricianSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
    }

    /** Types the account into a new login screen and presses the button; returns the screen. */
    private LoginActivity login(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_activity_username_edittext)).setText(user);
        ((EditText) activity.findViewById(R.id.login_activity_password_edittext)).setText(password);
        activity.findViewById(R.id.login_activity_login_button).performClick();
        return activity;
    }

    /**
     * The wait ends once the screen finishes or any toast has been shown. It returns the class
     * name of the started activity, or null when none was started, as on a refused login.
     */
    private static String opened(LoginActivity activity) {
        YdTestSupport.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void electricianLogsInAndIsRememberedAtTheNextStart() {
        assertEquals(MainActivity.class.getName(), opened(login("elec01", "123456")));
        // The session must hold the electrician id and the user name of the account just used.
        assertEquals("Electrician:1", ElectricianSession.getInstance().getElectrician().getElectricianId());
        assertEquals("elec01", SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser().getUser());

        // A second login screen built afterward must show both saved credentials.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("elec01", ((EditText) again.findViewById(R.id.login_activity_username_edittext)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_activity_password_edittext)).getText().toString());
    }

    @Test
    public void rolesAndPasswordsDecideWhoGetsIn() {
        assertEquals(MainActivity.class.getName(), opened(login("manager01", "123456")));
        assertNull(opened(login("service01", "123456")));
        assertEquals("客服不允许访问!", ShadowToast.getTextOfLatestToast());
        // The toast is reset between attempts, otherwise the wait in opened would end at once on
        // the previous attempt's toast.
        ShadowToast.reset();
        assertNull(opened(login("customer01", "123456")));
        assertEquals("该用户没有权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(opened(login("elec01", "654321")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAccountMissingOnOneIdIsTriedOnTheNext() {
        // With two ids configured, an account unknown on v1 is tried on v2. v2 must remain the
        // selected id after the lookup fails there as well.
        StorageConfig.setAccountIds("v1,v2");
        assertNull(opened(login("nobody", "123456")));
        assertEquals("v2", StorageConfig.getSelectedId());
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
    }
}
