package ir.draritra.paymentmodule.Rest;

import android.text.TextUtils;

import ge.n_2;

import ir.draritra.paymentmodule.Model.response.PasswordResponse;

public final class PasswordResultAdapter implements ge.d_2<PasswordResponse>
{
	final ApiCallbacks.PasswordCallback callback;

	public PasswordResultAdapter(ApiCallbacks.PasswordCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<PasswordResponse> response)
	{
		// One default text covers a null body, a response.a.c of 300 or more, and a failed result
		// with no message.
		String errorMessage = "درخواست رمز پویا با خطا مواجه شد";
		if ( response.a.c < 300 )
		{
			PasswordResponse paymentResponse = response.b;
			// A null body is caught here and gets the default text.
			if ( paymentResponse != null )
			{
				if ( paymentResponse.resultCode == 0 )
				{
					callback.onSuccess(paymentResponse);
				}
				else
				{
					// The server message is used when non-empty. A null or empty message falls
					// back to the default.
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
	public void a(Throwable t)
	{
		callback.onError("درخواست رمز پویا با خطا مواجه شد");
	}
}
