/*
 * Reads Sure rows joined with their per-language SureTitle rows from a Room database, and turns
 * each joined row into a SureWithTitleRelation that holds a SureEntity and a SureTitleEntity.
 * Every method binds its arguments into a pooled RoomSQLiteQuery, checks that it is not inside a
 * suspending transaction and runs the query through DBUtil.query. It then reads the cursor, and
 * closes the cursor and releases the query in a finally block. The language filter is a LIKE on
 * the bound value with no added wildcards, and the optional text filter is turned off when the
 * search text is null or empty. The number-list queries build their SQL on each call because the
 * IN list needs one placeholder per number; the others use fixed SQL, and the only shared state is
 * the database given at construction.
 */
package app.content.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.content.relation.SureWithTitleRelation;
import app.sure.entity.SureEntity;
import app.sure.entity.SureTitleEntity;

import com.prilavel.core.database.room.ContentDatabase_Impl;

import java.util.ArrayList;

/**
 * Implements SureDao with blocking calls: each method runs its query on the calling thread and
 * returns only after the cursor has been read to the end.
 */
public final class SureDao_Impl implements SureDao {

    /**
     * Room database that every query runs against; it is final, so the constructor sets it once
     * and no method replaces it.
     */
    public final ContentDatabase_Impl database;

    public SureDao_Impl(@NonNull ContentDatabase_Impl database) {
        this.database = database;
    }

    /**
     * Returns the first joined row whose SureNumber equals sureNumber and whose title row's
     * LanguageNameFK matches languageNameFk, or null when the join yields no row. If the join
     * yields several rows, only the one SQLite returns first is used and the rest are ignored.
     */
    @Override
    public final SureWithTitleRelation findSure(int sureNumber, String languageNameFk) {
        // The '' || ? || '' wrapping adds nothing to the bound text, so languageNameFk is the
        // whole LIKE pattern: a % or _ in it acts as a wildcard, and SQLite's LIKE ignores ASCII
        // case, so "EN" also matches "en". The count 2 reserves two positional slots, the language
        // at 1 and the number at 2.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where SureTitle.LanguageNameFK  LIKE '' || ? || '' AND Sure.SureNumber = ?", 2);
        roomSQLiteQuery.bindString(1, languageNameFk);
        roomSQLiteQuery.bindLong(2, sureNumber);
        RoomDatabase roomDatabase = this.database;
        // Room throws here if the call is made inside a suspending transaction, where a blocking
        // query like this one is not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        // The false argument uses the SQLite cursor directly instead of copying it into memory,
        // and the null means the query cannot be cancelled; the cursor stays open until the
        // finally block closes it.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws IllegalArgumentException, and the finally block still closes the
            // cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int sureNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureNumber");
            int ayeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyeCount");
            int nozolTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolTime");
            int nozolOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolOrder");
            int jozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Joze");
            int hezbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Hezb");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TitleId");
            int sureIdFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureIdFK");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int searchTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SearchTitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int languageNameFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LanguageNameFk");
            String languageName = null;
            String description = null;
            String searchTitleValue = null;
            String title = null;
            // moveToFirst returns false on an empty result, which falls through to the null return
            // below.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                int number = cursor.getInt(sureNumberIndex);
                int ayeCount = cursor.getInt(ayeCountIndex);
                int nozolTime = cursor.getInt(nozolTimeIndex);
                int nozolOrder = cursor.getInt(nozolOrderIndex);
                int joze = cursor.getInt(jozeIndex);
                int hezb = cursor.getInt(hezbIndex);
                // The seven Sure columns are passed in the SureEntity constructor's parameter
                // order; since all of them are int, swapping two would compile but mix up the
                // fields.
                SureEntity sureEntity = new SureEntity(id, number, ayeCount, nozolTime, nozolOrder, joze, hezb);
                int titleId = cursor.getInt(titleIdIndex);
                int sureIdFk = cursor.getInt(sureIdFkIndex);
                // Each text column is checked with isNull before reading; the four string locals
                // start as null, so a NULL column leaves its value null.
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                if (!cursor.isNull(searchTitleIndex)) {
                    searchTitleValue = cursor.getString(searchTitleIndex);
                }
                if (!cursor.isNull(descriptionIndex)) {
                    description = cursor.getString(descriptionIndex);
                }
                if (!cursor.isNull(languageNameFkIndex)) {
                    languageName = cursor.getString(languageNameFkIndex);
                }
                // SureIdFK here always equals the sure's Id, because the inner join matched the
                // two rows on that pair.
                SureTitleEntity sureTitleEntity = new SureTitleEntity(titleId, sureIdFk, title, searchTitleValue, description, languageName);
                return new SureWithTitleRelation(sureEntity, sureTitleEntity);
            }
            return null;
        }
        finally {
            // Runs on both return paths and on any exception; release hands the query object back
            // to Room's shared pool, so it must not be used after this.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns every joined row whose title row is in the given language and whose SearchTitle
     * contains searchTitle, as a list of SureWithTitleRelation. With a null or empty searchTitle,
     * it returns every Sure that has a title row in that language. When nothing matches it returns
     * an empty list, never null.
     */
    @Override
    public final ArrayList searchSures(String searchTitle, String languageNameFk) {
        // COALESCE(?, '') = '' is true for a NULL or empty first argument, which makes the OR true
        // and turns the text filter off. Otherwise the text is wrapped in % on both sides, so
        // searchTitle "ab" matches a SearchTitle of "cab" or "abc"; a % or _ inside searchTitle
        // also acts as a wildcard.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where (COALESCE(?, '') = '' OR SureTitle.SearchTitle LIKE '%' || ? || '%')  AND SureTitle.LanguageNameFK  LIKE '' || ? || ''", 3);
        // The same search text is bound at both 1 and 2 because the SQL uses it once in the
        // emptiness test and once in the LIKE; if the two held different values, the test and the
        // match would disagree.
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, searchTitle);
        }
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, searchTitle);
        }
        roomSQLiteQuery.bindString(3, languageNameFk);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int sureNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureNumber");
            int ayeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyeCount");
            int nozolTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolTime");
            int nozolOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolOrder");
            int jozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Joze");
            int hezbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Hezb");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TitleId");
            int sureIdFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureIdFK");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int searchTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SearchTitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int languageNameFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LanguageNameFk");
            // The list is presized to the row count. A fresh cursor sits before the first row, so
            // the first moveToNext steps onto row 0, and the loop reads every row.
            ArrayList<SureWithTitleRelation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // These locals are declared inside the loop and set on both branches for each row,
                // so each entity gets only its own row's values.
                String languageName;
                String description;
                String searchTitleValue;
                String title;
                int id = cursor.getInt(idIndex);
                int number = cursor.getInt(sureNumberIndex);
                int ayeCount = cursor.getInt(ayeCountIndex);
                int nozolTime = cursor.getInt(nozolTimeIndex);
                int nozolOrder = cursor.getInt(nozolOrderIndex);
                int joze = cursor.getInt(jozeIndex);
                int hezb = cursor.getInt(hezbIndex);
                SureEntity sureEntity = new SureEntity(id, number, ayeCount, nozolTime, nozolOrder, joze, hezb);
                int titleId = cursor.getInt(titleIdIndex);
                int sureIdFk = cursor.getInt(sureIdFkIndex);
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(searchTitleIndex)) {
                    searchTitleValue = null;
                } else {
                    searchTitleValue = cursor.getString(searchTitleIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(languageNameFkIndex)) {
                    languageName = null;
                } else {
                    languageName = cursor.getString(languageNameFkIndex);
                }
                SureTitleEntity sureTitleEntity = new SureTitleEntity(titleId, sureIdFk, title, searchTitleValue, description, languageName);
                // Pairs the two entities read from the same joined row; rows come in whatever
                // order SQLite returns them, as the SQL has no ORDER BY.
                SureWithTitleRelation sureWithTitleRelation = new SureWithTitleRelation(sureEntity, sureTitleEntity);
                result.add(sureWithTitleRelation);
            }
            return result;
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Like searchSures, but also keeps only rows whose SureNumber is in sureNumbers. sureNumbers
     * must be non-null, since size() is called on it, and its elements must be Integer or null
     * because of the cast below. A null element is bound as NULL, and under SQL's IN rules it
     * never matches a row.
     */
    @Override
    public final ArrayList searchSuresByNumbers(String searchTitle, ArrayList sureNumbers, String languageNameFk) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // The SQL is assembled on each call because the number of IN placeholders depends on the
        // list size, so the query text differs for each size.
        builder.append("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where ( Sure.SureNumber IN (");
        int size = sureNumbers.size();
        // appendPlaceholders writes size comma-separated ? marks. For an empty list it writes
        // none, which gives IN (), and argCount is then 3.
        StringUtil.appendPlaceholders(builder, size);
        // The two closing parentheses end the IN list and the group opened after where. The text
        // filter is its own parenthesized OR, so the AND with the language test applies to all of
        // it.
        builder.append(")) AND (COALESCE(");
        builder.append("?");
        builder.append(", '') = '' OR SureTitle.SearchTitle LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%')  AND SureTitle.LanguageNameFK  LIKE '' || ");
        builder.append("?");
        builder.append(" || '' ");
        String sql = builder.toString();
        // One slot per sure number, plus two for the search text and one for the language. For
        // sureNumbers [2, 5, 7] this is 6: 2, 5 and 7 bind at 1 to 3, the text at 4 and 5, and the
        // language at 6.
        int argCount = size + 3;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount);
        // The sure numbers come first, then the search text twice and the language last.
        int offset = 1;
        // Because of the unchecked cast, an element that is not an Integer throws
        // ClassCastException here, before the query runs. The loop walks the list in order, which
        // matches the order of the placeholders.
        for (Integer elem : (ArrayList<Integer>) sureNumbers) {
            if (elem == null) {
                roomSQLiteQuery.bindNull(offset);
            } else {
                // Unboxing happens only after the null check above, so it cannot throw.
                int value = elem;
                roomSQLiteQuery.bindLong(offset, value);
            }
            ++offset;
        }
        // searchIndex and searchIndex + 1 are the two text slots, and both get the same value for
        // the same reason as in searchSures.
        int searchIndex = size + 1;
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(searchIndex);
        } else {
            roomSQLiteQuery.bindString(searchIndex, searchTitle);
        }
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(searchIndex + 1);
        } else {
            roomSQLiteQuery.bindString(searchIndex + 1, searchTitle);
        }
        // argCount is size + 3, the last slot, so the language always binds after the two text
        // slots.
        roomSQLiteQuery.bindString(argCount, languageNameFk);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // From here the cursor handling matches searchSures: column names are looked up once, one
        // SureWithTitleRelation is built per joined row, and the cursor is closed and the query
        // released in finally.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int sureNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureNumber");
            int ayeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyeCount");
            int nozolTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolTime");
            int nozolOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolOrder");
            int jozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Joze");
            int hezbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Hezb");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TitleId");
            int sureIdFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureIdFK");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int searchTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SearchTitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int languageNameFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LanguageNameFk");
            ArrayList<SureWithTitleRelation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String languageName;
                String description;
                String searchTitleValue;
                String title;
                int id = cursor.getInt(idIndex);
                int number = cursor.getInt(sureNumberIndex);
                int ayeCount = cursor.getInt(ayeCountIndex);
                int nozolTime = cursor.getInt(nozolTimeIndex);
                int nozolOrder = cursor.getInt(nozolOrderIndex);
                int joze = cursor.getInt(jozeIndex);
                int hezb = cursor.getInt(hezbIndex);
                SureEntity sureEntity = new SureEntity(id, number, ayeCount, nozolTime, nozolOrder, joze, hezb);
                int titleId = cursor.getInt(titleIdIndex);
                int sureIdFk = cursor.getInt(sureIdFkIndex);
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(searchTitleIndex)) {
                    searchTitleValue = null;
                } else {
                    searchTitleValue = cursor.getString(searchTitleIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(languageNameFkIndex)) {
                    languageName = null;
                } else {
                    languageName = cursor.getString(languageNameFkIndex);
                }
                SureTitleEntity sureTitleEntity = new SureTitleEntity(titleId, sureIdFk, title, searchTitleValue, description, languageName);
                SureWithTitleRelation sureWithTitleRelation = new SureWithTitleRelation(sureEntity, sureTitleEntity);
                result.add(sureWithTitleRelation);
            }
            return result;
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Builds and binds the same query as searchSuresByNumbers, differing only by a trailing space
     * in the SQL text. For the same arguments it therefore filters on the same conditions and
     * returns the same rows in the same form.
     */
    @Override
    public final ArrayList searchSuresByNumbersAndText(String searchTitle, ArrayList sureNumbers, String languageNameFk) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // As above, the IN list is built per call; an empty sureNumbers still leaves argCount at
        // 3.
        builder.append("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where (Sure.SureNumber IN (");
        int size = sureNumbers.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")) AND (COALESCE(");
        builder.append("?");
        builder.append(", '') = '' OR SureTitle.SearchTitle LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%')  AND SureTitle.LanguageNameFK  LIKE '' || ");
        builder.append("?");
        builder.append(" || ''");
        String sql = builder.toString();
        // For a single number [1] this is 4: the number binds at 1, the text at 2 and 3, and the
        // language at 4.
        int argCount = size + 3;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount);
        // The sure numbers come first, then the search text twice and the language last.
        int offset = 1;
        for (Integer elem : (ArrayList<Integer>) sureNumbers) {
            if (elem == null) {
                roomSQLiteQuery.bindNull(offset);
            } else {
                int value = elem;
                roomSQLiteQuery.bindLong(offset, value);
            }
            ++offset;
        }
        int searchIndex = size + 1;
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(searchIndex);
        } else {
            roomSQLiteQuery.bindString(searchIndex, searchTitle);
        }
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(searchIndex + 1);
        } else {
            roomSQLiteQuery.bindString(searchIndex + 1, searchTitle);
        }
        // Binds the language into the final slot, argCount, after the numbers and both text slots.
        roomSQLiteQuery.bindString(argCount, languageNameFk);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // Rows are read exactly as in the other list queries, with NULL text columns mapped to
        // null.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int sureNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureNumber");
            int ayeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyeCount");
            int nozolTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolTime");
            int nozolOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolOrder");
            int jozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Joze");
            int hezbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Hezb");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TitleId");
            int sureIdFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureIdFK");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int searchTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SearchTitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int languageNameFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LanguageNameFk");
            ArrayList<SureWithTitleRelation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String languageName;
                String description;
                String searchTitleValue;
                String title;
                int id = cursor.getInt(idIndex);
                int number = cursor.getInt(sureNumberIndex);
                int ayeCount = cursor.getInt(ayeCountIndex);
                int nozolTime = cursor.getInt(nozolTimeIndex);
                int nozolOrder = cursor.getInt(nozolOrderIndex);
                int joze = cursor.getInt(jozeIndex);
                int hezb = cursor.getInt(hezbIndex);
                SureEntity sureEntity = new SureEntity(id, number, ayeCount, nozolTime, nozolOrder, joze, hezb);
                int titleId = cursor.getInt(titleIdIndex);
                int sureIdFk = cursor.getInt(sureIdFkIndex);
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(searchTitleIndex)) {
                    searchTitleValue = null;
                } else {
                    searchTitleValue = cursor.getString(searchTitleIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(languageNameFkIndex)) {
                    languageName = null;
                } else {
                    languageName = cursor.getString(languageNameFkIndex);
                }
                SureTitleEntity sureTitleEntity = new SureTitleEntity(titleId, sureIdFk, title, searchTitleValue, description, languageName);
                SureWithTitleRelation sureWithTitleRelation = new SureWithTitleRelation(sureEntity, sureTitleEntity);
                result.add(sureWithTitleRelation);
            }
            return result;
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Runs the same SQL with the same bindings as searchSures, so both give the same rows for the
     * same arguments. A null or empty searchTitle returns every Sure that has a title row in the
     * given language.
     */
    @Override
    public final ArrayList searchSuresByText(String searchTitle, String languageNameFk) {
        // The three slots hold the text at 1 and 2 and the language at 3.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT Sure.*, SureTitle.* FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where (COALESCE(?, '') = '' OR SureTitle.SearchTitle LIKE '%' || ? || '%')  AND SureTitle.LanguageNameFK  LIKE '' || ? || ''", 3);
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, searchTitle);
        }
        if (searchTitle == null) {
            roomSQLiteQuery.bindNull(2);
        } else {
            roomSQLiteQuery.bindString(2, searchTitle);
        }
        roomSQLiteQuery.bindString(3, languageNameFk);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int sureNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureNumber");
            int ayeCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyeCount");
            int nozolTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolTime");
            int nozolOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NozolOrder");
            int jozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Joze");
            int hezbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Hezb");
            int titleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TitleId");
            int sureIdFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SureIdFK");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int searchTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SearchTitle");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Description");
            int languageNameFkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LanguageNameFk");
            ArrayList<SureWithTitleRelation> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String languageName;
                String description;
                String searchTitleValue;
                String title;
                int id = cursor.getInt(idIndex);
                int number = cursor.getInt(sureNumberIndex);
                int ayeCount = cursor.getInt(ayeCountIndex);
                int nozolTime = cursor.getInt(nozolTimeIndex);
                int nozolOrder = cursor.getInt(nozolOrderIndex);
                int joze = cursor.getInt(jozeIndex);
                int hezb = cursor.getInt(hezbIndex);
                SureEntity sureEntity = new SureEntity(id, number, ayeCount, nozolTime, nozolOrder, joze, hezb);
                int titleId = cursor.getInt(titleIdIndex);
                int sureIdFk = cursor.getInt(sureIdFkIndex);
                if (cursor.isNull(titleIndex)) {
                    title = null;
                } else {
                    title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(searchTitleIndex)) {
                    searchTitleValue = null;
                } else {
                    searchTitleValue = cursor.getString(searchTitleIndex);
                }
                if (cursor.isNull(descriptionIndex)) {
                    description = null;
                } else {
                    description = cursor.getString(descriptionIndex);
                }
                if (cursor.isNull(languageNameFkIndex)) {
                    languageName = null;
                } else {
                    languageName = cursor.getString(languageNameFkIndex);
                }
                SureTitleEntity sureTitleEntity = new SureTitleEntity(titleId, sureIdFk, title, searchTitleValue, description, languageName);
                SureWithTitleRelation sureWithTitleRelation = new SureWithTitleRelation(sureEntity, sureTitleEntity);
                result.add(sureWithTitleRelation);
            }
            return result;
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns only the Title column of each SureTitle row in the given language that joins to a
     * Sure row. Because the join is inner, a title whose SureIdFK has no matching Sure row is left
     * out. When nothing matches, the list is empty, not null.
     */
    @Override
    public final ArrayList getSureTitles(String languageNameFk) {
        // Only one column is selected, so the cursor is read by index 0 rather than by name.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT SureTitle.Title FROM Sure Inner join SureTitle On Sure.Id=SureTitle.SureIdFK where SureTitle.LanguageNameFK  LIKE '' || ? || ''", 1);
        roomSQLiteQuery.bindString(1, languageNameFk);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            ArrayList<String> titles = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isNull is checked first so that a NULL Title is added as a null element rather
                // than skipped, which keeps one list entry per row.
                String title = cursor.isNull(0) ? null : cursor.getString(0);
                titles.add(title);
            }
            return titles;
        }
        finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
