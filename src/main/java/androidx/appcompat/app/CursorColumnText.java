package androidx.appcompat.app;

import android.database.Cursor;

/**
 * Text of a cursor column, appended to a builder.
 */
public final class CursorColumnText {

    private CursorColumnText() {
    }

    /** sb + the current row's text in [column] + suffix (a null value adds "null"). */
    public static String append(Cursor cursor, String column, StringBuilder sb, String suffix) {
        sb.append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
        sb.append(suffix);
        return sb.toString();
    }
}
