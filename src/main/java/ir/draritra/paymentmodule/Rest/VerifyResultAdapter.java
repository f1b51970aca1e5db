package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.payment.TokenResponse;

/**
 * Only responseCode "0" with response.a.c below 300 reaches onSuccess. The codes "-1" and "-2",
 * any other code and any throwable all end in onError.
 */
public final class VerifyResultAdapter implements ge.d_2<TokenResponse>
{
	final ApiCallbacks.VerifyCallback callback;

	public VerifyResultAdapter(ApiCallbacks.VerifyCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<TokenResponse> response)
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
