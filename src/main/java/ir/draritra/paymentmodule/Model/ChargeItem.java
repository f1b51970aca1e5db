package ir.draritra.paymentmodule.Model;

import java.io.Serializable;

/** One entry of the charge catalogue. */
public final class ChargeItem implements Serializable {
}
