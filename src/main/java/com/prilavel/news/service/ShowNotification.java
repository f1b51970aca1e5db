/*
 * Posts pending news rows from the local news table as system notifications and marks each one as
 * shown. onStartCommand checks that the table is available, then runs showUnshownNews on a worker
 * thread. That method copies the matching rows into NewsItem objects, closes the cursor, and for
 * each row calls showNotification before setting the row's ShowNotify flag. showNotification draws
 * the two text lines with an asset font into a bitmap for a custom RemoteViews layout, picks the
 * channel-based or plain builder by Android version, and posts the result. The context and
 * notificationManager fields are set by these calls and must be in place before either builder
 * method runs.
 */
package com.prilavel.news.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.prilavel.hablolmatin.R;

import com.prilavel.setting.pref.AppPreferences;

import app.db.NewsTable;
import model.NewsItem;
import util.ScreenInfo;

public class ShowNotification extends Service {
    /**
     * Set by onStartCommand to the service itself, or by showUnshownNews to its argument; every
     * builder and resource lookup reads it.
     */
    public Context context;
    /**
     * Filled lazily on the first showNotification call; buildChannelNotification dereferences it,
     * so it must not be called before that.
     */
    public NotificationManager notificationManager;
    public final Paint paint = new Paint();

    /**
     * Runs on the worker thread started in onStartCommand; the one-second sleep after each row
     * keeps it busy for about one second per row.
     */
    public final void showUnshownNews(Context context) {
        this.context = context;
        // The returned instance is discarded; the queries below go through the static
        // NewsTable.getDatabase().
        NewsTable.getInstance();
        String language = AppPreferences.getInstance(context).getAppLanguage();

        int i;
        // Selects rows flagged for notification and not yet shown, with read_st neither 5 nor 1,
        // whose language column contains the app language anywhere in its text, since the LIKE
        // pattern has % on both sides.
        String whereCondition =
                "isNotify=1 and ShowNotify=0 AND read_st<>5 AND read_st<>1 AND language like '%"
                + language + "%' ";
        String selectQuery = "SELECT * FROM TABALE_NEWS WHERE " + whereCondition;
        Cursor c = NewsTable.getDatabase().rawQuery(selectQuery, null);

        int countNews = c.getCount();
        NewsItem[] news = new NewsItem[countNews];

        c.moveToFirst();

        // All rows are copied out before any notification is posted, so the cursor is closed
        // before the slow posting loop starts.
        for (i = 0; i < countNews; i++) {
            news[i] = new NewsItem();
            news[i].idNews = c.getInt(c.getColumnIndexOrThrow("idnew"));

            // Appending "" turns a null column into the text "null"; a backColor or fontColor of
            // "null" later fails to parse and falls back to a default color.
            news[i].title = c.getString(c.getColumnIndexOrThrow("title")) + "";
            news[i].titleNotify = c.getString(c.getColumnIndexOrThrow("titleNotify")) + "";
            news[i].content = c.getString(c.getColumnIndexOrThrow("content")) + "";
            news[i].comment = c.getString(c.getColumnIndexOrThrow("comment")) + "";
            news[i].readStatus = Integer.toString(c.getInt(c.getColumnIndexOrThrow("read_st")));
            news[i].sendStatus = Integer.toString(c.getInt(c.getColumnIndexOrThrow("send_st")));
            // Reads titleNotify again as above, so a null column becomes the string "null" and
            // never null; this value becomes the large notification text.
            news[i].titleNotify = c.getString(c.getColumnIndexOrThrow("titleNotify")) + "";
            news[i].date = c.getString(c.getColumnIndexOrThrow("date")) + "";
            news[i].backColor = c.getString(c.getColumnIndexOrThrow("backColor")) + "";
            news[i].fontColor = c.getString(c.getColumnIndexOrThrow("fontColor")) + "";
            // These defaults apply when optional columns are absent. getColumnIndexOrThrow throws,
            // the catch logs it, and anything read before the failing column is kept; for example,
            // groupType is set but poll stays "" if only poll is missing.
            news[i].groupType = 1;
            news[i].poll = "";
            try {
                news[i].groupType = c.getInt(c.getColumnIndexOrThrow("groupType"));
                news[i].poll = "" + c.getString(c.getColumnIndexOrThrow("poll"));
                news[i].item = c.getInt(c.getColumnIndexOrThrow("item"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            c.moveToNext();
        }
        c.close();
        if (countNews > 0) {
            for (i = 0; i < countNews; i++) {
                try {
                    int id = news[i].idNews;
                    // Arguments are positional: titleNotify is drawn as the first line, title as
                    // the second line, and the comment column serves as the link opened on tap.
                    showNotification(news[i].titleNotify, id, news[i].title
                            , news[i].comment, news[i].backColor, news[i].fontColor);
                    // The flag is set only after showNotification returns; if that call throws,
                    // the outer catch skips the update and the row is picked up again on the next
                    // run.
                    String updateQuery = "UPDATE TABALE_NEWS SET  ShowNotify=1  WHERE  idnew=" + id + " ;";
                    NewsTable.getDatabase().execSQL(updateQuery);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Looks up the channel by id and creates it with default importance only when it is missing,
     * so later calls reuse it unchanged. On Android 8.0 and later the channel's own settings
     * decide how the notification alerts, so the priority and sound set here do not override them.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final NotificationCompat.Builder buildChannelNotification(RemoteViews remoteViews,
                                                                PendingIntent contentIntent, String channelId,
                                                                String channelName, Uri sound, int smallIC,
                                                                String group) {
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        if (notificationChannel == null) {

            notificationChannel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }


        int notificationColor = ContextCompat.getColor(context, R.color.show_notification_notification_color);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this.context, channelId);
        // The same RemoteViews serves as both the collapsed and the expanded layout;
        // DecoratedCustomViewStyle adds the system header around it.
        builder
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(smallIC)
                .setColor(notificationColor)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_LOW)
                .setSound(sound)
                .setContentIntent(contentIntent)
                .setGroup(group);

        return builder;
    }


    /**
     * Builds the same notification as buildChannelNotification but without creating a channel or
     * setting a color; showNotification uses it below Android 8.0.
     */
    public final NotificationCompat.Builder buildNotification(RemoteViews remoteViews,
                                                         PendingIntent contentIntent, String channelId,
                                                         Uri sound, int smallIC, String group) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
        builder
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setSmallIcon(smallIC)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_LOW)
                .setChannelId(channelId)
                .setSound(sound)
                .setContentIntent(contentIntent)
                .setGroup(group);

        return builder;
    }


    public final void showNotification(String textNew, int idNew, String titleNew, String url
            , String backColor, String fontColor) {
        if (notificationManager == null)
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = this.context.getString(R.string.show_notification_channel_id);
        String channelDesc = this.context.getString(R.string.show_notification_channel_desc);
        String group = this.context.getString(R.string.show_notification_group);

        RemoteViews remoteViews =
                new RemoteViews(this.context.getPackageName(), R.layout.layout_show_notification);

        int bColor;
        try {
            // Stored colors lack the leading '#', so "FF0000" becomes "#FF0000" (red); anything
            // parseColor rejects, such as "#null", falls back to a yellow background and black
            // text.
            bColor = Color.parseColor("#" + backColor);
        } catch (Exception e) {
            bColor = Color.YELLOW;
        }
        int fColor;
        try {
            fColor = Color.parseColor("#" + fontColor);
        } catch (Exception e) {
            fColor = Color.BLACK;
        }


        remoteViews.setInt(R.id.show_notification_set_int, "setBackgroundColor", bColor);

        AssetManager assetManager = this.context.getAssets();
        AppPreferences fontPreferences = AppPreferences.getInstance(this.context);
        // The font file name comes from the fontTypePrayNB preference, with a string resource as
        // its default; the same path is built again below for the drawing paints.
        String path = "fonts/" + fontPreferences.preferences.getString("fontTypePrayNB",
                fontPreferences.context.getString(R.string.fcm_notification_config_title));
        Typeface typeface = Typeface.createFromAsset(assetManager, path);

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(fColor);
        paint.setTextSize(this.context.getResources().getDimension(R.dimen.public_size_14));

        //this parameter is height canvas
        int margin = 10;

        AppPreferences appPreference = AppPreferences.getInstance(this.context);
        // As a side effect, scaledDensity is also written into the shared static ScreenInfo.scale.
        float mScale = ScreenInfo.scale = this.context.getResources().getDisplayMetrics().scaledDensity;
        // At a scaledDensity of 2.0, the 10-pixel gap between the two text lines becomes 20
        // pixels.
        int marginAddInfo = (int) (margin * mScale);

        Paint paint_textTitle_widget = new Paint();
        Paint paint_textCommentInNotification_widget = new Paint();
        AssetManager assetManager_widget = this.context.getAssets();
        String main_font_path = "fonts/" + appPreference.preferences.getString("fontTypePrayNB",
                appPreference.context.getString(R.string.fcm_notification_config_title));
        Typeface typeface_widget = Typeface.createFromAsset(assetManager_widget,
                main_font_path);

        paint_textTitle_widget.setAntiAlias(true);
        paint_textTitle_widget.setSubpixelText(true);
        paint_textTitle_widget.setTypeface(typeface_widget);
        paint_textTitle_widget.setColor(fColor);
        paint_textTitle_widget.setTextAlign(Paint.Align.RIGHT);
        paint_textTitle_widget.setTextSize(this.context.getResources().getDimension(R.dimen.public_size_16));

        paint_textCommentInNotification_widget.setAntiAlias(true);
        paint_textCommentInNotification_widget.setSubpixelText(true);
        paint_textCommentInNotification_widget.setTypeface(typeface_widget);
        paint_textCommentInNotification_widget.setColor(fColor);
        paint_textCommentInNotification_widget.setTextAlign(Paint.Align.RIGHT);
        paint_textCommentInNotification_widget.setTextSize(this.context.getResources().getDimension(R.dimen.public_size_14));

        //title
        Rect rectTitle = new Rect();
        // The measured glyph bounds of both lines size the bitmap. For example, a title of 200x30
        // and a second line of 150x25 at density 2 give a height of 30+25+20+10 = 85 and a width
        // of max(200,150)+20 = 220.
        paint_textTitle_widget.getTextBounds(textNew, 0, textNew.length(),
                rectTitle);
        int rectTitleHeight = rectTitle.height();
        int rectTitleWidth = rectTitle.width();

        int rectCommentHeight;
        int rectCommentWidth;

        Rect rectComment = new Rect();
        paint_textCommentInNotification_widget.getTextBounds(titleNew, 0,
                titleNew.length(), rectComment);
        rectCommentHeight = rectComment.height();
        rectCommentWidth = rectComment.width();

        int maxWidth = rectTitleWidth > rectCommentWidth ? rectTitleWidth : rectCommentWidth;

        int mHeight = rectTitleHeight + rectCommentHeight + marginAddInfo + margin;
        int mWidth = maxWidth + 20;

        // With right-aligned paints, the x passed to drawText is the text's right edge. The title
        // lands at 200 + (220-200) = 220, flush with the right side. The second line lands at 150
        // + (220-150)/2 = 185, leaving 35 pixels on each side, so it is centred.
        int startText_title = mWidth - rectTitleWidth;
        int startText_comment = (mWidth - rectCommentWidth) / 2;

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // A baseline at the negated ascent plus 5 puts the top of the title's tallest glyphs about
        // 5 pixels below the top of the bitmap.
        float height_title = -paint_textTitle_widget.getFontMetrics().ascent;
        int padding_top_titletext = 5;
        paint_textTitle_widget.setColor(fColor);

        canvas.drawText(textNew, rectTitleWidth + startText_title, height_title + padding_top_titletext, paint_textTitle_widget);

        // The second baseline sits below the measured title height, the same 5-pixel top padding
        // and the scaled gap.
        float height_comment = rectTitleHeight + padding_top_titletext + marginAddInfo - paint_textCommentInNotification_widget.getFontMetrics().ascent;

        canvas.drawText(titleNew, rectCommentWidth + startText_comment, height_comment, paint_textCommentInNotification_widget);

        // RemoteViews cannot apply an asset Typeface, so the text is rendered with that font into
        // this bitmap and shown as an image.
        remoteViews.setImageViewBitmap(R.id.title, bitmap);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent notificationPendingIntent = null;

        // A null, empty or "%%" link leaves the PendingIntent null, so the notification has no tap
        // action.
        if (url != null && !url.isEmpty()) {
            if (url.compareTo("%%") != 0) {
                Intent notifyIntent = new Intent(Intent.ACTION_VIEW);
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notifyIntent.setData(Uri.parse(url));
                // FLAG_ONE_SHOT lets the intent fire only once; FLAG_IMMUTABLE keeps the receiver
                // from altering it.
                notificationPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }
        }

        // Channels exist only from Android 8.0 (API 26), so older versions take the plain builder.
        NotificationCompat.Builder builder =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ?
                        buildChannelNotification(remoteViews, notificationPendingIntent,
                                channelId, channelDesc, alarmSound, R.drawable.ic_stat_notify_quran, group) :
                        buildNotification(remoteViews, notificationPendingIntent,
                                channelId, alarmSound, R.drawable.ic_stat_notify_quran, group);

        // The notification id is the news id plus 1004, so row 7 posts as 1011; posting the same
        // row again replaces the earlier notification.
        int idNew_tod = (idNew + 1004);
        notificationManager.notify(idNew_tod, builder.build());

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Both showUnshownNews and showNotification read this field, so it is set before anything
        // else.
        this.context = this;

        // Without a table instance nothing can be queried, so the service stops at once.
        if (NewsTable.getInstance() == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // The rows are posted off the main thread, one second apart; the service stops after them.
        new Thread(() -> {
            showUnshownNews(this.context);
            stopSelf();
        }).start();
        // With START_NOT_STICKY, the system does not restart the service after its process is
        // killed until it is started again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // This is a start-only service; returning null refuses binding.
        return null;
    }
}
