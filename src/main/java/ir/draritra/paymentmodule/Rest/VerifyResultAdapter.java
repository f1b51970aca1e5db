package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.token.TokenResponse;

/**
 * Only responseCode "0" with response.code() below 300 reaches onSuccess. The codes "-1" and "-2",
 * any other code and any throwable all end in onFailure.
 */
public final class VerifyResultAdapter implements Callback<TokenResponse>
{
	final ApiCallbacks.OrganizationTrackingCallback callback;

	public VerifyResultAdapter(ApiCallbacks.OrganizationTrackingCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response)
	{
		if ( response.code() < 300 )
		{
			if ( "0".equals(response.body().responseCode) )
			{
				// Everything is good
				callback.onSuccess(response.body());
			}
			else if ( "-1".equals(response.body().responseCode) || "-2".equals(response.body().responseCode) )
			{
				callback.onFailure();
			}
			else
			{
				callback.onFailure();
			}
		}
		else
		{
			callback.onFailure();
		}
	}

	@Override
	public void onFailure(Call<TokenResponse> call, Throwable t)
	{
		callback.onFailure();
	}
}
