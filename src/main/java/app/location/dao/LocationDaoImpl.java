/*
 * Runs each LocationDao query against the Room database held in __db. Every method follows the
 * same order: acquire a pooled statement sized to its placeholder count, bind arguments by 1-based
 * index, check it is not inside a suspending transaction, open a cursor, resolve column indexes by
 * name, copy rows into entities, and finally close the cursor and release the statement. The list
 * methods return every matching row, possibly as an empty list. The find methods read only the
 * first row or return null. The SQL strings repeat those on the interface, with ? in place of
 * named parameters.
 */
package app.location.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

import app.db3.InternalCountyEntity;
import app.db3.InternalProvinceEntity;

/**
 * Holds no state besides __db, so one instance can serve all queries; each call opens and closes
 * its own cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDaoImpl implements LocationDao {
  // Database every query runs against; set once in the constructor and never replaced.
  public final ContentDatabase_Impl __db;

  public LocationDaoImpl(@NonNull final ContentDatabase_Impl __db) {
    this.__db = __db;
  }

  // Returns counties of provinceId whose NameFa contains cityName, sorted by NameFa under the
  // UNICODE collation; when nothing matches, the list is empty rather than null.
  @Override
  @NonNull 
  public ArrayList<InternalCountyEntity> searchCountiesInProvinceFa(final int provinceId,
      final String cityName) {
    // Placeholders are positional: the first takes the province id, and the second and third both
    // take cityName, once for the empty-filter test and once for the LIKE pattern.
    final String _sql = "Select InternalCounty.* from InternalCounty Left join InternalCity On InternalCounty.InternalCityIdFk=InternalCity.CityId where ? = InternalCity.ProvinceIdFk And (COALESCE(?, '') = '' OR InternalCounty.NameFa LIKE '%' || ? || '%') order by InternalCounty.NameFa COLLATE UNICODE";
    // The argument count 3 must equal the number of ? in _sql; the statement comes from a shared
    // pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, provinceId);
    _argIndex = 2;
    // For example, provinceId 5 and cityName "ab" bind 5, "ab", "ab", so LIKE sees '%ab%'; an
    // empty cityName makes COALESCE(...) = '' true and returns all counties of province 5.
    _statement.bindString(_argIndex, cityName);
    _argIndex = 3;
    _statement.bindString(_argIndex, cityName);
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null supplies no cancellation signal; the cursor must
    // be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once per call by column name, so they do not depend on the column
      // order of InternalCounty.*; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      final int _cursorIndexOfInternalCityIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalCityIdFK");
      final int _cursorIndexOfCountyId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountyId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      // Pre-sized to the row count; this sets capacity only, and the list starts empty.
      final ArrayList<InternalCountyEntity> _result = new ArrayList<InternalCountyEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final InternalCountyEntity _item;
        final int _tmpId;
        // Integer columns are read without a null check, while each text column is tested with
        // isNull and kept as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpInternalCityIdFk;
        _tmpInternalCityIdFk = _cursor.getInt(_cursorIndexOfInternalCityIdFk);
        final int _tmpCountyId;
        _tmpCountyId = _cursor.getInt(_cursorIndexOfCountyId);
        // Longitude and Latitude are held as text, not numbers.
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        // Arguments are positional: InternalCityIdFk and CountyId are adjacent ints, and Longitude
        // and Latitude are adjacent Strings, so swapping either pair would compile and silently
        // mix the values.
        _item = new InternalCountyEntity(_tmpId,_tmpNameFa,_tmpInternalCityIdFk,_tmpCountyId,_tmpLongitude,_tmpLatitude,_tmpNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception: closing the cursor frees its database resources and
      // release returns the statement to the pool, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Same as searchCountiesInProvinceFa, except that the filter and the sort both use NameEn; rows
  // still carry both names.
  @Override
  @NonNull 
  public ArrayList<InternalCountyEntity> searchCountiesInProvinceEn(final int provinceId,
      final String cityName) {
    final String _sql = "Select InternalCounty.* from InternalCounty Left join InternalCity On InternalCounty.InternalCityIdFk=InternalCity.CityId where ? = InternalCity.ProvinceIdFk And (COALESCE(?, '') = '' OR InternalCounty.NameEn LIKE '%' || ? || '%') order by InternalCounty.NameEn COLLATE UNICODE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, provinceId);
    _argIndex = 2;
    _statement.bindString(_argIndex, cityName);
    _argIndex = 3;
    // cityName is bound twice, to the COALESCE test and to the LIKE pattern; binding it only once
    // would leave the third placeholder unbound.
    _statement.bindString(_argIndex, cityName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      final int _cursorIndexOfInternalCityIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalCityIdFK");
      final int _cursorIndexOfCountyId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountyId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      final ArrayList<InternalCountyEntity> _result = new ArrayList<InternalCountyEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InternalCountyEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpInternalCityIdFk;
        _tmpInternalCityIdFk = _cursor.getInt(_cursorIndexOfInternalCityIdFk);
        final int _tmpCountyId;
        _tmpCountyId = _cursor.getInt(_cursorIndexOfCountyId);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        _item = new InternalCountyEntity(_tmpId,_tmpNameFa,_tmpInternalCityIdFk,_tmpCountyId,_tmpLongitude,_tmpLatitude,_tmpNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the county whose NameEn or NameFa equals cityName exactly, or null if none does. No
  // LIKE wildcards apply and no ORDER BY is given, so with several matches, which one comes back
  // is not fixed.
  @Override
  @Nullable 
  public InternalCountyEntity findCountyByName(final String cityName) {
    final String _sql = "Select InternalCounty.* from InternalCounty where (InternalCounty.NameEn = ?  OR InternalCounty.NameFa =? )";
    // Two placeholders, both given cityName, one per compared column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, cityName);
    _argIndex = 2;
    _statement.bindString(_argIndex, cityName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved before checking for a row, so a missing column throws even when no
      // county matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      final int _cursorIndexOfInternalCityIdFk = CursorUtil.getColumnIndexOrThrow(_cursor, "InternalCityIdFK");
      final int _cursorIndexOfCountyId = CursorUtil.getColumnIndexOrThrow(_cursor, "CountyId");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      final InternalCountyEntity _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpInternalCityIdFk;
        _tmpInternalCityIdFk = _cursor.getInt(_cursorIndexOfInternalCityIdFk);
        final int _tmpCountyId;
        _tmpCountyId = _cursor.getInt(_cursorIndexOfCountyId);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        _result = new InternalCountyEntity(_tmpId,_tmpNameFa,_tmpInternalCityIdFk,_tmpCountyId,_tmpLongitude,_tmpLatitude,_tmpNameEn);
      } else {
        // No matching row yields null, in line with the @Nullable return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns provinces whose NameFa contains provinceName, sorted by NameFa; an empty provinceName
  // returns all provinces.
  @Override
  @NonNull 
  public ArrayList<InternalProvinceEntity> searchProvincesFa(final String provinceName) {
    final String _sql = "Select InternalProvince.* from InternalProvince where  (COALESCE(?, '') = '' OR InternalProvince.NameFa LIKE '%' || ? || '%') order by InternalProvince.NameFa COLLATE UNICODE";
    // Two placeholders, both bound to provinceName: the first for the empty-filter test, the
    // second for the LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, provinceName);
    _argIndex = 2;
    _statement.bindString(_argIndex, provinceName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      // ProvinceId and ProvinceCenterId are read as ints with no null check; NameFa and NameEn
      // stay null when their column is NULL.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceId");
      final int _cursorIndexOfProvinceCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceCenterId");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      final ArrayList<InternalProvinceEntity> _result = new ArrayList<InternalProvinceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InternalProvinceEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        final int _tmpProvinceCenterId;
        _tmpProvinceCenterId = _cursor.getInt(_cursorIndexOfProvinceCenterId);
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        // The constructor takes Id first, then NameFa (the entity's order); swapping these compiles only if types line
        // up, so keep this order.
        _item = new InternalProvinceEntity(_tmpId,_tmpNameFa,_tmpProvinceId,_tmpProvinceCenterId,_tmpNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of searchProvincesFa that filters and sorts on NameEn; the same empty-filter rule
  // applies.
  @Override
  @NonNull 
  public ArrayList<InternalProvinceEntity> searchProvincesEn(final String provinceName) {
    final String _sql = "Select InternalProvince.* from InternalProvince where (COALESCE(?, '') = '' OR InternalProvince.NameEn LIKE '%' || ? || '%') order by InternalProvince.NameEn COLLATE UNICODE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, provinceName);
    _argIndex = 2;
    _statement.bindString(_argIndex, provinceName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceId");
      final int _cursorIndexOfProvinceCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceCenterId");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      final ArrayList<InternalProvinceEntity> _result = new ArrayList<InternalProvinceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InternalProvinceEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        final int _tmpProvinceCenterId;
        _tmpProvinceCenterId = _cursor.getInt(_cursorIndexOfProvinceCenterId);
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        // Same positional order as in searchProvincesFa: Id, NameFa, ProvinceId, ProvinceCenterId,
        // NameEn.
        _item = new InternalProvinceEntity(_tmpId,_tmpNameFa,_tmpProvinceId,_tmpProvinceCenterId,_tmpNameEn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the province whose NameEn or NameFa equals provinceName exactly, or null. Like
  // findCountyByName it has no ORDER BY, so among several matches, which one is returned is not
  // fixed.
  @Override
  @Nullable 
  public InternalProvinceEntity findProvinceByName(final String provinceName) {
    final String _sql = "Select InternalProvince.* from InternalProvince where ( InternalProvince.NameEn=?  OR InternalProvince.NameFa = ? ) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, provinceName);
    _argIndex = 2;
    _statement.bindString(_argIndex, provinceName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNameFa = CursorUtil.getColumnIndexOrThrow(_cursor, "NameFa");
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceId");
      final int _cursorIndexOfProvinceCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProvinceCenterId");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "NameEn");
      final InternalProvinceEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpNameFa;
        if (_cursor.isNull(_cursorIndexOfNameFa)) {
          _tmpNameFa = null;
        } else {
          _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
        }
        final int _tmpProvinceId;
        _tmpProvinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        final int _tmpProvinceCenterId;
        _tmpProvinceCenterId = _cursor.getInt(_cursorIndexOfProvinceCenterId);
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        _result = new InternalProvinceEntity(_tmpId,_tmpNameFa,_tmpProvinceId,_tmpProvinceCenterId,_tmpNameEn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order is cursor first, then statement; both run even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
