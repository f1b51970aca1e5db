/*
 * Reads AppConfigDefaults rows from ContentDatabase_Impl, not from the ApplicationDatabase_Impl
 * that AppConfigDao_Impl writes to. Both methods acquire a pooled RoomSQLiteQuery and run it
 * through DBUtil.query without copying the cursor. They resolve the nine columns by name, build
 * one AppConfigDefaultsEntity per row, and close the cursor and release the query in a finally
 * block. The class holds no statements or adapters, only the database.
 */
package app.config.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.config3.AppConfigDefaultsEntity;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

public final class AppConfigDefaultsDao_Impl implements AppConfigDefaultsDao {
    /**
     * The only state; every query runs on this database.
     */
    public final ContentDatabase_Impl database;

    public AppConfigDefaultsDao_Impl(@NonNull ContentDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public final AppConfigDefaultsEntity getDefaultsByLanguage(String languageId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppConfigDefaults where AppConfigDefaults.LanguageNameFK = ?", 1);
        _statement.bindString(1, languageId);
        RoomDatabase database = this.database;
        // A blocking call, which Room rejects inside a coroutine-based transaction.
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Lookup by name throws IllegalArgumentException if a column such as
            // ShowSubtitleTranslate is missing from the table.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCurrentTafsir = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsir");
            int _cursorIndexOfCurrentTafsirAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsirAudio");
            int _cursorIndexOfCurrentTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslate");
            int _cursorIndexOfCurrentTartil = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTartil");
            int _cursorIndexOfCurrentTranslateAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslateAudio");
            int _cursorIndexOfLanguageNameFK = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageNameFK");
            int _cursorIndexOfCurrentSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentSubtitleTranslate");
            int _cursorIndexOfShowSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowSubtitleTranslate");
            AppConfigDefaultsEntity _result = null;
            // Returns null when no row has this LanguageNameFK; if several rows match, only the
            // first is mapped.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpCurrentTafsir = _cursor.getInt(_cursorIndexOfCurrentTafsir);
                int _tmpCurrentTafsirAudio = _cursor.getInt(_cursorIndexOfCurrentTafsirAudio);
                int _tmpCurrentTranslate = _cursor.getInt(_cursorIndexOfCurrentTranslate);
                int _tmpCurrentTartil = _cursor.getInt(_cursorIndexOfCurrentTartil);
                int _tmpCurrentTranslateAudio = _cursor.getInt(_cursorIndexOfCurrentTranslateAudio);
                String _tmpLanguageNameFK = null;
                // LanguageNameFK is the only column checked for NULL, which keeps a SQL NULL as
                // Java null.
                if (!(_cursor.isNull(_cursorIndexOfLanguageNameFK))) {
                    _tmpLanguageNameFK = _cursor.getString(_cursorIndexOfLanguageNameFK);
                }
                int _tmpCurrentSubtitleTranslate = _cursor.getInt(_cursorIndexOfCurrentSubtitleTranslate);
                int _tmpShowSubtitleTranslate = _cursor.getInt(_cursorIndexOfShowSubtitleTranslate);
                // Uses the same positional argument order as the AppConfigEntity construction in
                // AppConfigDao_Impl, so defaults and current config map column for column.
                _result = new AppConfigDefaultsEntity(_tmpId, _tmpCurrentTafsir, _tmpCurrentTafsirAudio, _tmpCurrentTranslate, _tmpCurrentTartil, _tmpCurrentTranslateAudio, _tmpLanguageNameFK, _tmpCurrentSubtitleTranslate, _tmpShowSubtitleTranslate);
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor is closed and the query goes back
            // to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final ArrayList<AppConfigDefaultsEntity> getAllDefaults() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppConfigDefaults ", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCurrentTafsir = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsir");
            int _cursorIndexOfCurrentTafsirAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsirAudio");
            int _cursorIndexOfCurrentTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslate");
            int _cursorIndexOfCurrentTartil = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTartil");
            int _cursorIndexOfCurrentTranslateAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslateAudio");
            int _cursorIndexOfLanguageNameFK = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageNameFK");
            int _cursorIndexOfCurrentSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentSubtitleTranslate");
            int _cursorIndexOfShowSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowSubtitleTranslate");
            // The capacity is preset to the row count, so adding every row needs no resizing; for
            // 5 rows the list allocates 5 slots once.
            ArrayList<AppConfigDefaultsEntity> _result = new ArrayList<AppConfigDefaultsEntity>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the call returns false after the last row.
            while (_cursor.moveToNext()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpCurrentTafsir = _cursor.getInt(_cursorIndexOfCurrentTafsir);
                int _tmpCurrentTafsirAudio = _cursor.getInt(_cursorIndexOfCurrentTafsirAudio);
                int _tmpCurrentTranslate = _cursor.getInt(_cursorIndexOfCurrentTranslate);
                int _tmpCurrentTartil = _cursor.getInt(_cursorIndexOfCurrentTartil);
                int _tmpCurrentTranslateAudio = _cursor.getInt(_cursorIndexOfCurrentTranslateAudio);
                String _tmpLanguageNameFK;
                // The same NULL guard as in getDefaultsByLanguage, written as an if/else.
                if (_cursor.isNull(_cursorIndexOfLanguageNameFK)) {
                    _tmpLanguageNameFK = null;
                } else {
                    _tmpLanguageNameFK = _cursor.getString(_cursorIndexOfLanguageNameFK);
                }
                int _tmpCurrentSubtitleTranslate = _cursor.getInt(_cursorIndexOfCurrentSubtitleTranslate);
                int _tmpShowSubtitleTranslate = _cursor.getInt(_cursorIndexOfShowSubtitleTranslate);
                AppConfigDefaultsEntity _item = new AppConfigDefaultsEntity(_tmpId, _tmpCurrentTafsir, _tmpCurrentTafsirAudio, _tmpCurrentTranslate, _tmpCurrentTartil, _tmpCurrentTranslateAudio, _tmpLanguageNameFK, _tmpCurrentSubtitleTranslate, _tmpShowSubtitleTranslate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup in finally, as in getDefaultsByLanguage.
            _cursor.close();
            _statement.release();
        }
    }
}
