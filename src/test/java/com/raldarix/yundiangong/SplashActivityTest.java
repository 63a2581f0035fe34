/*
 * Follows which screen the splash opens on a fresh install and on later starts. The first start
 * opens the guide pager. Later starts open login when no session is stored, and main once one
 * exists, with the stored token replaced on the way. Each splash is built, waited on until it
 * finishes itself, then destroyed, so several starts can run in one test while the session state
 * carries over.
 */
package com.raldarix.yundiangong;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.yundiangong.activity.GuidActivity;
import com.raldarix.yundiangong.activity.LoginActivity;
import com.raldarix.yundiangong.activity.MainActivity;
import com.raldarix.yundiangong.activity.SplashActivity;
import com.raldarix.yundiangong.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        YdTestSupport.freshStart();
    }

    /** The screen the splash opens once its three seconds are up. */
    private String splashTarget() {
        // Waits in real time for the splash to finish on its own timer, then reads the one intent
        // it started.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        YdTestSupport.waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is destroyed before returning so the next call starts a new one.
        splash.destroy();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideThenRoutesBySession() {
        assertEquals(GuidActivity.class.getName(), splashTarget());
        GuidActivity guide = Robolectric.buildActivity(GuidActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        // The guide has three pages. Clicking the view on the last page is what moves on to login.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        pager.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Later starts: no session goes to login; a stored session refreshes its token and opens main.
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // loginAs returns the stored user, and its token is kept to compare with the token the
        // splash writes back.
        String token = YdTestSupport.loginAs("manager01").getToken();
        assertEquals(MainActivity.class.getName(), splashTarget());
        // A different token shows the splash fetched a new one and did not keep the stored one.
        assertNotEquals(token, SessionStore.getInstance(RuntimeEnvironment.getApplication()).getUser().getToken());
    }
}
