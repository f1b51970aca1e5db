/*
 * Lists downloadable items of one content type (the "idtype" extra, default 2) from the shared
 * download index. A row's button asks the server for a download link and sends device details with
 * the request. onResponse dismisses the progress dialog and drops the reply unless
 * waitingForResponse is set. It then either hands a parsed page to ContentParser or reads a
 * "##"-separated reply into file name, link, link id and size. The download is queued in
 * ArchiveRecordWriter at once when the reply message is "%%"; otherwise it is queued after the
 * user confirms the message, because state STATE_DOWNLOAD routes the confirm in onDialogAction.
 * The back key drops any pending reply.
 */
package com.prilavel.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.Toast;

import com.prilavel.b.AppConfig;
import com.prilavel.b.AppDialog;
import com.prilavel.a.ArchiveRecordWriter;
import com.prilavel.d.TelralorTask;
import com.prilavel.f.ContentParser;
import com.prilavel.f.TelralorPage;
import com.prilavel.h.ActionHandler;
import com.prilavel.h.DialogListener;
import com.prilavel.hablolmatin.R;
import com.prilavel.m.DownloadItem;
import com.prilavel.m.TelralorPageCallback;
import com.prilavel.m.TelralorPageLoader;
import com.prilavel.m.LinkRequest;
import com.prilavel.m.LinkThread;

import java.io.UnsupportedEncodingException;

public class DlTextActivity extends BaseActivity implements View.OnClickListener,
		DialogListener, TelralorPageCallback
{
	/**
	 * -1 means no item. It is set from the "idcontent" extra, then replaced by the tapped item's
	 * id on each request.
	 */
	private int contentId;
	DownloadItem[] items;
	private ListView listView;
	private DlTextAdapter adapter;

	private static final String SECTION_SEPARATOR = "##";
	private static final String FIELD_SEPARATOR = "~~";

	/**
	 * This indexes downloadIndex.items and is sent to the server as "type".
	 */
	int idType = 2;

	/**
	 * Stays -1 until a reply carries a file record. Together with contentId != -1, it gates
	 * startDownload.
	 */
	private int selectedIndex = -1; 

	private String fileName;
	private String fileTitle;
	private String fileLink;
	private String linkId;
	private int fileSize;

	private ActionHandler actionHandler;

	private com.prilavel.m.LinkRequest linkRequest;

	private LayoutInflater layoutInflater;
	private View downloadActivity;

	/**
	 * This is set right before showMessage, and onDialogAction reads it when the user confirms.
	 * STATE_ERROR has no case there, so confirming an error does nothing.
	 */
	int state;

	TelralorPageLoader pendingRequest;

	private ContentParser contentParser;
	private TelralorPage parsedResult;

	private final int STATE_DOWNLOAD = 0xc9;
	private final int STATE_SHOW_PARSED = 0xca;
	private final int STATE_TAB = 0xcb;
	private final int STATE_ERROR = 0x1f4;


	private TelralorTask requestTask;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		downloadActivity = layoutInflater.inflate(R.layout.dl_text_ac, null);
		setContentView(downloadActivity);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. Missing keys fall back to type 2 and no
        // preselected item.
        idType = bundle.getInt("idtype", 2);
        contentId = bundle.getInt("idcontent", -1);

		listView = (ListView) findViewById(R.id.listID_t);

		items = AppConfig.manager.downloadIndex.items[idType];

        // This finds the row whose id matches, and the list starts there. For example, with ids
        // [5, 9, 12] and contentId 9, position is 1. If no id matches, the list starts at 0.
        if (contentId != -1)
		{
			int len = items.length;
			int position = 0;
			for (int i = 0; i < len; i++)
			{
				if (items[i].id == contentId)
				{
					position = i;
					break;
				}
			}
			listView.setSelection(position);
		}

		adapter = new DlTextAdapter(this);
		listView.setAdapter(adapter);

		AppConfig.isRegistered = AppConfig.manager.settings.isRegistered();
	}

	/**
	 * After this, confirming the next message switches the parent TabHost to tab 0, which is the
	 * download queue tab that ManageDownloadActivity adds first.
	 */
	void setTabState()
	{
		state = STATE_TAB;
	}

	/**
	 * Looks up the download status of the item at that row in the shared index, for the current
	 * type.
	 */
	int getItemStatus(int position)
	{
		return AppConfig.manager.downloadIndex.getStatus(items[position], idType);
	}

	private void cancelRequest()
	{
		if (requestTask != null)
		{
			requestTask.dismiss();
			requestTask = null;
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();

		switch (id)
		{
		case R.id.btn_q:
			if (AppConfig.manager.utils.isOnline(this))
			{
				AppConfig.isRegistered = AppConfig.manager.settings.isRegistered();

				contentId = -1;
				// The button's tag holds the row position as text.
				int selIndex = Integer.valueOf(v.getTag().toString());
				selectedPos = selIndex; 
				int ver = items[selIndex].version;
				contentId = items[selIndex].id;

				String imei = AppConfig.manager.utils.getImei(this);
				int vercode = AppConfig.manager.utils.getVersionCode(this);

				// Any earlier progress dialog is dismissed before a new one is shown.
				cancelRequest();
				requestTask = new TelralorTask(this);
				requestTask.show();

				// Without this flag, onResponse ignores the reply. The back key clears it to drop
				// late replies.
				waitingForResponse = true;
				linkRequest = new com.prilavel.m.LinkRequest();

				// The flag is inverted: "0" is sent when registered and "1" when not.
				String register = AppConfig.isRegistered ? "0" : "1";
				String androidId = AppConfig.manager.utils.getAndroidId(this);
				String wifiMac = AppConfig.manager.utils.getWifiMac(this);
				String model = AppConfig.manager.utils.getModel();
				String serial = AppConfig.manager.utils.getSerial();
				linkRequest.listener = this;
				// These are alternating key/value pairs that identify the device, the content
				// type, the item id and its version.
				String[] params = {"imei", imei, "and_id", androidId, "mc_wifi", wifiMac, "model", model,
						"vercode", String.valueOf(vercode), "type", String.valueOf(idType),
						"idContent", String.valueOf(contentId), "ver", String.valueOf(ver), "register", register,
						"vertype", "2", "serial_dev", serial};
				linkRequest.requestType = 2;
				new LinkThread(linkRequest, params,
						"https://www.app-server.example/HAdmin/14/down/getDownloadLink.php?").start();

			}
			else
			{
				// When offline, any open action handler is closed and an AppDialog is shown in
				// mode 1.
				if(actionHandler != null)
					actionHandler.close();
				AppDialog dialog = new AppDialog();
				dialog.init(this,1);
				dialog.show();
			}
			break;
		case R.id.ivComment:
			v.startAnimation(AppConfig.clickAnimation);
			// The comment icon's tag holds its row position, and the item's description is shown
			// as the comment.
			int pos = Integer.valueOf(v.getTag().toString());
			String commentStr = items[pos].description;
			AppConfig.manager.utils.showComment(this, this, commentStr, idType);
			break;
		}
	}

	public final void onResponse(int responseCode, byte[] response, String path)
	{
		// Dismissing the dialog first makes sure it closes even for replies that are then ignored.
		cancelRequest();
		if (!waitingForResponse) 
		{
			return;
		}
		waitingForResponse = false;
		// Clearing this ensures a previous reply's file cannot be downloaded by this reply.
		selectedIndex = -1;
		// An empty reply and a non-200 reply take the same error path: the generic error dialog
		// plus the raw response for the path.
		if (response == null || response.length <= 0) 
		{
			state = STATE_ERROR;
			showMessage(getString(R.string.ERROR));
			AppConfig.manager.utils.showServerResponse(DlTextActivity.this, path.trim(),
					"");
			return;
		}
		if (responseCode != 200)
		{
			state = STATE_ERROR;
			showMessage(getString(R.string.ERROR));
			AppConfig.manager.utils.showServerResponse(DlTextActivity.this, path.trim(),
					"");
			return;
		}
		String str1 = "";
		try
		{
			str1 = new String(response, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return;
		}
		// A text shorter than two characters cannot hold the "##" prefix, so it is shown raw.
		if (str1.length() < 2)
		{
			AppConfig.manager.utils.showServerResponse(DlTextActivity.this,
					path.trim(), str1);
			return;
		}
		contentParser = new ContentParser(this);
		parsedResult = ContentParser.parse(str1);
		if (parsedResult != null)
		{
			// "%%" means there is no message, so the page is handled at once. Otherwise it runs on
			// confirm through STATE_SHOW_PARSED.
			if (parsedResult.message
					.equalsIgnoreCase("%%"))
			{
				contentParser.handle(parsedResult, this, "");
			}
			else
			{
					state = STATE_SHOW_PARSED;
					showMessage(parsedResult.message);
				}
			}
		else
		{
			String seperator = str1.substring(0, 2);
			// The reply must be longer than the bare prefix.
			if (str1.length() > 2
					&& seperator.equalsIgnoreCase(SECTION_SEPARATOR))
			{
				// The reply has the form "##msg##idx~~name~~link~~linkId##size". For example,
				// "##%%##0~~a.zip~~lnk~~7##1024" gives selectedIndex 0, name a.zip, link lnk,
				// linkId 7 and size 1024. Because the message is "%%", the download starts at
				// once.
				String[] spl = str1.split(SECTION_SEPARATOR);
				String msgStr = spl[1];
				// "%%" in the file part means there is no file. selectedIndex then stays -1, so
				// nothing is downloaded.
				if (!spl[2].equalsIgnoreCase("%%"))
				{
					String[] str12 = spl[2].split(FIELD_SEPARATOR);
					selectedIndex = Integer.parseInt(str12[0]);
					// The title comes from the local index entry, not from the reply.
					fileTitle = AppConfig.manager.downloadIndex.findItem(contentId, idType).description;
					fileName = str12[1];
					fileLink = str12[2];
					linkId = str12[3];
					fileSize = Integer.parseInt(spl[3]);
				}
				// When there is a message, the download waits for the user to confirm it through
				// STATE_DOWNLOAD.
				if (!msgStr.equals("%%"))
				{
					state = STATE_DOWNLOAD;
					showMessage(msgStr);
				}
				else
				{
					boolean isDl = (selectedIndex != -1 & contentId != -1);
					if (isDl)
						startDownload();
				}
			}
		}
	}

	/**
	 * The gate is checked again because onDialogAction can call this on its own. The record key
	 * joins contentId and idType, so contentId 42 with type 3 gives "1_42_3".
	 */
	private void startDownload()
	{
		if (selectedIndex != -1 & contentId != -1)
		{
			ArchiveRecordWriter archiveRecordWriter = new ArchiveRecordWriter();
			archiveRecordWriter.open();
			archiveRecordWriter.addDownload(fileName, fileLink, "1_" + contentId + "_"
					+ idType, fileSize, linkId);

			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The toast is shown only while the inflated layout is still referenced.
					if(downloadActivity != null)
					{
						Toast.makeText(DlTextActivity.this,
								getResources().getString(R.string.StartDownload),
								Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// The flag is cleared even when nothing is pending, so any later reply is ignored. The
			// request itself is cancelled only while its progress dialog is showing.
			waitingForResponse = false;
			if (requestTask != null && requestTask.isShowing() && linkRequest != null)
			{
				linkRequest.cancel();
				requestTask.dismiss();
				linkRequest = null;
			}
			return super.onKeyDown(keyCode, event);

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onDismiss()
	{
	}

	@Override
	public final void onDialogAction(int action)
	{
		switch (action)
		{
		// Only action 1 (confirm) is handled. What it does depends on state.
		case 1:
			switch (state)
			{
			case STATE_DOWNLOAD:
				startDownload();
				break;
			case STATE_SHOW_PARSED:
				if (parsedResult != null && contentParser != null)
					contentParser.handle(parsedResult, this, "");
				break;
			case STATE_TAB:
				// This assumes the activity runs as a tab inside ManageDownloadActivity.
				// Otherwise, getParent is not that type.
				ManageDownloadActivity parent = (ManageDownloadActivity) getParent();
				TabHost tabHost = parent.getTabHost();
				tabHost.setCurrentTab(0);
				break;
			}
			break;
		}
	}

	@Override
	public final void onProgress(int progress)
	{

	}

	private int selectedPos = 0;
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Redraws the rows when the activity returns to the front.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// isActive is true only between onStart and onStop.
		isActive = false;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		isActive = true;
	}
	
	/**
	 * The dialog's listener is this activity, so confirming comes back to onDialogAction. It is
	 * built inside runOnUiThread because onResponse calls this method.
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
				RTLButtonDialog messageDialog = new RTLButtonDialog(DlTextActivity.this);
				messageDialog.setListener(DlTextActivity.this);
				messageDialog.setMessage(msg);
				messageDialog.setRegistered(AppConfig.isRegistered);
				messageDialog.show();
			}
		});
	}
	private boolean waitingForResponse = false;

}
