/*
 * Declares the Room database with one entity, AppConfigEntity, at schema version 1, and exposes
 * its DAO through appConfigDao; INSTANCE is a public volatile static field for holding one shared
 * instance.
 */
package com.prilavel.core.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.config.db.AppConfigDao;
import app.config3.AppConfigEntity;

@Database(entities = {AppConfigEntity.class}, version = 1)
public abstract class ApplicationDatabase extends RoomDatabase {

	private static final String DATABASE_NAME = "application_database";

	public static volatile ApplicationDatabase INSTANCE;

	public static final Companion Companion = new Companion();

	public abstract AppConfigDao appConfigDao();

	@SuppressWarnings("unused")
	public static final class Companion {
	}
}
