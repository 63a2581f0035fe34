/*
 * Tests the power info screen and the next-month price settings screens after a fresh process and
 * login. Each child screen is built from the intent its parent recorded, values come back through
 * returnResult, and tap() idles the main looper before each click. The tests check the displayed
 * customer and price data, and that saved base fee, prices and power factor reappear in a newly
 * built settings screen. They also check that an edited name reaches the info screen.
 */
package com.raldarix.cloudenergy.ui.setting.powerInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldarix.cloudenergy.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.raldarix.cloudenergy.AppTestSupport.logIn;
import static com.raldarix.cloudenergy.AppTestSupport.newProcess;
import static com.raldarix.cloudenergy.AppTestSupport.nextStarted;
import static com.raldarix.cloudenergy.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PowerInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        newProcess();
        logIn("customer01", "123456");
    }

    /**
     * Throws if the id is missing or does not name a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Returns the screen's result to the one that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A tap, after the previous one has been handled (ButterKnife drops taps until then). */
    private static void tap(Activity screen, int id) {
        // Idling before the click rather than after leaves the work of the last tap pending until
        // the next tap or waitFor runs the looper.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    @Test
    public void showsCustomerDataAndThePricesInForce() {
        PowerInfoActivity info = Robolectric.buildActivity(PowerInfoActivity.class).setup().get();
        // Customer data, prices and policy load separately, so each is awaited before anything is
        // asserted.
        waitFor(() -> text(info, R.id.tvPowerClientCode).equals("3300112233") && !text(info, R.id.tvSharpPrice).isEmpty()
                && !text(info, R.id.tvMeasurePolicy).isEmpty());
        // Joining fields with spaces lets one assert check several of them; the same pattern is
        // used below.
        assertEquals("制造一厂 大工业用电 2500", text(info, R.id.tvPowerClientName) + " " + text(info, R.id.tvElectricCategory)
                + " " + text(info, R.id.tvContractCapacity));
        assertEquals("两部制 按容量 30.0元/kVA/月 0.90", text(info, R.id.tvMeasurePolicy) + " " + text(info, R.id.tvFeePolicy)
                + " " + text(info, R.id.tvCapacityPrice) + " " + text(info, R.id.tvFactor));
        assertEquals("复费率 1.2518元/kWh 0.3292元/kWh", text(info, R.id.tvPricePolicy) + " " + text(info, R.id.tvSharpPrice)
                + " " + text(info, R.id.tvValleyPrice));
    }

    @Test
    public void nextMonthsBaseFeeAndPricesAreSavedAndShownBack() {
        PowerInfoActivity info = Robolectric.buildActivity(PowerInfoActivity.class).setup().get();
        // Opens the next-month settings screen built from the recorded intent.
        tap(info, R.id.tvNextMonthArrow);
        PowerPriceSettingActivity next = Robolectric.buildActivity(PowerPriceSettingActivity.class, nextStarted(info)).setup().get();
        waitFor(() -> !text(next, R.id.tvSharpPrice).isEmpty() && !text(next, R.id.tvMeasurePolicy).isEmpty());

        tap(next, R.id.tvPowerElectricityPriceArrow);
        PowerElectricityPriceActivity price = Robolectric.buildActivity(PowerElectricityPriceActivity.class,
                nextStarted(next)).setup().get();
        ((EditText) price.findViewById(R.id.etSharpPrice)).setText("1.3");
        tap(price, R.id.tvSubmit);
        returnResult(price, next);

        tap(next, R.id.tvPowerBaseFeeArrow);
        PowerBaseFeeActivity fee = Robolectric.buildActivity(PowerBaseFeeActivity.class, nextStarted(next)).setup().get();
        // The demand radio button is chosen before demand price and applied demand are entered.
        tap(fee, R.id.rbtnDemand);
        ((EditText) fee.findViewById(R.id.etDemandPrice)).setText("42");
        ((EditText) fee.findViewById(R.id.etDemandApply)).setText("800");
        tap(fee, R.id.tvSubmit);
        returnResult(fee, next);
        // A fee policy of "按需量" shows that the returned base fee result reached the settings
        // screen.
        waitFor(() -> text(next, R.id.tvFeePolicy).equals("按需量"));

        // A screen built without an intent reloads from saved data; input "42" comes back as
        // "42.0元/kW/月", and "1.3" comes back unchanged as the sharp price.
        PowerPriceSettingActivity again = Robolectric.buildActivity(PowerPriceSettingActivity.class).setup().get();
        waitFor(() -> !text(again, R.id.tvSharpPrice).isEmpty() && !text(again, R.id.tvDemandPrice).isEmpty());
        assertEquals("两部制 按需量 42.0元/kW/月 1.3元/kWh 1.0432元/kWh", text(again, R.id.tvMeasurePolicy) + " " + text(again, R.id.tvFeePolicy)
                + " " + text(again, R.id.tvDemandPrice) + " " + text(again, R.id.tvSharpPrice) + " " + text(again, R.id.tvPeakPrice));
    }

    @Test
    public void anEditedNameIsShownOnTheInfoTab() {
        PowerInfoActivity info = Robolectric.buildActivity(PowerInfoActivity.class).setup().get();
        waitFor(() -> text(info, R.id.tvPowerClientName).equals("制造一厂"));
        // The editor is built directly with request code 0 and the current name rather than
        // through a tap on the info screen.
        Intent edit = new Intent(info, SingleLineEditorActivity.class).putExtra("KEY_REQUEST_CODE", 0).putExtra("KEY_VALUE", "制造一厂");
        SingleLineEditorActivity editor = Robolectric.buildActivity(SingleLineEditorActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editText)).setText("制造三厂");
        tap(editor, R.id.tvSubmit);
        // The new name is read right after the tap, with no returnResult and no wait, so it
        // reaches the info screen during that tap's handling.
        assertEquals("制造三厂", text(info, R.id.tvPowerClientName));
    }

    @Test
    public void thePowerFactorChosenForNextMonthIsShownAfterReload() {
        PowerPriceSettingActivity next = Robolectric.buildActivity(PowerPriceSettingActivity.class).setup().get();
        waitFor(() -> !text(next, R.id.tvFactor).isEmpty());
        tap(next, R.id.tvFactor);
        // Rows after the title: 不考核, 0.80, 0.85, 0.90.
        ((ViewGroup) shadowOf(next.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(3).performClick();
        // The "保存成功" toast marks that the choice was saved before the screen is rebuilt.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        PowerPriceSettingActivity again = Robolectric.buildActivity(PowerPriceSettingActivity.class).setup().get();
        waitFor(() -> !text(again, R.id.tvFactor).isEmpty());
        assertEquals("0.85", text(again, R.id.tvFactor));
    }
}
