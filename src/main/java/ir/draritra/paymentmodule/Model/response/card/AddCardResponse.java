/*
 * The add-card call's answer, which carries only BaseResponse's result code and messages.
 */
package ir.draritra.paymentmodule.Model.response.card;

import ir.draritra.paymentmodule.Model.response.BaseResponse;

public final class AddCardResponse extends BaseResponse {
}
