package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.response.charge.TopupPinRequest;

public final class CardToCardResultAdapter implements ge.d_2<TopupPinRequest>
{
	final ApiCallbacks.ChargeCallback callback;
	/**
	 * The request is kept so a "-3" response can return that same request through onRetry.
	 */
	final CardToCardRequest request;

	public CardToCardResultAdapter(ApiCallbacks.ChargeCallback callback, CardToCardRequest request)
	{
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void a(n_2<TopupPinRequest> response)
	{
		TopupPinRequest paymentResponse = response.b;
		if ( response.a.c < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					// Code "0" still needs success true. Otherwise the ERRORCODE_200 message is
					// sent.
					if ( paymentResponse.success )
					{
						callback.onSuccess(paymentResponse);
					}
					else
					{
						callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));

						String resultCode = paymentResponse.responseCode;
					}
				}
				else if ( paymentResponse.responseCode.equals("-3") )
				{
					callback.onRetry(request);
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
