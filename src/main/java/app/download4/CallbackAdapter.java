/*
 * Serves three callback interfaces with one class, casting target to whatever type each method
 * expects. It covers confirm actions for AppLinkHandler or UpdateChecker, a Google Play services
 * Task completion that stores a messaging token, and a toolbar back click on PersonalInfoFragment.
 * kind only selects among confirm actions, so pairing a target with a method of another type
 * throws ClassCastException.
 */
package app.download4;

import android.text.TextUtils;
import android.util.Log;

import dialog.ConfirmListener;
import app.config4.UpdateChecker;
import app.ui.tabs.TabCallbackAdapter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.prilavel.MyApplication;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.setting.pref.AppPreferences;

import ui.showcase.BackClickListener;

public final class CallbackAdapter implements ConfirmListener, BackClickListener, OnCompleteListener
{

	/**
	 * 0 routes onConfirm to AppLinkHandler; any other value routes it to UpdateChecker.
	 */
	public final int kind;

	public final Object target;

	public CallbackAdapter(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onConfirm()
	{
		switch(kind)
		{
		default:
			((UpdateChecker)target).dialogBuilder.show(false);
			return;

		case 0: 
			AppLinkHandler handler = (AppLinkHandler)target;
			// Relies on selectedIndex having been set by the prompt that showed this dialog.
			handler.requestFromServer(AppLinkHandler.packageNames[handler.selectedIndex]);
			return;
		}
	}

	@Override
	public final void onComplete(Task task)
	{
		// A failed task, a null result and an empty token all report an empty token with false;
		// only a non-null result is written to preferences, even when it is empty.
		boolean isSuccessful = task.isSuccessful();
		TabCallbackAdapter handler = (TabCallbackAdapter)target;
		if(!isSuccessful)
		{
			Log.w("UserDataUtil", "getInstanceId failed", task.getException());
			handler.saveFcmToken("", false);
			return;
		}
		if(task.getResult() != null) 
		{
			String token = (String)task.getResult();
			if(TextUtils.isEmpty(token)) 
			{
				handler.saveFcmToken("", false);
			} else
			{
				handler.saveFcmToken(token, true);
			}
			AppPreferences.getInstance(MyApplication.getAppContext()).preferences.edit().putString("token_fcm", token).apply();
			return;
		}
		handler.saveFcmToken("", false);
	}

	@Override
	public final void onToolbarBackClick()
	{
		((PersonalInfoFragment)target).requireActivity().onBackPressed();
	}
}
