/*
 * Supplies the SQL for a reusable statement that writes CurrentTafsir for a LanguageNameFK;
 * placeholder 1 takes the new value and placeholder 2 the language.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTafsirStatement extends SharedSQLiteStatement {
    public UpdateTafsirStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET CurrentTafsir= ? where  LanguageNameFK = ?";
    }
}
