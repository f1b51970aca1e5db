package ir.draritra.paymentmodule.Rest;

import c.j;
import c.m;

import e.h_2;

import ge.n_2;

import ir.draritra.paymentmodule.Screen.CardToCard.CardToCardScreenModel;

public final class CardToCardInfoAdapter implements ge.d_2<m>
{
	final ApiCallbacks.CardToCardCallback callback;

	public CardToCardInfoAdapter(ApiCallbacks.CardToCardCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void a(n_2<m> response)
	{
		// Any response.a.c below 300 counts as success with no result code check. A null
		// response.b yields onSuccess(null).
		if ( response.a.c < 300 )
		{
			ApiCallbacks.CardToCardCallback responseCallback = callback;

			c.e_2 gson = new c.e_2();
			j responseJson = response.b;
			Class<CardToCardScreenModel> modelClass = CardToCardScreenModel.class;
			Object model;
			if ( responseJson == null )
			{
				model = null;
			}
			else
			{
				// Reads the model straight from the JSON tree
				f.e_2 treeReader = new f.e_2(f.e_2.u);
				treeReader.q = new Object[32];
				treeReader.r = 0;
				treeReader.s = new String[32];
				treeReader.t = new int[32];
				treeReader.h1(responseJson);
				model = gson.d(treeReader, CardToCardScreenModel.class);
			}
			// When h_2.a.get returns a class, the cast goes through that class. Otherwise it uses
			// CardToCardScreenModel.
			Class wrapperClass = h_2.a.get(CardToCardScreenModel.class);
			responseCallback.onSuccess((CardToCardScreenModel) (wrapperClass != null ? wrapperClass : modelClass).cast(model));
		}
		else
		{
			callback.onError();
		}
	}

	@Override
	public void a(Throwable t)
	{
		callback.onError();
	}
}
