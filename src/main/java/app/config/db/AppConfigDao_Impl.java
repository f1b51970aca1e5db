/*
 * Implements the AppConfig access methods against ApplicationDatabase_Impl using Room's runtime
 * helpers. Each read acquires a pooled RoomSQLiteQuery, binds the language id, runs it through
 * DBUtil.query and maps the cursor by column name, then closes the cursor and releases the query
 * in a finally block. Each write reuses one SharedSQLiteStatement per update kind, all created in
 * the constructor: a call acquires the statement, binds values by position, runs it inside its own
 * transaction and releases it afterwards. The bulk insert goes through AppConfigInsertAdapter,
 * also inside a transaction.
 */
package app.config.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config3.AppConfigEntity;

import com.prilavel.core.database.room.ApplicationDatabase_Impl;

import java.util.ArrayList;

public final class AppConfigDao_Impl implements AppConfigDao {
    /**
     * Builds the INSERT text and binds each entity for every insertConfigs call.
     */
    public final AppConfigInsertAdapter insertAdapter;
    public final ApplicationDatabase_Impl database;
    /**
     * Each update field holds one reusable compiled statement; every acquire must be paired with a
     * release so the next call can reuse it instead of compiling a new one.
     */
    public final UpdateAllConfigStatement updateAllConfigStatement;
    public final UpdateShowSubtitleStatement updateShowSubtitleStatement;
    public final UpdateSubtitleTranslateStatement updateSubtitleTranslateStatement;
    public final UpdateTafsirStatement updateTafsirStatement;
    public final UpdateTartilStatement updateTartilStatement;
    public final UpdateTranslateAudioStatement updateTranslateAudioStatement;
    public final UpdateTranslateStatement updateTranslateStatement;

    /**
     * All adapters and statements are bound to this one database, so every write here goes to
     * ApplicationDatabase_Impl.
     */
    public AppConfigDao_Impl(@NonNull ApplicationDatabase_Impl database) {
        this.database = database;
        insertAdapter = new AppConfigInsertAdapter(database);
        updateTartilStatement = new UpdateTartilStatement(database);
        updateTafsirStatement = new UpdateTafsirStatement(database);
        updateTranslateStatement = new UpdateTranslateStatement(database);
        updateTranslateAudioStatement = new UpdateTranslateAudioStatement(database);
        updateSubtitleTranslateStatement = new UpdateSubtitleTranslateStatement(database);
        updateShowSubtitleStatement = new UpdateShowSubtitleStatement(database);
        updateAllConfigStatement = new UpdateAllConfigStatement(database);
    }

    @Override
    public final AppConfigEntity getConfigByLanguage(String languageId) {
        // The second argument is the number of placeholders the query object reserves; here one,
        // for the language id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppConfig where LanguageNameFK = ?", 1);
        _statement.bindString(1, languageId);
        RoomDatabase database = this.database;
        // Room's guard against running this blocking call inside a coroutine-based transaction.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory; null means there is no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are resolved by name, so their order in the table does not matter, but a
            // renamed or dropped column makes this throw IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            int _cursorIndexOfCurrentTafsir = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsir");
            int _cursorIndexOfCurrentTafsirAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTafsirAudio");
            int _cursorIndexOfCurrentTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslate");
            int _cursorIndexOfCurrentTartil = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTartil");
            int _cursorIndexOfCurrentTranslateAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentTranslateAudio");
            int _cursorIndexOfLanguageNameFK = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageNameFK");
            int _cursorIndexOfCurrentSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrentSubtitleTranslate");
            int _cursorIndexOfShowSubtitleTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowSubtitleTranslate");
            AppConfigEntity _result = null;
            // Only the first row is read: with no match the method returns null, and any extra
            // matching rows are ignored.
            if (_cursor.moveToFirst()) {
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                int _tmpCurrentTafsir = _cursor.getInt(_cursorIndexOfCurrentTafsir);
                int _tmpCurrentTafsirAudio = _cursor.getInt(_cursorIndexOfCurrentTafsirAudio);
                int _tmpCurrentTranslate = _cursor.getInt(_cursorIndexOfCurrentTranslate);
                int _tmpCurrentTartil = _cursor.getInt(_cursorIndexOfCurrentTartil);
                int _tmpCurrentTranslateAudio = _cursor.getInt(_cursorIndexOfCurrentTranslateAudio);
                String _tmpLanguageNameFK = null;
                // LanguageNameFK is the only field checked for NULL; a SQL NULL stays Java null
                // instead of being passed to getString.
                if (!(_cursor.isNull(_cursorIndexOfLanguageNameFK))) {
                    _tmpLanguageNameFK = _cursor.getString(_cursorIndexOfLanguageNameFK);
                }
                int _tmpCurrentSubtitleTranslate = _cursor.getInt(_cursorIndexOfCurrentSubtitleTranslate);
                int _tmpShowSubtitleTranslate = _cursor.getInt(_cursorIndexOfShowSubtitleTranslate);
                // Arguments are passed positionally in the constructor's order, so swapping two
                // int values here would still compile but would mix up the fields.
                _result = new AppConfigEntity(_tmpId, _tmpCurrentTafsir, _tmpCurrentTafsirAudio, _tmpCurrentTranslate, _tmpCurrentTartil, _tmpCurrentTranslateAudio, _tmpLanguageNameFK, _tmpCurrentSubtitleTranslate, _tmpShowSubtitleTranslate);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void insertConfigs(ArrayList<AppConfigEntity> appConfigEntityArrayList) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(appConfigEntityArrayList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int countConfigs() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from AppConfig", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _result = 0;
            // COUNT(*) yields one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void updateAllConfig(String languageId, int currentTartil, int currentTafsir, int currentTarjome, int CurrentTarjomeGooya, int currentTarjomeSubtitle, boolean showSubtitle) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateAllConfigStatement.acquire();
        // Indexes 1 to 6 follow the SET column order of UpdateAllConfigStatement: tartil, tafsir,
        // translate, translate audio, subtitle translate, show subtitle.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTartil);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentTafsir);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, currentTarjome);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, CurrentTarjomeGooya);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, currentTarjomeSubtitle);
        _argIndex = 6;
        // The boolean is stored as 1 for true and 0 for false, the integer form that
        // updateShowSubtitle receives directly.
        _stmt.bindLong(_argIndex, showSubtitle ? 1 : 0);
        _argIndex = 7;
        _stmt.bindString(_argIndex, languageId);
        // The outer finally releases the statement whether the update succeeds or throws, so it is
        // free for the next call.
        try {
            // Because the single UPDATE runs in a transaction, a failure skips
            // setTransactionSuccessful and endTransaction discards the change.
            database.beginTransaction();
            try {
                // The returned count of changed rows is dropped, so an id that matches no row is
                // not reported.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateAllConfigStatement.release(_stmt);
        }
    }

    @Override
    public final void updateTartil(int currentTartil, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateTartilStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTartil);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateTartilStatement.release(_stmt);
        }
    }

    @Override
    public final void updateTranslate(int currentTarjome, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateTranslateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTarjome);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateTranslateStatement.release(_stmt);
        }
    }

    @Override
    public final void updateTranslateAudio(int CurrentTarjomeGooya, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateTranslateAudioStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, CurrentTarjomeGooya);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateTranslateAudioStatement.release(_stmt);
        }
    }

    @Override
    public final void updateTafsir(int currentTafsir, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateTafsirStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTafsir);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateTafsirStatement.release(_stmt);
        }
    }

    @Override
    public final void updateSubtitleTranslate(int currentTarjomeSubtitle, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateSubtitleTranslateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTarjomeSubtitle);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateSubtitleTranslateStatement.release(_stmt);
        }
    }

    @Override
    public final void updateShowSubtitle(int showSubtitle, String languageId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = updateShowSubtitleStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, showSubtitle);
        _argIndex = 2;
        _stmt.bindString(_argIndex, languageId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateShowSubtitleStatement.release(_stmt);
        }
    }
}
