package ir.draritra.paymentmodule.Model.token;

import d.b_2;

import java.io.Serializable;

public final class TokenResponse implements Serializable {

    /**
     * responseCode is a String here, unlike the int in TransferResult.
     */
    @b_2(a = "ResponseCode")
    public String responseCode;

    @b_2(a = "RequestUniqueId")
    public String requestUniqueId;

    @b_2(a = "Token")
    public String token;


}
