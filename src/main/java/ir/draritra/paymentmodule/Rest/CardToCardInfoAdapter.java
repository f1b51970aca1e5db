/*
 * Loads card-to-card screen data from a raw JsonObject response and reports it to an
 * ApiCallbacks.CardToCardCallback as a CardToCardScreenModel. A status of 300 or more and any
 * throwable both end in onError, which carries no detail.
 */
package ir.draritra.paymentmodule.Rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.draritra.paymentmodule.Screen.CardToCard.CardToCardScreenModel;

public final class CardToCardInfoAdapter implements Callback<JsonObject>
{
	final ApiCallbacks.CardToCardCallback callback;

	public CardToCardInfoAdapter(ApiCallbacks.CardToCardCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
	{
		// Any response.code() below 300 counts as success with no result code check. A null
		// response.body() yields onSuccess(null).
		if ( response.code() < 300 )
		{
			ApiCallbacks.CardToCardCallback responseCallback = callback;

			// A new default Gson is built on every response, so no custom type adapters or naming
			// policy apply when binding the model.
			Gson gson = new Gson();
			JsonElement responseJson = response.body();
			Class<CardToCardScreenModel> modelClass = CardToCardScreenModel.class;
			Object model;
			if ( responseJson == null )
			{
				model = null;
			}
			else
			{
				// Reads the model straight from the JSON tree
				JsonTreeReader treeReader = new JsonTreeReader(responseJson);
				// Binding through JsonTreeReader reads the already parsed tree directly, instead
				// of writing it back to a JSON string first.
				model = gson.fromJson(treeReader, CardToCardScreenModel.class);
			}
			// For a non-primitive class Primitives.wrap returns that same class, so the cast below
			// is to CardToCardScreenModel. Class.cast lets a null model through as null.
			Class wrapperClass = Primitives.wrap(CardToCardScreenModel.class);
			responseCallback.onSuccess((CardToCardScreenModel) (wrapperClass != null ? wrapperClass : modelClass).cast(model));
		}
		else
		{
			callback.onError();
		}
	}

	@Override
	public void onFailure(Call<JsonObject> call, Throwable t)
	{
		callback.onError();
	}
}
