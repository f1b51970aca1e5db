/*
 * Home-screen widget receiver that turns broadcasts into changes of the shared WidgetState and
 * then redraws the widgets. Next, date-change and boot broadcasts shift the shown item forward by
 * one, and Prev shifts it back by one. Switch flips a stored display status between 1 and 2. Share
 * sends the cached title as plain text after the redraw.
 */
package com.prilavel.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.prilavel.MyApplication;
import com.prilavel.setting.pref.AppPreferences;

import app.widget.WidgetState;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public final void onEnabled(Context context) {
        WidgetState.getInstance().updateWidgets(MyApplication.getAppContext());

        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String widgetAction = intent.getAction();

        // Calling equalsIgnoreCase on the literals means a null action matches nothing and only
        // triggers the redraw.
        if ("NextAction".equalsIgnoreCase(widgetAction) ||
                Intent.ACTION_DATE_CHANGED.equalsIgnoreCase(widgetAction) ||
                Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(widgetAction)) {

            WidgetState.getInstance().shiftWidgetAye(context, 1);

        } else if ("PrevAction".equalsIgnoreCase(widgetAction)) {

            WidgetState.getInstance().shiftWidgetAye(context, -1);

        } else if ("SwitchAction".equalsIgnoreCase(widgetAction)) {

            WidgetState.getInstance();
            SharedPreferences preferences = AppPreferences.getInstance(context).preferences;
            // A missing key counts as 1, so the first Switch stores 2, and any stored value other
            // than 1 flips back to 1.
            int nextStatus =
                    (preferences.getInt("statusTextInWidget", 1) == 1 ? 2 : 1);
            androidx.work.impl.a_2.f(preferences, "statusTextInWidget", nextStatus);
            // Drops the title cached under the old status before the redraw below.
            WidgetState.cachedTitle = null;
        }

        // Runs for every broadcast, including ones matching no action. Share reads cachedTitle
        // only after this redraw.
        WidgetState.getInstance().updateWidgets(MyApplication.getAppContext());

        if ("ShareAction".equalsIgnoreCase(widgetAction)) {

            String content = WidgetState.cachedTitle;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        // AppWidgetProvider.onReceive dispatches the framework widget broadcasts, for example
        // APPWIDGET_UPDATE to onUpdate, so those callbacks depend on this call.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetState.getInstance().updateWidgets(MyApplication.getAppContext());
    }
}
