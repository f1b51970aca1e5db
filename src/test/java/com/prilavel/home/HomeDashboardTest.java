package com.prilavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.db.NewsTable;

/** The home dashboard - server banners (and their click log), unread news, last-seen verse, shortcuts added from the list. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppTest {

    @Test
    public void dashboardShowsBannersNewsLastSeenAndShortcuts() {
        // Two unread news rows with text, one read; the reader was left at sura 2, verse 5.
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
        // A new install has no all-files access: home shows its storage hint above the tab bar.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_DEFAULT);

        HomeActivity home = home();
        settle(2000);
        HomeViews.drain(home);
        assertTrue(home.findViewById(com.google.android.material.R.id.snackbar_action).isShown());
        assertUsable(home);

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
        HomeViews.frames(home.getWindow().getDecorView(), 300);
        View banner = shownBanner(home.findViewById(R.id.svBanners));
        assertNotNull("no banner is shown", banner);
        tap(banner);
        String link = nextStarted(home).getDataString();
        String bannerId = "hablolmatin://media".equals(link) ? "b2" : "b1";
        assertTrue(link, link.equals("hablolmatin://media") || link.equals("hablolmatin://telralor?mode=1"));
        settle(1000);
        assertTrue(server.received().stream().anyMatch(r -> "/api/banner/log".equals(r.get("path"))
                && String.valueOf(r.get("body")).contains(bannerId)));

        // The last-seen card opens the reader there.
        tap(HomeViews.reach(home.findViewById(R.id.cvLastSeen)));
        Intent reader = nextStarted(home);
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("current", 0));
        assertEquals(5, reader.getIntExtra("aye", 0));

        // A fresh install puts istikhara and the tafsir sound page in the first two slots; the
        // user adds the news page to the third, empty slot from the list it offers.
        String istikhara = home.getString(R.string.drawer_istekhareh), news = home.getString(R.string.news);
        assertEquals(istikhara, label(home, R.id.favorite_item1_text));
        assertEquals(home.getString(R.string.add), label(home, R.id.favorite_item3_text));
        tap(HomeViews.reach(home.findViewById(R.id.favorite_item3)));
        Dialog list = ShadowDialog.getLatestDialog();
        HomeViews.frames(list.getWindow().getDecorView(), 100);
        assertUsable(list.getWindow().getDecorView());
        tap((View) row(list, news).getParent());
        assertFalse(list.isShowing());
        assertEquals(news, label(home, R.id.favorite_item3_text));
        // Each shortcut's icon box reads its own name, as its label does.
        assertEquals(news, label(home, R.id.favorite_item3_icon));
        assertEquals(istikhara, label(home, R.id.favorite_item1_icon));
        assertUsable(home);
        tap(HomeViews.reach(home.findViewById(R.id.favorite_item3)));
        assertEquals(ShowNewsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(HomeViews.reach(home.findViewById(R.id.favorite_item1)));
        assertEquals(WelnoriaActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** The banner page the slider shows now. */
    private static View shownBanner(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (v instanceof ImageView && v.getId() == R.id.imgIV && v.getGlobalVisibleRect(r) && r.width() > 0) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View shown = shownBanner(((android.view.ViewGroup) v).getChildAt(i));
                if (shown != null) return shown;
            }
        }
        return null;
    }

    private static String label(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The list dialog's row that reads text, scrolled to as a user does. */
    private static TextView row(Dialog list, String text) {
        RecyclerView rows = HomeViews.first(list.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idle();
            TextView row = HomeViews.withText(rows, text);
            if (row != null) return row;
        }
        throw new AssertionError("no row \"" + text + "\" in " + HomeViews.dialogTexts(list));
    }

    @Test
    public void withoutBannersTheDefaultImageShows() {
        Object seeded = server.get("banners");
        server.put("banners", new java.util.HashMap<String, Object>());
        try {
            HomeActivity home = home();
            settle(1500);
            assertUsable(home);
            assertEquals(View.GONE, home.findViewById(R.id.svBanners).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.iv_default_slider_image).getVisibility());
        } finally {
            server.put("banners", seeded);
        }
    }
}
