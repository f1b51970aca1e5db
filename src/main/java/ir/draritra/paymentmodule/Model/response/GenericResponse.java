package ir.draritra.paymentmodule.Model.response;

import com.google.gson.annotations.SerializedName;

/** A payment request's answer: ResponseCode "0" is success, Message the bank's text. */
public class GenericResponse extends PaymentCallbackObject {

    @SerializedName("ResponseCode")
    public String responseCode;
    @SerializedName("Message")
    public String message;
}
