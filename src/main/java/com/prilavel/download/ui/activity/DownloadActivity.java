/*
 * Hosts every download screen in one container and picks the first one from the launch extras. It
 * listens on a local broadcast for finished downloads and tells the visible list fragments to
 * refresh. Back presses go through the fragments before the default back runs. When FileChecksum
 * accepts an activity result, it moves the first waiting row of the download queue to status 2 and
 * starts DownloadService. initBundle must run before initShowFragment. The receiver is registered
 * in onCreate and removed in onDestroy.
 */
package com.prilavel.download.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdsBannerView;
import app.download3.DownloadQueueStore;
import app.storage.StoragePathResolver;

import com.prilavel.hablolmatin.R;
import com.prilavel.download.ui.freeSounds.FreeSoundsFragment;
import com.prilavel.download.ui.list.sound.DownloadSoundFragment;
import com.prilavel.download.ui.list.tafsirSound.DownloadTafsirSoundFragment;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.download.ui.main.DownloadMainFragment;
import com.prilavel.download.ui.queue.DownloadQueueFragment;
import com.prilavel.serviceAndWorker.DownloadService;

import ec.FileChecksum;

import downloadmodel.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends Hilt_DownloadActivity {

    /**
     * Marks an id that is absent from the extras or from a broadcast.
     */
    public static final int INVALID_ID = -1;
    public static final String CONTENT_ID_KEY = "id";
    /**
     * Serves both as the broadcast action that is sent and as the receiver's filter.
     */
    public static final String ITEM_Download_COMPLETED = "sound_Download";
    /**
     * The tab codes 6 to 8 have names, while initShowFragment handles codes 1 to 5 as bare
     * literals.
     */
    public static final int DOWNLOAD_QUEUE = 6;
    public static final int DOWNLOAD_MAIN = 7;
    public static final int FREE_SOUNDS = 8;
    public static final String TYPE_DOWNLOAD_KEY = "typeDownload";
    public static final String SURE_DOWNLOAD_KEY = "sureDownload";
    public static final String AYE_DOWNLOAD_KEY = "ayeDownload";
    public static final String DOWNLOAD_TAFSIR_SOUND = "tafsir_sound";
    /**
     * Stays null unless the extras hold an integer list under SURE_DOWNLOAD_KEY, and is then
     * handed to the sound fragments.
     */
    private ArrayList<Integer> sureDownloadList = null;
    private int tab;
    private int sureDownload = INVALID_ID;
    private int ayeDownload = INVALID_ID;
    private int contentID = INVALID_ID;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only gets broadcasts while the
     * activity exists.
     */
    private final BroadcastReceiver viewpagerDoaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (ITEM_Download_COMPLETED.equalsIgnoreCase(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // A missing key reads as -1, which equals INVALID_ID.
                int type = bundle.getInt(TYPE_DOWNLOAD_KEY, -1);
                int id = bundle.getInt(CONTENT_ID_KEY, -1);
                // The sure value becomes updateChildDownload's third parameter, and only the
                // tafsir fragment reads it.
                int sure = bundle.getInt(SURE_DOWNLOAD_KEY, -1);

                updateChildDownload(type, id, sure);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        FileChecksum fileChecksum = new FileChecksum(this);

        StoragePathResolver storageValidator = new StoragePathResolver();
        // handleResult gets the storage directory as its base path, so that it can check against
        // it.
        String basePath = storageValidator.resolveDirectory(this);

        // Queue handling runs only when handleResult returns true; otherwise only super is called.
        if (fileChecksum.handleResult(basePath, requestCode, resultCode, data)) {
            DownloadQueueStore downloadQueueStore = DownloadQueueStore.getInstance(this);
            SQLiteDatabase database = downloadQueueStore.database;
            DownloadItem info = null;
            // first queued item whose download is not running
            Cursor cursor = database.rawQuery("Select * from DownloadQueue where DownloadStatus = 3 or DownloadStatus = 5 or DownloadStatus = 4 or DownloadStatus = 6 order by id",
                    null);
            cursor.moveToFirst();
            // The count check covers an empty result, where the cursor has no current row to read.
            if (cursor.getCount() > 0) {
                info = DownloadQueueStore.fromCursor(cursor);
            }
            cursor.close();
            if (info != null) {
                // Only that one row changes. With id 4 at status 5 and id 9 at status 3, id 4 is
                // set to 2 and id 9 keeps its status.
                downloadQueueStore.updateStatus(info.id, 2);
            }
            // The service starts even when no row matched.
            startService(new Intent(this, DownloadService.class));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = R.layout.activity_download_2;
        setLayoutView(layoutId, "View_Download");

        // Fills tab and the ids that initShowFragment reads next.
        initBundle();
        initShowFragment();

        registerReceiver();

        // updateChild returns false only when a DownloadQueueFragment handles the press itself. In
        // that case the default back is skipped.
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (updateChild(true)) {
                    handleDefaultBack();
                }
            }

        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void initAdsBanner() {
        View view = currView.findViewById(R.id.view);
        AdsBannerView adsBannerView = new AdsBannerView(this, view);
        adsBannerView.requestAds("1");
    }


    /**
     * SURE_DOWNLOAD_KEY is read both as an integer list and as an int. Bundle returns the default
     * for the read whose type does not match, so only one of the two is set.
     */
    private void initBundle() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tab = extra.getInt(TYPE_DOWNLOAD_KEY, DOWNLOAD_MAIN);
            contentID = extra.getInt(CONTENT_ID_KEY, INVALID_ID);
            sureDownloadList = extra.getIntegerArrayList(SURE_DOWNLOAD_KEY);
            sureDownload = extra.getInt(SURE_DOWNLOAD_KEY, INVALID_ID);
            ayeDownload = extra.getInt(AYE_DOWNLOAD_KEY, INVALID_ID);
        } else {
            // With no extras, the ids keep INVALID_ID and the list stays null.
            tab = DOWNLOAD_MAIN;
        }
    }

    private void initShowFragment() {
        Fragment fragment;

        // After recreation, such as a rotation, the FragmentManager restores the fragment that has
        // this tag. It is reused instead of a new one being built from the extras.
        if (manageFragmentOrientation() != null)
            switchFragment(manageFragmentOrientation(), false, null, true); //for orientation
        else {
            // Example: tab 4 opens DownloadSoundFragment with type 4, and an unknown tab such as 9
            // falls to DownloadMainFragment.
            switch (tab) {
                case 2:
                    fragment = DownloadTextFragment.newInstance(2, contentID);
                    break;

                case 3:
                    fragment = DownloadTextFragment.newInstance(3, contentID);
                    break;

                case 1:
                    fragment = DownloadSoundFragment.newInstance(1, contentID, sureDownloadList);
                    break;

                case 4:
                    fragment = DownloadSoundFragment.newInstance(4, contentID, sureDownloadList);
                    break;

                case 5:
                    // The tafsir screen is the only one that gets the sure and aye values.
                    fragment = DownloadTafsirSoundFragment.newInstance(sureDownload, contentID, 5, ayeDownload);
                    break;

                case DOWNLOAD_QUEUE:
                    fragment = DownloadQueueFragment.newInstance();
                    break;

                case DOWNLOAD_MAIN:
                    fragment = DownloadMainFragment.newInstance();
                    break;

                case FREE_SOUNDS:
                    fragment = FreeSoundsFragment.Companion.newInstance();
                    break;

                default:
                    fragment = DownloadMainFragment.newInstance();
            }
            // The tag passed here is what manageFragmentOrientation looks up later. There is no
            // back stack and no animation.
            switchFragment(fragment, false, "", false);
        }

    }

    /**
     * Finds the fragment under the same tag that initShowFragment uses when it shows its first
     * fragment.
     */
    private Fragment manageFragmentOrientation() {
        return getSupportFragmentManager().findFragmentByTag("");
    }

    private void handleDefaultBack() {
        // The callback is turned off so the dispatcher passes this press to the next handler
        // rather than back into this callback. It is turned on again so the next press still goes
        // through updateChild.
        backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backCallback.setEnabled(true);
    }

    /**
     * Replaces whatever is in the container. backStateTag is both the fragment's tag and the name
     * of the back-stack entry.
     */
    public void switchFragment(Fragment fragment, boolean addToBackStack, String backStateTag, boolean isAnimate) {
        String backStackName = backStateTag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAnimate) {
            // The animations are set before replace so they apply to this transaction. The last
            // two play when the back stack is popped.
            transaction.setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
        transaction.replace(R.id.container, fragment, backStackName);
        if (addToBackStack) transaction.addToBackStack(backStateTag);
        // commit runs later and not right away, so the new fragment is not in place when this
        // method returns.
        transaction.commit();
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(viewpagerDoaReceiver,
                new IntentFilter(ITEM_Download_COMPLETED));
    }

    private void unRegisterReviver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(viewpagerDoaReceiver);
    }

    /**
     * bookId gets the broadcast's content id and id gets its sure value. Sound and text fragments
     * refresh by type only, and tafsir fragments refresh by both ids.
     */
    private void updateChildDownload(int type, int bookId, int id) {

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) return;

        List<Fragment> allFragments = fm.getFragments();
        if (allFragments == null) return;

        // All fragments the manager holds get the update, not only the one in view.
        for (int index = 0; index < allFragments.size(); index++) {
            Fragment curFragment = allFragments.get(index);
            if (curFragment == null) continue;

            if (curFragment instanceof DownloadSoundFragment) {
                ((DownloadSoundFragment) curFragment).refreshAdapter(type); //update download complete book
            } else if (curFragment instanceof DownloadTextFragment)
                ((DownloadTextFragment) curFragment).refreshAdapter(type);

            else if (curFragment instanceof DownloadTafsirSoundFragment)
                ((DownloadTafsirSoundFragment) curFragment).refreshAdapter(bookId, id);


        }
    }

    /**
     * Returns whether the default back should run. Every sound fragment stops its sound whichever
     * branch is taken.
     */
    private boolean updateChild(boolean isBackPress) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return true;

        List<Fragment> lstFragments = fragmentManager.getFragments();
        if (lstFragments == null) return true;

        boolean ret = true;
        for (int index = 0; index < lstFragments.size(); index++) {
            Fragment curFragment = lstFragments.get(index);

            if (curFragment == null) continue;

            if (isBackPress) {
                if (curFragment instanceof DownloadTextFragment)
                    ((DownloadTextFragment) curFragment).manageBackPressed();

                else if (curFragment instanceof DownloadQueueFragment)
                    ret = ((DownloadQueueFragment) curFragment).manageBackPressed();

                else if (curFragment instanceof DownloadSoundFragment)
                    ((DownloadSoundFragment) curFragment).stopSound();

            } else {
                if (curFragment instanceof DownloadSoundFragment)
                    ((DownloadSoundFragment) curFragment).stopSound();
            }
        }


        return ret;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the local broadcast manager no longer holds this activity's receiver.
        unRegisterReviver();
    }

    /**
     * Set in onCreate and used by handleDefaultBack.
     */
    private OnBackPressedCallback backCallback;

}
