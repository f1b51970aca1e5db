/*
 * Supplies the SQL for a reusable statement that writes CurrentTranslateAudio for a
 * LanguageNameFK; a key with no row changes nothing and raises no error.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTranslateAudioStatement extends SharedSQLiteStatement {
    public UpdateTranslateAudioStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET CurrentTranslateAudio= ? where  LanguageNameFK = ?";
    }
}
