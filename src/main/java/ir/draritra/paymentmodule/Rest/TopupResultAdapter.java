/*
 * Adapts a GenericResponse call to an ApiCallbacks.BillPayCallback. The body goes to onBillInfo on
 * success. Everything else, throwables included, goes to onBillError with text from ErrorMessages.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.response.GenericResponse;

/**
 * Success needs response.code() below 300 and responseCode "0". A null or other code gets the
 * ERRORCODE_200 message, and 300 or more gets ERRORCODE_500.
 */
public final class TopupResultAdapter implements Callback<GenericResponse>
{
	final ApiCallbacks.BillPayCallback callback;

	public TopupResultAdapter(ApiCallbacks.BillPayCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response)
	{
		// Retrofit leaves body() null for a status of 300 or more, so the ERRORCODE_500 branch
		// hands ErrorMessages a null response.
		GenericResponse paymentResponse = response.body();
		if ( response.code() < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				// responseCode is compared exactly with "0", and no success flag is read.
				if ( paymentResponse.responseCode.equals("0") )
				{
					callback.onBillInfo(paymentResponse);
				}
				else
				{
					String resultCode = paymentResponse.responseCode;

					callback.onBillError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
				}
			}
			else
			{
				callback.onBillError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
			}
		}
		else
		{
			callback.onBillError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void onFailure(Call<GenericResponse> call, Throwable t)
	{
		// The text for a throwable is built by ErrorMessages.getErrorMessage from the throwable
		// itself.
		callback.onBillError(ErrorMessages.getErrorMessage(t));
	}
}
