package ir.draritra.paymentmodule.Model.response.token;

import java.io.Serializable;

/** The travel types of an exit-toll payment, handed to the screen as a serializable extra. */
public final class TravelTypes implements Serializable {
}
