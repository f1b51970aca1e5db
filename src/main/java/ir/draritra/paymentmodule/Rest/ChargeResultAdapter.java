/*
 * Reports the outcome of a call whose body type is TopupSerialRequest to an
 * ApiCallbacks.ChargeVerifyCallback. A status below 300 with responseCode "0" and success true
 * reaches onTopupSerial. "-3" returns the stored CardToCardRequest through onBuyRetryCheck. All
 * other cases, throwables included, end in onTopupError with text from ErrorMessages.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;

public final class ChargeResultAdapter implements Callback<TopupSerialRequest>
{
	final ApiCallbacks.ChargeVerifyCallback callback;
	/**
	 * The request is kept so a "-3" response can return that same request through onBuyRetryCheck.
	 */
	final CardToCardRequest request;

	public ChargeResultAdapter(ApiCallbacks.ChargeVerifyCallback callback, CardToCardRequest request)
	{
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void onResponse(Call<TopupSerialRequest> call, Response<TopupSerialRequest> response)
	{
		// The body is read before the status test. Retrofit leaves body() null for a status of 300
		// or more, so the ERRORCODE_500 branch passes null to ErrorMessages.
		TopupSerialRequest paymentResponse = response.body();
		if ( response.code() < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					// A "0" code with success false is reported through onTopupError, with the
					// same ERRORCODE_200 message used for unknown codes.
					if ( paymentResponse.success )
					{
						callback.onTopupSerial(paymentResponse);
					}
					else
					{
						callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));

						String resultCode = paymentResponse.responseCode;
					}
				}
				else if ( paymentResponse.responseCode.equals("-3") )
				{
					callback.onBuyRetryCheck(request);
				}
				else
				{
					String resultCode = paymentResponse.responseCode;

					callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
				}
			}
			else
			{
				callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
			}
		}
		else
		{
			// A response.code() of 300 or more uses the ERRORCODE_500 message.
			callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void onFailure(Call<TopupSerialRequest> call, Throwable t)
	{
		// The message for a throwable is built by ErrorMessages.getErrorMessage from the throwable
		// itself.
		callback.onTopupError(ErrorMessages.getErrorMessage(t));
	}
}
