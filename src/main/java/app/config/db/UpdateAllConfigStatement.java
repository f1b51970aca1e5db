/*
 * Supplies the SQL for a reusable statement that sets six AppConfig columns for one
 * LanguageNameFK. SQLite matches column names case-insensitively, so currentTartil and
 * currentTafsir hit CurrentTartil and CurrentTafsir.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateAllConfigStatement extends SharedSQLiteStatement {
    public UpdateAllConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE AppConfig SET currentTartil= ?, currentTafsir= ?, CurrentTranslate= ?,CurrentTranslateAudio= ?, CurrentSubtitleTranslate= ?, ShowSubtitleTranslate= ?  where LanguageNameFK= ?";
    }
}
