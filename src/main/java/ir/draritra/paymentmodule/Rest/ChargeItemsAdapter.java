package ir.draritra.paymentmodule.Rest;

import android.text.TextUtils;

import ge.n_2;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Model.response.charge.ChargeCatalogResponse;
import ir.draritra.paymentmodule.SadadPay;

import java.net.SocketTimeoutException;

public final class ChargeItemsAdapter implements ge.d_2<ChargeCatalogResponse>
{
	final SadadPay.GetAvailableChargeItemsCallback callback;

	public ChargeItemsAdapter(SadadPay.GetAvailableChargeItemsCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<ChargeCatalogResponse> response)
	{
		if ( response.a.c < 300 )
		{
			// Only resultCode 0 hands cataloges to the caller. Every other outcome arrives as a
			// message string.
			if ( response.b.resultCode == 0 )
			{
				callback.onGetAvailableChargeItemsCallbackSuccess(response.b.cataloges);
			}
			else
			{
				// The first entry of messages is shown when it is non-empty. A null or empty entry
				// falls back to the fixed text.
				callback.onGetAvailableChargeItemsCallbackError(!TextUtils.isEmpty(response.b.messages[0]) ? response.b.messages[0] : "عملیات ناموفق بود");
			}
		}
		else
		{
			callback.onGetAvailableChargeItemsCallbackError("عملیات ناموفق بود");
		}
	}

	@Override
	public void a(Throwable t)
	{
		// Both branches send the same text, so connection failures and other throwables look
		// alike.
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
