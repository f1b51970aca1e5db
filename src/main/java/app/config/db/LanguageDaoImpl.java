/*
 * Reads Languages rows from the content database. Each query binds its arguments into a pooled
 * RoomSQLiteQuery and runs it through DBUtil on __db, and readRow turns each row into a
 * LanguageEntity. The cursor and statement are released in finally blocks whichever way the read
 * ends.
 */
package app.config.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

import app.config3.LanguageEntity;

/**
 * Runs the LanguagesDao queries on the content database (table Languages), in the pattern of the
 * other generated DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDaoImpl implements LanguagesDao {
  public final ContentDatabase_Impl __db;

  public LanguageDaoImpl(@NonNull final ContentDatabase_Impl __db) {
    this.__db = __db;
  }

  @Override
  public LanguageEntity getLanguageByName(final String languageName) {
    final String _sql = "SELECT * FROM Languages where Name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name is bound as SQL NULL. Since Name = NULL is never true in SQL, such a lookup
    // matches no row and returns null.
    if (languageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, languageName);
    }
    // Room asserts that no suspending transaction is open here, because this blocking query must
    // not run inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is used, so any duplicate names after it are ignored.
      if (_cursor.moveToFirst()) {
        return readRow(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool after the cursor closes; it must not be used again
      // afterwards.
      _statement.release();
    }
  }

  @Override
  public ArrayList<LanguageEntity> getAllLanguages() {
    final String _sql = "SELECT * FROM Languages ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count. An empty table gives an empty list, never null.
      final ArrayList<LanguageEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds column indexes by name on each row, so column order does not matter, but a missing
  // column throws. NULL Name or Title values stay null.
  private static LanguageEntity readRow(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
    final int _cursorIndexOfIsRTL = CursorUtil.getColumnIndexOrThrow(_cursor, "IsRTL");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
    final int _cursorIndexOfIsSupportFaNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSupportFaNumber");
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final int _tmpIsRTL = _cursor.getInt(_cursorIndexOfIsRTL);
    final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    final int _tmpIsSupportFaNumber = _cursor.getInt(_cursorIndexOfIsSupportFaNumber);
    return new LanguageEntity(_tmpId, _tmpName, _tmpIsRTL, _tmpTitle, _tmpIsSupportFaNumber);
  }
}
