package com.prilavel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        assertEquals(settings.getString(R.string.url_privacy_policy), privacy.getDataString());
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
        SplashActivity splash = follow(settings, SplashActivity.class);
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
        Intent next = nextStarted(settings);
        assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("verify_page", next.getStringExtra("keyFragment"));
    }

    /** Job 4: display settings store night mode and horizontal scroll where the reader reads them. */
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
    }
}
