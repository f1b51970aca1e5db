/*
 * Tells Room's EntityInsertionAdapter how to write one AppConfigEntity: the INSERT text with nine
 * placeholders, plus a bind step that fills them from the entity's getters, repeated for each list
 * item that insertConfigs passes.
 */
package app.config.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config3.AppConfigEntity;

public final class AppConfigInsertAdapter extends EntityInsertionAdapter<AppConfigEntity> {
    public AppConfigInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; inside the insertConfigs
        // transaction, that rolls back the whole batch.
        return "INSERT OR ABORT INTO `AppConfig` (`Id`,`CurrentTafsir`,`CurrentTafsirAudio`,`CurrentTranslate`,`CurrentTartil`,`CurrentTranslateAudio`,`LanguageNameFK`,`CurrentSubtitleTranslate`,`ShowSubtitleTranslate`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AppConfigEntity value) {
        // Bind indexes 1 to 9 must match the column list in createQuery one for one.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrentTafsir());
        stmt.bindLong(3, value.getCurrentTafsirAudio());
        stmt.bindLong(4, value.getCurrentTranslate());
        stmt.bindLong(5, value.getCurrentTartil());
        stmt.bindLong(6, value.getCurrentTranslateAudio());
        // The language key is the only nullable value, and it is bound as SQL NULL instead of
        // passing null to bindString.
        if (value.getLanguageNameFK() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getLanguageNameFK());
        }
        stmt.bindLong(8, value.getCurrentSubtitleTranslate());
        stmt.bindLong(9, value.getShowSubtitleTranslate());
    }
}
