/*
 * Runs a Sadad payment in two web service steps. A start response (TokenResult) stores the finish
 * url, subscribes to SadadResultBus and opens SadadEmptyActivity with the token, amount, phone,
 * terminal and merchant. A SadadResult from the bus is posted to that url under the finish tag or
 * turned into an error dialog, and the bus subscription is then disposed. The finish response
 * saves a done payment and shows a dialog whose closing moves PaymentActivity to ResultFragment;
 * errors in either step become dialogs carrying the status code.
 */
package com.prilavel.payment.sadad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonObject;
import com.prilavel.activity.PaymentActivity;
import com.prilavel.activity.SadadEmptyActivity;
import com.prilavel.common.AppHelper;
import com.prilavel.common.AppState;
import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.general.network.ApiError;
import com.prilavel.general.network.api.ApiClient;
import com.prilavel.general.network.api.ApiService;
import com.prilavel.general.network.api.callback.WebServiceListener;
import com.prilavel.general.network.api.callback.WebServiceObserver;
import com.prilavel.general.network.api.status.HttpErrorStatus;
import com.prilavel.general.network.api.status.TimeoutStatus;
import com.prilavel.general.state.StateChecker;
import com.prilavel.hablolmatin.R;
import progress.LoadingDialog;
import com.prilavel.payment.helper.PaymentHelper;
import com.prilavel.payment.sadad.api.SadadWebService;
import com.prilavel.payment.sadad.bus.SadadResultBus;
import com.prilavel.payment.sadad.model.FinishResult;
import com.prilavel.payment.sadad.model.SadadResult;
import com.prilavel.payment.sadad.model.TokenResult;
import com.prilavel.result.fragment.ResultFragment;
import com.prilavel.setting.pref.SettingPreferences;

import io.c.b.b_2;

public class SadadManagement implements LifecycleObserver, WebServiceListener {
    private LoadingDialog loadingDialog;
    /**
     * Bus subscription made in the start response; it stays null until then, so sendSadadResult
     * relies on that response having come first.
     */
    private b_2 disposable;
    private Context context;
    /**
     * Set to 1 only by a finish response with status done; after that, closing any dialog switches
     * to ResultFragment.
     */
    private int paymentDone;
    /**
     * Finish endpoint copied from the TokenResult; sendSadadResult posts the Sadad outcome to it.
     */
    private String url;
    public String tel;
    public SadadManagement(Context context) {
        this.context = context;
    }

    /**
     * Receives results emitted by SadadResultBus once the start response has subscribed this
     * method.
     */
    private void sendSadadResult(SadadResult sadResult) throws Exception {
        if (!sadResult.hasError) {
            String url = this.url;
            SadadWebService webService = new SadadWebService(this);
            // without a Sadad response body only the result code is reported
            JsonObject body;
            if (sadResult.hasResponse) {
                body = sadResult.response;
            } else {
                body = new JsonObject();
                body.addProperty("resCode", sadResult.resCode);
            }
            // The finish_sadad_webservice tag selects the second branch of onResponse and onError.
            ApiClient.create(ApiService.class).request(url, body).subscribeOn(io.c.j.a_2.b()).observeOn(io.c.a.b.a_2.a())
                    .subscribe(new WebServiceObserver(webService.listener, webService.url, "finish_sadad_webservice"));

            // The loading dialog stays up until onResponse or onError calls hideLoading.
            showLoading();
        } else {
            // A failed Sadad result always reports the fixed code 900, e.g. the
            // sadad_payment_error text followed by code_error formatted with 900.
            String nullMessage = buildErrorMessage(context.getString(R.string.sadad_payment_error), 900);
            showDialog(context.getString(R.string.error), nullMessage);
        }
        // Disposing after the first result, failed or not, stops further bus emissions from
        // reaching this method until another start response subscribes again.
        disposable.dispose();
    }
    @Override
    public void onResponse(Object baseApiService, String url, int statusCode, String tag) {
        // A tag matching neither case skips the switch and only hides the loading dialog.
        switch (tag) {
            case "start_sadad_webservice":
                TokenResult tokenResult = (TokenResult) baseApiService;
                this.url = tokenResult.url;
                // A 0 is put before the stored number, e.g. 9000000000 becomes 09000000000.
                tel = "0" + SettingPreferences.getInstance(context).getPhoneNumber();

                // The bus is already observed before the Sadad screen opens below.
                disposable = SadadResultBus.getInstance().subject.subscribeOn(io.c.j.a_2.b()).observeOn(io.c.a.b.a_2.a()).subscribe(this::sendSadadResult);
                Intent intent = new Intent(context, SadadEmptyActivity.class);
                intent.putExtra("token", tokenResult.token);
                intent.putExtra("amount", tokenResult.amount);
                intent.putExtra("tel", tel);
                intent.putExtra("terminal", tokenResult.terminal);
                intent.putExtra("merchant", tokenResult.merchant);
                context.startActivity(intent);
                break;
            case "finish_sadad_webservice":
                FinishResult finishResult = (FinishResult) baseApiService;
                // A status other than done or failed shows no dialog, and the loading dialog is
                // still hidden after the switch.
                if (finishResult.status.equals("done")) {
                    new PaymentHelper(context).savePayment(finishResult.serviceId, finishResult.referenceId, true, "", finishResult.details);
                    new StateChecker();
                    // The StateChecker result is kept in AppState; when it is false,
                    // AppHelper.update runs with this context before the dialog.
                    AppState.checkResult = StateChecker.check();
                    if (!AppState.checkResult) {
                        AppHelper.getInstance();
                        AppHelper.update(context);
                    }

                    // An empty server message falls back to payment_success; both paths set
                    // paymentDone so closing the dialog opens ResultFragment.
                    if (finishResult.message.equals("")) {
                        paymentDone = 1;
                        showDialog(context.getString(R.string.payment), context.getString(R.string.payment_success));
                    } else {
                        paymentDone = 1;
                        showDialog(context.getString(R.string.payment), finishResult.message);
                    }
                } else if (finishResult.status.equals("failed")) {
                    if (finishResult.message.equals(""))
                        showDialog(context.getString(R.string.error),context.getString(R.string.payment_failed));
                    else
                        showDialog(context.getString(R.string.error), finishResult.message);
                }
                break;
        }
        hideLoading();
    }

    @Override
    public void onError(ApiError errorHelper, String url, int statusCode, String tag) {
        switch (tag) {
            case "start_sadad_webservice":
                if (statusCode == 424) {
                    showErrorMessage(errorHelper, context.getString(R.string.startSadadError), statusCode);
                } else if (HttpErrorStatus.isMatch(statusCode))
                    showErrorMessage(errorHelper, context.getString(R.string.error_timeout_http), statusCode);
                else if (TimeoutStatus.isMatch(statusCode))
                    showErrorMessage(errorHelper, context.getString(R.string.timeout), statusCode);
                else showErrorMessage(errorHelper, context.getString(R.string.error_un_expected), statusCode);
                break;
            case "finish_sadad_webservice":
                if (statusCode == 406){
                    showErrorMessage(errorHelper, context.getString(R.string.payment_failed), statusCode);
                } else if (HttpErrorStatus.isMatch(statusCode))
                    showErrorMessage(errorHelper, context.getString(R.string.error_timeout_http), statusCode);
                else if (TimeoutStatus.isMatch(statusCode))
                    showErrorMessage(errorHelper, context.getString(R.string.timeout), statusCode);
                else showErrorMessage(errorHelper, context.getString(R.string.error_un_expected), statusCode);
                break;
        }
        hideLoading();
    }

    public void showLoading() {
        // Dismisses any dialog still open first, so at most one LoadingDialog is held.
        if (loadingDialog != null)
            hideLoading();

        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    private void hideLoading() {
        // Clearing the field makes repeated calls do nothing after the first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the listener; both callbacks do
     * the same switch when paymentDone is 1, which casts context to PaymentActivity.
     */
    private void showDialog(String title, String msg) {
        MessageDialog alertDialog = new MessageDialog(context);
        alertDialog.setListener(new MessageDialog.Listener() {
            @Override
            public void onDismiss() {
                if (paymentDone == 1) {
                    Fragment fragment = ResultFragment.newInstance();
                    Bundle bundle = new Bundle();
                    // ResultFragment receives check_permission_key set to true.
                    bundle.putBoolean("check_permission_key", true);
                    fragment.setArguments(bundle);
                    ((PaymentActivity) context).switchFragment(fragment, "");
                }
            }

            @Override
            public void onButtonClick(boolean isPrimaryButtonClick) {
                if (paymentDone == 1) {
                    Fragment fragment = ResultFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("check_permission_key", true);
                    fragment.setArguments(bundle);
                    ((PaymentActivity) context).switchFragment(fragment, "");
                }
            }
        }, 1);
        alertDialog.setContent(title, msg);
        alertDialog.cancelable = false;
        alertDialog.show();
    }

    private void showErrorMessage(ApiError errorHelper, String message, int statusCode) {
        // A non-empty server message replaces the fallback text; both paths append the code, e.g.
        // a server message with 406 becomes that message plus code_error formatted with 406.
        if (errorHelper != null && errorHelper.message != null && !errorHelper.message.equals(""))
            message = buildErrorMessage(errorHelper.message, statusCode);
        else
            message = buildErrorMessage(message, statusCode);

        showDialog(context.getString(R.string.error), message);
    }

    private String buildErrorMessage(String message, int statusCode) {
        // code_error is used as a format string whose single argument is the status code as a
        // string.
        return message + String.format(context.getString(R.string.code_error), String.valueOf(statusCode));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (disposable != null)
            disposable.dispose();
    }
}
