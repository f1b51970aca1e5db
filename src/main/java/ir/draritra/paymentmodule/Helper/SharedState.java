package ir.draritra.paymentmodule.Helper;

/** The registration address the SDK config names (its FingerPrint); empty means the API's own. */
public final class SharedState {

    public static String value;
}
