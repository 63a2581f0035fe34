/*
 * Drives the settings screen under Robolectric with elec02 logged in. Each settings entry is
 * clicked and the screen it asks to start is checked. The help screen is checked for the web
 * address it loads. The password is changed through the form, and then the user logs out.
 * Robolectric only records started activities, so each target screen is built by hand. The
 * password change clears the stored session, so the test logs in again with the new password
 * before it uses the logout entry.
 */
package com.raldarix.yundiangong;

import android.widget.EditText;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.widgets.AdWebView;
import com.raldarix.yundiangong.activity.FeedBackActivity;
import com.raldarix.yundiangong.activity.HelpActivity;
import com.raldarix.yundiangong.activity.LoginActivity;
import com.raldarix.yundiangong.activity.ModifyPasswordActivity;
import com.raldarix.yundiangong.activity.SettingActivity;
import com.raldarix.yundiangong.lib.R;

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
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
    }

    /**
     * Clicks a settings entry and returns the class name of the activity it started.
     * getNextStartedActivity takes that intent off Robolectric's queue, so each click's result can
     * be read only once, in click order.
     */
    private static String opens(SettingActivity settings, int entry) {
        settings.findViewById(entry).performClick();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    private static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsChangeThePasswordShowFeedbackAndHelpAndLogOut() {
        YdTestSupport.loginAs("elec02");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(FeedBackActivity.class.getName(), opens(settings, R.id.setting_feedback));
        assertEquals(HelpActivity.class.getName(), opens(settings, R.id.setting_help));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The help screen must point its web view at the configured web base URL with helpPage
        // appended.
        assertEquals(StorageConfig.StoragePaths.getWebBaseUrl() + "helpPage", shadowOf((AdWebView) help.findViewById(R.id.adWebView)).getLastLoadedUrl());

        assertEquals(ModifyPasswordActivity.class.getName(), opens(settings, R.id.setting_modify_password));
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.modify_password_activity_old_password_edittext)).setText("123456");
        ((EditText) modify.findViewById(R.id.modify_password_activity_new_password_edittext)).setText("abc12345");
        ((EditText) modify.findViewById(R.id.etPassword_new)).setText("abc12345");
        // All three fields are filled before confirming, with the new password typed identically
        // in both new-password fields.
        modify.findViewById(R.id.tvSure).performClick();
        // The reply comes back asynchronously, so the test waits for a toast before reading its
        // text.
        YdTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(modify));
        // A successful change logs the user out: login is the next screen and the session store
        // holds no user. Logging in again with the new password then shows the change reached the
        // server.
        assertNull(SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
        assertEquals("elec02", YdTestSupport.loginAs("elec02", "abc12345").getUser());

        // Logout is tried on the settings screen built at the start, after the re-login, so there
        // is a session for it to clear.
        settings.findViewById(R.id.setting_logout).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertNull(SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }
}
