package ir.draritra.paymentmodule.Rest;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.transfer.TransferResponse;

public final class MessageResultAdapter implements ge.d_2<TransferResponse>
{
	final ApiCallbacks.MessageCallback callback;

	public MessageResultAdapter(ApiCallbacks.MessageCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<TransferResponse> response)
	{
		if ( response.a.c < 300 )
		{
			// Only the exact status "Success" counts. Otherwise statusMessage is passed on, or an
			// empty string when it is null.
			if ( response.b.status.equals("Success") )
			{
				callback.onSuccess(response.b);
			}
			else
			{
				String message = response.b.statusMessage != null ? response.b.statusMessage : "";
				callback.onError(message);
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
		// "nonet" keeps throwables distinct from the empty text sent for a response.a.c of 300 or
		// more.
		callback.onError("nonet");
	}
}
