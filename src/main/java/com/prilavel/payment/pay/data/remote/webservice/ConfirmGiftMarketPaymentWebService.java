/*
 * Sends a gift-market payment confirmation to the server and passes the outcome to a
 * ConfirmPaymentListener. A caller calls request with a GiftMarketRecoveryPaymentDTO and a request
 * type. request copies the DTO fields into a GiftPaymentRecoveryModel and submits it through the
 * GiftApi client, with an ApiCallback built from this object and the request type. Results come
 * back through the ApiResultListener methods, and each of them turns the progress bar off. Errors
 * are always forwarded, but a success is forwarded only when its request type equals
 * CONFIRM_PAYMENT_REQUEST_TYPE.
 */
package com.prilavel.payment.pay.data.remote.webservice;

import androidx.lifecycle.LifecycleObserver;

import com.prilavel.payment.pay.data.remote.GiftApi;

import dto.GiftMarketRecoveryPaymentDTO;

import client.RetrofitClientProvider;

import entity.ConfirmPaymentResponse;
import entity.GiftPaymentRecoveryModel;

import error.ApiError;

import callback.ApiCallback;
import callback.ApiResultListener;

import repository.GiftPaymentRepository;

public class ConfirmGiftMarketPaymentWebService implements LifecycleObserver, ApiResultListener {

    private final GiftPaymentRepository mRepository;
    private final ConfirmPaymentListener mListener;

    /**
     * Request type that onSuccess compares against. Callers must pass this value to request for a
     * successful response to reach manageResponseConfirmPayment.
     */
    public static final String CONFIRM_PAYMENT_REQUEST_TYPE = "confirm_payment";

    public ConfirmGiftMarketPaymentWebService(GiftPaymentRepository repository, ConfirmPaymentListener listener) {
        this.mRepository = repository;
        this.mListener = listener;
    }

    @Override
    public void onError(ApiError error, String errorType, int errCode, String requestType) {
        // Errors go to the listener whatever the request type, and the progress bar is hidden
        // after the error is handed over.
        mListener.manageErrorConfirmPayment(error, errCode);
        mListener.setProgressBar(false);
    }

    @Override
    public void onSuccess(Object response, String successType, int errCode, String requestType) {
        // The cast happens before the request type is checked, so every success delivered here is
        // expected to carry a ConfirmPaymentResponse.
        ConfirmPaymentResponse webServiceResponse = (ConfirmPaymentResponse) response;

        mListener.setProgressBar(false);
        if (CONFIRM_PAYMENT_REQUEST_TYPE.equals(requestType)) {
            mListener.manageResponseConfirmPayment(webServiceResponse, errCode);
        }
    }


    public void request(GiftMarketRecoveryPaymentDTO giftMarketRecoveryPaymentDTO, String requestType) {

        GiftApi webService = RetrofitClientProvider.getClient("payment_retrofit_client").a(GiftApi.class);
        int transactionId = giftMarketRecoveryPaymentDTO.transactionId;
        String expireDate = giftMarketRecoveryPaymentDTO.expireDate;
        String grpId = giftMarketRecoveryPaymentDTO.grpId;
        String uid = giftMarketRecoveryPaymentDTO.uid;
        String code = giftMarketRecoveryPaymentDTO.code;
        String id = giftMarketRecoveryPaymentDTO.id;
        // The constructor order (grpId, code, uid, id, transactionId, expireDate) differs from the
        // order the fields are read above, so keep the arguments in this order when editing.
        GiftPaymentRecoveryModel giftPaymentRecoveryModel = new GiftPaymentRecoveryModel(grpId, code, uid, id, transactionId, expireDate);

        // The ApiCallback receives this object and requestType. That request type is what
        // onSuccess later compares with CONFIRM_PAYMENT_REQUEST_TYPE.
        webService.confirmGiftMarketPayment(giftPaymentRecoveryModel).i(pd.a_2.b).f(uc.a_2.a()).d(new ApiCallback(this, requestType));
    }

    public interface ConfirmPaymentListener {
        void setProgressBar(boolean visibility);

        void manageErrorConfirmPayment(ApiError apiError, int errCode);

        void manageResponseConfirmPayment(ConfirmPaymentResponse result, int errCode);
    }
}
