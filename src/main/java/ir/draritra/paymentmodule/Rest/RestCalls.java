package ir.draritra.paymentmodule.Rest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import c.f_2;

import ge.n_2;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Helper.ErrorMessages;
import ir.draritra.paymentmodule.Helper.SharedState;
import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.request.SdkConfigRequest;
import ir.draritra.paymentmodule.Model.request.card.AddCardRequest;
import ir.draritra.paymentmodule.Model.request.card.CardListRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupServicesRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationPaymentRequest;
import ir.draritra.paymentmodule.Model.request.registration.BaleRegistrationRequest;
import ir.draritra.paymentmodule.Model.request.registration.MerchantVerifyRequest;
import ir.draritra.paymentmodule.Model.response.GenericResponse;
import ir.draritra.paymentmodule.Model.response.card.AddCardResponse;
import ir.draritra.paymentmodule.Model.response.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.response.charge.topup.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.response.registration.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.response.registration.WorkingKeyResponse;

import java.net.SocketTimeoutException;

/**
 * Each method builds the API from SadadApi, attaches its own handler that maps the outcome onto
 * the caller's callback, and issues one call per invocation.
 */
public final class RestCalls
{
	/**
	 * Success needs both response.a.c below 300 and resultCode 0. Any other combination goes to
	 * onError.
	 */
	public static void requestSdkConfig(final Context context, SdkConfigRequest request,
			final ApiCallbacks.SdkConfigCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<PaymentEligibility> responseCallback = new ge.d_2<PaymentEligibility>()
		{
			@Override
			public void a(n_2<PaymentEligibility> response)
			{
				if ( response.a.c < 300 && response.b.resultCode == 0 )
				{
					callback.onSuccess(response.b);
				}
				else
				{
					callback.onError();
				}
			}

			@Override
			public void a(Throwable t)
			{
				// NoConnectivityException and SocketTimeoutException become onNoConnection, so the
				// caller can tell a missing link from a failed call. Every other throwable is
				// onError.
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onNoConnection();
				}
				else
				{
					callback.onError();
				}
			}
		};

		api.sdkConfig(request).O(responseCallback);
	}

	/**
	 * A non-empty SharedState.value is used as the whole endpoint. When it is null or empty, the
	 * endpoint is SadadApi.getBaseUrl() followed by "BaleRegisteration".
	 */
	public static void registerBale(final Context context, BaleRegistrationRequest request, final ApiCallbacks.BaleRegistrationCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<WorkingKeyResponse> responseCallback = new ge.d_2<WorkingKeyResponse>()
		{
			@Override
			public void a(n_2<WorkingKeyResponse> response)
			{
				if ( response.a.c < 300 )
				{
					// Only serviceResult 1 and 2 count as service errors. Every other value, 0 and
					// negatives included, reaches onSuccess.
					if ( response.b.serviceResult != 2 && response.b.serviceResult != 1 )
					{
						// Everything is good
						callback.onSuccess(response.b);
					}
					else
					{
						int serviceResult = response.b.serviceResult;

						// service result error
						callback.onError();
					}
				}
				else
				{
					callback.onError();
				}
			}

			@Override
			public void a(Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
				{
					callback.onNoConnection();
				}
				else
				{
					callback.onError();
				}
			}
		};

		(TextUtils.isEmpty(SharedState.value)
				? api.registerBale(SadadApi.getBaseUrl() + "BaleRegisteration", request)
				: api.registerBale(SharedState.value, request)).O(responseCallback);
	}

	/**
	 * This uses the same success rule as requestSdkConfig: response.a.c below 300 and resultCode
	 * 0.
	 */
	public static void verifyMerchant2(final Context context, MerchantVerifyRequest request,
			final ApiCallbacks.MerchantVerifyCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<MerchantVerifyResponse> responseCallback = new ge.d_2<MerchantVerifyResponse>()
		{
			@Override
			public void a(n_2<MerchantVerifyResponse> response)
			{
				if ( response.a.c < 300 && response.b.resultCode == 0 )
				{
					callback.onSuccess(response.b);
				}
				else
				{
					callback.onError();
				}
			}

			@Override
			public void a(Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onNoConnection();
				}
				else
				{
					callback.onError();
				}
			}
		};

		api.verifyMerchant(request).O(responseCallback);
	}

	/**
	 * Errors reach this callback as a display string, and there is no separate no-connection path.
	 */
	public static void fetchTopupServices(final Context context, TopupServicesRequest request,
			final ApiCallbacks.TopupServicesCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<TopupOperatorsResponse> responseCallback = new ge.d_2<TopupOperatorsResponse>()
		{
			@Override
			public void a(n_2<TopupOperatorsResponse> response)
			{
				if ( response.a.c < 300 )
				{
					if ( response.b.resultCode == 0 )
					{
						callback.onSuccess(response.b);
					}
					else
					{
						// The first entry of messages is shown when it is non-empty. A null or
						// empty entry falls back to the fixed text.
						callback.onError(!TextUtils.isEmpty(response.b.messages[0]) ? response.b.messages[0] : "عملیات ناموفق بود");
					}
				}
				else
				{
					callback.onError("عملیات ناموفق بود");
				}
			}

			@Override
			public void a(Throwable t)
			{
				// Both branches send the same text, so the caller cannot tell connectivity
				// failures from other throwables.
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onError("ارتباط با سرور برقرار نشد");
				}
				else
				{
					callback.onError("ارتباط با سرور برقرار نشد");
				}
			}
		};

		api.getTopupServices(request).O(responseCallback);
	}

	/**
	 * Unlike the config and verify calls, this one passes the JSON form of the request to
	 * SadadApi.getInstance along with the context.
	 */
	public static void requestTopup(final Context context, TopupRequest request,
			final ApiCallbacks.TopupRequestCallback callback)
	{
		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<GenericResponse> responseCallback= new ge.d_2<GenericResponse>()
		{
			@Override
			public void a(n_2<GenericResponse> response)
			{
				GenericResponse paymentResponse = response.b;
				if ( response.a.c < 300 )
				{
					// Only responseCode "0" is success. A null or any other code gets the
					// ERRORCODE_200 message, and response.a.c of 300 or more gets ERRORCODE_500.
					if ( paymentResponse.responseCode != null )
					{
						if ( paymentResponse.responseCode.equals("0") )
						{
							callback.onSuccess(paymentResponse);
						}
						else
						{
							String resultCode = paymentResponse.responseCode;

							callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
						}
					}
					else
					{
						callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
					}
				}
				else
				{
					callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
				}
			}

			@Override
			public void a(Throwable t)
			{
				// The error text is derived from the throwable itself.
				callback.onError(ErrorMessages.getErrorMessage(t));
			}
		};

		api.TopupRequest_Backend(request).O(responseCallback);
	}

	public static void fetchCardList(final Context context, CardListRequest request,
			final ApiCallbacks.CardListCallback callback)
	{
		// This is taken before the request so the failure handler can log the elapsed time.
		long startTime = System.currentTimeMillis();

		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<CardTokensResponse> responseCallback = new ge.d_2<CardTokensResponse>()
		{
			@Override
			public void a(n_2<CardTokensResponse> response)
			{
				// All three must hold for success: response.a.c below 300, resultCode 0 and
				// succeeded true.
				if ( response.a.c < 300 && response.b.resultCode == 0 && response.b.succeeded )
				{
					callback.onSuccess(response.b);
				}
				else
				{
					callback.onError();
				}
			}

			@Override
			public void a(Throwable t)
			{
				long diff = System.currentTimeMillis() - startTime;
				// Milliseconds are converted to seconds, e.g. a diff of 2350 is logged as 2.35.
				double dd = diff * 1.0 / 1000.0;
				Log.d("CARDLIST DURATION", String.valueOf(dd));

				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onNoConnection();
				}
				else
				{
					callback.onError();
				}
			}
		};

		api.getCardList(request).O(responseCallback);
	}

	public static void addCard2(final Context context, AddCardRequest request,
			final ApiCallbacks.AddCardCallback callback)
	{
		// The JSON form of the request goes to SadadApi.getInstance with the context.
		final String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<AddCardResponse> responseCallback = new ge.d_2<AddCardResponse>()
		{
			@Override
			public void a(n_2<AddCardResponse> response)
			{
				if ( response.a.c < 300 && response.b.resultCode == 0 )
				{
					callback.onSuccess();
				}
			}

			@Override
			public void a(Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onNoConnection();
				}
			}
		};

		api.addCard(request).O(responseCallback);
	}

	/**
	 * This follows the same response mapping as requestTopup.
	 */
	public static void payOrganization(final Context context, OrganizationPaymentRequest request,
			final ApiCallbacks.OrganizationPaymentCallback callback)
	{
		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		ge.d_2<GenericResponse> responseCallback= new ge.d_2<GenericResponse>()
		{
			@Override
			public void a(n_2<GenericResponse> response)
			{
				GenericResponse paymentResponse = response.b;
				if ( response.a.c < 300 )
				{
					if ( paymentResponse.responseCode != null )
					{
						if ( paymentResponse.responseCode.equals("0") )
						{
							callback.onSuccess(paymentResponse);
						}
						else
						{
							callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
						}
					}
					else
					{
						callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
					}
				}
				else
				{
					callback.onError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
				}
			}

			@Override
			public void a(Throwable t)
			{
				callback.onError(ErrorMessages.getErrorMessage(t));
			}
		};

		api.organizationPayment(request).O(responseCallback);
	}

	/**
	 * Builds the data string that several calls hand to SadadApi.getInstance. A fresh f_2 is made
	 * each time, so setting i to false never carries over between calls.
	 */
	public static String toJson(Object request)
	{
		f_2 gson = new f_2();
		gson.i = false;

		return gson.a().e(request);
	}
}
