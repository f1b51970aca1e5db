package ir.draritra.paymentmodule.Rest;

import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.response.GenericResponse;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.response.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.response.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.response.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.response.merchant.WorkingKeyResponse;
import ir.draritra.paymentmodule.Model.response.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.response.token.PaymentResult;
import ir.draritra.paymentmodule.Model.response.token.TokenResponse;
import ir.draritra.paymentmodule.Model.response.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.response.topup.operator.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.response.topup.operator.TopupSerialRequest;
import ir.draritra.paymentmodule.Model.response.transfer.CtcTokenData;
import ir.draritra.paymentmodule.Model.response.transfer.TransferResponse;
import ir.draritra.paymentmodule.Model.response.transfer.TransferResult;
import ir.draritra.paymentmodule.Screen.CardToCard.CardToCardScreenModel;

/**
 * Callback interfaces for the REST calls. Three shapes recur: success/error pairs,
 * start/success/finish triples that have no error method, and card-to-card variants that deliver a
 * CardToCardRequest in a method separate from the usual response.
 */
public final class ApiCallbacks {

    /**
     * onSuccess and onPaymentCardToCardSuccess take different types, so an implementer must handle
     * both result paths.
     */
    public interface CardPaymentCallback {
        void onSuccess(CardPaymentResponse res);

        void onPaymentCardToCardSuccess(CardToCardRequest res);

        void onPaymentError(String errorMessage);
    }

    public interface TopupCallback {
        void onTopupSuccess(GenericResponse res);

        void onTopupError(String errorMessage);
    }

    public interface ChargeCallback {
        void onPinSuccess(TopupPinRequest res);

        void onChargeCardToCardSuccess(CardToCardRequest res);

        void onChargeError(String errorMessage);
    }

    public interface ChargeRequestCallback {
        void onSerialSuccess(TopupSerialRequest res);

        void onChargeRequestCardToCardSuccess(CardToCardRequest res);

        void onChargeRequestError(String errorMessage);
    }

    public interface ChargeItemCallback {
        void onChargeItemSuccess(GenericResponse res);

        void onChargeItemError(String errorMessage);
    }

    public interface ChargeStatusCallback {
        void onCardToCardSuccess(CardToCardRequest res);

        void onBillPaySuccess(BillPayRequest res);

        void onChargeStatusError(String errorMessage);
    }

    /**
     * This interface has no error method. onWorkingKeyFinish is the only hook after the call that
     * does not depend on success.
     */
    public interface WorkingKeyCallback {
        void onWorkingKeyStart();

        void onSuccess(WorkingKeyResponse res);

        void onWorkingKeyFinish();
    }

    public interface SdkConfigCallback {
        void onSdkConfigStart();

        void onSuccess(PaymentEligibility res);

        void onSdkConfigFinish();
    }

    public interface MerchantVerifyCallback {
        void onMerchantVerifyStart();

        void onSuccess(MerchantVerifyResponse res);

        void onMerchantVerifyFinish();
    }

    public interface GenericCallback {
        void onSuccess(GenericResponse res);

        void onError(String errorMessage);
    }

    public interface TopupRequestCallback {
        void onTopupRequestSuccess(GenericResponse res);

        void onTopupRequestError(String errorMessage);
    }

    public interface TopupServicesCallback {
        void onSuccess(TopupOperatorsResponse res);

        void onTopupServicesError(String errorMessage);
    }

    /**
     * The method signatures match GenericCallback exactly. A class that implements both has one
     * onSuccess and one onError that serve both.
     */
    public interface OrganizationPaymentCallback {
        void onSuccess(GenericResponse res);

        void onError(String errorMessage);
    }

    /**
     * Delivers no result, only start and finish. A class that also implements CardToCardCallback,
     * PaymentCallback, VerifyCallback or StatusCallback shares a single onStart with them.
     */
    public interface AddCardCallback {
        void onStart();

        void onFinish();
    }

    public interface CardListCallback {
        void onCardListStart();

        void onSuccess(CardTokensResponse res);

        void onCardListFinish();
    }

    /**
     * Has neither an error method nor a finish method.
     */
    public interface CardToCardCallback {
        void onStart();

        void onSuccess(CardToCardScreenModel res);
    }

    public interface PaymentCallback {
        void onStart();

        void onSuccess(OfflineTokenRequest res);

        void onError(String message);
    }

    /**
     * Has neither an error method nor a finish method, like CardToCardCallback.
     */
    public interface VerifyCallback {
        void onStart();

        void onSuccess(TokenResponse res);
    }

    public interface StatusCallback {
        void onStart();

        void onSuccess(PaymentResult res);

        void onFinish();
    }

    public interface TokenCallback {
        void onSuccess(CtcTokenData res);

        void onError(String errorMessage);
    }

    public interface MessageCallback {
        void onSuccess(TransferResponse res);

        void onError(String errorMessage);
    }

    public interface StatusMessageCallback {
        void onSuccess(TransferResult res);

        void onError(String errorMessage);
    }

    /**
     * Generic form of the success/error pair, where T is the type delivered to onSuccess.
     */
    public interface PasswordCallback<T> {
        void onSuccess(T res);

        void onError(String errorMessage);
    }
}
