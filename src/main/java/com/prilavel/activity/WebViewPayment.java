/*
 * Shows an online payment page in a WebView: onCreate loads the URL from the "url" extra with
 * JavaScript on and file access off, and a reload button animates and reloads the page. While
 * alive, the instance is registered in AppFonts.paymentActivity; onDestroy removes it only if it
 * is still the registered one.
 */
package com.prilavel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;
import com.prilavel.util.AppFonts;

/**
 * class for online payment webview
 */
public class WebViewPayment extends BaseActivity implements View.OnClickListener
{

	ProgressBar p;
	private String urlPayment = "";
	private WebView webview;

	private TextView etTitleWebView;
	private Animation reloadAnim;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.webview);
		AppFonts.paymentActivity = this;
		/** get extra bundle from Intent Creator*/
		Bundle bundleArg = getIntent().getExtras();
		// The intent is expected to carry extras; the URL is whatever the "url" extra holds.
		urlPayment = bundleArg.getString("url");
		webview = (WebView) findViewById(R.id.webview);
		System.out.println(" urlPayment :" + urlPayment);

		/**custom font */
		etTitleWebView = (TextView) findViewById(R.id.etTitleWebView);
		etTitleWebView.setTypeface(AppFonts.alternateTypeface);
		etTitleWebView.setText(getString(R.string.online_payment));
		TextView tvNote = (TextView) findViewById(R.id.note_tv);
		tvNote.setTypeface(AppFonts.alternateTypeface);

		p = (ProgressBar) findViewById(R.id.progressBar1);

		/**set reload btn*/
		LinearLayout reloadBtn = (LinearLayout) findViewById(R.id.reloadBtn);
		reloadBtn.setOnClickListener(this);
		reloadAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in);
		reloadBtn.setAnimation(reloadAnim);

		/** config webview propertyes */
		webview.setWebViewClient(new PaymentWebViewClient(this));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		webview.getSettings().setAllowFileAccess(false);
		
		/**url payment */
		webview.loadUrl(urlPayment);
		webview.requestFocus(View.FOCUS_DOWN);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// Cleared only if this instance is still the registered one, so a newer payment screen
		// that registered meanwhile keeps its entry.
		if (AppFonts.paymentActivity == this) {
			AppFonts.paymentActivity = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id) {
			case R.id.reloadBtn:
				// Replays the same scale animation as the one set up in onCreate, then reloads the
				// current page.
				v.startAnimation(reloadAnim);
				webview.reload();
				break;
		}
	}
}
