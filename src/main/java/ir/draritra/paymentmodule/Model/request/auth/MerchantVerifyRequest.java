/*
 * Gson body pairing the terminal and merchant ids. Both are stored exactly as given, with no check
 * that they are numeric.
 */
package ir.draritra.paymentmodule.Model.request.auth;

import com.google.gson.annotations.SerializedName;

/** Verifies the merchant by terminal and merchant id. */
public final class MerchantVerifyRequest {

    @SerializedName("TerminalId")
    public String terminalId;
    @SerializedName("MerchantId")
    public String merchantId;

    public MerchantVerifyRequest(String terminalId, String merchantId) {
        this.terminalId = terminalId;
        this.merchantId = merchantId;
    }
}
