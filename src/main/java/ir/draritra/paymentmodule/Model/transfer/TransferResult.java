/*
 * Gson-mapped transfer outcome given to StatusMessageCallback.onSuccess, with camelCase keys and
 * every field public. It holds the card numbers, the amount as a string, the response code, status
 * message, server time, trace and reference numbers, and status.
 */
package ir.draritra.paymentmodule.Model.transfer;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

public final class TransferResult extends BaseResponse {

    @SerializedName("sourcePAN")
    public String sourcePan;

    @SerializedName("amount")
    public String amount;

    @SerializedName("destinationPAN")
    public String destinationPan;

    /**
     * Primitive int, so an absent responseCode reads as 0 rather than null.
     */
    @SerializedName("responseCode")
    public int responseCode;

    @SerializedName("statusMessage")
    public String statusMessage;

    @SerializedName("serverDateTime")
    public String serverDateTime;

    @SerializedName("traceNo")
    public String traceNo;

    @SerializedName("referenceNo")
    public String referenceNo;

    @SerializedName("status")
    public String status;

}
