/*
 * Drives the dynamic-password request for one payment screen. startCardPayment cancels any earlier
 * call, disables the button and enqueues a new Retrofit call built through SadadApi. The
 * PasswordResultAdapter then reports success or an error message, and either case re-enables the
 * button and shows a toast. Each instance holds only the one in-flight call, and cancelLookup
 * drops it; showInfo is a static help dialog.
 */
package ir.draritra.paymentmodule.Helper;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import ir.draritra.paymentmodule.Model.request.CardPaymentRequest;
import ir.draritra.paymentmodule.Model.response.PasswordResponse;
import ir.draritra.paymentmodule.Rest.ApiCallbacks;
import ir.draritra.paymentmodule.Rest.PasswordResultAdapter;
import ir.draritra.paymentmodule.Rest.RestCalls;
import ir.draritra.paymentmodule.Rest.SadadApi;
import ir.draritra.paymentmodule.ui.MessageDialog;

import retrofit2.Call;

/**
 * The dynamic-password request of the payment screen: the bank sends the card holder a one-time
 * PIN2; the request button is off while it runs. A new card number cancels the running request.
 */
public final class PaymentFlowHelper {

    private Call<PasswordResponse> lookup;

    public void startCardPayment(final Activity activity, CardPaymentRequest request, final View button) {
        // Cancelling first keeps at most one request in flight per instance.
        cancelLookup();
        button.setEnabled(false);
        // The same request is both passed to SadadApi.getInstance as JSON and given to the
        // endpoint as its body.
        lookup = SadadApi.getInstance(activity, RestCalls.toJson(request)).create().requestDynamicPassword(request);
        lookup.enqueue(new PasswordResultAdapter(new ApiCallbacks.PasswordCallback<PasswordResponse>() {
            @Override
            public void onSuccess(PasswordResponse res) {
                button.setEnabled(true);
                Toast.makeText(activity, "رمز پویا ارسال شد", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(String errorMessage) {
                button.setEnabled(true);
                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
            }
        }));
    }

    public void cancelLookup() {
        if (lookup != null) lookup.cancel();
        lookup = null;
    }

    public static void showInfo(Activity activity) {
        new MessageDialog(activity, "رمز دوم کارت و CVV2 را از صفحه کلید این صفحه وارد کنید؛ رمز پویا را می‌توانید از بانک بخواهید.",
                "بستن", true, () -> { }).show();
    }
}
