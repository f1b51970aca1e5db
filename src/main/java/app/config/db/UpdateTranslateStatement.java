/*
 * Supplies the SQL for a reusable statement that writes CurrentTranslate for a LanguageNameFK; the
 * value binds at index 1 and the language id at index 2.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTranslateStatement extends SharedSQLiteStatement {
    public UpdateTranslateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET CurrentTranslate= ? where  LanguageNameFK = ?";
    }
}
