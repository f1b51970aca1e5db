/*
 * Runs one Sadad payment as two server calls around an external payment screen. startPayment sends
 * the product id tagged "start_sadad_webservice". On success, manageStartSadadPayment stores
 * paymentId and phone, subscribes to a repository and opens SadadEmptyActivity. When the
 * repository emits, callFinishSadadPayment sends the finish request tagged
 * "finish_sadad_webservice", and manageFinishSadadPayment reports the outcome. Every outcome goes
 * to mListener, which only startPayment assigns, so startPayment must be the first call.
 */
package com.prilavel.activation.payment.sadad;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilavel.activity.PaymentActivity;
import com.prilavel.activity.SadadEmptyActivity;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;

import java.net.HttpURLConnection;

import d.a.a.c.c;

import h.g.e.i_2;
import h.g.e.k_2;
import h.g.e.l_2;
import h.g.e.n_2;
import h.i.a.b.c.d_2;
import h.i.n.g_2;
import h.i.n.j_2;

import l.d.u.b;

public class SadadManagement implements h.i.m.d.e.d.a, LifecycleObserver {

    /**
     * Compared case-insensitively with the finish response's status field a; any status other than
     * these two produces no listener call.
     */
    public static final String FAILED = "failed";
    public static final String DONE = "done";
    public String paymentId, phone;
    public Context mContext;
    public SadadPaymentListener mListener = null;
    /**
     * Handle for the repository subscription, set in observeSadadPayment and released by the
     * consumer itself or by destroy.
     */
    public b disposable;
    /**
     * Holds at most one progress dialog; showProgressbar replaces it and closeProgressBar nulls
     * it.
     */
    public h.i.q.h.a.a progressMyDialog;

    public SadadManagement(Context context) {
        mContext = context;
    }

    /**
     * Registered as a lifecycle observer, this runs when the owner is destroyed, so a pending
     * repository result is not handled afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        disposeObserver();
    }

    /**
     * Extras come from the start response: a is the token, c the amount, d the terminal and e the
     * merchant; b, the payment id, stays in this class for the finish call.
     */
    private void goToSadadPayment(h.i.a.b.b.b.c startResponse, String phoneNumber) {
        Intent intent = new Intent(mContext, SadadEmptyActivity.class);
        intent.putExtra("token", startResponse.a);
        intent.putExtra("amount", startResponse.c);
        intent.putExtra("tel", phoneNumber);
        intent.putExtra("terminal", startResponse.d);
        intent.putExtra("merchant", startResponse.e);
        mContext.startActivity(intent);
    }

    private void disposeObserver() {
        // Null until observeSadadPayment has run, for example when destroy comes before any start
        // response.
        if (disposable != null) {
            disposable.b();
        }

    }

    /**
     * Checks run in order and the first match wins: 406 maps to payment_failed, then c.a(code),
     * then c.b(code), otherwise the unexpected-error text.
     */
    private void manageFinishResponseError(h.i.m.d.a errorResponse, int code) {
        if (code == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
            manageError(errorResponse, mContext.getString(R.string.payment_failed), code);
        } else if (c.a(code)) {
            manageError(errorResponse, mContext.getString(R.string.error_timeout_http), code);
        } else if (c.b(code)) {
            manageError(errorResponse, mContext.getString(R.string.timeout), code);
        } else {
            manageError(errorResponse, mContext.getString(R.string.error_un_expected), code);
        }
    }

    /**
     * Same order as manageFinishResponseError, except that code 424 takes the startSadadError
     * text.
     */
    private void manageStartSadadError(h.i.m.d.a errorResponse, int code) {
        if (code == 424) {
            manageError(errorResponse, mContext.getString(R.string.startSadadError), code);
        } else if (c.a(code)) {
            manageError(errorResponse, mContext.getString(R.string.error_timeout_http), code);
        } else if (c.b(code)) {
            manageError(errorResponse, mContext.getString(R.string.timeout), code);
        } else {
            manageError(errorResponse, mContext.getString(R.string.error_un_expected), code);
        }
    }

    /**
     * A server message in errorResponse.b wins over defaultMessage when it is non-null and
     * non-empty. Either way the code suffix is appended and the result is reported as a failure.
     */
    private void manageError(h.i.m.d.a errorResponse, String defaultMessage, int code) {
        String errorMessage;
        if (errorResponse != null && errorResponse.b != null && !errorResponse.b.equals("")) {
            errorMessage = buildErrorMessage(errorResponse.b, code);
        } else {
            errorMessage = buildErrorMessage(defaultMessage, code);
        }
        mListener.sadadPaymentResult(false, errorMessage);
    }

    /**
     * The code_error resource is a format string taking the code as text; for code 500 the result
     * is defaultMessage followed by that format filled with "500".
     */
    private String buildErrorMessage(String defaultMessage, int code) {
        return defaultMessage +
                String.format(
                        mContext.getString(R.string.code_error),
                        String.valueOf(code));
    }

    private void manageFinishSadadPayment(h.i.a.b.b.b.b response) {
        // On success the user is activated first, and the listener then gets the server text h, or
        // payment_success when h is empty.
        if (DONE.equalsIgnoreCase(response.a)) {
            activeUser(response);
            if (response.h.equals("")) {
                mListener.sadadPaymentResult(true, mContext.getString(R.string.payment_success));
            } else {
                mListener.sadadPaymentResult(true, response.h);
            }
        } else if (FAILED.equalsIgnoreCase(response.a)) {
            // On failure no activation happens; the listener gets h, or payment_failed when h is
            // empty.
            if (response.h.equals("")) {
                mListener.sadadPaymentResult(false, mContext.getString(R.string.payment_failed));
            } else {
                mListener.sadadPaymentResult(false, response.h);
            }
        }
    }

    @Override
    public void onError(h.i.m.d.a errorResponse, String message, int code, String tag) {
        // The tag is the one passed to h.i.m.d.e.d.b when the request was made. An unknown tag
        // reaches no handler, but the progress dialog is still closed.
        switch (tag) {
            case "start_sadad_webservice":
                manageStartSadadError(errorResponse, code);
                break;
            case "finish_sadad_webservice":
                manageFinishResponseError(errorResponse, code);
                break;
        }
        closeProgressBar();
    }

    @Override
    public void onSuccess(Object response, String message, int code, String tag) {
        // Each tag fixes the response type cast below: c for the start call, b for the finish
        // call.
        switch (tag) {
            case "start_sadad_webservice":
                manageStartSadadPayment((h.i.a.b.b.b.c) response);
                break;
            case "finish_sadad_webservice":
                manageFinishSadadPayment((h.i.a.b.b.b.b) response);
                break;
        }

        closeProgressBar();
    }

    private void manageStartSadadPayment(h.i.a.b.b.b.c startResponse) {
        // The phone passed to startPayment is replaced here by "0" plus the value from h.i.b0.b.a,
        // so SadadEmptyActivity receives this value.
        paymentId = startResponse.b;
        phone = "0" + h.i.b0.b.a.a(mContext).n();
        // The subscription is made before the payment screen opens, so that screen's result is
        // already being observed.
        observeSadadPayment();
        goToSadadPayment(startResponse, phone);
    }

    private void observeSadadPayment() {
        h.i.a.b.b.c.a repo = h.i.a.b.b.c.a.a();
        // observe repo
        l.d.x.b<h.i.a.b.b.b.a> consumer = compleSadadPaymentResult -> {

            // if successful sadad payment
            if (!compleSadadPaymentResult.d) {
                // Flag d false sends the finish request with the id saved from the start response.
                callFinishSadadPayment(paymentId, compleSadadPaymentResult);
            } else {
                // Here the listener gets the sadad_payment_error text with code 900, and no finish
                // request is sent.
                String errorMessage = buildErrorMessage(mContext.getString(R.string.sadad_payment_error), 900);
                mListener.sadadPaymentResult(false, errorMessage);
            }

            // close observer
            disposable.b();
        };

        // The consumer reads this same field when it calls disposable.b() after handling a result.
        disposable = repo.a.b(l.d.z.a.b_3).a(l.d.t.a.a.a()).a(consumer);
    }

    private void callFinishSadadPayment(String id, h.i.a.b.b.b.a compleSadadPaymentResult) {
        //call Finish Sadad Payment
        l_2 body;
        // When flag c is set, the prepared body a is sent as is; otherwise a body holding only
        // "resCode" is built.
        if (compleSadadPaymentResult.c) {
            body = compleSadadPaymentResult.a;
        } else {
            body = new l_2();
            Integer resCode = compleSadadPaymentResult.b;
            // A null result code becomes k_2.a instead of an n_2 wrapper, so "resCode" is always
            // present in the built body.
            i_2 resCodeElement = resCode == null ? k_2.a : new n_2(resCode);
            body.a.put("resCode", resCodeElement);
        }
        // The response comes back through onSuccess or onError with the finish tag.
        c.a(APIInterface.class).callFinishSadadPayment(id, body)
                .b(l.d.z.a.b_3)
                .a(l.d.t.a.a.a())
                .a(new h.i.m.d.e.d.b(SadadManagement.this, null, "finish_sadad_webservice"));

        // show progress bar
        showProgressbar();
    }

    private void activeUser(h.i.a.b.b.b.b response) {
        // g from the finish response becomes the web URL for PaymentActivity; c, d, e, true, f and
        // b are then passed to d_2.a in that order.
        PaymentActivity.setWebUrl(response.g);
        new d_2(mContext).a(response.c, response.d, response.e, true, response.f, response.b);
        // g_2.s is recomputed on every activation, and j_2.d().p runs only when it comes out
        // false.
        g_2.s = new h.i.m.e.a().a();
        if (!g_2.s) {
            j_2.d().p(mContext);
        }
    }

    public void startPayment(SadadPaymentListener listener, String productId, String kPhoneNumber) {
        // Must be set before the request completes, since every result path calls mListener
        // without a null check.
        mListener = listener;
        phone = kPhoneNumber;
        APIInterface service = c.a(APIInterface.class);
        l_2 jsonObject = new l_2();
        // Only the product id goes under "pID"; the phone is kept in this object and not sent.
        jsonObject.a("pID", productId);
        service.callStartSadadPayment(jsonObject)
                .b(l.d.z.a.b_3)
                .a(l.d.t.a.a.a())
                .a(new h.i.m.d.e.d.b(this, null, "start_sadad_webservice"));

        showProgressbar();
    }

    private void showProgressbar() {
        // close old progress bar dialog
        if (progressMyDialog != null) {
            // Closing the old dialog first keeps a second request from leaving an earlier dialog
            // shown with no reference to close it.
            closeProgressBar();
        }
        // show new progress bar dialog
        progressMyDialog = new h.i.q.h.a.a(mContext, R.drawable.anim_loading_progress);
        progressMyDialog.c();
    }

    private void closeProgressBar() {
        if (progressMyDialog != null) {
            progressMyDialog.a();
            // Nulling makes repeated closes, one from each callback, do nothing.
            progressMyDialog = null;
        }
    }

    /**
     * The single outcome channel: isSuccess with a display message that already carries any error
     * code.
     */
    public interface SadadPaymentListener {
        void sadadPaymentResult(boolean isSuccess, String message);
    }
}
