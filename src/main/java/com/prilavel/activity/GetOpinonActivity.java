/*
 * Feedback form screen that checks the user's input and posts it with device and app details to a
 * remote suggestion endpoint. One state byte records which message was last shown, so the dialog's
 * positive action can react to it: opening the market, finishing, or focusing the phone field. The
 * requestPending flag blocks repeat submissions until showMessage or cancelRequest clears it. When
 * the market check is on and the network is up, creation may first prompt the user to rate the
 * app.
 */
package com.prilavel.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.prilavel.d.AppFonts;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;
import com.prilavel.j.Downloader;
import com.prilavel.j.RequestInfo;
import com.prilavel.j.RequestThread;
import com.prilavel.t.TaskCallback;
import com.prilavel.t.ThemeListener;

@SuppressLint({ "ResourceAsColor", "InflateParams" })
public class GetOpinonActivity extends BaseActivity implements OnClickListener, ThemeListener
{
	public boolean isActive;
	private LayoutInflater inflater;
	private EditText titleEdit, contentEdit, userEdit, emailEdit, telEdit;
	TaskCallback dialog;
	private ProgressDialog progressDialog;
	// Holds one of the state constants below and is read by showMessage and onActionResult.
	public byte state;
	private Button sendButton;
	private Downloader requestTask;
	private boolean rated = true;
	// True from the moment a request starts until showMessage or cancelRequest runs, so taps in
	// between are ignored.
	private boolean requestPending = false;

	private View rootView;
	private final byte stateMarket = 1;
	private final byte stateFinish = 2;
	private final byte stateOther = 3;
	private final byte stateEmptyField = 4;
	private final byte stateInvalidTel = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.get_opinon, null);
		Utils.setHeader(rootView, getString(R.string.opinon_text));

		// setting titleEdit field
		titleEdit = (EditText) rootView.findViewById(R.id.opinon_title_ed);
		titleEdit.setTypeface(AppFonts.textTypeface);

		contentEdit = (EditText) rootView.findViewById(R.id.opinon_con_ed);
		contentEdit.setTypeface(AppFonts.textTypeface);

		userEdit = (EditText) rootView.findViewById(R.id.user_ed);
		userEdit.setTypeface(AppFonts.textTypeface);

		emailEdit = (EditText) rootView.findViewById(R.id.email_ed);
		emailEdit.setTypeface(AppFonts.textTypeface);

		telEdit = (EditText) rootView.findViewById(R.id.tel_ed);
		telEdit.setTypeface(AppFonts.textTypeface);

		sendButton = (Button) rootView.findViewById(R.id.btn_positive);
		sendButton.setTypeface(AppFonts.buttonTypeface);

		sendButton.setOnClickListener(this);
		setContentView(rootView);

		// The rating prompt shows only when the market check is enabled, the network is available
		// and settings report not yet rated.
		if (Utils.isMarketCheckEnabled(this))
		{
			// if the network is connected, check whether the app was rated in the market
			if (Utils.isNetworkAvailable(this))
			{
				rated = AppFonts.components.settings.isRated();
				if (!rated)
				{
					state = stateMarket;
					String[] temp = this.getResources().getStringArray(R.array.message_market_Str);
					showMessage(temp[0]);
				}
			}
		}

		isActive = true;
	}

	@Override
	protected void onResume() {
		Utils.applyWindowSettings(getWindow());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		if (requestPending)
			return;
		if (Utils.isNetworkAvailable(this))
		{
			String mUserName = userEdit.getText().toString();
			String mOpinon = contentEdit.getText().toString();
			String mTel = telEdit.getText().toString();
			String mEmail = emailEdit.getText().toString();
			if (mUserName.length() > 0)    //userName
			{
				if (mOpinon.length() > 0)
				{
					// Contact is valid if the phone has at least 11 characters or the email
					// contains '@'. For example, phone "0912" with email "" is rejected, phone
					// "09121234567" passes with any email, and an empty phone with "a@b" passes.
					if (mTel.length()<11 && !(mEmail.length()>0 && mEmail.contains("@"))) // telefon hastesh eshtebah 
					{
						state = stateInvalidTel;
						showMessage(getString(R.string.entertel));
					}
					else
					{
						String userName = userEdit.getText().toString();

						TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

						// getDeviceId throws SecurityException without phone permission, and the
						// ANDROID_ID secure setting is used instead.
						String deviceID;
						try {
							deviceID = tm.getDeviceId();
						} catch (SecurityException e) {
							deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
						}
						String email = emailEdit.getText().toString();
						String title = titleEdit.getText().toString();
						String opinon = contentEdit.getText().toString();
						String vt = "1"; // version type
						String phone = telEdit.getText().toString();

						// Sent as "0" when AppFonts.activeState is true, otherwise "1".
						String customerActiveCodeStr = "1";
						if (AppFonts.activeState)
							customerActiveCodeStr = "0";


						// Cancels any earlier downloader so only one is tracked in requestTask.
						if (requestTask != null)
							cancelRequest();

						// active request
						requestTask = new Downloader(this);
						requestTask.begin();
						requestPending = true;

						String version = Utils.getVersion();
						int symbolNumber = Utils.getSymbolNumber(this);

						String customerSymbolStr = new StringBuilder(String.valueOf(symbolNumber)).toString();

						String screenSizeStr = Utils.getScreenSize(this);
						String networkOp = Utils.getNetworkOperator(this);
						String store 	 = Utils.getStore();

						RequestInfo dc = new RequestInfo();
						dc.listener = this;
						// Alternating key and value entries, so the array always has even length
						// and each value follows its key.
						String postData[] = new String[]
								{
										"n", userName,
										"i", deviceID,
										"e", email,
										"t", title,
										"me", opinon,
										"m", version,
										"vc", customerActiveCodeStr,
										"vt", vt,
										"p", customerSymbolStr,
										"r", phone,
										"a", screenSizeStr,
										"w", networkOp,
										"sd", store};

						dc.type = 6;
						String adr = "https://www.feedback-service.example/admin/15/suggest.php?";
						// The request runs on its own thread, so onClick returns at once while
						// requestPending stays true.
						RequestThread dt = new RequestThread(dc, postData, adr);
						dt.start();
					}

				}
				else // user not enter opinon
				{
					state = stateEmptyField;
					showMessage(getString(R.string.enterOpinon));
				}		

			}
			else // not enter userName 
			{
				state = stateEmptyField;
				showMessage(getString(R.string.enterUserName));
			}
		}
		else
		{
			Utils.showNetworkError(this);
		}
	}


	// Does nothing when no request is tracked, so it can be called repeatedly.
	public final void cancelRequest() {
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
			requestPending = false;
		}
	}


	// Resets the dialog and request state before display, so a new submission becomes possible
	// after any message.
	public final void showMessage(String message)
	{
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
		requestPending = false;
		if (dialog != null)
		{
			dialog = null;
		}

		// The market prompt uses picture type 3; every other state uses 1.
		byte typePic = 1;
		if (state == stateMarket)
			typePic = 3;

		// Posting to the main looper lets this run from any thread, since the dialog is built on
		// the UI thread.
		new Handler(Looper.getMainLooper()).post(new ShowMessageRunnable(
				this, this, message, typePic));
	}

	@Override
	public final void onActionResult(int actionType)
	{
		switch (actionType)
		{
			case 1:

				switch (state)
				{
					case stateMarket:
						// Marks the app as rated before opening the market, so creation won't
						// prompt again.
						AppFonts.components.settings.setRated(true);
						Utils.openMarket(GetOpinonActivity.this);
						break;
					case stateFinish:
						this.finish();
						break;
					case stateInvalidTel:
						telEdit.requestFocus();
						break;
					default:
						break;
				}
				break;
		}
	}

}
