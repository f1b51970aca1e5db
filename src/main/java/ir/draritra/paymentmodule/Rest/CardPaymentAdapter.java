/*
 * Turns the outcome of a card payment call into a call on an ApiCallbacks.BuyVerifyCallback.
 * onResponse branches on the HTTP status first, then on the body's string responseCode, then on
 * its success flag. onFailure covers calls that produced no response at all. The request given to
 * the constructor is used only when the server answers "-3", so the callback receives the purchase
 * that the answer concerns.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

public final class CardPaymentAdapter implements Callback<CardPaymentResponse>
{
	final ApiCallbacks.BuyVerifyCallback callback;
	/**
	 * The request is kept so a "-3" response can hand that same request back through onBuyCheck.
	 */
	final CardToCardRequest request;

	public CardPaymentAdapter(ApiCallbacks.BuyVerifyCallback callback, CardToCardRequest request)
	{
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void onResponse(Call<CardPaymentResponse> call, Response<CardPaymentResponse> response)
	{
		// The body is read before the status test. Retrofit gives a null body() for a status
		// outside 200 to 299, so on the 300-or-more path ErrorMessages receives null.
		CardPaymentResponse paymentResponse = response.body();
		if ( response.code() < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					// A "0" code alone is not enough: with success false the purchase goes to
					// onVerifyError with the same ERRORCODE_200 message as an unknown code.
					if ( paymentResponse.success )
					{
						callback.onPurchaseVerified(paymentResponse);
					}
					else
					{
						callback.onVerifyError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));

						String resultCode = paymentResponse.responseCode;
					}
				}
				else if ( paymentResponse.responseCode.equals("-3") )
				{
					callback.onBuyCheck(request);
				}
				else
				{
					String resultCode = paymentResponse.responseCode;

					callback.onVerifyError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
				}
			}
			else
			{
				callback.onVerifyError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
			}
		}
		else
		{
			// A response.code() of 300 or more uses the ERRORCODE_500 message.
			callback.onVerifyError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void onFailure(Call<CardPaymentResponse> call, Throwable t)
	{
		// The text comes from the throwable through ErrorMessages.getErrorMessage rather than from
		// any response code.
		callback.onVerifyError(ErrorMessages.getErrorMessage(t));
	}
}
