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
			if ( "0".equals(response.body().responseCode) )
			{
				// Everything is good
				callback.onSuccess(response.body());
			}
			else if ( "-1".equals(response.body().responseCode) || "-2".equals(response.body().responseCode) )
			{
				callback.onFailure();
			}
			else if ( "-3".equals(response.body().responseCode) )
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
