/*
 * Reports merchant verification to an ApiCallbacks.StatusCallback, handing the full
 * MerchantVerifyResponse to onMerchantVerified on success. RestCalls.verifyMerchant applies the
 * same mapping in an anonymous callback, so a change to one needs the same change in the other.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;

import java.net.SocketTimeoutException;

/**
 * onTimeout is reserved for NoConnectivityException and SocketTimeoutException. A non-zero
 * resultCode, a response.code() of 300 or more, and other throwables are onInternalError.
 */
public final class MerchantVerifyAdapter implements Callback<MerchantVerifyResponse>
{
	final ApiCallbacks.StatusCallback callback;

	public MerchantVerifyAdapter(ApiCallbacks.StatusCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<MerchantVerifyResponse> call, Response<MerchantVerifyResponse> response)
	{
		// The && short-circuits, so body() is dereferenced only when the status is below 300,
		// where Retrofit has converted a body.
		if ( response.code() < 300 && response.body().resultCode == 0 )
		{
			callback.onMerchantVerified(response.body());
		}
		else
		{
			callback.onInternalError();
		}
	}

	@Override
	public void onFailure(Call<MerchantVerifyResponse> call, Throwable t)
	{
		if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
		{
			callback.onTimeout();
		}
		else
		{
			callback.onInternalError();
		}
	}
}
