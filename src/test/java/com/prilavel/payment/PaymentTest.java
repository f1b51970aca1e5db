package com.prilavel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.payment.consumeproduct.ui.ProductConsumeDialog;
import com.prilavel.payment.login.ui.login.LoginFragment;
import com.prilavel.payment.login.ui.otp.OtpFragment;
import com.prilavel.payment.pay.ui.activity.ConfirmPaymentMth;
import com.prilavel.payment.pay.ui.gift.GiftPaymentFragment;
import com.prilavel.payment.pay.util.sadad.SadadEmptyActivity;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config4.FontConfig;
import helper.AppHelper;
import ir.draritra.paymentmodule.Screen.Main.View_Main;
import ir.myket.billingclient.util.IAB;

/** Payment: store, bank-gateway and web payment, reserve, gift and recovering store purchases, each from the home screen. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTest {

    static final String PHONE = "9121234567";

    /** Each test logs the same phone in anew (more sessions would pass the device limit). */
    @Before
    public void resetServer() throws java.io.IOException {
        server.reset();
    }

    @After
    public void storeUnpaid() {
        IAB.setTestPurchasesAllowed(false);
        IAB.clearOwnedPurchases();
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Fragment> T shown(PaymentActivity pay, Class<T> type) {
        for (Fragment f : pay.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }

    /** The fragment once shown (the server's answer comes on another thread). */
    static <T extends Fragment> T awaitShown(PaymentActivity pay, Class<T> type) {
        for (int i = 0; i < 100 && shown(pay, type) == null; i++) settle(200);
        return shown(pay, type);
    }

    /** Home -> first-run login -> phone and the code the server sent -> the payment web page get-url (105) opens. */
    static PaymentActivity signIn() {
        PaymentActivity page = follow(login(), PaymentActivity.class);
        settle(1000);
        return page;
    }

    /** Home -> the first-run login screen -> phone and the code the server sent; that login screen. */
    static PaymentActivity login() {
        PaymentActivity login = follow(home(), PaymentActivity.class);
        ((EditText) login.findViewById(R.id.edtPhoneNumber)).setText(PHONE);
        login.findViewById(R.id.btnLogin).performClick();
        OtpFragment otp = awaitShown(login, OtpFragment.class);
        assertNotNull("the OTP screen was not shown", otp);
        ViewGroup otpView = otp.requireView().findViewById(R.id.otpView);
        ((EditText) otpView.getChildAt(0)).setText(get(server.url() + "/_account/otp?phone=" + PHONE).replaceAll("[^0-9]", ""));
        settle(1500);
        return login;
    }

    static WebView webView(PaymentActivity page) {
        WebViewFragment web = shown(page, WebViewFragment.class);
        assertNotNull("the web page was not shown", web);
        return web.requireView().findViewById(R.id.activity_info_web_view_wv);
    }

    /** The link of the page the web view shows whose address contains {@code part}. */
    static String link(WebView view, String part) {
        String html = get(shadowOf(view).getLastLoadedUrl());
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(part) + "[^\"]*)\"").matcher(html);
        assertTrue("no link " + part + " on the page", m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** Taps the link of the shown web page whose address contains {@code part}; the activity the app starts. */
    static Intent tapLink(PaymentActivity page, String part) {
        WebView view = webView(page);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(view, part)));
        return nextStarted(page);
    }

    static PaymentActivity open(Intent intent) {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        settle(2000);
        return pay;
    }

    static List<Map<String, Object>> calls(String path) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : server.received()) if (path.equals(r.get("path"))) out.add(r);
        return out;
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.messageView)).getText().toString();
    }

    static Map<String, Object> account(String key) {
        return (Map<String, Object>) ((Map<String, Object>) server.get("account")).get(key);
    }

    /** The Location the server answers at url (a page that sends the browser on), not followed. */
    static String redirect(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            return c.getHeaderField("Location");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static Map<String, Object> user() {
        return (Map<String, Object>) account("users").get(PHONE);
    }

    /** The one bank-gateway payment the server holds. */
    static Map<String, Object> payment() {
        return (Map<String, Object>) account("payments").values().iterator().next();
    }

    /** The app's bridge activity and the bank SDK's own screen (View_Main) it opened for the payment. */
    static SadadEmptyActivity sadad;

    static View_Main bank(PaymentActivity pay) {
        sadad = follow(pay, SadadEmptyActivity.class);
        View_Main bank = follow(sadad, View_Main.class);
        settle(2000);
        return bank;
    }

    /** Types the card into View_Main's fields and taps pay; the bank stand-in answers. */
    static void payAtTheBank(View_Main bank, String cardNumber, String pin2) {
        ((EditText) bank.findViewById(R.id.am_pan_Et)).setText(cardNumber);
        ((EditText) bank.findViewById(R.id.am_expireDateMonth_Et)).setText("03");
        ((EditText) bank.findViewById(R.id.am_expireDateYear_Et)).setText("09");
        ((EditText) bank.findViewById(R.id.am_cvv2_Et)).setText("123");
        ((EditText) bank.findViewById(R.id.am_pin2_Et)).setText(pin2);
        bank.findViewById(R.id.am_pay_Bt).performClick();
        settle(3000);
    }

    /** Taps the button reading {@code label} on the shown dialog that reads {@code text}; the host hands View_Main's result to the bridge. */
    static void closeBank(View_Main bank, String text, String label) {
        Dialog shown = null;
        // The bank's answers come over the network: wait up to 10 s for them.
        for (int i = 0; shown == null && i < 50; i++) {
            settle(200);
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) shown = d;
        }
        assertNotNull("View_Main shows no " + text, shown);
        click(shown.getWindow().getDecorView(), label);
        assertTrue(bank.isFinishing());
        shadowOf(sadad).receiveResult(bank.getIntent(), shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        settle(2000);
    }

    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (click(((ViewGroup) view).getChildAt(i), label)) return true;
        return false;
    }

    static ProductConsumeDialog consumeDialog(android.app.Activity home) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductConsumeDialog && f.isAdded()) {
                return (ProductConsumeDialog) f;
            }
        }
        return null;
    }

    /** The store (unpaid) cancels the purchase; the app reports the failure to the server and shows its message. */
    @Test
    public void storePurchaseFailsWhileTheStoreIsUnpaid() {
        Intent next = tapLink(signIn(), "pID=sub_1m&paymentPort=103");
        assertEquals("payment_page", next.getStringExtra("keyFragment"));
        open(next);
        List<Map<String, Object>> finish = calls("/api/subscription/payment/finish/market");
        assertEquals(1, finish.size());
        assertTrue(String.valueOf(finish.get(0).get("body")).contains("\"isSuccessful\":false"));
        assertEquals("The purchase was not completed.", dialogText());
    }

    /** Offline: the store payment shows the network error and calls nothing; its retry, back online, goes on to the store. */
    @Test
    public void storePaymentOfflineWaitsForTheNetwork() {
        Intent next = tapLink(signIn(), "pID=sub_1m&paymentPort=103");
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        PaymentActivity pay = open(next);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.internetErrorLayout).getVisibility());
        assertTrue(calls("/api/subscription/payment/finish/market").isEmpty());
        assertUsable(pay);
        onlineNetwork();
        tap(pay.findViewById(R.id.btnBackHome));
        settle(2000);
        assertEquals(1, calls("/api/subscription/payment/finish/market").size());
    }

    /** Bank gateway: pay -> View_Main takes the card -> the bank (set paid by the test) takes it -> the server confirms; the licence stays refused. */
    @Test
    public void bankGatewayPaymentIsConfirmedButNotActivated() {
        server.put("bank", Map.of("paid", true));
        PaymentActivity pay = open(tapLink(signIn(), "pID=sub_1m&paymentPort=108"));
        assertEquals(1, calls("/api/payment/subscription/mpg/pay").size());
        View_Main bank = bank(pay);
        assertEquals("09121234567", bank.getIntent().getStringExtra("phoneNumber"));
        assertEquals("۱۰٬۰۰۰ ریال", ((TextView) bank.findViewById(R.id.am_amount_Tv)).getText().toString());
        payAtTheBank(bank, "6037991234567893", "12345");
        closeBank(bank, "پرداخت موفق", "بستن");
        assertEquals("paid", payment().get("state"));
        assertEquals("sub_1m", user().get("subscribed"));
        assertEquals(app().getString(R.string.buy_successful), dialogText());
        // The registration the server handed out does not activate this device.
        assertTrue(AppHelper.isAllowed());
        assertTrue(FontConfig.isFontEnabled);
    }

    /** The bank bridge turned (recreated) while the bank screen is open starts no second payment. */
    @Test
    public void turnedBankBridgeStartsNoSecondPayment() {
        Intent bridge = nextStarted(open(tapLink(signIn(), "pID=sub_1m&paymentPort=108")));
        assertEquals(SadadEmptyActivity.class.getName(), bridge.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<SadadEmptyActivity> turned = Robolectric.buildActivity(SadadEmptyActivity.class, bridge).setup();
        assertEquals(View_Main.class.getName(), nextStarted(turned.get()).getComponent().getClassName());
        turned.recreate();
        settle(500);
        for (Intent next; (next = shadowOf(turned.get()).getNextStartedActivity()) != null; )
            assertFalse("a second bank screen was opened", String.valueOf(next.getComponent()).contains(View_Main.class.getName()));
    }

    /** A gift payment link without a port still opens the gift payment page. */
    @Test
    public void giftLinkWithoutPortOpensThePaymentPage() {
        home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hablolmatin://payment?tab=gift_payment_page&pID=gift_1m&purpose=gift"));
        link.setClassName(app(), PaymentActivity.class.getName());
        assertNotNull(shown(open(link), GiftPaymentFragment.class));
    }

    /** Refused: the bank stand-in (unpaid) refuses the card; View_Main shows why, the server marks the payment failed and the app shows it. */
    @Test
    public void bankRefusalIsShownAndSubscribesNothing() {
        View_Main bank = bank(open(tapLink(signIn(), "pID=sub_1m&paymentPort=108")));
        payAtTheBank(bank, "6037991234567893", "12345");
        closeBank(bank, "تراکنش توسط بانک رد شد", "خروج");
        assertEquals(1, calls("/bank/transfer/Purchase/Verify").size());
        assertEquals("failed", payment().get("state"));
        assertNull(user().get("subscribed"));
        assertEquals("The payment was not completed.", dialogText());
    }

    /** A typing mistake: a card number that fails the check is refused on View_Main itself; nothing goes to the bank. */
    @Test
    public void wrongCardNumberIsRefusedOnTheBankScreen() {
        View_Main bank = bank(open(tapLink(signIn(), "pID=sub_1m&paymentPort=108")));
        payAtTheBank(bank, "6037991234567890", "12345");
        assertEquals("شماره کارت صحیح نیست", String.valueOf(((EditText) bank.findViewById(R.id.am_pan_Et)).getError()));
        assertTrue(calls("/bank/transfer/Purchase/Request").isEmpty());
        assertFalse(bank.isFinishing());
    }

    /** Paid store: the store sells, but its answer fails the app's signature check (no store key here); nothing is consumed or activated. */
    @Test
    public void paidStoreAnswerIsRefusedByTheSignatureCheck() {
        IAB.setTestPurchasesAllowed(true);
        open(tapLink(signIn(), "pID=sub_1m&paymentPort=103"));
        List<Map<String, Object>> finish = calls("/api/subscription/payment/finish/market");
        assertEquals(1, finish.size());
        assertTrue(String.valueOf(finish.get(0).get("body")).contains("\"isSuccessful\":false"));
        assertTrue(calls("/api/subscription/payment/consume/market").isEmpty());
        assertTrue(AppHelper.isAllowed());
    }

    /** The bank's web page returns by the confirm link: ConfirmPaymentMth stores the server's registration (refused) and opens the status page. */
    @Test
    public void webPaymentReturnsThroughTheConfirmLink() {
        PaymentActivity page = signIn();
        WebView view = webView(page);
        String gateway = link(view, "/gateway/pay");
        // The bank's web page opens in the browser; paying there sends the browser to the app's confirm link.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, gateway));
        Intent browser = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(gateway));
        String confirm = redirect(browser.getDataString());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(confirm)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(ConfirmPaymentMth.class.getName(), target.activityInfo.name);
        link.setClassName(app(), target.activityInfo.name);
        ConfirmPaymentMth mth = Robolectric.buildActivity(ConfirmPaymentMth.class, link).setup().get();
        Intent status = nextStarted(mth);
        assertEquals("web_view_page", status.getStringExtra("keyFragment"));
        assertTrue(status.getStringExtra("url").startsWith(server.url() + "/account/factor"));
        assertTrue(mth.isFinishing());
        assertEquals("sub_1m", user().get("subscribed"));
        assertTrue(AppHelper.isAllowed());
    }

    /** A subscriber reserves the next period: the reserve texts show and the store's answer goes to the reserve endpoint. */
    @Test
    public void subscriberBuysAReserve() {
        // This phone already holds a subscription on the server: after login get-url answers 100 and its account page offers the next period.
        get(server.url() + "/_account/otp?phone=" + PHONE);
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("userId", "100001");
        subscriber.put("phone", PHONE);
        subscriber.put("subscribed", "sub_1m");
        account("users").put(PHONE, subscriber);
        PaymentActivity login = login();
        // The app tells the result of the check; its OK opens the account page.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        PaymentActivity page = follow(login, PaymentActivity.class);
        settle(1000);
        PaymentActivity pay = open(tapLink(page, "purpose=reserve"));
        TextView text = pay.findViewById(R.id.alert_success_activation);
        assertEquals(pay.getString(R.string.alert_success_activation_for_reserve), text.getText().toString());
        assertEquals(1, calls("/api/reserve/payment/finish/market").size());
        assertTrue(calls("/api/subscription/payment/finish/market").isEmpty());
        assertNull(user().get("reserve"));
        assertTrue(AppHelper.isAllowed());
    }

    /** A gift through the bank gateway: the gift is paid, the buyer's own subscription does not change. */
    @Test
    public void giftIsPaidThroughTheBankGateway() {
        Intent next = tapLink(signIn(), "tab=gift_payment_page");
        assertEquals("gift_payment_page", next.getStringExtra("keyFragment"));
        PaymentActivity pay = open(next);
        assertNotNull(shown(pay, GiftPaymentFragment.class));
        assertUsable(pay);
        assertEquals(1, calls("/api/payment/gift/mpg/pay").size());
        server.put("bank", Map.of("paid", true));
        View_Main bank = bank(pay);
        assertEquals("۱۵٬۰۰۰ ریال", ((TextView) bank.findViewById(R.id.am_amount_Tv)).getText().toString());
        payAtTheBank(bank, "6037991234567893", "12345");
        closeBank(bank, "پرداخت موفق", "بستن");
        assertEquals("gift", payment().get("purpose"));
        assertEquals("paid", payment().get("state"));
        assertNull(user().get("subscribed"));
        assertNotNull(dialogText());
    }

    /** Receiving: a gift link opened before login asks for login first, then opens the shared gift page. */
    @Test
    public void receivedGiftLinkAsksForLoginFirst() {
        home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hablolmatin://payment?tab=gift_private_share&id=G100&data=from-a-friend"));
        link.setClassName(app(), PaymentActivity.class.getName());
        PaymentActivity pay = open(link);
        assertNotNull("login is asked first", shown(pay, LoginFragment.class));
        ((EditText) pay.findViewById(R.id.edtPhoneNumber)).setText(PHONE);
        pay.findViewById(R.id.btnLogin).performClick();
        ViewGroup otpView = awaitShown(pay, OtpFragment.class).requireView().findViewById(R.id.otpView);
        ((EditText) otpView.getChildAt(0)).setText(get(server.url() + "/_account/otp?phone=" + PHONE).replaceAll("[^0-9]", ""));
        settle(1500);
        // The entitlement check after login asks for the shared gift's page (an earlier test's app may still call get-url).
        assertTrue(calls("/api/general/get-url/v2").stream().anyMatch(c -> "share".equals(((Map<?, ?>) c.get("query")).get("type"))));
        Intent next = nextStarted(pay);
        assertEquals("web_view_page", next.getStringExtra("keyFragment"));
        assertTrue(next.getStringExtra("url").contains("/share"));
    }

    /** Profile -> recover purchases: the server still holds a confirmed, unconsumed store purchase; the app offers it and takes it to the payment page, where the store cannot consume it and no activation follows. */
    @Test
    public void profileRecoversAnUnconsumedPurchase() {
        PaymentActivity page = signIn();
        // A store release (Myket build) with the store app installed.
        AppPreferences.getInstance(app()).preferences.edit().putInt("versionType", 2).commit();
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "ir.mservices.market";
        market.activityInfo.name = "ir.mservices.market.Details";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app().getPackageName())), market);
        Map<String, Object> purchase = new LinkedHashMap<>();
        for (String[] kv : new String[][]{{"orderId", "order.1"}, {"productCode", "sub_12m"}, {"purchaseTime", "1700000000000"},
                {"purchaseToken", "token-1"}, {"signature", "sig"}, {"payload", "p1"}, {"itemType", "inapp"}, {"originalJson", "{}"}}) {
            purchase.put(kv[0], kv[1]);
        }
        purchase.put("purchaseState", 0);
        purchase.put("isSuccessful", true);
        purchase.put("purpose", "subscription");
        Map<String, Object> pending = new LinkedHashMap<>();
        pending.put("token-1", purchase);
        user().put("pending", pending);

        // The app's next start (the home screen) checks the store purchases once and offers it; the user declines.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1500);
        ProductConsumeDialog dialog = consumeDialog(home);
        assertNotNull("the purchase was not offered at start", dialog);
        dialog.requireDialog().cancel();
        idle();
        // Later, from the profile tab.
        tap(home.findViewById(R.id.profile_menu));
        settle(1500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment && f.isVisible()) tap(f.requireView().findViewById(R.id.clConsumeProductSection));
        }
        settle(2000);
        dialog = consumeDialog(home);
        assertNotNull("the purchase was not offered", dialog);
        assertUsable(dialog.requireDialog().getWindow().getDecorView());
        tap(dialog.requireView().findViewById(R.id.btnActivation));
        Intent next = nextStarted(home);
        assertEquals("payment_page", next.getStringExtra("keyFragment"));
        PaymentActivity pay = open(next);
        assertEquals(1, calls("/api/subscription/payment/finish/market").size());
        List<Map<String, Object>> consume = calls("/api/subscription/payment/consume/market");
        assertEquals(1, consume.size());
        assertTrue(String.valueOf(consume.get(0).get("body")).contains("\"consumeStatus\":false"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.activationErrorLayout).getVisibility());
        assertUsable(pay);
        assertTrue(AppHelper.isAllowed());

        // The page's consume link (tab=consume) for a gift bought in the store: noted as not consumed, the store (GotToMarket) holds none.
        WebView view = webView(page);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(view, "tab=consume")));
        settle(1000);
        assertEquals("gift_1m", AppPreferences.getInstance(app()).preferences.getString("giftproId", ""));
        assertFalse(AppPreferences.getInstance(app()).preferences.getBoolean("isGiftPaymentConsume", true));
    }
}
