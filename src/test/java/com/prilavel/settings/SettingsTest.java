/*
 * Robolectric tests drive the settings screens from the home drawer through SettingActivity and
 * its fragments, then check stored preferences, started intents, dialogs and database rows.
 * openSettings, open and shown form the navigation chain: reach SettingActivity, tap a row of the
 * visible MainSettingFragment, then find the visible fragment of the expected type. List dialogs
 * are answered through pick, which gathers a row's visible texts before tapping it. Backup tests
 * first set the all-files app-op and the storage state, then answer SettingPermissionActivity
 * through answerAccess. Preferences and the notes database are read through their singletons, so
 * checks see the same state the screens wrote.
 */
package com.prilavel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.AppOpsManager;
import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;
import app.telralor.data.ViewUtils;
import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;
import com.prilavel.permission.general.setting.bottomsheet.PermissionBottomSheet;
import com.prilavel.quranShow.quran.QuranActivity;
import com.prilavel.setting.ui.fragment.BackupRestoreFragment;
import com.prilavel.setting.ui.fragment.PlaySoundSettingFragment;
import com.prilavel.setting.ui.fragment.FontArabicSettingFragment;
import com.prilavel.setting.ui.fragment.FontFASettingFragment;
import com.prilavel.setting.ui.fragment.TelralorSettingFragment;
import com.prilavel.quranShow.quran.font.ui.FontQuranFragment;
import storage.notes.NotesDatabase;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.prilavel.setting.pref.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.AppTest;
import com.prilavel.hablolmatin.R;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.setting.ui.activity.SettingActivity;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetFragment;
import com.prilavel.setting.ui.fragment.AppSettingFragment;
import com.prilavel.setting.ui.fragment.DisplaySettingFragment;
import com.prilavel.setting.ui.fragment.MainSettingFragment;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The settings screens, opened from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** Home's menu icon opens the drawer; its "settings" item -> SettingActivity. */
    static SettingActivity openSettings() {
        HomeActivity home = home();
        com.prilavel.background.BackgroundTest.fromDrawer(home, R.id.navigationItemSetting);
        // followPastLogin turns home's started intent into a running SettingActivity; idle lets
        // queued work finish before assertUsable checks the screen.
        SettingActivity settings = followPastLogin(home, SettingActivity.class);
        idle();
        assertUsable(settings);
        return settings;
    }

    /** Taps the row {@code id} of the main settings page and checks the page it opens. */
    static <T extends Fragment> View open(SettingActivity settings, int id, Class<T> page) {
        // The row is looked up inside the currently visible MainSettingFragment, so open fails
        // with shown's AssertionError if another page is on top.
        tap(shown(settings, MainSettingFragment.class).getView().findViewById(id));
        // settle gives the fragment transaction time to commit; without it the new page may not be
        // visible yet and shown would throw.
        settle(300);
        assertUsable(settings);
        // Returns the page's root view so callers find their own rows by id.
        return shown(settings, page).getView();
    }

    /** The dialog shown last, checked as the user sees it. */
    static Dialog dialog() {
        // getLatestDialog returns the most recently created dialog, so this must be called right
        // after the tap that opens the wanted one.
        Dialog d = ShadowDialog.getLatestDialog();
        assertUsable(d.getWindow().getDecorView());
        return d;
    }


    /**
     * Walks the fragment manager's current fragments in order and returns the first that is both
     * of the given type and visible; a hidden instance of the same class is skipped, and no match
     * throws an AssertionError naming the type. Bottom sheets held by the support fragment manager
     * are found here too.
     */
    static <T extends Fragment> T shown(SettingActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A settings link whose one parameter is empty ("?tab=") opens the main settings page. */
    @Test
    public void settingsLinkWithEmptyTabOpensMainSettings() {
        home();
        // The query has the key tab with an empty value; the page expected for it is
        // MainSettingFragment, not a specific tab.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("hablolmatin://setting?tab="));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, link).setup().get();
        idle();
        assertUsable(settings);
        shown(settings, MainSettingFragment.class);
    }

    /** Version label, free label (not activated), clear cache removes the cached files, privacy link. */
    @Test
    public void mainSettingsShowVersionLicenceAndClearCache() throws Exception {
        SettingActivity settings = openSettings();
        MainSettingFragment main = shown(settings, MainSettingFragment.class);
        View v = main.getView();
        // versionName is read from the package manager, so the expected suffix follows the build's
        // version and not a fixed string.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertTrue(((TextView) v.findViewById(R.id.setting_text_view_main_version)).getText().toString().endsWith(version));
        assertEquals(settings.getString(R.string.free_version),
                ((TextView) v.findViewById(R.id.setting_text_view_main_settings_support)).getText().toString());

        // A file under the cache dir's img folder; mkdirs creates the folder, and createNewFile
        // must return true, so the file did not exist before the tap.
        File cached = new File(app().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // The view with id account is tapped here as the clear-cache row; after it the file must
        // be gone.
        tap(v.findViewById(R.id.account));
        assertFalse(cached.exists());

        tap(v.findViewById(R.id.setting_text_view_privacy_policy_show_support));
        // The privacy intent is matched on action, scheme and host only, not on its path.
        Intent privacy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        assertEquals("www.site.example", privacy.getData().getHost());
    }

    /** The language sheet lists the Languages table; picking English saves it and restarts at the splash in English. */
    @Test
    public void changeLanguageRestartsInThatLanguage() {
        SettingActivity settings = openSettings();
        tap(shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_language_selector));
        settle(300);
        SetLanguageBottomSheetFragment sheet = shown(settings, SetLanguageBottomSheetFragment.class);
        assertUsable(sheet.requireView()); // the sheet's views (its window's touch_outside is the library's)
        assertEquals(settings.getString(R.string.setting_language_sheet_title),
                ((TextView) sheet.requireView().findViewById(R.id.heatherTitleTV)).getText().toString());
        RecyclerView list = sheet.requireView().findViewById(R.id.languagesRV);
        // The adapter must hold three languages, while the loop below scans only rows that are
        // laid out as children.
        assertEquals(3, list.getAdapter().getItemCount());
        View english = null;
        int marked = 0;
        // Each laid-out row is checked for the title English and for a visible selectedFi marker;
        // exactly one marker must be shown, the current language's.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.languageTv);
            if ("English".equals(title.getText().toString())) english = list.getChildAt(i);
            if (list.getChildAt(i).findViewById(R.id.selectedFi).isShown()) marked++;
        }
        assertEquals(1, marked); // the current language
        // Tapping English stores en as the app language and starts SplashActivity; building that
        // splash from the restart intent checks that its resources use the en locale.
        tap(english);

        assertEquals("en", AppPreferences.getInstance(app()).getAppLanguage());
        Intent restart = started(settings);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** App settings store the screen-on switch; the storage folder is refused until activated and offers activation. */
    @Test
    public void appSettingsStoreSwitchAndOfferActivation() {
        SettingActivity settings = openSettings();
        View v = open(settings, R.id.setting_text_view_main_settings, AppSettingFragment.class);
        tap(v.findViewById(R.id.changeLayout));
        // The default true in getBoolean means the check passes only if false was actually written
        // under Light.
        assertFalse(AppPreferences.getInstance(app()).preferences.getBoolean("Light", true));

        // Without activation the folder row shows the activation dialog; its OK leads to
        // PaymentActivity with keyFragment set to verify_page.
        tap(v.findViewById(R.id.goToSetAppFolder));
        Dialog dialog = dialog();
        assertEquals(settings.getString(R.string.dialog_title_active_program),
                ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        tap(dialog.findViewById(R.id.but_ok));
        Intent next = started(settings);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("verify_page", next.getStringExtra("keyFragment"));
    }

    /** Display settings store night mode, horizontal scroll and the page mode where the reader reads them. */
    @Test
    public void displaySettingsStoreNightModeAndScroll() {
        SettingActivity settings = openSettings();
        View v = open(settings, R.id.setting_text_view_display_settings, DisplaySettingFragment.class);
        AppPreferences prefs = AppPreferences.getInstance(app());
        // The night value is read before the tap, so the check holds whatever it started as: false
        // before means true after.
        boolean night = prefs.preferences.getBoolean("nightMode", false);
        tap(v.findViewById(R.id.display_setting_nightState_ll));
        tap(v.findViewById(R.id.display_setting_horizontal_scroll_ll));
        assertEquals(!night, prefs.preferences.getBoolean("nightMode", false));
        // The stored horizontalScroll value must match the check box, whichever way the tap left
        // it.
        assertEquals(((CheckBox) v.findViewById(R.id.display_setting_horizontal_scroll_cb)).isChecked(),
                prefs.preferences.getBoolean("horizontalScroll", false));

        // the paging list offers the reader's two page modes
        tap(v.findViewById(R.id.display_setting_paging_ll));
        Dialog paging = dialog();
        // Two page modes are listed; picking position 1 must store page mode 1.
        assertEquals(2, ((RecyclerView) paging.findViewById(R.id.rv_list_custom_dialog)).getAdapter().getItemCount());
        pick(paging, 1);
        assertEquals(1, prefs.getPageMod());
    }

    /** The reading-plan settings row opens its page; its rows flip the new-group box and open the display settings. */
    @Test
    public void telralorSettingsRowOpensItsPage() {
        SettingActivity settings = openSettings();
        View v = open(settings, R.id.setting_text_view_telralor_setting_show, TelralorSettingFragment.class);
        assertEquals(settings.getString(R.string.telralor_setting_title),
                ((TextView) v.findViewById(R.id.texttitleRow)).getText().toString());
        // Tapping the row layout, not the check box itself, must check the box.
        tap(v.findViewById(R.id.settingfa_notify_new_group_layout));
        assertTrue(((CheckBox) v.findViewById(R.id.settingfa_checkBox_notify_new_group)).isChecked());
        // This row leads to DisplaySettingFragment within the same activity, which shown confirms.
        tap(v.findViewById(R.id.settingfa_text_view_start_default_notification_layout));
        assertUsable(settings);
        shown(settings, DisplaySettingFragment.class);
    }

    /** The Persian pen list names the shipped fonts; the picked one is shown, drawn and stored on leaving. */
    @Test
    public void persianFontChoiceIsShownAndStored() {
        SettingActivity settings = openSettings();
        tap(open(settings, R.id.setting_text_view_display_settings, DisplaySettingFragment.class).findViewById(R.id.display_setting_FAPen_ll));
        assertUsable(settings);
        View v = shown(settings, FontFASettingFragment.class).getView();
        assertEquals(settings.getString(R.string.setting_font_title),
                ((TextView) v.findViewById(R.id.texttitleRow)).getText().toString());
        tap(v.findViewById(R.id.setting_change_type_layout));
        // Position 1 of the font list must read Koodak at once, while KOODAK.TTF is checked in the
        // preferences only after back leaves the page.
        pick(dialog(), 1);
        assertEquals("Koodak", ((TextView) v.findViewById(R.id.setting_name_font)).getText().toString());
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("KOODAK.TTF", AppPreferences.getInstance(app()).getTypeface());
    }

    /** Picks row {@code position} of a list dialog and confirms (where it asks); the row's text. */
    static String pick(Dialog list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_list_custom_dialog);
        // scrollToPosition followed by idle lays the row out, so findViewHolderForAdapterPosition
        // returns a holder even for a row that started off screen.
        rows.scrollToPosition(position);
        idle();
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // Texts are gathered before the tap, since the tap may close the dialog and change the
        // row.
        List<String> texts = new ArrayList<>();
        texts(row, texts);
        tap(row);
        if (list.findViewById(R.id.but_ok).isShown()) tap(list.findViewById(R.id.but_ok)); // a list without OK takes the tapped row
        // The row's shown texts joined by spaces and trimmed; a row with one TextView reading 3
        // times gives "3 times".
        return String.join(" ", texts).trim();
    }

    /**
     * Depth-first walk that appends the text of each shown TextView, parent before children, in
     * child order; groups are descended even when hidden, but their children then fail isShown and
     * add nothing.
     */
    static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /**
     * Casts the view with that id to TextView and returns its text as a String.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Reads a field declared on the object's own runtime class, private ones included;
     * getDeclaredField does not look at superclasses and throws NoSuchFieldException for inherited
     * fields.
     */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Repeat (on, 3 times) and the verse-by-verse algorithm are stored, and the reader's player takes them. */
    @Test
    public void soundSettingsAreStoredAndThePlayerTakesThem() throws Exception {
        SettingActivity settings = openSettings();
        View v = open(settings, R.id.setting_text_view_playSound_settings, PlaySoundSettingFragment.class);
        // the rows name the current play mode and mix
        assertEquals("Go on to the next page", text(v, R.id.play_sound_state_tv));
        assertEquals("Recitation only", text(v, R.id.current_mixed_play));
        tap(v.findViewById(R.id.optionMixed));
        Dialog mix = dialog();
        // The mix list offers five options; cancel closes it without a pick.
        assertEquals(5, ((RecyclerView) mix.findViewById(R.id.rv_list_custom_dialog)).getAdapter().getItemCount());
        tap(mix.findViewById(R.id.but_cancel));
        // The repeat option is switched on before its count row is tapped; spRepeat is checked as
        // true below.
        tap(v.findViewById(R.id.optionRepeatAyeh));
        assertUsable(settings);
        tap(v.findViewById(R.id.repeat_ayeh_ll));
        // Position 1 of the repeat list reads 3 times, matching the stored count of 3 checked
        // below.
        assertEquals("3 times", pick(dialog(), 1));
        assertEquals("3 times", text(v, R.id.repeat_ayeh_state));
        tap(v.findViewById(R.id.optionAlgorithmPlay));
        pick(dialog(), 1);
        assertUsable(settings);
        AppPreferences prefs = AppPreferences.getInstance(app());
        assertTrue(prefs.preferences.getBoolean("spRepeat", false));
        assertEquals(3, prefs.getRepeatCount());
        // Position 1 of the algorithm list, picked above, stores play type 1.
        assertEquals(1, prefs.getPlayType());

        HomeActivity home = home();
        // cvLastSeen opens the reader; follow turns home's started intent into a QuranActivity,
        // and settle gives it time to load.
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        // managePlaySound is read by reflection from the fragment in fl_host_fragment; its fields
        // must hold the repeat flag, count and algorithm stored above.
        Object player = field(reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment), "managePlaySound");
        assertEquals(true, field(player, "isRepeat"));
        assertEquals(3, field(player, "repeatCount"));
        assertEquals(1, field(player, "playSoundAlgorithm"));
    }

    /**
     * Opens the backup and restore page from its main settings row.
     */
    static View openBackup(SettingActivity settings) {
        return open(settings, R.id.setting_text_view_main_backUpRestore, BackupRestoreFragment.class);
    }

    /** The app's all-files access, as the system's settings page sets it (a new install has none). */
    static void allFilesAccess(int mode) {
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package on the shadow
        // AppOpsManager; callers pass MODE_DEFAULT for no access and MODE_ALLOWED to grant it.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    /** Answers the all-files access page that SettingPermissionActivity opens, granted or not. */
    static SettingPermissionActivity answerAccess(SettingActivity settings, boolean grant) {
        // The intent SettingActivity started is used to build SettingPermissionActivity by hand,
        // and the sheet is expected as its first fragment.
        SettingPermissionActivity ask = Robolectric.buildActivity(SettingPermissionActivity.class, started(settings)).setup().get();
        idle();
        PermissionBottomSheet sheet = (PermissionBottomSheet) ask.getSupportFragmentManager().getFragments().get(0);
        assertUsable(sheet.requireView());
        tap(sheet.requireView().findViewById(R.id.btn_navigate_to_settings));
        Intent page; // the host logs every start; a login page that home opens meanwhile is left aside
        // Intents with a component are skipped until one without, the implicit system settings
        // intent.
        do page = shadowOf(ask).getNextStartedActivityForResult().intent; while (page.getComponent() != null);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        // The mode is set before the result arrives, so the activity sees the access state on
        // return; both outcomes send RESULT_OK, so only the mode decides.
        if (grant) allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(ask).receiveResult(page, Activity.RESULT_OK, null);
        idle();
        return ask;
    }

    /** Backup asks for all-files access, then writes a .bkf; a restore from it brings a deleted note back. */
    @Test
    public void backupAfterAccessIsGrantedAndRestoreBringsDataBack() {
        SettingActivity settings = openSettings();
        View v = openBackup(settings);
        // getInstance is called first so the static insertNote and countNotes calls have a
        // database.
        NotesDatabase.getInstance(app());
        NotesDatabase.insertNote(0, 1, 2, 255, 0, "", "kept", "");
        // The count is taken after the insert, so it includes the kept note.
        int notes = NotesDatabase.countNotes(null);
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(v.findViewById(R.id.rlBackupNow));
        // With access granted the permission activity must be finishing; the dialog shown next is
        // confirmed with OK to start the backup.
        assertTrue(answerAccess(settings, true).isFinishing());
        tap(dialog().findViewById(R.id.but_ok));
        File[] backups = {};
        // Polls up to 100 times with settle(100) between, about 10 seconds of settle time, until a
        // .bkf file appears in the backup directory.
        for (int i = 0; i < 100 && backups.length == 0; i++) {
            settle(100);
            backups = new File(ViewUtils.getBackupDirectory(app())).listFiles((d, n) -> n.endsWith(".bkf"));
        }
        assertEquals(1, backups.length);

        // Deleting the kept note by FA_Name from Re_Pe_tbl drops the count by one; the restore
        // must bring it back to notes.
        NotesDatabase.getDatabase().delete("Re_Pe_tbl", "FA_Name = ?", new String[]{"kept"});
        assertEquals(notes - 1, NotesDatabase.countNotes(null));
        tap(v.findViewById(R.id.rlRastore));
        String[] months = settings.getResources().getStringArray(R.array.jalali_month_name);
        // Row 0 of the restore list is picked; its text must contain a month name from
        // jalali_month_name, between spaces.
        String row = pick(dialog(), 0); // "<day> <month> <year> at <hh:mm>" in the solar calendar
        assertTrue(row, java.util.Arrays.stream(months).anyMatch(m -> row.contains(" " + m + " ")));
        assertEquals(notes, NotesDatabase.countNotes(null));
    }

    /** The access page turned (recreated) keeps one sheet, whose button still opens the system's page. */
    @Test
    public void turnedAccessPageKeepsOneWorkingSheet() {
        SettingActivity settings = openSettings();
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(openBackup(settings).findViewById(R.id.rlBackupNow));
        // Built from settings' started intent, then recreated below as on a rotation.
        org.robolectric.android.controller.ActivityController<SettingPermissionActivity> turned =
                Robolectric.buildActivity(SettingPermissionActivity.class, started(settings)).setup();
        idle();
        turned.recreate();
        idle();
        List<PermissionBottomSheet> sheets = new ArrayList<>();
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments())
            if (f instanceof PermissionBottomSheet) sheets.add((PermissionBottomSheet) f);
        // After recreate exactly one PermissionBottomSheet may be present, not a restored one plus
        // a new one.
        assertEquals(1, sheets.size());
        tap(sheets.get(0).requireView().findViewById(R.id.btn_navigate_to_settings));
        Intent page;
        do page = shadowOf(turned.get()).getNextStartedActivityForResult().intent; while (page.getComponent() != null);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
    }

    /** Denied access is told and offered again; no backup is written. */
    @Test
    public void deniedAccessWritesNoBackup() {
        SettingActivity settings = openSettings();
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        tap(openBackup(settings).findViewById(R.id.rlBackupNow));
        SettingPermissionActivity ask = answerAccess(settings, false);
        // Refused access leaves the permission activity open with a warning dialog, and the backup
        // directory must hold no files.
        assertFalse(ask.isFinishing());
        Dialog warning = dialog();
        assertEquals(settings.getString(R.string.label_cancel),
                ((TextView) warning.findViewById(R.id.messageView)).getText().toString());
        assertEquals(0, new File(ViewUtils.getBackupDirectory(app())).list().length);
    }

    /** Reset clears the settings but keeps the licence and account keys, then restarts at the splash. */
    @Test
    public void resetKeepsLicenceKeysAndRestarts() {
        SettingActivity settings = openSettings();
        AppPreferences prefs = AppPreferences.getInstance(app());
        // commit writes synchronously, so the values are stored before the reset runs.
        prefs.preferences.edit().putBoolean("nightMode", true).putString("expire_date", "1405/01/01")
                .putString("unique_id", "device-1").commit();
        tap(openBackup(settings).findViewById(R.id.layResetSetting));
        tap(dialog().findViewById(R.id.but_ok));
        // nightMode is cleared, while expire_date and unique_id keep the values written above.
        assertFalse(prefs.preferences.getBoolean("nightMode", false));
        assertEquals("1405/01/01", prefs.preferences.getString("expire_date", ""));
        assertEquals("device-1", prefs.preferences.getString("unique_id", ""));
        assertEquals(SplashActivity.class.getName(), started(settings).getComponent().getClassName());
    }

    /** The Arabic pen list stores the chosen font (the text font, after its warning) and the reader draws with it. */
    @Test
    public void arabicFontChoiceIsUsedByTheReader() {
        // arabicFontFile is a static field; its value is saved here and put back in finally, so a
        // failed assertion still restores it.
        String font = app.config4.FontConfig.arabicFontFile;
        try {
            chooseTextFontAndRead();
        } finally {
            app.config4.FontConfig.arabicFontFile = font; // the next test is a new process: the font static starts over
        }
    }

    private void chooseTextFontAndRead() {
        SettingActivity settings = openSettings();
        tap(open(settings, R.id.setting_text_view_display_settings, DisplaySettingFragment.class).findViewById(R.id.display_setting_arabicPen_ll));
        assertUsable(settings);
        View pen = shown(settings, FontArabicSettingFragment.class).getView();
        assertTrue(pen.findViewById(R.id.img_menu).isShown()); // the sample drawn in the current font
        tap(pen.findViewById(R.id.view_list_font));
        // Position 3 of the font list opens a second dialog, the warning, which must be confirmed
        // with OK before TypefaceArabi holds moshaf.ttf.
        pick(dialog(), 3);
        tap(dialog().findViewById(R.id.but_ok)); // the text font's warning
        assertEquals("moshaf.ttf", AppPreferences.getInstance(app()).preferences.getString("TypefaceArabi", ""));

        HomeActivity home = home();
        tap(home.findViewById(R.id.cvLastSeen));
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        // With this font stored, the reader hosts FontQuranFragment in fl_host_fragment.
        assertTrue(reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment) instanceof FontQuranFragment);
    }
}
