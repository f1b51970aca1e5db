/*
 * Declares a Room database over twelve entity classes and one view, and exposes seven DAO
 * accessors. Callers get it through getInstance, which builds it lazily under a lock from a
 * prepackaged asset file. After that, every call returns the same object.
 */
package com.prilavel.database.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ha.CityDao
import ia.PartsEntity
import ia.PartsInfoEntity
import ia.TranslatesEntity
import m3.QuranDictionaryDao
import n3.SoundDictionaryEntity
import n3.WordDictionaryEntity
import p3.DatabaseView
import r4.ContentDao
import r4.SureDao
import rb.QuranDao
import s4.PageEntity
import s4.SuraEntity
import sb.QuranEntity
import t4.AnswerEntity
import t4.QuestionEntity
import yc.AppConfigDefaultsDao
import yc.LanguageDao
import zc.CityEntity
import zc.ParaEntity

/**
 * Raising version without a matching migration makes Room drop and recreate the tables, because
 * getInstance enables destructive fallback.
 */
@Database(
    entities = [
        QuranEntity::class,
        SuraEntity::class,
        PageEntity::class,
        ParaEntity::class,
        QuestionEntity::class,
        AnswerEntity::class,
        TranslatesEntity::class,
        PartsEntity::class,
        PartsInfoEntity::class,
        WordDictionaryEntity::class,
        SoundDictionaryEntity::class,
        CityEntity::class
    ],
    views = [DatabaseView::class],
    version = 7,
    exportSchema = true
)
abstract class ContentDatabase : RoomDatabase() {

    abstract fun languageDao(): LanguageDao

    abstract fun appConfigDefaultsDao(): AppConfigDefaultsDao

    abstract fun contentDao(): ContentDao

    abstract fun quranDao(): QuranDao

    abstract fun sureDao(): SureDao

    abstract fun cityDao(): CityDao

    abstract fun quranDictionaryDao(): QuranDictionaryDao

    companion object {

        private const val DATABASE_NAME = "quran_db"

        // Prepopulated database shipped in the app's assets
        private const val QURAN_DATABASE_NAME = "quranDB.db"

        /**
         * Volatile so that an instance written by one thread is visible to other threads reading
         * INSTANCE.
         */
        @Volatile
        private var INSTANCE: ContentDatabase? = null

        fun getInstance(context: Context): ContentDatabase {

            // The whole check-and-build runs while holding the companion's monitor, so concurrent
            // first calls cannot build two databases.
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    synchronized(this) {
                        // applicationContext keeps the singleton from holding an Activity.
                        // createFromAsset copies quranDB.db into quran_db when no database file
                        // exists yet. allowMainThreadQueries lets DAO calls run on the UI thread.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            ContentDatabase::class.java,
                            DATABASE_NAME
                        )
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .createFromAsset(QURAN_DATABASE_NAME)
                            .build()

                        INSTANCE = instance

                    }
                }

                // instance is non-null here: it was either read from INSTANCE or just built and
                // stored.
                return instance!!
            }

        }
    }
}
