/*
 * Gson-mapped charge catalog answer. The ChargeItem list is read from the JSON key "Cataloges",
 * spelled exactly so, next to the BaseResponse fields.
 */
package ir.draritra.paymentmodule.Model.topup;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.ChargeItem;
import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.util.List;

public final class ChargeCatalogResponse extends BaseResponse {

    @SerializedName("Cataloges")
    public List<ChargeItem> cataloges;

}
