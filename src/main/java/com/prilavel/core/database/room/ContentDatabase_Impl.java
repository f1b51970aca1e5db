/*
 * Defines the concrete Room database behind ContentDatabase. It describes twelve tables and one
 * view in four places that must agree with each other. createAllTables builds the schema,
 * onValidateSchema checks an existing file against it, dropAllTables removes it, and
 * createInvalidationTracker lists the same names for change notifications. createOpenHelper ties
 * these into a RoomOpenHelper that Room calls while opening the file. Each DAO getter builds its
 * implementation on first use and caches it in a volatile field, so later callers on any thread
 * get the same instance. clearAllTables empties every table in one transaction, then checkpoints
 * the WAL and compacts the file.
 */
package com.prilavel.core.database.room;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.db.AppConfigDefaultsDao;
import app.config.db.AppConfigDefaultsDao_Impl;
import app.config.db.LanguageDaoImpl;
import app.config.db.LanguagesDao;
import app.content.dao.ContentResourceDao;
import app.content.dao.ContentResourceDaoImpl;
import app.content.dao.SureDao;
import app.content.dao.SureDao_Impl;
import app.location.dao.LocationDao;
import app.location.dao.LocationDaoImpl;
import app.verse.dao.VerseDao;
import app.verse.dao.VerseDaoImpl;

import quran.dictionary.QuranDictionaryDao;
import quran.dictionary.QuranDictionaryDaoImpl;

/**
 * Extends ContentDatabase and fills in the Room hooks plus the seven DAO accessors. Every accessor
 * locks on this same instance, so two threads creating different DAOs at the same moment briefly
 * wait on each other.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Each cached DAO field stays null until its getter first runs and is never reset afterwards.
     * The fields are volatile so that a thread taking the unlocked fast path sees a fully
     * constructed DAO once another thread has stored it.
     */
    private volatile AppConfigDefaultsDao _appConfigDefaultsDao;
    /**
     * Named after its getter, cityDao(), although it holds a LocationDao.
     */
    private volatile LocationDao _cityDao;
    private volatile ContentResourceDao _contentResourceDao;
    private volatile LanguagesDao _languageDao;
    /**
     * Named after its getter, quranDao(), although it holds a VerseDao.
     */
    private volatile VerseDao _quranDao;
    private volatile QuranDictionaryDao _quranDictionaryDao;
    private volatile SureDao _sureDao;

    /**
     * Uses double-checked locking. The first null test avoids the lock once the DAO exists, and
     * the second test inside the lock stops two racing threads from each building an
     * AppConfigDefaultsDao_Impl. The losing thread returns the winner's instance.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public AppConfigDefaultsDao appConfigDefaultsDao() {
        AppConfigDefaultsDao appConfigDefaultsDao;
        // Fast path: reads the volatile field without locking. This is the common case after the
        // first call.
        if (this._appConfigDefaultsDao != null) {
            return this._appConfigDefaultsDao;
        }
        synchronized (this) {
            // Re-checks under the lock because another thread may have created the DAO between the
            // unlocked test and acquiring the monitor.
            if (this._appConfigDefaultsDao == null) {
                this._appConfigDefaultsDao = new AppConfigDefaultsDao_Impl(this);
            }
            // Copies the field into a local while still holding the lock, so the value returned is
            // the one this thread saw as set.
            appConfigDefaultsDao = this._appConfigDefaultsDao;
        }
        return appConfigDefaultsDao;
    }

    /**
     * Same lazy, double-checked pattern as appConfigDefaultsDao(). It creates a LocationDaoImpl
     * once and returns it on every later call.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public LocationDao cityDao() {
        LocationDao locationDao;
        if (this._cityDao != null) {
            return this._cityDao;
        }
        synchronized (this) {
            if (this._cityDao == null) {
                this._cityDao = new LocationDaoImpl(this);
            }
            locationDao = this._cityDao;
        }
        return locationDao;
    }

    /**
     * Deletes every row from all twelve tables but keeps the schema. The view needs no statement
     * because it stores no rows and empties along with its two source tables.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room's guard that throws if this runs on the main thread. Bulk deletes plus VACUUM can
        // take long enough to block the UI.
        super.assertNotMainThread();
        // All statements below run on this writable connection, the same one that beginTransaction
        // and endTransaction act on through the base class.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Wraps the twelve deletes in one transaction, so callers see either every table
            // emptied or, if a delete throws, none of them.
            super.beginTransaction();
            // Delete order has no effect on constraints: no table declares a foreign key, which
            // the empty foreign-key sets in onValidateSchema also confirm.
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
            // Marks the work as committed. If any delete above throws, this line is skipped and
            // endTransaction rolls back all twelve deletes.
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction sits in finally so the connection never stays inside an open
            // transaction, whether the deletes succeeded or failed.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions are written into the main database
            // file before compacting. The returned cursor is closed at once because only the side
            // effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, the file is left uncompacted rather than failing.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Same lazy, double-checked pattern as appConfigDefaultsDao(). It creates one
     * ContentResourceDaoImpl per database instance.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public ContentResourceDao contentDao() {
        ContentResourceDao contentResourceDao;
        if (this._contentResourceDao != null) {
            return this._contentResourceDao;
        }
        synchronized (this) {
            if (this._contentResourceDao == null) {
                this._contentResourceDao = new ContentResourceDaoImpl(this);
            }
            contentResourceDao = this._contentResourceDao;
        }
        return contentResourceDao;
    }

    /**
     * Tells Room which tables to watch, so queries observing them are re-run after writes.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // First map: shadow tables, of which there are none here, so it starts at capacity 0.
        HashMap hashMap = new HashMap(0);
        // Second map: views mapped to the tables they read.
        HashMap hashMap2 = new HashMap(1);
        HashSet hashSet = new HashSet(2);
        hashSet.add("QuranDictionary");
        hashSet.add("QuranDictionaryTranslate");
        // Keyed by the lower-case view name. A write to QuranDictionary or
        // QuranDictionaryTranslate therefore also notifies observers of QuranDictionaryView.
        hashMap2.put("qurandictionaryview", hashSet);
        // These twelve names must match the tables created in createAllTables. A table left off
        // this list would change without notifying its observers.
        return new InvalidationTracker(this, hashMap, hashMap2, "arabicVerseTable", "ContentResource", "ContentResourceTitle", "Languages", "Sure", "SureTitle", "InternalCity", "InternalCounty", "InternalProvince", "QuranDictionary", "QuranDictionaryTranslate", "AppConfigDefaults");
    }

    /**
     * Builds the SQLite open helper from Room's configuration, using the context and file name
     * from DatabaseConfiguration. It installs a RoomOpenHelper whose delegate below creates,
     * validates, migrates and drops the schema.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Delegate(7) sets the schema version that Room compares with the file's version to decide
        // between onCreate and migration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {
            // Runs on a brand-new database file. The statements here must match onValidateSchema
            // column for column, including nullability, primary-key position and indices;
            // otherwise a freshly created database would fail its own validation on the next open.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // page_number and hizb_number are the only columns here without NOT NULL.
                // onValidateSchema mirrors this by passing false for notNull on exactly those two.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `arabicVerseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `verseID` INTEGER NOT NULL, `sura` INTEGER NOT NULL, `aya` INTEGER NOT NULL, `page` INTEGER NOT NULL, `page_number` INTEGER, `hizb` INTEGER NOT NULL, `hizb_number` INTEGER, `juz` INTEGER NOT NULL, `verse` TEXT NOT NULL, `search_text` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentResource` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` INTEGER NOT NULL, `Version` INTEGER NOT NULL, `NewVersion` INTEGER NOT NULL, `FileSize` INTEGER NOT NULL, `NameId` TEXT NOT NULL, `ContentId` INTEGER NOT NULL, `TranslationDirection` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentResourceTitle` (`TitleId` INTEGER NOT NULL, `SourceIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFK` TEXT NOT NULL, PRIMARY KEY(`TitleId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Languages` (`Id` INTEGER NOT NULL, `Name` TEXT NOT NULL, `IsRTL` INTEGER NOT NULL, `Title` TEXT NOT NULL, `IsSupportFaNumber` INTEGER NOT NULL, PRIMARY KEY(`Name`))");
                // Like most tables here it uses an AUTOINCREMENT integer Id. ContentResourceTitle
                // and Languages declare their primary keys separately instead, and Languages is
                // keyed on the text column Name.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Sure` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureNumber` INTEGER NOT NULL, `AyeCount` INTEGER NOT NULL, `NozolTime` INTEGER NOT NULL, `NozolOrder` INTEGER NOT NULL, `Joze` INTEGER NOT NULL, `Hezb` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SureTitle` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SureIdFK` INTEGER NOT NULL, `Title` TEXT NOT NULL, `SearchTitle` TEXT NOT NULL, `Description` TEXT NOT NULL, `LanguageNameFk` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalCity` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceIdFk` INTEGER NOT NULL, `CityId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalCounty` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `InternalCityIdFK` INTEGER NOT NULL, `CountyId` INTEGER NOT NULL, `Longitude` TEXT NOT NULL, `Latitude` TEXT NOT NULL, `NameEn` TEXT NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `InternalProvince` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NameFa` TEXT NOT NULL, `ProvinceId` INTEGER NOT NULL, `ProvinceCenterId` INTEGER NOT NULL, `NameEn` TEXT NOT NULL)");
                // QuranWord is stored as BLOB. The two non-unique indices that follow let lookups
                // by Sure or Aye avoid full table scans.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `QuranDictionary` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Sure` INTEGER NOT NULL, `Aye` INTEGER NOT NULL, `QuranWord` BLOB NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `SureIndex` ON `QuranDictionary` (`Sure`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `AyeIndex` ON `QuranDictionary` (`Aye`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `QuranDictionaryTranslate` (`TitleId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Language` TEXT NOT NULL, `Translate` TEXT NOT NULL, `DictionaryIdFK` INTEGER NOT NULL)");
                // Index on the join column that QuranDictionaryView uses to match translations to
                // dictionary rows.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `DictionaryIdFKIndex` ON `QuranDictionaryTranslate` (`DictionaryIdFK`)");
                // Composite primary key with LanguageNameFK first and Id second. A given Id can
                // therefore appear once per language rather than once overall.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AppConfigDefaults` (`Id` INTEGER NOT NULL, `CurrentTafsir` INTEGER NOT NULL, `CurrentTafsirAudio` INTEGER NOT NULL, `CurrentTranslate` INTEGER NOT NULL, `CurrentTartil` INTEGER NOT NULL, `CurrentTranslateAudio` INTEGER NOT NULL, `LanguageNameFK` TEXT NOT NULL, `CurrentSubtitleTranslate` INTEGER NOT NULL, `ShowSubtitleTranslate` INTEGER NOT NULL, PRIMARY KEY(`LanguageNameFK`, `Id`))");
                // Inner join, so a QuranDictionary row with no matching QuranDictionaryTranslate
                // row never appears in the view. A row with two translations appears twice. Unlike
                // the tables, this statement has no IF NOT EXISTS.
                supportSQLiteDatabase.execSQL("CREATE VIEW `QuranDictionaryView` AS SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye,QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK,QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK");
                // Room's bookkeeping table. It holds the identity hash that Room checks on later
                // opens to detect a schema mismatch.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row. The hash written here equals
                // the first hash passed to RoomOpenHelper at the end of createOpenHelper.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a22c159563bb46e1baf09c356b696586')");
            }

            // Used for destructive migration. It removes every table and the view, then tells each
            // registered callback. Afterwards the helper recreates the schema through
            // createAllTables.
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
                // The view is dropped too, so the CREATE VIEW without IF NOT EXISTS in
                // createAllTables does not hit an existing view.
                supportSQLiteDatabase.execSQL("DROP VIEW IF EXISTS `QuranDictionaryView`");
                // mCallbacks may be null when no callbacks were registered. The indexed loop reads
                // the size once and visits callbacks in registration order.
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentDatabase_Impl.this.mCallbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) ContentDatabase_Impl.this.mCallbacks.get(index)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Invoked after the schema for a new file exists. It only forwards the event to
            // registered callbacks, in order.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentDatabase_Impl.this.mCallbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) ContentDatabase_Impl.this.mCallbacks.get(index)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // Publishes the opened database and sets up change tracking before any callback's
            // onOpen runs.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the connection in the base class's field so that later base-class
                // operations use this opened database.
                ContentDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Attaches the invalidation tracker to this connection. Without it, observed
                // queries would not be re-run after writes.
                ContentDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    int size = ContentDatabase_Impl.this.mCallbacks.size();
                    for (int index = 0; index < size; index++) {
                        ((RoomDatabase.Callback) ContentDatabase_Impl.this.mCallbacks.get(index)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing to restore after migrations.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Runs before any migration step.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops any FTS content-sync triggers Room keeps. This schema itself defines no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares each expected table, then the view, with what is actually in the file. It
            // stops at the first mismatch and returns false with an Expected/Found message naming
            // the table and entity. It returns true only when all twelve tables and the view
            // match.
            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Map capacity equals the column count, 11 here. Each Column takes the name, SQL
                // type, notNull flag, 1-based primary-key position (0 when not part of the key), a
                // default value (none here) and a final origin flag.
                HashMap<String, TableInfo.Column> columnsArabicVerse = new HashMap<>(11);
                // id is the sole primary-key column, so its position is 1. Every other column in
                // this table passes 0.
                columnsArabicVerse.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsArabicVerse.put("verseID", new TableInfo.Column("verseID", "INTEGER", true, 0, null, 1));
                columnsArabicVerse.put("sura", new TableInfo.Column("sura", "INTEGER", true, 0, null, 1));
                columnsArabicVerse.put("aya", new TableInfo.Column("aya", "INTEGER", true, 0, null, 1));
                columnsArabicVerse.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, 1));
                // false for notNull matches the nullable page_number INTEGER in createAllTables.
                // Passing true here would make every existing file fail validation.
                columnsArabicVerse.put("page_number", new TableInfo.Column("page_number", "INTEGER", false, 0, null, 1));
                columnsArabicVerse.put("hizb", new TableInfo.Column("hizb", "INTEGER", true, 0, null, 1));
                columnsArabicVerse.put("hizb_number", new TableInfo.Column("hizb_number", "INTEGER", false, 0, null, 1));
                columnsArabicVerse.put("juz", new TableInfo.Column("juz", "INTEGER", true, 0, null, 1));
                columnsArabicVerse.put("verse", new TableInfo.Column("verse", "TEXT", true, 0, null, 1));
                columnsArabicVerse.put("search_text", new TableInfo.Column("search_text", "TEXT", true, 0, null, 1));
                // The two empty sets say this table has no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("arabicVerseTable", columnsArabicVerse, new HashSet<>(0), new HashSet<>(0));
                // Reads the live column and index layout for the table from SQLite, so the
                // comparison reflects the file on disk, not this code.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "arabicVerseTable");
                // Any difference in columns, types, nullability, key position or indices ends
                // validation. Room then reports the returned message instead of opening the
                // database.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "arabicVerseTable(com.prilavel.quranShow.quran.font.data.local.entity.ArabicTextEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap<String, TableInfo.Column> columnsContentResource = new HashMap<>(8);
                columnsContentResource.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsContentResource.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
                columnsContentResource.put("Version", new TableInfo.Column("Version", "INTEGER", true, 0, null, 1));
                columnsContentResource.put("NewVersion", new TableInfo.Column("NewVersion", "INTEGER", true, 0, null, 1));
                columnsContentResource.put("FileSize", new TableInfo.Column("FileSize", "INTEGER", true, 0, null, 1));
                columnsContentResource.put("NameId", new TableInfo.Column("NameId", "TEXT", true, 0, null, 1));
                columnsContentResource.put("ContentId", new TableInfo.Column("ContentId", "INTEGER", true, 0, null, 1));
                columnsContentResource.put("TranslationDirection", new TableInfo.Column("TranslationDirection", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("ContentResource", columnsContentResource, new HashSet<>(0), new HashSet<>(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "ContentResource");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContentResource(com.prilavel.jalledex.data.db.entity.content.ContentResourceEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap<String, TableInfo.Column> columnsContentResourceTitle = new HashMap<>(5);
                columnsContentResourceTitle.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                columnsContentResourceTitle.put("SourceIdFK", new TableInfo.Column("SourceIdFK", "INTEGER", true, 0, null, 1));
                columnsContentResourceTitle.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                columnsContentResourceTitle.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, 1));
                columnsContentResourceTitle.put("LanguageNameFK", new TableInfo.Column("LanguageNameFK", "TEXT", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("ContentResourceTitle", columnsContentResourceTitle, new HashSet<>(0), new HashSet<>(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "ContentResourceTitle");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContentResourceTitle(com.prilavel.jalledex.data.db.entity.content.ContentResourceTitleEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                HashMap<String, TableInfo.Column> columnsLanguages = new HashMap<>(5);
                columnsLanguages.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, 1));
                // Name carries primary-key position 1 while Id has 0, matching PRIMARY KEY(`Name`)
                // in createAllTables.
                columnsLanguages.put("Name", new TableInfo.Column("Name", "TEXT", true, 1, null, 1));
                columnsLanguages.put("IsRTL", new TableInfo.Column("IsRTL", "INTEGER", true, 0, null, 1));
                columnsLanguages.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                columnsLanguages.put("IsSupportFaNumber", new TableInfo.Column("IsSupportFaNumber", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("Languages", columnsLanguages, new HashSet<>(0), new HashSet<>(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "Languages");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "Languages(com.prilavel.setting.data.db.entity.LanguageEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                }
                HashMap<String, TableInfo.Column> columnsSure = new HashMap<>(7);
                columnsSure.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsSure.put("SureNumber", new TableInfo.Column("SureNumber", "INTEGER", true, 0, null, 1));
                columnsSure.put("AyeCount", new TableInfo.Column("AyeCount", "INTEGER", true, 0, null, 1));
                columnsSure.put("NozolTime", new TableInfo.Column("NozolTime", "INTEGER", true, 0, null, 1));
                columnsSure.put("NozolOrder", new TableInfo.Column("NozolOrder", "INTEGER", true, 0, null, 1));
                columnsSure.put("Joze", new TableInfo.Column("Joze", "INTEGER", true, 0, null, 1));
                columnsSure.put("Hezb", new TableInfo.Column("Hezb", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("Sure", columnsSure, new HashSet<>(0), new HashSet<>(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "Sure");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sure(com.prilavel.jalledex.data.db.entity.sure.SureEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                }
                HashMap<String, TableInfo.Column> columnsSureTitle = new HashMap<>(6);
                columnsSureTitle.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                columnsSureTitle.put("SureIdFK", new TableInfo.Column("SureIdFK", "INTEGER", true, 0, null, 1));
                columnsSureTitle.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
                columnsSureTitle.put("SearchTitle", new TableInfo.Column("SearchTitle", "TEXT", true, 0, null, 1));
                columnsSureTitle.put("Description", new TableInfo.Column("Description", "TEXT", true, 0, null, 1));
                columnsSureTitle.put("LanguageNameFk", new TableInfo.Column("LanguageNameFk", "TEXT", true, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("SureTitle", columnsSureTitle, new HashSet<>(0), new HashSet<>(0));
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "SureTitle");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "SureTitle(com.prilavel.jalledex.data.db.entity.sure.SureTitleEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
                }
                HashMap<String, TableInfo.Column> columnsInternalCity = new HashMap<>(5);
                columnsInternalCity.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsInternalCity.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                columnsInternalCity.put("ProvinceIdFk", new TableInfo.Column("ProvinceIdFk", "INTEGER", true, 0, null, 1));
                columnsInternalCity.put("CityId", new TableInfo.Column("CityId", "INTEGER", true, 0, null, 1));
                columnsInternalCity.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("InternalCity", columnsInternalCity, new HashSet<>(0), new HashSet<>(0));
                TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "InternalCity");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalCity(com.prilavel.personalInfo.data.db.entity.InternalCityEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
                }
                HashMap<String, TableInfo.Column> columnsInternalCounty = new HashMap<>(7);
                columnsInternalCounty.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsInternalCounty.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                columnsInternalCounty.put("InternalCityIdFK", new TableInfo.Column("InternalCityIdFK", "INTEGER", true, 0, null, 1));
                columnsInternalCounty.put("CountyId", new TableInfo.Column("CountyId", "INTEGER", true, 0, null, 1));
                columnsInternalCounty.put("Longitude", new TableInfo.Column("Longitude", "TEXT", true, 0, null, 1));
                columnsInternalCounty.put("Latitude", new TableInfo.Column("Latitude", "TEXT", true, 0, null, 1));
                columnsInternalCounty.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("InternalCounty", columnsInternalCounty, new HashSet<>(0), new HashSet<>(0));
                TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "InternalCounty");
                if (!tableInfo8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalCounty(com.prilavel.personalInfo.data.db.entity.InternalCountyEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
                }
                HashMap<String, TableInfo.Column> columnsInternalProvince = new HashMap<>(5);
                columnsInternalProvince.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsInternalProvince.put("NameFa", new TableInfo.Column("NameFa", "TEXT", true, 0, null, 1));
                columnsInternalProvince.put("ProvinceId", new TableInfo.Column("ProvinceId", "INTEGER", true, 0, null, 1));
                columnsInternalProvince.put("ProvinceCenterId", new TableInfo.Column("ProvinceCenterId", "INTEGER", true, 0, null, 1));
                columnsInternalProvince.put("NameEn", new TableInfo.Column("NameEn", "TEXT", true, 0, null, 1));
                TableInfo tableInfo9 = new TableInfo("InternalProvince", columnsInternalProvince, new HashSet<>(0), new HashSet<>(0));
                TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "InternalProvince");
                if (!tableInfo9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, "InternalProvince(com.prilavel.personalInfo.data.db.entity.InternalProvinceEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
                }
                HashMap<String, TableInfo.Column> columnsQuranDictionary = new HashMap<>(4);
                columnsQuranDictionary.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                columnsQuranDictionary.put("Sure", new TableInfo.Column("Sure", "INTEGER", true, 0, null, 1));
                columnsQuranDictionary.put("Aye", new TableInfo.Column("Aye", "INTEGER", true, 0, null, 1));
                columnsQuranDictionary.put("QuranWord", new TableInfo.Column("QuranWord", "BLOB", true, 0, null, 1));
                // Expected indices must match the CREATE INDEX statements by name, uniqueness
                // (false), column and sort order (ASC). Renaming SureIndex in only one place would
                // fail validation.
                HashSet<TableInfo.Index> indicesQuranDictionary = new HashSet<>(2);
                indicesQuranDictionary.add(new TableInfo.Index("SureIndex", false, Arrays.asList("Sure"), Arrays.asList("ASC")));
                indicesQuranDictionary.add(new TableInfo.Index("AyeIndex", false, Arrays.asList("Aye"), Arrays.asList("ASC")));
                TableInfo tableInfo10 = new TableInfo("QuranDictionary", columnsQuranDictionary, new HashSet<>(0), indicesQuranDictionary);
                TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "QuranDictionary");
                if (!tableInfo10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuranDictionary(com.prilavel.dictionary.data.db.entity.QuranDictionaryEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
                }
                HashMap<String, TableInfo.Column> columnsQuranDictionaryTranslate = new HashMap<>(4);
                columnsQuranDictionaryTranslate.put("TitleId", new TableInfo.Column("TitleId", "INTEGER", true, 1, null, 1));
                columnsQuranDictionaryTranslate.put("Language", new TableInfo.Column("Language", "TEXT", true, 0, null, 1));
                columnsQuranDictionaryTranslate.put("Translate", new TableInfo.Column("Translate", "TEXT", true, 0, null, 1));
                columnsQuranDictionaryTranslate.put("DictionaryIdFK", new TableInfo.Column("DictionaryIdFK", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.Index> indicesQuranDictionaryTranslate = new HashSet<>(1);
                // Mirrors DictionaryIdFKIndex from createAllTables: non-unique, on DictionaryIdFK,
                // ascending.
                indicesQuranDictionaryTranslate.add(new TableInfo.Index("DictionaryIdFKIndex", false, Arrays.asList("DictionaryIdFK"), Arrays.asList("ASC")));
                TableInfo tableInfo11 = new TableInfo("QuranDictionaryTranslate", columnsQuranDictionaryTranslate, new HashSet<>(0), indicesQuranDictionaryTranslate);
                TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "QuranDictionaryTranslate");
                if (!tableInfo11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuranDictionaryTranslate(com.prilavel.dictionary.data.db.entity.QuranDictionaryTranslateEntity).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
                }
                HashMap<String, TableInfo.Column> columnsAppConfigDefaults = new HashMap<>(9);
                // Primary-key position 2. LanguageNameFK below has position 1, so together they
                // encode PRIMARY KEY(`LanguageNameFK`, `Id`) in that order. Swapping the numbers
                // would no longer match the table SQLite reports.
                columnsAppConfigDefaults.put("Id", new TableInfo.Column("Id", "INTEGER", true, 2, null, 1));
                columnsAppConfigDefaults.put("CurrentTafsir", new TableInfo.Column("CurrentTafsir", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("CurrentTafsirAudio", new TableInfo.Column("CurrentTafsirAudio", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("CurrentTranslate", new TableInfo.Column("CurrentTranslate", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("CurrentTartil", new TableInfo.Column("CurrentTartil", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("CurrentTranslateAudio", new TableInfo.Column("CurrentTranslateAudio", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("LanguageNameFK", new TableInfo.Column("LanguageNameFK", "TEXT", true, 1, null, 1));
                columnsAppConfigDefaults.put("CurrentSubtitleTranslate", new TableInfo.Column("CurrentSubtitleTranslate", "INTEGER", true, 0, null, 1));
                columnsAppConfigDefaults.put("ShowSubtitleTranslate", new TableInfo.Column("ShowSubtitleTranslate", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo12 = new TableInfo("AppConfigDefaults", columnsAppConfigDefaults, new HashSet<>(0), new HashSet<>(0));
                TableInfo read12 = TableInfo.read(supportSQLiteDatabase, "AppConfigDefaults");
                if (!tableInfo12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppConfigDefaults(com.prilavel.setting.data.db.entity.AppConfigDefaultsEntity).\n Expected:\n" + tableInfo12 + "\n Found:\n" + read12);
                }
                // The expected view is identified by its name and its full CREATE VIEW text. That
                // text must stay identical, character for character, to the statement in
                // createAllTables.
                ViewInfo viewInfo = new ViewInfo("QuranDictionaryView", "CREATE VIEW `QuranDictionaryView` AS SELECT QuranDictionary.Id as Id, QuranDictionary.Sure as sure, QuranDictionary.Aye as aye,QuranDictionary.QuranWord as quranWord,QuranDictionaryTranslate.DictionaryIdFK as dictionaryIdFK,QuranDictionaryTranslate.Translate as translate,QuranDictionaryTranslate.TitleId as titleId, QuranDictionaryTranslate.Language as language FROM QuranDictionary INNER JOIN QuranDictionaryTranslate ON QuranDictionary.Id = QuranDictionaryTranslate.DictionaryIdFK");
                // Reads the view's stored SQL from the database so it can be compared with the
                // expected text.
                ViewInfo read13 = ViewInfo.read(supportSQLiteDatabase, "QuranDictionaryView");
                // The view is the last check, so a match here means every table also passed, and
                // the schema is reported valid with no message.
                if (viewInfo.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Reached only when the view is missing or its stored SQL differs from the
                // expected text.
                return new RoomOpenHelper.ValidationResult(false, "QuranDictionaryView(com.prilavel.dictionary.data.db.view.QuranDictionaryView).\n Expected:\n" + viewInfo + "\n Found:\n" + read13);
            }
        }, "a22c159563bb46e1baf09c356b696586", "7260776927d2dcbaa8805a3289590bb7")).build());
    }

    /**
     * No automatic migrations are declared, so any version change relies on migrations supplied
     * elsewhere or on destructive recreation. A new empty list is returned on each call.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return new ArrayList();
    }

    /**
     * Returns an empty set because no automatic migration needs a spec class.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Lists, for each of the seven DAO interfaces, the type converters it needs. Every list is
     * empty, so none of them requires a converter from the builder.
     */
    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A fresh map is built on each call, keyed by DAO interface class rather than
        // implementation class.
        HashMap hashMap = new HashMap();
        hashMap.put(VerseDao.class, Collections.emptyList());
        hashMap.put(ContentResourceDao.class, Collections.emptyList());
        hashMap.put(LanguagesDao.class, Collections.emptyList());
        hashMap.put(SureDao.class, Collections.emptyList());
        hashMap.put(LocationDao.class, Collections.emptyList());
        hashMap.put(QuranDictionaryDao.class, Collections.emptyList());
        hashMap.put(AppConfigDefaultsDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Same lazy, double-checked pattern as appConfigDefaultsDao(). It builds one LanguageDaoImpl
     * and caches it in _languageDao.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public LanguagesDao languageDao() {
        LanguagesDao languagesDao;
        if (this._languageDao != null) {
            return this._languageDao;
        }
        synchronized (this) {
            if (this._languageDao == null) {
                this._languageDao = new LanguageDaoImpl(this);
            }
            languagesDao = this._languageDao;
        }
        return languagesDao;
    }

    /**
     * Same lazy, double-checked pattern. It builds one VerseDaoImpl and caches it in _quranDao.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public VerseDao quranDao() {
        VerseDao verseDao;
        if (this._quranDao != null) {
            return this._quranDao;
        }
        synchronized (this) {
            if (this._quranDao == null) {
                this._quranDao = new VerseDaoImpl(this);
            }
            verseDao = this._quranDao;
        }
        return verseDao;
    }

    /**
     * Same lazy, double-checked pattern. It builds one QuranDictionaryDaoImpl and caches it in
     * _quranDictionaryDao.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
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
     * Same lazy, double-checked pattern. It builds one SureDao_Impl and caches it in _sureDao.
     */
    @Override // com.prilavel.core.database.room.ContentDatabase
    public SureDao sureDao() {
        SureDao sureDao;
        if (this._sureDao != null) {
            return this._sureDao;
        }
        synchronized (this) {
            if (this._sureDao == null) {
                this._sureDao = new SureDao_Impl(this);
            }
            sureDao = this._sureDao;
        }
        return sureDao;
    }
}
