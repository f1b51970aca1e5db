/*
 * Shows the archived telralor entries read once from an ArchiveStore, and on the recovery button
 * sends device details to a recovery endpoint on a background HTTP thread. The server's reply
 * arrives in onResponse, which does one of three things. It hands a parsed page to ContentParser,
 * or it shows a message dialog, or, for text starting with "##", it inserts each record into the
 * store and refreshes the list. A progress dialog is created before the request and dismissed
 * through cancelRecovery on most reply paths. Before each dialog, onResponse sets state, and
 * onDialogAction reads it when the user confirms.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.prilavel.a.ArchiveStore;
import com.prilavel.b.AppConfig;
import com.prilavel.d.ArchiveItem;
import com.prilavel.d.TelralorHttpThread;
import com.prilavel.d.TelralorRequest;
import com.prilavel.d.TelralorTask;
import com.prilavel.f.ContentParser;
import com.prilavel.f.TelralorPage;
import com.prilavel.hablolmatin.R;
import com.prilavel.m.TelralorPageCallback;
import com.prilavel.m.TelralorPageLoader;

import java.io.UnsupportedEncodingException;

/**
 * Lists archived telralor entries from the local store and can restore them from the server. Server
 * replies come in through onResponse, and the dialog's confirm button comes in through
 * onDialogAction. The state field decides what that confirm button does.
 */
public class ArchiveTelralorActivity extends BaseActivity implements View.OnClickListener, TelralorPageCallback
{
	CheckBox checkBox;
	ListView  listView;
	TextView infoText;
	TextView titleText;

	/**
	 * Read once in onCreate. Later inserts into the store do not reload this array.
	 */
	ArchiveItem[] archiveItems;
	ArchiveStore telralorStore;
	TelralorListAdapter2 adapter;
	TelralorPageLoader pendingRequest;

	/**
	 * The parser and the last parsed page are kept so that onDialogAction can run the same page
	 * after the user confirms its message.
	 */
	private ContentParser contentParser;
	private TelralorPage parsedResult;

	private TelralorTask recoveryTask;

	private View rootView;
	private Button recoveryButton;
	/**
	 * This is set right before each showMessage call. Only defaultState (10) has a case in
	 * onDialogAction, so confirming after state 19 (error) or 20 ("##" message) does nothing here.
	 */
	private byte state;
	private final byte defaultState = 10;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.telralor_show_archive, null);
		setContentView(rootView);

		AppConfig.manager.utils.setHeaderTitle(rootView, getResources().getString(R.string.Telralor));
		recoveryButton = (Button) findViewById(R.id.RecoveryBtn);
		recoveryButton.setClickable(true);
		recoveryButton.setOnClickListener(this);
		recoveryButton.setTypeface(AppConfig.typeface);

		listView = (ListView) findViewById(R.id.ListID);
		adapter = new TelralorListAdapter2(this, this);
		telralorStore = new ArchiveStore(this);
		// The store must be opened before getAll here and before the insert calls made later in
		// onResponse.
		telralorStore.open();
		archiveItems = telralorStore.getAll();
		listView.setAdapter(adapter);

		AppConfig.isRegistered = AppConfig.manager.settings.isRegistered();
	}

	@Override
	protected void onDestroy()
		{
			super.onDestroy();
}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
	}

	/**
	 * Nulling the task after dismissing it makes repeat calls harmless, which matters because
	 * several reply paths call this.
	 */
	private void cancelRecovery()
	{
		if (recoveryTask != null)
		{
			recoveryTask.dismiss();
			recoveryTask = null;
		}
	}

	@Override
	protected void onResume()
		{
			super.onResume();
			AppConfig.manager.utils.applyWindowSettings(getWindow());
	}

	@Override
	public void onClick(View tag)
	{
		int id  = tag.getId();
		switch(id)
		{
			case R.id.RecoveryBtn :
			{
				if(AppConfig.manager.utils.isOnline(this))
				{
					TelralorRequest telralorRequest = new TelralorRequest();
					// Any earlier progress dialog is dismissed first, so only one is on screen at
					// a time.
					if (recoveryTask != null)
					{
						cancelRecovery();
					}
					recoveryTask = new TelralorTask(this);
					recoveryTask.show();
					String imei = AppConfig.manager.utils.getImei(this);
					// The flag is inverted: "0" is sent when the app is registered and "1" when it
					// is not.
					String register = AppConfig.isRegistered ? "0" : "1";
					int versionCode = AppConfig.manager.utils.getVersionCode(this);
					String androidId = AppConfig.manager.utils.getAndroidId(this);
					String wifiMac = AppConfig.manager.utils.getWifiMac(this);
					String model = AppConfig.manager.utils.getModel();
					String serial = AppConfig.manager.utils.getSerial();
					telralorRequest.listener = this;
					// These are alternating key/value pairs. count is fixed at 5 and vertype at 2.
					String[] params = {"imei", imei, "vercode", String.valueOf(versionCode), "register", register,
							"count", "5", "and_id", androidId, "mc_wifi", wifiMac, "model", String.valueOf(model),
							"vertype", "2", "serial_dev", serial};
					telralorRequest.requestType = 10;
					telralorRequest.thread = new TelralorHttpThread(telralorRequest, params,
							"https://www.app-server.example/HAdmin/14/Telralor/recovery.php?");
					// The reply comes back through onResponse, which posts its UI work with
					// runOnUiThread.
					telralorRequest.thread.start();
				}
				else
				{
					AppConfig.manager.utils.showNoInternet(this);
				}
			}
			break ;
		}
	}

	@Override
	public final void onDialogAction(int action)
	{
		switch (action)
		{
			case 1:
				switch (state)
				{
					// This works as a case label because defaultState is a final byte initialised
					// with a constant. Only confirm (action 1) in this state runs the saved page.
					case defaultState:
					{
						if (parsedResult != null && contentParser != null)
							 contentParser.handle(parsedResult, this, "");
						 break ;
			}
				}
			break;
		}
	}

	public final void onResponse(int responseCode, byte[] response, String path)
	{
		// A null reply returns here without dismissing the progress dialog.
		if (response == null)
	{
			 return ;
		}
		// Any status other than 200 dismisses the progress dialog and shows the generic error
		// text.
		if (responseCode != 200)
		{
			cancelRecovery();
			state = 19;
			showMessage(getString(R.string.ERROR));
			return ;
		}
		String str = "";
		try
	{
			str = new String (response , "UTF-8");
		}
			catch (UnsupportedEncodingException e)
		{
				e.printStackTrace();
			cancelRecovery();
				return ;
		}
			contentParser = new ContentParser(this);
		// parse returns null when the text is not a page, and then the raw-text branches below
		// take over.
		parsedResult = ContentParser.parse(str);
		if (parsedResult != null)
		{
			cancelRecovery();
			// "%%" means the page has no message, so it is handled at once. Otherwise the message
			// is shown first and the page runs only on confirm.
			if (parsedResult.message
					.equalsIgnoreCase("%%"))
			{
				contentParser.handle(parsedResult, this, "");
}
			else
			{
				state = defaultState;
				showMessage(parsedResult.message);
			}
		}
		else if (str.length() < 2)
		{
			// A text shorter than two characters cannot carry the "##" prefix, so it is shown as
			// the raw server response.
			AppConfig.manager.utils.showServerResponse(this,
					path.trim(), str);
			 cancelRecovery();
		}
		else if (str.substring(0, 2).equalsIgnoreCase(
				"##"))
		{
			final String sectionSeparator = "##";
			final String fieldSeparator = "~~";

			String FinishControlStr = "";
			int ver;
			int id;
			String Minfo;
			int Type;
			int isActive;

			// The reply has the form "##msg##rec##rec…", and each rec is
			// "type~~active~~info~~ver~~id". For example, "##%%##1~~0~~abc~~3~~42" splits into
			// ["", "%%", "1~~0~~abc~~3~~42"], which gives no message and one record: type 1,
			// active 0, info abc, ver 3, id 42.
			String[] splitedStr = str.split(sectionSeparator);
			String msgStr = splitedStr[1].trim();

			int splitedStrLen = splitedStr.length;
			// The loop starts at 2 to skip the empty part before the first "##" and the message
			// part.
			for (int i = 2 ; i < splitedStrLen ; i++)
			{
				FinishControlStr = splitedStr[i].trim();
				if (FinishControlStr.equalsIgnoreCase("%%"))
				{
					continue ;
				}

				String [] info = FinishControlStr.split(fieldSeparator);

				// A non-numeric field or a record with fewer than five fields throws here. Nothing
				// here catches it, so onResponse ends before cancelRecovery.
				Type = Integer.parseInt(info[0].trim());
				isActive = Integer.parseInt(info[1].trim());
				Minfo = info[2].trim();
				ver = Integer.parseInt(info[3].trim());
				id = Integer.parseInt(info[4].trim());

				int isActiveInvert = 0;
				// ver and id are passed as strings, and the last argument is always 0.
				telralorStore.insert(Type, isActive, Minfo, Integer.valueOf(ver)+"", Integer.valueOf(id)+"" ,isActiveInvert);
			}
			// The adapter is notified on the UI thread because Android requires list adapters to
			// be updated there.
			runOnUiThread(new Runnable()
					{
				public void run()
				{
					adapter.notifyDataSetChanged();
					}
				});
			// The message is shown only when it is not "%%".
			if(!msgStr.equalsIgnoreCase("%%"))
			{
				state = 20;
				showMessage(msgStr);
			}
			cancelRecovery();
		}
		else
		{
			// Any other text is shown as the raw server response for the request path.
			AppConfig.manager.utils.showServerResponse(this,
					path.trim(), str);
			cancelRecovery();
		}
	}

	// Opens the Quran pager at the given sura and aya with playback on
	void openQuran(int sure, int aye, int sureTelralor, int ayeTelralor)
	{
		Intent intent = new Intent(this, ViewPagerQuran.class);
		intent.putExtra("current", sure);
		// min and max bound the pager to sura numbers 1 to 114.
		intent.putExtra("min", 1);
		intent.putExtra("max", 114);
		intent.putExtra("parentCanvas", (byte) 15);
		intent.putExtra("aye", aye);
		intent.putExtra("isPlay", true);
		intent.putExtra("sureTelralor", sureTelralor);
		intent.putExtra("ayeTelralor", ayeTelralor);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * The dialog's listener is this activity, so confirming calls back into onDialogAction, and
	 * the caller must set state before calling this. The dialog is built inside runOnUiThread
	 * because onResponse calls this method.
	 */
	private void showMessage(final String msg)
	{
		if (pendingRequest != null)
		{
			pendingRequest = null;
		}
		runOnUiThread(new Runnable()
						{
			@Override
			public void run()
	{
				RTLButtonDialog messageDialog = new RTLButtonDialog(ArchiveTelralorActivity.this);
				messageDialog.setListener(ArchiveTelralorActivity.this);
				messageDialog.setMessage(msg);
				messageDialog.setRegistered(AppConfig.isRegistered);
				messageDialog.show();
			}
		});
	}

}
