/*
 * Drives a Sadad payment in two web-service steps. A subclass's startPayment calls the start
 * service; its success stores the paymentId, subscribes to SadadObserver and launches
 * SadadEmptyActivity. When that activity emits a FinishSadadDataModel, processSadadResult calls
 * callFinishSadadPayment and drops the subscription, and the finish reply reaches
 * manageFinishSadadPayment. Errors from either service are mapped by status code to messages, and
 * every outcome goes to mListener while one progress dialog is shown during calls.
 */
package com.prilavel.payment.pay.util.sadad;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.prilavel.MyApplication;
import com.prilavel.core.network.APIError;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;
import com.prilavel.payment.pay.util.sadad.model.StartSadadResponse;
import com.prilavel.payment.pay.util.sadad.observer.SadadObserver;
import com.prilavel.setting.pref.AppPreferences;


import io.reactivex.rxjava3.disposables.Disposable;

import helper.AppHelper;
import progress.ProgressDialog;

import callback.WebServiceCallback;
public abstract class SadadManagement implements WebServiceCallback, LifecycleObserver {
    public static final String DONE = "done";
    public static final String FAILED = "failed";
    public static final String START_SADAD_WEBSERVIC = "start_sadad_webservice";
    public static final String FINISH_SADAD_PAYMENT = "finish_sadad_webservice";
    protected ProgressDialog progressMyDialog;
    /**
     * Set by startPayment in subclasses; every result path calls it without a null check, so
     * startPayment must run before any service callback arrives.
     */
    protected SadadEventHandler mListener = null;
    protected final Context mContext;
    /**
     * The phone sent to the payment activity; manageStartSadadPayment overwrites whatever
     * startPayment stored.
     */
    protected String phone;
    protected String paymentId;
    /**
     * The single SadadObserver subscription, replaced in observeSadadPayment and disposed after
     * one result or on destroy.
     */
    protected Disposable disposable;

    public SadadManagement(Context context) {
        this.mContext = context;
    }

    // Entry point for the payment result subscription; checked exceptions are rethrown unchanged.
    public static void onSadadResult(SadadManagement management, FinishSadadDataModel model) {
        try {
            management.processSadadResult(model);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Appends the status code, formatted by a string resource pattern, to the given text.
     */
    private String buildErrorMessage(String str, int statusCode) {
        StringBuilder builder = new StringBuilder(str);
        String string = MyApplication.getAppContext().getString(2131821105);
        builder.append(String.format(string, Integer.valueOf(statusCode)));
        return builder.toString();
    }

    private void closeProgressBar() {
        ProgressDialog progressDialog = this.progressMyDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            this.progressMyDialog = null;
        }
    }

    private void disposeObserver() {
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
    }

    private void goToSadadPayment(StartSadadResponse startSadadResponse, String str) {
        Intent intent = new Intent(this.mContext, SadadEmptyActivity.class);
        intent.putExtra("token", startSadadResponse.getToken());
        intent.putExtra(SadadEmptyActivity.AMOUNT, startSadadResponse.getAmount());
        intent.putExtra(SadadEmptyActivity.TEL, str);
        intent.putExtra(SadadEmptyActivity.TERMINAL, startSadadResponse.getTerminalId());
        intent.putExtra(SadadEmptyActivity.MERCHANT, startSadadResponse.getMerchantId());
        this.mContext.startActivity(intent);
    }

    /**
     * The API error's own message wins when it is non-null and non-empty; otherwise the fallback
     * text is used. Both get the status code appended and are reported as a failure with an empty
     * third argument.
     */
    private void manageError(APIError aPIError, String str, int statusCode) {
        String string;
        if (aPIError != null && aPIError.getMessage() != null && !aPIError.getMessage().isEmpty()) {
            string = buildErrorMessage(aPIError.getMessage(), statusCode);
        } else {
            string = buildErrorMessage(str, statusCode);
        }
        this.mListener.sadadPaymentResult(false, string, "");
    }

    /**
     * 406 gets its own message, 401 and 403 an authorization message, statuses AppHelper marks
     * special another, and all others a generic one.
     */
    private void manageFinishResponseError(APIError aPIError, int statusCode) {
        if (statusCode == 406) {
            manageError(aPIError, this.mContext.getString(2131821797), statusCode);
        } else if (isAuthStatus(statusCode)) {
            manageError(aPIError, this.mContext.getString(2131821310), statusCode);
        } else if (AppHelper.isSpecialStatus(statusCode)) {
            manageError(aPIError, this.mContext.getString(2131822355), statusCode);
        } else {
            manageError(aPIError, this.mContext.getString(2131821311), statusCode);
        }
    }

    /**
     * Same mapping as manageFinishResponseError, except that 424 rather than 406 gets the
     * dedicated message.
     */
    private void manageStartSadadError(APIError aPIError, int statusCode) {
        if (statusCode == 424) {
            manageError(aPIError, this.mContext.getString(2131822245), statusCode);
        } else if (isAuthStatus(statusCode)) {
            manageError(aPIError, this.mContext.getString(2131821310), statusCode);
        } else if (AppHelper.isSpecialStatus(statusCode)) {
            manageError(aPIError, this.mContext.getString(2131822355), statusCode);
        } else {
            manageError(aPIError, this.mContext.getString(2131821311), statusCode);
        }
    }

    /**
     * Subscribing before starting the activity puts the subscription in place before the activity
     * can emit its result. For example, a stored mobile of 123 gives the phone "0123".
     */
    private void manageStartSadadPayment(StartSadadResponse startSadadResponse) {
        this.paymentId = startSadadResponse.getPaymentId();
        this.phone = "0" + AppPreferences.getInstance(this.mContext).getMobile();
        observeSadadPayment();
        goToSadadPayment(startSadadResponse, this.phone);
    }

    private void observeSadadPayment() {
        // Dropping any earlier subscription keeps a single listener, so a repeated start cannot
        // handle one result twice.
        disposeObserver();
        this.disposable = SadadObserver.getInstance().subscribe(this::processSadadResult);
    }

    /**
     * A normal result calls the finish service with the stored paymentId, while an exception
     * result reports a failure with 900 appended. Either way the subscription is disposed, so each
     * started payment handles one result.
     */
    private void processSadadResult(FinishSadadDataModel finishSadadDataModel) throws Exception {
        if (!finishSadadDataModel.isException()) {
            callFinishSadadPayment(this.paymentId, finishSadadDataModel);
        } else {
            this.mListener.sadadPaymentResult(false, buildErrorMessage(this.mContext.getString(2131821978), 900), "");
        }
        this.disposable.dispose();
    }

    public abstract void callFinishSadadPayment(String str, FinishSadadDataModel finishSadadDataModel);

    /**
     * Runs only when this object has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        disposeObserver();
    }

    public abstract void manageFinishSadadPayment(Object obj);

    /**
     * An empty message is replaced by a default string resource, and the second argument is passed
     * through unchanged.
     */
    public void manageFailedPayment(String str, String str2) {
        if (str.isEmpty()) {
            this.mListener.sadadPaymentResult(false, this.mContext.getString(2131821797), str2);
        } else {
            this.mListener.sadadPaymentResult(false, str, str2);
        }
    }

    /**
     * Routes by request tag; a tag matching neither constant reports nothing but still closes the
     * progress dialog.
     */
    @Override // webservice.WebServiceCallback
    public void onError(APIError aPIError, String str, int statusCode, String str2) {
        if (!str2.equals(FINISH_SADAD_PAYMENT)) {
            if (str2.equals(START_SADAD_WEBSERVIC)) {
                manageStartSadadError(aPIError, statusCode);
            }
        } else {
            manageFinishResponseError(aPIError, statusCode);
        }
        closeProgressBar();
    }

    @Override // webservice.WebServiceCallback
    public void onSuccess(Object obj, String str, int statusCode, String str2) {
        if (!str2.equals(FINISH_SADAD_PAYMENT)) {
            if (str2.equals(START_SADAD_WEBSERVIC)) {
                manageStartSadadPayment((StartSadadResponse) obj);
            }
        } else {
            manageFinishSadadPayment(obj);
        }
        closeProgressBar();
    }

    public abstract void startPayment(SadadEventHandler sadadEventHandler, String str, String str2);

    public void showProgressbar() {
        if (this.progressMyDialog != null) {
            closeProgressBar();
        }
        ProgressDialog progressDialog = new ProgressDialog(this.mContext);
        this.progressMyDialog = progressDialog;
        progressDialog.show();
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is, checked or not; the
     * RuntimeException return type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the success flag, a message, and a third string that is the finish response URL, or
     * empty on the error paths.
     */
    public interface SadadEventHandler {
        void sadadPaymentResult(boolean success, String str, String str2);
    }

    /** 401 and 403: the session is not (or no longer) allowed to pay. */
    private static boolean isAuthStatus(int statusCode) {
        return statusCode == 401 || statusCode == 403;
    }
}
