package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.transfer.CtcTokenData;

/**
 * A response.a.c below 300 always reaches onSuccess. At 300 or above the message is empty, and a
 * throwable gives "nonet".
 */
public final class TokenResultAdapter implements ge.d_2<CtcTokenData>
{
	final ApiCallbacks.TokenCallback callback;

	public TokenResultAdapter(ApiCallbacks.TokenCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(Throwable t)
	{
		callback.onError("nonet");
	}

	@Override
	public void a(n_2<CtcTokenData> response)
	{
		if ( response.a.c < 300 )
		{
			callback.onSuccess(response.b);
		}
		else
		{
			callback.onError("");
		}
	}
}
