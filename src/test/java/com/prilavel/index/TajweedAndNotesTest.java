package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.dictionary.ui.activity.DicActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.note.ui.activity.NoteActivity;
import com.prilavel.note.ui.dialog.AddBookMarkGroupBottomSheet;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.note.ui.dialog.EditBookMarkGroupBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.note.ui.fragment.NoteFragment;
import com.prilavel.tajweed.TajweedScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mainmenu.drawer.HomeMenuController;
import storage.notes.NotesDatabase;

/** Jobs 6, 5 and 4 of the index part: the tajweed samples and the dictionary from home shortcuts; the notes screen. */
@RunWith(RobolectricTestRunner.class)
public class TajweedAndNotesTest extends IndexBase {

    @Test
    public void tajweedShortcutShowsSamples() {
        HomeActivity home = home();
        chooseShortcut(home, 8);
        home.findViewById(R.id.favorite_item4).performClick();
        TajweedScreenActivity tajweed = open(TajweedScreenActivity.class);
        String ghunna = ((TextView) tajweed.findViewById(R.id.Ghunna)).getText().toString();
        String qalqala = ((TextView) tajweed.findViewById(R.id.Qalqala)).getText().toString();
        assertTrue(ghunna, ghunna.length() > 0);
        assertTrue(qalqala, qalqala.length() > 0);
        // The host has no audio decoder: every sample is taken as a one-second clip, and its source noted.
        java.util.List<DataSource> played = new java.util.ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        tajweed.findViewById(R.id.btn_GhunnaSample).performClick();
        tajweed.findViewById(R.id.btn_IqlabSample).performClick();
        idle();
        assertEquals(java.util.Arrays.asList(clip(R.raw.one), clip(R.raw.iqlab)), played);
    }

    private static DataSource clip(int raw) {
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + raw);
    }

    @Test
    public void dictionaryShortcutListsWordsOfVerses() {
        HomeActivity home = home();
        chooseShortcut(home, 9);
        home.findViewById(R.id.favorite_item4).performClick();
        idle();
        // The shortcut asks for a sura; the first (al-Fatiha) opens its word-by-word dictionary.
        clickRow(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_list_custom_dialog), 0);
        DicActivity dic = open(DicActivity.class);
        settle(300);
        RecyclerView words = laidOut(dic.getWindow().getDecorView(), R.id.list);
        // Seven verse labels and the 29 words of the sura.
        assertEquals(36, words.getAdapter().getItemCount());
        View label = words.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app().getString(R.string.verse) + " 1", ((TextView) label.findViewById(R.id.ayeh_label)).getText().toString());
        View word = words.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("به نام", ((TextView) word.findViewById(R.id.kalameh_itemicon_tp3)).getText().toString());
        assertNotNull(((ImageView) word.findViewById(R.id.titr_search_tv)).getDrawable());
        // Verse 2 starts after verse 1's label and four words.
        assertEquals("ستایش", ((TextView) words.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.kalameh_itemicon_tp3)).getText().toString());
    }

    /** An empty shortcut row offers every shortcut; the one with this code is put in the fourth row. */
    private static void chooseShortcut(HomeActivity home, int code) {
        home.findViewById(R.id.favorite_item4).performClick();
        idle();
        Dialog list = ShadowDialog.getLatestDialog();
        int position = -1;
        int[] codes = HomeMenuController.Companion.getMenuCodes();
        for (int i = 0; i < codes.length; i++) if (codes[i] == code) position = i;
        clickRow(laidOut(list.getWindow().getDecorView(), R.id.rv_list_custom_dialog), position);
        idle();
    }

    /** A bookmark from the reader's right menu, into a group made on the way (Group_Tbl, Re_Pe_tbl type 2). */
    @Test
    public void bookmarkFromReaderIntoNewGroup() {
        QuranActivity reader = reader(home());
        BookmarkBottomSheet sheet = bookmarkSheet(reader);
        int before = laidOut(sheet.requireView(), R.id.lv_show_groups).getAdapter().getItemCount();
        // The list comes back with the new group first, checked; confirm saves the aye into it.
        BookmarkBottomSheet again = addGroup(reader, sheet, "Morning");
        RecyclerView groups = laidOut(again.requireView(), R.id.lv_show_groups);
        assertEquals(before + 1, groups.getAdapter().getItemCount());
        again.requireView().findViewById(R.id.confirmBtn).performClick();
        idle();
        try (Cursor c = NotesDatabase.getDatabase().rawQuery("SELECT g.title, r.sure, r.aye FROM Re_Pe_tbl r"
                + " JOIN Group_Tbl g ON g.g_id = r.group_id WHERE r.type = 2 AND g.title = 'Morning'", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(1));
            assertTrue(c.getInt(2) >= 1);
        }
    }

    /** From home's last-read card to the reader. */
    private static QuranActivity reader(HomeActivity home) {
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = open(QuranActivity.class);
        settle(3000);
        return reader;
    }

    private static BookmarkBottomSheet bookmarkSheet(QuranActivity reader) {
        reader.findViewById(R.id.navigationItemRemind).performClick();
        idle();
        return fragment(reader.getSupportFragmentManager().getFragments(), BookmarkBottomSheet.class);
    }

    /** The sheet's "add group" with this name; the bookmark sheet that comes back. */
    private static BookmarkBottomSheet addGroup(QuranActivity reader, BookmarkBottomSheet sheet, String name) {
        sheet.requireView().findViewById(R.id.ll_add_group).performClick();
        idle();
        AddBookMarkGroupBottomSheet add = fragment(reader.getSupportFragmentManager().getFragments(), AddBookMarkGroupBottomSheet.class);
        ((EditText) add.requireView().findViewById(R.id.et_groupName)).setText(name);
        add.requireView().findViewById(R.id.confirmBtn).performClick();
        idle();
        return fragment(reader.getSupportFragmentManager().getFragments(), BookmarkBottomSheet.class);
    }

    /** The notes page: a note opens the reader at its aye; its group is renamed, then deleted with its notes. */
    @Test
    public void noteOpensReaderGroupRenamedAndDeleted() {
        HomeActivity home = home();
        // An aye of the reader bookmarked into a new group "Evening" (made after the default group).
        QuranActivity reader = reader(home);
        addGroup(reader, bookmarkSheet(reader), "Evening").requireView().findViewById(R.id.confirmBtn).performClick();
        idle();
        int group, aye;
        try (Cursor c = NotesDatabase.getDatabase().rawQuery("SELECT g.g_id, r.aye FROM Re_Pe_tbl r"
                + " JOIN Group_Tbl g ON g.g_id = r.group_id WHERE g.title = 'Evening'", null)) {
            c.moveToFirst();
            group = c.getInt(0);
            aye = c.getInt(1);
        }
        home.findViewById(R.id.ivMenu).performClick();
        idle();
        home.findViewById(R.id.navigationItemRemind).performClick();
        NoteActivity notes = open(NoteActivity.class);
        settle(500);
        // A titled tab for each page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) notes.findViewById(R.id.sliding_layout)).getChildAt(0);
        String[] titles = app().getResources().getStringArray(R.array.note_tab_titles);
        assertEquals(NoteActivity.getPageCount(), tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        NoteFragment page = fragment(notes.getSupportFragmentManager().getFragments(), NoteFragment.class);
        ExpandableListView groups = page.requireView().findViewById(R.id.expandableListView);
        int before = groups.getExpandableListAdapter().getGroupCount();
        assertTrue(before >= 2);
        groups.expandGroup(0);
        groups.performItemClick(new View(notes), 1, groups.getItemIdAtPosition(1));
        Intent again = started();
        assertEquals(QuranActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("current", -1));
        assertEquals(aye, again.getIntExtra("aye", -1));

        groupMenu(groups, 0, 0);
        EditBookMarkGroupBottomSheet edit = fragment(notes.getSupportFragmentManager().getFragments(), EditBookMarkGroupBottomSheet.class);
        ((EditText) edit.requireView().findViewById(R.id.et_groupName)).setText("Night");
        edit.requireView().findViewById(R.id.confirmBtn).performClick();
        idle();
        assertEquals(1, count("SELECT * FROM Group_Tbl WHERE type = 2 AND title = 'Night'"));

        groups = page.requireView().findViewById(R.id.expandableListView);
        groupMenu(groups, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        idle();
        assertEquals(0, count("SELECT * FROM Group_Tbl WHERE g_id = " + group));
        assertEquals(0, count("SELECT * FROM Re_Pe_tbl WHERE group_id = " + group));
        groups = page.requireView().findViewById(R.id.expandableListView);
        assertEquals(before - 1, groups.getExpandableListAdapter().getGroupCount());

        // The last group of the list (the default one) is kept: deleting it is refused.
        groupMenu(groups, before - 2, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        idle();
        assertEquals(before - 1, count("SELECT * FROM Group_Tbl WHERE type = 2"));
        assertEquals(app().getString(R.string.LastGroup),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
    }

    /** A long press on a group row (as the list reports it), then the menu option at {@code option}. */
    private static void groupMenu(ExpandableListView groups, int flatPosition, int option) {
        groups.getOnItemLongClickListener().onItemLongClick(groups, new View(groups.getContext()), flatPosition,
                groups.getItemIdAtPosition(flatPosition));
        idle();
        clickRow(laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_list_custom_dialog), option);
        idle();
    }

    private static int count(String sql) {
        try (Cursor c = NotesDatabase.getDatabase().rawQuery(sql, null)) {
            return c.getCount();
        }
    }
}
