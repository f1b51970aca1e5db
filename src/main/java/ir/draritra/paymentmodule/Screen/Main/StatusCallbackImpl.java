/*
 * Handles the organization inquiry for one token response, writing straight into the presenter's
 * fields. Failure, or running out of retries, sets FAILED_INIT and shows the failure screen. A
 * retry schedules RetryRunnable on the main thread after 150 ms. Success stores the provider name,
 * server time and reference number, then shows the result.
 */
package ir.draritra.paymentmodule.Screen.Main;

import android.os.Handler;
import android.os.Looper;

import ir.draritra.paymentmodule.Model.token.PaymentResult;
import ir.draritra.paymentmodule.Model.token.TokenResponse;
import ir.draritra.paymentmodule.Rest.ApiCallbacks;

final class StatusCallbackImpl implements ApiCallbacks.OrganizationInquiryCallback {
    final PaymentPresenterImpl owner;
    final TokenResponse tokenResult;

    public StatusCallbackImpl(PaymentPresenterImpl presenter, TokenResponse tokenResult) {
        this.owner = presenter;
        this.tokenResult = tokenResult;
    }

    @Override
    public void onFailure() {
        owner.getView().setLoading(false);
        owner.updateStatus(PaymentPresenterImpl.PaymentStatus.FAILED_INIT,null);
        owner.getView().showFailureScreen();
    }

    @Override
    public void onRetry() {
        // The retry count is the presenter's static one, reset by trackOrganizationPayment, so at
        // most 14 delayed retries run before failure.
        if(PaymentPresenterImpl.nextRetry() < PaymentPresenterImpl.maxRetry()){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RetryRunnable(this), 150);
        } else {
            owner.getView().setLoading(false);
            owner.updateStatus(PaymentPresenterImpl.PaymentStatus.FAILED_INIT,null);
            owner.getView().showFailureScreen();
        }
    }

    @Override
    public void onSuccess(final PaymentResult result) {
        owner.providerName = result.providerName;
        owner.trackingTime=result.serverTime;
        owner.referenceNo = result.refNo;
        // Appends a fixed text and sessionValue, on a new line, to the server message.
        String message =  result.message+"\n \u0628\u0631\u0627\u06cc \u06a9\u062f \u0645\u0644\u06cc " + owner.sessionValue;
        owner.getView().showPaymentResult(message,owner.trackingTime);
        owner.getView().setLoading(false);
    }
}
