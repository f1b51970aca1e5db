/*
 * Builds a support screen with three tabs in a ViewPager2: an instructional video list, a FAQ web
 * page and the ticket list. Arguments set by newInstance are read in onCreate. The view and child
 * fragments are built on the first onCreateView and reused after that. The toolbar is rebuilt on
 * each tab change so the ticket tab gets its extra action. It also listens for touches on the FAQ
 * page and turns off pager swiping while the user touches it.
 */
package com.prilavel.support.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.aparat.ui.fragment.ListVideoFragment;
import com.prilavel.core.component.slidingtabs.SlidingTabLayout;
import com.prilavel.ticket.ui.TicketListFragment;
import ui.showcase.ShowcaseClickListener;

import java.util.Arrays;

public class MainSupportFragment extends InjectableFragment implements QuestionsFragment.ScrollListener {
    public static final String SUPPORT_MESSAGE = "message";
    private static final String TAB_KEY = "currTab";
    private static final String QUESTION_KEY = "questionID";
    private static final int PAGE_COUNT = 3;
    protected Context mContext;
    protected boolean isActive = false;
    protected View currView;
    /**
     * Tab index: 0 videos, 1 FAQ, 2 tickets. It stays 1 when no argument is given.
     */
    private int currentTab = 1;
    private String supportDefaultMessage = "";
    private String questionType = "";
    private String[] tabTitles;
    private ViewPager2 pager;
    private Fragment questionFragment;
    private Fragment manageSupports;
    private Fragment manageVideo;

    /**
     * Must run after currView is inflated, because setupToolbar reads it. The three child
     * fragments created here are the same instances the pager adapter hands out.
     */
    private void initView() {
        setupToolbar();

        tabTitles = getResources().getStringArray(R.array.support_tab_name);
        // Passes this fragment as the scroll listener, so touches on the FAQ web view reach
        // onScrollChanged.
        questionFragment = QuestionsFragment.newInstance(questionType, this);
        manageSupports = TicketListFragment.newInstance();
        manageVideo = ListVideoFragment.newInstance("حبل المتین آموزشی", "آموزشی", 2, 1);
    }

    private void handleBackPress() {
        requireActivity().onBackPressed();
    }

    /**
     * Relies on manageSupports being the TicketListFragment built in initView.
     */
    private void manageUpdateOpinion() {
        TicketListFragment ticketListFragment = ((TicketListFragment) manageSupports);
        ticketListFragment.manageUpdateOpinion();
    }

    /**
     * Packs the start tab, question id, default message and FAQ type into the arguments. onCreate
     * unpacks them under the same keys.
     */
    public static Fragment newInstance(int currTab, int questionId, String message, String type) {
        Fragment supportFragment = new MainSupportFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_KEY, currTab);
        args.putInt(QUESTION_KEY, questionId);
        args.putString(SUPPORT_MESSAGE, message);
        args.putString("type", type);
        supportFragment.setArguments(args);
        return supportFragment;
    }

    private void prepareSlidingTabLayout() {
        SlidingTabLayout slidingTabLayout = currView.findViewById(R.id.tabLayout);
        slidingTabLayout.tabViewLayoutId = R.layout.item_tab_layout;
        slidingTabLayout.setDistributeEvenly(true);
        // The tab strip is bound to the pager that prepareViewPager has already created, so
        // prepareViewPager must run first.
        slidingTabLayout.setViewPager(pager, Arrays.asList(tabTitles));

        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab index is stored before setupToolbar runs, because the toolbar reads
                // currentTab to decide whether to show the ticket action.
                currentTab = position;
                setupToolbar();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void prepareViewPager() {
        pager = currView.findViewById(R.id.viewPager);

        FragmentStateAdapter adapter = new SupportPagerAdapter(getChildFragmentManager(), getLifecycle());

        pager.setAdapter(adapter);
        // Opens on the tab taken from the arguments, for example 2 for tickets.
        pager.setCurrentItem(currentTab);
        // The pager does not save or restore its own position, so the starting tab always comes
        // from currentTab.
        pager.setSaveEnabled(false);
    }

    private void setupToolbar() {
        ShowcaseClickListener.Builder showcaseBuilder = new ShowcaseClickListener.Builder();
        showcaseBuilder.setView(currView);
        showcaseBuilder.title = getString(R.string.support_title);
        showcaseBuilder.showBackButton = true;
        showcaseBuilder.backListener = this::handleBackPress;
        // The tickets tab shows an extra toolbar action.
        if (currentTab == 2) {
            String actionTitle = getString(R.string.reply_message);
            String actionContent = getString(R.string.ticket_create);
            showcaseBuilder.actionText = actionTitle;
            showcaseBuilder.actionDescription = actionContent;
            showcaseBuilder.actionListener = this::manageUpdateOpinion;
        } else {
            // Clears the action text when leaving the ticket tab, so the builder carries no ticket
            // action for tabs 0 and 1.
            showcaseBuilder.actionText = null;
            showcaseBuilder.actionDescription = null;
        }
        showcaseBuilder.build();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        isActive = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the defaults stay in place: tab 1, an empty message and an empty
        // type.
        Bundle bundle = getArguments();
        if (null != bundle) {
            currentTab = bundle.getInt(TAB_KEY, 1);
            int questionId = bundle.getInt(QUESTION_KEY, 1);
            supportDefaultMessage = bundle.getString(SUPPORT_MESSAGE, supportDefaultMessage);
            questionType = bundle.getString("type", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // currView survives view destruction, so setup runs only on the first call. Later calls
        // return the same view with its pager and tabs intact.
        if (currView == null) {
            currView = inflater.inflate(R.layout.activity_rash_main, container, false);
            initView();
            prepareViewPager();
            prepareSlidingTabLayout();
        }
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        return currView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public void onScrollChanged(boolean block) {
        // block true stops swiping between tabs while a finger is on the FAQ page, and false turns
        // swiping back on.
        pager.setUserInputEnabled(!block);
    }

    /**
     * Maps pager positions to the child fragments already held by the outer fragment, rather than
     * building new ones.
     */
    public final class SupportPagerAdapter extends FragmentStateAdapter {

        public SupportPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Position 1 and any index outside 0–2 fall to the FAQ fragment, so position 5 would
            // also return questionFragment.
            switch (position) {
                case 0:
                    return manageVideo;
                case 1:
                default:
                    return questionFragment;
                case 2:
                    return manageSupports;
            }
        }

        @Override
        public final int getItemCount() {
            return PAGE_COUNT;
        }
    }
}
