package com.prilavel.telralor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment;

import app.telralor.data.HistoryDatabaseHelper;
import app.telralor.data.PersonalTelralorDatabase;

/** Shared steps of the reading-plan tests: the plans tab of home, fragments, rows, plans made through the add flow. */
abstract class TelralorAppTest extends AppTest {

    /**
     * The plans home: back from the pages opened over it, as the user goes, or the reading-plans
     * tab of the bottom navigation when it is not open.
     */
    static TelralorMainPageFragment openPlansTab(HomeActivity home) {
        for (int back = 0; back < 5; back++) {
            TelralorMainPageFragment f = find(home.getSupportFragmentManager(), TelralorMainPageFragment.class);
            if (f == null) break;
            if (f.requireView().isShown()) return f;
            home.getOnBackPressedDispatcher().onBackPressed();
            idle();
        }
        home.findViewById(R.id.quran_menu).performClick();
        // the touch that taps the tab: the activity hears of it as the system tells it of each touch
        home.onUserInteraction();
        idle();
        return shown(home, TelralorMainPageFragment.class);
    }

    /** The added fragment of that type, searched through child fragment managers. */
    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        T f = find(home.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f;
    }

    /** Home from the launcher, held so that it can be turned (made again, as on rotation). */
    static org.robolectric.android.controller.ActivityController<HomeActivity> turnableHome() {
        return org.robolectric.Robolectric.buildActivity(HomeActivity.class, nextStarted(launch())).setup();
    }

    /** Home turned while a {@code sheet} is open: the sheet made again has closed and home is usable; the new home. */
    static HomeActivity turnClosing(org.robolectric.android.controller.ActivityController<HomeActivity> turned, Class<? extends Fragment> sheet) {
        turned.recreate();
        settle(1500);
        HomeActivity again = turned.get();
        assertNull(find(again.getSupportFragmentManager(), sheet));
        assertUsable(again);
        return again;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        java.util.List<Fragment> all = fm.getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    static void type(View root, int id, String text) {
        EditText e = root.findViewById(id);
        e.setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the list has rows (server replies come on other threads), at most 10 s. */
    static RecyclerView loaded(RecyclerView rv) {
        for (int i = 0; i < 50 && (rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0); i++) settle(200);
        return rv;
    }

    /** Lays the list out as a screen would, so its rows exist. */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The row at that position as the screen lays it out, scrolled to. */
    static View row(RecyclerView rv, int position) {
        loaded(rv);
        rv.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The row showing that title (banner rows sit between plans). */
    static View rowTitled(RecyclerView rv, String title) {
        loaded(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_title);
            if (t != null && t.getText().toString().trim().equals(title)) return h.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    static SQLiteDatabase db() {
        PersonalTelralorDatabase.fixSureCounts();
        HistoryDatabaseHelper.createHistoryTABLE();
        return PersonalTelralorDatabase.getDatabase();
    }

    static int count(String table, String where, String... args) {
        android.database.Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** The reader opened from the plan's row, left at {@code verse} in the last-verse sheet it asks on the way back. */
    static com.prilavel.quranShow.quran.QuranActivity readTo(HomeActivity home, RecyclerView rv, String plan, int verse) {
        tap(rowTitled(rv, plan));
        com.prilavel.quranShow.quran.QuranActivity reader = follow(home, com.prilavel.quranShow.quran.QuranActivity.class);
        settle(3000);
        reader.getOnBackPressedDispatcher().onBackPressed();
        idle();
        com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet sheet = find(reader.getSupportFragmentManager(), com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet.class);
        assertTrue("no verse sheet", sheet != null);
        assertUsable(window(sheet));
        type(sheet.requireView(), R.id.et_aye_number, "");
        type(sheet.requireView(), R.id.et_aye_number, String.valueOf(verse));
        tap(sheet.requireView().findViewById(R.id.confirmBtn));
        return reader;
    }

    /** The code the stand-in server sent to the phone (what the SMS carries). */
    static String sentCode(String phone) {
        try (java.io.InputStream in = new java.net.URL(server.url() + "/_account/otp?phone=" + phone).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replaceAll("[^0-9]", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Home, logged in through the login screens it opens on a first run: phone, then the code sent to it. */
    static HomeActivity loggedInHome(String phone) {
        HomeActivity home = home();
        com.prilavel.payment.PaymentActivity pay = follow(home, com.prilavel.payment.PaymentActivity.class);
        ((EditText) pay.findViewById(R.id.edtPhoneNumber)).setText(phone);
        tap(pay.findViewById(R.id.btnLogin));
        settle(1500);
        ViewGroup otpView = pay.findViewById(R.id.otpView);
        EditText code = null;
        for (int i = 0; i < otpView.getChildCount(); i++) if (otpView.getChildAt(i) instanceof EditText) code = (EditText) otpView.getChildAt(i);
        assertNotNull("no code field", code);
        code.setText(sentCode(phone));
        settle(1500);
        return home;
    }

    /** The requests the stand-in server received on that path. */
    static java.util.List<java.util.Map<String, Object>> received(String path) {
        java.util.List<java.util.Map<String, Object>> out = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> r : server.received()) if (path.equals(r.get("path"))) out.add(r);
        return out;
    }

    @SuppressWarnings("unchecked")
    static String query(java.util.Map<String, Object> request, String name) {
        return ((java.util.Map<String, String>) request.get("query")).get(name);
    }

    /**
     * What a sheet or dialog fragment shows: a bottom sheet's own panel in its window (the window's
     * other view is the library's tap-outside area, which dims what lies behind the sheet), or a
     * dialog's whole window.
     */
    static View window(Fragment sheet) {
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) sheet).requireDialog();
        View panel = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        return panel != null ? panel : dialog.getWindow().getDecorView();
    }

    /** Taps the row showing that text in a choice sheet's list, the sheet checked as the user sees it. */
    static void pick(Fragment sheet, String item) {
        assertUsable(window(sheet));
        RecyclerView rv = sheet.requireView().findViewById(R.id.rvListItem);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
            TextView t = (TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle);
            if (t.getText().toString().equals(item)) {
                tap(t);
                return;
            }
        }
        throw new AssertionError("no choice " + item);
    }

    /** The plans tab and its add menu, up to the first page of a new personal plan. */
    static View startPersonalPlan(HomeActivity home) {
        View main = openPlansTab(home).requireView();
        assertUsable(home);
        tap(main.findViewById(R.id.fabAddTelralor));
        assertUsable(home);
        tap(main.findViewById(R.id.tvAddPersonalTelralor));
        assertUsable(home);
        return shown(home, com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment.class).requireView();
    }

    /** The first page filled: name, the type picked in its sheet, the range from/to unit; on to the second page. */
    static void planRange(HomeActivity home, View root, String name, String type, String from, String to) {
        type(root, R.id.edtTelralorName, name);
        tap(root.findViewById(R.id.edtTelralorType));
        pick(shown(home, com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet.class), type);
        type(root, R.id.edtFromPart, from);
        type(root, R.id.edtToPart, to);
        assertUsable(home);
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
    }

    /** The second page: sessions and the start date from its sheet as offered (today); then the confirmation page and save. */
    static void planSessionsAndSave(HomeActivity home, View root, String sessions) {
        type(root, R.id.edtMeetingCount, sessions);
        tap(root.findViewById(R.id.edtTelralorStartDate));
        Fragment date = shown(home, com.prilavel.persiandatetimepicker.DateTimePickerBottomSheet.class);
        assertUsable(window(date));
        tap(date.requireView().findViewById(R.id.positive_button));
        tap(root.findViewById(R.id.btn_next));
        assertUsable(home);
        tap(root.findViewById(R.id.btn_next));
        settle(500);
    }

    /** A plan over units made through the add flow from the plans tab. */
    static void addPlan(HomeActivity home, String name, String type, String from, String to, String sessions) {
        View root = startPersonalPlan(home);
        planRange(home, root, name, type, from, to);
        planSessionsAndSave(home, root, sessions);
    }

    /** My plans from the plans tab: the personal plans list. */
    static RecyclerView myPlans(HomeActivity home) {
        tap(openPlansTab(home).requireView().findViewById(R.id.tvMyTelralor));
        RecyclerView rv = shown(home, com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment.class)
                .requireView().findViewById(R.id.telralor_personal_list);
        loaded(rv);
        assertUsable(home);
        return rv;
    }

    /** The texts the posted notification draws, its custom views applied as the status bar does. */
    static java.util.List<String> notificationTexts(int id) {
        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = org.robolectric.Shadows.shadowOf(nm).getNotification(id);
        assertNotNull("no notification " + id, n);
        View drawn = n.contentView.apply(app(), new android.widget.FrameLayout(app()));
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(drawn, texts);
        return texts;
    }

    private static void collectTexts(View v, java.util.List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** A sura's name as the app lists it ("N.Name" without its number). */
    static String suraName(int sura) {
        String name = app().getResources().getStringArray(R.array.kindArray)[sura - 1];
        return name.substring(name.indexOf('.') + 1).trim();
    }

    /** The app language set to English (left to right) in the settings' language sheet, from the home drawer. */
    static void chooseEnglish(HomeActivity home) {
        home.findViewById(R.id.navigationItemSetting).performClick();
        com.prilavel.setting.ui.activity.SettingActivity settings = follow(home, com.prilavel.setting.ui.activity.SettingActivity.class);
        idle();
        click(find(settings.getSupportFragmentManager(), com.prilavel.setting.ui.fragment.MainSettingFragment.class)
                .requireView().findViewById(R.id.setting_text_view_language_selector));
        RecyclerView list = laidOut(find(settings.getSupportFragmentManager(),
                com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetFragment.class).requireView().findViewById(R.id.languagesRV));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.languageTv);
            if ("English".equals(title.getText().toString())) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no English");
    }
}
