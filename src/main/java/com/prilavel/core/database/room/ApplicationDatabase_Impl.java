/*
 * Concrete Room database for the AppConfig table. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops and validates the table, then passes it to the SQLite helper factory from
 * the supplied configuration. createInvalidationTracker watches the same table so observers see
 * changes. clearAllTables empties it and compacts the file. appConfigDao builds one
 * AppConfigDao_Impl on first use and returns that same object afterwards.
 */
package com.prilavel.core.database.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.db.AppConfigDao;
import app.config.db.AppConfigDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationDatabase_Impl extends ApplicationDatabase {
	// Volatile so the double-checked locking in appConfigDao publishes a fully built DAO to other
	// threads.
	private volatile AppConfigDao _appConfigDao;

	@Override
	@NonNull
	public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
		// The 1 passed to the delegate must equal the @Database version. RoomOpenHelper compares
		// the identity hash given below with the one stored in room_master_table to decide whether
		// the schema on disk matches this code.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(@NonNull SupportSQLiteDatabase db) {
				// The primary key is composite, LanguageNameFK then Id. That order must match the
				// primary-key positions 1 and 2 declared in onValidateSchema, or validation fails.
				db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`Id` INTEGER NOT NULL, `CurrentTafsir` INTEGER NOT NULL, `CurrentTafsirAudio` INTEGER NOT NULL, `CurrentTranslate` INTEGER NOT NULL, `CurrentTartil` INTEGER NOT NULL, `CurrentTranslateAudio` INTEGER NOT NULL, `LanguageNameFK` TEXT NOT NULL, `CurrentSubtitleTranslate` INTEGER NOT NULL, `ShowSubtitleTranslate` INTEGER NOT NULL, PRIMARY KEY(`LanguageNameFK`, `Id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Row 42 stores the identity hash. It must equal the first hash string passed to
				// RoomOpenHelper, or the next open treats the schema as changed.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9314706b11f9dee3b19a68f2505951f')");
			}

			@Override
			public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
				// Runs during a destructive migration, so registered callbacks are told that all
				// data was dropped.
				db.execSQL("DROP TABLE IF EXISTS `AppConfig`");
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(db);
					}
				}
			}

			@Override
			public void onCreate(@NonNull SupportSQLiteDatabase db) {
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(@NonNull SupportSQLiteDatabase db) {
				// mDatabase is set before the invalidation tracker is initialised because the
				// tracker works on the open database.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
				// Removes any FTS content-sync triggers before migrations run.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
			}

			@Override
			@NonNull
			public RoomOpenHelper.ValidationResult onValidateSchema(
					@NonNull SupportSQLiteDatabase db) {
				// Builds the expected table shape. The fourth Column argument is the primary-key
				// position: 0 means the column is not in the key, 1 is LanguageNameFK and 2 is Id.
				final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(9);
				_columnsAppConfig.put("Id", new TableInfo.Column("Id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentTafsir", new TableInfo.Column("CurrentTafsir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentTafsirAudio", new TableInfo.Column("CurrentTafsirAudio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentTranslate", new TableInfo.Column("CurrentTranslate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentTartil", new TableInfo.Column("CurrentTartil", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentTranslateAudio", new TableInfo.Column("CurrentTranslateAudio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("LanguageNameFK", new TableInfo.Column("LanguageNameFK", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("CurrentSubtitleTranslate", new TableInfo.Column("CurrentSubtitleTranslate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsAppConfig.put("ShowSubtitleTranslate", new TableInfo.Column("ShowSubtitleTranslate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfig = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesAppConfig = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoAppConfig = new TableInfo("AppConfig", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
				// Reads the real schema from SQLite. equals compares columns, foreign keys and
				// indices. On a mismatch, the result carries both descriptions and RoomOpenHelper
				// reports it as an error instead of opening.
				final TableInfo _existingAppConfig = TableInfo.read(db, "AppConfig");
				if (!_infoAppConfig.equals(_existingAppConfig)) {
					return new RoomOpenHelper.ValidationResult(false, "AppConfig(com.prilavel.setting.data.db.entity.AppConfigEntity).\n"
							+ " Expected:\n" + _infoAppConfig + "\n"
							+ " Found:\n" + _existingAppConfig);
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "a9314706b11f9dee3b19a68f2505951f", "c57bcadbbc620f1c5afed5076c2362d0");
		// configuration.name is the database file name; a null name gives an in-memory database.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
	}

	@Override
	@NonNull
	public InvalidationTracker createInvalidationTracker() {
		// No FTS shadow tables or views exist, so AppConfig is the only table the tracker watches.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppConfig");
	}

	@Override
	public void clearAllTables() {
		// Throws on the main thread unless the database was built to allow main-thread queries.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// The delete runs in a transaction; finally always ends it, so a failed delete rolls
			// back.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `AppConfig`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint flushes the write-ahead log into the main file so VACUUM can reclaim
			// its space. VACUUM cannot run inside a transaction, hence the inTransaction check.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	@Override
	@NonNull
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// The DAO needs no type converters, so it maps to an empty list.
		_typeConvertersMap.put(AppConfigDao.class, Collections.EMPTY_LIST);
		return _typeConvertersMap;
	}

	@Override
	@NonNull
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		// No auto-migration specs are required at version 1.
		return new HashSet<Class<? extends AutoMigrationSpec>>();
	}

	@Override
	@NonNull
	public List<Migration> getAutoMigrations(
			@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		// No auto migrations are defined, so only manual migrations or recreation apply.
		return new ArrayList<Migration>();
	}

	@Override
	public AppConfigDao appConfigDao() {
		// Fast path without locking; the second null check inside synchronized stops two threads
		// from each creating a DAO.
		if (_appConfigDao != null) {
			return _appConfigDao;
		} else {
			synchronized(this) {
				if(_appConfigDao == null) {
					_appConfigDao = new AppConfigDao_Impl(this);
				}
				return _appConfigDao;
			}
		}
	}
}
