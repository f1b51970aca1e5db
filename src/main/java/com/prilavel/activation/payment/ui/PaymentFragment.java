/*
 * Runs one payment for a product inside a host activity, using the payment port and product ID
 * passed as arguments. When q_2.a() returns 1, payment starts straight from
 * manageRedirectToPayment; otherwise initAppStore first sets up mHelper and starts payment only
 * from the setup callback. Port 103 runs an inventory query and, if needed, a purchase launched by
 * the host PurchaseLauncher; port 108 runs SadadManagement. A found or completed purchase is sent
 * to the server with callConfirmPayment, and the reply drives user activation, purchase
 * consumption and dialogs. The dialogType field records which dialog is open, so the shared
 * confirm and cancel callbacks know whether to open PaymentActivity or finish the host.
 */
package com.prilavel.activation.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilavel.activation.payment.sadad.SadadManagement;
import com.prilavel.activity.PaymentActivity;
import com.prilavel.activity.WebViewPaymentActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;

import d.a.a.c.c;

import h.i.a.b.c.d_2;
import h.i.m.b.b;
import h.i.m.d.e.d.a;
import h.i.m.h.e;
import h.i.m.h.i_2;
import h.i.m.h.j_2;
import h.i.n.g_2;
import h.i.n.q_2;

public class PaymentFragment extends BaseFragment implements a, b.a, SadadManagement.a {

    public static final String PAYMENT_PORT_KEY = "paymentPort";
    public static final String PRODUCT_ID_KEY = "productID";

    /**
     * Internal selectors for GotoToPayment; they differ from the port values 103 and 108 read from
     * the arguments.
     */
    public static final int GO_TO_BAZAAR = 2;
    public static final int GO_TO_MTH = 3;
    public static final int GO_TO_SADAD = 9;
    /**
     * Stays 0 when no arguments exist, and 0 matches no case in manageRedirectToPayment, so no
     * payment starts.
     */
    public int paymentPort;

    public static final String TAG = "LoginCheck";
    /**
     * Values stored in dialogType; only SHOW_MESSAGE_ACTIVATION_TYPE and SHOW_MESSAGE_SADAD_TYPE
     * get their own branch in the dialog callbacks, and every other value finishes the host
     * activity when the dialog closes.
     */
    public static final int SHOW_MESSAGE_ACTIVATION_TYPE = 1;
    public static final int SHOW_MESSAGE_SADAD_TYPE = 2;
    public static final int ERROR_TYPE = 5;
    public static final int NO_STATUS_TYPE = 3;
    public static final int ErrorInConnection = 4;
    /**
     * Joined by string concatenation, so it adds a leading digit 0: a stored number "123" becomes
     * "0123".
     */
    public static final int PRE_NUMBER = 0;
    /**
     * Compared case-insensitively with the server message field h; a match means there is no
     * message to show.
     */
    public static final String defaultValue = "%%";

    /**
     * Only one progress dialog is kept; showProgressbar closes the previous one before replacing
     * it.
     */
    public h.i.q.h.a.a progressMyDialog = null;
    public e mHelper;
    public String productID;
    /**
     * Set either from the inventory query or from the purchase-finished callback; sendPaymentInfo
     * and consumePurchase both read it.
     */
    public j_2 myPurchase;
    public int dialogType;
    /**
     * Kept so the dialog callbacks can still branch on the SadadManagement outcome after the user
     * dismisses its message.
     */
    public boolean sadadPaymentResult;

    /**
     * Values go into the arguments bundle rather than fields, so they are still there when
     * onCreate reads them after the fragment is recreated.
     */
    public static Fragment newInstance(int paymentPort, String productID) {

        Fragment paymentFragment = new PaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAYMENT_PORT_KEY, paymentPort);
        bundle.putString(PRODUCT_ID_KEY, productID);
        paymentFragment.setArguments(bundle);
        return paymentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            paymentPort = arg.getInt(PAYMENT_PORT_KEY);
            productID = arg.getString(PRODUCT_ID_KEY);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutView(R.layout.base_fragment_container, inflater, container);

        getActivity().setTheme(R.style.Theme_dialog_activity);
        // Any value other than 1 delays payment until the helper setup in prepareForAppStore
        // reports success.
        if (q_2.a() != 1) {
            initAppStore();
        } else {
            manageRedirectToPayment();
        }
        return currView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dispose the billing helper and unbind from its service
        if (mHelper != null) {
            // The service is unbound only when j, h_3 and i are all set; the references are then
            // cleared and d_4 set, so the helper keeps no context after this fragment is
            // destroyed.
            if (mHelper.a_3) {
                Log.d(mHelper.b, "Disposing.");
            }
            mHelper.c_3 = false;
            if (mHelper.j != null) {
                if (mHelper.a_3) {
                    Log.d(mHelper.b, "Unbinding from service.");
                }
                Context helperContext = mHelper.h_3;
                if (helperContext != null && mHelper.i != null) {
                    helperContext.unbindService(mHelper.j);
                }
            }
            mHelper.d_4 = true;
            mHelper.h_3 = null;
            mHelper.j = null;
            mHelper.i = null;
            mHelper.n = null;
        }
        mHelper = null;
    }

    @Override
    public void onSuccess(Object results, String className, int requestCode, String tag) {
        // The cast expects every success result here to be an h.i.a.b.a.b; a result with a tag
        // other than confirmPayment only closes the progress dialog.
        h.i.a.b.a.b verifyPaymentMassage = (h.i.a.b.a.b) results;
        closeProgressBar();
        if ("confirmPayment".equals(tag)) {
            manageResponseConfirmPayment(verifyPaymentMassage, requestCode);
        }
    }

    @Override
    public void onError(h.i.m.d.a apiCall, String className, int status, String tag) {
        // manageError always shows an ERROR_TYPE dialog, so dismissing it finishes the host
        // activity.
        manageError(status);
        closeProgressBar();
    }

    @Override
    public void behaviorDialogConfirmPressed(int requestCode) {

        // An activation message always leads to the payment status page, a SadadManagement message
        // leads there only after a successful payment, and any other dialog finishes the host.
        if (dialogType == SHOW_MESSAGE_ACTIVATION_TYPE) {
            openPaymentStatus();
        } else if (dialogType == SHOW_MESSAGE_SADAD_TYPE) {
            if (sadadPaymentResult)
                openPaymentStatus();
            else
                finishPage();
        } else
            finishPage();


    }

    @Override
    public void behaviorDialogCancelPressed(boolean isFromCancelButton) {

        // Same branching as behaviorDialogConfirmPressed, so either button leads to the same page.
        if (dialogType == SHOW_MESSAGE_ACTIVATION_TYPE) {
            openPaymentStatus();
        } else if (dialogType == SHOW_MESSAGE_SADAD_TYPE) {
            if (sadadPaymentResult)
                openPaymentStatus();
            else
                finishPage();
        } else
            finishPage();

    }

    @Override
    public void sadadPaymentResult(boolean result, String message) {
        // Stored before any dialog is shown, because the dialog callbacks read it later.
        sadadPaymentResult = result;
        // A non-empty message is shown first and the outcome waits for the dialog callback; an
        // empty message acts at once.
        if (message.length() > 0) {
            String title = result ? mContext.getString(R.string.payment) : mContext.getString(R.string.error);

            showConfirmDialog(PaymentFragment.SHOW_MESSAGE_SADAD_TYPE, title, message);
        } else {
            if (result) {
                openPaymentStatus();
            } else {
                finishPage();
            }
        }
    }

    private void initAppStore() {
        if (q_2.a() != 1) {
            // When h.i.n.j_2.d().k returns false the payment is abandoned: versionType is saved as
            // 1 and the host activity finishes.
            if (h.i.n.j_2.d().k(mContext)) {
                prepareForAppStore();
            } else {
                changeVersionType();
                finishPage();
            }
        }
    }

    private void callStartSadadPayment() {
        SadadManagement sadadManagement = new SadadManagement(mContext);
        String phoneNumber = PRE_NUMBER + h.i.b0.b.a.a(mContext).n();
        sadadManagement.startPayment(this, productID, phoneNumber);
        // Registered after startPayment, so SadadManagement receives this fragment's lifecycle
        // events from then on.
        getLifecycle().addObserver(sadadManagement);
    }


    /* Method that use when user selected specify payment in payment list*/
    private void GotoToPayment(int paymentType, String url, String productID) {
        switch (paymentType) {
            case GO_TO_BAZAAR:
                // An empty product ID starts no store purchase and leaves the page open, since
                // later purchases are matched against this ID.
                if (productID.length() > 0) {
                    callBaazarForPayment();
                }
                break;

            case GO_TO_SADAD:
                callStartSadadPayment();
                break;

            case GO_TO_MTH://mth payment
                calMthPayment(url);
                break;
        }
    }

    private void calMthPayment(String linkUrl) {
        // The WebView opens only for a non-empty URL, but the back press below runs in either
        // case; mContext must be an Activity for that cast.
        if (linkUrl != null && linkUrl.length() > 0) {
            //حرکت به سمت وب ویو برای نمایش صفحه بانک
            Intent intent = new Intent(mContext, WebViewPaymentActivity.class);
            intent.putExtra("url", linkUrl);
            startActivity(intent);
        }
        //بستن صفحه دیالوگ مربوط به صفحه نمایش درگاه پرداخت
        ((Activity) mContext).onBackPressed();
    }

    private void callBaazarForPayment() {
        // The progress dialog stays up until the server reply, a server error or a failed purchase
        // closes it.
        showProgressbar();
        checkInventory();
    }

    private void showProgressbar() {

        closeProgressBar();
        progressMyDialog = new h.i.q.h.a.a(mContext, R.drawable.anim_loading_progress);
        progressMyDialog.c();
    }

    private void closeProgressBar() {
        if (progressMyDialog != null) {
            progressMyDialog.a();
        }
    }

    private void prepareForAppStore() {

        // mHelper is created only here; if setup throws or reports failure, versionType is saved
        // as 1 and the host finishes.
        mHelper = new e(mContext, "BAZAAR_PUBLIC_KEY_PLACEHOLDER");
        try {
            mHelper.a(new e.e_2() {
                @Override
                public void a(h.i.m.h.h_2 result) {
                    // Payment routing waits for this callback, so nothing starts before setup
                    // reports success through result.b().
                    if (result.b()) {
                        manageRedirectToPayment();
                    } else {
                        changeVersionType();
                        finishPage();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            changeVersionType();
            finishPage();
        }
    }

    /*
     * method for start payment according to paymentPort selected
     * */
    private void manageRedirectToPayment() {
        // Port 103 selects the store purchase and 108 the SadadManagement flow; any other port
        // starts nothing and leaves the host open.
        switch (paymentPort) {
            case 103:
                GotoToPayment(GO_TO_BAZAAR, "", productID);
                break;

            case 108:
                GotoToPayment(GO_TO_SADAD, "", productID);
                break;

        }
    }

    private void finishPage() {
        getActivity().finish();
    }

    private void launchPurchase() {
        // The host activity must implement PurchaseLauncher; otherwise no purchase starts.
        if (mContext instanceof PurchaseLauncher) {
            ((PurchaseLauncher) mContext).launchPurchase(mHelper, mPurchaseFinishedListener);
        }
    }

    /**
     * Returns false only when no purchase is stored, and callers then finish the host; note that
     * the fields are passed in the order a, b, f, d, e, c, with d as the decimal text of
     * myPurchase.c() and f turned into text by concatenation.
     */
    private boolean sendPaymentInfo() {

        if (myPurchase == null) {
            return false;
        }

        h.i.a.b.a.c paymentInfo = new h.i.a.b.a.c();
        paymentInfo.a = myPurchase.a();
        paymentInfo.b = myPurchase.e();
        paymentInfo.c = myPurchase.d();
        paymentInfo.d = Long.toString(myPurchase.c());
        paymentInfo.e = myPurchase.f();
        paymentInfo.f = myPurchase.b();

        // The observer is built with this fragment and the tag confirmPayment, which is the only
        // tag onSuccess acts on.
        c.a(APIInterface.class)
                .callConfirmPayment(paymentInfo.a, paymentInfo.b, paymentInfo.f + "",
                        paymentInfo.d, paymentInfo.e, paymentInfo.c)
                .b(l.d.z.a.b_3)
                .a(l.d.t.a.a.a())
                .a(new h.i.m.d.e.d.b(this, null, "confirmPayment"));
        return true;
    }

    /**
     * A failed result closes progress and shows a NO_STATUS_TYPE alert, so dismissing it finishes
     * the host; a success counts only when purchase.c equals productID, and otherwise nothing
     * happens.
     */
    public e.d_2 mPurchaseFinishedListener = new e.d_2() {
        public void a(h.i.m.h.h_2 result, j_2 purchase) {
            if (result.a()) {
                closeProgressBar();
                String alertMessage;
                // -1005: user cancelled the purchase
                if (result.a_3 == -1005)
                    alertMessage = getString(R.string.stop_user_in_payment);
                else
                    alertMessage = getString(R.string.error_in_payment);

                System.out.println("Redult code in  purchase finished: ------- :" + alertMessage);
                manageAlert(NO_STATUS_TYPE, alertMessage);
            } else if (purchase.c.equals(productID)) {
                myPurchase = purchase;
                if (!sendPaymentInfo()) {
                    finishPage();
                }
            }
        }
    };

    /**
     * A failed query or a product missing from the inventory launches a new purchase; a product
     * already in the inventory is confirmed with the server straight away.
     */
    public e.f_2 mGotInventoryListener = new e.f_2() {
        public void a(h.i.m.h.h_2 result, i_2 inventory) {

            if (result.a()) {
                //faild to check purchase item
                launchPurchase();
            } else {

                j_2 purchase = inventory.a(productID);
                if (purchase != null) {
                    myPurchase = purchase;
                    if (!sendPaymentInfo()) {
                        finishPage();
                    }
                } else {
                    launchPurchase();
                }
                Log.d(TAG, "Initial inventory query finished; enabling currView UI.");
            }
        }
    };

    private void checkInventory() {

        // With no attached activity the inventory query is skipped entirely.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        mHelper.a(mGotInventoryListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        changeVersionType();
                        finishPage();
                    }
                }
            });
        }
    }

    private void manageAlert(final int alertType, final String message) {
        // With no attached activity the alert is skipped and no dialog callback will follow.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConfirmDialog(alertType, mContext.getString(R.string.information_str), message);
                }
            });
        }
    }

    private void manageResponseConfirmPayment(h.i.a.b.a.b verifySaleTrasresponse, int requestCode) {
        // An ignored reply leaves the user neither activated nor shown a dialog.
        if (!isActive) return;
        closeProgressBar();

        try {
            if (verifySaleTrasresponse != null) {
                // Code 100 activates the user and consumes the purchase, 105 shows the server
                // message; any other code does nothing.
                switch (verifySaleTrasresponse.a) {
                    case 100:
                        manageActivationResponse(verifySaleTrasresponse);
                        break;

                    case 105:
                        manageNotRegisterPaymentResponse(verifySaleTrasresponse);
                        break;
                }
            } else {
                // A null reply shows the ERROR text with requestCode formatted in, and its
                // ErrorInConnection type finishes the host when dismissed.
                manageAlert(ErrorInConnection, buildErrorMessage(getString(R.string.ERROR), requestCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * manage verify payment response receive from server
     **/
    private void manageActivationResponse(h.i.a.b.a.b verifySaleRespMass) {

        //*******فعال کردن کاربر**********//
        activeUser(verifySaleRespMass);

        //مصرف کردن آیتم خریداری شده توسط کاربر
        consumePurchase();

        // A "%%" message, in any case, means nothing to show, so the status page opens at once;
        // otherwise the message is shown and the dialog callback opens the page.
        if (verifySaleRespMass.h.equalsIgnoreCase(defaultValue)) {
            openPaymentStatus();
        } else {
            showConfirmDialog(SHOW_MESSAGE_ACTIVATION_TYPE, mContext.getString(R.string.active), verifySaleRespMass.h);
        }
    }

    private void consumePurchase() {
        Activity activity = getActivity();
        if (null != activity)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread after activation; the consume result arrives in
                    // mConsumeFinishedListener.
                    if (null != myPurchase)
                        mHelper.a(myPurchase, mConsumeFinishedListener);
                }
            });
    }

    private void openPaymentStatus() {
        h.i.s.a.a().a(new h.i.s.b.a("finisWebView", "finisWebView"));
        // PaymentActivity opens with the payment factor extras, and the host is finished
        // afterwards so going back does not return to this page.
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("url_type_key", "payment_factor_type");
        intent.putExtra("keyFragment", "buy_page");
        mContext.startActivity(intent);
        finishPage();

    }

    /**
     * method to change versionType value to 1
     */
    private void changeVersionType() {
        h.b.a.a.a.a(h.i.b0.b.a.a(mContext).a_3, "versionType", 1);
    }

    private void manageNotRegisterPaymentResponse(h.i.a.b.a.b verifySaleRespMass) {
        // For a "%%" message neither a dialog nor a finish happens, and the page stays open.
        if (!verifySaleRespMass.h.equalsIgnoreCase(defaultValue)) {
            manageAlert(NO_STATUS_TYPE, verifySaleRespMass.h);
        }
    }

    /**
     * method for make common token and push code and active user
     *
     * @param verifySaleRespMass verify payment response
     */
    private void activeUser(h.i.a.b.a.b verifySaleRespMass) {
        /*Here we give the webServic URL that is used*/
        PaymentActivity.setWebUrl(verifySaleRespMass.f);

        d_2 subManager = new d_2(mContext);
        subManager.a(verifySaleRespMass.b, verifySaleRespMass.c,
                verifySaleRespMass.e, false, verifySaleRespMass.g, verifySaleRespMass.d);

        /*
        Check active blog
         */
        h.i.m.e.a blogClass = new h.i.m.e.a();
        // g_2.s is a shared static flag overwritten here; when h.i.m.e.a reports false,
        // h.i.n.j_2.d().p is called with the context.
        g_2.s = blogClass.a();

        if (!g_2.s)
            h.i.n.j_2.d().p(mContext);
    }

    /**
     * method to create a string message for error type
     *
     * @param message    static message
     * @param statusCode error code for http and server
     * @return final message
     */
    private String buildErrorMessage(String message, int statusCode) {
        // The code is appended through the code_error format: with "Error" and status 404, a
        // format of " (code %s)" would give "Error (code 404)".
        return message +
                String.format(
                        mContext.getString(R.string.code_error),
                        String.valueOf(statusCode));
    }

    private void manageError(int statusCode) {

        // c.a is checked before c.b, so a status matching both gets the error_timeout_http text;
        // every branch builds the same ERROR_TYPE dialog and only the text differs.
        if (c.a(statusCode)) {
            //error internal server
            String generalErrorMessage = mContext.getString(R.string.error_timeout_http);
            manageInternalServerError(generalErrorMessage, statusCode);
        } else if (c.b(statusCode)) {
            //error server
            String generalErrorMessage = mContext.getString(R.string.timeout);
            manageErrorServer(generalErrorMessage, statusCode);
        } else {
            //un expected error
            String generalErrorMessage = mContext.getString(R.string.error_un_expected);
            manageErrorServer(generalErrorMessage, statusCode);
        }
    }

    private void manageInternalServerError(String generalErrorMessage, int statusCode) {
        String errorMessage = buildErrorMessage(generalErrorMessage, statusCode);
        showConfirmDialog(ERROR_TYPE, mContext.getString(R.string.error), errorMessage);
    }

    private void manageErrorServer(String generalErrorMessage, int statusCode) {
        String errorMessage = buildErrorMessage(generalErrorMessage, statusCode);
        showConfirmDialog(ERROR_TYPE, mContext.getString(R.string.error), errorMessage);
    }

    private void showConfirmDialog(int dialogType, String title, String message) {
        // Must be set before the dialog is shown, because the button callbacks read it; a newer
        // dialog overwrites the value.
        this.dialogType = dialogType;
        showConfirmDialog(title, message);
    }

    private void showConfirmDialog(String title, String message) {
        b cusDialog = new b(mContext);
        cusDialog.a(title, message);
        cusDialog.k = this;
        cusDialog.t = 1;
        cusDialog.F = false;
        cusDialog.e();
    }

    public e.b mConsumeFinishedListener = new e.b() {
        public void a(j_2 purchase, h.i.m.h.h_2 result) {
            // Only a successful consume records the product through h.i.m.a.b.a; a failed consume
            // changes nothing here.
            if (result.b()) {
                h.i.m.a.b.a shopManager = new h.i.m.a.b.a(mContext);
                shopManager.a();
                shopManager.b.a(true);
                shopManager.b.c(productID);
            }
        }
    };


    /**
     * The host activity receives mHelper and mPurchaseFinishedListener, and the listener's
     * callback drives the confirm step.
     */
    public interface PurchaseLauncher {
        void launchPurchase(e helper, e.d_2 mPurchaseFinishedListener);
    }
}
