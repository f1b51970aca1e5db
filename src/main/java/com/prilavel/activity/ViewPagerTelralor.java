/*
 * Hosts a ViewPager with a SlidingTabLayout whose tab titles come from one of two string arrays,
 * chosen by isPersonal. onCreate reads an optional "ID" extra and an optional URI query that holds
 * the type and start page. It then calls loadTabTitles, setupPager and setupTabs in that order,
 * because the pager needs pageCount and the tabs need the pager. The personal and group buttons
 * call reloadTelralor, which removes the current fragments and rebuilds all three steps. onResume
 * refreshes the RefreshableFragment and ContentFragment instances, and the share button opens a
 * view intent when a permission is available or requests it.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.prilavel.d.AppSettings;
import com.prilavel.d.AppFonts;
import com.prilavel.d.PermissionHelper;
import com.prilavel.d.Utils;
import com.prilavel.e.ReminderHelper;
import com.prilavel.h.ContentFragment;
import com.prilavel.h.RefreshableFragment;
import com.prilavel.hablolmatin.R;
import com.prilavel.slidingtabs.SlidingTabLayout;

import java.util.List;

/**
 * Tabbed telralor screen that switches between the personal and group tab sets.
 */
public class ViewPagerTelralor extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Starts at 2 and is replaced by the length of the chosen title array in loadTabTitles.
     */
    int pageCount = 2;
    boolean isPersonal = true;
    boolean pendingReset = false;
    String[] tabTitles;
    /**
     * These two flags are set only in group mode, from a URI start page of 3 or 0.
     */
    boolean isThirdPage = false;
    boolean isFirstPage = false;
    private ViewPager pager;
    private ImageView personalButton, groupButton, shareButton;
    private int startPage = 0;
    private SlidingTabLayout tabLayout;
    private int telralorId;
    private int selectedPage = -1;
    /**
     * Passed to the tab layout in setupTabs so page changes reach this listener.
     */
    private android.support.v4.view.bh pageChangeListener = new TelralorPageChangeListener(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.viewpager_remind, null);
        BaseActivity.manageUpSapce(v);
        setContentView(v);

        isPersonal = true;

        groupButton = (ImageView) v.findViewById(R.id.ivKhg);
        groupButton.setOnClickListener(this);

        personalButton = (ImageView) v.findViewById(R.id.ivkhp);
        personalButton.setOnClickListener(this);

        shareButton = (ImageView) v.findViewById(R.id.ivkhz);
        shareButton.setOnClickListener(this);

        startPage = 0;
        isThirdPage = isFirstPage = false;
        // telralorId is -1 when there are no extras or no "ID" key. That value enables the custom tab
        // colorizer below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            telralorId = bundle.getInt("ID", -1);
        } else {
            telralorId = -1;
        }

        startPage = 0;
        // Only the position of each query parameter counts, not its name; for example "…?t=0&p=3"
        // gives the params "?t=0" and "p=3", so isPersonal is false, startPage is 3 and
        // isThirdPage is true.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                String path = data.toString();
                String query = path.substring(path.indexOf("?"), path.length());
                String[] params = query.split("&");
                String typeValue = params[0].split("=")[1];
                isPersonal = (Integer.parseInt(typeValue)) != 0;

                String pageValue = params[1].split("=")[1];
                startPage = Integer.parseInt(pageValue);

                if (!isPersonal) {
                    if (startPage == 3) {
                        isThirdPage = true;
                    }
                    if (startPage == 0) {
                        isFirstPage = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loadTabTitles();
        setupPager();
        setupTabs();

        manageUpSapce(v);

        // Reminder 5 is set only if it is not set already, so reopening the screen does not set it
        // again.
        if (!ReminderHelper.isSet(5)) {
            new ReminderHelper(this).set(5);
        }
    }

    public static void manageUpSapce(View v) {
        View llSapce = v.findViewById(R.id.llSapce);
        if (Build.VERSION.SDK_INT >= 19) {
            if (llSapce != null) {
                llSapce.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * pageCount always follows the chosen array, so it matches the number of tab titles.
     */
    private void loadTabTitles() {
        if (isPersonal) {
            tabTitles = getResources().getStringArray(R.array.personalTelralor);
        } else {
            tabTitles = getResources().getStringArray(R.array.groupTelralor);
        }
        pageCount = tabTitles.length;
    }

    private void setupPager() {
        pager = (ViewPager) findViewById(R.id.vpPager);
        FragmentManager fm = getSupportFragmentManager();
        TelralorPagerAdapter adapter = new TelralorPagerAdapter(this, fm);

        pager.setAdapter(adapter);

        // Reloading the titles here keeps pageCount in step with isPersonal, even when setupPager
        // is the first of the three steps to run.
        loadTabTitles();

        // Keeping pageCount pages offscreen keeps every page alive. An out-of-range start page
        // falls back to 0; with three titles, a startPage of 5 becomes 0.
        pager.setOffscreenPageLimit(pageCount);
        if (startPage >= pageCount) {
            startPage = 0;
        }
        pager.setCurrentItem(startPage);
    }

    private void setupTabs() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.init();
        tabLayout.setDistributeEvenly(true);

        // The custom colorizer is used only when no "ID" extra was supplied.
        if (telralorId == -1) {
            tabLayout.setCustomTabColorizer(new TabColorizer(this));
        }
        tabLayout.setViewPager(pager);
        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    public void onBackPressed() {
        finish();
    }

    /**
     * Each live fragment is refreshed, and a fragment of both types gets both calls.
     */
    protected void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null) {
            return;
        }

        for (Fragment fragment : fragmentList) {
            if (fragment == null) {
                continue;
            }
            if (fragment instanceof RefreshableFragment) {
                RefreshableFragment refreshableFragment = (RefreshableFragment) fragment;
                refreshableFragment.refresh();
            }

            if (fragment instanceof ContentFragment) {
                ContentFragment contentFragment = (ContentFragment) fragment;
                contentFragment.refreshContent();
            }
        }
    }

    /**
     * Each existing fragment is removed in its own transaction before the pager and tabs are
     * rebuilt for the new mode. In group mode, ContentFragment instances are then refreshed, and
     * any exception is printed rather than thrown.
     */
    private void reloadTelralor(boolean isPerson) {
        try {
            isPersonal = isPerson;
            FragmentManager fm = getSupportFragmentManager();
            if (fm == null) {
                return;
            }

            List<Fragment> fragmentList = fm.getFragments();
            if (fragmentList == null) {
                return;
            }

            for (Fragment fragment : fragmentList) {
                if (fragment == null) {
                    continue;
                }
                fm.beginTransaction().remove(fragment).commit();
            }

            loadTabTitles();
            setupPager();
            setupTabs();

            fm = getSupportFragmentManager();
            if (fm == null) {
                return;
            }

            fragmentList = fm.getFragments();
            if (fragmentList == null) {
                return;
            }

            if (!isPersonal) {
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof ContentFragment) {
                        ContentFragment contentFragment = (ContentFragment) fragment;
                        contentFragment.refreshContent();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires setupPager to have run, because it uses the pager field.
     */
    public final void setPage(int index) {
        pager.setCurrentItem(index);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivkhp:
                reloadTelralor(true);
                break;
            case R.id.ivKhg:
                reloadTelralor(false);
                break;
            case R.id.ivkhz:
                AppSettings localKFAppSettings = AppFonts.settings;
                // The app's own telralor URI is opened only when the first permission in
                // PermissionHelper.names is available; otherwise that permission is requested and
                // nothing is opened.
                if(Utils.isAvailable(this, PermissionHelper.names[0])) {
                    Uri uri = Uri.parse("babonnaeim://telralor");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else{
                    PermissionHelper permissionHelper = new PermissionHelper(this);
                    permissionHelper.request(PermissionHelper.names[0]);
                }
                break;
        }
    }

}
