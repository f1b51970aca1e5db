/*
 * Hosts the settings screens and swaps settings fragments into one container. onCreate sets the
 * layout, reads the requested tab from an intent extra or from a link, then shows a fragment. That
 * fragment is either the one already held under the empty tag or a new one chosen by tab, with any
 * unrecognised tab falling back to the main settings page. The static fragmentManager is refreshed
 * on create and resume, so the static switchFragment, which onSwitch also uses, works through the
 * most recently created or resumed activity's manager. Back presses first save pending font
 * changes, then fall through to normal back handling.
 */
package com.prilavel.setting.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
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

import app.storage.StoragePathResolver;

import app.config4.FragmentSwitchListener;

import ec.FileChecksum;

public class SettingActivity extends Hilt_SettingActivity implements FragmentSwitchListener {

    /**
     * Tab values are compared in initShowFragment; initBundle reads the extra using the same
     * literal as KEY_FRAGMENT.
     */
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final String MAIN_SETTING = "main";
    public static final String APP_SETTING = "app";
    public static final String QURAN_SHOW_SETTING = "display";
    public static final String QURAN_PLAY_SETTING = "sound";
    public static final String TRANSLATE_SHOW_SETTING = "tarjomeh";
    public static final String BACKUP_RESTORE_MANAGE_SETTING = "backup";
    public static final String ACCOUNT_SETTING = "account";

    /**
     * Static and shared by every instance; switchFragment dereferences it, so it must be assigned
     * before any switch.
     */
    public static FragmentManager fragmentManager;
    private String tab;

    private OnBackPressedCallback backCallback;

    /**
     * The callback is disabled so the dispatcher's onBackPressed passes to the next handler or the
     * default behaviour instead of re-entering this callback, then re-enabled so the next back
     * press saves again.
     */
    private void handleDefaultBack() {
        backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backCallback.setEnabled(true);
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra and missing extras both give the main page.
            tab = bundle.getString("keyFragment", MAIN_SETTING);
        } else {
            tab = MAIN_SETTING;
        }

        // A link with a single "key=value" parameter selects the tab by its value
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.toString();
            scheme = scheme.toLowerCase();
            if (!scheme.contains("&") && scheme.contains("=")) {
                String type = scheme.split("=", -1)[1];
                tab = type;
            }
        }
    }

    private void initShowFragment() {

        fragmentManager = getSupportFragmentManager();
        // If a fragment is already registered under the empty tag, it is shown again and the tab
        // is ignored.
        if (manageFragmentOrientation() != null) {
            switchFragment(manageFragmentOrientation(), false, null);
            return;
        }

        Fragment fragment;

        switch (tab) {
            case APP_SETTING:
                fragment = AppSettingFragment.newInstance();
                break;
            case QURAN_SHOW_SETTING:
                fragment = DisplaySettingFragment.newInstance();
                break;
            case QURAN_PLAY_SETTING:
                fragment = PlaySoundSettingFragment.newInstance();
                break;
            case TRANSLATE_SHOW_SETTING:
                fragment = FontFASettingFragment.newInstance();
                break;
            case BACKUP_RESTORE_MANAGE_SETTING:
                fragment = BackupRestoreFragment.newInstance();
                break;
            case ACCOUNT_SETTING:
                // The account page takes a flag from the "IS_FROM_PROFILE_KEY" extra; no extras or
                // no flag selects the no-argument constructor.
                boolean fromProfile = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("IS_FROM_PROFILE_KEY", false);
                fragment = fromProfile ? ManageActiveDevicesFragment.newInstance(true) : ManageActiveDevicesFragment.newInstance();
                break;
            default:
                fragment = MainSettingFragment.newInstance();
                break;
        }

        switchFragment(fragment, false, null);
    }

    private Fragment manageFragmentOrientation() {
        return getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Replaces whatever is in the container. Only calls with hasBack push onto the back stack, so
     * the first page is not stacked and back from it leaves the activity.
     */
    public static void switchFragment(Fragment fragment, boolean hasBack, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(com.google.android.material.R.id.container, fragment, tag);
        if (hasBack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataInt) {
        // The result is handed to FileChecksum together with the resolved storage directory before
        // super forwards it to fragments.
        FileChecksum fileChecksum = new FileChecksum(this);
        String contentDirectory = new StoragePathResolver().resolveDirectory(this);
        fileChecksum.handleActivityResult(contentDirectory, requestCode, resultCode, dataInt);
        super.onActivityResult(requestCode, resultCode, dataInt);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initShowFragment so the container view exists when the replace
        // transaction runs.
        setLayoutView(com.prilavel.hablolmatin.R.layout.activity_tafsir_sound, "View_Setting");

        initBundle();
        initShowFragment();

        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Each font fragment writes its own changes; an exception from one is printed and
                // does not stop the others or the navigation that follows.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    try {
                        if (fragment instanceof FontFASettingFragment) {
                            ((FontFASettingFragment) fragment).writeChange();
                        } else if (fragment instanceof FontArabicSettingFragment) {
                            ((FontArabicSettingFragment) fragment).writeChange();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                handleDefaultBack();
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static manager back at this activity when it returns to the foreground.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onSwitch(Fragment fragment, boolean hasBack, String tag, boolean isForValue) {
        switchFragment(fragment, hasBack, tag);
    }
}
