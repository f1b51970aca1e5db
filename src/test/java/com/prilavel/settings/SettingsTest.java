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

/** Issue 4: the settings screens, opened from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /** Drawer "settings" -> SettingActivity. */
    static SettingActivity openSettings() {
        HomeActivity home = home();
        home.findViewById(R.id.navigationItemSetting).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        idle();
        return settings;
    }


    static <T extends Fragment> T shown(SettingActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Job 1: version label, free label (not activated), clear cache removes the cached files, privacy link. */
    @Test
    public void mainSettingsShowVersionLicenceAndClearCache() throws Exception {
        SettingActivity settings = openSettings();
        MainSettingFragment main = shown(settings, MainSettingFragment.class);
        View v = main.getView();
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertTrue(((TextView) v.findViewById(R.id.setting_text_view_main_version)).getText().toString().endsWith(version));
        assertEquals(settings.getString(R.string.free_version),
                ((TextView) v.findViewById(R.id.setting_text_view_main_settings_support)).getText().toString());

        File cached = new File(app().getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        v.findViewById(R.id.account).performClick();
        assertFalse(cached.exists());

        v.findViewById(R.id.setting_text_view_privacy_policy_show_support).performClick();
        Intent privacy = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        assertEquals("www.site.example", privacy.getData().getHost());
    }

    /** Job 2: the language sheet lists the Languages table; picking English saves it and restarts at the splash in English. */
    @Test
    public void changeLanguageRestartsInThatLanguage() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_language_selector).performClick();
        idle();
        SetLanguageBottomSheetFragment sheet = shown(settings, SetLanguageBottomSheetFragment.class);
        RecyclerView list = sheet.getView().findViewById(R.id.languagesRV);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        View english = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.languageTv);
            if ("English".equals(title.getText().toString())) english = list.getChildAt(i);
        }
        english.performClick();

        assertEquals("en", AppPreferences.getInstance(app()).getAppLanguage());
        Intent restart = started(settings);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Job 3: app settings store the screen-on switch; the storage folder is refused until activated and offers activation. */
    @Test
    public void appSettingsStoreSwitchAndOfferActivation() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_main_settings).performClick();
        idle();
        View v = shown(settings, AppSettingFragment.class).getView();
        v.findViewById(R.id.changeLayout).performClick();
        assertFalse(AppPreferences.getInstance(app()).preferences.getBoolean("Light", true));

        v.findViewById(R.id.goToSetAppFolder).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.dialog_title_active_program),
                ((TextView) dialog.findViewById(R.id.titleView)).getText().toString());
        dialog.findViewById(R.id.but_ok).performClick();
        Intent next = started(settings);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("verify_page", next.getStringExtra("keyFragment"));
    }

    /** Job 4: display settings store night mode, horizontal scroll and the page mode where the reader reads them. */
    @Test
    public void displaySettingsStoreNightModeAndScroll() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_display_settings).performClick();
        idle();
        View v = shown(settings, DisplaySettingFragment.class).getView();
        AppPreferences prefs = AppPreferences.getInstance(app());
        boolean night = prefs.preferences.getBoolean("nightMode", false);
        v.findViewById(R.id.display_setting_nightState_ll).performClick();
        v.findViewById(R.id.display_setting_horizontal_scroll_ll).performClick();
        assertEquals(!night, prefs.preferences.getBoolean("nightMode", false));
        assertEquals(((CheckBox) v.findViewById(R.id.display_setting_horizontal_scroll_cb)).isChecked(),
                prefs.preferences.getBoolean("horizontalScroll", false));

        // the paging list offers the reader's two page modes
        v.findViewById(R.id.display_setting_paging_ll).performClick();
        idle();
        Dialog paging = ShadowDialog.getLatestDialog();
        assertEquals(2, ((RecyclerView) paging.findViewById(R.id.rv_list_custom_dialog)).getAdapter().getItemCount());
        pick(paging, 1);
        assertEquals(1, prefs.getPageMod());
    }

    /** Job 4: the reading-plan settings row opens its page; its rows flip the new-group box and open the display settings. */
    @Test
    public void telralorSettingsRowOpensItsPage() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_telralor_setting_show).performClick();
        idle();
        View v = shown(settings, TelralorSettingFragment.class).getView();
        assertEquals(settings.getString(R.string.telralor_setting_title),
                ((TextView) v.findViewById(R.id.texttitleRow)).getText().toString());
        v.findViewById(R.id.settingfa_notify_new_group_layout).performClick();
        assertTrue(((CheckBox) v.findViewById(R.id.settingfa_checkBox_notify_new_group)).isChecked());
        v.findViewById(R.id.settingfa_text_view_start_default_notification_layout).performClick();
        idle();
        shown(settings, DisplaySettingFragment.class);
    }

    /** Job 4: the Persian pen list names the shipped fonts; the picked one is shown, drawn and stored on leaving. */
    @Test
    public void persianFontChoiceIsShownAndStored() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_display_settings).performClick();
        idle();
        shown(settings, DisplaySettingFragment.class).getView().findViewById(R.id.display_setting_FAPen_ll).performClick();
        idle();
        View v = shown(settings, FontFASettingFragment.class).getView();
        assertEquals(settings.getString(R.string.setting_font_title),
                ((TextView) v.findViewById(R.id.texttitleRow)).getText().toString());
        v.findViewById(R.id.setting_change_type_layout).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals("Koodak", ((TextView) v.findViewById(R.id.setting_name_font)).getText().toString());
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("KOODAK.TTF", AppPreferences.getInstance(app()).getTypeface());
    }

    static void pick(Dialog list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_list_custom_dialog);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        list.findViewById(R.id.but_ok).performClick();
        idle();
    }

    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Job 5: repeat (on, 3 times) and the verse-by-verse algorithm are stored, and the reader's player takes them. */
    @Test
    public void soundSettingsAreStoredAndThePlayerTakesThem() throws Exception {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_playSound_settings).performClick();
        idle();
        View v = shown(settings, PlaySoundSettingFragment.class).getView();
        v.findViewById(R.id.optionRepeatAyeh).performClick();
        v.findViewById(R.id.repeat_ayeh_ll).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), 1);
        v.findViewById(R.id.optionAlgorithmPlay).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), 1);
        AppPreferences prefs = AppPreferences.getInstance(app());
        assertTrue(prefs.preferences.getBoolean("spRepeat", false));
        assertEquals(3, prefs.getRepeatCount());
        assertEquals(1, prefs.getPlayType());

        HomeActivity home = home();
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        Object player = field(reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment), "managePlaySound");
        assertEquals(true, field(player, "isRepeat"));
        assertEquals(3, field(player, "repeatCount"));
        assertEquals(1, field(player, "playSoundAlgorithm"));
    }

    static BackupRestoreFragment openBackup(SettingActivity settings) {
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_main_backUpRestore).performClick();
        idle();
        return shown(settings, BackupRestoreFragment.class);
    }

    /** The app's all-files access, as the system's settings page sets it (a new install has none). */
    static void allFilesAccess(int mode) {
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    /** Answers the all-files access page that SettingPermissionActivity opens, granted or not. */
    static SettingPermissionActivity answerAccess(SettingActivity settings, boolean grant) {
        SettingPermissionActivity ask = Robolectric.buildActivity(SettingPermissionActivity.class, started(settings)).setup().get();
        idle();
        PermissionBottomSheet sheet = (PermissionBottomSheet) ask.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.btn_navigate_to_settings).performClick();
        Intent page = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.getAction());
        if (grant) allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(ask).receiveResult(page, Activity.RESULT_OK, null);
        idle();
        return ask;
    }

    /** Jobs 6 and 8: backup asks for all-files access, then writes a .bkf; a restore from it brings a deleted note back. */
    @Test
    public void backupAfterAccessIsGrantedAndRestoreBringsDataBack() {
        SettingActivity settings = openSettings();
        View v = openBackup(settings).getView();
        NotesDatabase.getInstance(app());
        NotesDatabase.insertNote(0, 1, 2, 255, 0, "", "kept", "");
        int notes = NotesDatabase.countNotes(null);
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        v.findViewById(R.id.rlBackupNow).performClick();
        assertTrue(answerAccess(settings, true).isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        File[] backups = {};
        for (int i = 0; i < 100 && backups.length == 0; i++) {
            settle(100);
            backups = new File(ViewUtils.getBackupDirectory(app())).listFiles((d, n) -> n.endsWith(".bkf"));
        }
        assertEquals(1, backups.length);

        NotesDatabase.getDatabase().delete("Re_Pe_tbl", "FA_Name = ?", new String[]{"kept"});
        assertEquals(notes - 1, NotesDatabase.countNotes(null));
        v.findViewById(R.id.rlRastore).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), 0);
        assertEquals(notes, NotesDatabase.countNotes(null));
    }

    /** Job 8: denied access is told and offered again; no backup is written. */
    @Test
    public void deniedAccessWritesNoBackup() {
        SettingActivity settings = openSettings();
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        openBackup(settings).getView().findViewById(R.id.rlBackupNow).performClick();
        SettingPermissionActivity ask = answerAccess(settings, false);
        assertFalse(ask.isFinishing());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.label_cancel),
                ((TextView) warning.findViewById(R.id.messageView)).getText().toString());
        assertEquals(0, new File(ViewUtils.getBackupDirectory(app())).list().length);
    }

    /** Job 6: reset clears the settings but keeps the licence and account keys, then restarts at the splash. */
    @Test
    public void resetKeepsLicenceKeysAndRestarts() {
        SettingActivity settings = openSettings();
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.preferences.edit().putBoolean("nightMode", true).putString("expire_date", "1405/01/01")
                .putString("unique_id", "device-1").commit();
        openBackup(settings).getView().findViewById(R.id.layResetSetting).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        assertFalse(prefs.preferences.getBoolean("nightMode", false));
        assertEquals("1405/01/01", prefs.preferences.getString("expire_date", ""));
        assertEquals("device-1", prefs.preferences.getString("unique_id", ""));
        assertEquals(SplashActivity.class.getName(), started(settings).getComponent().getClassName());
    }

    /** Job 4: the Arabic pen list stores the chosen font (the text font, after its warning) and the reader draws with it. */
    @Test
    public void arabicFontChoiceIsUsedByTheReader() {
        String font = app.config4.FontConfig.arabicFontFile;
        try {
            chooseTextFontAndRead();
        } finally {
            app.config4.FontConfig.arabicFontFile = font; // the next test is a new process: the font static starts over
        }
    }

    private void chooseTextFontAndRead() {
        SettingActivity settings = openSettings();
        shown(settings, MainSettingFragment.class).getView().findViewById(R.id.setting_text_view_display_settings).performClick();
        idle();
        shown(settings, DisplaySettingFragment.class).getView().findViewById(R.id.display_setting_arabicPen_ll).performClick();
        idle();
        shown(settings, FontArabicSettingFragment.class).getView().findViewById(R.id.view_list_font).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.but_ok).performClick();
        assertEquals("moshaf.ttf", AppPreferences.getInstance(app()).preferences.getString("TypefaceArabi", ""));

        HomeActivity home = home();
        home.findViewById(R.id.cvLastSeen).performClick();
        QuranActivity reader = follow(home, QuranActivity.class);
        settle(3000);
        assertTrue(reader.getSupportFragmentManager().findFragmentById(R.id.fl_host_fragment) instanceof FontQuranFragment);
    }
}
