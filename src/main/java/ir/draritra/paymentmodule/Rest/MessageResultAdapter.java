/*
 * Reports a TransferResponse to an ApiCallbacks.MessageCallback. Only a status string of exactly
 * "Success" reaches onSuccess; every other outcome is onError with a text that may be empty.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.transfer.TransferResponse;

public final class MessageResultAdapter implements Callback<TransferResponse>
{
	final ApiCallbacks.MessageCallback callback;

	public MessageResultAdapter(ApiCallbacks.MessageCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<TransferResponse> call, Response<TransferResponse> response)
	{
		if ( response.code() < 300 )
		{
			// Calling equals on the literal tolerates a null status, which then counts as failure.
			// The match is case-sensitive.
			if ( "Success".equals(response.body().status) )
			{
				callback.onSuccess(response.body());
			}
			else
			{
				// A missing statusMessage becomes "", the same text a status of 300 or more
				// produces, so the callback cannot tell those two apart.
				String message = response.body().statusMessage != null ? response.body().statusMessage : "";
				callback.onError(message);
			}
		}
		else
		{
			callback.onError("");
		}
	}

	@Override
	public void onFailure(Call<TransferResponse> call, Throwable t)
	{
		// "nonet" keeps throwables distinct from the empty text sent for a response.code() of 300 or
		// more.
		callback.onError("nonet");
	}
}
