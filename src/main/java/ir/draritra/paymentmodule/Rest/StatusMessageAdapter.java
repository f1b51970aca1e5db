/*
 * Reports a TransferResult to an ApiCallbacks.StatusMessageCallback the same way as
 * MessageResultAdapter, except that a missing statusMessage gets a fixed text instead of "".
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.transfer.TransferResult;

public final class StatusMessageAdapter implements Callback<TransferResult>
{
	final ApiCallbacks.StatusMessageCallback callback;

	public StatusMessageAdapter(ApiCallbacks.StatusMessageCallback callback)
{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<TransferResult> call, Response<TransferResult> response)
	{
		if ( response.code() < 300 )
		{
			if ( "Success".equals(response.body().status) )
			{
				callback.onSuccess(response.body());
			}
			else
			{
				String message = response.body().statusMessage;
				// Only null is replaced; an empty statusMessage is passed on as "".
				if ( message != null )
				{
					callback.onError(response.body().statusMessage);
				}
				else
				{
					callback.onError("عملیات ناموفق");
				}
			}
		}
		else
		{
			callback.onError("");
		}
	}

	@Override
	public void onFailure(Call<TransferResult> call, Throwable t)
	{
		// "nonet" marks a throwable, keeping it distinct from the "" sent for a status of 300 or
		// more.
		callback.onError("nonet");
	}
}
