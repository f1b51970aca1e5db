/*
 * Shows tafsir audio lists by placing one fragment in R.id.container on create. prepareBundle
 * first reads the launch extras into sureShow, lastPositionNumber and isLastView. initShowFragment
 * then picks a fragment: one already tagged "" is reused, a last-view launch opens the aye list at
 * the saved position, a requested sure opens its aye list, and otherwise the sure list shows. On
 * back, every AyeListPlay_fr gets manageLastView(true) before default handling.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.R;
import com.prilavel.base.BaseActivity;
import com.prilavel.playsoundtafsir.ui.fragment.AyeListPlay_fr;
import com.prilavel.playsoundtafsir.ui.fragment.SureListPlay_fr;

public class TafsirSoundActivity extends BaseActivity
{
    /**
     * -1 means no sure was requested, which leads to the sure list.
     */
    private int sureShow = -1;
    private int lastPositionNumber = 0;

    private boolean isLastView = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(com.prilavel.hablolmatin.R.layout.activity_tafsir_sound, "View_TafsirSound");

        prepareBundle();

        initShowFragment();
    }

    private void initShowFragment()
    {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null)
        {
            // A fragment found by the "" tag is reused, so a recreated activity keeps its list.
            switchFragment(currentFragment, false, null);
        } else if (!isLastView && sureShow != -1)
        {
            switchFragment(AyeListPlay_fr.newInstance(sureShow), false, "");
        } else if (isLastView)
            switchFragment(AyeListPlay_fr.newInstance(sureShow, lastPositionNumber), false, "");
        else
            switchFragment(SureListPlay_fr.newInstance(), false, "");
    }

    @Override
    public void onBackPressed()
    {

        for (Fragment fr : getSupportFragmentManager().getFragments())
        {
            if (fr instanceof AyeListPlay_fr)
                ((AyeListPlay_fr) fr).manageLastView(true);
        }

        super.onBackPressed();
    }

    private void prepareBundle()
    {
        Intent intent = getIntent();

        // Extras are read only when the intent carries no data uri; otherwise the defaults open
        // the sure list.
        if (intent.getData() == null)
            manageExtra(intent);
    }

    private void manageExtra(Intent intent)
    {
        Bundle myBundle = intent.getExtras();
        if (myBundle != null)
        {
            boolean lastView = myBundle.getBoolean("lastView", false);
            if (lastView)
            {
                isLastView = true;
                // A last-view launch reads the sure from "Sure" (default 1) and the saved position
                // from "remindpoint" (default 0).
                sureShow = myBundle.getInt("Sure", 1);
                lastPositionNumber = myBundle.getInt("remindpoint", 0);
            } else
            {
                sureShow = myBundle.getInt("current", 1);
            }
        }
    }

    /**
     * Replaces the container content; the back stack is used only when hasBack is true, and every
     * call here passes false.
     */
    public void switchFragment(Fragment fragment, boolean hasBack, String tag)
    {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, tag);

        if (hasBack)
            fragmentTransaction.addToBackStack(tag);

        fragmentTransaction.commit();
    }

    private Fragment getCurrentFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag("");
    }

}
