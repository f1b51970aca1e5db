/*
 * Supplies ViewPager2 pages from a list of already created fragments: createFragment hands back
 * the instance stored at the requested position, and getItemCount is the list size.
 */
package com.prilavel.telralor.personal.addNewTelralor.mainFragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TelralorFragmentPagerAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public TelralorFragmentPagerAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.f(fragment, "fragment");
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = fragments.get(position);
        Intrinsics.e(fragment, "fragments[position]");
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Appends to the current list without clearing it, so a second call keeps the earlier pages,
     * and the pager is not notified of the change.
     */
    public final void setData(ArrayList<Fragment> data) {
        Intrinsics.f(data, "data");
        fragments.addAll(data);
    }
}
