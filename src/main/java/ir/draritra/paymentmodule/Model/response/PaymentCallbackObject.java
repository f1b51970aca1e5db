package ir.draritra.paymentmodule.Model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A started payment: the amount, the gateway's token (Ipg) and the server time the verify call sends back. */
public class PaymentCallbackObject implements Serializable {

    @SerializedName("Amount")
    public long amount;
    @SerializedName("Ipg")
    public String ipg;
    @SerializedName("ServerTime")
    public String servertime;
}
