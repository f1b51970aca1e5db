/*
 * Robolectric tests of the drawn reader's verse menu, its first-opening tutorial overlay and its
 * night background. Each test starts on the home screen and reaches the reader through its "last
 * seen" card, using helpers shared with ReadingPageTest. The static helpers longPress and tutorial
 * are also used by the other reading tests. The tutorial test relies on the shown flag stored
 * during its first opening to keep the second opening free of the overlay.
 */
package com.prilavel.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.quran.draw.ui.bottomsheet.LongPressBottomSheet;

import showcase.ShowcaseOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The verse menu of the drawn page. */
@RunWith(RobolectricTestRunner.class)
public class ReadingMenuTest extends AppTest {

    /** Holds a finger on a view past the long-press timeout. */
    static void longPress(View v) {
        // Both events carry t as their down time, so the view treats them as one gesture at the
        // view's centre. For example, a 200x40 view is pressed at (100, 20).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // The wait between down and up is what makes this a long press rather than a tap.
        settle(1000);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        settle(500);
    }

    /** A long press on the first line of sura 1 opens the verse menu; its copy puts the verse on the clipboard. */
    @Test
    public void longPressMenuCopy() {
        QuranActivity reader = ReadingPageTest.openReader();
        ViewPager pager = reader.findViewById(R.id.viewpagerquran);
        // Each pager page is tagged with its position as a string, so the current item's tag finds
        // the visible page and its line list.
        RecyclerView lines = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_quran);
        longPress(lines.getChildAt(0).findViewById(R.id.cv_quran_text));

        // Stays null when no verse menu was added; if several were added, the last one found is
        // kept.
        LongPressBottomSheet sheet = null;
        for (Fragment f : reader.getSupportFragmentManager().getFragments())
            if (f instanceof LongPressBottomSheet) sheet = (LongPressBottomSheet) f;
        assertTrue("no verse menu", sheet != null && ((DialogFragment) sheet).getDialog().isShowing());
        assertUsable(sheet.requireView());   // the sheet's views (its window's touch_outside is the library's)
        // The copy item's root view is the sheet dialog's window root, where the title is looked
        // up.
        View menu = sheet.getDialog().findViewById(R.id.long_press_copy).getRootView();
        String title = ((TextView) menu.findViewById(R.id.tvTitle)).getText().toString();
        assertEquals("Al-Fatiha - Aye 1", title.trim());

        tap(menu.findViewById(R.id.long_press_copy));
        settle(500);
        ClipboardManager cb = (ClipboardManager) reader.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // String.valueOf turns an empty clipboard's null into "null", so the asserts below fail
        // with a message instead of throwing.
        String copied = String.valueOf(cb.getText());
        assertTrue(title, title.endsWith("1"));
        assertTrue(copied, copied.startsWith("Al-Fatiha\n") && copied.endsWith("(1)"));
        // The short-circuit avoids reaching the dialog of a sheet that was already removed.
        assertTrue(!sheet.isAdded() || !sheet.getDialog().isShowing());
    }

    /**
     * The tutorial overlay comes up over the reader on its first opening (and is stored as shown);
     * the toolbar's menu button opens the right menu. Opened again, the reader shows no tutorial.
     */
    @Test
    public void tutorialOnceAndToolbarMenu() {
        HomeActivity first = home();
        tap(first.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(first, QuranActivity.class);
        settle(3000);
        ShowcaseOverlay tutorial = tutorial(reader);
        assertTrue("no tutorial", tutorial != null && tutorial.isShowing() && tutorial.getVisibility() == View.VISIBLE);
        assertEquals("Arabic pen", String.valueOf(tutorial.contentTitle));
        // The overlay has to be tapped through before the drawer and the screen check can be used.
        ReadingPageTest.pastTutorial(reader);
        assertUsable(reader);
        DrawerLayout drawer = ReadingPageTest.openDrawer(reader, reader.findViewById(R.id.drawerLayout));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Signs guide", ((TextView) reader.findViewById(R.id.navigationTextSignHelp)).getText().toString());

        // Closing the first reader makes the second tap start a fresh QuranActivity, so only the
        // stored shown flag can keep the tutorial away.
        reader.onBackPressed();
        reader.finish();
        HomeActivity home = home();
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity again = follow(home, QuranActivity.class);
        settle(3000);
        assertTrue("tutorial again", tutorial(again) == null);
        assertUsable(again);
    }

    /**
     * Looks only at direct children of the content frame and returns the first overlay found, or
     * null when none is attached; callers treat null as no tutorial.
     */
    public static ShowcaseOverlay tutorial(QuranActivity reader) {
        ViewGroup content = reader.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof ShowcaseOverlay) return (ShowcaseOverlay) content.getChildAt(i);
        return null;
    }

    /** Night mode, turned on in the display settings, is applied to the reader's page background. */
    @Test
    public void nightModeFromSettings() {
        HomeActivity home = home();
        com.prilavel.setting.ui.activity.SettingActivity settings = ReadingPageTest.displaySettings(home);
        // Toggles night mode in the display settings before the reader is opened, so the reader
        // starts with it on.
        tap(settings.findViewById(R.id.display_setting_nightState_ll));
        ReadingPageTest.backHome(home, settings);
        tap(home.findViewById(R.id.cvLastSeen));
        android.content.Intent next;   // past what home starts on its own meanwhile (its subscription offer)
        // Skips each started intent until one names QuranActivity; the others are started by home
        // on its own.
        do next = nextStarted(home); while (!QuranActivity.class.getName().equals(next.getComponent().getClassName()));
        // The reader is built from the matched intent here, because the loop has already consumed
        // the started intents.
        QuranActivity reader = org.robolectric.Robolectric.buildActivity(QuranActivity.class, next).setup().get();
        settle(3000);
        ReadingPageTest.pastTutorial(reader);
        assertUsable(reader);
        android.graphics.drawable.Drawable bg = reader.findViewById(R.id.include_viewPagerContent).getBackground();
        // The background must be a plain ColorDrawable, and its colour must equal color_night
        // exactly.
        assertTrue(String.valueOf(bg), bg instanceof ColorDrawable);
        assertEquals(reader.getColor(R.color.color_night), ((ColorDrawable) bg).getColor());
    }
}
