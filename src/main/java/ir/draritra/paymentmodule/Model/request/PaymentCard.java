package ir.draritra.paymentmodule.Model.request;

import com.google.gson.annotations.SerializedName;

/** The card the user typed: number, PIN2, expiry (yymm) and CVV2. */
public class PaymentCard {

    @SerializedName("CardNumber")
    public String cardNumber;
    @SerializedName("Pin2")
    public String pin2;
    @SerializedName("ExpDate")
    public String expDate;
    @SerializedName("Cvv2")
    public String cvv2;
}
