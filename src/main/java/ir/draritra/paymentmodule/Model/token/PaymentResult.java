package ir.draritra.paymentmodule.Model.token;

import d.b_2;

import java.io.Serializable;

public final class PaymentResult implements Serializable {

    @b_2(a = "Token")
    public String token;
    @b_2(a = "ShortMessage")
    public String shortMessage;
    @b_2(a = "Message")
    public String message;
    @b_2(a = "ResponseCode")
    public String responseCode;
    /**
     * amount is a primitive long, so it is 0 if it is never set.
     */
    @b_2(a = "Amount")
    public long amount;

}
