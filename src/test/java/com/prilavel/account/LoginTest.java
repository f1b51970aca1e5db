package com.prilavel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.hbb20.CountryCodePicker;
import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.login.ui.otp.OtpFragment;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Log in with phone number and one-time code, from the home screen's first-run login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    static final String PHONE = "9121234567";

    /** The home screen the last login started from (the profile tab lives there). */
    static HomeActivity home;

    /** The code the stand-in server sent to the phone (what the SMS carries). */
    static String sentCode(String phone) {
        try (InputStream in = new URL(server.url() + "/_account/otp?phone=" + phone).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return json.replaceAll("[^0-9]", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Home -> the login PaymentActivity it opens on a first run -> phone typed and sent -> OTP screen. */
    static PaymentActivity toOtp() {
        home = home();
        PaymentActivity pay = follow(home, PaymentActivity.class);
        EditText phone = pay.findViewById(R.id.edtPhoneNumber);
        phone.setText(PHONE);
        com.prilavel.home.HomeViews.tap(pay.findViewById(R.id.btnLogin));
        settle(1500);
        assertNotNull("the OTP screen was not shown", otp(pay));
        return pay;
    }

    static OtpFragment otp(PaymentActivity pay) {
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpFragment && f.isVisible()) return (OtpFragment) f;
        }
        return null;
    }

    static EditText otpInput(PaymentActivity pay) {
        ViewGroup otpView = otp(pay).requireView().findViewById(R.id.otpView);
        for (int i = 0; i < otpView.getChildCount(); i++) {
            if (otpView.getChildAt(i) instanceof EditText) return (EditText) otpView.getChildAt(i);
        }
        throw new AssertionError("no code field");
    }

    /** Logs in through the app's screens; the PaymentActivity left on the OTP screen. */
    static PaymentActivity login() {
        PaymentActivity pay = toOtp();
        otpInput(pay).setText(sentCode(PHONE));
        settle(1500);
        return pay;
    }

    /** Test side only (the billing stand-in never pays): the account of PHONE holds a paid subscription. */
    @SuppressWarnings("unchecked")
    static void seedPaidUser() {
        synchronized (server) {
            Map<String, Object> users = (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("users");
            Map<String, Object> info = new java.util.LinkedHashMap<>();
            info.put("tel", PHONE);
            Map<String, Object> user = new java.util.LinkedHashMap<>();
            user.put("userId", "100001");
            user.put("phone", PHONE);
            user.put("subscribed", "sub_1m");
            user.put("reserve", null);
            user.put("info", info);
            users.put(PHONE, user);
        }
    }

    static boolean sessionOnServer() {
        Map<String, Object> account = server.get("account");
        return account != null && !((Map<?, ?>) account.get("sessions")).isEmpty();
    }

    /** The code arrives by SMS: the retriever's broadcast fills it in and the app logs in and checks the entitlement. */
    @Test
    public void logsInWithTheCodeFromTheSms() {
        PaymentActivity pay = toOtp();
        Application app = (Application) app();
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(0))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: " + sentCode(PHONE));
        app.sendBroadcast(sms);
        settle(2000);

        assertTrue(sessionOnServer());
        // No paid subscription: get-url answers 105 and the app opens the payment web page.
        Intent next = nextStarted(pay);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("web_view_page", next.getStringExtra("keyFragment"));
        assertTrue(next.getStringExtra("url").contains("/pay/"));
    }

    /** A wrong code fails the md5 check against the hash the server sent: the error shows and nothing is sent. */
    @Test
    public void wrongCodeIsRefused() {
        PaymentActivity pay = toOtp();
        String code = sentCode(PHONE);
        otpInput(pay).setText(code.equals("11111") ? "22222" : "11111");
        settle(1500);
        assertTrue(!sessionOnServer());
        assertEquals(View.VISIBLE, otp(pay).requireView().findViewById(R.id.tvErrorOtpCode).getVisibility());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** The verify page of an auth change fills in the saved login: its number and its country (here the UK). */
    @Test
    public void authChangeRestoresTheSavedCountry() {
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.setMobile2("7700900123");
        prefs.preferences.edit().putString("countryCode", "+44").commit();
        Intent verify = new Intent(app(), PaymentActivity.class)
                .putExtra("keyFragment", "verify_page")
                .putExtra("auth_change_key", true)
                .putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, verify).setup().get();
        idle();
        assertEquals("7700900123", ((EditText) pay.findViewById(R.id.edtPhoneNumber)).getText().toString());
        assertEquals("+44", ((CountryCodePicker) pay.findViewById(R.id.countryCodePicker)).getSelectedCountryCodeWithPlus());
    }
}
