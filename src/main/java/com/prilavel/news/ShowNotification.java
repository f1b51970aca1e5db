/*
 * Background service that posts one custom notification for each news item the database reports as
 * unshown, then optionally a support notification, then stops itself. Callers set the static
 * `supportEnabled` and `activity` fields. Each pass runs on its own thread under the class lock,
 * because `onCreate` triggers a pass and the system's start call triggers another. Each posted
 * item has its row marked with `ShowNotify=1`, and a running `ShowNewsActivity` is then asked to
 * refresh on its UI thread.
 */
package com.prilavel.news;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.prilavel.activity.NewsRefresher;
import com.prilavel.activity.ShowNewsActivity;
import com.prilavel.common.AppUtils;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.DatabaseManager2;
import com.prilavel.hablolmatin.R;

public class ShowNotification extends Service
{
	/**
	 * When true, every pass ends with the support notification under id 1003.
	 */
	public static boolean supportEnabled=false;
	/**
	 * Cast to `ShowNewsActivity` only while that activity reports it is running.
	 */
	public static Activity activity;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Start-only service, so binding is refused.
		return null;
	}


	@Override
	public void onCreate()
	{		
		// The empty intent and -1 values are harmless because the pass never reads them.
		onStartCommand(new Intent(), -1, -1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Without a database manager instance, the service stops before posting anything.
		if (DatabaseManager2.getInstance() == null) {
			stopSelf();
			return START_NOT_STICKY;
		}

		// The pass runs off the main thread, one pass at a time as before, so the pass that onCreate
		// starts and the system's own start do not post the same items twice.
		new Thread(() -> { synchronized (ShowNotification.class) {
		NewsItem[] items = DatabaseManager2.getUnshownNews();

		// With no items, the loop and the refresh are skipped, but the support notification still
		// runs.
		if(items.length>0)
		{
			for (int i = 0; i < items.length; i++)
			{
				//get News struc
				try
				{
					int id = items[i].id;
					String link = items[i].link;
					String title = items[i].title;

					String summery = items[i].summary;
					String date = items[i].date;


					String backColor = items[i].backColor;
					String textColor = items[i].textColor;

					//Build notification
					NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

					// what icon to show for the notification
					Notification notification = new Notification(R.drawable.ic_stat_notify_quran,title,System.currentTimeMillis());

					// Tapping the notification dismisses it, and default lights are used.
					notification.flags|=Notification.FLAG_AUTO_CANCEL;
					notification.defaults|=Notification.DEFAULT_LIGHTS;

					notification.icon=R.drawable.ic_stat_notify_quran;

					RemoteViews customLayout = new RemoteViews(getPackageName(), R.layout.notifacation_layout);

					int mbackColor;
					try{
						// Colors are stored without the '#' prefix, for example "FF0000" becomes
						// "#FF0000". Unparsable values, including null, fall back to fixed opaque
						// colors.
						mbackColor = Color.parseColor("#"+backColor);
					}catch(Exception w){
						mbackColor=0xFFFFFF00;
					}
					int mtextColor;
					try{
						mtextColor = Color.parseColor("#"+textColor);
					}catch(Exception w){
						mtextColor=0xFF000000;
					}


					customLayout.setInt(R.id.parentLayout, "setBackgroundColor", mbackColor);
					customLayout.setTextViewText(R.id.title, title);
					customLayout.setTextColor(R.id.title, mtextColor);

					customLayout.setTextViewText(R.id.news_title, summery);
					customLayout.setTextColor(R.id.news_title, mtextColor);

					AppUtils utile=AppUtils.getInstance();
					customLayout.setTextViewText(R.id.publish_date, utile.formatDate(date,this));
					customLayout.setTextColor(R.id.publish_date, mtextColor);

					Intent launchNotificationIntent = new Intent("android.intent.action.VIEW");
					launchNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


					notification.contentView = customLayout;


					// Only a non-empty link other than "%%" gets a tap intent; otherwise tapping
					// just dismisses.
					if(link!=null && link.length()>0 && link.compareTo("%%")!=0)
					{
						launchNotificationIntent.setData(Uri.parse(link));
						PendingIntent pend = PendingIntent.getActivity(this,0, launchNotificationIntent, PendingIntent.FLAG_ONE_SHOT);
						notification.contentIntent=pend;
					}

					//Launch notification

					mNotificationManager.notify(id+1004, notification);


					AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					// Plays a sound in normal ringer mode, vibrates for 500 ms in vibrate mode,
					// and does neither in silent mode.
					if(audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
						Uri notification1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

						Ringtone r = RingtoneManager.getRingtone(this, notification1);
						if(r!=null)
						{
							r.play();
						}

					}else if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE){
						Vibrator vib = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);

						if(vib!=null)
						{
							vib.vibrate(500);
						}
					}

					// Marks the row as shown, using the numeric id directly in the SQL.
					String query="UPDATE TABALE_NEWS SET  ShowNotify=1  WHERE  idnew="+id+" ;";
					DatabaseManager d=DatabaseManager.getInstance();
					d.getDatabase().execSQL(query);

				}
				catch(Exception w)
				{
					// A failing item is logged and left unmarked, and the next item follows
					// without the one-second pause.
					w.printStackTrace();
					continue;
				}


				try
				{
					// Spaces successive notifications one second apart.
					Thread.sleep(1000);
				}
				catch(Exception w){


				}
			}

			// `isRunning` is checked again just before posting the refresh.
			if(activity!=null)
			{
				if(ShowNewsActivity.isRunning) {
					ShowNewsActivity myact = (ShowNewsActivity) activity;

					if(ShowNewsActivity.isRunning){

						myact.runOnUiThread(new NewsRefresher(myact));
					}
				}
			}
		}

		if(supportEnabled)
		{
			try{
				// Any failure while building the support notification is silently ignored.
				Thread.sleep(1000);
				String title=getString(R.string.support_title);
				String msg=getString(R.string.support_context);

				NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

				// what icon to show for the notification
				Notification notification = new Notification(R.drawable.ic_stat_notify_backup,title,System.currentTimeMillis());

				notification.flags|=Notification.FLAG_AUTO_CANCEL;
				notification.defaults|=Notification.DEFAULT_LIGHTS;

				notification.icon=R.drawable.ic_stat_notify_backup;

				RemoteViews customLayout = new RemoteViews(getPackageName(), R.layout.notifacation_support_layout);




				customLayout.setTextViewText(R.id.title, title);
				customLayout.setTextViewText(R.id.news_title, msg);

				Intent launchNotificationIntent = new Intent("android.intent.action.VIEW");
				launchNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


				notification.contentView = customLayout;


				launchNotificationIntent.setData(Uri.parse(getString(R.string.linkSupportPg)));


				PendingIntent pend = PendingIntent.getActivity(this,0, launchNotificationIntent, PendingIntent.FLAG_ONE_SHOT);
				notification.contentIntent=pend;

				mNotificationManager.notify(1003, notification);

			}catch(Exception w){

			}
		}

		// The service stops only after the background pass finishes.
		stopSelf();
		} }).start();
		// Returns at once while the thread works, and the system will not restart the service if
		// it is killed.
		return START_NOT_STICKY;
	}

	public void onDestroy() {
		// A pass already running is not stopped here.
		super.onDestroy();
	}


}
