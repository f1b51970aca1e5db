package ir.draritra.paymentmodule.Model.merchant;

import d.b_2;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

/**
 * serviceResult is a plain int, so it reads 0 if it is never set.
 */
public final class WorkingKeyResponse extends BaseResponse {

    @b_2(a = "WorkingKey")
    public String workingKey;

    @b_2(a = "UserId")
    public String userId;

    @b_2(a = "IsDemo")
    private boolean isDemo;

    @b_2(a = "ServiceResult")
    public int serviceResult;

}
