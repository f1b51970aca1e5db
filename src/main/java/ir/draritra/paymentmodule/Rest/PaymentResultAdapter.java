/*
 * Reports the outcome of a call whose body type is OfflineTokenRequest to an
 * ApiCallbacks.OrganizationVerifyCallback. The body passes through the responseCode check and then
 * the success check. A "-3" code asks the caller to retry without handing anything back.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;

/**
 * Maps a response into onSuccess, onRetry or onError with a message from ErrorMessages.
 */
public final class PaymentResultAdapter implements Callback<OfflineTokenRequest>
{
	final ApiCallbacks.OrganizationVerifyCallback callback;

	public PaymentResultAdapter(ApiCallbacks.OrganizationVerifyCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<OfflineTokenRequest> call, Response<OfflineTokenRequest> response)
	{
		// Retrofit gives a null body() for a status of 300 or more, and the ERRORCODE_500 branch
		// passes that null to ErrorMessages.
		OfflineTokenRequest paymentResponse = response.body();
		if ( response.code() < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					// A "0" code with success false still ends in onError, with the same
					// ERRORCODE_200 message as an unknown code.
					if ( paymentResponse.success )
					{
						callback.onSuccess(paymentResponse);
					}
					else
					{
						callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
					}
				}
				else if ( paymentResponse.responseCode.equals("-3") )
				{
					// onRetry takes no argument, since this adapter keeps no request to return.
					callback.onRetry();
				}
				else
				{
					callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
				}
			}
			else
			{
				callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
			}
		}
		else
		{
			// A response.code() of 300 or more uses the ERRORCODE_500 message.
			callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void onFailure(Call<OfflineTokenRequest> call, Throwable t)
	{
		// The text for a throwable is built by ErrorMessages.getErrorMessage from the throwable.
		callback.onError(ErrorMessages.getErrorMessage(t));
	}
}
