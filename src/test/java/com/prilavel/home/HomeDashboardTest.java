package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.news.ui.list.ShowNewsActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.welnoria.WelnoriaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.db.NewsTable;

/** Job 1: the home dashboard - server banners (and their click log), unread news, last-seen verse, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppTest {

    @Test
    public void dashboardShowsBannersNewsLastSeenAndShortcuts() {
        // Two unread news rows with text, one read; the reader was left at sura 2, verse 5; the
        // first shortcut slot holds the news page (code 7).
        for (int id = 1; id <= 3; id++) {
            ContentValues row = new ContentValues();
            row.put("idnew", id);
            row.put("title", "News " + id);
            row.put("content", "Text " + id);
            row.put("read_st", id == 3 ? 1 : 0);
            NewsTable.getDatabase().insert("TABALE_NEWS", null, row);
        }
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.setQuranViewSettings(new int[]{2, 5});
        prefs.setShortCutKeys(new int[]{7, -1, -1, -1});

        HomeActivity home = home();
        settle(2000);
        HomeViews.drain(home);

        // Banners of location "main" from the server fill the slider.
        assertTrue(server.received().stream().anyMatch(r -> "/api/banner".equals(r.get("path"))
                && "main".equals(((Map<?, ?>) r.get("query")).get("location"))));
        assertEquals(View.VISIBLE, home.findViewById(R.id.svBanners).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_default_slider_image).getVisibility());
        // The shipped welcome note and the two new rows.
        assertEquals("3", ((TextView) home.findViewById(R.id.tvNumberMessage)).getText().toString());
        String lastSeen = ((TextView) home.findViewById(R.id.tvLastSeen)).getText().toString();
        String sura2 = app().getResources().getStringArray(R.array.contents_name)[1];
        assertTrue(lastSeen, lastSeen.contains(sura2.substring(sura2.indexOf('.') + 1).trim()) && lastSeen.endsWith("5"));

        // A banner tap opens its link and is logged on the server under its id.
        HomeViews.first(home.findViewById(R.id.svBanners), ImageView.class).performClick();
        String link = nextStarted(home).getDataString();
        String bannerId = "hablolmatin://media".equals(link) ? "b2" : "b1";
        assertTrue(link, link.equals("hablolmatin://media") || link.equals("hablolmatin://telralor?mode=1"));
        settle(1000);
        assertTrue(server.received().stream().anyMatch(r -> "/api/banner/log".equals(r.get("path"))
                && String.valueOf(r.get("body")).contains(bannerId)));

        // The last-seen card opens the reader there.
        home.findViewById(R.id.cvLastSeen).performClick();
        Intent reader = nextStarted(home);
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("current", 0));
        assertEquals(5, reader.getIntExtra("aye", 0));

        // The stored shortcut opens its page; istikhara (code 15) was added to the next free slot.
        home.findViewById(R.id.favorite_item1).performClick();
        assertEquals(ShowNewsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.favorite_item2).performClick();
        assertEquals(WelnoriaActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void withoutBannersTheDefaultImageShows() {
        Object seeded = server.get("banners");
        server.put("banners", new java.util.HashMap<String, Object>());
        try {
            HomeActivity home = home();
            settle(1500);
            assertEquals(View.GONE, home.findViewById(R.id.svBanners).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.iv_default_slider_image).getVisibility());
        } finally {
            server.put("banners", seeded);
        }
    }
}
