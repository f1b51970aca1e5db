/*
 * Hosts one download screen, chosen by a type number in the extras. It passes back presses,
 * download-completed broadcasts and storage-permission results on to the fragments. Missing extras
 * fall back to the main screen, with -1 for the content, sure and aye ids. A local receiver is
 * registered in onCreate and unregistered in onDestroy. When ITEM_Download_COMPLETED arrives, it
 * refreshes the sound, text and tafsir-sound fragments. A fragment already registered under the
 * empty tag is reused instead of building a new one.
 */
package com.prilavel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.R;
import com.prilavel.base.BaseActivity;
import com.prilavel.download.ui.list.sound.DownloadSoundFragment;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.download.ui.main.DownloadMainFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;

import java.util.List;

import storage.ActivityResultHelper;

import ads.AdsBannerLoader;

import permission.WriteStatusChecker;

public class DownloadActivity extends BaseActivity {

    public static final String TYPE_DOWNLOAD_KEY = "typeDownload";
    public static final String SURE_DOWNLOAD_KEY = "sureDownload";
    public static final String AYE_DOWNLOAD_KEY = "ayeDownload";
    public static final String CONTENT_ID_KEY = "id";
    public static final  String DOWNLOAD_TAFSIR_SOUND = "tafsir_sound" ;
    public static final  int INVALID_ID = -1 ;

    public static final String ITEM_Download_COMPLETED = "sound_Download";
    /**
     * Types 1 to 5 pick specific list fragments in initShowFragment; 6 opens the queue, and 7 or
     * any other value opens the main screen.
     */
    public static final int DOWNLOAD_QUEUE = 6;
    public static final int DOWNLOAD_MAIN = 7;
    /**
     * The ids stay -1 unless the extras supply them; initBundle always sets tab.
     */
    private int tab, sureDownload = -1, ayeDownload = -1, contentID = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutView(2131558443, "View_Download");
        initBundle();
        initShowFragment();
        registerReceiver();
    }

    private void initAdsBanner() {
        View containerAdsView = currView.findViewById(2131361991);
        AdsBannerLoader adsBannerLoader = new AdsBannerLoader(this, containerAdsView);
        adsBannerLoader.load("1");
    }

    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist, any missing key falls back to the main screen or INVALID_ID.
            tab = bundle.getInt(TYPE_DOWNLOAD_KEY, DOWNLOAD_MAIN);
            contentID = bundle.getInt(CONTENT_ID_KEY, INVALID_ID);
            sureDownload = bundle.getInt(SURE_DOWNLOAD_KEY, INVALID_ID);
            ayeDownload = bundle.getInt(AYE_DOWNLOAD_KEY, INVALID_ID);
        } else {
            tab = DOWNLOAD_MAIN;
        }
    }

    private void initShowFragment() {
        // An existing fragment is shown again with the fade animations, while a new one is added
        // without them.
        if (manageFragmentOrientation() != null) {
            switchFragment(manageFragmentOrientation(), false, null, true);
        } else {
            Fragment fragment;
            switch (tab) {
                case 1:
                    // Types 1 and 4 both build DownloadSoundFragment, and 2 and 3 both build
                    // DownloadTextFragment, each told its type; only type 5 also receives the aye.
                    fragment = DownloadSoundFragment.newInstance(1, contentID, sureDownload);
                    break;
                case 2:
                    fragment = DownloadTextFragment.newInstance(2, contentID);
                    break;
                case 3:
                    fragment = DownloadTextFragment.newInstance(3, contentID);
                    break;
                case 4:
                    fragment = DownloadSoundFragment.newInstance(4, contentID, sureDownload);
                    break;
                case 5:
                    fragment = DownloadTafsirSoundFragment.newInstance(sureDownload, contentID, 5, ayeDownload);
                    break;
                case DOWNLOAD_QUEUE:
                    fragment = DownloadQueueFragment.newInstance();
                    break;
                default:
                    fragment = DownloadMainFragment.newInstance();
                    break;
            }
            // The empty tag is what manageFragmentOrientation later searches for.
            switchFragment(fragment, false, "", false);
        }
    }

    public void switchFragment(Fragment fragment, boolean addBackStack, String tag, boolean isFade) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isFade)
            transaction.setCustomAnimations(2130772018, 2130772023,
                    2130772019, 2130772022);

        transaction.replace(R.id.container, fragment, tag);
        if (addBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when updateChild allows it; a DownloadQueueFragment
        // can block it.
        if (updateChild(true))
            super.onBackPressed();
    }

    /**
     * On back, text fragments handle the press and sound fragments stop playback, but only the
     * queue fragment's answer decides the result; when isBack is false, the only effect is
     * stopping sounds.
     */
    private boolean updateChild(boolean isBack) {
        boolean stateBack = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return true;

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null)
            return true;
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                if (isBack) {
                    if (fragment instanceof DownloadTextFragment) {
                        ((DownloadTextFragment) fragment).manageBackPressed();
                    } else if (fragment instanceof DownloadQueueFragment) {
                        stateBack = ((DownloadQueueFragment) fragment).manageBackPressed();
                    } else if (fragment instanceof DownloadSoundFragment)
                        ((DownloadSoundFragment) fragment).stopSound();
                } else {
                    if (fragment instanceof DownloadSoundFragment)
                        ((DownloadSoundFragment) fragment).stopSound();
                }
            }
        }
        // Starts true and is only changed by a queue fragment; with several queue fragments, the
        // last one checked decides.
        return stateBack;
    }

    private Fragment manageFragmentOrientation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        if (fragmentManager != null) {
            fragment = fragmentManager.findFragmentByTag("");
        }
        return fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WriteStatusChecker writeStatusChecker = new WriteStatusChecker(this);
        ActivityResultHelper activityResultHelper = new ActivityResultHelper();
        // The result is saved only when the checker accepts it for the storage path; super is
        // still called afterwards so the fragments receive the result too.
        if (writeStatusChecker.checkResult(activityResultHelper.getStoragePath(this), requestCode, resultCode, data)) {
            writeStatusChecker.saveResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unRegisterReviver();
    }

    private BroadcastReceiver viewpagerDoaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ITEM_Download_COMPLETED.equalsIgnoreCase(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // Missing extras default to -1 before they are passed to the fragments.
                int tab = bundle.getInt(TYPE_DOWNLOAD_KEY, -1);
                int contentId = bundle.getInt(CONTENT_ID_KEY, -1);
                int sureId   = bundle.getInt(SURE_DOWNLOAD_KEY, -1);
                updateChildDownload(tab, contentId, sureId);
            }
        }
    };

    /**
     * Sound and text fragments are refreshed by download type, while tafsir-sound fragments are
     * refreshed by content and sure id; other fragments are left as they are.
     */
    private void updateChildDownload(int type, int contentId, int sureId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList == null)
            return;
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                if (fragment instanceof DownloadSoundFragment)
                    ((DownloadSoundFragment) fragment).refreshAdapter(type);
                else if (fragment instanceof DownloadTextFragment)
                    ((DownloadTextFragment) fragment).refreshAdapter(type);
                else if (fragment instanceof DownloadTafsirSoundFragment)
                    ((DownloadTafsirSoundFragment) fragment).refreshAdapter(contentId,sureId);
            }
        }
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(viewpagerDoaReceiver, new IntentFilter(ITEM_Download_COMPLETED));
    }

    private void unRegisterReviver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(viewpagerDoaReceiver);
    }
}
