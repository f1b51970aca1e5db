/*
 * Maps every row of the bound search query to an ArabicTextEntity and returns them as an
 * ArrayList. Unlike the page and sura callables, it opens no transaction: it only queries, maps
 * and releases, which matches VerseDaoImpl passing false as the transaction flag for searches. The
 * caller receives the list when CoroutinesRoom.execute finishes.
 */
package app.verse.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.arabic.ArabicTextEntity;

public final class SearchVersesCallable implements Callable {
	public final RoomSQLiteQuery query;
	public final VerseDaoImpl dao;
	
	public SearchVersesCallable(VerseDaoImpl verseDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = verseDaoImpl;
		this.query = roomSQLiteQuery;
	}
	
	@Override
	@NonNull
	public final Object call() throws Exception {
		ContentDatabase_Impl contentDatabase_Impl = this.dao.database;
		RoomSQLiteQuery roomSQLiteQuery = this.query;
		// The false argument means the cursor is not copied, and null means no cancellation signal
		// is attached to this read.
		Cursor query = DBUtil.query(contentDatabase_Impl, roomSQLiteQuery, false, null);
		try {
			// Column indexes are resolved by name once, before the loop, so each row is read by
			// index. A missing column throws here.
			int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
			int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "verseID");
			int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sura");
			int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "aya");
			int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "page");
			int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "page_number");
			int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "hizb");
			int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hizb_number");
			int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "juz");
			int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "verse");
			int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "search_text");
			ArrayList arrayList = new ArrayList(query.getCount());
			while (query.moveToNext()) {
				int i2 = query.getInt(columnIndexOrThrow);
				int i3 = query.getInt(columnIndexOrThrow2);
				int i4 = query.getInt(columnIndexOrThrow3);
				int i5 = query.getInt(columnIndexOrThrow4);
				int i6 = query.getInt(columnIndexOrThrow5);
				// page_number and hizb_number can be null. hizb and juz use plain getInt, so a
				// NULL in those columns does not come back as null.
				Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
				int i7 = query.getInt(columnIndexOrThrow7);
				Integer valueOf2 = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
				int i8 = query.getInt(columnIndexOrThrow9);
				String string = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
				String string2 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
				// Each matching row adds exactly one entity. A search text found in no row gives
				// an empty list.
				arrayList.add(new ArabicTextEntity(i2, i3, i4, i5, i6, valueOf, i7, valueOf2, i8, string, string2));
			}
			return arrayList;
		} finally {
			// The finally releases the query even if mapping fails. After that the pooled object
			// belongs to Room again, so this callable must not run twice.
			query.close();
			this.query.release();
		}
	}
}
