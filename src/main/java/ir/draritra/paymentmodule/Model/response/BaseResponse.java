package ir.draritra.paymentmodule.Model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What every bank answer carries: ResultCode 0 is success, Messages the server's texts. */
public class BaseResponse implements Serializable {

    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("Messages")
    public String[] messages;
}
