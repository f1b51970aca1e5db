package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.response.payment.OfflineTokenRequest;

/**
 * Maps a response into onSuccess, onExpired or onError with a message from ErrorMessages.
 */
public final class PaymentResultAdapter implements ge.d_2<OfflineTokenRequest>
{
	final ApiCallbacks.PaymentCallback callback;

	public PaymentResultAdapter(ApiCallbacks.PaymentCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<OfflineTokenRequest> response)
	{
		OfflineTokenRequest paymentResponse = response.b;
		if ( response.a.c < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				// Code "0" alone is not enough; success must also be true, otherwise the
				// ERRORCODE_200 message is sent.
				if ( paymentResponse.responseCode.equals("0") )
				{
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
					callback.onExpired();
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
			// A response.a.c of 300 or more uses the ERRORCODE_500 message.
			callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void a(Throwable t)
	{
		callback.onError(ErrorMessages.getErrorMessage(t));
	}
}
