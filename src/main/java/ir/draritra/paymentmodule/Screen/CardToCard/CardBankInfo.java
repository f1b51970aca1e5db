package ir.draritra.paymentmodule.Screen.CardToCard;

/** The bank that issued a card: its name and logo. */
public final class CardBankInfo {

    public String bankName;
    public int logoRes;
}
