/*
 * Shows the note lists as tabs in a ViewPager with a SlidingTabLayout, under a header with a close
 * button and a button that opens SettingActivity with a "backup" extra. The starting tab comes
 * from a deep link or an extra, so initBundle must run before prepareViewPager applies it. The tab
 * layout is attached last because it reads the pager and its adapter.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import appconfig.AppConfig;

import com.prilavel.base.BaseActivity;
import com.prilavel.general.component.slidingtabs.SlidingTabLayout;
import com.prilavel.note.ui.fragment.NoteFragment;

public class NoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * When the market type is 8 there are only two pages. types maps each page position to the
     * note type given to NoteFragment, so position 0 shows type 1 in that case and type 0
     * otherwise.
     */
    private static final int PAGE_COUNT = AppConfig.getMarketType() == 8 ? 2 : 3;
    private static final int[] types = AppConfig.getMarketType() == 8 ? new int[]{1, 2} : new int[]{0, 1, 2};

    /**
     * This is a page index, not a note type. ViewPager clamps it to the last page, so the default
     * 2 opens page 1 when only two pages exist.
     */
    private int currentTab = 2;
    private ViewPager pager;
    private String[] tabTitles;

    public static final String type_key = "re_type";
    public static final String sure_key = "sure";
    public static final String ADD_REMOVE_ITEM = "addRemoveItemRemindOrPersonalList";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setLayoutView(2131558828, "View_Note");
        initBundle();
        initView();
        prepareViewPager();
        prepareSlidingTabLayout();
    }

    /**
     * In a deep link, the integer after the first "=" picks the tab, so "...?tab=1" gives 1. A
     * non-numeric value leaves the default tab.
     */
    private void initBundle() {

        Uri uri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();

        // A deep link takes precedence over extras. Splitting on "=" keeps only the text up to the
        // next "=", so "tab=1&x=2" yields "1&x", which fails to parse and keeps the default tab.
        if (uri != null) {
            String tempUri = uri.toString();

            if (tempUri.contains("=")) {
                String[] uriPart = tempUri.split("=");
                try {
                    currentTab = Integer.parseInt(uriPart[1]);
                } catch (NumberFormatException ignored) {
                    // Keep the default tab.
                }
            }
        } else if (bundle != null)
            currentTab = bundle.getInt(type_key, 2);

    }

    private void initView() {

        tabTitles = getResources().getStringArray(2130903081);
        ((TextView) currView.findViewById(2131362692)).setText(getString(2131820610));

        int buttonRightId = 2131362685;
        TextView buttonRight = currView.findViewById(buttonRightId);
        buttonRight.setOnClickListener(this);
        buttonRight.setVisibility(View.VISIBLE);

        int[] idButton = new int[]{2131362683};
        for (int id : idButton) {
            TextView button = currView.findViewById(id);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }


    private void prepareViewPager() {
        pager = findViewById(2131364139);
        FragmentManager fm = getSupportFragmentManager();
        pager.setAdapter(new NotePagerAdapter(fm));

        pager.setCurrentItem(currentTab);
    }

    private void prepareSlidingTabLayout() {
        SlidingTabLayout mTabs = findViewById(2131363614);
        mTabs.tabViewLayoutId = 2131558467;
        mTabs.tabViewTextViewId = 0;
        mTabs.setDistributeEvenly(true);
        // Every tab gets the same indicator colour, whatever its position.
        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public final int getIndicatorColor(int position) {
                return getResources().getColor(2131099665);
            }
        });
        mTabs.setViewPager(pager);
    }

    @Override
    public void onClick(View v) {

        int index = v.getId();

        if (index == 2131362683)
            finish();

        else if (index == 2131362685)
            manageBackupRestore();
    }

    private void manageBackupRestore() {
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("keyFragment", "backup");
        startActivity(intent);
    }

    public final class NotePagerAdapter extends FragmentPagerAdapter {

        public NotePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public final Fragment getItem(int position) {
            // All three cases make the same call; a type outside 0 to 2 reaches the null return.
            switch (types[position]) {
                case 0: {
                    return NoteFragment.newInstance(types[position]);
                }

                case 1: {
                    return NoteFragment.newInstance(types[position]);
                }

                case 2: {
                    return NoteFragment.newInstance(types[position]);
                }
            }
            return null;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Titles are indexed by note type, not position, so tabTitles needs at least three
            // entries even when only two pages are shown.
            return tabTitles[types[position]];
        }
    }

}
