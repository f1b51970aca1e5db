package ir.draritra.paymentmodule.Rest;

import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.response.PaymentCallbackObject;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.merchant.WorkingKeyResponse;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.token.PaymentResult;
import ir.draritra.paymentmodule.Model.token.TokenResponse;
import ir.draritra.paymentmodule.Model.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;
import ir.draritra.paymentmodule.Model.transfer.CtcTokenData;
import ir.draritra.paymentmodule.Model.transfer.TransferResponse;
import ir.draritra.paymentmodule.Model.transfer.TransferResult;
import ir.draritra.paymentmodule.Screen.CardToCard.CardToCardScreenModel;

/**
 * Callback interfaces for the REST calls, each named for what the payment presenter does with the
 * answer: success/error pairs, and the verify calls' variants that hand the same CardToCardRequest
 * back when the bank asks for it again ("-3").
 */
public final class ApiCallbacks {

    /**
     * The payment screen's setup chain: SDK config, merchant verification, Bale registration and
     * the saved-card list. Each step has its success, its error and its no-connection answer.
     */
    public interface StatusCallback {
        void onEligibility(PaymentEligibility res);

        void onInitRetry();

        void onConfigRetry();

        void onConfigRefresh();

        void onReset();

        void onMerchantVerified(MerchantVerifyResponse res);

        void onInternalError();

        void onTimeout();

        void onWorkingKeyReceived(WorkingKeyResponse res);

        void onInitFailure();

        void onRetry();

        void onCardTokens(CardTokensResponse res);

        void onCancelled();

        void onCardRetry();

        void onOrgError(String errorMessage);

        void onOrgMessage(String message);
    }

    /** The purchase request: its answer carries the values the verify call sends back. */
    public interface PaymentCallback {
        void onPurchaseResponse(PaymentCallbackObject res);

        void onRequestError(String errorMessage);
    }

    /** The purchase verification; "-3" hands the same request back for a retry. */
    public interface BuyVerifyCallback {
        void onPurchaseVerified(CardPaymentResponse res);

        void onVerifyError(String errorMessage);

        void onBuyCheck(CardToCardRequest res);
    }

    /** The plain charge request and its verification. */
    public interface ChargeCallback {
        void onChargeResponse(PaymentCallbackObject res);

        void onOrgRequest(TopupPinRequest res);

        void onChargeError(String errorMessage);

        void onChargeCheck(CardToCardRequest res);
    }

    /** The topup verification. */
    public interface ChargeVerifyCallback {
        void onTopupSerial(TopupSerialRequest res);

        void onTopupError(String errorMessage);

        void onBuyRetryCheck(CardToCardRequest res);
    }

    /** The bill verification. */
    public interface BillVerifyCallback {
        void onBillPay(BillPayRequest res);

        void onNetworkError(String errorMessage);

        void onBillCheck(CardToCardRequest res);
    }

    /** The bill payment request. */
    public interface BillPayCallback {
        void onBillInfo(PaymentCallbackObject res);

        void onBillError(String errorMessage);
    }

    /** The topup request. */
    public interface TopupPayCallback {
        void onTopupResponse(PaymentCallbackObject res);

        void onTopupError(String errorMessage);
    }

    public interface TopupServicesCallback {
        void onTopupOperators(TopupOperatorsResponse res);

        void onStatusError(String errorMessage);
    }

    public interface OrganizationPaymentCallback {
        void onSuccess(PaymentCallbackObject res);

        void onError(String errorMessage);
    }

    public interface OrganizationTrackingCallback {
        void onSuccess(TokenResponse res);

        void onFailure();
    }

    public interface OrganizationInquiryCallback {
        void onSuccess(PaymentResult res);

        void onFailure();

        void onRetry();
    }

    public interface OrganizationVerifyCallback {
        void onSuccess(OfflineTokenRequest res);

        void onError(String message);

        void onRetry();
    }

    public interface AddCardCallback {
        void onSuccess();

        void onNoConnection();

        void onError();
    }

    public interface CardToCardCallback {
        void onSuccess(CardToCardScreenModel res);

        void onError();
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
