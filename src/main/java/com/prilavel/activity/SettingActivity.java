/*
 * Hosts the settings screens in one container and picks the first screen from an intent extra or a
 * deep link. A static fragmentManager is refreshed in onCreate, onResume and onSwitch so that the
 * static switchFragment, which fragments reach through onSwitch, always works on the current
 * manager. On back, the two font fragments write their pending changes before normal back
 * handling. Activity results are passed to a new WriteStatusChecker together with a root path from
 * ActivityResultHelper.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.setting.ui.fragment.AppSettingFragment;
import com.prilavel.setting.ui.fragment.BackupRestoreFragment;
import com.prilavel.setting.ui.fragment.DisplaySettingFragment;
import com.prilavel.setting.ui.fragment.FontArabicSettingFragment;
import com.prilavel.setting.ui.fragment.FontFASettingFragment;
import com.prilavel.setting.ui.fragment.MainSettingFragment;
import com.prilavel.setting.ui.fragment.PlaySoundSettingFragment;
import com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesFragment;

import java.util.List;

import helper.ActivityResultHelper;

import navigation.FragmentNavigator;

import storage.WriteStatusChecker;

public class SettingActivity extends Hilt_SettingActivity implements FragmentNavigator {

    /**
     * Intent extra key whose value selects the first fragment; the tab values below are lowercase
     * so they also match lowercased deep links.
     */
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String MAIN_SETTING = "main";
    public static final String APP_SETTING = "app";
    public static final String TRANSLATE_SHOW_SETTING = "tarjomeh";
    public static final String QURAN_PLAY_SETTING = "sound";
    public static final String QURAN_SHOW_SETTING = "display";
    public static final String ACCOUNT_SETTING = "account";
    public static final String BACKUP_RESTORE_MANAGE_SETTING = "backup";

    private String tab;
    /**
     * Static so that switchFragment can be static; it must be assigned before any switchFragment
     * call, which is why several lifecycle points reassign it.
     */
    public static FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558768, "View_Setting");
        initBundle();
        initShowFragment();

    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without KEY_FRAGMENT falls back to the main settings screen.
            tab = bundle.getString(KEY_FRAGMENT, MAIN_SETTING);
        } else {
            tab = MAIN_SETTING;
        }

        //handle deep link
        Uri deepLinkData = getIntent().getData();
        // A deep link overrides the extra. It is lowercased to match the lowercase tab constants.
        // Links containing '&' or nothing after '=' are ignored. Otherwise the tab is the text after
        // the first '=', so "?tab=sound" gives "sound".
        if (deepLinkData != null) {
            String link = deepLinkData.toString().toLowerCase();
            if (!link.contains("&")) {
                // With more than one '=', parts[1] stops at the second '=', so "tab=a=b" yields
                // "a"; unknown values reach the default case and open the main screen.
                String[] parts = link.split("=");
                if (parts.length > 1) {
                    tab = parts[1];
                }
            }
        }
    }

    private void initShowFragment() {
        // Assigned before any switchFragment call below, since switchFragment uses this static
        // field.
        fragmentManager = getSupportFragmentManager();

        Fragment fragmentOrientation = manageFragmentOrientation();
        // If the manager already holds a fragment under the tag looked up in
        // manageFragmentOrientation, that fragment is shown again and the tab is ignored.
        if (fragmentOrientation != null) {
            switchFragment(fragmentOrientation, false, null);
            return;
        }

        Fragment firstFragment;
        switch (tab) {
            case TRANSLATE_SHOW_SETTING:
                firstFragment = FontFASettingFragment.newInstance();
                break;
            case QURAN_SHOW_SETTING:
                firstFragment = DisplaySettingFragment.newInstance();
                break;
            case QURAN_PLAY_SETTING:
                firstFragment = PlaySoundSettingFragment.newInstance();
                break;
            case APP_SETTING:
                firstFragment = AppSettingFragment.newInstance();
                break;
            case ACCOUNT_SETTING:
                firstFragment = ManageActiveDevicesFragment.newInstance();
                break;
            case BACKUP_RESTORE_MANAGE_SETTING:
                firstFragment = BackupRestoreFragment.newInstance();
                break;
            default:
                firstFragment = MainSettingFragment.newInstance();
                break;
        }

        // The first screen is never put on the back stack, so back from it leaves the activity.
        switchFragment(firstFragment, false, null);
    }

    private Fragment manageFragmentOrientation() {
        return getSupportFragmentManager().findFragmentByTag("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only FontFASettingFragment and FontArabicSettingFragment save on back; any other
        // fragment is skipped.
        for (Fragment fragment : fragments) {
            try {
                if (fragment instanceof FontFASettingFragment) {
                    ((FontFASettingFragment) fragment).writeChange();
                } else if (fragment instanceof FontArabicSettingFragment) {
                    ((FontArabicSettingFragment) fragment).writeChange();
                }
            } catch (Exception e) {
                // A failed write is printed and skipped, so the other fragments still save and the
                // back action still runs.
                e.printStackTrace();
            }
        }
        super.onBackPressed();
    }

    public static void switchFragment(Fragment fragment, boolean addToStack, String tag) {
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        // replace removes whatever is in the container, and the tag lets the fragment be found
        // later.
        fragmentTransaction.replace(R.id.container, fragment, tag);
        if (addToStack)
            fragmentTransaction.addToBackStack(tag);
        // commit() schedules the transaction, so the new fragment is not attached until the
        // manager runs it.
        fragmentTransaction.commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handed to the checker with the root path from
        // ActivityResultHelper, before normal result dispatch.
        WriteStatusChecker writeStatusChecker = new WriteStatusChecker(this);
        String rootPath = new ActivityResultHelper().getRootPath(this);
        writeStatusChecker.handleActivityResult(rootPath, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSwitch(Fragment fragment, boolean shouldAddToBackStack, String fragmentTag, boolean isAddFragment) {
        // Refreshed before delegating, so the static switchFragment uses this activity's current
        // manager.
        fragmentManager = getSupportFragmentManager();
        switchFragment(fragment, shouldAddToBackStack, fragmentTag);
    }
}
