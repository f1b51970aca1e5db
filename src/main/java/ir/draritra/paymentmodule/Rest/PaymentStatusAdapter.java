/*
 * Reports the outcome of a call whose body type is BillPayRequest to an
 * ApiCallbacks.BillVerifyCallback. A status below 300 with responseCode "0" and success true
 * reaches onBillPay. "-3" returns the stored CardToCardRequest through onBillCheck. Every other
 * case goes to onNetworkError with text from ErrorMessages.
 */
package ir.draritra.paymentmodule.Rest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;

public final class PaymentStatusAdapter implements Callback<BillPayRequest>
{
	final ApiCallbacks.BillVerifyCallback callback;
	/**
	 * The request is kept so a "-3" response can return that same request through onBillCheck.
	 */
	final CardToCardRequest request;

	public PaymentStatusAdapter(ApiCallbacks.BillVerifyCallback callback, CardToCardRequest request)
	{
		this.callback = callback;
		this.request = request;
	}

	@Override
	public void onResponse(Call<BillPayRequest> call, Response<BillPayRequest> response)
	{
		// The body is read before the status test. For a status of 300 or more Retrofit's body()
		// is null, and the last branch passes that null to ErrorMessages.
		BillPayRequest paymentResponse = response.body();
		if ( response.code() < 300 )
		{
			if ( paymentResponse.responseCode != null )
			{
				if ( paymentResponse.responseCode.equals("0") )
				{
					// A "0" code with success false is treated like an unknown code and gets the
					// ERRORCODE_200 message.
					if ( paymentResponse.success )
					{
						callback.onBillPay(paymentResponse);
					}
					else
					{
						// onNetworkError also carries server result errors here, not only
						// transport failures, so its name alone does not show where an error came
						// from.
						callback.onNetworkError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));

						String resultCode = paymentResponse.responseCode;
					}
				}
				else if ( paymentResponse.responseCode.equals("-3") )
				{
					callback.onBillCheck(request);
				}
				else
				{
					String resultCode = paymentResponse.responseCode;

					callback.onNetworkError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
				}
			}
			else
			{
				callback.onNetworkError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
			}
		}
		else
		{
			// A response.code() of 300 or more uses the ERRORCODE_500 message.
			callback.onNetworkError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
		}
	}

	@Override
	public void onFailure(Call<BillPayRequest> call, Throwable t)
	{
		callback.onNetworkError(ErrorMessages.getErrorMessage(t));
	}
}
