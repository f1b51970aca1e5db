package com.prilavel.telralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet;
import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment;
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment;
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment;
import com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.TelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment;
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment;
import app.telralor.data.HistoryDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: personal reading plans, from the plans tab of home. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTelralorTest extends TelralorAppTest {

    /** The app's preferences object outlives a test: the reader's last-seen verse and a chosen language are not carried on. */
    @org.junit.After
    public void forgetLastSeen() {
        com.prilavel.setting.pref.AppPreferences.getInstance(app()).preferences.edit().remove("LViewQuran").remove("app_language").commit();
    }

    /** Job 1: the plans home draws the finished personal and group plans, and opens its add menu. */
    @Test
    public void plansHomeChartsFinishedPlans() {
        HomeActivity home = home();
        // the database outlives a test: start from no plans, then one finished personal plan (aye
        // type: read past its last verse) and one finished group share
        db().delete("Personal_Telralor_tbl", null, null);
        db().delete("TABALE_HISTORY", null, null);
        seedPersonal("Finished", 3, 1, 1, 1, 7, 2, 1);
        db().execSQL("INSERT INTO TABALE_HISTORY(idReq,idTelralor,titleTelralor,spage,epage,status) VALUES (?,?,?,?,?,?)",
                new Object[]{5, 1, "Group", "1", "4", 1});
        TelralorMainPageFragment f = openPlansTab(home);
        View page = f.requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.clChart).getVisibility());
        assertEquals(home.getString(R.string.template_completed_personal_telralor, 1), text(page, R.id.tvPersonalTelralor));
        assertEquals(home.getString(R.string.template_completed_group_telralor, 1), text(page, R.id.tvGroupTelralor));
        click(page.findViewById(R.id.fabAddTelralor));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llAddTelralor).getVisibility());
    }

    /** Job 2: my plans, with the personal and joined tabs and the backup link. */
    @Test
    public void myPlansTabsAndBackupLink() {
        HomeActivity home = home();
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        View page = shown(home, MyTelralorFragment.class).requireView();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        shown(home, PersonalTelralorFragment.class);
        click(home.findViewById(R.id.action_show_info).findViewById(R.id.account));
        Intent backup = nextStarted(home);
        assertEquals(SettingActivity.class.getName(), backup.getComponent().getClassName());
        assertEquals("backup", backup.getStringExtra("keyFragment"));
    }

    /**
     * Job 3: a new juz plan over juz 2-3, its type and holding picked in the add flow's sheets, is
     * listed with its holding and opens the reader in juz 2 (2:142), at the verse after its start.
     */
    @Test
    public void createJuzPlanThroughSheets() {
        HomeActivity home = home();
        View main = openPlansTab(home).requireView();
        click(main.findViewById(R.id.fabAddTelralor));
        click(main.findViewById(R.id.tvAddPersonalTelralor));
        View root = shown(home, AddPersonalTelralorFragment.class).requireView();
        type(root, R.id.edtTelralorName, "Juz two");
        click(root.findViewById(R.id.edtTelralorType));
        pick(shown(home, TelralorTypeBottomSheet.class), "Juz");
        assertEquals("Juz", text(root, R.id.edtTelralorType));
        type(root, R.id.edtFromPart, "2");
        type(root, R.id.edtToPart, "3");
        click(root.findViewById(R.id.btn_next));
        click(root.findViewById(R.id.edtHowToHold));
        pick(shown(home, HowToHoldBottomSheet.class), "Every other day");
        type(root, R.id.edtMeetingCount, "2");
        // the start date from the date picker sheet, as offered (today)
        click(root.findViewById(R.id.edtTelralorStartDate));
        click(shown(home, com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet.class).requireView().findViewById(R.id.positive_button));
        click(root.findViewById(R.id.btn_next));
        click(root.findViewById(R.id.btn_next));
        settle(500);
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        View plan = rowTitled(rv, "Juz two");
        assertEquals("Every other day", text(plan, R.id.tv_how_to_hold));
        click(plan.findViewById(R.id.clMain));
        Intent reader = nextStarted(home);
        assertEquals(2, reader.getIntExtra("current", 0));
        assertEquals(143, reader.getIntExtra("aye", 0));
    }

    /** Job 3, the rule: a range that ends before it starts is refused and the form stays on its page. */
    @Test
    public void reversedRangeIsRefused() {
        HomeActivity home = home();
        View main = openPlansTab(home).requireView();
        click(main.findViewById(R.id.fabAddTelralor));
        click(main.findViewById(R.id.tvAddPersonalTelralor));
        View root = shown(home, AddPersonalTelralorFragment.class).requireView();
        type(root, R.id.edtTelralorName, "Backwards");
        type(root, R.id.edtFromPart, "20");
        type(root, R.id.edtToPart, "3");
        click(root.findViewById(R.id.btn_next));
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(home.getString(R.string.remindRangeCorrection),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.edtLayoutFromPart)).getError()));
    }

    /** Job 4: my plans lists a personal plan; its row opens the reader at the next verse; delete removes it. */
    @Test
    public void listOpenAndDeletePersonalPlan() {
        HomeActivity home = home();
        long id = seedPersonal("Baqara", 3, 2, 1, 2, 286, 2, 255);
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        PersonalTelralorFragment list = shown(home, PersonalTelralorFragment.class);
        RecyclerView rv = list.requireView().findViewById(R.id.telralor_personal_list);
        assertEquals("Baqara", text(row(rv, 0), R.id.tv_title));
        click(row(rv, 0).findViewById(R.id.clMain));
        Intent reader = nextStarted(home);
        assertEquals("com.prilavel.quranShow.quran.QuranActivity", reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("current", 0));
        assertEquals(255, reader.getIntExtra("aye", 0));
        assertEquals((int) id, reader.getIntExtra("telralorID", 0));
        click(row(rv, 0).findViewById(R.id.fit_menu));
        TelralorItemMenuBottomSheet menu = shown(home, TelralorItemMenuBottomSheet.class);
        click(menu.requireView().findViewById(R.id.llDelete));
        clickDialogConfirm();
        assertEquals(0, count("Personal_Telralor_tbl", "title_P=?", "Baqara"));
        assertEquals(0, count("Personal_Telralor_tbl", "id_kh_P=?", String.valueOf(id)));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    static void clickDialogConfirm() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        click(d.findViewById(R.id.but_ok));
    }

    /** Job 5: the plan menu shares the plan as text and opens it for editing with its values. */
    @Test
    public void planMenuSharesAndEdits() {
        HomeActivity home = home();
        seedPersonal("Pages plan", 2, 1, 20, 1, 6, 1, 1);
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        click(row(rv, 0).findViewById(R.id.fit_menu));
        View menu = shown(home, TelralorItemMenuBottomSheet.class).requireView();
        assertEquals("Pages plan", text(menu, R.id.tvTitle));
        click(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Pages plan"));
        click(menu.findViewById(R.id.llEdit));
        View edit = shown(home, AddPersonalTelralorFragment.class).requireView();
        assertEquals("Pages plan", text(edit, R.id.edtTelralorName));
        assertEquals("1", text(edit, R.id.edtFromPart));
        assertEquals("20", text(edit, R.id.edtToPart));
    }

    /** Job 6: the plan report lists its sessions, the read ones marked. */
    @Test
    public void planReportListsSessions() {
        HomeActivity home = home();
        seedPersonal("Two sessions", 2, 1, 2, 1, 6, 1, 1);
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        click(row(rv, 0).findViewById(R.id.fit_menu));
        click(shown(home, TelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llReport));
        settle(500);
        View report = shown(home, ProgramTelralorFragment.class).requireView();
        RecyclerView sessions = report.findViewById(R.id.rvList);
        assertTrue(laidOut(sessions).getAdapter().getItemCount() >= 2);
    }

    /** Job 7: back from the reader at the plan's last verse records it and completes the plan. */
    @Test
    public void readerRecordsProgressAndCompletes() {
        HomeActivity home = home();
        long id = seedPersonal("Last sura", 3, 114, 1, 114, 6, 114, 5);
        db().execSQL("UPDATE Personal_Telralor_tbl SET reminder_P=1 WHERE id_kh_P=?", new Object[]{id});
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        click(row(rv, 0).findViewById(R.id.clMain));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        reader.getOnBackPressedDispatcher().onBackPressed();
        idle();
        GetEndAyeInPersonalTelralorBottomSheet sheet = null;
        for (androidx.fragment.app.Fragment f : reader.getSupportFragmentManager().getFragments())
            if (f instanceof GetEndAyeInPersonalTelralorBottomSheet) sheet = (GetEndAyeInPersonalTelralorBottomSheet) f;
        assertTrue("no verse sheet", sheet != null);
        type(sheet.requireView(), R.id.et_aye_number, "");
        type(sheet.requireView(), R.id.et_aye_number, "6");
        click(sheet.requireView().findViewById(R.id.confirmBtn));
        assertEquals(1, count("Personal_Telralor_tbl", "id_kh_P=? AND sure_c=114 AND aye_c=6 AND reminder_P=0", String.valueOf(id)));
        assertTrue(reader.isFinishing());
    }

    /**
     * Job 7, a page plan: page 1 read to its last verse, the end of sura 1, completes the plan: the
     * list shows it at 100% and the report counts the page as passed, names the plan's type in its
     * rows and no longer offers to continue.
     */
    @Test
    public void pagePlanEndingAtSuraEndCompletes() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        seedPersonal("Opening page", 2, 1, 1, 1, 7, 1, 1);
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        click(row(rv, 0).findViewById(R.id.clMain));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        reader.getOnBackPressedDispatcher().onBackPressed();
        idle();
        GetEndAyeInPersonalTelralorBottomSheet sheet = find(reader.getSupportFragmentManager(), GetEndAyeInPersonalTelralorBottomSheet.class);
        assertTrue("no verse sheet", sheet != null);
        type(sheet.requireView(), R.id.et_aye_number, "");
        type(sheet.requireView(), R.id.et_aye_number, "7");
        click(sheet.requireView().findViewById(R.id.confirmBtn));
        click(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        rv = shown(home, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list);
        assertEquals(home.getString(R.string.progress_of_completed_telralor, 100), text(row(rv, 0), R.id.tv_completed_telralor_progress));
        click(row(rv, 0).findViewById(R.id.fit_menu));
        click(shown(home, TelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llReport));
        settle(500);
        View report = shown(home, ProgramTelralorFragment.class).requireView();
        RecyclerView sessions = report.findViewById(R.id.rvList);
        String unit = home.getString(R.string.roku);
        assertEquals(home.getString(R.string.personalTelralorPassed, 1, unit), text(row(sessions, 0), R.id.tv_passed));
        assertEquals(home.getString(R.string.personalTelralorRemaining, 0, unit), text(row(sessions, 0), R.id.tv_remaining));
        assertTrue(text(row(sessions, 1), R.id.tv_title).startsWith(home.getString(R.string.page_telralor) + "1"));
        assertEquals(View.GONE, report.findViewById(R.id.btnContinueTelralor).getVisibility());
    }

    /** Job 8: the midnight alarm schedules today's session reminder, whose notification (in English, left to right) names the plan and its verse. */
    @Test
    public void sessionReminderFiresNotification() throws Exception {
        HomeActivity home = home();
        // a left-to-right language draws the notification from its own layout
        chooseEnglish(home);
        openPlansTab(home);
        long id = seedPersonal("Reminded", 2, 1, 20, 1, 6, 1, 1);
        app.coords.IntTriple today = com.google.gson.internal.a_2.h();
        java.util.Calendar now = java.util.Calendar.getInstance();
        int hour = Math.min(23, now.get(java.util.Calendar.HOUR_OF_DAY) + 1);
        app.telralor.data.ViewUtils.insertValues("(" + id + "," + today.first + "," + today.second + "," + today.third + "," + hour + ",59,1)");
        app().sendBroadcast(new Intent(app(), com.prilavel.receiver.AlarmTelralorManager.class).putExtra("Mode", 1));
        idle();
        android.app.AlarmManager am = (android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE);
        android.app.PendingIntent session = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getIntExtra("Mode", 0) >= 2 && i.getIntExtra("telralorID", 0) == id) session = a.operation;
        }
        assertTrue("no session alarm", session != null);
        session.send();
        idle();
        java.util.List<String> texts = notificationTexts(3000 + (int) id);
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_title_2) + " : Reminded"));
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_set_text_view_text_2_2) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2_3) + " " + suraName(1) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2) + " 1"));
    }
}
