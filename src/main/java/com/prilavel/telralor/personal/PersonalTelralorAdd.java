/*
 * Runs a three-step wizard for a personal telralor. On view creation it makes sure the database is
 * ready, wires a view pager to three page fragments, and creates fresh shared state. When an id
 * was supplied and a record for it exists, it copies that stored record into the shared state.
 * Each page change updates the step indicator, shows or hides the previous and next buttons, and
 * asks the second page to recompute its end date. The next and previous buttons move the pager one
 * step at a time, and previous on the first page leaves through the activity's back action.
 */
package com.prilavel.telralor.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.base.BaseFragment;
import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;
import com.prilavel.telralor.personal.add_fragments.NewTelralorPageOne;
import com.prilavel.telralor.personal.add_fragments.NewTelralorPageThree;
import com.prilavel.telralor.personal.add_fragments.NewTelralorPageTwo;

import d7.PersonalTelralorDb;

import e7.PersonalTelralorData;

import f7.NewTelralorStruct;

import java.util.List;
import java.util.Vector;

/**
 * Three-page wizard for adding a personal telralor, or editing one when a non-negative id is passed.
 * The pager and the struct being filled are static so the page fragments can reach them, so only
 * one wizard's state exists at a time.
 */
public class PersonalTelralorAdd extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    /**
     * Bundle key under which newInstance stores the id and onCreate reads it back.
     */
    private static final String idTelralorTag = "idTelralor";
    /**
     * Separator between hour and minute in a stored reminder time; for example "07:30" gives hour
     * "07" and minute "30" in setModeEdit.
     */
    public static String SplitTime = ":";
    public static String DefaultStringTime = "00";
    /**
     * Set from the argument in onCreate, and set back to false in onCreateView when no record
     * exists for the id, so after onCreateView it is true only when a stored record was actually
     * loaded.
     */
    public static boolean isModeEdit;
    /**
     * Assigned in initAddPersonalTelralor and set to null in onDestroyView, but only while it
     * still refers to the pager inside this fragment's view.
     */
    public static CustomViewPager sTelralorViewPager;
    /**
     * Replaced by a new instance on every onCreateView, so values typed into an earlier wizard do
     * not carry into a new one; in edit mode setModeEdit fills it from the stored record.
     */
    public static NewTelralorStruct sTelralorStruct;
    /**
     * Overwritten by the database lookup in edit mode, and null when that lookup finds nothing;
     * add mode leaves it unchanged.
     */
    public static PersonalTelralorData strukhtTelralor;
    /**
     * Page class names in display order; the adapter instantiates pages by position, and the size
     * bounds how far the next button can move.
     */
    private final List<String> fragments = new Vector<>();
    /**
     * Id of the record being edited; -1 means a new telralor is being added.
     */
    private int idKharm = -1;
    private LinearLayout mTelralorPageNumLinear;
    /**
     * Returns the fragments currently attached through the child manager, which includes pager
     * pages created so far; returns null when there is no manager.
     */
    private List<Fragment> getFragmentLst()
    {

        List<Fragment> fragments = null;
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null)
            fragments = fragmentManager.getFragments();
        return fragments;
    }

    /**
     * Pass -1 to add a new telralor or an existing id to edit one; the id travels in the arguments
     * bundle, so it is still present if the fragment is recreated.
     */
    public static Fragment newInstance(int idTelralor)
    {
        Fragment fragment1 = new PersonalTelralorAdd();
        Bundle bundle = new Bundle();
        bundle.putInt(idTelralorTag, idTelralor);

        fragment1.setArguments(bundle);

        return fragment1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A bundle without the key yields -1, which onCreate treats as add mode.
        idKharm = getArguments().getInt(idTelralorTag, -1);

        isModeEdit = idKharm != -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        setLayoutView(R.layout.telralor_personal_addpage, inflater, container);
        PersonalTelralorDb manageDb = new PersonalTelralorDb(getActivity());
        manageDb.checkDatabase();
        // Must run before setModeEdit, because it creates a fresh sTelralorStruct. Filling the struct
        // first would write into the previous wizard's struct or into null.
        initAddPersonalTelralor();

        if (isModeEdit)
        {
            // If no record exists for the id, the screen falls back to add mode rather than
            // editing an empty struct.
            strukhtTelralor = manageDb.getTelralor(idKharm);

            if (strukhtTelralor != null)
                setModeEdit(strukhtTelralor);
            else
                isModeEdit = false;
        }

        manageHeader(currView);

        return currView;
    }

    /**
     * The previous button starts hidden because the pager opens on page 0; from then on
     * onPageSelected keeps both buttons in sync with the current page.
     */
    private void initAddPersonalTelralor()
    {
        mTelralorPageNumLinear = currView.findViewById(R.id.telralor_page_num_panel);
        sTelralorViewPager = currView.findViewById(R.id.telralor_personal_add_viewpager);
        fragments.clear();
        fragments.add(NewTelralorPageOne.class.getName());
        fragments.add(NewTelralorPageTwo.class.getName());
        fragments.add(NewTelralorPageThree.class.getName());

        // Uses the child fragment manager, so the page fragments follow this fragment's lifecycle
        // and show up in getFragmentLst.
        NewTelralorPagerAdapter pagerAdapter = new NewTelralorPagerAdapter(getChildFragmentManager());
        sTelralorStruct = new NewTelralorStruct();
        sTelralorViewPager.setPageMargin(12);
        sTelralorViewPager.setAdapter(pagerAdapter);
        // This listener is removed again in onDestroyView.
        sTelralorViewPager.addOnPageChangeListener(this);

        TextView nextBtn = currView.findViewById(R.id.telralor_viewpager_next_button);
        TextView prevBtn = currView.findViewById(R.id.telralor_viewpager_previous_button);
        prevBtn.setVisibility(View.GONE);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

    }

    /**
     * mettingBase 0 sets isMettingBase and takes sessionCount; any other value takes
     * altSessionCount. For example, mettingBase 0 with sessionCount 30 gives isMettingBase true
     * and the text "30".
     */
    private void setModeEdit(PersonalTelralorData telralorData)
    {
        strukhtTelralor = telralorData;
        sTelralorStruct.telavatType = telralorData.telavatType;
        sTelralorStruct.dayCount = telralorData.dayCount;
        sTelralorStruct.title = telralorData.title;
        sTelralorStruct.isMettingBase = telralorData.mettingBase == 0;
        sTelralorStruct.sessionCount = Integer.toString(telralorData.mettingBase == 0 ? telralorData.sessionCount : telralorData.altSessionCount);
        sTelralorStruct.hasReminder = telralorData.reminder == 1;
        // A blank or null reminder time leaves hour and minute at the values of the freshly
        // created struct.
        if (strukhtTelralor.reminderTime != null && strukhtTelralor.reminderTime.trim().length() > 0)
        {
            sTelralorStruct.hour = strukhtTelralor.reminderTime.trim().split(SplitTime)[0];
            sTelralorStruct.minute = strukhtTelralor.reminderTime.trim().split(SplitTime)[1];
        }

        // The start date is split on "/" into day, month and year in that order, each trimmed, so
        // spaces around the slashes are tolerated.
        sTelralorStruct.startDay = strukhtTelralor.startDate.trim().split("/")[0].trim();
        sTelralorStruct.startMonth = strukhtTelralor.startDate.trim().split("/")[1].trim();
        sTelralorStruct.startYear = strukhtTelralor.startDate.trim().split("/")[2].trim();

        sTelralorStruct.telavatCount = telralorData.telavatCount;
        sTelralorStruct.telavatTypeAlt = telralorData.telavatTypeAlt;
        sTelralorStruct.sureCount = telralorData.sureCount;
        sTelralorStruct.ayeCount = telralorData.ayeCount;
        sTelralorStruct.sureIndex = telralorData.sureIndex;
        sTelralorStruct.ayeIndex = telralorData.ayeIndex;
        sTelralorStruct.telralorId = telralorData.id;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * All indicator images are first turned off, then those up to and including the position are
     * turned on; position 1 lights the first two. The indicator panel needs at least position + 1
     * ImageView children.
     */
    @Override
    public void onPageSelected(int position)
    {
        for (int i = 0; i < mTelralorPageNumLinear.getChildCount(); i++)
        {
            ((ImageView) mTelralorPageNumLinear.getChildAt(i)).setImageResource(R.drawable.ic_page_swich_off);
        }

        for (int i = 0; i <= position; i++)
        {
            ((ImageView) mTelralorPageNumLinear.getChildAt(i)).setImageResource(R.drawable.ic_page_swich_on);
        }

        TextView nextButton = currView.findViewById(R.id.telralor_viewpager_next_button);
        nextButton.setVisibility(View.VISIBLE);
        TextView previousButton = currView.findViewById(R.id.telralor_viewpager_previous_button);
        previousButton.setVisibility(View.VISIBLE);

        // Both buttons were just made visible, so only one is hidden here: the last page (index 2
        // of three) hides next, and the first page hides previous.
        if (position == 2)
            nextButton.setVisibility(View.GONE);
        else if (position == 0)
            previousButton.setVisibility(View.GONE);

        // On every page change, any second page that has already been created runs
        // calculateDateEnd.
        List<Fragment> fragmentList = getFragmentLst();
        if (fragmentList == null)
            return;
        for (Fragment mFragment : fragmentList)
        {
            if (mFragment != null)
            {
                if (mFragment instanceof NewTelralorPageTwo)
                {
                    ((NewTelralorPageTwo) mFragment).calculateDateEnd();
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView()
    {
        // The static pager is cleared only when it is the one inside this view, so a newer wizard
        // that has already replaced it keeps its own pager.
        if (sTelralorViewPager != null && sTelralorViewPager == currView.findViewById(R.id.telralor_personal_add_viewpager))
        {
            sTelralorViewPager.removeOnPageChangeListener(this);
            sTelralorViewPager = null;
        }
        super.onDestroyView();
    }

    private void manageHeader(View view)
    {
        TextView title = view.findViewById(R.id.header_title);
        title.setText(getString(R.string.AddPersonalTelralor));

        // Header buttons to show and wire to onClick; only the back action is in the list.
        int[] ids = {R.id.header_action_navigation_back};
        TextView tv;
        for (int item : ids)
        {
            tv = view.findViewById(item);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.telralor_viewpager_next_button)
        {
            int index = sTelralorViewPager.getCurrentItem();
            // Next advances only when the pager is below the last page and the CustomViewPager
            // paging flag is enabled; otherwise the click does nothing.
            if (index < fragments.size() - 1)
                if (sTelralorViewPager.getPagingEnabled())
                    sTelralorViewPager.setCurrentItem(index + 1);
        }
        else if (id == R.id.telralor_viewpager_previous_button)
        {
            int index = sTelralorViewPager.getCurrentItem();
            if (index != 0)
                sTelralorViewPager.setCurrentItem(index - 1);
            else
                getActivity().onBackPressed();
        }
        else if (id == R.id.header_action_navigation_back)
        {
            getActivity().onBackPressed();
        }

    }

    /**
     * Builds the page fragments by class name at each position; FragmentPagerAdapter keeps created
     * pages in the fragment manager, so getItem normally runs only the first time a page is
     * needed.
     */
    public class NewTelralorPagerAdapter extends FragmentPagerAdapter
    {
        public NewTelralorPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return Fragment.instantiate(getContext(), fragments.get(position));
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }
}
