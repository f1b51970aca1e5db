/*
 * Stores notes and the groups they belong to in two SQLite tables, Group_Tbl and Re_Pe_tbl, on the
 * database handed out by PrimaryDatabase. ensureTables creates both tables if absent, seeds one
 * default group for each type 0 to 3, and deletes notes whose sure or aye is -1; it runs on
 * construction and again on every getInstance call. A note stores its group's g_id as group_id and
 * is located by type, sure and aye. loadGroupsChecked joins groups and notes in memory to mark
 * which groups already hold a note at one position, and replaceNotes writes such a list back.
 */
package storage.notes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.CursorColumnText;

import com.prilavel.hablolmatin.R;

import database.PrimaryDatabase;

import java.util.ArrayList;

import groups.GroupItem;
import notes.model.NoteInfo;
import reminder.ReminderModel;

import app.config4.LocaleUtil;

public final class NotesDatabase {

    /**
     * Set back to null by getInstance when ensureTables finds no database, so the next call tries
     * again.
     */
    public static NotesDatabase instance;
    /**
     * Used only by loadGroups to look up the localized default group title.
     */
    public final Context context;

    /**
     * Returns null when no database is open, so callers must check; because ensureTables runs on
     * every call, each call may also insert default groups and purge -1 rows.
     */
    public static synchronized NotesDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new NotesDatabase(context);
        }
        if (!instance.ensureTables()) {
            instance = null;
        }
        return instance;
    }

    public NotesDatabase(Context context) {

        this.context = context;
        // Running it here means a directly constructed instance also gets its tables and default
        // groups; context is assigned first because loadGroups inside needs it.
        ensureTables();
    }

    /**
     * Columns map as: indexHelper to sure, indexHelper2 to aye, position to indexPage, quranInfo
     * to EN_Path, remember to FA_Name, forReminder to comment. No id is supplied, so SQLite
     * assigns the integer primary key.
     */
    public static void insertNote(
            int type,
            int group_id,
            int indexHelper,
            int indexHelper2,
            int position,
            String quranInfo,
            String remember,
            String forReminder
    ) {

        ContentValues cv = new ContentValues();
        cv.put("group_id", group_id);
        cv.put("sure", indexHelper);
        cv.put("aye", indexHelper2);
        cv.put("indexPage", position);
        cv.put("EN_Path", quranInfo);
        cv.put("FA_Name", remember);
        cv.put("comment", forReminder);
        cv.put("type", type);
        getDatabase().insert("Re_Pe_tbl", null, cv);
    }

    /**
     * Returns the new row's g_id, or -1 when SQLiteDatabase.insert fails.
     */
    public static long insertGroup(int type, String groupName) {

        ContentValues cv = new ContentValues();
        cv.put("title", groupName);
        cv.put("type", type);
        return getDatabase().insert("Group_Tbl", null, cv);
    }

    /**
     * Arguments pass to insertNote in a shifted order: aya, quranInfo and remember arrive as its
     * quranInfo, remember and forReminder, so they are stored in EN_Path, FA_Name and comment.
     */
    public static void replaceNotes(
            int type,
            ArrayList<ReminderModel> itemsList,
            int indexHelper,
            int indexHelper2,
            int position,
            String aya,
            String quranInfo,
            String remember
    ) {
        for (int i = 0; i < itemsList.size(); i++) {
            int groupId = itemsList.get(i).id;
            String WHERE_CLAUSE =
                new StringBuilder(androidx.concurrent.futures.TextJoins.twoNumbersWithSuffix(
                    type,
                    indexHelper,
                    "type=",
                    " and  sure=",
                    " and  aye="
                ))
                    .append(indexHelper2)
                    .append(" and  group_id=")
                    .append(groupId)
                    .toString();
            // For each group, every existing note at this type, sure and aye in that group is
            // deleted first, so a disabled group ends with none and an enabled one with exactly
            // one freshly inserted note.
            getDatabase().delete("Re_Pe_tbl", WHERE_CLAUSE, null);
            if (itemsList.get(i).enabled) {
                insertNote(
                        type,
                        itemsList.get(i).id,
                        indexHelper,
                        indexHelper2,
                        position,
                        aya,
                        quranInfo,
                        remember
                );
            }
        }
    }

    /**
     * Counts note rows across all types and groups; a null db falls back to getDatabase, and any
     * query error yields 0.
     */
    public static int countNotes(SQLiteDatabase db) {

        String[] FROM = new String[]{"id"};
        int count = 0;
        try {
            if (db == null) {
                db = getDatabase();
            }
            Cursor cursor = db.query(
                    "Re_Pe_tbl",
                    FROM,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            count = cursor.getCount();
            cursor.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return count;
    }

    /**
     * Returns the notes at one sure and aye for one type, newest id first, or an empty array when
     * none match.
     */
    public static NoteInfo[] loadNotes(int type, int sure, int aya) {

        String[] FROM = {
            "group_id",
            "sure",
            "aye",
            "id",
            "indexPage",
            "EN_Path",
            "FA_Name",
            "comment"
        };
        String WHERE =
            new StringBuilder(androidx.concurrent.futures.TextJoins.twoNumbersWithSuffix(sure, aya, "sure=", " and  aye=", " and  type = "))
                .append(type)
                .toString();
        Cursor cursor_group = getDatabase().query(
                "Re_Pe_tbl",
                FROM,
                WHERE,
                null,
                null,
                null,
                "id DESC"
        );
        // The array is sized by getCount and filled in cursor order, so the loop ends exactly when
        // the rows run out.
        NoteInfo[] groupList = new NoteInfo[cursor_group.getCount()];
        cursor_group.moveToFirst();
        int i = 0;
        while (i < groupList.length) {
            groupList[i] = new NoteInfo();

            groupList[i].groupId = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("group_id"));
            groupList[i].comment = CursorColumnText.append(
                    cursor_group,
                    "comment",
                    new StringBuilder(),
                    ""
            );
            groupList[i].sure = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("sure"));
            groupList[i].aye = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("aye"));
            groupList[i].indexPage = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("indexPage"));
            groupList[i].faName = cursor_group.getString(cursor_group.getColumnIndexOrThrow("FA_Name"));
            groupList[i].enPath = cursor_group.getString(cursor_group.getColumnIndexOrThrow("EN_Path"));

            groupList[i].getClass();

            cursor_group.getInt(cursor_group.getColumnIndexOrThrow("id"));

            cursor_group.moveToNext();
            i++;
        }
        cursor_group.close();
        return groupList;
    }

    /**
     * An instance method because swapping the default title needs context; groups come back newest
     * g_id first, and each one takes its type from the argument.
     */
    public final GroupItem[] loadGroups(int type) {

        String[] FROM = {
            "g_id",
            "title"
        };
        Cursor cursor = getDatabase().query(
                "Group_Tbl",
                FROM,
                android.support.v4.media.PrefixedNumberText.of(type, "type="),
                null,
                null,
                null,
                "g_id DESC"
        );
        GroupItem[] groups = new GroupItem[cursor.getCount()];
        cursor.moveToFirst();
        int i = 0;
        while (i < groups.length) {
            groups[i] = new GroupItem();
            groups[i].id = cursor.getInt(cursor.getColumnIndexOrThrow("g_id"));
            groups[i].title = CursorColumnText.append(
                    cursor,
                    "title",
                    new StringBuilder(),
                    ""
            );
            // Rows still holding the literal title that ensureTables seeds are shown with the
            // localized defaultGroup string instead; renamed groups are left as stored.
            if (groups[i].title.equals("گروه پیش فرض")) {
                groups[i].title = LocaleUtil.getLocalizedContext(context).getString(R.string.defaultGroup);
            }
            groups[i].type = type;
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return groups;
    }

    /**
     * Uses the same row mapping as loadNotes but filters only by group_id and type, so it spans
     * every sure and aye.
     */
    public static NoteInfo[] loadNotesByGroup(int groupId, int type) {

        String[] FROM = {
            "group_id",
            "sure",
            "aye",
            "id",
            "indexPage",
            "EN_Path",
            "FA_Name",
            "comment"
        };
        String WHERE = androidx.concurrent.futures.TextJoins.twoNumbers(
            groupId,
            type,
            "group_id=",
            " and  type = "
        );
        Cursor cursor_group = getDatabase().query(
                "Re_Pe_tbl",
                FROM,
                WHERE,
                null,
                null,
                null,
                "id DESC"
        );
        NoteInfo[] groupList = new NoteInfo[cursor_group.getCount()];
        cursor_group.moveToFirst();
        int i = 0;
        while (i < groupList.length) {
            groupList[i] = new NoteInfo();
            groupList[i].groupId = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("group_id"));
            groupList[i].comment = CursorColumnText.append(
                    cursor_group,
                    "comment",
                    new StringBuilder(),
                    ""
            );
            groupList[i].sure = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("sure"));
            groupList[i].aye = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("aye"));
            groupList[i].indexPage = cursor_group.getInt(cursor_group.getColumnIndexOrThrow("indexPage"));
            groupList[i].faName = cursor_group.getString(cursor_group.getColumnIndexOrThrow("FA_Name"));
            groupList[i].enPath = cursor_group.getString(cursor_group.getColumnIndexOrThrow("EN_Path"));
            groupList[i].getClass();
            cursor_group.getInt(cursor_group.getColumnIndexOrThrow("id"));
            cursor_group.moveToNext();
            i++;
        }
        cursor_group.close();
        return groupList;
    }

    /**
     * Builds one ReminderModel per group of the given type, in loadGroups order, each starting
     * with false. Example: groups 5 and 3 with notes only in group 3 give 5 unchecked and 3
     * checked.
     */
    public final ReminderModel[] loadGroupsChecked(int type, int sure, int aye) {

        GroupItem[] groupList = loadGroups(type);
        NoteInfo[] reList = loadNotes(type, sure, aye);
        ReminderModel[] reminderItems = new ReminderModel[groupList.length];
        for (int i = 0; i < reminderItems.length; i++) {
            reminderItems[i] = new ReminderModel(
                    groupList[i].title,
                    groupList[i].id,
                    false
            );
        }
        for (int i = 0; i < reminderItems.length; i++) {
            // Stops at the first match, since one note in a group is enough to mark it enabled.
            for (int j = 0; j < reList.length; j++) {
                if (reList[j].groupId == reminderItems[i].id) {
                    reminderItems[i].enabled = true;
                    break;
                }
            }
        }
        return reminderItems;
    }

    public final boolean ensureTables() {

        // Each create statement has its own catch, so a failure in one does not skip the other;
        // errors there are ignored.
        if (getDatabase() != null) {
            try {
                getDatabase().execSQL(
                        "create table if not exists Group_Tbl" +
                                " (g_id integer primary key autoincrement," +
                                "title text not null," +
                                "type integer not null)"
                );
            } catch (Exception ignored) {
            }
            try {
                getDatabase().execSQL(
                        "create table if not exists  Re_Pe_tbl" +
                                " (id integer PRIMARY KEY ," +
                                "group_id integer NOT NULL ," +
                                "sure integer NOT NULL  DEFAULT (null) ," +
                                "aye INTEGER NOT NULL  DEFAULT (1) ," +
                                "indexPage integer NOT NULL  DEFAULT (0) ," +
                                "type integer NOT NULL  DEFAULT (0) ," +
                                "FA_Name TEXT,EN_Path TEXT DEFAULT (null) ,comment text DEFAULT (' ') );"
                );
            } catch (Exception ignored) {
            }
            // Seeds a default group for each type that has none, so a type normally has at least
            // one group for loadGroupsChecked to list.
            if (loadGroups(2).length == 0) {
                insertGroup(
                        2,
                        "گروه پیش فرض"
                );
            }
            if (loadGroups(1).length == 0) {
                insertGroup(
                        1,
                        "گروه پیش فرض"
                );
            }
            if (loadGroups(0).length == 0) {
                insertGroup(
                        0,
                        "گروه پیش فرض"
                );
            }
            if (loadGroups(3).length == 0) {
                insertGroup(
                        3,
                        "گروه پیش فرض"
                );
            }
            try {
                // Notes with sure or aye of -1 are removed on every call; a failure here is only
                // printed.
                getDatabase().delete("Re_Pe_tbl", "sure= -1", null);
                getDatabase().delete("Re_Pe_tbl", "aye= -1", null);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            return true;
        }
        // false means PrimaryDatabase had no open database, and getInstance then drops its
        // instance.
        return false;
    }

    /**
     * Asks PrimaryDatabase on each call, so no handle is cached in this class.
     */
    public static SQLiteDatabase getDatabase() {
        return PrimaryDatabase.getInstance().getDatabase();
    }
}
