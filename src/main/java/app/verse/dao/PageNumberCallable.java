package app.verse.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the page of one verse. If several rows match, only the first row's value is returned.
 */
public final class PageNumberCallable implements Callable {
	public final RoomSQLiteQuery query;
	public final VerseDaoImpl dao;
	
	public PageNumberCallable(VerseDaoImpl verseDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = verseDaoImpl;
		this.query = roomSQLiteQuery;
	}
	
	@Override // java.util.concurrent.Callable
	@NonNull
	public final Object call() throws Exception {
		Integer integer = null;
		Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
		try {
			// First column of the first row, or null when there is no row or the value is NULL
			return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : integer;
		} finally {
			query.close();
			// Release hands the query back to Room's pool, so this callable must run only once.
			this.query.release();
		}
	}
}
