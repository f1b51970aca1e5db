/*
 * Gson-mapped store details nested in MerchantVerifyResponse: whether the merchant is valid, plus
 * its name and logo value.
 */
package ir.draritra.paymentmodule.Model.merchant;

import com.google.gson.annotations.SerializedName;

public final class StoreInfo {

    @SerializedName("IsValid")
    public boolean isValid;
    @SerializedName("StoreName")
    public String storeName;
    @SerializedName("StoreLogo")
    public String storeLogo;

}
