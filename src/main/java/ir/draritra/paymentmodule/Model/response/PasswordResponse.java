/*
 * Answer to the dynamic-password call: BaseResponse's result code and messages, plus one Message
 * text.
 */
package ir.draritra.paymentmodule.Model.response;

import com.google.gson.annotations.SerializedName;

/** The dynamic-password request's answer. */
public class PasswordResponse extends BaseResponse {

    @SerializedName("Message")
    public String message;
}
