/*
 * Gson-mapped saved card with its PrimaryAccNo, Token and HasExpDate flag. CardTokensResponse
 * lists these.
 */
package ir.draritra.paymentmodule.Model.card;

import com.google.gson.annotations.SerializedName;

public final class CardInfo {

    @SerializedName("PrimaryAccNo")
    public String primaryAccNo;
    @SerializedName("Token")
    public String token;
    @SerializedName("HasExpDate")
    public boolean hasExpDate;

}
