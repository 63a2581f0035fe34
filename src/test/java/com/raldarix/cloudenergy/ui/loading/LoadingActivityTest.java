/*
 * Checks the two start-up paths of LoadingActivity. With no session, it shows a three-page guide
 * pager whose last page opens the login screen. After a stored login, it skips the pager, shows
 * the version and opens the main screen with a new token that is also cached. The second test
 * calls newProcess twice, so the login happens before the start that is being checked.
 */
package com.raldarix.cloudenergy.ui.loading;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.raldarix.baselibrary.constant.CacheKeys;
import com.raldarix.baselibrary.util.CacheUtils;
import com.raldarix.cloudenergy.data.DataRepository;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.raldarix.cloudenergy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void firstStartShowsThreeGuidePagesAndTheThirdOpensLogin() throws Exception {
        newProcess();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        assertEquals(View.VISIBLE, loading.viewPager.getVisibility());
        PagerAdapter pages = loading.viewPager.getAdapter();
        assertEquals(3, pages.getCount());
        ((View) pages.instantiateItem(loading.viewPager, 2)).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextStartWithAStoredSessionRefreshesTheTokenAndOpensTheMainScreen() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        // The token from the first login is kept to prove that the later start replaces it.
        String loginToken = DataRepository.getInstance().getUser().getToken();

        newProcess();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextStarted(loading).getComponent().getClassName());
        assertEquals("1.0，Build 1", loading.tvVersion.getText().toString());
        // A null adapter shows that the guide pages were not set up on this path.
        assertNull(loading.viewPager.getAdapter());
        String token = DataRepository.getInstance().getUser().getToken();
        assertNotEquals(loginToken, token);
        // The replacement token must also be the value cached under the token key.
        assertEquals(token, CacheUtils.getString(RuntimeEnvironment.getApplication(), CacheKeys.getTokenKey()));
    }
}
