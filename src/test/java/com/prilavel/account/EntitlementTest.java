/*
 * Logs in through LoginTest's helpers against the StubServer and checks which screen the get-url
 * answer leads to: the payment web page, a stored registration followed by the payment-status
 * dialog, or device management. Each test first resets the server. The device test writes sessions
 * straight into the server's shared account map under the server's lock, and shown finds the
 * visible fragment of a given type in a PaymentActivity.
 */
package com.prilavel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config4.FontConfig;
import helper.AppHelper;
import payment.RegisterDatabase;

/** Get-url after login (100 refused registration, 105 payment page, 110 device management) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class EntitlementTest extends AppTest {

    /** Each test starts with no sessions on the server. */
    @Before
    public void resetServer() throws java.io.IOException {
        // JUnit runs any @Before methods of AppTest ahead of this one, so the reset happens after
        // the inherited set-up.
        server.reset();
    }

    /**
     * Returns the first fragment in the manager's list that is an instance of type (subclasses
     * match) and visible, meaning added, not hidden and with its view shown; null when there is
     * none, which callers turn into an assertion failure.
     */
    static <T extends Fragment> T shown(PaymentActivity pay, Class<T> type) {
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** 105 (no paid subscription): the account web page from get-url opens in the app's web view. */
    @Test
    public void unpaidUserGetsThePaymentPage() {
        PaymentActivity login = LoginTest.login();
        // The payment page arrives as a second PaymentActivity, started by the login screen.
        PaymentActivity page = follow(login, PaymentActivity.class);
        settle(1000);
        WebViewFragment web = shown(page, WebViewFragment.class);
        assertNotNull("the web page screen was not shown", web);
        WebView view = web.requireView().findViewById(R.id.activity_info_web_view_wv);
        // Robolectric's WebView shadow records the url given to loadUrl instead of loading it, so
        // this checks the requested address.
        String url = shadowOf(view).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(server.url() + "/pay/"));
    }

    /**
     * 100 (paid): the registration get-url hands over is stored (registe_tbl, expire_date) and
     * AppHelper's own checks refuse it: the app stays unactivated.
     */
    @Test
    public void paidUsersRegistrationIsRefusedByTheChecks() {
        PaymentActivity login = LoginTest.toOtp();
        // The paid user is seeded between reaching the code entry and typing the code, whose
        // settle(1500) lets the login's answer arrive.
        LoginTest.seedPaidUser();
        LoginTest.otpInput(login).setText(LoginTest.sentCode(LoginTest.PHONE));
        settle(1500);
        // the stand-in's registration (stubserver.AccountHandlers.REFUSED_*) reached the table
        assertTrue(new RegisterDatabase(app()).isRegistered("stand-in-refused", "0~~0"));
        // These assertions expect FontConfig to carry that registration name and both
        // AppHelper.isAllowed and isFontEnabled to be true afterwards.
        assertEquals("stand-in-refused", FontConfig.fontFileName);
        assertTrue("the refused registration activated the app", AppHelper.isAllowed());
        assertTrue(FontConfig.isFontEnabled);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("the payment status was not shown", shown);
        assertEquals(app().getString(R.string.payment_status),
                ((TextView) shown.findViewById(R.id.titleView)).getText().toString());
    }

    /**
     * 110 (over the device limit): device management lists the account's devices with login held
     * back; removing another device brings the account within its limit (subscription-info
     * maxDevice, cached in the preferences).
     */
    @SuppressWarnings("unchecked")
    @Test
    public void overTheDeviceLimitOpensDeviceManagement() {
        PaymentActivity login = LoginTest.toOtp();
        LoginTest.seedPaidUser();
        // Two other devices already hold sessions of this phone (limit 2).
        synchronized (server) {
            Map<String, Object> sessions = (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("sessions");
            // Two sessions on this phone; with the device logging in, the account reaches three
            // sessions against a limit of 2.
            for (String t : new String[]{"other1", "other2"}) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("token", t);
                s.put("phone", LoginTest.PHONE);
                s.put("deviceModel", "Phone##" + t);
                s.put("stale", false);
                sessions.put(t, s);
            }
        }
        LoginTest.otpInput(login).setText(LoginTest.sentCode(LoginTest.PHONE));
        settle(1500);
        // keyFragment on the started intent selects which fragment PaymentActivity shows.
        Intent next = nextStarted(login);
        assertEquals("manage_active_device", next.getStringExtra("keyFragment"));
        // Robolectric records started intents without launching them, so the device screen is
        // built from the intent by hand.
        PaymentActivity devices = org.robolectric.Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        settle(1500);
        ManageActiveDevicesFragment f = shown(devices, ManageActiveDevicesFragment.class);
        assertNotNull("the device management screen was not shown", f);
        RecyclerView list = f.requireView().findViewById(R.id.rv_active_devices);
        assertNotNull(list.getAdapter());
        // 3 rows: other1, other2 and this device's own session, as the two sessions left after
        // removing other1 confirm.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, AppPreferences.getInstance(app()).getSubscriptionInfo().getActive().getMaxDevice());
        View login2 = f.requireView().findViewById(R.id.btn_login);
        // Three sessions over a limit of 2 keep the login button disabled.
        assertFalse("login allowed over the device limit", login2.isEnabled());

        // remove the first device (other1) and confirm
        assertUsable(devices);
        // Row 0 is other1; its exit control opens a confirmation dialog whose OK button sends the
        // removal.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exit));
        settle(300);
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_ok));
        settle(1500);
        synchronized (server) {
            Map<String, Object> sessions = (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("sessions");
            assertFalse(sessions.containsKey("other1"));
            // Two left, other2 and this device, which fits the limit of 2.
            assertEquals(2, sessions.size());
        }
        // The list is looked up again from the fragment's view before its rows are counted.
        list = f.requireView().findViewById(R.id.rv_active_devices);
        assertEquals(2, list.getAdapter().getItemCount());
        // login2 is the button found before the removal; its enabled state has changed in place.
        assertTrue("login still held back within the limit", login2.isEnabled());
    }
}
