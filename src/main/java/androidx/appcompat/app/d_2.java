package androidx.appcompat.app;

import android.database.Cursor;

/**
 * App helper parked under a library package by the shrinker (not part of AppCompat): text of a
 * cursor column.
 */
public final class d_2 {

    private d_2() {
    }

    /** sb + the current row's text in [column] + suffix (a null value adds "null"). */
    public static String e(Cursor cursor, String column, StringBuilder sb, String suffix) {
        sb.append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        sb.append(suffix);
        return sb.toString();
    }
}
