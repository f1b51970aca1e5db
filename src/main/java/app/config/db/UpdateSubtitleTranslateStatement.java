/*
 * Supplies the SQL for a reusable statement that writes CurrentSubtitleTranslate for a given
 * LanguageNameFK; Room caches the compiled form between calls.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSubtitleTranslateStatement extends SharedSQLiteStatement {
    public UpdateSubtitleTranslateStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET CurrentSubtitleTranslate= ? where  LanguageNameFK = ?";
    }
}
