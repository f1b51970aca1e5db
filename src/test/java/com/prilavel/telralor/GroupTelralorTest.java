package com.prilavel.telralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment;
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet;
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: group reading plans, from the plans tab of home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupTelralorTest extends TelralorAppTest {

    @Before
    public void freshServer() throws Exception {
        server.reset();
    }

    /** The app's preferences object and database outlive a test; the next one starts logged out, with no favourites. */
    @After
    public void logOut() {
        com.prilavel.setting.pref.AppPreferences.getInstance(app()).setToken("");
        try {
            db().delete("TelralorFavorite", null, null);
        } catch (android.database.sqlite.SQLiteException noTableYet) {
            // nothing was favoured
        }
    }

    static RecyclerView groupList(HomeActivity home) {
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyGroupTelralor));
        settle(1500);
        return shown(home, GroupTelralorListFragment.class).requireView().findViewById(R.id.rvList);
    }

    /** Job 1: the group plans page lists the server's open plans; a like is sent and counted. */
    @Test
    public void browseAndLikeGroupPlan() {
        HomeActivity home = home();
        RecyclerView rv = groupList(home);
        assertEquals("0", query(received("/Beldeno/getAllTelralorList.php").get(0), "o"));
        View first = row(rv, 0);
        // rows show the group's name, before the " - " of its title
        assertEquals("Ramadan group plan", text(first, R.id.tv_title).trim());
        click(first.findViewById(R.id.fit_like));
        settle(1000);
        assertEquals("1", query(received("/Beldeno/setlikeTelralor.php").get(0), "ik"));
        assertEquals("13", text(row(rv, 0), R.id.tv_like_count));
        assertEquals(1, count("TelralorFavorite", "telralorId=1 AND lik=1"));
    }

    /** Job 2: a logged-in user joins a plan for 3 pages, twice; the server hands out consecutive ranges. */
    @Test
    public void joinGroupPlanTwice() {
        HomeActivity home = home();
        loggedIn("09120000001", "tok-join");
        RecyclerView rv = groupList(home);
        for (int join = 0; join < 2; join++) {
            click(rowTitled(rv, "Friday plan").findViewById(R.id.cl_main));
            View sheet = shown(home, ParticipateTelralorBottomSheet.class).requireView();
            click(sheet.findViewById(R.id.fitPlus));
            click(sheet.findViewById(R.id.fitPlus));
            click(sheet.findViewById(R.id.btnOk));
            settle(1500);
        }
        assertEquals(1, count("TABALE_HISTORY", "idTelralor=2 AND spage='1' AND epage='3'"));
        assertEquals(1, count("TABALE_HISTORY", "idTelralor=2 AND spage='4' AND epage='6'"));
    }

    /** Job 2, the gate: without a login the join asks to log in and nothing reaches the server. */
    @Test
    public void joinWithoutLoginAsksToLogIn() {
        HomeActivity home = home();
        RecyclerView rv = groupList(home);
        click(row(rv, 0).findViewById(R.id.cl_main));
        click(shown(home, ParticipateTelralorBottomSheet.class).requireView().findViewById(R.id.btnOk));
        settle(500);
        assertTrue(received("/Beldeno/getTelralorPages.php").isEmpty());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 3: the plan menu counts the participants; a plan bookmarked and shared from it shows once in the favourites list. */
    @Test
    public void favouriteShareAndFavouritesList() {
        HomeActivity home = home();
        View main = openPlansTab(home).requireView();
        click(main.findViewById(R.id.tvMyGroupTelralor));
        settle(1500);
        RecyclerView rv = shown(home, GroupTelralorListFragment.class).requireView().findViewById(R.id.rvList);
        click(row(rv, 0).findViewById(R.id.fit_menu));
        View menu = shown(home, GroupTelralorItemMenuBottomSheet.class).requireView();
        assertEquals(home.getString(R.string.telralor_item_menu_loading_participant_count, 3), text(menu, R.id.tvParticipantCount));
        click(menu.findViewById(R.id.llBookmark));
        assertEquals(1, count("TelralorFavorite", "telralorId=1 AND favor=1"));
        click(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home);
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((inner == null ? share : inner).getStringExtra(Intent.EXTRA_TEXT).contains("id=1"));
        click(main.findViewById(R.id.tvMarkTelralor));
        settle(1500);
        java.util.List<String> ik = java.util.Arrays.asList(query(received("/Beldeno/getFavTelralorList.php").get(0), "ik").split("~"));
        assertTrue(ik.contains("1"));
        assertEquals("each favourite asked for once: " + ik, new java.util.HashSet<>(ik).size(), ik.size());
        RecyclerView favs = shown(home, TelralorListFavoriteFragment.class).requireView().findViewById(R.id.rvList);
        assertEquals("Ramadan group plan", text(row(favs, 0), R.id.tv_title).trim());
    }

    /** Job 4: a logged-in user suggests a plan, and it shows in my suggestions. */
    @Test
    public void suggestPlanAndListMine() {
        HomeActivity home = home();
        loggedIn("09120000002", "tok-suggest");
        View main = openPlansTab(home).requireView();
        click(main.findViewById(R.id.fabAddTelralor));
        click(main.findViewById(R.id.tvAddGroupTelralor));
        View suggest = shown(home, SuggestNewTelralorFragment.class).requireView();
        type(suggest, R.id.edtTelralorName, "Neighbourhood plan");
        click(suggest.findViewById(R.id.btnApply));
        settle(1500);
        assertEquals("Neighbourhood plan", query(received("/Beldeno/sugTelralor.php").get(0), "t"));
        click(main.findViewById(R.id.tvMySuggestion));
        settle(1500);
        RecyclerView mine = shown(home, MySuggestionTelralorListFragment.class).requireView().findViewById(R.id.rvList);
        assertEquals("Neighbourhood plan", text(row(mine, 0), R.id.tv_title).trim());
    }

    /** Logged in with a share of that plan (pages 41-45) on the server: the joined-plans tab, restored from the server. */
    @SuppressWarnings("unchecked")
    static RecyclerView archive(HomeActivity home, int planId) {
        // the database outlives a test: no shares but the restored one
        db().delete("TABALE_HISTORY", null, null);
        loggedIn("09120000003", "tok-archive");
        java.util.Map<String, Object> join = new java.util.LinkedHashMap<>();
        join.put("reqId", 7);
        join.put("planId", planId);
        join.put("phone", "09120000003");
        join.put("startPage", 41);
        join.put("endPage", 45);
        synchronized (server) {
            ((java.util.List<Object>) ((java.util.Map<String, Object>) server.state().get("telralor")).get("joins")).add(join);
        }
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        ((androidx.viewpager2.widget.ViewPager2) shown(home, com.prilavel.telralor.ui.myTelralor.MyTelralorFragment.class)
                .requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        settle(2000);
        return shown(home, com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor.class)
                .requireView().findViewById(R.id.rvList);
    }

    /** Job 5: the joined-plans tab restores the user's shares from the server, marks one read and opens its pages. */
    @Test
    public void archiveRestoresMarksReadAndOpensPages() {
        HomeActivity home = home();
        RecyclerView rv = archive(home, 1);
        assertTrue(!received("/Beldeno/recovery.php").isEmpty());
        View item = row(rv, 0);
        // the row shows the group's name, before the " - " of its title
        assertEquals("Ramadan group plan", text(item, R.id.tv_title).trim());
        assertTrue(!received("/api/telralor/pages-count").isEmpty());
        click(item.findViewById(R.id.cb_read));
        assertEquals(1, count("TABALE_HISTORY", "idReq=7 AND status=1"));
        click(row(rv, 0).findViewById(R.id.cl_main));
        Intent reader = nextStarted(home);
        assertEquals("com.prilavel.quranShow.quran.QuranActivity", reader.getComponent().getClassName());
    }

    /**
     * Job 5, the reminder: a reminder set in the share's menu for later today is scheduled at once
     * and its notification names the plan and the first verse of the share's first page (41: 2:249).
     */
    @Test
    public void archiveReminderPostsNotification() throws Exception {
        HomeActivity home = home();
        RecyclerView rv = archive(home, 1);
        click(row(rv, 0).findViewById(R.id.fit_menu));
        click(shown(home, ArchiveGroupTelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llReminder));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        click(dialog.findViewById(R.id.alarmCheckBox));
        int hour = Math.min(23, java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1);
        type(dialog.getWindow().getDecorView(), R.id.hour_input, "");
        type(dialog.getWindow().getDecorView(), R.id.hour_input, String.valueOf(hour));
        type(dialog.getWindow().getDecorView(), R.id.minute_input, "");
        type(dialog.getWindow().getDecorView(), R.id.minute_input, "59");
        click(dialog.findViewById(R.id.buttonView_done_bottom));
        android.database.Cursor c = db().rawQuery("SELECT id, titleTelralor FROM TABALE_HISTORY WHERE idReq=7", null);
        assertTrue(c.moveToFirst());
        int rowId = c.getInt(0);
        String title = c.getString(1);
        c.close();
        // the dialog schedules through the screen's own alarm service
        android.app.AlarmManager am = (android.app.AlarmManager) home.getSystemService(android.content.Context.ALARM_SERVICE);
        android.app.PendingIntent reminder = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : org.robolectric.Shadows.shadowOf(am).getScheduledAlarms()) {
            Intent i = org.robolectric.Shadows.shadowOf(a.operation).getSavedIntent();
            if (i.getIntExtra("Mode", 0) >= 2 && i.getIntExtra("telralorID", 0) == rowId) reminder = a.operation;
        }
        assertTrue("no reminder alarm", reminder != null);
        reminder.send();
        idle();
        java.util.List<String> texts = notificationTexts(4000 + rowId);
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_title) + " : " + title));
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_set_text_view_text_2_2) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2_3) + " " + suraName(2) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2) + " 249"));
    }

    /** Job 5, the share's menu: bookmark and share act on the joined plan (3), not on the local share row. */
    @Test
    public void archiveMenuBookmarksAndSharesPlan() {
        HomeActivity home = home();
        RecyclerView rv = archive(home, 3);
        click(row(rv, 0).findViewById(R.id.fit_menu));
        View menu = shown(home, ArchiveGroupTelralorItemMenuBottomSheet.class).requireView();
        click(menu.findViewById(R.id.llBookmark));
        assertEquals(1, count("TelralorFavorite", "telralorId=3 AND favor=1"));
        click(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=3&"));
    }

    /** Job 6: the statistics link opens the server's statistics page; the sister app offers its install. */
    @Test
    public void statisticsPageAndSisterApp() {
        HomeActivity home = home();
        View main = openPlansTab(home).requireView();
        click(main.findViewById(R.id.tvStatisticsAndInfo));
        Intent stats = nextStarted(home);
        assertTrue(String.valueOf(stats), String.valueOf(stats.getData()).endsWith("/Beldeno/statistics.php"));
        click(main.findViewById(R.id.tvZekrTelralor));
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
    }
}
