package app.personalinfo.bindings;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import dialog.RetryListener;

/**
 * Plays two roles over one fragment field. onRetry needs a PersonalInfoFragment and onConfigureTab
 * needs a MyTelralorFragment, so calling the other one throws ClassCastException.
 */
public final class TabsFragmentDelegate implements RetryListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;

    public TabsFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        PersonalInfoFragment.onInternetErrorRetry((PersonalInfoFragment) fragment);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MyTelralorFragment.bindTabTitle((MyTelralorFragment) fragment, tab, i);
    }
}
