/*
 * Gson-mapped working-key answer that StatusCallback.onWorkingKeyReceived receives: WorkingKey,
 * UserId, ServiceResult and IsDemo.
 */
package ir.draritra.paymentmodule.Model.merchant;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

public final class WorkingKeyResponse extends BaseResponse {

    @SerializedName("WorkingKey")
    public String workingKey;

    @SerializedName("UserId")
    public String userId;

    @SerializedName("IsDemo")
    private boolean isDemo;

    @SerializedName("ServiceResult")
    public int serviceResult;

}
