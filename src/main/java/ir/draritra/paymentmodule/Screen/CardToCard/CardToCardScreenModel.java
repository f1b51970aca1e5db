package ir.draritra.paymentmodule.Screen.CardToCard;

import java.io.Serializable;

/** The card-to-card screen's data as the bank sends it. */
public final class CardToCardScreenModel implements Serializable {
}
