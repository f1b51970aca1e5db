package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.transfer.TransferResult;

public final class StatusMessageAdapter implements ge.d_2<TransferResult>
{
	final ApiCallbacks.StatusMessageCallback callback;

	public StatusMessageAdapter(ApiCallbacks.StatusMessageCallback callback)
{
		this.callback = callback;
	}

	@Override
	public void a(n_2<TransferResult> response)
	{
		if ( response.a.c < 300 )
		{
			// The match is exact and case-sensitive on "Success".
			if ( response.b.status.equals("Success") )
			{
				callback.onSuccess(response.b);
			}
			else
			{
				String message = response.b.statusMessage;
				// A null statusMessage is replaced by a fixed text, but an empty one is passed
				// through as it is.
				if ( message != null )
				{
					callback.onError(response.b.statusMessage);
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
	public void a(Throwable t)
	{
		callback.onError("nonet");
	}
}
