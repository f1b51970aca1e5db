/*
 * Manages two tables in the database that PrimaryDatabase supplies: Group_Tbl for groups, and
 * Personal_tbl for per-group rows keyed by a sure value with an orderValue position. The
 * constructor runs createTables, which creates both tables if they are absent and seeds a default
 * group; the static readers and inserters then query these tables. Each call fetches the database
 * afresh through getDatabase instead of holding it.
 */
package sorting;

import android.content.ContentValues;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.PrimaryDatabase;
import groups.GroupItem;
import app.valrolix.PersonalItem;
import com.prilavel.hablolmatin.R;

import java.util.HashSet;

public final class DatabaseHelper {
    public final ContextWrapper context;

    public DatabaseHelper(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        createTables();
    }

    /**
     * Collects the distinct sure values from all rows, so duplicates collapse in the set. A null
     * cursor or an exception returns whatever was gathered so far, which is empty if nothing was
     * read.
     */
    public static HashSet getSureSet() {
        HashSet hashSet = new HashSet();
        try {
            Cursor cursorQuery = getDatabase().query("Personal_tbl", new String[]{"sure"}, null, null, null, null, null);
            if (cursorQuery != null) {
                while (cursorQuery.moveToNext()) {
                    hashSet.add(Integer.valueOf(cursorQuery.getInt(0)));
                }
                cursorQuery.close();
                return hashSet;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashSet;
    }

    /**
     * Reads every row in ascending orderValue, setting only sure, sureId (a copy of sure) and
     * orderValue. An empty table gives a zero-length array because the loop never runs.
     */
    public static PersonalItem[] getPersonalItems() {
        String[] strArr = {"sure", "orderValue"};
        Cursor cursorQuery = getDatabase().query("Personal_tbl", strArr, null, null, null, null, "orderValue ASC");
        cursorQuery.moveToFirst();
        int count = cursorQuery.getCount();
        PersonalItem[] personalItemArr = new PersonalItem[count];
        for (int i = 0; i < count; i++) {
            personalItemArr[i] = new PersonalItem();
            personalItemArr[i].sure = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("sure"));
            personalItemArr[i].sureId = personalItemArr[i].sure;
            personalItemArr[i].orderValue = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("orderValue"));
            cursorQuery.moveToNext();
        }
        cursorQuery.close();
        return personalItemArr;
    }

    public static SQLiteDatabase getDatabase() {
        return PrimaryDatabase.getInstance().getDatabase();
    }

    /**
     * Returns only type-3 groups, highest g_id first; type is set to 3 without being read because
     * the where clause already fixes it.
     */
    public static GroupItem[] getGroups() {
        String[] strArr = {"g_id", "title"};
        Cursor cursorQuery = getDatabase().query("Group_Tbl", strArr, "type=3", null, null, null, "g_id DESC");
        int count = cursorQuery.getCount();
        GroupItem[] groupItemArr = new GroupItem[count];
        cursorQuery.moveToFirst();
        for (int i = 0; i < count; i++) {
            groupItemArr[i] = new GroupItem();
            groupItemArr[i].id = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("g_id"));
            groupItemArr[i].title = androidx.appcompat.app.CursorColumnText.append(cursorQuery, "title", new StringBuilder(), "");
            groupItemArr[i].type = 3;
            cursorQuery.moveToNext();
        }
        cursorQuery.close();
        return groupItemArr;
    }

    /**
     * Stores the item's own orderValue unchanged, unlike insertPersonalItem, which computes one.
     */
    public static void insertPersonal(int groupId, PersonalItem personalItem) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("group_id", Integer.valueOf(groupId));
        contentValues.put("sure", Integer.valueOf(personalItem.sure));
        contentValues.put("orderValue", Integer.valueOf(personalItem.orderValue));
        getDatabase().insert("Personal_tbl", null, contentValues);
    }

    public static void insertPersonalItem(int groupId, int sure) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("group_id", Integer.valueOf(groupId));
        contentValues.put("sure", Integer.valueOf(sure));
        int iMax = 0;
        // The maximum spans the whole table, not just groupId, so positions rise across all
        // groups. Example: a largest orderValue of 7 gives the new row 8.
        Cursor cursorRawQuery = getDatabase().rawQuery("SELECT MAX(orderValue) FROM Personal_tbl", null);
        int count = cursorRawQuery.getCount();
        if (count > 0) {
            cursorRawQuery.moveToFirst();
            iMax = cursorRawQuery.getInt(0);
        }
        cursorRawQuery.close();
        contentValues.put("orderValue", Integer.valueOf(iMax + 1));
        getDatabase().insert("Personal_tbl", null, contentValues);
    }

    public final boolean createTables() {
        SQLiteDatabase database = getDatabase();
        // Becomes false only if the Personal_tbl statement throws; a failing Group_Tbl statement
        // is ignored.
        boolean created = true;
        if (database != null) {
            try {
                getDatabase().execSQL("create table if not exists  Group_Tbl (g_id integer primary key autoincrement,title text not null,type integer not null);");
            } catch (Exception unused) {
                // ignored
            }
            try {
                getDatabase().execSQL("create table if not exists Personal_tbl (id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , group_id INTEGER NOT NULL , sure INTEGER NOT NULL , orderValue INTEGER NOT NULL );");
            } catch (Exception unused2) {
                created = false;
            }
            // Seeds one type-3 group, titled from a string resource, when no such group exists
            // yet. This runs after the create statements because getGroups queries Group_Tbl.
            if (getGroups().length == 0) {
                // Title string resource of the default group.
                String string = this.context.getString(R.string.database_string);
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", string);
                contentValues.put("type", (Integer) 3);
                getDatabase().insert("Group_Tbl", null, contentValues);
            }
        }
        // True only when a database exists and the Personal_tbl statement did not throw; a null
        // database skips all the work.
        return database != null && created;
    }
}
