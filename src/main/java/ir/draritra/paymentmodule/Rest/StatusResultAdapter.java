package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Model.token.PaymentResult;

/**
 * The code "-3" is the one case routed to onRetry. "0" is success, and every other code,
 * response.code() of 300 or more, or throwable is onFailure.
 */
public final class StatusResultAdapter implements Callback<PaymentResult>
{
	final ApiCallbacks.OrganizationInquiryCallback callback;

	public StatusResultAdapter(ApiCallbacks.OrganizationInquiryCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<PaymentResult> call, Response<PaymentResult> response)
	{
		if ( response.code() < 300 )
		{
			if ( response.body().responseCode.equals("0") )
			{
				// Everything is good
				callback.onSuccess(response.body());
			}
			else if ( response.body().responseCode.equals("-1") || response.body().responseCode.equals("-2") )
			{
				callback.onFailure();
			}
			else if ( response.body().responseCode.equals("-3") )
			{
				callback.onRetry();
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
	public void onFailure(Call<PaymentResult> call, Throwable t)
	{
		callback.onFailure();
	}
}
