/*
 * Screen that shows one announcement, loaded by an id taken from the intent's data URI. A database
 * helper is opened on create and closed on destroy, and the content is loaded by
 * LoadAnnouncementRunnable on the UI thread. Only the share icon is active; it shares the
 * displayed text. The back key first cancels any running loader.
 */
package com.prilavel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.b.DatabaseHelper;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;
import com.prilavel.j.DownloadListener;
import com.prilavel.j.Downloader;

@SuppressLint("HandlerLeak")
public class ShowContentLifeActivity extends BaseActivity implements OnClickListener, DownloadListener
{
	View rootView;
	private LayoutInflater inflater;
	private final String hashSeparator = "##";
	private final byte defaultMode = 5;

	int announcementId;
	DatabaseHelper contentManager;

	private Downloader loader;
	Activity activity;
	private TextView likeText;
	private boolean isLoading = false, isActive;
	private int currentPage = 1, selectedIndex = -1;
	private final String tildeSeparator = "~~";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.showtext_announcement, null);
		setContentView(rootView);
		manageUpSapce(rootView);

		// set DB
		contentManager = new DatabaseHelper();
		// Stays open for the activity's whole life and is closed in onDestroy.
		contentManager.open();

		// Takes the text after the first '=' in the data URI, e.g. "...?id=42" gives 42. Without
		// '=' the index fails, and a non-number throws NumberFormatException.
		announcementId = Integer.parseInt(getIntent().getData().toString().split("=")[1]);

		runOnUiThread(new LoadAnnouncementRunnable(this));

		ImageView iv;
		// Ids in this array are hidden; the next loop shows ids and listens to them.
		int[] hideIds = {R.id.ivNewsUpdate};
		for (int i : hideIds) {
			iv = (ImageView) rootView.findViewById(i);
			iv.setVisibility(View.GONE);
		}

		// listener
		int[] ids = {R.id.ivShare};
		for (int i : ids) {
			iv = (ImageView) rootView.findViewById(i);
			iv.setVisibility(View.VISIBLE);
			iv.setOnClickListener(this);
		}

		likeText = (TextView) rootView.findViewById(R.id.tvLike);
		likeText.setVisibility(View.GONE);

		activity = this;

		isActive = true;
	}


	public static void manageUpSapce(View view)
	{
		View llSapce = view.findViewById(R.id.llSapce);
		// The spacer is shown only on API 19 and above, and only when the layout contains it.
		if (Build.VERSION.SDK_INT >= 19 && llSapce != null) {
			llSapce.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		Utils.applyWindowSettings(this.getWindow());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		contentManager.close();
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.ivShare:
			// Shares whatever text is currently displayed in showText.
			String text = ((TextView) rootView
					.findViewById(R.id.showText)).getText()
					.toString();
			Utils.shareText(this, text);
			break;
		}

	}

	@Override
	public final void onDownloadResult(int actionType) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Stops an active loader before normal back handling, so its result isn't delivered to
			// a closing screen.
			if (loader != null && loader.isRunning() && loader != null) {
				loader.cancel();
				loader = null;
				isLoading = false;
			}
			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
