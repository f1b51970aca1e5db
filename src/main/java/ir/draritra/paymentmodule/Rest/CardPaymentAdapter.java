package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;

public final class CardPaymentAdapter implements ge.d_2<CardPaymentResponse>
{
	final ApiCallbacks.CardPaymentCallback callback;
	/**
	 * The request is kept so a "-3" response can hand that same request back through onRetry.
	 */
	final CardToCardRequest request;

	public CardPaymentAdapter(ApiCallbacks.CardPaymentCallback callback, CardToCardRequest request)
	{
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void a(n_2<CardPaymentResponse> response)
	{
		CardPaymentResponse paymentResponse = response.b;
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
