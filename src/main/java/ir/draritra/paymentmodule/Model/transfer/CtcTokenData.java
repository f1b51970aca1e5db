/*
 * Gson-mapped card-to-card token answer given to TokenCallback.onSuccess: the CTC token plus
 * separate sign-data strings for authorize and for transfer, on top of the BaseResponse fields.
 */
package ir.draritra.paymentmodule.Model.transfer;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.io.Serializable;

public final class CtcTokenData extends BaseResponse implements Serializable {

    @SerializedName("CTCToken")
    public String ctcToken;

    @SerializedName("AuthorizeSignData")
    public String authorizeSignData;

    @SerializedName("TransferSignData")
    public String transferSignData;

}
