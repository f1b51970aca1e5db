/*
 * Robolectric tests that reach the tajweed screen and the word dictionary by putting a shortcut
 * into home's fourth favourite slot, and that create, open, rename and delete bookmark groups
 * through the reader and notes screens. chooseShortcut finds a shortcut's row by its code in
 * HomeMenuController's menu codes; the callers then tap the same slot again to use it. The
 * bookmark tests go from the reader through bookmarkSheet and addGroup, then query NotesDatabase's
 * Group_Tbl and Re_Pe_tbl directly with SQL, so they depend on that schema. Every step relies on
 * the one before it: lastWindow and fragment lookups read what the previous tap opened.
 */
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

/** The tajweed samples and the dictionary from home shortcuts; the notes screen. */
@RunWith(RobolectricTestRunner.class)
public class TajweedAndNotesTest extends IndexBase {

    /**
     * Places shortcut code 8 in the fourth slot and checks that it opens the tajweed screen with
     * its texts, and which audio each sample button plays.
     */
    @Test
    public void tajweedShortcutShowsSamples() {
        HomeActivity home = home();
        // The first tap of the slot fills it with code 8; the tap below uses it to open
        // TajweedScreenActivity.
        chooseShortcut(home, 8);
        tap(home.findViewById(R.id.favorite_item4));
        TajweedScreenActivity tajweed = open(TajweedScreenActivity.class);
        assertUsable(tajweed);
        assertEquals(app().getString(R.string.tajvid_ghunna_text), ((TextView) tajweed.findViewById(R.id.tvGhunnaText)).getText().toString());
        String ghunna = ((TextView) tajweed.findViewById(R.id.Ghunna)).getText().toString();
        String qalqala = ((TextView) tajweed.findViewById(R.id.Qalqala)).getText().toString();
        // Each label is passed as its own failure message, and each must have some text.
        assertTrue(ghunna, ghunna.length() > 0);
        assertTrue(qalqala, qalqala.length() > 0);
        // The host has no audio decoder: every sample is taken as a one-second clip, and its source noted.
        java.util.List<DataSource> played = new java.util.ArrayList<>();
        // The provider is asked about each data source given to a MediaPlayer; MediaInfo(1000, 0)
        // reports a 1000 ms duration with no preparation delay, and the source is recorded in
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        tap(tajweed.findViewById(R.id.btn_GhunnaSample));
        ((android.widget.ScrollView) tajweed.findViewById(R.id.TajweedScroll)).scrollTo(0, tajweed.findViewById(R.id.btn_IqlabSample).getBottom());
        tap(tajweed.findViewById(R.id.btn_IqlabSample));
        // The ghunna button must play R.raw.one and the iqlab button R.raw.iqlab, in that order,
        // with no other source set.
        assertEquals(java.util.Arrays.asList(clip(R.raw.one), clip(R.raw.iqlab)), played);
    }

    private static DataSource clip(int raw) {
        // Builds an android.resource URI from the package name and numeric resource id; equality
        // with the recorded sources holds only if the screen uses this same URI form.
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + raw);
    }

    /**
     * Opens the dictionary for sura 1, checks its first rows, then uses the go-to dialog to bring
     * aye 2 into view.
     */
    @Test
    public void dictionaryShortcutListsWordsOfVerses() {
        HomeActivity home = home();
        DicActivity dic = dictionaryOf(home, 1);
        RecyclerView words = dic.findViewById(R.id.list);
        // Seven verse labels and the 29 words of the sura.
        assertEquals(36, words.getAdapter().getItemCount());
        // Row 0 is verse 1's label and row 1 its first word.
        View label = words.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app().getString(R.string.verse) + " 1", ((TextView) label.findViewById(R.id.ayeh_label)).getText().toString());
        View word = words.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("به نام", ((TextView) word.findViewById(R.id.kalameh_itemicon_tp3)).getText().toString());
        // The word row's titr_search_tv image must have a drawable set.
        assertNotNull(((ImageView) word.findViewById(R.id.titr_search_tv)).getDrawable());
        // The toolbar's go-to: aye 2 brings its label (after verse 1's label and four words) into view.
        tap(dic.findViewById(R.id.account));
        assertUsable(lastWindow());
        ((EditText) lastWindow().findViewById(R.id.number_input)).setText("2");
        tap(lastWindow().findViewById(R.id.btnOk));
        // Verse 1's label at 0 and its four words at 1 to 4 put verse 2's label at 5 and its first
        // word at 6. findViewHolderForAdapterPosition returns null for rows not laid out, so this
        // also checks that the go-to brought them into view.
        assertEquals(app().getString(R.string.verse) + " 2", ((TextView) words.findViewHolderForAdapterPosition(5).itemView
                .findViewById(R.id.ayeh_label)).getText().toString());
        assertEquals("ستایش", ((TextView) words.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.kalameh_itemicon_tp3)).getText().toString());
    }

    /** A sura without word-by-word data (al-Ikhlas): the page says so. */
    @Test
    public void dictionaryOfSuraWithoutDataSaysNotFound() {
        // Sura 112 has no word-by-word data, so the message view must show not_found.
        DicActivity dic = dictionaryOf(home(), 112);
        assertEquals(app().getString(R.string.not_found),
                ((TextView) dic.findViewById(R.id.tv_dictionary_message)).getText().toString());
    }

    /** The dictionary shortcut in home's fourth row; the sura it asks for picked from its list. */
    private static DicActivity dictionaryOf(HomeActivity home, int sura) {
        // Code 9 is placed in the slot, and the slot's next tap brings up a sura list dialog.
        chooseShortcut(home, 9);
        tap(home.findViewById(R.id.favorite_item4));
        assertUsable(lastWindow());
        // Rows start at zero, so sura n is row n - 1; sura 112 is row 111.
        tapRow((RecyclerView) lastWindow().findViewById(R.id.rv_list_custom_dialog), sura - 1);
        DicActivity dic = open(DicActivity.class);
        settle(300);
        assertUsable(dic);
        return dic;
    }

    /** An empty shortcut row offers every shortcut; the one with this code is put in the fourth row. */
    private static void chooseShortcut(HomeActivity home, int code) {
        // On a fresh home the fourth slot is empty, so the tap brings up the shortcut picker in
        // the newest window.
        tap(home.findViewById(R.id.favorite_item4));
        assertUsable(lastWindow());
        // Stays -1 when no entry has the code; if the code appears twice, the last match wins.
        int position = -1;
        // The test takes the picker's rows to follow getMenuCodes order, so the code's index is
        // the row to tap.
        int[] codes = HomeMenuController.Companion.getMenuCodes();
        for (int i = 0; i < codes.length; i++) if (codes[i] == code) position = i;
        tapRow((RecyclerView) lastWindow().findViewById(R.id.rv_list_custom_dialog), position);
    }

    /** A bookmark from the reader's right menu, into a group made on the way (Group_Tbl, Re_Pe_tbl type 2). */
    @Test
    public void bookmarkFromReaderIntoNewGroup() {
        QuranActivity reader = reader(home());
        BookmarkBottomSheet sheet = bookmarkSheet(reader);
        // The group count before adding, compared with the count after.
        int before = ((RecyclerView) sheet.requireView().findViewById(R.id.lv_show_groups)).getAdapter().getItemCount();
        // The list comes back with the new group first, checked; confirm saves the aye into it.
        BookmarkBottomSheet again = addGroup(reader, sheet, "Morning");
        RecyclerView groups = again.requireView().findViewById(R.id.lv_show_groups);
        assertEquals(before + 1, groups.getAdapter().getItemCount());
        // Confirm saves the current aye into the checked new group.
        tap(again.requireView().findViewById(R.id.confirmBtn));
        // Joins bookmark rows to their group by group_id. Exactly one type-2 row must be in
        // "Morning", on sura 1 (column 1), with an aye of at least 1 (column 2).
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
        // The last-read card opens the reader; settle(3000) gives its pages time to load.
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = open(QuranActivity.class);
        settle(3000);
        return reader;
    }

    /** The reader's first-run tutorial closed with its button, the toolbar's menu opened, its bookmark entry tapped. */
    private static BookmarkBottomSheet bookmarkSheet(QuranActivity reader) {
        ViewGroup content = reader.findViewById(android.R.id.content);
        // Walks the content children from last to first and taps the action button of any shown
        // ShowcaseOverlay, closing the tutorial before the toolbar is used.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof showcase.ShowcaseOverlay && content.getChildAt(i).isShown()) {
                tap(((showcase.ShowcaseOverlay) content.getChildAt(i)).actionButton);
            }
        }
        // frames runs 600 ms of drawing so the drawer is open before its item is tapped.
        tap(reader.findViewById(R.id.action_drawer_menu));
        frames(reader.getWindow().getDecorView(), 600);
        // The drawer's navigationItemRemind entry brings up the BookmarkBottomSheet.
        tap(reader.findViewById(R.id.navigationItemRemind));
        idle();
        BookmarkBottomSheet sheet = fragment(reader.getSupportFragmentManager().getFragments(), BookmarkBottomSheet.class);
        assertUsable(sheet.requireView());
        return sheet;
    }

    /** The sheet's "add group" with this name; the bookmark sheet that comes back. */
    private static BookmarkBottomSheet addGroup(QuranActivity reader, BookmarkBottomSheet sheet, String name) {
        tap(sheet.requireView().findViewById(R.id.ll_add_group));
        AddBookMarkGroupBottomSheet add = fragment(reader.getSupportFragmentManager().getFragments(), AddBookMarkGroupBottomSheet.class);
        assertUsable(add.requireView());
        ((EditText) add.requireView().findViewById(R.id.et_groupName)).setText(name);
        tap(add.requireView().findViewById(R.id.confirmBtn));
        // Looks the BookmarkBottomSheet up again after confirm, so the caller gets the sheet
        // showing the updated group list.
        BookmarkBottomSheet again = fragment(reader.getSupportFragmentManager().getFragments(), BookmarkBottomSheet.class);
        assertUsable(again.requireView());
        return again;
    }

    /** The notes page: a note on al-Ikhlas opens the reader at its aye; its group is renamed, then deleted with its notes. */
    @Test
    public void noteOpensReaderGroupRenamedAndDeleted() {
        // Bookmarks an aye of al-Ikhlas into "Evening", opens it from the notes page, renames the
        // group to "Night", deletes it, and is refused when deleting the last group.
        HomeActivity home = home();
        // An aye of al-Ikhlas (from the sura list) bookmarked into a new group "Evening" (made after the default group).
        tap(home.findViewById(R.id.ll_show_sureList));
        com.prilavel.jalledex.ui.activity.JalleDexActivity index = open(com.prilavel.jalledex.ui.activity.JalleDexActivity.class);
        idle();
        // Row 111 is sura 112, al-Ikhlas.
        tapRow((RecyclerView) index.findViewById(R.id.jalleDexList), 111);
        QuranActivity reader = open(QuranActivity.class);
        settle(3000);
        tap(addGroup(reader, bookmarkSheet(reader), "Evening").requireView().findViewById(R.id.confirmBtn));
        int group, aye;
        // Reads the new group's id and the aye saved in it; the id is checked after deletion and
        // the aye against the reader Intent. If no row is found, moveToFirst returns false and
        // getInt throws.
        try (Cursor c = NotesDatabase.getDatabase().rawQuery("SELECT g.g_id, r.aye FROM Re_Pe_tbl r"
                + " JOIN Group_Tbl g ON g.g_id = r.group_id WHERE g.title = 'Evening'", null)) {
            c.moveToFirst();
            group = c.getInt(0);
            aye = c.getInt(1);
        }
        // Opens the notes screen from home's drawer menu.
        homeMenu(home, R.id.navigationItemRemind);
        NoteActivity notes = open(NoteActivity.class);
        settle(500);
        assertUsable(notes);
        // A titled tab for each page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) notes.findViewById(R.id.sliding_layout)).getChildAt(0);
        String[] titles = app().getResources().getStringArray(R.array.note_tab_titles);
        assertEquals(NoteActivity.getPageCount(), tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        NoteFragment page = fragment(notes.getSupportFragmentManager().getFragments(), NoteFragment.class);
        ExpandableListView groups = page.requireView().findViewById(R.id.expandableListView);
        // At least the default group and "Evening" are listed.
        int before = groups.getExpandableListAdapter().getGroupCount();
        assertTrue(before >= 2);
        // Expanding group 0, the newest ("Evening"), makes flat row 1 its note.
        tapRow(groups, 0);
        assertUsable(notes);
        // getChildAt(1) is the second child view on screen, which is flat row 1 while the list is
        // unscrolled.
        View note = groups.getChildAt(1);
        assertTrue("the note row names its sura", shows(note, "Al-Ikhlas"));
        tapRow(groups, 1);
        Intent again = started();
        assertEquals(QuranActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(112, again.getIntExtra("current", -1));
        assertEquals(aye, again.getIntExtra("aye", -1));

        // Option 0 of the group's long-press menu opens the edit sheet.
        groupMenu(groups, 0, 0);
        EditBookMarkGroupBottomSheet edit = fragment(notes.getSupportFragmentManager().getFragments(), EditBookMarkGroupBottomSheet.class);
        assertUsable(edit.requireView());
        assertEquals("Edit group", ((TextView) edit.requireView().findViewById(R.id.tv_header)).getText().toString());
        ((EditText) edit.requireView().findViewById(R.id.et_groupName)).setText("Night");
        tap(edit.requireView().findViewById(R.id.confirmBtn));
        // Exactly one type-2 group must now be named "Night".
        assertEquals(1, count("SELECT * FROM Group_Tbl WHERE type = 2 AND title = 'Night'"));

        groups = page.requireView().findViewById(R.id.expandableListView);
        // Option 1 of the same menu deletes, after the confirm dialog's OK.
        groupMenu(groups, 0, 1);
        assertUsable(lastWindow());
        tap(lastWindow().findViewById(R.id.but_ok));
        // Both the group row and every bookmark row in that group must be gone.
        assertEquals(0, count("SELECT * FROM Group_Tbl WHERE g_id = " + group));
        assertEquals(0, count("SELECT * FROM Re_Pe_tbl WHERE group_id = " + group));
        groups = page.requireView().findViewById(R.id.expandableListView);
        assertEquals(before - 1, groups.getExpandableListAdapter().getGroupCount());

        // The last group of the list (the default one) is kept: deleting it is refused.
        groupMenu(groups, before - 2, 1);
        // After the deletion, before - 1 groups remain, so flat index before - 2 is taken as the
        // last (default) group with the groups collapsed. Confirming its deletion leaves the count
        // unchanged and shows the LastGroup message.
        tap(lastWindow().findViewById(R.id.but_ok));
        assertEquals(before - 1, count("SELECT * FROM Group_Tbl WHERE type = 2"));
        assertEquals(app().getString(R.string.LastGroup),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString());
    }

    /** A long press on a group row, then the menu option at {@code option}. */
    private static void groupMenu(ExpandableListView groups, int flatPosition, int option) {
        // The long press brings up the group's option list in the newest window, and option is its
        // zero-based row.
        longPressRow(groups, flatPosition);
        assertUsable(lastWindow());
        tapRow((RecyclerView) lastWindow().findViewById(R.id.rv_list_custom_dialog), option);
    }

    /**
     * Depth-first search that matches any TextView whose text contains the given text, not only
     * text equal to it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the number of rows the query yields; try-with-resources closes the cursor.
     */
    private static int count(String sql) {
        try (Cursor c = NotesDatabase.getDatabase().rawQuery(sql, null)) {
            return c.getCount();
        }
    }
}
