/*
 * Gson-mapped transfer answer given to MessageCallback.onSuccess; its JSON keys are camelCase.
 * Only the source and destination card numbers, full name, status message and status are public.
 * Gson fills the private fields, but this class offers no accessor for them.
 */
package ir.draritra.paymentmodule.Model.transfer;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.io.Serializable;

public final class TransferResponse extends BaseResponse implements Serializable {

    @SerializedName("sourcePAN")
    public String sourcePan;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("branchCode")
    private String branchCode;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("destinationPAN")
    public String destinationPan;

    /**
     * Primitive int, so a missing responseCode key reads as 0.
     */
    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("statusMessage")
    public String statusMessage;

    @SerializedName("serverDateTime")
    private String serverDateTime;

    @SerializedName("traceNo")
    private String traceNo;

    @SerializedName("status")
    public String status;

}
