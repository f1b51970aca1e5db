package ir.draritra.paymentmodule.Model.token;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

import java.io.Serializable;

public final class OfflineTokenRequest extends CardPaymentResponse implements Serializable {

    @b_2(a = "OfflineCode")
    public String offlineCode;

    public String offlineToken;

}
