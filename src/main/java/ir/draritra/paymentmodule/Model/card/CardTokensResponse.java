/*
 * Gson-mapped saved-card list answer. The success flag is read from the JSON key "Succssed",
 * spelled exactly so, and the CardInfo entries come from CardTokens.
 */
package ir.draritra.paymentmodule.Model.card;

import com.google.gson.annotations.SerializedName;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

import java.util.ArrayList;

public final class CardTokensResponse extends BaseResponse {

    @SerializedName("Succssed")
    public boolean succeeded;
    @SerializedName("CardTokens")
    public ArrayList<CardInfo> cardTokens;

}
