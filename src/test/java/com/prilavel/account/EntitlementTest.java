package com.prilavel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Account jobs 2, 4 and 6: get-url after login (105 payment page, 110 device management) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class EntitlementTest extends AppTest {

    /** Each test starts with no sessions on the server. */
    @Before
    public void resetServer() throws java.io.IOException {
        server.reset();
    }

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
        PaymentActivity page = follow(login, PaymentActivity.class);
        settle(1000);
        WebViewFragment web = shown(page, WebViewFragment.class);
        assertNotNull("the web page screen was not shown", web);
        WebView view = web.requireView().findViewById(R.id.activity_info_web_view_wv);
        String url = shadowOf(view).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.startsWith(server.url() + "/pay/"));
    }

    /** 110 (over the device limit): the device management screen lists the account's devices. */
    @SuppressWarnings("unchecked")
    @Test
    public void overTheDeviceLimitOpensDeviceManagement() {
        PaymentActivity login = LoginTest.toOtp();
        // Two other devices already hold sessions of this phone (limit 2).
        synchronized (server) {
            Map<String, Object> sessions = (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("sessions");
            for (String t : new String[]{"other1", "other2"}) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("token", t);
                s.put("phone", LoginTest.PHONE);
                s.put("deviceModel", "Phone " + t);
                s.put("stale", false);
                sessions.put(t, s);
            }
        }
        LoginTest.otpInput(login).setText(LoginTest.sentCode(LoginTest.PHONE));
        settle(1500);
        Intent next = nextStarted(login);
        assertEquals("manage_active_device", next.getStringExtra("keyFragment"));
        PaymentActivity devices = org.robolectric.Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        settle(1500);
        ManageActiveDevicesFragment f = shown(devices, ManageActiveDevicesFragment.class);
        assertNotNull("the device management screen was not shown", f);
        RecyclerView list = f.requireView().findViewById(R.id.rv_active_devices);
        assertNotNull(list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
