/*
 * Reports the available charge items to a SadadPay.GetAvailableChargeItemsCallback. Success needs
 * a status below 300 and a numeric resultCode of 0, and it delivers only the body's cataloges
 * array. Every other outcome becomes one error call with a display text, preferring the server's
 * first message and otherwise a fixed text.
 */
package ir.draritra.paymentmodule.Rest;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Model.topup.ChargeCatalogResponse;
import ir.draritra.paymentmodule.SadadPay;

import java.net.SocketTimeoutException;

public final class ChargeItemsAdapter implements Callback<ChargeCatalogResponse>
{
	final SadadPay.GetAvailableChargeItemsCallback callback;

	public ChargeItemsAdapter(SadadPay.GetAvailableChargeItemsCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<ChargeCatalogResponse> call, Response<ChargeCatalogResponse> response)
	{
		// Retrofit's body() is non-null only for a status in 200 to 299. Each response.body() call
		// below returns that same converted object.
		if ( response.code() < 300 )
		{
			if ( response.body().resultCode == 0 )
			{
				callback.onGetAvailableChargeItemsCallbackSuccess(response.body().cataloges);
			}
			else
			{
				// The first entry of messages is shown when it is non-empty. A null or empty array
				// or entry falls back to the fixed text.
				callback.onGetAvailableChargeItemsCallbackError(response.body().messages != null && response.body().messages.length > 0 && !TextUtils.isEmpty(response.body().messages[0]) ? response.body().messages[0] : "عملیات ناموفق بود");
			}
		}
		else
		{
			// A status of 300 or more reuses the fixed fallback text that a failed resultCode
			// without a usable message gets.
			callback.onGetAvailableChargeItemsCallbackError("عملیات ناموفق بود");
		}
	}

	@Override
	public void onFailure(Call<ChargeCatalogResponse> call, Throwable t)
	{
		// Both branches send the same connection text, so the callback sees no difference between
		// lost connectivity, a timeout and any other throwable.
		if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
		{
			callback.onGetAvailableChargeItemsCallbackError("ارتباط با سرور برقرار نشد");
		}
		else
		{
			callback.onGetAvailableChargeItemsCallbackError("ارتباط با سرور برقرار نشد");
		}
	}
}
