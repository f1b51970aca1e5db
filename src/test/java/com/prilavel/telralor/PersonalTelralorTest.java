package com.prilavel.telralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet;
import com.prilavel.persiandatetimepicker.TimePicker;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.ReminderBottomSheet;
import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment;
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment;
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment;
import com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.TelralorItemMenuBottomSheet;
import com.prilavel.telralor.ui.personal.telralorReport.ProgramTelralorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal reading plans, from the plans tab of home. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTelralorTest extends TelralorAppTest {

    /** The app's preferences object outlives a test: the reader's last-seen verse and a chosen language are not carried on. */
    @org.junit.After
    public void forgetLastSeen() {
        com.prilavel.setting.pref.AppPreferences.getInstance(app()).preferences.edit().remove("LViewQuran").remove("app_language").commit();
    }

    /** My plans, with the personal and joined tabs and the backup link. */
    @Test
    public void myPlansTabsAndBackupLink() {
        HomeActivity home = home();
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        View page = shown(home, MyTelralorFragment.class).requireView();
        assertUsable(home);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Personal plans", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Joined group plans", String.valueOf(tabs.getTabAt(1).getText()));
        shown(home, PersonalTelralorFragment.class);
        tap(home.findViewById(R.id.action_show_info).findViewById(R.id.account));
        Intent backup = nextStarted(home);
        assertEquals(SettingActivity.class.getName(), backup.getComponent().getClassName());
        assertEquals("backup", backup.getStringExtra("keyFragment"));
    }

    /**
     * A new juz plan over juz 2-3, made from the plans home's add menu with its type and
     * holding picked in the add flow's sheets, is listed with its holding at 0% and opens the
     * reader at the first verse of juz 2 (2:142).
     */
    @Test
    public void createJuzPlanThroughSheets() {
        HomeActivity home = home();
        View root = startPersonalPlan(home);
        planRange(home, root, "Juz two", "Juz", "2", "3");
        tap(root.findViewById(R.id.edtHowToHold));
        pick(shown(home, HowToHoldBottomSheet.class), "Every other day");
        planSessionsAndSave(home, root, "2");
        RecyclerView rv = myPlans(home);
        View plan = rowTitled(rv, "Juz two");
        assertEquals("Every other day", text(plan, R.id.tv_how_to_hold));
        assertEquals(home.getString(R.string.progress_of_completed_telralor, 0), text(plan, R.id.tv_completed_telralor_progress));
        tap(plan);
        Intent reader = nextStarted(home);
        assertEquals(2, reader.getIntExtra("current", 0));
        assertEquals(142, reader.getIntExtra("aye", 0));
    }

    /** Home turned (made again) while the start date's sheet is open: the sheet closes, and its field opens it anew. */
    @Test
    public void turnedDateSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        View root = startPersonalPlan(home);
        planRange(home, root, "Turned", "Juz", "2", "3");
        tap(root.findViewById(R.id.edtTelralorStartDate));
        shown(home, DateTimePickerBottomSheet.class);
        HomeActivity again = turnClosing(turned, DateTimePickerBottomSheet.class);
        tap(shown(again, AddPersonalTelralorFragment.class).requireView().findViewById(R.id.edtTelralorStartDate));
        assertUsable(window(shown(again, DateTimePickerBottomSheet.class)));
    }

    /** Home turned while the type sheet is open: the sheet closes, and its field opens it anew. */
    @Test
    public void turnedTypeSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        tap(startPersonalPlan(turned.get()).findViewById(R.id.edtTelralorType));
        shown(turned.get(), TelralorTypeBottomSheet.class);
        HomeActivity again = turnClosing(turned, TelralorTypeBottomSheet.class);
        View root = shown(again, AddPersonalTelralorFragment.class).requireView();
        tap(root.findViewById(R.id.edtTelralorType));
        pick(shown(again, TelralorTypeBottomSheet.class), "Juz");
        assertEquals("Juz", text(root, R.id.edtTelralorType));
    }

    /** Home turned while the sura sheet is open: the sheet closes, and the sura field opens it anew. */
    @Test
    public void turnedSuraSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        View root = startPersonalPlan(home);
        tap(root.findViewById(R.id.edtTelralorType));
        pick(shown(home, TelralorTypeBottomSheet.class), home.getString(R.string.telralor_aye_number));
        tap(root.findViewById(R.id.edtFromSure));
        shown(home, SelectSureBottomSheet.class);
        HomeActivity again = turnClosing(turned, SelectSureBottomSheet.class);
        root = shown(again, AddPersonalTelralorFragment.class).requireView();
        tap(root.findViewById(R.id.edtTelralorType));
        pick(shown(again, TelralorTypeBottomSheet.class), again.getString(R.string.telralor_aye_number));
        tap(root.findViewById(R.id.edtFromSure));
        pick(shown(again, SelectSureBottomSheet.class), again.getString(R.string.sura_name_114));
        assertEquals(again.getString(R.string.sura_name_114), text(root, R.id.edtFromSure));
    }

    /** Home turned while the holding sheet is open: the sheet closes, and its field opens it anew. */
    @Test
    public void turnedHoldingSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        planRange(home, startPersonalPlan(home), "Held", "Juz", "2", "3");
        tap(shown(home, AddPersonalTelralorFragment.class).requireView().findViewById(R.id.edtHowToHold));
        shown(home, HowToHoldBottomSheet.class);
        HomeActivity again = turnClosing(turned, HowToHoldBottomSheet.class);
        View root = shown(again, AddPersonalTelralorFragment.class).requireView();
        tap(root.findViewById(R.id.edtHowToHold));
        pick(shown(again, HowToHoldBottomSheet.class), "Every other day");
        assertEquals("Every other day", text(root, R.id.edtHowToHold));
    }

    /** Home turned while the reminder sheet is open: the sheet closes, and its field opens it anew. */
    @Test
    public void turnedReminderSheetOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        View root = startPersonalPlan(home);
        planRange(home, root, "Reminded", "Juz", "2", "3");
        tap(root.findViewById(R.id.swReminder));
        tap(root.findViewById(R.id.edtReminder));
        shown(home, ReminderBottomSheet.class);
        HomeActivity again = turnClosing(turned, ReminderBottomSheet.class);
        root = shown(again, AddPersonalTelralorFragment.class).requireView();
        tap(root.findViewById(R.id.edtReminder));
        ReminderBottomSheet sheet = shown(again, ReminderBottomSheet.class);
        assertUsable(window(sheet));
        tap(row(sheet.requireView().findViewById(R.id.rvListItem), 1).findViewById(R.id.rbItem));
        assertEquals("10 minutes before", text(root, R.id.edtReminder));
    }

    /** Home turned while a plan's menu is open: the menu closes, and the plan's row opens it anew. */
    @Test
    public void turnedPlanMenuOpensAnew() {
        org.robolectric.android.controller.ActivityController<HomeActivity> turned = turnableHome();
        HomeActivity home = turned.get();
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Menu plan", "Page", "1", "2", "1");
        tap(row(myPlans(home), 0).findViewById(R.id.fit_menu));
        shown(home, TelralorItemMenuBottomSheet.class);
        HomeActivity again = turnClosing(turned, TelralorItemMenuBottomSheet.class);
        tap(row(shown(again, PersonalTelralorFragment.class).requireView().findViewById(R.id.telralor_personal_list), 0).findViewById(R.id.fit_menu));
        TelralorItemMenuBottomSheet menu = shown(again, TelralorItemMenuBottomSheet.class);
        assertUsable(window(menu));
        assertEquals("Menu plan", text(menu.requireView(), R.id.tvTitle));
    }

    /** The rule: a plan not begun opens at its unit's first verse: hezb 3 at 2:75, page 21 at 2:135. */
    @Test
    public void unitPlansOpenAtTheirFirstVerse() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Hezb plan", "Hezb", "3", "4", "1");
        addPlan(home, "Page plan", "Page", "21", "22", "1");
        RecyclerView rv = myPlans(home);
        tap(rowTitled(rv, "Hezb plan"));
        Intent hezb = nextStarted(home);
        assertEquals(2, hezb.getIntExtra("current", 0));
        assertEquals(75, hezb.getIntExtra("aye", 0));
        tap(rowTitled(rv, "Page plan"));
        Intent page = nextStarted(home);
        assertEquals(2, page.getIntExtra("current", 0));
        assertEquals(135, page.getIntExtra("aye", 0));
    }

    /** The rules: an empty name and a range that ends before it starts are refused, the errors shown, the form kept on its page. */
    @Test
    public void reversedRangeIsRefused() {
        HomeActivity home = home();
        View root = startPersonalPlan(home);
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
        assertEquals(home.getString(R.string.errorMassageNullTelralorName),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.edtLayoutTelralorName)).getError()));
        type(root, R.id.edtTelralorName, "Backwards");
        type(root, R.id.edtFromPart, "20");
        type(root, R.id.edtToPart, "3");
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(home.getString(R.string.remindRangeCorrection),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.edtLayoutFromPart)).getError()));
    }

    /** The rules: a name typed and then cleared is refused as empty, the form kept on its page. */
    @Test
    public void clearedNameIsRefused() {
        HomeActivity home = home();
        View root = startPersonalPlan(home);
        type(root, R.id.edtTelralorName, "Named");
        type(root, R.id.edtTelralorName, "");
        type(root, R.id.edtFromPart, "2");
        type(root, R.id.edtToPart, "3");
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) root.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(home.getString(R.string.errorMassageNullTelralorName),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.edtLayoutTelralorName)).getError()));
    }

    /** An older plan edited to remind its sessions gets the reminders, not the newest plan. */
    @Test
    public void editedPlanKeepsItsReminders() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        if (count("sqlite_master", "type='table' AND name=?", "AlarmTelralor") > 0) db().delete("AlarmTelralor", null, null);
        addPlan(home, "Older", "Page", "1", "2", "2");
        addPlan(home, "Newer", "Page", "3", "4", "2");
        RecyclerView rv = myPlans(home);
        tap(rowTitled(rv, "Older").findViewById(R.id.fit_menu));
        tap(shown(home, TelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llEdit));
        View edit = shown(home, AddPersonalTelralorFragment.class).requireView();
        assertUsable(home);
        tap(edit.findViewById(R.id.btn_next));
        tap(edit.findViewById(R.id.swReminder));
        tap(edit.findViewById(R.id.btn_next));
        assertUsable(home);
        tap(edit.findViewById(R.id.btn_next));
        settle(500);
        android.database.Cursor c = db().rawQuery("SELECT id_kh_P FROM Personal_Telralor_tbl WHERE title_P=?", new String[]{"Older"});
        c.moveToFirst();
        String older = String.valueOf(c.getInt(0));
        c.close();
        assertTrue(count("AlarmTelralor", "telralorID=?", older) > 0);
        assertEquals(0, count("AlarmTelralor", "telralorID<>?", older));
    }

    /** My plans lists a personal plan; delete in its menu, once confirmed, removes it. */
    @Test
    public void listAndDeletePersonalPlan() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Baqara", "Page", "2", "49", "4");
        RecyclerView rv = myPlans(home);
        assertEquals("Baqara", text(row(rv, 0), R.id.tv_title));
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        TelralorItemMenuBottomSheet menu = shown(home, TelralorItemMenuBottomSheet.class);
        assertUsable(window(menu));
        tap(menu.requireView().findViewById(R.id.llDelete));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertUsable(d.getWindow().getDecorView());
        tap(d.findViewById(R.id.but_ok));
        assertEquals(0, count("Personal_Telralor_tbl", "title_P=?", "Baqara"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** The plan menu shares the plan as text and opens it for editing with its values. */
    @Test
    public void planMenuSharesAndEdits() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Pages plan", "Page", "1", "20", "2");
        RecyclerView rv = myPlans(home);
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        TelralorItemMenuBottomSheet sheet = shown(home, TelralorItemMenuBottomSheet.class);
        assertUsable(window(sheet));
        View menu = sheet.requireView();
        assertEquals("Pages plan", text(menu, R.id.tvTitle));
        tap(menu.findViewById(R.id.llShare));
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Pages plan"));
        tap(menu.findViewById(R.id.llEdit));
        View edit = shown(home, AddPersonalTelralorFragment.class).requireView();
        assertUsable(home);
        assertEquals("Pages plan", text(edit, R.id.edtTelralorName));
        assertEquals("1", text(edit, R.id.edtFromPart));
        assertEquals("20", text(edit, R.id.edtToPart));
    }

    /** The plan report draws its chart and lists its sessions. */
    @Test
    public void planReportListsSessions() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        addPlan(home, "Two sessions", "Page", "2", "6", "2");
        RecyclerView rv = myPlans(home);
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        tap(shown(home, TelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llReport));
        settle(500);
        View report = shown(home, ProgramTelralorFragment.class).requireView();
        RecyclerView sessions = report.findViewById(R.id.rvList);
        loaded(sessions);
        assertUsable(home);
        assertTrue(row(sessions, 0).findViewById(R.id.chart).getHeight() > 0);
        assertEquals(3, sessions.getAdapter().getItemCount());
    }

    /** A verse plan over sura 114, its suras picked in the sura sheet, read to its last verse in the reader, completes. */
    @Test
    public void readerRecordsProgressAndCompletes() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        View root = startPersonalPlan(home);
        type(root, R.id.edtTelralorName, "Last sura");
        tap(root.findViewById(R.id.edtTelralorType));
        pick(shown(home, com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet.class),
                home.getString(R.string.telralor_aye_number));
        for (int field : new int[]{R.id.edtFromSure, R.id.edtToSure}) {
            tap(root.findViewById(field));
            pick(shown(home, com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet.class),
                    home.getString(R.string.sura_name_114));
        }
        type(root, R.id.edtFromAyeh, "1");
        type(root, R.id.edtToAyeh, "6");
        assertUsable(home);
        tap(root.findViewById(R.id.btn_next));
        planSessionsAndSave(home, root, "1");
        QuranActivity reader = readTo(home, myPlans(home), "Last sura", 6);
        assertEquals(1, count("Personal_Telralor_tbl", "title_P=? AND sure_c=114 AND aye_c=6", "Last sura"));
        assertTrue(reader.isFinishing());
    }

    /**
     * A plan that does not start at unit 1: page 49 (2:283-286) opens at its first verse and,
     * read to 2:286, completes: the list shows it at 100%, the report counts the page as passed,
     * names the plan's type in its rows and no longer offers to continue.
     */
    @Test
    public void pagePlanReadToItsLastVerseCompletes() {
        HomeActivity home = home();
        db().delete("Personal_Telralor_tbl", null, null);
        db().delete("TABALE_HISTORY", null, null);
        addPlan(home, "Page 49", "Page", "49", "49", "1");
        RecyclerView rv = myPlans(home);
        tap(rowTitled(rv, "Page 49"));
        Intent opened = nextStarted(home);
        assertEquals(2, opened.getIntExtra("current", 0));
        assertEquals(283, opened.getIntExtra("aye", 0));
        readTo(home, rv, "Page 49", 286);
        rv = myPlans(home);
        assertEquals(home.getString(R.string.progress_of_completed_telralor, 100), text(row(rv, 0), R.id.tv_completed_telralor_progress));
        tap(row(rv, 0).findViewById(R.id.fit_menu));
        tap(shown(home, TelralorItemMenuBottomSheet.class).requireView().findViewById(R.id.llReport));
        settle(500);
        View report = shown(home, ProgramTelralorFragment.class).requireView();
        RecyclerView sessions = report.findViewById(R.id.rvList);
        String unit = home.getString(R.string.roku);
        assertEquals(home.getString(R.string.personalTelralorPassed, 1, unit), text(row(sessions, 0), R.id.tv_passed));
        assertEquals(home.getString(R.string.personalTelralorRemaining, 0, unit), text(row(sessions, 0), R.id.tv_remaining));
        assertTrue(text(row(sessions, 1), R.id.tv_title).startsWith(home.getString(R.string.page_telralor) + "49"));
        assertEquals(View.GONE, report.findViewById(R.id.btnContinueTelralor).getVisibility());
        assertUsable(home);
        // no group plan completed: the plans home's chart still counts the one personal plan
        View main = openPlansTab(home).requireView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.clChart).getVisibility());
        assertEquals(home.getString(R.string.template_completed_personal_telralor, 1), text(main, R.id.tvPersonalTelralor));
    }

    /**
     * A plan made with its reminder switched on and a start time later than now picked on the
     * date sheet's time wheel; the midnight alarm schedules today's session reminder, whose
     * notification (in English, left to right) names the plan and its verse.
     */
    @Test
    public void sessionReminderFiresNotification() throws Exception {
        // the host's part: the device's clock reads now (Robolectric's starts in 1970, the day the
        // app's Jalali today, read through android.icu, would otherwise give)
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        HomeActivity home = home();
        // a left-to-right language draws the notification from its own layout
        chooseEnglish(home);
        db().delete("Personal_Telralor_tbl", null, null);
        View root = startPersonalPlan(home);
        planRange(home, root, "Reminded", "Page", "1", "2");
        type(root, R.id.edtMeetingCount, "2");
        tap(root.findViewById(R.id.swReminder));
        assertUsable(home);
        tap(root.findViewById(R.id.edtTelralorStartDate));
        DateTimePickerBottomSheet date = shown(home, DateTimePickerBottomSheet.class);
        assertUsable(window(date));
        View sheet = date.requireView();
        TimePicker wheels = sheet.findViewById(R.id.timePicker);
        // the sheet offers now; an hour on (or, in the day's last hour, a minute on)
        turn(wheels.getSelectedHour() < 23 ? wheels.hourNumberPicker : wheels.minuteNumberPicker);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int hour = wheels.getSelectedHour(), minute = wheels.getSelectedMinute();
        assertTrue(hour + ":" + minute, hour * 60 + minute > now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE));
        assertEquals(String.format(java.util.Locale.US, "%02d:%02d", hour, minute), text(sheet, R.id.timeText));
        assertUsable(window(date));
        tap(sheet.findViewById(R.id.positive_button));
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
        tap(root.findViewById(R.id.btn_next));
        settle(500);
        // the host's part: the alarm it sends at midnight
        app().sendBroadcast(new Intent(app(), com.prilavel.receiver.AlarmTelralorManager.class).putExtra("Mode", 1));
        idle();
        android.app.AlarmManager am = (android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE);
        // today's session alarm, at the time picked on the wheel
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm session = null;
        java.util.Calendar at = java.util.Calendar.getInstance();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            at.setTimeInMillis(a.triggerAtTime);
            if (shadowOf(a.operation).getSavedIntent().getIntExtra("Mode", 0) >= 2 && at.get(java.util.Calendar.HOUR_OF_DAY) == hour
                    && at.get(java.util.Calendar.MINUTE) == minute) session = a;
        }
        assertTrue("no session alarm at " + hour + ":" + minute, session != null);
        int id = shadowOf(session.operation).getSavedIntent().getIntExtra("telralorID", 0);
        session.operation.send();
        idle();
        java.util.List<String> texts = notificationTexts(3000 + id);
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_title_2) + " : Reminded"));
        assertTrue(texts.toString(), texts.contains(app().getString(R.string.telralor_widget_builder_set_text_view_text_2_2) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2_3) + " " + suraName(1) + " "
                + app().getString(R.string.telralor_widget_builder_set_text_view_text_2) + " 1"));
    }

    /** A finger drags the wheel up by one row, slowly, and lifts: the wheel turns to its next value. */
    private static void turn(android.widget.NumberPicker wheel) {
        int x = wheel.getWidth() / 2, y = wheel.getHeight() / 2, row = wheel.getHeight() / 3;
        int slop = android.view.ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {y, y - slop, y - slop - row, y - slop - row};
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++)
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500L * i, android.view.MotionEvent.ACTION_MOVE, x, ys[i], 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2500, android.view.MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        idle();
    }
}
