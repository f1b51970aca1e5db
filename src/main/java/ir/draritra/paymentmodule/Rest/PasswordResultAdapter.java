/*
 * Reports the result of a password request to an ApiCallbacks.PasswordCallback. A numeric
 * resultCode of 0 passes the body to onSuccess. Every other case reaches onError with either the
 * server's message or one fixed text.
 */
package ir.draritra.paymentmodule.Rest;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.response.PasswordResponse;

public final class PasswordResultAdapter implements Callback<PasswordResponse>
{
	final ApiCallbacks.PasswordCallback callback;

	public PasswordResultAdapter(ApiCallbacks.PasswordCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<PasswordResponse> call, Response<PasswordResponse> response)
	{
		// One default text covers a null body, a response.code() of 300 or more, and a failed result
		// with no message.
		String errorMessage = "درخواست رمز پویا با خطا مواجه شد";
		if ( response.code() < 300 )
		{
			PasswordResponse paymentResponse = response.body();
			// The body is checked for null before use, so an empty response with a status below
			// 300 also ends in onError.
			if ( paymentResponse != null )
			{
				if ( paymentResponse.resultCode == 0 )
				{
					callback.onSuccess(paymentResponse);
				}
				else
				{
					// TextUtils.isEmpty treats both null and "" as absent, so only a non-empty
					// server message replaces the default.
					callback.onError(!TextUtils.isEmpty(paymentResponse.message) ? paymentResponse.message : errorMessage);
				}
			}
			else
			{
				callback.onError(errorMessage);
			}
		}
		else
		{
			callback.onError(errorMessage);
		}
	}

	@Override
	public void onFailure(Call<PasswordResponse> call, Throwable t)
	{
		// Throwables get the same fixed text as server errors, so the callback cannot tell them
		// apart.
		callback.onError("درخواست رمز پویا با خطا مواجه شد");
	}
}
