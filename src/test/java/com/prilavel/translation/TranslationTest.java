package com.prilavel.translation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.quranShow.translate.ui.TranslateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.font2.FontLoader;

/** Issue 7: the translation screen, opened from the reader's right menu. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest extends AppTest {

    /** Job 1: sura 1 with the bundled default translation (tarjomeh1.zip, unzipped at start). */
    @Test
    public void suraOneTranslation() {
        HomeActivity home = home();
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        reader.findViewById(R.id.navigationItemTranslate).performClick();
        TranslateActivity tr = follow(reader, TranslateActivity.class);
        settle(3000);
        ViewPager pager = tr.findViewById(R.id.viewpagerquran);
        RecyclerView rows = pager.findViewWithTag(String.valueOf(pager.getCurrentItem())).findViewById(R.id.rv_translate);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        int[] text = FontLoader.getInstance(app()).glyphData;
        String shown = new String(text, 0, text.length);
        assertTrue(shown, shown.contains("praise is [due] to Allah, Lord of the worlds"));
    }
}
