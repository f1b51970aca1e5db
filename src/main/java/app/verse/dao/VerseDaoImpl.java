/*
 * Implements VerseDao. For each call it acquires a pooled Room query with the same SQL as the
 * interface, binds the arguments to positional placeholders, and gives CoroutinesRoom.execute a
 * callable that reads and maps the cursor. The continuation is resumed with that result. Every
 * callable gets this dao and reaches the shared database field through it. The sura and page
 * lookups pass true for a transaction, and the page-number and search lookups pass false.
 */
package app.verse.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import app.data.arabic.ArabicTextEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class VerseDaoImpl implements VerseDao {
	public final ContentDatabase_Impl database;
	
	public VerseDaoImpl(@NonNull ContentDatabase_Impl contentDatabase_Impl) {
		this.database = contentDatabase_Impl;
	}
	
	@Override
	public final Object findVersesBySura(int sure, Continuation<? super List<ArabicTextEntity>> continuation) {
		// The second argument is the number of placeholders, and binding indexes start at 1.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM arabicVerseTable WHERE sura = ?", 1);
		acquire.bindLong(1, sure);
		return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new SuraVersesCallable(this, acquire), continuation);
	}
	
	@Override
	public final Object findPageByAyaAndSura(int aya, int sura, Continuation<? super Integer> continuation) {
		// Binding order follows the SQL: aya goes to index 1 and sura to index 2, so aya 5 and
		// sura 2 run as aya = 5 AND sura = 2. When no row matches, PageNumberCallable resumes with
		// null.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT page FROM arabicVerseTable WHERE aya = ? AND sura = ?", 2);
		acquire.bindLong(1, aya);
		long j = sura;
		acquire.bindLong(2, j);
		return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new PageNumberCallable(this, acquire), continuation);
	}
	
	@Override
	public final Object searchVerses(String str, Continuation<? super List<ArabicTextEntity>> continuation) {
		// The text is bound as a value and the SQL surrounds it with %, so the text abc matches
		// any search_text that contains abc. Any % or _ inside the text still acts as a wildcard.
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM arabicVerseTable WHERE search_text Like '%' || ? || '%'", 1);
		acquire.bindString(1, str);
		return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SearchVersesCallable(this, acquire), continuation);
	}
	
	@Override
	public final Object findVersesByPage(int page, Continuation<? super List<ArabicTextEntity>> continuation) {
		RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM arabicVerseTable WHERE page = ?", 1);
		acquire.bindLong(1, page);
		// The true flag requests the transaction path, and PageVersesCallable also opens a
		// transaction of its own around the read.
		return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new PageVersesCallable(this, acquire), continuation);
	}
}
