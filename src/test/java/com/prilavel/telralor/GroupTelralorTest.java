package com.prilavel.telralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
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

/** Group reading plans, from the plans tab of home, against the stand-in server. */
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
        com.prilavel.setting.pref.AppPreferences.getInstance(app()).setMobile("");
        try {
            db().delete("TelralorFavorite", null, null);
        } catch (android.database.sqlite.SQLiteException noTableYet) {
            // nothing was favoured
        }
    }

    static RecyclerView groupList(HomeActivity home) {
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMyGroupTelralor));
        settle(1500);
        RecyclerView rv = loaded(shown(home, GroupTelralorListFragment.class).requireView().findViewById(R.id.rvList));
        assertUsable(home);
        return rv;
    }

    /** Joins that plan for 3 pages in its join sheet, from the group plans list. */
    static void join(HomeActivity home, RecyclerView rv, String plan) {
        tap(rowTitled(rv, plan).findViewById(R.id.cl_main));
        ParticipateTelralorBottomSheet sheet = shown(home, ParticipateTelralorBottomSheet.class);
        assertUsable(window(sheet));
        tap(sheet.requireView().findViewById(R.id.fitPlus));
        tap(sheet.requireView().findViewById(R.id.fitPlus));
        tap(sheet.requireView().findViewById(R.id.btnOk));
        settle(1500);
    }

    /** The group plans page lists the server's open plans; a like is sent and counted. */
    @Test
    public void browseAndLikeGroupPlan() {
        HomeActivity home = home();
        RecyclerView rv = groupList(home);
        assertEquals("0", query(received("/Beldeno/getAllTelralorList.php").get(0), "o"));
        View first = row(rv, 0);
        // rows show the group's name, before the " - " of its title
        assertEquals("Ramadan group plan", text(first, R.id.tv_title).trim());
        tap(first.findViewById(R.id.fit_like));
        settle(1000);
        assertEquals("1", query(received("/Beldeno/setlikeTelralor.php").get(0), "ik"));
        assertEquals("13", text(row(rv, 0), R.id.tv_like_count));
        assertEquals(1, count("TelralorFavorite", "telralorId=1 AND lik=1"));
        // unliked, then liked again: the plan keeps its one row
        for (int tapAgain = 0; tapAgain < 2; tapAgain++) {
            tap(row(rv, 0).findViewById(R.id.fit_like));
            settle(1000);
        }
        assertEquals(1, count("TelralorFavorite", "telralorId=1"));
        assertEquals(1, count("TelralorFavorite", "telralorId=1 AND lik=1"));
    }

    /** A logged-in user joins a plan for 3 pages, twice; the server hands out consecutive ranges. */
    @Test
    public void joinGroupPlanTwice() {
        HomeActivity home = loggedInHome("9120000001");
        RecyclerView rv = groupList(home);
        for (int join = 0; join < 2; join++) join(home, rv, "Friday plan");
        assertEquals(1, count("TABALE_HISTORY", "idTelralor=2 AND spage='1' AND epage='3'"));
        assertEquals(1, count("TABALE_HISTORY", "idTelralor=2 AND spage='4' AND epage='6'"));
    }

    /** The gate: without a login the join asks to log in and nothing reaches the server. */
    @Test
    public void joinWithoutLoginAsksToLogIn() {
        HomeActivity home = home();
        RecyclerView rv = groupList(home);
        tap(row(rv, 0).findViewById(R.id.cl_main));
        ParticipateTelralorBottomSheet sheet = shown(home, ParticipateTelralorBottomSheet.class);
        assertUsable(window(sheet));
        tap(sheet.requireView().findViewById(R.id.btnOk));
        settle(500);
        assertTrue(received("/Beldeno/getTelralorPages.php").isEmpty());
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertUsable(ask.getWindow().getDecorView());
    }

    /** Home turned (made again) while a plan's join sheet or its menu is open: the sheet closes, and the plan's row opens it anew. */
    @Test
    public void turnedJoinSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        tap(row(groupList(turned.get()), 0).findViewById(R.id.cl_main));
        shown(turned.get(), ParticipateTelralorBottomSheet.class);
        HomeActivity again = turnClosing(turned, ParticipateTelralorBottomSheet.class);
        RecyclerView rv = loaded(shown(again, GroupTelralorListFragment.class).requireView().findViewById(R.id.rvList));
        tap(row(rv, 0).findViewById(R.id.cl_main));
        assertUsable(window(shown(again, ParticipateTelralorBottomSheet.class)));
        find(again.getSupportFragmentManager(), ParticipateTelralorBottomSheet.class).dismiss();
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        shown(again, GroupTelralorItemMenuBottomSheet.class);
        again = turnClosing(turned, GroupTelralorItemMenuBottomSheet.class);
        tap(row(loaded(shown(again, GroupTelralorListFragment.class).requireView().findViewById(R.id.rvList)), 0).findViewById(R.id.fit_menu));
        assertUsable(window(shown(again, GroupTelralorItemMenuBottomSheet.class)));
    }

    /** Home turned while a share's menu is open: the menu closes, and home stays usable. */
    @Test
    public void turnedArchiveMenuCloses() {
        loggedInHome("9120000009");
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        tap(row(archive(turned.get(), "Family plan"), 0).findViewById(R.id.fit_menu));
        shown(turned.get(), ArchiveGroupTelralorItemMenuBottomSheet.class);
        turnClosing(turned, ArchiveGroupTelralorItemMenuBottomSheet.class);
    }

    /** The plan menu counts the participants; a plan bookmarked and shared from it shows once in the favourites list. */
    @Test
    public void favouriteShareAndFavouritesList() {
        HomeActivity home = home();
        RecyclerView rv = groupList(home);
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        GroupTelralorItemMenuBottomSheet sheet = shown(home, GroupTelralorItemMenuBottomSheet.class);
        assertUsable(window(sheet));
        View menu = sheet.requireView();
        assertEquals(home.getString(R.string.telralor_item_menu_loading_participant_count, 3), text(menu, R.id.tvParticipantCount));
        tap(menu.findViewById(R.id.llBookmark));
        assertEquals(1, count("TelralorFavorite", "telralorId=1 AND favor=1"));
        tap(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home);
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((inner == null ? share : inner).getStringExtra(Intent.EXTRA_TEXT).contains("id=1"));
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMarkTelralor));
        settle(1500);
        java.util.List<String> ik = java.util.Arrays.asList(query(received("/Beldeno/getFavTelralorList.php").get(0), "ik").split("~"));
        assertTrue(ik.contains("1"));
        assertEquals("each favourite asked for once: " + ik, new java.util.HashSet<>(ik).size(), ik.size());
        RecyclerView favs = loaded(shown(home, TelralorListFavoriteFragment.class).requireView().findViewById(R.id.rvList));
        assertUsable(home);
        assertEquals("Ramadan group plan", text(row(favs, 0), R.id.tv_title).trim());
    }

    /** A logged-in user suggests a plan, and it shows in my suggestions, under review. */
    @Test
    public void suggestPlanAndListMine() {
        HomeActivity home = loggedInHome("9120000002");
        View main = openPlansTab(home).requireView();
        tap(main.findViewById(R.id.fabAddTelralor));
        tap(main.findViewById(R.id.tvAddGroupTelralor));
        SuggestNewTelralorFragment page = shown(home, SuggestNewTelralorFragment.class);
        View suggest = page.requireView();
        assertUsable(home);
        type(suggest, R.id.edtTelralorName, "Neighbourhood plan");
        tap(suggest.findViewById(R.id.btnApply));
        closed(page);
        assertEquals("Neighbourhood plan", query(received("/Beldeno/sugTelralor.php").get(0), "t"));
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMySuggestion));
        settle(1500);
        RecyclerView mine = loaded(shown(home, MySuggestionTelralorListFragment.class).requireView().findViewById(R.id.rvList));
        assertUsable(home);
        assertEquals("Neighbourhood plan", text(row(mine, 0), R.id.tv_title).trim());
        // a fresh suggestion reads as under review, not as a running plan's pages left
        assertEquals(home.getResources().getStringArray(R.array.telralor_status)[0], text(row(mine, 0), R.id.tv_telralor_left));
    }

    /** A full page of my suggestions, left a moment and returned to: the list reloads from its first page, a suggestion rejected meanwhile shown so. */
    @Test
    @SuppressWarnings("unchecked")
    public void mySuggestionsReloadFromFirstPageOnReturn() {
        loggedInHome("9120000010");
        java.util.List<java.util.Map<String, Object>> plans;
        synchronized (server) {
            plans = (java.util.List<java.util.Map<String, Object>>) ((java.util.Map<String, Object>) server.state().get("telralor")).get("plans");
            for (int i = 0; i < 20; i++) {
                java.util.Map<String, Object> p = new java.util.LinkedHashMap<>(java.util.Map.of("id", 200 + i, "title", "Suggestion " + i,
                        "startDate", "", "endDate", "", "status", 1, "likes", 0, "nextPage", 1, "participants", 0));
                p.put("suggestedBy", "9120000010");
                plans.add(p);
            }
        }
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMySuggestion));
        RecyclerView mine = loaded(shown(home, MySuggestionTelralorListFragment.class).requireView().findViewById(R.id.rvList));
        String[] status = home.getResources().getStringArray(R.array.telralor_status);
        assertEquals(status[0], text(row(mine, 0), R.id.tv_telralor_left));
        synchronized (server) {
            plans.get(plans.size() - 20).put("status", 4);
        }
        turned.pause().resume();
        for (int i = 0; i < 75 && !status[3].equals(text(row(mine, 0), R.id.tv_telralor_left)); i++) settle(200);
        assertEquals(status[3], text(row(mine, 0), R.id.tv_telralor_left));
        assertEquals(20, mine.getAdapter().getItemCount());
    }

    /** A name refused as too short loses its error once corrected and applied again. */
    @Test
    public void correctedSuggestionNameLosesItsError() {
        HomeActivity home = loggedInHome("9120000007");
        View main = openPlansTab(home).requireView();
        tap(main.findViewById(R.id.fabAddTelralor));
        tap(main.findViewById(R.id.tvAddGroupTelralor));
        SuggestNewTelralorFragment page = shown(home, SuggestNewTelralorFragment.class);
        View suggest = page.requireView();
        com.google.android.material.textfield.TextInputLayout name = suggest.findViewById(R.id.edtLayoutTelralorName);
        type(suggest, R.id.edtTelralorName, "abc");
        tap(suggest.findViewById(R.id.btnApply));
        assertEquals(home.getString(R.string.group_telralor_name_length_error), String.valueOf(name.getError()));
        type(suggest, R.id.edtTelralorName, "Neighbourhood plan");
        tap(suggest.findViewById(R.id.btnApply));
        assertEquals(null, name.getError());
        closed(page);
    }

    /** Waits until the suggestion page has had its reply and closed, so that no reply of this test lands in the next. */
    static void closed(SuggestNewTelralorFragment page) {
        for (int i = 0; i < 75 && page.isAdded(); i++) settle(200);
    }

    /**
     * Logged in through the login screens, that plan joined for 3 pages from the group plans list,
     * then the joined-plans tab of my plans, tapped; its list.
     */
    static RecyclerView archive(HomeActivity home, String plan) {
        // the database outlives a test: no shares but this one
        db().delete("TABALE_HISTORY", null, null);
        join(home, groupList(home), plan);
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        TabLayout tabs = shown(home, com.prilavel.telralor.ui.myTelralor.MyTelralorFragment.class).requireView().findViewById(R.id.tabLayout);
        tap(tabs.getTabAt(1).view);
        settle(2000);
        RecyclerView rv = loaded(shown(home, com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor.class)
                .requireView().findViewById(R.id.rvList));
        assertUsable(home);
        return rv;
    }

    /** The joined-plans tab restores the user's shares from the server, marks one read and opens its pages. */
    @Test
    public void archiveRestoresMarksReadAndOpensPages() {
        HomeActivity home = loggedInHome("9120000003");
        RecyclerView rv = archive(home, "Ramadan group plan");
        assertTrue(!received("/Beldeno/recovery.php").isEmpty());
        View item = row(rv, 0);
        // the row shows the group's name, before the " - " of its title
        assertEquals("Ramadan group plan", text(item, R.id.tv_title).trim());
        assertTrue(!received("/api/telralor/pages-count").isEmpty());
        tap(item.findViewById(R.id.cb_read));
        assertEquals(1, count("TABALE_HISTORY", "idTelralor=1 AND status=1"));
        tap(row(rv, 0).findViewById(R.id.cl_main));
        Intent reader = nextStarted(home);
        assertEquals("com.prilavel.quranShow.quran.QuranActivity", reader.getComponent().getClassName());
    }

    /**
     * The reminder: a reminder set in the share's menu for later today is scheduled at once
     * and its notification names the plan and the first verse of the share's first page (41: 2:249).
     */
    @Test
    public void archiveReminderPostsNotification() throws Exception {
        HomeActivity home = loggedInHome("9120000004");
        RecyclerView rv = archive(home, "Ramadan group plan");
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        ArchiveGroupTelralorItemMenuBottomSheet menu = shown(home, ArchiveGroupTelralorItemMenuBottomSheet.class);
        assertUsable(window(menu));
        tap(menu.requireView().findViewById(R.id.llReminder));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertUsable(dialog.getWindow().getDecorView());
        tap(dialog.findViewById(R.id.alarmCheckBox));
        int hour = Math.min(23, java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY) + 1);
        type(dialog.getWindow().getDecorView(), R.id.hour_input, "");
        type(dialog.getWindow().getDecorView(), R.id.hour_input, String.valueOf(hour));
        type(dialog.getWindow().getDecorView(), R.id.minute_input, "");
        type(dialog.getWindow().getDecorView(), R.id.minute_input, "59");
        tap(dialog.findViewById(R.id.buttonView_done_bottom));
        android.database.Cursor c = db().rawQuery("SELECT id, titleTelralor FROM TABALE_HISTORY WHERE idTelralor=1", null);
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

    /** The share's menu: bookmark and share act on the joined plan (3), not on the local share row. */
    @Test
    public void archiveMenuBookmarksAndSharesPlan() {
        HomeActivity home = loggedInHome("9120000005");
        RecyclerView rv = archive(home, "Family plan");
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        ArchiveGroupTelralorItemMenuBottomSheet sheet = shown(home, ArchiveGroupTelralorItemMenuBottomSheet.class);
        assertUsable(window(sheet));
        View menu = sheet.requireView();
        tap(menu.findViewById(R.id.llBookmark));
        assertEquals(1, count("TelralorFavorite", "telralorId=3 AND favor=1"));
        tap(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=3&"));
    }

    /** The share's menu: bookmarked, unbookmarked and bookmarked again, the plan keeps its one row. */
    @Test
    public void archiveBookmarkAgainKeepsOneRow() {
        HomeActivity home = loggedInHome("9120000008");
        RecyclerView rv = archive(home, "Family plan");
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        View menu = shown(home, ArchiveGroupTelralorItemMenuBottomSheet.class).requireView();
        for (int bookmark = 0; bookmark < 3; bookmark++) tap(menu.findViewById(R.id.llBookmark));
        assertEquals(1, count("TelralorFavorite", "telralorId=3"));
        assertEquals(1, count("TelralorFavorite", "telralorId=3 AND favor=1"));
    }

    /**
     * The plans home charts the finished plans: a page plan read to its last verse in the
     * reader and a joined share marked read.
     */
    @Test
    public void plansHomeChartsFinishedPlans() {
        HomeActivity home = loggedInHome("9120000006");
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Opening page", "Page", "1", "1", "1");
        readTo(home, myPlans(home), "Opening page", 7);
        RecyclerView joined = archive(home, "Friday plan");
        tap(row(joined, 0).findViewById(R.id.cb_read));
        View main = openPlansTab(home).requireView();
        settle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clChart).getVisibility());
        assertEquals(home.getString(R.string.template_completed_personal_telralor, 1), text(main, R.id.tvPersonalTelralor));
        assertEquals(home.getString(R.string.template_completed_group_telralor, 1), text(main, R.id.tvGroupTelralor));
        assertUsable(home);
    }

    /** The statistics link opens the server's statistics page; the sister app offers its install. */
    @Test
    public void statisticsPageAndSisterApp() {
        HomeActivity home = home();
        View main = openPlansTab(home).requireView();
        tap(main.findViewById(R.id.tvStatisticsAndInfo));
        Intent stats = nextStarted(home);
        assertTrue(String.valueOf(stats), String.valueOf(stats.getData()).endsWith("/Beldeno/statistics.php"));
        tap(main.findViewById(R.id.tvZekrTelralor));
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        assertUsable(offer.getWindow().getDecorView());
    }
}
