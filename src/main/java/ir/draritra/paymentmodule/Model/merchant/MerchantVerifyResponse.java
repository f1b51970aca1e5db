package ir.draritra.paymentmodule.Model.merchant;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

public final class MerchantVerifyResponse extends BaseResponse {

    /**
     * merchantVerify is a StoreInfo object, not a flag, and is null if it is never set.
     */
    @b_2(a = "MerchantVerify")
    public StoreInfo merchantVerify;

}
