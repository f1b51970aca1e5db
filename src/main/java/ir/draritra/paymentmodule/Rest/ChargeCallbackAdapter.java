package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.response.GenericResponse;

/**
 * Success needs response.a.c below 300 and responseCode "0". A null or other code gets the
 * ERRORCODE_200 message, and 300 or more gets ERRORCODE_500.
 */
public final class ChargeCallbackAdapter implements ge.d_2<GenericResponse>
{
	final ApiCallbacks.ChargeItemCallback callback;

	public ChargeCallbackAdapter(ApiCallbacks.ChargeItemCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<GenericResponse> response)
	{
		GenericResponse paymentResponse = response.b;
		if ( response.a.c < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					callback.onSuccess(paymentResponse);
				}
				else
				{
					String resultCode = paymentResponse.responseCode;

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
			callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void a(Throwable t)
	{
		// The message is derived from the throwable, whatever its type.
		callback.onError(ErrorMessages.getErrorMessage(t));
	}
}
