/*
 * Robolectric tests of app start-up. One checks that the manifest application becomes the
 * BaseApplication instance, creates the image directory, registers with EventBus and builds the
 * OSS client. The other checks that CommonWebViewActivity loads the URL from its "data" extra,
 * sends the session token as a Bearer header, and shows the title and the left area. Before each
 * test the SessionStore singleton is cleared, so each one starts without a held session.
 */
package com.raldarix.baselibrary;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldarix.baselibrary.config.StorageConfig;
import com.raldarix.baselibrary.data.SessionStore;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.yundiangong.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void resetSession() throws Exception {
        // SessionStore keeps the context of its first caller for the process; each test has a new application.
        Field instance = SessionStore.class.getDeclaredField("instance");
        // The field is private, and it is static, so it is set with a null receiver.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void manifestApplicationStarts() {
        // Robolectric creates the application class named in the manifest; the cast fails if it is
        // another class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertTrue(new File(StorageConfig.StoragePaths.getImagePath()).isDirectory());
        assertTrue(EventBus.getDefault().isRegistered(app));
        assertNotNull(MyApplication.ossClient);
    }

    @Test
    public void webViewActivityOpensItsPage() {
        UserModel user = new UserModel();
        user.setToken("tok1");
        // The activity reads the token of this stored user for its request header.
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "联系我们");
        // With the web base URL this test build uses, this gives the URL checked below.
        data.put("url", StorageConfig.StoragePaths.getWebBaseUrl() + "contact");
        data.put("eventId", "contact");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("data", data);

        // `setup` runs create, start and resume, so the page has been requested before the
        // assertions.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf((android.webkit.WebView) activity.findViewById(R.id.wv_h5));
        assertEquals("http://127.0.0.1:8800/view/contact", webView.getLastLoadedUrl());
        // Token "tok1" becomes the header "Bearer tok1".
        assertEquals("Bearer tok1", webView.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("联系我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_left).getVisibility());
    }
}
