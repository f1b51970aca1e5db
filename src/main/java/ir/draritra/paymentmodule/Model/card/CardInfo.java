package ir.draritra.paymentmodule.Model.card;

import d.b_2;

/**
 * One stored card: its account number, its token, and whether an expiry date is held.
 */
public final class CardInfo {

    @b_2(a = "PrimaryAccNo")
    public String primaryAccNo;
    @b_2(a = "Token")
    public String token;
    @b_2(a = "HasExpDate")
    public boolean hasExpDate;

}
