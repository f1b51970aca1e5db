package ir.draritra.paymentmodule.Model.transfer;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.io.Serializable;

/**
 * Serializable. accountNumber, branchCode, responseCode, serverDateTime and traceNo are private
 * and have no accessors here, so code outside this class cannot read them.
 */
public final class TransferResponse extends BaseResponse implements Serializable {

    @b_2(a = "sourcePAN")
    public String sourcePan;

    @b_2(a = "accountNumber")
    private String accountNumber;

    @b_2(a = "branchCode")
    private String branchCode;

    @b_2(a = "fullName")
    public String fullName;

    @b_2(a = "destinationPAN")
    public String destinationPan;

    @b_2(a = "responseCode")
    private int responseCode;

    @b_2(a = "statusMessage")
    public String statusMessage;

    @b_2(a = "serverDateTime")
    private String serverDateTime;

    @b_2(a = "traceNo")
    private String traceNo;

    @b_2(a = "status")
    public String status;

}
