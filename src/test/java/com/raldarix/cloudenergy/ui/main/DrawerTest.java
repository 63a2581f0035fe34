/*
 * Checks the side drawer of the main screen after a customer login. The person and contact entries
 * must open CommonWebViewActivity, and the URL its web view loaded is returned. The company, order
 * and system entries must open their own activities. The main field is set inside the test before
 * either helper, since both click a view found in it and read the next activity it started.
 */
package com.raldarix.cloudenergy.ui.main;

import android.content.Intent;
import android.webkit.WebView;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.repairOrder.OrderListActivity;
import com.raldarix.cloudenergy.ui.setting.SystemActivity;
import com.raldarix.cloudenergy.ui.setting.powerInfo.PowerInfoActivity;
import com.raldarix.cloudenergy.ui.webview.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private MainActivity main;

    /**
     * Returns the class name of the activity the click started; if nothing was started,
     * getComponent is called on null and the test fails.
     */
    private String opens(int entry) {
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** Opens the web page the drawer entry starts and returns the url its web view loads. */
    private String loads(int entry) {
        main.findViewById(entry).performClick();
        // Each helper takes the next started activity, so entries are checked one click at a time
        // in order.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page activity is built and set up here so its web view has loaded a URL by the time
        // it is read.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.wv_h5)).getLastLoadedUrl();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        // main must be assigned before opens or loads is called.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("http://127.0.0.1:8800/view/person", loads(R.id.ll_person));
        assertEquals("http://127.0.0.1:8800/view/contactInfo", loads(R.id.ll_contact));
        assertEquals(PowerInfoActivity.class.getName(), opens(R.id.ll_company));
        assertEquals(OrderListActivity.class.getName(), opens(R.id.ll_order));
        assertEquals(SystemActivity.class.getName(), opens(R.id.ll_system_setting));
    }
}
