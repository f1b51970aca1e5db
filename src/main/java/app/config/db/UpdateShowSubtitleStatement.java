/*
 * Supplies the SQL for a reusable statement that sets ShowSubtitleTranslate for one
 * LanguageNameFK; the value binds at index 1 and the language at 2.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateShowSubtitleStatement extends SharedSQLiteStatement {
    public UpdateShowSubtitleStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET ShowSubtitleTranslate= ? where  LanguageNameFK = ? ";
    }
}
