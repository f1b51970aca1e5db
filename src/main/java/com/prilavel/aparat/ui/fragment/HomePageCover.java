package com.prilavel.aparat.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prilavel.hablolmatin.R;

/**
 * A page the home screen opens in its fl_telralor_container, which lies over the current tab
 * (homeFrameLayout): while the page is started the tab beneath is hidden, so the user sees and taps
 * only the page; once no page is left in the container the tab shows again. HomeActivity registers
 * CALLBACKS for the pages of its fragment manager.
 */
public final class HomePageCover {
    public static final FragmentManager.FragmentLifecycleCallbacks CALLBACKS = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {
            HomePageCover.onStart(f);
        }

        @Override
        public void onFragmentStopped(FragmentManager fm, Fragment f) {
            HomePageCover.onStop(f);
        }
    };

    private HomePageCover() {
    }

    public static void onStart(Fragment page) {
        View tab = page.getId() == R.id.fl_telralor_container ? page.requireActivity().findViewById(R.id.homeFrameLayout) : null;
        if (tab != null) tab.setVisibility(View.INVISIBLE);
    }

    public static void onStop(Fragment page) {
        View tab = page.getId() == R.id.fl_telralor_container ? page.requireActivity().findViewById(R.id.homeFrameLayout) : null;
        Fragment top = page.getParentFragmentManager().findFragmentById(R.id.fl_telralor_container);
        if (tab != null && (top == null || top == page)) tab.setVisibility(View.VISIBLE);
    }
}
