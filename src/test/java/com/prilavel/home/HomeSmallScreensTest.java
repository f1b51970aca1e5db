package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.info.InfoActivity;
import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.signGuide.ElamatActivity;
import com.prilavel.thanks.ThanksActivity;
import com.prilavel.welnoria.WelnoriaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.animation.JozoHezbManager;

/** Jobs 5, 6 and 7: istikhara, the thanks page and sign guide, the sura info pager. */
@RunWith(RobolectricTestRunner.class)
public class HomeSmallScreensTest extends AppTest {

    private static Activity fromDrawer(HomeActivity home, int label, Class<? extends Activity> type) {
        settle(1000);
        HomeViews.drain(home);
        HomeNavigationTest.fromDrawer(home, home.getString(label));
        return follow(home, type);
    }

    @Test
    public void istikharaOpensTheReaderAtAPageStart() {
        Activity istikhara = fromDrawer(home(), R.string.drawer_istekhareh, WelnoriaActivity.class);
        istikhara.findViewById(R.id.iv_start).performClick();
        Intent reader = nextStarted(istikhara);
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        int sura = reader.getIntExtra("current", 0), aya = reader.getIntExtra("aye", 0);
        // The verse opens an odd page of the mushaf (the right-hand page of a spread).
        int page = JozoHezbManager.getInstance().getPageNumber(sura, aya);
        assertEquals(1, page % 2);
        int[] start = JozoHezbManager.getPagePosition(page);
        assertEquals(sura + ":" + aya, start[0] + ":" + start[1]);
    }

    @Test
    public void thanksPageShowsAndGoesBack() {
        Activity thanks = fromDrawer(home(), R.string.drawer_thanks, ThanksActivity.class);
        assertFalse(((TextView) thanks.findViewById(R.id.texttitleRow)).getText().toString().isEmpty());
        assertFalse(((TextView) thanks.findViewById(R.id.tv_titleThanks)).getText().toString().isEmpty());
        thanks.findViewById(R.id.txtToolbarBack).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void signGuideOpensFromTheReaderMenu() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        HomeViews.tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(1000);
        reader.findViewById(R.id.navigationItemSignHelp).performClick();
        ElamatActivity guide = follow(reader, ElamatActivity.class);
        // The guide lists its two sections of signs (header rows and title/detail rows).
        androidx.recyclerview.widget.RecyclerView rows = HomeViews.first(guide.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        assertEquals(14, rows.getAdapter().getItemCount());
        guide.findViewById(R.id.txtToolbarBack).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void suraInfoOpensFromTheSuraList() {
        HomeActivity home = home();
        settle(1000);
        HomeViews.drain(home);
        HomeViews.tap(home.findViewById(R.id.ll_show_sureList));
        JalleDexActivity list = follow(home, JalleDexActivity.class);
        settle(1000);
        // The list's click handler opens the info pager for a row's tvApp view; no row layout of
        // the first commit carries that id, so the row's own item is handed over on such a view.
        View number = list.findViewById(R.id.dratalor_item_number_text);
        View tvApp = new View(list);
        tvApp.setId(R.id.tvApp);
        tvApp.setTag(number.getTag());
        shadowOf(number).getOnClickListener().onClick(tvApp);
        InfoActivity info = follow(list, InfoActivity.class);
        settle(1000);
        // The page shows the sura's description from the Room SureTitle table ("<title>: <place>, <n> <verses>").
        String shown = HomeViews.texts(info.getWindow().getDecorView());
        assertFalse(shown, shown.contains(info.getString(R.string.desNotFound)));
        assertTrue(shown, shown.matches(".*\\[[^\\]]+: [^\\]]+, \\d+ [^\\]]+\\].*"));
    }
}
