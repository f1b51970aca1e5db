/*
 * Gift variant of the Sadad payment flow: it fills in the three abstract steps of SadadManagement
 * with the gift start and finish web services and reads a FinishSadadGiftResponse to report the
 * outcome.
 */
package com.prilavel.payment.pay.util.sadad;

import android.content.Context;

import com.prilavel.payment.pay.util.sadad.model.FinishSadadDataModel;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadGiftResponse;
import com.prilavel.payment.pay.util.sadad.webservice.gift.FinishSadadGiftPaymentService;
import com.prilavel.payment.pay.util.sadad.webservice.gift.StartSadadGiftPaymentService;

public class GiftSadadManagement extends SadadManagement {
    public GiftSadadManagement(Context context) {
        super(context);
    }

    @Override // com.prilavel.payment.pay.util.sadad.SadadManagement
    public void callFinishSadadPayment(String str, FinishSadadDataModel finishSadadDataModel) {
        // The call is tagged FINISH_SADAD_PAYMENT so that the base onSuccess and onError send its
        // reply to manageFinishSadadPayment or to the finish error mapping.
        new FinishSadadGiftPaymentService(this).call(str, finishSadadDataModel, SadadManagement.FINISH_SADAD_PAYMENT);
        showProgressbar();
    }

    /**
     * Status is compared case-insensitively: done reports success with the server message, or with
     * a default string resource when that message is empty; failed goes to manageFailedPayment;
     * any other status reports nothing.
     */
    @Override // com.prilavel.payment.pay.util.sadad.SadadManagement
    public void manageFinishSadadPayment(Object obj) {
        FinishSadadGiftResponse finishSadadGiftResponse = (FinishSadadGiftResponse) obj;
        if (SadadManagement.DONE.equalsIgnoreCase(finishSadadGiftResponse.getStatus())) {
            if (finishSadadGiftResponse.getMessage().equals("")) {
                this.mListener.sadadPaymentResult(true, this.mContext.getString(2131821799), finishSadadGiftResponse.getUrl());
                return;
            } else {
                this.mListener.sadadPaymentResult(true, finishSadadGiftResponse.getMessage(), finishSadadGiftResponse.getUrl());
                return;
            }
        }
        if (SadadManagement.FAILED.equalsIgnoreCase(finishSadadGiftResponse.getStatus())) {
            manageFailedPayment(finishSadadGiftResponse.getMessage(), finishSadadGiftResponse.getUrl());
        }
    }

    /**
     * Must run first because it sets mListener, which every result path uses; the phone stored
     * here is later replaced by manageStartSadadPayment.
     */
    @Override // com.prilavel.payment.pay.util.sadad.SadadManagement
    public void startPayment(SadadManagement.SadadEventHandler sadadEventHandler, String str, String str2) {
        this.mListener = sadadEventHandler;
        this.phone = str2;
        new StartSadadGiftPaymentService(this).call(str, SadadManagement.START_SADAD_WEBSERVIC);
        showProgressbar();
    }
}
