package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.payment.PaymentResult;

/**
 * The code "-3" is the one case routed to onExpired. "0" is success, and every other code,
 * response.a.c of 300 or more, or throwable is onError.
 */
public final class StatusResultAdapter implements ge.d_2<PaymentResult>
{
	final ApiCallbacks.StatusCallback callback;

	public StatusResultAdapter(ApiCallbacks.StatusCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<PaymentResult> response)
	{
		if ( response.a.c < 300 )
		{
			if ( response.b.responseCode.equals("0") )
			{
				// Everything is good
				callback.onSuccess(response.b);
			}
			else if ( response.b.responseCode.equals("-1") || response.b.responseCode.equals("-2") )
			{
				callback.onError();
			}
			else if ( response.b.responseCode.equals("-3") )
			{
				callback.onExpired();
			}
			else
			{
				callback.onError();
			}
		}
		else
		{
			callback.onError();
		}
	}

	@Override
	public void a(Throwable t)
	{
		callback.onError();
	}
}
