/*
 * Shows the help and support screen as a view pager of tabbed pages under a custom header. The
 * start tab comes from the launching intent's URI query and falls back to 1. init wires up the
 * pager, tab strip, header title and back button, and it needs rootView, which the base class sets
 * when the layout is inflated. The header buttons depend on the selected page: page 1 can show a
 * button that reopens the help fragment's hint, and other pages show an update button that sends a
 * local broadcast. Both buttons are handled in onClick.
 */
package com.prilavel.Support_Question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.activity.BaseActivity;
import com.prilavel.common.AppFonts;
import com.prilavel.hablolmatin.R;
import com.prilavel.slidingtabs.SlidingTabLayout;

public class Support_Question_Activity extends BaseActivity implements View.OnClickListener
{
    /**
     * Static, so it holds the fragment manager of the most recently initialised instance and stays
     * reachable after that activity finishes; it is assigned at the end of init.
     */
    public static FragmentManager supportFragmentManager;
    /**
     * Cast to HelpFragment when page 1 is active or the reopen-hint button is clicked, so it must
     * hold a HelpFragment whenever those paths run.
     */
    Fragment currentFragment;
    /**
     * views
     */
    private ViewPager viewPager;
    /**
     * lists
     */
    String[] helpTitles;
    /**
     * is the position of the selection page
     */
    int startPage = 1;

    /**
     * shows the header buttons that fit the selected page
     */
    static void updateHeaderButtons(Support_Question_Activity activity)
    {
        // Each page gets exactly one of the two header buttons. On page 1 the reopen button
        // appears only while the fragment's hint is not visible, so hiding the hint offers a way
        // to bring it back.
        if (activity.startPage == 1) {
            activity.showUpdateButton(false);
            activity.showReopenHint(((HelpFragment) activity.currentFragment).hintView.getVisibility() != View.VISIBLE);
        } else {
            activity.showReopenHint(false);
            activity.showUpdateButton(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must run before init, which looks up header views through rootView; setContentLayout is
        // what assigns it.
        setContentLayout(R.layout.activity_support_question);

        init();
    }

    private void init()
    {
        Uri data = getIntent().getData();
        // Reset on every call so that a missing or unparsable URI always opens page 1.
        startPage = 1;
        if (data != null){
            String url = data.toString();
            try {
                // Takes everything from the first '?' and uses the text after its first '=' as the
                // page: for '...?page=2' the query is '?page=2', split gives ['?page','2'], and
                // startPage is 2. With no '?', substring(-1) throws; with no '=', index 1 is out
                // of range. Both fall back to 1, as does '?a=2&b=3', whose second piece '2&b'
                // fails to parse.
                String query = url.substring(url.indexOf("?"), url.length());
                String phoneNumbers = query.split("=")[1];
                startPage = Integer.parseInt(phoneNumbers);
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                startPage = 1;
            }
        }
        helpTitles = getResources().getStringArray(R.array.helpTitle);
        TextView tvTitleHeader = (TextView) rootView.findViewById(R.id.header_title);

        tvTitleHeader.setTypeface(AppFonts.titleTypeface);
        tvTitleHeader.setText(getString(R.string.HelpAndSupport));

        int[] backIds = {R.id.header_action_navigation_back};
        // The id array has one element, so the loop runs once, for the back button.
        for (int i = 0; i <= 0; i++) {
            ImageView btnBack = (ImageView) rootView.findViewById(backIds[i]);
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(this);
        }

        viewPager = (ViewPager)findViewById(R.id.vpPager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        PageAdapter adpaterViewPager = new PageAdapter(this,fragmentManager);
        viewPager.setAdapter(adpaterViewPager);
        // Pager positions are zero-based, so the default of 1 opens the second tab.
        viewPager.setCurrentItem(startPage);
        
        SlidingTabLayout tab = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tab.applyTabStyle();
        tab.setDistributeEvenly(true);
        tab.setCustomTabColorizer(new TabColorizer(this));
        tab.setViewPager(viewPager);
        tab.setOnPageChangeListener(new PageChangeListener(this));
        supportFragmentManager = getSupportFragmentManager();
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.header_action_navigation_back:
                this.finish();
                break;
            case R.id.header_action_reopen_hint:
                // Makes the fragment's hint visible again and hides the button that brought it
                // back, the same pairing updateHeaderButtons uses on page 1.
                HelpFragment helpFragment = (HelpFragment) currentFragment;
                helpFragment.hintView.setVisibility(View.VISIBLE);
                showReopenHint(false);
                break;

            case R.id.header_action_update:
                // Sends an intent carrying only the action 'updateListOpinion', with no extras,
                // through the app-local broadcast manager.
                LocalBroadcastManager.getInstance(this).a(new Intent("updateListOpinion"));
                break;
        }
    }

    /**
     * method show specification hint
     *
     * @param show boolean
     */
    public final void showReopenHint(boolean show)
    {
        int[] resIds = {R.id.header_action_reopen_hint};

        for (int i = 0; i <= 0; i++) {
            ImageView btnMenu = (ImageView) rootView.findViewById(resIds[i]);
            // Hides with GONE rather than INVISIBLE, so the hidden button takes no header space.
            // The click listener is set again on each call, which routes the button to onClick
            // whether it ends up shown or not.
            if (show)
                btnMenu.setVisibility(View.VISIBLE);
            else
                btnMenu.setVisibility(View.GONE);

            btnMenu.setOnClickListener(this);
        }
    }

    /**
     * shows or hides the update button
     *
     * @param show boolean
     */
    final void showUpdateButton(boolean show)
    {
        int[] resIds = {R.id.header_action_update};

        for (int i = 0; i <= 0; i++) {
            ImageView btnMenu = (ImageView) rootView.findViewById(resIds[i]);
            // Same show/hide pattern as showReopenHint, for the update button that onClick turns
            // into a local broadcast.
            if (show)
                btnMenu.setVisibility(View.VISIBLE);
            else
                btnMenu.setVisibility(View.GONE);

            btnMenu.setOnClickListener(this);
        }
    }
}
