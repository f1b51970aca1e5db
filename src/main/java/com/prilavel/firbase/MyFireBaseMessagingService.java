/*
 * Turns incoming push messages into custom notifications. onMessageReceived picks one of two
 * paths: a data map that carries a "title", or else a notification block. Each path builds a
 * NotificationContent, draws its title and description into a bitmap with createTextBitmap, and
 * places that bitmap and an icon fetched by downloadBitmap on a RemoteViews layout. It then builds
 * the notification with createChannelBuilder on Android O and later, or with
 * createNotificationBuilder before that, and posts it under a random id. The notificationManager
 * field must be set before createChannelBuilder runs, and onNewToken stores each refreshed
 * registration token in the app's shared preferences.
 */
package com.prilavel.firbase;

import model.NotificationContent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prilavel.activity.FcmUriHandler;
import com.prilavel.hablolmatin.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

import settings.AppSettings;
import ui.AppFonts;
import ui.DisplayScale;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by onMessageReceived and createChannelBuilder. It stays null until the first message
     * is handled and is then reused for later messages on this service instance.
     */
    public NotificationManager notificationManager;
    /**
     * Set again for every message and used both as the notify id and as the PendingIntent request
     * code.
     */
    public int notificationId = 0;

    @Override
    public final void onNewToken(String token) {
        AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
        SharedPreferences.Editor edit = appSettings.preferences.edit();
        edit.putString("token_fcm", token);
        edit.commit();
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }

    @Override
    public final void onDeletedMessages() {

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Gives an id in 0..999. If two messages draw the same number, the later notify replaces
        // the earlier notification.
        notificationId = new Random().nextInt(1000);
        // The data path needs a non-null "title" in the data map; any other message, including a
        // data-only message without a title, falls through to the notification-block check.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().get("title") != null) {
            Map<String, String> data = remoteMessage.getData();
            Context context = getApplicationContext();
            NotificationContent notificationContent = null;
            if (!data.isEmpty()) {
                // Only "description" gets a "" default here. The link, icon and both color values
                // may be null.
                notificationContent = new NotificationContent(
                        data.get("title"),
                        data.get("description") != null ? data.get("description") : "",
                        data.get("link_content"),
                        data.get("link_icon"),
                        data.get("color_font"),
                        data.get("color_bg")
                );
            }
            if (null != notificationContent) {
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_push_notification);
                int color_bg;
                // Colors arrive as hex digits without '#', so "FF0000" becomes "#FF0000" (red). A
                // missing value becomes "#null", and that or any malformed value throws, so the
                // colorMessageBox resource is used instead.
                try {
                    color_bg = Color.parseColor("#" + notificationContent.colorBg);
                } catch (Exception exp) {
                    color_bg = context.getResources().getColor(R.color.colorMessageBox);
                }
                int color_fnt;
                // The text color follows the same rule and falls back to the colorAccent resource.
                try {
                    color_fnt = Color.parseColor("#" + notificationContent.colorFont);
                } catch (Exception exp) {
                    color_fnt = context.getResources().getColor(R.color.colorAccent);
                }
                remoteViews.setInt(R.id.cc117, "setBackgroundColor", color_bg);

                AppSettings.getInstance(context);
                // Title and description are drawn into one bitmap with the app typeface and the
                // parsed text color, and that bitmap fills the title image view.
                Bitmap bitmap = createTextBitmap(
                        context,
                        notificationContent.title,
                        notificationContent.description,
                        color_fnt
                );
                remoteViews.setImageViewBitmap(R.id.title, bitmap);

                // A null result (no icon URL, a network error or an undecodable image) leaves
                // img_icon as the layout defines it.
                Bitmap b = downloadBitmap(notificationContent.linkIcon);
                if (null != b) {
                    remoteViews.setImageViewBitmap(R.id.img_icon, b);
                }

                String CHANNEL_ID = getString(R.string.default_notification_channel_id);
                String CHANNEL_NAME = getString(R.string.notification_channel_name_FCM);

                PendingIntent pendingIntent = null;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String link = notificationContent.linkContent;
                // A click target is attached only for a non-empty link other than "%%". Otherwise
                // pendingIntent stays null and the builders take their branch without a content
                // intent.
                if (link != null) {
                    if (link.length() > 0 && link.compareTo("%%") != 0) {
                        intent.setData(Uri.parse(notificationContent.linkContent));
                        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
                    }
                }

                // Created on first use. It must exist before createChannelBuilder, which looks up
                // and creates channels through it.
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }

                int sdkInt = Build.VERSION.SDK_INT;
                NotificationCompat.Builder notificationBuilder;
                // From Android O a notification has to name an existing channel, so this branch
                // makes sure the channel is created first.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    notificationBuilder = createChannelBuilder(context, remoteViews, CHANNEL_ID, CHANNEL_NAME, pendingIntent);
                } else {
                    notificationBuilder = createNotificationBuilder(context, remoteViews, CHANNEL_ID, pendingIntent);
                }
                Notification notification = notificationBuilder.build();

                // The Notification.category field exists only from Lollipop on, hence the version
                // check.
                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    notification.category = Notification.CATEGORY_MESSAGE;
                }
                notificationManager.notify(notificationId, notification);
            }
        }
        else if (remoteMessage.getNotification() != null)
        {
            // In this path the colors come from fixed resources, and a tap always opens
            // FcmUriHandler with the data map's "uri" value, which may be null.
            NotificationContent notificationContent = null;
            RemoteMessage.Notification notif = remoteMessage.getNotification();

            if(null != notif)
            {
                // String.valueOf turns a null link into the text "null". getIcon() is passed on to
                // downloadBitmap as a URL, so a plain icon name fails to parse and gives no image.
                notificationContent = new NotificationContent(
                        notif.getTitle() != null ? notif.getTitle() : "",
                        notif.getBody() != null ? notif.getBody() : "",
                        String.valueOf(notif.getLink()),
                        notif.getIcon(),
                        "",
                        ""
                );
                String URI = remoteMessage.getData().get("uri");
                Context context = getApplicationContext();

                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.custom_push_notification);

                int color_bg = context.getResources().getColor(R.color.colorMessageBox);
                int color_fnt = context.getResources().getColor(R.color.colorAccent);
                remoteViews.setInt(R.id.cc117, "setBackgroundColor", color_bg);

                AppSettings.getInstance(context);
                Bitmap bitmap = createTextBitmap(
                        context,
                        notificationContent.title,
                        notificationContent.description,
                        color_fnt
                );
                remoteViews.setImageViewBitmap(R.id.title, bitmap);

                Bitmap b = downloadBitmap(notificationContent.linkIcon);
                if (b != null) {
                    remoteViews.setImageViewBitmap(R.id.img_icon, b);
                }

                String CHANNEL_ID = getString(R.string.default_notification_channel_id);
                String CHANNEL_NAME = getString(R.string.notification_channel_name_FCM);

                // Unlike the data path, a pending intent is always created here, so the builders
                // always attach a content intent.
                Intent intent = new Intent(MyFireBaseMessagingService.this, FcmUriHandler.class);
                intent.putExtra("uri", URI);
                // As in the data path, notificationId is used as the request code.
                PendingIntent pendingIntent = PendingIntent.getActivity(MyFireBaseMessagingService.this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                int sdkInt = Build.VERSION.SDK_INT;
                NotificationCompat.Builder notificationBuilder;
                if (sdkInt >= Build.VERSION_CODES.O) {
                    notificationBuilder = createChannelBuilder(context, remoteViews, CHANNEL_ID, CHANNEL_NAME, pendingIntent);
                } else {
                    notificationBuilder = createNotificationBuilder(context, remoteViews, CHANNEL_ID, pendingIntent);
                }
                Notification notification = notificationBuilder.build();

                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    notification.category = Notification.CATEGORY_MESSAGE;
                }
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    /**
     * Opens the URL, decodes the response with BitmapFactory and blocks until that finishes. Any
     * exception (null or malformed src, connection or read error) is caught and gives null, and
     * decodeStream also returns null for data it cannot decode. The inner finally closes the
     * stream and the outer finally disconnects on every path.
     */
    public final Bitmap downloadBitmap(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Draws the title above the message on a transparent ARGB_8888 bitmap. Its width is the wider
     * line plus 20 px, and its height is both text heights plus a scaled margin plus 10. For
     * example, with scaledDensity 2.0 the margin is 20, so a 100×30 title and a 160×20 message
     * give a 180×80 bitmap.
     */
    public final Bitmap createTextBitmap(Context context, String title, String message, int fontColor) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Also writes the density into the shared DisplayScale.scale, so other readers of that
        // field see this display's scaledDensity after any notification is drawn.
        DisplayScale.scale = metrics.scaledDensity;
        int MARGIN_SPACE = (int) (10 * DisplayScale.scale);

        Paint titlePaint = new Paint();
        Paint messagePaint = new Paint();

        Typeface typeface = AppFonts.getTypeface();

        titlePaint.setAntiAlias(true);
        titlePaint.setSubpixelText(true);
        titlePaint.setTypeface(typeface);
        titlePaint.setColor(fontColor);
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.setTextSize(getResources().getDimension(R.dimen.title_notification_font_size));

        messagePaint.setAntiAlias(true);
        messagePaint.setSubpixelText(true);
        messagePaint.setTypeface(typeface);
        messagePaint.setColor(fontColor);
        messagePaint.setTextAlign(Paint.Align.RIGHT);
        messagePaint.setTextSize(getResources().getDimension(R.dimen.message_notification_font_size));

        Rect titleRect = new Rect();
        // Both strings must be non-null because their lengths are read here. An empty string has
        // zero-size bounds, so the bitmap shrinks to 20 px wide.
        titlePaint.getTextBounds(title, 0, title.length(), titleRect);
        int titleHeight = titleRect.height();
        int titleWidth = titleRect.width();

        Rect messageRect = new Rect();
        messagePaint.getTextBounds(message, 0, message.length(), messageRect);
        int messageHeight = messageRect.height();
        int messageWidth = messageRect.width();

        int maxWidth = titleWidth > messageWidth ? titleWidth : messageWidth;

        int bitmapWidth = maxWidth + 20;
        int bitmapHeight = messageHeight + titleHeight + MARGIN_SPACE + 10;

        // Title ends at the right edge of the bitmap; the message is centered below it.
        int titleX = bitmapWidth - titleWidth;
        // In the example above, (180 − 160) / 2 gives messageX 10.
        int messageX = (bitmapWidth - messageWidth) / 2;

        Bitmap textBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(textBitmap);
        titlePaint.setColor(fontColor);
        // With RIGHT alignment, x marks the right end of the text, and titleWidth + titleX equals
        // bitmapWidth. Using −ascent + 5 as the baseline puts the top of the glyphs about 5 px
        // below the top edge.
        canvas.drawText(title, titleWidth + titleX, -titlePaint.getFontMetrics().ascent + 5.0F, titlePaint);
        // The message's right end is at messageWidth + messageX, which is 170 in the example and
        // leaves 10 px on each side. Its baseline sits below the title height, 5 px and the
        // margin, shifted down by the font ascent.
        canvas.drawText(message, messageWidth + messageX, titleHeight + 5 + MARGIN_SPACE - messagePaint.getFontMetrics().ascent, messagePaint);

        return textBitmap;
    }

    /**
     * Creates the channel at default importance only when no channel with that id exists, so later
     * calls reuse it. This method reads notificationManager directly, so that field must already
     * be set. The two branches differ only in whether pendingIntent is attached as the content
     * intent.
     */
    public final NotificationCompat.Builder createChannelBuilder(Context context, RemoteViews remoteViews, String CHANNEL_ID, String CHANNEL_NAME, PendingIntent pendingIntent) {

        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        if (pendingIntent != null) {
            notificationBuilder.setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder.setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setWhen(System.currentTimeMillis());
        }

        return notificationBuilder;
    }


    /**
     * Used below Android O, where the platform does not use the channel id. Like the O builder, it
     * attaches the content intent only when one is given.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, RemoteViews remoteViews, String CHANNEL_ID, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        if (pendingIntent != null) {
            notificationBuilder.setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setChannelId(CHANNEL_ID)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder.setCustomContentView(remoteViews)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_LOW);
        }

        return notificationBuilder;
    }
}
