package com.prilavel.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.jalledex.ui.activity.JalleDexActivity;
import com.prilavel.quranShow.quran.QuranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1 of the index part: the sura index from home, its list from quranDB.db, a sura opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class SuraIndexTest extends IndexBase {

    @Test
    public void suraListOpensReader() {
        HomeActivity home = home();
        home.findViewById(R.id.ll_show_sureList).performClick();
        JalleDexActivity index = open(JalleDexActivity.class);
        idle();
        RecyclerView list = laidOut(index.getWindow().getDecorView(), R.id.jalleDexList);
        assertTrue("no suras listed", list.getAdapter().getItemCount() > 0);
        clickRow(list, 0);
        Intent open = started();
        assertEquals(QuranActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("current", -1));
    }
}
