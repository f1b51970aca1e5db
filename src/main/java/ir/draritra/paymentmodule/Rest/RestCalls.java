/*
 * Static entry points for the module's REST calls. Each method obtains a SadadApi, casts its
 * create() result to ApiInterface, wraps the caller's ApiCallbacks listener in an anonymous
 * Retrofit Callback, and enqueues one request. The method returns before any result arrives. Each
 * Callback reads the HTTP status first and then a result field of the body. On failure, most of
 * them separate NoConnectivityException and SocketTimeoutException from other throwables so the
 * caller can offer a retry. Four methods first serialize the request with toJson and pass that
 * text to SadadApi.getInstance along with the context.
 */
package ir.draritra.paymentmodule.Rest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
import ir.draritra.paymentmodule.Model.request.auth.BaleRegistrationRequest;
import ir.draritra.paymentmodule.Model.request.auth.MerchantVerifyRequest;
import ir.draritra.paymentmodule.Model.response.GenericResponse;
import ir.draritra.paymentmodule.Model.response.card.AddCardResponse;
import ir.draritra.paymentmodule.Model.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.topup.operator.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.merchant.WorkingKeyResponse;

import java.net.SocketTimeoutException;

/**
 * The class holds no fields and every method is static, so it keeps no state between calls.
 */
public final class RestCalls
{
	/**
	 * Success needs both response.code() below 300 and resultCode 0. Any other combination goes to
	 * onInitRetry.
	 */
	public static void requestSdkConfig(final Context context, SdkConfigRequest request,
			final ApiCallbacks.StatusCallback callback)
	{
		// The one-argument getInstance is used by the four calls that send no serialized text.
		// requestTopup, fetchCardList, addCard2 and requestOrganizationPayment use the
		// two-argument form.
		SadadApi sadadApi = SadadApi.getInstance(context);

		// create() is cast to ApiInterface. If it returned any other type, this cast would throw
		// ClassCastException at run time.
		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<PaymentEligibility> responseCallback = new Callback<PaymentEligibility>()
		{
			@Override
			public void onResponse(Call<PaymentEligibility> call, Response<PaymentEligibility> response)
			{
				// The && short-circuits, so body() is read only when the status is below 300,
				// where Retrofit has converted one.
				if ( response.code() < 300 && response.body().resultCode == 0 )
				{
					callback.onEligibility(response.body());
				}
				else
				{
					callback.onInitRetry();
				}
			}

			@Override
			public void onFailure(Call<PaymentEligibility> call, Throwable t)
			{
				// NoConnectivityException and SocketTimeoutException become onConfigRetry, so the
				// caller can tell a missing link from a failed call. Every other throwable is
				// onInitRetry.
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onConfigRetry();
				}
				else
				{
					callback.onInitRetry();
				}
			}
		};

		// enqueue sends the request asynchronously and returns at once; the outcome arrives later
		// through responseCallback.
		api.sdkConfig(request).enqueue(responseCallback);
	}

	/**
	 * Registers the client and delivers the working key through onWorkingKeyReceived. When
	 * SharedState.value is null or empty, the request goes to SadadApi.getBaseUrl() with
	 * "BaleRegisteration" appended. Otherwise SharedState.value is used as the whole URL.
	 */
	public static void registerBale(final Context context, BaleRegistrationRequest request, final ApiCallbacks.StatusCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<WorkingKeyResponse> responseCallback = new Callback<WorkingKeyResponse>()
		{
			@Override
			public void onResponse(Call<WorkingKeyResponse> call, Response<WorkingKeyResponse> response)
			{
				if ( response.code() < 300 )
				{
					// Only serviceResult 1 and 2 count as service errors. Every other value, 0 and
					// negatives included, reaches onWorkingKeyReceived.
					if ( response.body().serviceResult != 2 && response.body().serviceResult != 1 )
					{
						// Everything is good
						callback.onWorkingKeyReceived(response.body());
					}
					else
					{
						int serviceResult = response.body().serviceResult;

						// service result error
						callback.onInitFailure();
					}
				}
				else
				{
					// A status of 300 or more is reported the same way as a serviceResult of 1 or
					// 2, as onInitFailure.
					callback.onInitFailure();
				}
			}

			@Override
			public void onFailure(Call<WorkingKeyResponse> call, Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException)
				{
					// Lost connectivity and timeouts become onRetry; every other throwable is
					// treated as a failed initialisation.
					callback.onRetry();
				}
				else
				{
					callback.onInitFailure();
				}
			}
		};

		(TextUtils.isEmpty(SharedState.value)
				? api.registerBale(SadadApi.getBaseUrl() + "BaleRegisteration", request)
				: api.registerBale(SharedState.value, request)).enqueue(responseCallback);
	}

	/**
	 * This uses the same success rule as requestSdkConfig: response.code() below 300 and resultCode
	 * 0.
	 */
	public static void verifyMerchant(final Context context, MerchantVerifyRequest request,
			final ApiCallbacks.StatusCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		// This callback has the same branches as MerchantVerifyAdapter, so a change to either
		// mapping needs the same change in the other.
		Callback<MerchantVerifyResponse> responseCallback = new Callback<MerchantVerifyResponse>()
		{
			@Override
			public void onResponse(Call<MerchantVerifyResponse> call, Response<MerchantVerifyResponse> response)
			{
				if ( response.code() < 300 && response.body().resultCode == 0 )
				{
					callback.onMerchantVerified(response.body());
				}
				else
				{
					callback.onInternalError();
				}
			}

			@Override
			public void onFailure(Call<MerchantVerifyResponse> call, Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onTimeout();
				}
				else
				{
					callback.onInternalError();
				}
			}
		};

		api.verifyMerchant(request).enqueue(responseCallback);
	}

	/**
	 * Loads the top-up operators. A status below 300 with a numeric resultCode of 0 passes the
	 * body to onTopupOperators. Otherwise onStatusError receives the server's first message or a
	 * fixed text.
	 */
	public static void fetchTopupServices(final Context context, TopupServicesRequest request,
			final ApiCallbacks.TopupServicesCallback callback)
	{
		SadadApi sadadApi = SadadApi.getInstance(context);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<TopupOperatorsResponse> responseCallback = new Callback<TopupOperatorsResponse>()
		{
			@Override
			public void onResponse(Call<TopupOperatorsResponse> call, Response<TopupOperatorsResponse> response)
			{
				if ( response.code() < 300 )
				{
					if ( response.body().resultCode == 0 )
					{
						callback.onTopupOperators(response.body());
					}
					else
					{
						String[] messages = response.body().messages;
						// messages[0] is used only when the array is non-null and non-empty and
						// its first entry is neither null nor "". For example, messages of [""]
						// falls back to the fixed text.
						callback.onStatusError(messages != null && messages.length > 0 && !TextUtils.isEmpty(messages[0]) ? messages[0] : "عملیات ناموفق بود");
					}
				}
				else
				{
					callback.onStatusError("عملیات ناموفق بود");
				}
			}

			@Override
			public void onFailure(Call<TopupOperatorsResponse> call, Throwable t)
			{
				// Both branches send the same connection text, so the callback cannot distinguish
				// a timeout from any other throwable.
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					callback.onStatusError("ارتباط با سرور برقرار نشد");
				}
				else
				{
					callback.onStatusError("ارتباط با سرور برقرار نشد");
				}
			}
		};

		api.getTopupServices(request).enqueue(responseCallback);
	}

	/**
	 * Sends a top-up request. The JSON text from toJson goes to getInstance, while the request
	 * object itself is passed to TopupRequest_Backend.
	 */
	public static void requestTopup(final Context context, TopupRequest request,
			final ApiCallbacks.TopupPayCallback callback)
	{
		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<GenericResponse> responseCallback= new Callback<GenericResponse>()
		{
			@Override
			public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response)
			{
				// The body is read before the status test. Retrofit leaves it null for a status of
				// 300 or more, and that null reaches ErrorMessages in the ERRORCODE_500 branch.
				GenericResponse paymentResponse = response.body();
				if ( response.code() < 300 )
				{
					// Only responseCode "0" is success. A null or any other code gets the
					// ERRORCODE_200 message, and response.code() of 300 or more gets ERRORCODE_500.
					if ( paymentResponse.responseCode != null )
					{
						if ( paymentResponse.responseCode.equals("0") )
						{
							callback.onTopupResponse(paymentResponse);
						}
						else
						{
							String resultCode = paymentResponse.responseCode;

							callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
						}
					}
					else
					{
						callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_200));
					}
				}
				else
				{
					callback.onTopupError(ErrorMessages.getResultMessage(paymentResponse, ErrorMessages.ErrorCode.ERRORCODE_500));
				}
			}

			@Override
			public void onFailure(Call<GenericResponse> call, Throwable t)
			{
				// Throwables are not split by type here; ErrorMessages.getErrorMessage builds the
				// text from the throwable.
				callback.onTopupError(ErrorMessages.getErrorMessage(t));
			}
		};

		api.TopupRequest_Backend(request).enqueue(responseCallback);
	}

	/**
	 * Loads card tokens. On failure it also logs how long the call took.
	 */
	public static void fetchCardList(final Context context, CardListRequest request,
			final ApiCallbacks.StatusCallback callback)
	{
		// The start time is captured before the request is serialized, so the logged duration
		// covers serializing, getting the client and the network call.
		long startTime = System.currentTimeMillis();

		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<CardTokensResponse> responseCallback = new Callback<CardTokensResponse>()
		{
			@Override
			public void onResponse(Call<CardTokensResponse> call, Response<CardTokensResponse> response)
			{
				// All three must hold for success: response.code() below 300, resultCode 0 and
				// succeeded true.
				if ( response.code() < 300 && response.body().resultCode == 0 && response.body().succeeded )
				{
					callback.onCardTokens(response.body());
				}
				else
				{
					// A failed result, including succeeded false with resultCode 0, ends in
					// onCancelled rather than a retry.
					callback.onCancelled();
				}
			}

			@Override
			public void onFailure(Call<CardTokensResponse> call, Throwable t)
			{
				long diff = System.currentTimeMillis() - startTime;
				// Converts milliseconds to seconds: a diff of 2500 gives 2.5, logged under the
				// "CARDLIST DURATION" tag.
				double dd = diff * 1.0 / 1000.0;
				Log.d("CARDLIST DURATION", String.valueOf(dd));

				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					// Only lost connectivity and timeouts are offered a retry, through
					// onCardRetry.
					callback.onCardRetry();
				}
				else
				{
					callback.onCancelled();
				}
			}
		};

		api.getCardList(request).enqueue(responseCallback);
	}

	/**
	 * Adds a card. onSuccess receives nothing from the body; only a status below 300 and a
	 * resultCode of 0 are checked.
	 */
	public static void addCard2(final Context context, AddCardRequest request,
			final ApiCallbacks.AddCardCallback callback)
	{
		final String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<AddCardResponse> responseCallback = new Callback<AddCardResponse>()
		{
			@Override
			public void onResponse(Call<AddCardResponse> call, Response<AddCardResponse> response)
			{
				if ( response.code() < 300 && response.body().resultCode == 0 )
				{
					callback.onSuccess();
				}
				else
				{
					callback.onError();
				}
			}

			@Override
			public void onFailure(Call<AddCardResponse> call, Throwable t)
			{
				if ( t instanceof NoConnectivityException || t instanceof SocketTimeoutException )
				{
					// onNoConnection is kept for NoConnectivityException and
					// SocketTimeoutException. Other throwables go to onError, like a rejected
					// request.
					callback.onNoConnection();
				}
				else
				{
					callback.onError();
				}
			}
		};

		api.addCard(request).enqueue(responseCallback);
	}

	/**
	 * Requests an organization payment. It uses the same responseCode "0" rule and ErrorMessages
	 * texts as requestTopup, but reports through onSuccess and onError.
	 */
	public static void requestOrganizationPayment(final Context context, OrganizationPaymentRequest request,
			final ApiCallbacks.OrganizationPaymentCallback callback)
	{
		String data = toJson(request);

		SadadApi sadadApi = SadadApi.getInstance(context, data);

		ApiInterface api = (ApiInterface) sadadApi.create();

		Callback<GenericResponse> responseCallback= new Callback<GenericResponse>()
		{
			@Override
			public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response)
			{
				// Retrofit's body() is null for a status of 300 or more, so ErrorMessages receives
				// null in that branch.
				GenericResponse paymentResponse = response.body();
				if ( response.code() < 300 )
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
			public void onFailure(Call<GenericResponse> call, Throwable t)
			{
				callback.onError(ErrorMessages.getErrorMessage(t));
			}
		};

		api.organizationPayment(request).enqueue(responseCallback);
	}

	/**
	 * Serializes any object to JSON with a new Gson on each call. A null request gives the text
	 * "null".
	 */
	public static String toJson(Object request)
	{
		GsonBuilder gson = new GsonBuilder();
		gson.disableHtmlEscaping();

		return gson.create().toJson(request);
	}
}
