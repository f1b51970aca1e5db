/*
 * Implements QuranDictionaryDao by hand on Room's low-level API. Each method binds sure or id at
 * position 1 and language at position 2, then runs the query as a blocking call on the calling
 * thread. It copies the cursor rows into plain objects. A finally block then closes the cursor and
 * releases the pooled statement. The SQL strings repeat the interface's @Query text with ?
 * placeholders and must stay identical to it.
 */
package quran.dictionary;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

import dictionary.DictionaryWordText;
import dictionary.QuranDictionaryEntity;
import dictionary.QuranDictionaryTranslate;

public final class QuranDictionaryDaoImpl implements QuranDictionaryDao {
    /**
     * The database every query in this class runs against; it is assigned only in the constructor.
     */
    public final ContentDatabase_Impl __db;

    public QuranDictionaryDaoImpl(@NonNull ContentDatabase_Impl database) {
        this.__db = database;
    }


    /**
     * Returns one count for each distinct aye group, in whatever order SQLite yields the groups,
     * as a raw ArrayList holding Integer elements.
     */
    @Override
    public ArrayList countAye(int sure, String language) {
        final String sql = "SELECT count(aye) FROM QuranDictionaryView  where sure = ? AND language  LIKE '' || ? || '' Group by aye ";
        // acquire takes a statement from Room's shared pool with room for two arguments; the
        // release in finally hands it back, and removing that release would keep the entry out of
        // the pool.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, sure);
        _argIndex = 2;
        statement.bindString(_argIndex, language);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // The capacity is the cursor's row count, one per group here; when no rows match, the
            // result is an empty list, never null.
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                // A NULL column becomes a null element instead of getInt's value, so the list can
                // hold nulls.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public ArrayList getIds(int sure, String language) {
        // Unlike the other two queries, language is wrapped in % here, so an argument such as ab
        // also matches a stored value such as xaby.
        final String sql = "SELECT id FROM QuranDictionaryView WHERE sure = ? AND language LIKE '%' || ? || '%' ORDER BY id ASC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, sure);
        _argIndex = 2;
        statement.bindString(_argIndex, language);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            final ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }


    @Override
    public QuranDictionaryTranslate findWordById(int id, String language) {
        final String sql = "SELECT QuranDictionaryView.id as Id, QuranDictionaryView.Sure as Sure, QuranDictionaryView.Aye as Aye,QuranDictionaryView.QuranWord as QuranWord,"
                + "QuranDictionaryView.DictionaryIdFK as DictionaryIdFK,QuranDictionaryView.Translate as Translate,QuranDictionaryView.TitleId as TitleId, QuranDictionaryView.Language as Language "
                + "FROM QuranDictionaryView where QuranDictionaryView.Id = ? AND QuranDictionaryView.Language  LIKE '' || ? || ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindString(_argIndex, language);
        __db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final QuranDictionaryTranslate _result;
            // Only the first row is read; when no row matches both id and language, the method
            // returns null.
            if (_cursor.moveToFirst()) {
                final QuranDictionaryEntity _tmpQuranDictionaryEntity;
                final int _tmpId;
                // Indexes 0 to 7 follow the order of the SELECT list, so reordering that list
                // means renumbering every read below.
                _tmpId = _cursor.getInt(0);
                final int _tmpSure;
                _tmpSure = _cursor.getInt(1);
                final int _tmpAye;
                _tmpAye = _cursor.getInt(2);
                final byte[] _tmpQuranWord;
                // QuranWord is read as a blob; QuranWord, Translate and Language are the only
                // columns checked for NULL.
                if (_cursor.isNull(3)) {
                    _tmpQuranWord = null;
                } else {
                    _tmpQuranWord = _cursor.getBlob(3);
                }
                // The row is split into two objects: this entity takes id, word, sure and aye, in
                // that constructor order rather than cursor order, and the second object below
                // takes the rest.
                _tmpQuranDictionaryEntity = new QuranDictionaryEntity(_tmpId, _tmpQuranWord, _tmpSure, _tmpAye);
                final DictionaryWordText _tmpDictionaryWordText;
                final int _tmpDictionaryIdFK;
                _tmpDictionaryIdFK = _cursor.getInt(4);
                final String _tmpTranslate;
                if (_cursor.isNull(5)) {
                    _tmpTranslate = null;
                } else {
                    _tmpTranslate = _cursor.getString(5);
                }
                final int _tmpTitleId;
                _tmpTitleId = _cursor.getInt(6);
                final String _tmpLanguage;
                if (_cursor.isNull(7)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(7);
                }
                // DictionaryWordText takes title id first and translation last, which again
                // differs from the column order in the cursor.
                _tmpDictionaryWordText = new DictionaryWordText(_tmpTitleId, _tmpDictionaryIdFK, _tmpLanguage, _tmpTranslate);
                _result = new QuranDictionaryTranslate( _tmpQuranDictionaryEntity,  _tmpDictionaryWordText);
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
