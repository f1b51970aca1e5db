/*
 * MVP contract for the payment screen. PaymentView is the screen side: it shows loading, messages,
 * results and dialogs, and builds the requests for the presenter from what the user entered.
 * PaymentPresenter is the logic side; its initSdk and submitPayment start the work. notifyStatus
 * and isSaveCardAllowed have the same signatures as the methods BasePresenter already supplies.
 */
package ir.draritra.paymentmodule.Screen.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.card.CardInfo;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.request.PurchaseRequest;
import ir.draritra.paymentmodule.Model.request.SdkConfigRequest;
import ir.draritra.paymentmodule.Model.request.card.AddCardRequest;
import ir.draritra.paymentmodule.Model.request.token.TokenRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;

import java.util.ArrayList;

/** What the payment screen and its presenter ask of each other. */
public interface PaymentContract {

    /**
     * Implemented by the payment activity; the presenter reaches it through BasePresenter.getView.
     */
    interface PaymentView {
        void setLoading(boolean loading);

        /**
         * startCancelTimer and stopCancelTimer form a pair that starts and stops the screen's
         * cancel timer.
         */
        void startCancelTimer();

        void stopCancelTimer();

        boolean isAddCardChecked();

        void finishScreen();

        void showFailureScreen();

        void showMessage(String message);

        void showError(String message);

        void prepareForRegistration();

        SdkConfigRequest getConfigRequest();

        void showEligibility(PaymentEligibility eligibility);

        void showMerchant(MerchantVerifyResponse response);

        boolean isRegistered();

        void showCards(ArrayList<CardInfo> cards);

        void clearData();

        PurchaseRequest getCustomerId();

        /**
         * Takes a PurchaseRequest, the same type getCustomerId returns, and turns it into the body
         * of Purchase/Request.
         */
        TokenRequest buildTokenRequest(PurchaseRequest purchaseRequest);

        AddCardRequest buildConfirmRequest();

        /**
         * The show methods from here on each take one Verify call's answer type.
         * showPurchaseResult takes Purchase's, showBillPay Bill's, showOrganizationRequest
         * Charge's TopupPinRequest, showTopupSerial Topup's and showOfflineToken Organization's.
         */
        void showPurchaseResult(CardPaymentResponse response);

        void showBillPay(BillPayRequest response);

        void showOrganizationRequest(TopupPinRequest response);

        void showTopupSerial(TopupSerialRequest response);

        void showOfflineToken(OfflineTokenRequest response);

        void showTopupPrice(String title, long amount);

        void showPaymentResult(String title, long amount);
    }

    interface PaymentPresenter {
        void initSdk();

        void submitPayment();

        Bitmap decodeImage(String input);

        boolean isSaveCardAllowed(Context context, String phoneNumber);

        /**
         * Takes the same PaymentStatus and extras that BasePresenter maps to the activity result
         * code; null extras means a result with no data.
         */
        void notifyStatus(PaymentPresenterImpl.PaymentStatus status, Bundle extras);
    }
}
