package app.telralor.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Ends a personal telralor once its last aye has been read: its session reminders are removed and
 * its reminder flag is cleared, so no further notification fires for it.
 */
public final class TelralorManager {

    private static TelralorManager instance;

    public static synchronized TelralorManager getInstance() {
        if (instance == null) {
            instance = new TelralorManager();
        }
        return instance;
    }

    public void onTelralorCompleted(int telralorId) {
        ViewUtils.cancelAlarm(telralorId);
        SQLiteDatabase database = PersonalTelralorDatabase.getDatabase();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("reminder_P", 0);
        database.update("Personal_Telralor_tbl", values, "id_kh_P=?", new String[]{String.valueOf(telralorId)});
    }
}
