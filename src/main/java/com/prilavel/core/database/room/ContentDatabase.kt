/*
 * Declares the Room database that holds verse text, content resources, languages, sure entries,
 * location tables, dictionary tables and app config defaults, plus one view. It hands out one
 * shared instance. Callers use getInstance or getDatabase, which build the database once under a
 * lock and cache it in INSTANCE. Room's generated subclass implements each DAO accessor.
 */
package com.prilavel.core.database.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.config.db.AppConfigDefaultsDao
import app.config.db.LanguagesDao
import app.config3.AppConfigDefaultsEntity
import app.config3.LanguageEntity
import app.content.dao.ContentResourceDao
import app.content.dao.SureDao
import app.content.entity.ContentResourceEntity
import app.content.entity.ContentResourceTitleEntity
import app.data.arabic.ArabicTextEntity as ArabicVerse
import app.db3.InternalCity
import app.db3.InternalCountyEntity
import app.db3.InternalProvinceEntity
import app.location.dao.LocationDao
import app.sure.entity.SureEntity
import app.sure.entity.SureTitleEntity
import app.verse.dao.VerseDao
import dictionary.DictionaryWordText
import dictionary.QuranDictionaryEntity
import quran.dictionary.QuranDictionaryDao
import contentview.ContentView

/**
 * With exportSchema true, Room writes the schema JSON at build time. Raising the version without
 * adding a migration triggers the destructive fallback set in getDatabase.
 */
@Database(
    entities = [
        ArabicVerse::class,
        ContentResourceEntity::class,
        ContentResourceTitleEntity::class,
        LanguageEntity::class,
        SureEntity::class,
        SureTitleEntity::class,
        InternalCity::class,
        InternalCountyEntity::class,
        InternalProvinceEntity::class,
        QuranDictionaryEntity::class,
        DictionaryWordText::class,
        AppConfigDefaultsEntity::class
    ],
    views = [ContentView::class],
    version = 7,
    exportSchema = true
)
abstract class ContentDatabase : RoomDatabase() {

    abstract fun quranDao(): VerseDao

    abstract fun contentDao(): ContentResourceDao

    abstract fun languageDao(): LanguagesDao

    abstract fun sureDao(): SureDao

    abstract fun cityDao(): LocationDao

    abstract fun quranDictionaryDao(): QuranDictionaryDao

    abstract fun appConfigDefaultsDao(): AppConfigDefaultsDao

    companion object {
        /**
         * Volatile, so an instance written under the lock is visible to threads that read it
         * later.
         */
        @Volatile
        private var INSTANCE: ContentDatabase? = null
        private const val DATABASE_NAME = "quran_db"

        /** Same as getDatabase. */
        @JvmStatic
        fun getInstance(context: Context): ContentDatabase = getDatabase(context)

        @JvmStatic
        fun getDatabase(context: Context): ContentDatabase {
            // The whole check-and-build runs under the companion's lock, so two first callers
            // cannot both build a database. Every later call returns the cached INSTANCE.
            return synchronized(this) {
                INSTANCE ?: synchronized(this) {
                    // On first creation the file is copied from the quranDB.db asset. If the
                    // schema version differs and no migration exists, Room drops and recreates the
                    // tables, losing stored data. Queries may run on the main thread.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        ContentDatabase::class.java,
                        DATABASE_NAME
                    ).fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .createFromAsset(QURAN_DATABASE_NAME)
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }


        private const val QURAN_DATABASE_NAME = "quranDB.db"
    }
}
