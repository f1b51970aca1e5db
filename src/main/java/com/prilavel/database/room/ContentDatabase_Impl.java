/*
 * Provides the concrete Room database behind ContentDatabase, covering twelve tables and one view.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and validates the schema
 * at version 7, and then hands that helper to the SQLite open-helper factory from the
 * configuration. When a connection opens, onOpen stores it and starts the invalidation tracker
 * from createInvalidationTracker, which watches the same twelve tables and ties the view to the
 * two tables it joins. The seven DAO getters each build one implementation lazily, pass this
 * database in, and cache it in a volatile field under a lock on this object. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package com.prilavel.database.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import city.CityDao;
import city.CityDaoImpl;

import content.ContentDao;
import content.ContentResourceDaoImpl;
import content.SureDao;
import content.SureDaoImpl;

import dictionary.QuranDictionaryDao;
import dictionary.QuranDictionaryDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import quran.QuranDao;
import quran.QuranDaoImpl;

import setting.AppConfigDefaultsDao;
import setting.AppConfigDefaultsDaoImpl;
import setting.LanguageDao;
import setting.LanguageDaoImpl;

public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Each cached DAO stays null until its getter first runs. The fields are volatile so that a
     * thread reading one outside the lock sees a fully constructed object published by another
     * thread, not a half-built one.
     */
    private volatile AppConfigDefaultsDao _appConfigDefaultsDao;
    private volatile CityDao _cityDao;
    /**
     * The field is typed as ContentDao but holds the ContentResourceDaoImpl built by contentDao.
     * Its name follows the implementation class, not the getter.
     */
    private volatile ContentDao _contentResourceDao;
    private volatile LanguageDao _languageDao;
    private volatile QuranDao _quranDao;
    private volatile QuranDictionaryDao _quranDictionaryDao;
    private volatile SureDao _sureDao;

    /**
     * The getter uses double-checked locking. The unlocked read returns an existing instance
     * without blocking. The second null check inside the lock stops two threads that both saw null
     * from each building its own AppConfigDefaultsDaoImpl, so callers share a single instance.
     */
    @Override
    public AppConfigDefaultsDao appConfigDefaultsDao() {
        AppConfigDefaultsDao appConfigDefaultsDao;
        if (this._appConfigDefaultsDao != null) {
            return this._appConfigDefaultsDao;
        }
        synchronized (this) {
            if (this._appConfigDefaultsDao == null) {
                this._appConfigDefaultsDao = new AppConfigDefaultsDaoImpl(this);
            }
            // The field is copied into a local while the lock is still held, so the value returned
            // is the one this thread saw or created inside the lock.
            appConfigDefaultsDao = this._appConfigDefaultsDao;
        }
        return appConfigDefaultsDao;
    }

    /**
     * Uses the same lazy, lock-guarded pattern as appConfigDefaultsDao. The first caller creates
     * CityDaoImpl with this database, and later callers on any thread get that same object back.
     */
    @Override
    public CityDao cityDao() {
        CityDao cityDao;
        if (this._cityDao != null) {
            return this._cityDao;
        }
        synchronized (this) {
            if (this._cityDao == null) {
                this._cityDao = new CityDaoImpl(this);
            }
            cityDao = this._cityDao;
        }
        return cityDao;
    }

    /**
     * Removes every row from all twelve tables but keeps the tables, indexes and view. The view
     * needs no delete because it stores no rows of its own and reads through to the two dictionary
     * tables.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This throws when called on the main thread unless the database was built to allow
        // main-thread queries, because the deletes and the VACUUM below can block for a long time.
        super.assertNotMainThread();
        // The writable connection is fetched before the transaction starts so the finally block
        // can still checkpoint and vacuum through it after the transaction ends.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All twelve deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the deletes
            // already run, so the tables are not left partly cleared.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `arabicVerseTable`");
            writableDatabase.execSQL("DELETE FROM `ContentResource`");
            writableDatabase.execSQL("DELETE FROM `ContentResourceTitle`");
            writableDatabase.execSQL("DELETE FROM `Languages`");
            writableDatabase.execSQL("DELETE FROM `Sure`");
            writableDatabase.execSQL("DELETE FROM `SureTitle`");
            writableDatabase.execSQL("DELETE FROM `InternalCity`");
            writableDatabase.execSQL("DELETE FROM `InternalCounty`");
            writableDatabase.execSQL("DELETE FROM `InternalProvince`");
            writableDatabase.execSQL("DELETE FROM `QuranDictionary`");
            writableDatabase.execSQL("DELETE FROM `QuranDictionaryTranslate`");
            writableDatabase.execSQL("DELETE FROM `AppConfigDefaults`");
            // Success is marked only after the last delete. Reaching this line is what makes
            // endTransaction commit rather than roll back.
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a delete throws, so the transaction opened above is closed
            // before the checkpoint and VACUUM are attempted.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
            // transaction, endTransaction above closed only the nested one, so compaction is
            // skipped rather than letting VACUUM fail.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ContentDao contentDao() {
        ContentDao contentDao;
        if (this._contentResourceDao != null) {
            return this._contentResourceDao;
        }
        synchronized (this) {
            if (this._contentResourceDao == null) {
                this._contentResourceDao = new ContentResourceDaoImpl(this);
            }
            contentDao = this._contentResourceDao;
        }
        return contentDao;
    }

    /**
     * Builds the tracker that tells observers which tables changed. It must list the same tables
     * that createAllTables makes, or writes to a missing table would never reach observers.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // This is the shadow-table map. It is left empty, so no tracked table is redirected to
        // another table's changes.
        HashMap hashMap = new HashMap(0);
        // Maps each view to the tables beneath it, so a write to either dictionary table also
        // notifies observers of the view.
        HashMap hashMap2 = new HashMap(1);
        // Tables the dictionary view reads from
        HashSet hashSet = new HashSet(2);
        hashSet.add("QuranDictionary");
        hashSet.add("QuranDictionaryTranslate");
        // The key is written in lower case because the tracker matches names by lower-casing them.
        // QuranDictionaryView is therefore registered as qurandictionaryview.
        hashMap2.put("qurandictionaryview", hashSet);
        // These twelve names are the tracked tables. They match the list deleted in clearAllTables
        // and created in createAllTables, and any table added to the schema has to be added here
        // too.
        return new InvalidationTracker(this, hashMap, hashMap2, "arabicVerseTable", "ContentResource", "ContentResourceTitle", "Languages", "Sure", "SureTitle", "InternalCity", "InternalCounty", "InternalProvince", "QuranDictionary", "QuranDictionaryTranslate", "AppConfigDefaults");
    }

    /**
     * Connects the schema delegate below to an open helper. On each open, RoomOpenHelper uses the
     * file's stored version and identity hash to choose whether to create, migrate or only
     * validate, and calls back into the delegate.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Version 7 is the schema version that RoomOpenHelper compares with the version stored in
        // the file. A lower stored version leads into the migration path, and equal versions lead
        // straight to validation.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `arabicVerseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `verseID` INTEGER NOT NULL, `sura` INTEGER NOT NULL, `aya` INTEGER NOT NULL, `page` INTEGER NOT NULL, `page_number` INTEGER, `hizb` INTEGER NOT NULL, `hizb_number` INTEGER, `juz` INTEGER NOT NULL, `verse` TEXT NOT NULL, `search_text` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentResource` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `NewVersion` INTEGER NOT NULL, `FileSize` INTEGER NOT NULL, `NameId` TEXT NOT NULL, `ContentId` INTEGER NOT NULL, `TranslationDirection` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentResourceTitle` (`TitleId` INTEGER NOT NULL, `SourceIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFK` TEXT NOT NULL, PRIMARY KEY(`TitleId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Languages` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, `IsRTL` INTEGER NOT NULL, `Title` TEXT NOT NULL, `IsSupportFaNumber` INTEGER NOT NULL, PRIMARY KEY(`Name`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Sure` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureNumber` INTEGER NOT NULL, `AyeCount` INTEGER NOT NULL, `NozolTime` INTEGER NOT NULL, `NozolOrder` INTEGER NOT NULL, `Joze` INTEGER NOT NULL, `Hezb` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SureTitle` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `SearchTitle` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFk` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalCity` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceIdFk` INTEGER NOT NULL, `CityId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalCounty` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `InternalCityIdFK` INTEGER NOT NULL, `CountyId` INTEGER NOT NULL, `Longitude` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `NameEn` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalProvince` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceId` INTEGER NOT NULL, `ProvinceCenterId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)");
                // QuranWord uses BLOB affinity, not TEXT. The validation below expects BLOB, so
                // changing the type here alone would make every later open fail validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `QuranDictionary` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Sure` INTEGER NOT NULL, `Aye` INTEGER NOT NULL, `QuranWord` BLOB NOT NULL)");
                // SureIndex and AyeIndex each cover a single column and are not unique, so many
                // rows may share one Sure or Aye value. Lookups on either column alone can use its
                // own index.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `SureIndex` ON `QuranDictionary` (`Sure`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `AyeIndex` ON `QuranDictionary` (`Aye`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `QuranDictionaryTranslate` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Language` TEXT NOT NULL, `Translate` TEXT NOT NULL, `DictionaryIdFK` INTEGER NOT NULL)");
                // Indexes the column the view joins on, so matching each QuranDictionary row to
                // its translations does not scan the whole translate table.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `DictionaryIdFKIndex` ON `QuranDictionaryTranslate` (`DictionaryIdFK`)");
                // The composite primary key puts LanguageNameFK first and Id second. The same Id
                // may repeat across languages, but only once per language.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigDefaults` (`Id` INTEGER NOT NULL, `CurrentTafsir` INTEGER NOT NULL, `CurrentTafsirAudio` INTEGER NOT NULL, `CurrentTranslate` INTEGER NOT NULL, `CurrentTartil` INTEGER NOT NULL, `CurrentTranslateAudio` INTEGER NOT NULL, `LanguageNameFK` TEXT NOT NULL, `CurrentSubtitleTranslate` INTEGER NOT NULL, `ShowSubtitleTranslate` INTEGER NOT NULL, PRIMARY KEY(`LanguageNameFK`, `Id`))");
                // The view's SQL here must match, character for character, the string checked in
                // onValidateSchema, because the view is compared by its stored SQL text.
                supportSQLiteDatabase.execSQL("CREATE VIEW `QuranDictionaryView` AS SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye,QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK,QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK");
                // Room keeps a single row in this bookkeeping table, keyed by a fixed id. INSERT
                // OR REPLACE overwrites that row instead of adding another, and the stored hash is
                // what RoomOpenHelper checks against the expected hash on later opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a22c159563bb46e1baf09c356b696586')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `arabicVerseTable`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentResource`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentResourceTitle`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Languages`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Sure`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SureTitle`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `InternalCity`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `InternalCounty`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `InternalProvince`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `QuranDictionary`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `QuranDictionaryTranslate`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AppConfigDefaults`");
                supportSQLiteDatabase.execSQL("DROP VIEW IF EXISTS `QuranDictionaryView`");
                // mCallbacks is null when no callback was added to the builder, hence the guard.
                // Callbacks run in list order, each with the same connection.
                if (((RoomDatabase) ContentDatabase_Impl.this).mCallbacks != null) {
                    int size = ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                if (((RoomDatabase) ContentDatabase_Impl.this).mCallbacks != null) {
                    int size = ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                ((RoomDatabase) ContentDatabase_Impl.this).mDatabase = supportSQLiteDatabase;
                ContentDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (((RoomDatabase) ContentDatabase_Impl.this).mCallbacks != null) {
                    int size = ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ((RoomDatabase) ContentDatabase_Impl.this).mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before any migration runs, so migration statements do
                // not fire triggers left over from the previous schema.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(11);
                // The Column arguments are the name, the declared type, the NOT NULL flag, the
                // primary-key position and the default value. The key position is 0 for a column
                // outside the key and counts up from 1 in key order; here id is 1 because it is
                // the sole key column, and no column has a default.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("verseID", new TableInfo.Column("verseID", "INTEGER", true, 0, null, 1));
                hashMap.put("sura", new TableInfo.Column("sura", "INTEGER", true, 0, null, 1));
                hashMap.put("aya", new TableInfo.Column("aya", "INTEGER", true, 0, null, 1));
                hashMap.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                // page_number and hizb_number are the only columns in this table with the NOT NULL
                // flag false. This matches the CREATE TABLE statement, where those two columns
                // lack NOT NULL.
                hashMap.put("page_number", new TableInfo.Column("page_number", "INTEGER", false, 0, null, 1));
                hashMap.put("hizb", new TableInfo.Column("hizb", "INTEGER", true, 0, null, 1));
                hashMap.put("hizb_number", new TableInfo.Column("hizb_number", "INTEGER", false, 0, null, 1));
                hashMap.put("juz", new TableInfo.Column("juz", "INTEGER", true, 0, null, 1));
                hashMap.put("verse", new TableInfo.Column("verse", "TEXT", true, 0, null, 1));
                hashMap.put("search_text", new TableInfo.Column("search_text", "TEXT", true, 0, null, 1));
                // No foreign keys or indexes are expected for this table, so both sets are empty.
                // An index present in the file but absent from this set makes the comparison fail.
                TableInfo tableInfo = new TableInfo("arabicVerseTable", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "arabicVerseTable");
                // TableInfo.read builds the same structure from the live file. Equality then
                // compares the table name, the columns, the foreign keys and the indexes.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "arabicVerseTable(com.prilavel.quran.fontQuran.data.local.entity.ArabicTextEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap2.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
                hashMap2.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, 1));
                hashMap2.put("NewVersion", new TableInfo.Column("NewVersion", "INTEGER", true, 0, null, 1));
                hashMap2.put("FileSize", new TableInfo.Column("FileSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("NameId", new TableInfo.Column("NameId", "TEXT", true, 0, null, 1));
                hashMap2.put("ContentId", new TableInfo.Column("ContentId", "INTEGER", true, 0, null, 1));
                hashMap2.put("TranslationDirection", new TableInfo.Column("TranslationDirection", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("ContentResource", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "ContentResource");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContentResource(com.prilavel.jalledex.data.db.entity.content.ContentResourceEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(5);
                hashMap3.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                hashMap3.put("SourceIdFK", new TableInfo.Column("SourceIdFK", "INTEGER", true, 0, null, 1));
                hashMap3.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                hashMap3.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, 1));
                hashMap3.put("LanguageNameFK", new TableInfo.Column("LanguageNameFK", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("ContentResourceTitle", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "ContentResourceTitle");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContentResourceTitle(com.prilavel.jalledex.data.db.entity.content.ContentResourceTitleEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, 1));
                // In Languages, Name rather than Id is the primary key. So Id has position 0, Name
                // has position 1, and a second row with the same Name replaces or conflicts rather
                // than adding.
                hashMap4.put("Name", new TableInfo.Column("Name", "TEXT", true, 1, null, 1));
                hashMap4.put("IsRTL", new TableInfo.Column("IsRTL", "INTEGER", true, 0, null, 1));
                hashMap4.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                hashMap4.put("IsSupportFaNumber", new TableInfo.Column("IsSupportFaNumber", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("Languages", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "Languages");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "Languages(com.prilavel.setting.data.db.entity.LanguageEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap hashMap5 = new HashMap(7);
                hashMap5.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap5.put("SureNumber", new TableInfo.Column("SureNumber", "INTEGER", true, 0, null, 1));
                hashMap5.put("AyeCount", new TableInfo.Column("AyeCount", "INTEGER", true, 0, null, 1));
                hashMap5.put("NozolTime", new TableInfo.Column("NozolTime", "INTEGER", true, 0, null, 1));
                hashMap5.put("NozolOrder", new TableInfo.Column("NozolOrder", "INTEGER", true, 0, null, 1));
                hashMap5.put("Joze", new TableInfo.Column("Joze", "INTEGER", true, 0, null, 1));
                hashMap5.put("Hezb", new TableInfo.Column("Hezb", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("Sure", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "Sure");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sure(com.prilavel.jalledex.data.db.entity.sure.SureEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                HashMap hashMap6 = new HashMap(6);
                hashMap6.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                hashMap6.put("SureIdFK", new TableInfo.Column("SureIdFK", "INTEGER", true, 0, null, 1));
                hashMap6.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                hashMap6.put("SearchTitle", new TableInfo.Column("SearchTitle", "TEXT", true, 0, null, 1));
                hashMap6.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, 1));
                hashMap6.put("LanguageNameFk", new TableInfo.Column("LanguageNameFk", "TEXT", true, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("SureTitle", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "SureTitle");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "SureTitle(com.prilavel.jalledex.data.db.entity.sure.SureTitleEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                HashMap hashMap7 = new HashMap(5);
                hashMap7.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap7.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                hashMap7.put("ProvinceIdFk", new TableInfo.Column("ProvinceIdFk", "INTEGER", true, 0, null, 1));
                hashMap7.put("CityId", new TableInfo.Column("CityId", "INTEGER", true, 0, null, 1));
                hashMap7.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("InternalCity", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "InternalCity");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalCity(com.prilavel.personalInfo.data.db.entity.InternalCityEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                HashMap hashMap8 = new HashMap(7);
                hashMap8.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap8.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                hashMap8.put("InternalCityIdFK", new TableInfo.Column("InternalCityIdFK", "INTEGER", true, 0, null, 1));
                hashMap8.put("CountyId", new TableInfo.Column("CountyId", "INTEGER", true, 0, null, 1));
                hashMap8.put("Longitude", new TableInfo.Column("Longitude", "TEXT", true, 0, null, 1));
                hashMap8.put("Latitude", new TableInfo.Column("Latitude", "TEXT", true, 0, null, 1));
                hashMap8.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("InternalCounty", hashMap8, new HashSet(0), new HashSet(0));
                TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "InternalCounty");
                if (!tableInfo8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalCounty(com.prilavel.personalInfo.data.db.entity.InternalCountyEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                }
                HashMap hashMap9 = new HashMap(5);
                hashMap9.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap9.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                hashMap9.put("ProvinceId", new TableInfo.Column("ProvinceId", "INTEGER", true, 0, null, 1));
                hashMap9.put("ProvinceCenterId", new TableInfo.Column("ProvinceCenterId", "INTEGER", true, 0, null, 1));
                hashMap9.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo9 = new TableInfo("InternalProvince", hashMap9, new HashSet(0), new HashSet(0));
                TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "InternalProvince");
                if (!tableInfo9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalProvince(com.prilavel.personalInfo.data.db.entity.InternalProvinceEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
                }
                HashMap hashMap10 = new HashMap(4);
                hashMap10.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                hashMap10.put("Sure", new TableInfo.Column("Sure", "INTEGER", true, 0, null, 1));
                hashMap10.put("Aye", new TableInfo.Column("Aye", "INTEGER", true, 0, null, 1));
                hashMap10.put("QuranWord", new TableInfo.Column("QuranWord", "BLOB", true, 0, null, 1));
                // Both expected indexes are non-unique, single-column and ascending, matching
                // SureIndex and AyeIndex from createAllTables. A renamed or missing index fails
                // validation.
                HashSet hashSet = new HashSet(2);
                hashSet.add(new TableInfo.Index("SureIndex", false, Arrays.asList("Sure"), Arrays.asList("ASC")));
                hashSet.add(new TableInfo.Index("AyeIndex", false, Arrays.asList("Aye"), Arrays.asList("ASC")));
                TableInfo tableInfo10 = new TableInfo("QuranDictionary", hashMap10, new HashSet(0), hashSet);
                TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "QuranDictionary");
                if (!tableInfo10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuranDictionary(com.prilavel.dictionary.data.db.entity.QuranDictionaryEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
                }
                HashMap hashMap11 = new HashMap(4);
                hashMap11.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                hashMap11.put("Language", new TableInfo.Column("Language", "TEXT", true, 0, null, 1));
                hashMap11.put("Translate", new TableInfo.Column("Translate", "TEXT", true, 0, null, 1));
                hashMap11.put("DictionaryIdFK", new TableInfo.Column("DictionaryIdFK", "INTEGER", true, 0, null, 1));
                // This single expected index mirrors DictionaryIdFKIndex, the index the view's
                // join relies on.
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("DictionaryIdFKIndex", false, Arrays.asList("DictionaryIdFK"), Arrays.asList("ASC")));
                TableInfo tableInfo11 = new TableInfo("QuranDictionaryTranslate", hashMap11, new HashSet(0), hashSet2);
                TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "QuranDictionaryTranslate");
                if (!tableInfo11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuranDictionaryTranslate(com.prilavel.dictionary.data.db.entity.QuranDictionaryTranslateEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
                }
                HashMap hashMap12 = new HashMap(9);
                // Id has position 2 and LanguageNameFK has position 1, mirroring PRIMARY
                // KEY(LanguageNameFK, Id). Swapping the two numbers would describe a different key
                // order and fail validation.
                hashMap12.put("Id", new TableInfo.Column("Id", "INTEGER", true, 2, null, 1));
                hashMap12.put("CurrentTafsir", new TableInfo.Column("CurrentTafsir", "INTEGER", true, 0, null, 1));
                hashMap12.put("CurrentTafsirAudio", new TableInfo.Column("CurrentTafsirAudio", "INTEGER", true, 0, null, 1));
                hashMap12.put("CurrentTranslate", new TableInfo.Column("CurrentTranslate", "INTEGER", true, 0, null, 1));
                hashMap12.put("CurrentTartil", new TableInfo.Column("CurrentTartil", "INTEGER", true, 0, null, 1));
                hashMap12.put("CurrentTranslateAudio", new TableInfo.Column("CurrentTranslateAudio", "INTEGER", true, 0, null, 1));
                hashMap12.put("LanguageNameFK", new TableInfo.Column("LanguageNameFK", "TEXT", true, 1, null, 1));
                hashMap12.put("CurrentSubtitleTranslate", new TableInfo.Column("CurrentSubtitleTranslate", "INTEGER", true, 0, null, 1));
                hashMap12.put("ShowSubtitleTranslate", new TableInfo.Column("ShowSubtitleTranslate", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo12 = new TableInfo("AppConfigDefaults", hashMap12, new HashSet(0), new HashSet(0));
                TableInfo read12 = TableInfo.read(supportSQLiteDatabase, "AppConfigDefaults");
                if (!tableInfo12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppConfigDefaults(com.prilavel.setting.data.db.entity.AppConfigDefaultsEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12);
                }
                // The view is checked only by name and SQL text, so even a whitespace difference
                // from the CREATE VIEW in createAllTables counts as a mismatch.
                ViewInfo viewInfo = new ViewInfo("QuranDictionaryView", "CREATE VIEW `QuranDictionaryView` AS SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye,QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK,QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK");
                ViewInfo read13 = ViewInfo.read(supportSQLiteDatabase, "QuranDictionaryView");
                if (!viewInfo.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuranDictionaryView(com.prilavel.dictionary.data.db.view.QuranDictionaryView).\n Expected:\n" + viewInfo + "\n Found:\n" + read13);
                }
                // This is reached only when all twelve tables and the view matched. A null message
                // signals that there is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a22c159563bb46e1baf09c356b696586", "7260776927d2dcbaa8805a3289590bb7");
        // The configuration carries the app context, the file name and roomOpenHelper as its
        // callback, so every create, upgrade and open event reaches the delegate above. A null
        // name from the configuration gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder name = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name);
        // The factory comes from the database configuration, so the concrete SQLite helper is
        // chosen when the database is built, not in this class.
        return databaseConfiguration.sqliteOpenHelperFactory.create(name.callback(roomOpenHelper).build());
    }

    /**
     * Returns an empty list because no automatic migrations are declared, so the spec map passed
     * in is never read.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * Returns an empty set: no AutoMigrationSpec classes need to be supplied to the builder.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Lists, for each of the seven DAO interfaces, the type converter classes it needs. Every list
     * is empty, so Room has no converters to supply or check for these DAOs.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(QuranDao.class, Collections.emptyList());
        hashMap.put(ContentDao.class, Collections.emptyList());
        hashMap.put(LanguageDao.class, Collections.emptyList());
        hashMap.put(SureDao.class, Collections.emptyList());
        hashMap.put(CityDao.class, Collections.emptyList());
        hashMap.put(QuranDictionaryDao.class, Collections.emptyList());
        hashMap.put(AppConfigDefaultsDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns the shared LanguageDaoImpl. It is created under the lock on first use, and later
     * calls take the unlocked fast path.
     */
    @Override
    public LanguageDao languageDao() {
        LanguageDao languageDao;
        if (this._languageDao != null) {
            return this._languageDao;
        }
        synchronized (this) {
            if (this._languageDao == null) {
                this._languageDao = new LanguageDaoImpl(this);
            }
            languageDao = this._languageDao;
        }
        return languageDao;
    }

    /**
     * Same pattern as the other getters: at most one QuranDaoImpl is built, even when several
     * threads call this at once.
     */
    @Override
    public QuranDao quranDao() {
        QuranDao quranDao;
        if (this._quranDao != null) {
            return this._quranDao;
        }
        synchronized (this) {
            if (this._quranDao == null) {
                this._quranDao = new QuranDaoImpl(this);
            }
            quranDao = this._quranDao;
        }
        return quranDao;
    }

    /**
     * The fast path returns the cached QuranDictionaryDaoImpl without locking. Only the first
     * calls, which race while the field is still null, contend for the lock.
     */
    @Override
    public QuranDictionaryDao quranDictionaryDao() {
        QuranDictionaryDao quranDictionaryDao;
        if (this._quranDictionaryDao != null) {
            return this._quranDictionaryDao;
        }
        synchronized (this) {
            if (this._quranDictionaryDao == null) {
                this._quranDictionaryDao = new QuranDictionaryDaoImpl(this);
            }
            quranDictionaryDao = this._quranDictionaryDao;
        }
        return quranDictionaryDao;
    }

    /**
     * Lazily builds SureDaoImpl with this database and caches it in the volatile field. Concurrent
     * first calls all receive the one instance set inside the lock.
     */
    @Override
    public SureDao sureDao() {
        SureDao sureDao;
        if (this._sureDao != null) {
            return this._sureDao;
        }
        synchronized (this) {
            if (this._sureDao == null) {
                this._sureDao = new SureDaoImpl(this);
            }
            sureDao = this._sureDao;
        }
        return sureDao;
    }
}
