package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Model.response.registration.MerchantVerifyResponse;

import java.net.SocketTimeoutException;

/**
 * onNoConnection is reserved for NoConnectivityException and SocketTimeoutException. A non-zero
 * resultCode, a response.a.c of 300 or more, and other throwables are onError.
 */
public final class MerchantVerifyAdapter implements ge.d_2<MerchantVerifyResponse>
{
	final ApiCallbacks.MerchantVerifyCallback callback;

	public MerchantVerifyAdapter(ApiCallbacks.MerchantVerifyCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<MerchantVerifyResponse> response)
	{
		if ( response.a.c < 300 && response.b.resultCode == 0 )
		{
			callback.onSuccess(response.b);
		}
		else
		{
			callback.onError();
		}
	}

	@Override
	public void a(Throwable t)
	{
		if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
		{
			callback.onNoConnection();
		}
		else
		{
			callback.onError();
		}
	}
}
