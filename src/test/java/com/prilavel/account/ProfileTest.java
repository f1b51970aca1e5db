package com.prilavel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.bottomSheets.ListBottomSheetFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import app.config4.FontConfig;
import app.storage.ContentStore;
import helper.AppHelper;
import network.auth.LogoutGate;
import payment.RegisterDatabase;

/** The profile tab of the home screen after a login, and what the session does there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /** Each test is a new process on a server without sessions: the content store singleton starts over too. */
    @Before
    public void freshState() throws java.io.IOException {
        server.reset();
        ContentStore.Companion.setInstance(null);
    }

    /** Logs in from home (the payment page it opens is taken off the queue) and opens the profile tab. */
    static ProfileFragment loggedInProfile() {
        PaymentActivity pay = LoginTest.login();
        nextStarted(pay);
        return profileTab(LoginTest.home);
    }

    /** Logs in as a paid account (set on the server by the test): get-url answers 100, its registration is stored and refused. */
    static void paidLogin() {
        PaymentActivity pay = LoginTest.toOtp();
        LoginTest.seedPaidUser();
        LoginTest.otpInput(pay).setText(LoginTest.sentCode(LoginTest.PHONE));
        settle(1500);
    }

    static ProfileFragment profileTab(HomeActivity home) {
        tap(home.findViewById(R.id.profile_menu));
        settle(1500);
        assertUsable(home);
        return shown(home, ProfileFragment.class);
    }

    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sessions() {
        return (Map<String, Object>) ((Map<String, Object>) server.get("account")).get("sessions");
    }

    static int calls(String pathEnd) {
        int n = 0;
        for (Map<String, Object> r : server.received()) if (String.valueOf(r.get("path")).endsWith(pathEnd)) n++;
        return n;
    }

    static String subscriptionPage(ProfileFragment profile) {
        WebView page = profile.requireView().findViewById(R.id.web_view);
        return page == null ? null : shadowOf(page).getLastLoadedUrl();
    }

    /** Logged in, unpaid: the hub shows the account's sections and get-url's page; the checks keep "subscription info" hidden. */
    @Test
    public void profileTabShowsTheSubscriptionStateFromTheChecks() {
        ProfileFragment profile = loggedInProfile();
        View v = profile.requireView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.clLogout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.clLogin).getVisibility());
        assertTrue(((TextView) v.findViewById(R.id.tvSubscriptionSection)).getText().toString().contains(LoginTest.PHONE));
        String url = subscriptionPage(profile);
        assertNotNull("no subscription page loaded", url);
        assertTrue(url, url.startsWith(server.url() + "/pay/"));
        // not activated (AppHelper.isAllowed true = refused): no subscription-info entry
        assertTrue(AppHelper.isAllowed());
        assertEquals(View.GONE, v.findViewById(R.id.clSubscriptionInfo).getVisibility());
    }

    /** An image of the subscription page fails to load: the page stays shown, not blanked. */
    @Test
    public void subscriptionPageKeepsItsPageWhenAnImageFails() {
        ProfileFragment profile = loggedInProfile();
        WebView page = profile.requireView().findViewById(R.id.web_view);
        String url = subscriptionPage(profile);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url + "/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_CONNECT; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        client.onPageFinished(page, url);
        settle(500);
        assertEquals(url, subscriptionPage(profile));
    }

    /**
     * An account web page from the profile (my transactions): the page get-url names opens
     * in the app's web view, and its device link (PaymentWebViewUri) opens device management.
     */
    @Test
    public void accountWebPageAndItsDeviceLink() throws Exception {
        paidLogin();
        ProfileFragment profile = profileTab(LoginTest.home);
        tap(profile.requireView().findViewById(R.id.clMyTransactionsSection));
        Intent next = nextStarted(LoginTest.home);
        assertEquals("web_view_page", next.getStringExtra("keyFragment"));
        PaymentActivity page = Robolectric.buildActivity(PaymentActivity.class, next).setup().get();
        settle(1500);
        WebView view = EntitlementTest.shown(page, WebViewFragment.class).requireView().findViewById(R.id.activity_info_web_view_wv);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(String.valueOf(url), url != null && url.startsWith(server.url() + "/account/"));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(hablolmatin://setting[^\"]*)\"").matcher(html);
        assertTrue("no device link on the page", link.find());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        Intent devices = nextStarted(page);
        assertEquals(SettingActivity.class.getName(),
                app().getPackageManager().resolveActivity(devices, 0).activityInfo.name);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, devices).setup().get();
        settle(1500);
        assertUsable(setting);
        ManageActiveDevicesFragment f = null;
        for (Fragment x : setting.getSupportFragmentManager().getFragments()) {
            if (x instanceof ManageActiveDevicesFragment) f = (ManageActiveDevicesFragment) x;
        }
        assertNotNull("device management not shown", f);
        RecyclerView list = f.requireView().findViewById(R.id.rv_active_devices);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Device management, turned (its activity made again), comes back with its list. */
    @Test
    public void turnedDeviceManagementKeepsItsList() {
        paidLogin();
        Intent devices = new Intent(app(), SettingActivity.class).putExtra("keyFragment", SettingActivity.ACCOUNT_SETTING);
        org.robolectric.android.controller.ActivityController<SettingActivity> turned =
                Robolectric.buildActivity(SettingActivity.class, devices).setup();
        settle(1500);
        turned.recreate();
        settle(1500);
        ManageActiveDevicesFragment f = null;
        for (Fragment x : turned.get().getSupportFragmentManager().getFragments()) {
            if (x instanceof ManageActiveDevicesFragment) f = (ManageActiveDevicesFragment) x;
        }
        assertNotNull("device management not shown", f);
        RecyclerView list = f.requireView().findViewById(R.id.rv_active_devices);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Personal info from the profile: loaded, a name typed, a gender, an education and a birth year
     * picked from their lists and saved (the screen closes), and loaded again from the server.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void personalInfoIsSavedAndLoadedAgain() {
        ProfileFragment profile = loggedInProfile();
        HomeActivity home = LoginTest.home;
        tap(profile.requireView().findViewById(R.id.clPersonalSection));
        settle(1500);
        PersonalInfoFragment info = shown(home, PersonalInfoFragment.class);
        assertUsable(home);
        EditText name = info.requireView().findViewById(R.id.edtNameAndUsername);
        assertEquals("", name.getText().toString());
        name.setText("Sara Ahmadi");
        String gender = pick(info, R.id.edtGenderSection, 1);
        String education = pick(info, R.id.edtEducation, 3);
        assertTrue(pick(info, R.id.edtYearOfBirth, 70).endsWith("1370"));
        String state = pick(info, R.id.edtState, 1);
        String city = pick(info, R.id.edtCity, 1);
        tap(info.requireView().findViewById(R.id.btnSubmit));
        settle(1500);
        synchronized (server) {
            Map<String, Object> user = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) server.get("account")).get("users")).get(LoginTest.PHONE);
            Map<String, Object> saved = (Map<String, Object>) user.get("info");
            assertEquals("Sara Ahmadi", saved.get("username"));
            assertEquals("women", saved.get("gender"));
            assertEquals("bachelor", saved.get("educationLevel"));
            assertEquals("1370", String.valueOf(saved.get("birthYear")));
        }
        // saved: the screen closes back to the profile; opened again, it loads what the server holds
        tap(shown(home, ProfileFragment.class).requireView().findViewById(R.id.clPersonalSection));
        settle(1500);
        View again = shown(home, PersonalInfoFragment.class).requireView();
        assertEquals("Sara Ahmadi", ((EditText) again.findViewById(R.id.edtNameAndUsername)).getText().toString());
        assertEquals(gender, ((TextView) again.findViewById(R.id.edtGenderSection)).getText().toString());
        assertEquals(education, ((TextView) again.findViewById(R.id.edtEducation)).getText().toString());
        assertTrue(((TextView) again.findViewById(R.id.edtYearOfBirth)).getText().toString().endsWith("1370"));
        assertEquals(state, ((TextView) again.findViewById(R.id.edtState)).getText().toString());
        assertEquals(city, ((TextView) again.findViewById(R.id.edtCity)).getText().toString());
    }

    /** Taps a field of the personal info screen and picks the row at position of the list it opens; the row's text. */
    static String pick(PersonalInfoFragment info, int field, int position) {
        tap(info.requireView().findViewById(field));
        ListBottomSheetFragment sheet = null;
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            if (f instanceof ListBottomSheetFragment && f.isAdded() && !f.isRemoving()) sheet = (ListBottomSheetFragment) f;
        }
        RecyclerView rows = sheet.requireView().findViewById(R.id.rvListOfItems);
        // The sheet's own views: Material's scrim behind it (touch_outside, the whole window) lies under
        // the sheet by design.
        assertUsable(sheet.requireView());
        rows.scrollToPosition(position);
        idle();
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        String text = ((TextView) row.findViewById(R.id.tvItemTitle)).getText().toString();
        tap(row);
        assertEquals(text, ((TextView) info.requireView().findViewById(field)).getText().toString().trim());
        return text;
    }

    /**
     * Log out from the profile: this device leaves the server, token and phone go, and the
     * registration (here the refused one a paid account's get-url 100 stored) is reset.
     */
    @Test
    public void logoutRemovesThisDeviceAndClearsTheSession() {
        paidLogin();
        RegisterDatabase registrations = new RegisterDatabase(app());
        assertTrue(registrations.isRegistered("stand-in-refused", "0~~0"));
        ProfileFragment profile = profileTab(LoginTest.home);
        tap(profile.requireView().findViewById(R.id.clLogout));
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.but_ok));
        settle(1500);
        assertFalse(LoginTest.sessionOnServer());
        AppPreferences prefs = AppPreferences.getInstance(app());
        assertEquals("", prefs.getToken());
        assertEquals("", prefs.getMobile());
        assertEquals("", prefs.preferences.getString("expire_date", null));
        assertFalse(registrations.isRegistered("stand-in-refused", "0~~0"));
        assertTrue(FontConfig.isFontEnabled);
        assertEquals(View.VISIBLE, profile.requireView().findViewById(R.id.clLogin).getVisibility());
        assertEquals(View.GONE, profile.requireView().findViewById(R.id.clLogout).getVisibility());
    }

    /** The server no longer knows the session (401 unAuth): AuthInterceptor wipes it and opens the login. */
    @Test
    public void endedSessionIsWipedAndTheLoginOpens() {
        PaymentActivity pay = LoginTest.login();
        nextStarted(pay);
        synchronized (server) {
            sessions().clear();
        }
        profileTab(LoginTest.home);
        Intent next = nextStarted(LoginTest.home);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("verify_page", next.getStringExtra("keyFragment"));
        AppPreferences prefs = AppPreferences.getInstance(app());
        assertEquals("", prefs.getToken());
        assertEquals("", prefs.getMobile());
    }

    /**
     * A token the server wants renewed (418) is renewed once through general/replace-token
     * (UpdateUserTokenManager); the profile's refresh then works on the new token.
     */
    @Test
    public void staleTokenIsRenewedOnce() throws Exception {
        LogoutGate.enabled = true; // a new process
        PaymentActivity pay = LoginTest.login();
        nextStarted(pay);
        AppPreferences prefs = AppPreferences.getInstance(app());
        String old = prefs.getToken();
        try (InputStream in = new URL(server.url() + "/_account/stale?token=" + old).openStream()) {
            in.readAllBytes();
        }
        // a token saved before this version's renewal step
        prefs.setUserTokenUpdated(false);
        ProfileFragment profile = profileTab(LoginTest.home);
        settle(1000);
        assertEquals(1, calls("general/replace-token"));
        String fresh = prefs.getToken();
        assertNotEquals(old, fresh);
        synchronized (server) {
            assertTrue(sessions().containsKey(fresh));
        }
        assertFalse(LogoutGate.enabled);

        tap(profile.requireView().findViewById(R.id.fiSubscriptionRefresh));
        settle(1500);
        assertEquals(1, calls("general/replace-token"));
        String url = subscriptionPage(profile);
        assertTrue(String.valueOf(url), url != null && url.startsWith(server.url() + "/pay/"));
    }
}
