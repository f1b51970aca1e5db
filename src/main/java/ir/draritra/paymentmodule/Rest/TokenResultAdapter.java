package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.transfer.CtcTokenData;

/**
 * A response.code() below 300 always reaches onSuccess. At 300 or above the message is empty, and a
 * throwable gives "nonet".
 */
public final class TokenResultAdapter implements Callback<CtcTokenData>
{
	final ApiCallbacks.TokenCallback callback;

	public TokenResultAdapter(ApiCallbacks.TokenCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onFailure(Call<CtcTokenData> call, Throwable t)
	{
		callback.onError("nonet");
	}

	@Override
	public void onResponse(Call<CtcTokenData> call, Response<CtcTokenData> response)
	{
		if ( response.code() < 300 )
		{
			callback.onSuccess(response.body());
		}
		else
		{
			callback.onError("");
		}
	}
}
