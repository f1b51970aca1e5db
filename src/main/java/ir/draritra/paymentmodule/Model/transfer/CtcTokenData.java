package ir.draritra.paymentmodule.Model.transfer;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.io.Serializable;

/**
 * Serializable. Holds the CTC token and two separate sign-data strings, one for authorize and one
 * for transfer.
 */
public final class CtcTokenData extends BaseResponse implements Serializable {

    @b_2(a = "CTCToken")
    public String ctcToken;

    @b_2(a = "AuthorizeSignData")
    public String authorizeSignData;

    @b_2(a = "TransferSignData")
    public String transferSignData;

}
