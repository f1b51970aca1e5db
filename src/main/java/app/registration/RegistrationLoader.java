/*
 * Reads the newest registration row stored for this device and copies its values into static
 * FontConfig fields. loadRegistration first resets those fields and then asks getRegisteStatus for
 * a ScopeHolder built from the row. If a row exists, it parses the Equation text into integers and
 * takes the other values from the row and from preferences.
 */
package app.registration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.ContentDatabase2;

import app.config4.DeviceIdProvider;
import app.config4.FontConfig;
import app.config4.GlobalFunction;

import app.sentry.ScopeHolder;

import com.prilavel.setting.pref.AppPreferences;

public final class RegistrationLoader {
    public final Context context;
    public final AppPreferences appPreferences;
    public final String imei;

    public RegistrationLoader(Context context) {
        this.context = context;
        this.appPreferences = AppPreferences.getInstance(context);
        // The device id is read once, at construction, and used for the lookup in
        // getRegisteStatus.
        this.imei = new DeviceIdProvider().getDeviceId(context);
    }

    public final void loadRegistration() {
        // Reset first, so that when no row matches, the fields are left empty rather than holding
        // values from an earlier load.
        FontConfig.sectionIndices = new int[0];
        FontConfig.fontFileName = "";
        FontConfig.fontFileAlt = "";
        ScopeHolder registration = getRegisteStatus();
        if (registration != null) {
            GlobalFunction.getInstance();
            // The equation is stored as integers separated by "~~"
            String rawIndices = (String) registration.propagationContext;
            // For example, "3~~7~~12" gives {3, 7, 12}.
            String[] parts = rawIndices.split("~~");
            int[] indices = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                try {
                    indices[i] = Integer.parseInt(parts[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FontConfig.sectionIndices = indices;
            FontConfig.fontFileName = (String) registration.sentryId;
            FontConfig.fontFileAlt = this.appPreferences.preferences.getString("expire_date", "");
        }
    }

    private ScopeHolder getRegisteStatus() {
        SQLiteDatabase db = ContentDatabase2.getInstance(this.context).getDatabase();
        // Creating the table when it is absent lets the query below run on a database that has
        // never stored a registration.
        db.execSQL("create table if not exists registe_tbl (id integer primary key autoincrement,imei text not null,Register_Id text default null,Equation  text default null)");
        
        // The id is wrapped in % so any imei containing it matches, and id DESC puts the newest
        // matching row first.
        String whereClause = "imei LIKE ? ";
        Cursor cursor = db.query("registe_tbl",
                new String[]{"imei", "Register_Id", "Equation"},
                whereClause, new String[]{"%" + this.imei + "%"}, null, null, "id DESC");

        ScopeHolder holder = null;
        // Only the first row is read, so when several rows match, the newest one wins.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            holder = new ScopeHolder(0);
            holder.options = cursor.getString(cursor.getColumnIndexOrThrow("imei"));
            
            // Appending "" turns a SQL NULL into the text "null", so isEmpty only catches a stored
            // empty string.
            String idString = cursor.getString(cursor.getColumnIndexOrThrow("Register_Id")) + "";
            holder.sentryId = "";
            if (!idString.isEmpty()) {
                holder.sentryId = idString;
            }

            String equationString = cursor.getString(cursor.getColumnIndexOrThrow("Equation")) + "";
            holder.propagationContext = "";
            if (!equationString.isEmpty()) {
                holder.propagationContext = equationString;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return holder;
    }
}
