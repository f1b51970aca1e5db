/*
 * Shows either the surah list or the verse list of one surah, chosen from the intent extras, in a
 * single fragment container. On back press it tells each verse-list fragment to record the last
 * view, then runs the default back behavior. All fragment switches here replace the container
 * without adding to the back stack.
 */
package com.prilavel.playsoundtafsir.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr;
import com.prilavel.playsoundtafsir.ui.fragment.SureListPlay_fr;

import java.util.List;

public class TafsirSoundActivity extends Hilt_TafsirSoundActivity {
    /**
     * -1 means no surah was requested, which makes initShowFragment show the surah list.
     */
    private int sureShow = -1;
    private int lastPositionNumber = 0;
    private boolean isLastView = false;
    private OnBackPressedCallback backCallback;

    private Fragment getCurrentFragment() {
        // New fragments are added with the tag "" in initShowFragment, so this lookup finds one
        // that is already in the manager.
        return getSupportFragmentManager().findFragmentByTag("");
    }

    private void handleDefaultBack() {
        // The callback is disabled before dispatching so that the dispatcher falls through to the
        // default handler instead of calling this callback again, and it is re-enabled afterwards.
        backCallback.setEnabled(false);
        getOnBackPressedDispatcher().onBackPressed();
        backCallback.setEnabled(true);
    }

    private void initShowFragment() {
        Fragment fragment = getCurrentFragment();
        // A fragment that is already present is reused instead of a new one being created.
        if (fragment != null) {
            switchFragment(fragment,false,null);
            return;
        }

        // Example: extras lastView=true, sure=5, lastPositionView=12 open the verse list for surah
        // 5 at position 12; current=3 alone opens surah 3; no extras at all leaves sureShow at -1
        // and shows the surah list.
        if (!isLastView && sureShow != -1)
            switchFragment(AyeListPlay_fr.newInstance(sureShow),false, "");

        else if (isLastView)
            switchFragment(AyeListPlay_fr.newInstance(sureShow, lastPositionNumber),false, "");

        else
            switchFragment(SureListPlay_fr.newInstance(),false, "");

    }

    private void manageExtra(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            if (bundle.getBoolean("lastView", false)) {

                isLastView = true;
                sureShow = bundle.getInt("sure", 1);
                lastPositionNumber = bundle.getInt("lastPositionView", 0);

            }
            else
                sureShow = bundle.getInt("current", 1);

        }

    }

    private void prepareBundle() {

        Intent intent = getIntent();

        manageExtra(intent);

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setLayoutView(com.prilavel.hablolmatin.R.layout.activity_tafsir_sound, "View_TafsirSound");

        // Must run before initShowFragment, which reads the state set here.
        prepareBundle();

        initShowFragment();
        
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                TafsirSoundActivity activity = TafsirSoundActivity.this;
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

                for (Fragment fragment : fragments) {
                    if (fragment instanceof AyeListPlay_fr)
                        ((AyeListPlay_fr) fragment).manageLastView(true);
                }

                activity.handleDefaultBack();
            }
        };
        
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment, tag);
        // Every call in this activity passes false, so the back key never pops these fragments.
        if (addToBackStack)
            ft.addToBackStack(tag);
        ft.commit();
    }
}
