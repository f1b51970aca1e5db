/*
 * Handles the alarm broadcast for a telralor reminder and turns it into a notification that opens
 * ViewPagerQuran at the reminder's starting sure and aye. Type 1 items come from TelralorManager,
 * with the position stored on the item; other types are read from the TABALE_HISTORY table, and
 * their start and end pages are mapped to positions by AyeLocator. After posting the notification
 * under id 2, it plays the default notification sound or vibrates, depending on ringer mode. The
 * static helpers cancel that notification and the pending alarm.
 */
package com.prilavel.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.prilavel.database.HistoryDbHelper;
import com.prilavel.database.DatabaseManager;
import com.prilavel.database.TelralorManager;
import com.prilavel.model.TelralorItem;
import com.prilavel.hablolmatin.R;
import com.prilavel.showtext.AyeLocator;

public class AlarmTelralorManager extends BroadcastReceiver 
{
	/**
	 * Uses the same id 2 that onReceive posts under, so it removes whichever reminder notification
	 * is currently shown.
	 */
	public static void cancelTelralorNotification(Context context) 
	{
		NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.cancel(2);
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Bundle extras = intent.getExtras();
		if (extras != null) 
		{
			// A missing Mode defaults to 0, and zero or negative values make the receiver do
			// nothing.
			int mod = extras.getInt("Mode", 0);
			// telralorID and telralorType default to 0 when absent, and type 0 takes the
			// history-table path.
			int idTelralor = extras.getInt("telralorID");
			int typeTelralor = extras.getInt("telralorType");
			if (mod > 0) 
			{
				TelralorItem item = null;

				if (typeTelralor == 1) {
					// The constructed instance is discarded; prepare and getTelralor are then
					// called statically.
					new TelralorManager(context);
					TelralorManager.prepare();
					item = TelralorManager.getTelralor(idTelralor);

				} else {
					new HistoryDbHelper();
					HistoryDbHelper.prepare();
					// Selects rows whose id equals the int concatenated into the where clause. An
					// empty result sets item to null, so no notification is posted.
					Cursor c = DatabaseManager.getInstance().getDatabase().query("TABALE_HISTORY", new String[]{
							"id",
							"idTelralor",
							"titleTelralor",
							"spage",
							"epage",
							"status",
							"reminder_G",
							"time_reminder_G",
							"start_Date_G",
					}, "id=" + idTelralor, null, null, null, "id DESC");

					item = new TelralorItem();

					c.moveToFirst();
					if (c.getCount() == 0)
					{
						c.close();
						item = null;
					}
					else
					{
						// Each field is read at the cursor's current position, which is the first
						// row after moveToFirst.
						for (int i = 0; i < c.getCount(); i++)
						{
							item.idTelralor = c.getInt(c.getColumnIndex("idTelralor"));
							item.title = c.getString(c.getColumnIndex("titleTelralor"));
							item.startPage = c.getString(c.getColumnIndex("spage")) + "";
							item.endPage = c.getString(c.getColumnIndex("epage")) + "";
							item.status = c.getInt(c.getColumnIndex("status")) != 0;
							item.reminder = c.getInt(c.getColumnIndex("reminder_G"));
							item.reminderTime = c.getString(c.getColumnIndex("time_reminder_G")) + "";
							item.startDate = c.getString(c.getColumnIndex("start_Date_G")) + "";
						}
						c.close();
					}
				}

				if (item != null) 
				{
					int sure = 0, aye = 0;
					//********* put value for view pager quran
					Intent intentView = new Intent(context, ViewPagerQuran.class);
					if (typeTelralor == 1)
					{
						sure = item.sure;
						aye = item.aye;

						intentView.putExtra("current", sure);
						intentView.putExtra("aye", aye);
						intentView.putExtra("telralorType", typeTelralor);
						intentView.putExtra("telralorID", idTelralor);
					} 
					else 
					{
						// Both page strings must parse as integers here; a non-numeric value
						// throws NumberFormatException out of onReceive.
						int page = Integer.parseInt(item.startPage);
						int pageTelralor = Integer.parseInt(item.endPage);

						AyeLocator.getInstance();
						// Element 0 of the returned array is used as the sure number and element 1
						// as the aye.
						int positonInPage[] = AyeLocator.getPageStart(page);

						int positonkhatm[] = { -1, -1 };
						// The end position is the start of the page after the last page, so pages
						// 10 to 20 give the start of page 21. An end page of 604 or more leaves
						// sureTelralor and ayeTelralor at -1.
						if (pageTelralor < 604) 
						{
							AyeLocator.getInstance();
							positonkhatm = AyeLocator.getPageStart(pageTelralor + 1);
						}

						sure = positonInPage[0];
						aye = positonInPage[1];
						
						int sureTelralor = positonkhatm[0];
						int ayeTelralor = positonkhatm[1];
						
						intentView.putExtra("current", sure);
						intentView.putExtra("aye", aye);
						intentView.putExtra("sureTelralor", sureTelralor);
						intentView.putExtra("ayeTelralor", ayeTelralor);
						intentView.putExtra("telralorType", typeTelralor);
						intentView.putExtra("telralorID", idTelralor);
					}

					// ****** notification
					PendingIntent pendingIntent = null;
					// Using the current time as the request code gives each alarm's PendingIntent
					// its own identity, so an earlier notification's intent is not reused.
					// FLAG_CANCEL_CURRENT first drops any existing match.
					pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intentView, PendingIntent.FLAG_CANCEL_CURRENT);
					NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

					Notification note = new Notification(R.drawable.ic_stat_notify_quran, "", System.currentTimeMillis());
					// INSISTENT repeats the sound until the notification is cancelled or the
					// notification shade is opened, ONGOING_EVENT marks it as ongoing so it is not
					// cleared with dismissable ones, and AUTO_CANCEL removes it when tapped.
					note.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
					RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.notifacation_telralor_alarm);
					note.contentIntent = pendingIntent;
					String nameTelralor = item.title;
					if (typeTelralor == 1)
						nameTelralor = context.getString(R.string.PersonalTelralor) + " : " + nameTelralor;
					else
						nameTelralor = context.getString(R.string.GroupTelralor) + " : " + nameTelralor;

					remoteView.setTextViewText(R.id.tvTitleTelralor, nameTelralor);

					String[] sureList = context.getResources().getStringArray(R.array.sure_list);
					// sure is 1-based, hence the index sure - 1. The display name is the text
					// after the first '.', trimmed, so an entry '12. Name' yields 'Name', and an
					// entry without a '.' is used whole.
					String str = sureList[sure - 1];
					String nameSure = str.substring(str.indexOf(".") + 1).trim();

					remoteView.setTextViewText(R.id.tvInfoTelralor, context.getString(R.string.beginTelralorFrom) + " " + context.getString(R.string.sure) + " " + nameSure + " " + context.getString(R.string.aye) + " " + aye);
					note.contentView = remoteView;
					// Posting under the fixed id 2 replaces any reminder notification already
					// showing.
					mgr.notify(2, note);

					AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

					// Normal mode plays the default notification ringtone if one exists, vibrate
					// mode vibrates for 500 ms, and silent mode does neither.
					switch (audioManager.getRingerMode())
					{
						case AudioManager.RINGER_MODE_NORMAL:
							Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							Ringtone rt = RingtoneManager.getRingtone(context, notification);
							if (rt != null)
								rt.play();
							break;

						case AudioManager.RINGER_MODE_VIBRATE:
							Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

							vibrator.vibrate(500);
							break;
					}
				}
			}
		}
	}
	
	public static void cancelTelralorAlarm(Context context) 
	{
		Intent intent = new Intent(context.getApplicationContext(), AlarmTelralorManager.class);
		// AlarmManager.cancel matches a pending alarm whose PendingIntent equals this one: the
		// same request code 0 and an intent equal by component, action and data, with extras
		// ignored. FLAG_UPDATE_CURRENT reuses an existing match rather than creating a distinct
		// one.
		PendingIntent sender = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}
}
