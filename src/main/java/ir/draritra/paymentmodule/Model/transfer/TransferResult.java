package ir.draritra.paymentmodule.Model.transfer;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

/**
 * Unlike TransferResponse, every field is public, and it adds amount and referenceNo. amount is a
 * String, not a number.
 */
public final class TransferResult extends BaseResponse {

    @b_2(a = "sourcePAN")
    public String sourcePan;

    @b_2(a = "amount")
    public String amount;

    @b_2(a = "destinationPAN")
    public String destinationPan;

    @b_2(a = "responseCode")
    public int responseCode;

    @b_2(a = "statusMessage")
    public String statusMessage;

    @b_2(a = "serverDateTime")
    public String serverDateTime;

    @b_2(a = "traceNo")
    public String traceNo;

    @b_2(a = "referenceNo")
    public String referenceNo;

    @b_2(a = "status")
    public String status;

}
