package com.prilavel.telralor;

import static org.junit.Assert.assertNotNull;

import android.content.ContentValues;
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

/** Shared steps of the reading-plan tests: the plans tab of home, fragments, rows, seeded plans. */
abstract class TelralorAppTest extends AppTest {

    /** home() and then the reading-plans tab of the bottom navigation. */
    static TelralorMainPageFragment openPlansTab(HomeActivity home) {
        home.findViewById(R.id.quran_menu).performClick();
        idle();
        return shown(home, TelralorMainPageFragment.class);
    }

    /** The added fragment of that type, searched through child fragment managers. */
    static <T extends Fragment> T shown(HomeActivity home, Class<T> type) {
        T f = find(home.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f;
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

    static View row(RecyclerView rv, int position) {
        laidOut(loaded(rv));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** The row showing that title (banner rows sit between plans). */
    static View rowTitled(RecyclerView rv, String title) {
        laidOut(loaded(rv));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_title);
            if (t != null && t.getText().toString().equals(title)) return h.itemView;
        }
        throw new AssertionError("no row " + title);
    }

    static SQLiteDatabase db() {
        PersonalTelralorDatabase.fixSureCounts();
        HistoryDatabaseHelper.createHistoryTABLE();
        return PersonalTelralorDatabase.getDatabase();
    }

    /** A personal plan row as the add screens write it (aye type 3 when sure/aye given). */
    static long seedPersonal(String title, int type, int sureS, int ayeS, int sureE, int ayeE, int sureC, int ayeC) {
        ContentValues v = new ContentValues();
        v.put("title_P", title);
        v.put("start_Date_P", "1405/1/1");
        v.put("Session_Count_P", 2);
        v.put("type_telavat_P", type);
        v.put("telavat_Count_P", 1);
        v.put("count_day_p", 1);
        v.put("reminder_P", 0);
        v.put("time_reminder_P", "8:0");
        v.put("metting_base", 0);
        v.put("sure_s", sureS);
        v.put("sure_e", sureE);
        v.put("aye_s", ayeS);
        v.put("aye_e", ayeE);
        v.put("sure_c", sureC);
        v.put("aye_c", ayeC);
        v.put("reminder_selected_index", 0);
        return db().insert("Personal_Telralor_tbl", null, v);
    }

    static int count(String table, String where, String... args) {
        android.database.Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + table + (where == null ? "" : " WHERE " + where), args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * The logged-in state as the login screens leave it (AppPreferences token and phone) and
     * the matching user and session on the stand-in server.
     */
    @SuppressWarnings("unchecked")
    static void loggedIn(String phone, String token) {
        java.util.Map<String, Object> state = server.state();
        synchronized (server) {
            java.util.Map<String, Object> account = (java.util.Map<String, Object>) state.get("account");
            if (account == null) {
                account = new java.util.LinkedHashMap<>();
                state.put("account", account);
            }
            for (String k : new String[]{"codes", "users", "sessions", "payments"})
                if (!(account.get(k) instanceof java.util.Map)) account.put(k, new java.util.LinkedHashMap<String, Object>());
            java.util.Map<String, Object> user = new java.util.LinkedHashMap<>();
            user.put("userId", "100001");
            user.put("phone", phone);
            ((java.util.Map<String, Object>) account.get("users")).put(phone, user);
            java.util.Map<String, Object> session = new java.util.LinkedHashMap<>();
            session.put("token", token);
            session.put("phone", phone);
            session.put("stale", false);
            ((java.util.Map<String, Object>) account.get("sessions")).put(token, session);
        }
        com.prilavel.setting.pref.AppPreferences prefs = com.prilavel.setting.pref.AppPreferences.getInstance(app());
        prefs.setToken(token);
        prefs.setMobile(phone);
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

    /** Taps the row showing that text in a choice sheet's list. */
    static void pick(Fragment sheet, String item) {
        RecyclerView rv = sheet.requireView().findViewById(R.id.rvListItem);
        laidOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = (TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle);
            if (t.getText().toString().equals(item)) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no choice " + item);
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
