/*
 * Robolectric tests of small screens reached from HomeActivity. Istikhara, opened from the drawer,
 * must start the reader at the first verse of an odd mushaf page. The thanks page shows its texts
 * and closes on back, and the sign guide opens from the reader's drawer and lists its rows. A
 * shortcut added to a home shortcut slot offers the reading menu and opens the reader at the
 * last-read place. Each walk taps views through the shared screen checks and follows the next
 * started intent into a built activity.
 */
package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.content.Intent;
import android.widget.TextView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.signGuide.ElamatActivity;
import com.prilavel.thanks.ThanksActivity;
import com.prilavel.welnoria.WelnoriaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.JozoHezbManager;

/** Istikhara, the thanks page and sign guide, the reading-menu shortcut (the sura info pager is reached by no view: README). */
@RunWith(RobolectricTestRunner.class)
public class HomeSmallScreensTest extends AppTest {

    /**
     * Waits a second and drops the queued starts first, because the first run queues the verify
     * page, which follow would otherwise pick up. It then taps the drawer item and builds the
     * activity of type from the next start.
     */
    private static Activity fromDrawer(HomeActivity home, int label, Class<? extends Activity> type) {
        settle(1000);
        HomeViews.drain(home);
        HomeNavigationTest.fromDrawer(home, home.getString(label));
        return follow(home, type);
    }

    @Test
    public void istikharaOpensTheReaderAtAPageStart() {
        Activity istikhara = fromDrawer(home(), R.string.drawer_istekhareh, WelnoriaActivity.class);
        assertUsable(istikhara);
        tap(HomeViews.reach(istikhara.findViewById(R.id.iv_start)));
        Intent reader = nextStarted(istikhara);
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        // Missing extras read as 0, so a start without them fails the page checks below.
        int sura = reader.getIntExtra("current", 0), aya = reader.getIntExtra("aye", 0);
        // The verse opens an odd page of the mushaf (the right-hand page of a spread).
        int page = JozoHezbManager.getInstance().getPageNumber(sura, aya);
        // A remainder of 1 means an odd page, the right-hand page of a spread.
        assertEquals(1, page % 2);
        // getPagePosition gives the sura and aya that begin page. Both sides are joined as
        // "sura:aya", so a mismatch shows both places in the message.
        int[] start = JozoHezbManager.getPagePosition(page);
        assertEquals(sura + ":" + aya, start[0] + ":" + start[1]);
    }

    @Test
    public void thanksPageShowsAndGoesBack() {
        Activity thanks = fromDrawer(home(), R.string.drawer_thanks, ThanksActivity.class);
        assertUsable(thanks);
        assertEquals(thanks.getString(R.string.thanks_title), ((TextView) thanks.findViewById(R.id.texttitleRow)).getText().toString());
        assertEquals(thanks.getString(R.string.thanks_text_view_text), ((TextView) thanks.findViewById(R.id.tv_titleThanks)).getText().toString());
        tap(thanks.findViewById(R.id.txtToolbarBack));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void signGuideOpensFromTheReaderMenu() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        assertUsable(home);
        tap(HomeViews.reach(home.findViewById(R.id.cvLastSeen)));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(1000);
        // The reading tests' own helpers pass the reader's tutorial and open its drawer, so the
        // sign-help item is tapped in the same state those tests use.
        com.prilavel.reading.ReadingPageTest.pastTutorial(reader);
        com.prilavel.reading.ReadingPageTest.openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        tap(reader.findViewById(R.id.navigationItemSignHelp));
        ElamatActivity guide = follow(reader, ElamatActivity.class);
        // The guide lists its two sections of signs (header rows and title/detail rows).
        androidx.recyclerview.widget.RecyclerView rows = HomeViews.first(guide.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // The 14 counts header rows and title/detail rows together, so adding or removing any sign
        // or section changes it.
        assertEquals(14, rows.getAdapter().getItemCount());
        assertUsable(guide);
        tap(guide.findViewById(R.id.txtToolbarBack));
        assertTrue(guide.isFinishing());
    }

    /** The row of the list that shows text. */
    private static View rowWith(ExpandableListView list, String text) {
        // Climbs from the matching text view to the list's direct child, so the tap lands on the
        // whole row.
        View v = HomeViews.withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** The reading-menu shortcut, added from the shortcut list, offers the four ways to go on reading. */
    @Test
    public void readingMenuShortcutOpensTheLastReadPage() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        tap(HomeViews.reach(home.findViewById(R.id.favorite_item3)));
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = HomeViews.first(list.getWindow().getDecorView(), RecyclerView.class);
        String readingMenu = home.getString(R.string.shortcut_reading_menu);
        TextView row = null;
        // The recycler binds only rows near the shown area, so each position is scrolled to and
        // the looper run before the search. The loop stops at the first match; if none is found,
        // row stays null.
        for (int i = 0; i < rows.getAdapter().getItemCount() && row == null; i++) {
            rows.scrollToPosition(i);
            idle();
            row = HomeViews.withText(rows, readingMenu);
        }
        // Picking the row sets the shortcut for this slot, so tapping the same slot again opens
        // the reading menu instead of the list.
        tap((View) row.getParent());
        tap(HomeViews.reach(home.findViewById(R.id.favorite_item3)));
        Dialog menu = ShadowDialog.getLatestDialog();
        View window = menu.getWindow().getDecorView();
        HomeViews.frames(window, 100);
        assertUsable(window);
        // The exact string pins the title, the separators and the four ways in window order, and
        // also that no other text is shown.
        assertEquals("[" + home.getString(R.string.title_reading_way_dialog) + "][-][Quran][-][Translation][-][Tafsir][-][Audio tafsir]",
                HomeViews.texts(window));
        ExpandableListView ways = menu.findViewById(R.id.expandList_reading_dialog);
        tap(rowWith(ways, "Quran"));
        HomeViews.frames(window, 100);
        assertUsable(window);
        tap(rowWith(ways, "Where I read last"));
        Intent reader = nextStarted(home);
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        // Sura 1 is expected as the last-read place, since this test records no reading.
        assertEquals(1, reader.getIntExtra("current", 0));
    }
}
