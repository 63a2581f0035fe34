/*
 * Opens the share screen from the system screen of a logged-in session. It checks that the share
 * button starts a chooser whose wrapped intent carries the expected app link as text.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.content.Intent;

import com.raldarix.cloudenergy.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void shareOpensTheShareSheetWithTheAppLinkOnTheServerAddress() throws Exception {
        newProcess();
        logIn("customer01", "123456");
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.findViewById(R.id.ll_settings_share).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, nextStarted(system)).setup().get();
        share.findViewById(R.id.share_btn).performClick();

        // The chooser intent nests the actual send intent under EXTRA_INTENT, so the link is read
        // from that inner intent.
        Intent sheet = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("http://127.0.0.1:8800/huoma?appId=yongdianbao",
                sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
