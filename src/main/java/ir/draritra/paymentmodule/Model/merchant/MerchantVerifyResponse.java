/*
 * Gson-mapped merchant verification answer. Its MerchantVerify object carries the StoreInfo
 * validity flag, name and logo.
 */
package ir.draritra.paymentmodule.Model.merchant;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

public final class MerchantVerifyResponse extends BaseResponse {

    @SerializedName("MerchantVerify")
    public StoreInfo merchantVerify;

}
