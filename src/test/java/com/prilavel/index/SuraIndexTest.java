package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.dictionary.ui.activity.DicActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;
import com.prilavel.jalledex.ui.dialog.ManageGotoBottomSheet;
import com.prilavel.jalledex.ui.dialog.SortSureListBottomSheet;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.setting.pref.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

import app.config4.FontConfig;
import app.config4.GlobalFunction;

/** The sura index from home, its list from quranDB.db, page labels, sort, reciter, long-press menu; a sura opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class SuraIndexTest extends IndexBase {

    static JalleDexActivity openIndex(HomeActivity home) {
        tap(home.findViewById(R.id.ll_show_sureList));
        JalleDexActivity index = open(JalleDexActivity.class);
        idle();
        assertUsable(index);
        return index;
    }

    static RecyclerView suraList(JalleDexActivity index) {
        return index.findViewById(R.id.jalleDexList);
    }

    @Test
    public void suraListOpensReader() {
        JalleDexActivity index = openIndex(home());
        RecyclerView list = suraList(index);
        assertEquals(114, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Intent open = started();
        assertEquals(QuranActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("current", -1));
    }

    /** Each row tells the page its sura starts on: al-Baqara's row reads page 2. */
    @Test
    public void suraRowShowsItsFirstPage() {
        RecyclerView list = suraList(openIndex(home()));
        String page = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dratalor_item_joz_text)).getText().toString();
        assertEquals("Page " + GlobalFunction.getInstance().toLocalNumber(2), page);
    }

    /** A long press offers the sura's screens by name; the first reads the sura, "Dictionary" opens its word-by-word dictionary. */
    @Test
    public void longPressDictionaryOpensTheSura() {
        longPress(suraList(openIndex(home())).findViewHolderForAdapterPosition(0).itemView);
        assertUsable(lastWindow());
        RecyclerView options = lastWindow().findViewById(R.id.rv_list_custom_dialog);
        // The first entry reads the sura; the dictionary is the fourth.
        assertTrue(shows(options.findViewHolderForAdapterPosition(0).itemView, app().getString(R.string.sure_list_menu_default_translate)));
        int lughat = -1;
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            if (shows(options.findViewHolderForAdapterPosition(i).itemView, app().getString(R.string.lughat))) lughat = i;
        }
        tapRow(options, lughat);
        Intent open = started();
        assertEquals(DicActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Sureh", -1));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The filter menu's sort sheet: decreasing sura numbers are kept and put sura 114 first. */
    @Test
    public void sortDecreasingPutsLastSuraFirst() {
        JalleDexActivity index = openIndex(home());
        SortSureListBottomSheet sheet = sortSheet(index);
        tap(sheet.requireView().findViewById(R.id.decrease_ll));
        tap(sheet.requireView().findViewById(R.id.confirm_btn));
        tapRow(suraList(index), 0);
        assertEquals(114, started().getIntExtra("current", -1));
    }

    /** The sort sheet, opened from the drawer's filter menu. */
    static SortSureListBottomSheet sortSheet(JalleDexActivity index) {
        tap(index.findViewById(R.id.action_drawer_menu));
        frames(index.getWindow().getDecorView(), 600);
        // The open drawer covers the list: its own panel is the screen.
        assertUsable((View) index.findViewById(R.id.action_more).getParent());
        tap(index.findViewById(R.id.action_more));
        frames(index.getWindow().getDecorView(), 600);
        PopupWindow menu = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertUsable(menu.getContentView().getRootView());
        tapRow((RecyclerView) menu.getContentView().findViewById(R.id.rv_telralor_readingFilter_list), 0);
        SortSureListBottomSheet sheet = fragment(index.getSupportFragmentManager().getFragments(), SortSureListBottomSheet.class);
        assertUsable(sheet.requireView());
        return sheet;
    }

    /** The index turned while the sort sheet is open: the sheet closes, and the filter menu opens it anew. */
    @Test
    public void turnedSortSheetOpensAnew() {
        tap(home().findViewById(R.id.ll_show_sureList));
        org.robolectric.android.controller.ActivityController<JalleDexActivity> turned =
                org.robolectric.Robolectric.buildActivity(JalleDexActivity.class, started()).setup();
        sortSheet(turned.get());
        turned.recreate();
        settle(1500);
        JalleDexActivity again = turned.get();
        for (androidx.fragment.app.Fragment f : again.getSupportFragmentManager().getFragments()) assertFalse(f instanceof SortSureListBottomSheet);
        assertUsable(again);
        SortSureListBottomSheet sheet = sortSheet(again);
        tap(sheet.requireView().findViewById(R.id.decrease_ll));
        tap(sheet.requireView().findViewById(R.id.confirm_btn));
        tapRow(suraList(again), 0);
        assertEquals(114, started().getIntExtra("current", -1));
    }

    /** The menu's "Go to" sheet lays out its choices, number and seek bar; hezb counts to 120, and OK opens its place. */
    @Test
    public void gotoSheetOpensHezb() {
        JalleDexActivity index = openIndex(home());
        tap(index.findViewById(R.id.action_drawer_menu));
        frames(index.getWindow().getDecorView(), 600);
        tap(index.findViewById(R.id.dratalor_menu_click_ids_3));
        View sheet = fragment(index.getSupportFragmentManager().getFragments(), ManageGotoBottomSheet.class).requireView();
        assertUsable(sheet);
        tap(sheet.findViewById(R.id.rb_0));
        assertEquals(119, ((SeekBar) sheet.findViewById(R.id.sb_goto)).getMax());
        tap(sheet.findViewById(R.id.confirmBtn));
        Intent open = started();
        assertEquals(QuranActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("current", -1));
    }

    /** The reciter button: without an account no reciter is locked; the second one is chosen. */
    @Test
    public void reciterChosen() {
        JalleDexActivity index = openIndex(home());
        RecyclerView qaris = reciters(index);
        assertEquals(2, qaris.getAdapter().getItemCount());
        tapRow(qaris, 1);
        tap(fragment(index.getSupportFragmentManager().getFragments(), SelectQariBottomSheet.class)
                .requireView().findViewById(R.id.confirm_btn));
        assertEquals(2, FontConfig.marginTop);
    }

    static RecyclerView reciters(JalleDexActivity index) {
        tap(index.findViewById(R.id.qariButton));
        settle(500);
        SelectQariBottomSheet sheet = fragment(index.getSupportFragmentManager().getFragments(), SelectQariBottomSheet.class);
        assertUsable(sheet.requireView());
        return sheet.requireView().findViewById(R.id.rv_qari_list);
    }
}
