/*
 * Runs the SQL behind one data-access interface for content resources and their per-language
 * titles over a single shared database handle. Writes (version update and delete) reuse two
 * prepared statements held in fields and run each execution inside its own transaction. Reads
 * build a fresh query per call, bind the arguments, walk the cursor and map every row into a
 * resource entity plus a title entity joined by SourceIdFK. Every method checks that it is not
 * inside a suspending transaction, and every acquired statement or cursor is released in a finally
 * block.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.content.entity.ContentResourceEntity;
import app.content.entity.ContentResourceTitleEntity;
import app.content.relation.ContentResourceAndTitle;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

/**
 * All members use the same database instance, so statements acquired here belong to that database
 * and must be released back to it.
 */
public final class ContentResourceDaoImpl implements ContentResourceDao {
    public final ContentDatabase_Impl __db;
    /**
     * Reusable delete statement; acquire and release must pair up on every path or later calls
     * cannot reuse it.
     */
    public final DeleteResourceStatement __preparedStmtOfDeleteStatement;
    public final UpdateVersionStatement __preparedStmtOfUpdateVersionStatement;

    /**
     * Both statements are built once against the given database, so a DAO instance must not
     * outlive it.
     */
    public ContentResourceDaoImpl(@NonNull final ContentDatabase_Impl __db) {
        this.__db = __db;
        this.__preparedStmtOfUpdateVersionStatement = new UpdateVersionStatement(__db);
        this.__preparedStmtOfDeleteStatement = new DeleteResourceStatement(__db);
    }

    /**
     * Sets a resource's version fields in one transaction; the method's parameter order differs
     * from the binding order below, so the SQL placeholders 1 to 4 receive version, newVersion,
     * type and contentId in that order.
     */
    @Override
    public void updateVersion(final int type, final int contentId, final int version,
            final int newVersion) {
        // Throws when called from inside a suspending transaction, where a blocking call on this
        // thread would break the transaction's threading rules.
        __db.assertNotSuspendingTransaction();
        // Taking the shared statement before the try means release below runs only for a statement
        // that was actually acquired.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVersionStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, version);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, newVersion);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, contentId);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released even when the update fails, so the next call can reuse the same compiled
            // statement.
            __preparedStmtOfUpdateVersionStatement.release(_stmt);
        }
    }

    /**
     * Returns the NameId of the first matching resource, or null when no row matches or that row's
     * NameId is SQL NULL.
     */
    @Override
    public String findNameId(final int contentId, final String langName) {
        // LIKE '' || ? || '' builds the pattern from the language name alone, so "en" becomes the
        // pattern 'en'; SQLite LIKE ignores ASCII case and treats % or _ inside the argument as
        // wildcards. Rows are sorted by title with the UNICODE collation, so when several titles
        // match, the one sorting first decides the result.
        final String _sql = "SELECT ContentResource.NameId FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentId = ? AND ContentResourceTitle.LanguageNameFK  LIKE '' || ? || '' order by ContentResourceTitle.Title  COLLATE UNICODE ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentId);
        _argIndex = 2;
        _statement.bindString(_argIndex, langName);
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place without copying and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read; remaining rows are ignored.
            if(_cursor.moveToFirst()) {
                if(_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every resource that has a title in the given language, sorted by title; no match
     * yields an empty list, never null.
     */
    @Override
    public ArrayList<ContentResourceAndTitle> getAllResources(final String langName) {
        // The inner join drops resources with no title in that language and repeats a resource
        // once per matching title row.
        final String _sql = "SELECT ContentResource.*,ContentResourceTitle.* FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentResourceTitle.LanguageNameFK  LIKE '' || ? || '' order by ContentResourceTitle.Title  COLLATE UNICODE ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, langName);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
            final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "NewVersion");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSize");
            final int _cursorIndexOfNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "NameId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentId");
            final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "TranslationDirection");
            // The title's id comes from the TitleId column, which keeps it apart from
            // ContentResource.Id in the combined row.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TitleId");
            final int _cursorIndexOfSourceIdFK = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceIdFK");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfLanguageNameFK = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageNameFK");
            // Sized from the row count so that adding each mapped row does not grow the list.
            final ArrayList<ContentResourceAndTitle> _result = new ArrayList<ContentResourceAndTitle>(_cursor.getCount());
            // Each row yields one resource entity and one title entity read from the same cursor
            // position, paired into one result item.
            while(_cursor.moveToNext()) {
                final ContentResourceEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final int _tmpNewVersion;
                _tmpNewVersion = _cursor.getInt(_cursorIndexOfNewVersion);
                final int _tmpFileSize;
                _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                final String _tmpNameId;
                // Text columns are checked for NULL and mapped to Java null, while integer columns
                // are read directly with getInt.
                if(_cursor.isNull(_cursorIndexOfNameId)) {
                    _tmpNameId = null;
                } else {
                    _tmpNameId = _cursor.getString(_cursorIndexOfNameId);
                }
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpTranslationDirection;
                _tmpTranslationDirection = _cursor.getInt(_cursorIndexOfTranslationDirection);
                _item = new ContentResourceEntity(_tmpId,_tmpType,_tmpVersion,_tmpNewVersion,_tmpFileSize,_tmpNameId,_tmpContentId,_tmpTranslationDirection);
                final ContentResourceTitleEntity _item_1;
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final int _tmpSourceIdFK;
                _tmpSourceIdFK = _cursor.getInt(_cursorIndexOfSourceIdFK);
                final String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if(_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpLanguageNameFK;
                if(_cursor.isNull(_cursorIndexOfLanguageNameFK)) {
                    _tmpLanguageNameFK = null;
                } else {
                    _tmpLanguageNameFK = _cursor.getString(_cursorIndexOfLanguageNameFK);
                }
                _item_1 = new ContentResourceTitleEntity(_tmpId_1,_tmpSourceIdFK,_tmpTitle,_tmpDescription,_tmpLanguageNameFK);
                final ContentResourceAndTitle _item_2;
                _item_2 = new ContentResourceAndTitle(_item, _item_1);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes the resource whose id is bound at placeholder 1, inside its own transaction.
     */
    @Override
    public void deleteResource(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            // A failure before setTransactionSuccessful rolls back the delete; the statement is
            // still released in the outer finally.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteStatement.release(_stmt);
        }
    }

    /**
     * Finds one resource by type, NameId and title language, or returns null when nothing matches.
     */
    @Override
    public ContentResourceAndTitle findResource(final int type, final String nameId,
            final String langName) {
        // There is no ORDER BY, so when several titles match, which row comes first is not fixed
        // by the query.
        final String _sql = "SELECT ContentResource.*,ContentResourceTitle.* FROM ContentResource Inner join ContentResourceTitle On ContentResourceTitle.SourceIdFK=ContentResource.Id where ContentResourceTitle.LanguageNameFK  LIKE '' || ? || '' AND ContentResource.NameId = ? AND ContentResource.Type = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, langName);
        _argIndex = 2;
        // A null nameId is bound as SQL NULL; since NameId = NULL is never true, such a call
        // matches no rows and returns null.
        if (nameId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nameId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "Version");
            final int _cursorIndexOfNewVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "NewVersion");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSize");
            final int _cursorIndexOfNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "NameId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ContentId");
            final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "TranslationDirection");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TitleId");
            final int _cursorIndexOfSourceIdFK = CursorUtil.getColumnIndexOrThrow(_cursor, "SourceIdFK");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
            final int _cursorIndexOfLanguageNameFK = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguageNameFK");
            final ContentResourceAndTitle _result;
            // Only the first row is mapped; an empty cursor leaves the result null.
            if(_cursor.moveToFirst()) {
                final ContentResourceEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpVersion;
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                final int _tmpNewVersion;
                _tmpNewVersion = _cursor.getInt(_cursorIndexOfNewVersion);
                final int _tmpFileSize;
                _tmpFileSize = _cursor.getInt(_cursorIndexOfFileSize);
                final String _tmpNameId;
                if(_cursor.isNull(_cursorIndexOfNameId)) {
                    _tmpNameId = null;
                } else {
                    _tmpNameId = _cursor.getString(_cursorIndexOfNameId);
                }
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpTranslationDirection;
                _tmpTranslationDirection = _cursor.getInt(_cursorIndexOfTranslationDirection);
                _item = new ContentResourceEntity(_tmpId,_tmpType,_tmpVersion,_tmpNewVersion,_tmpFileSize,_tmpNameId,_tmpContentId,_tmpTranslationDirection);
                final ContentResourceTitleEntity _item_1;
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final int _tmpSourceIdFK;
                _tmpSourceIdFK = _cursor.getInt(_cursorIndexOfSourceIdFK);
                final String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if(_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpLanguageNameFK;
                if(_cursor.isNull(_cursorIndexOfLanguageNameFK)) {
                    _tmpLanguageNameFK = null;
                } else {
                    _tmpLanguageNameFK = _cursor.getString(_cursorIndexOfLanguageNameFK);
                }
                _item_1 = new ContentResourceTitleEntity(_tmpId_1,_tmpSourceIdFK,_tmpTitle,_tmpDescription,_tmpLanguageNameFK);
                final ContentResourceAndTitle _item_2;
                _item_2 = new ContentResourceAndTitle(_item, _item_1);
                _result = _item_2;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
