/*
 * Shows paged descriptions. Intent extras set the page count, the starting page and the title. A
 * ViewPager inflates one page per position and tags it with that index. One shared TextView is
 * moved into the scroll view of whichever page is current. onCreate builds the view model, header
 * and pager, then a delayed task binds the TextView, requests text and starts observing UI state.
 * Each state update restyles the text and the pager background.
 */
package com.prilavel.info;

import com.prilavel.hablolmatin.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.base.BaseActivity;

import ui.showcase.ShowcaseClickListener;

public class InfoActivity extends BaseActivity {
    public static final String TYPE = "type";
    public static final String CONTENT_NAME = "content_name";
    public static final String PAGES_COUNT = "pages_count";
    public static final String CURRENT_SURE = "current_sure";
    public static final String Title_key = "title";
    /**
     * One TextView shared by all pages: found once on the first current page, then re-parented
     * into each selected page's scroll view.
     */
    TextView tvDescription;
    /**
     * Zero-based pager position after prepareBundle; the initial 1 survives only when the intent
     * has no extras.
     */
    private int currentIndex = 1;
    private InfoViewModel mViewModel;
    private LayoutInflater inflater;
    private ViewPager myPager;
    private int pagesCount;
    /**
     * Scratch reference overwritten by every scroll view lookup; it does not stay tied to one
     * page.
     */
    private ScrollView scrollView;
    private String titlePage;

    private final ViewPager.OnPageChangeListener MyOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Must be set before setScrollView, because getCurrentView finds the page by this
            // index's tag.
            currentIndex = position;

            setScrollView();
            // Pager positions are zero-based but the view model takes a 1-based number; for
            // example, position 2 sends 3.
            int sureNumber = position + 1;
            mViewModel.update(sureNumber);

        }
    };

    private void clearScrollView() {
        // Empties every attached page's scroll view so the shared TextView has no parent; Android
        // throws when a view that still has a parent is added elsewhere.
        for (int i = 0; i < myPager.getChildCount(); i++) {
            scrollView = myPager.getChildAt(i).findViewById(R.id.scrollView);
            if (scrollView != null)
                scrollView.removeAllViews();
        }
    }

    private void drawHeader() {

        new ShowcaseClickListener.Builder()
                .setView(currView)
                .setTitle(titlePage)
                .setShowBackButton(true)
                .setBackListener(() -> finish())
                .build();
    }

    private View getCurrentView() {
        // Matches the string tag set in instantiateItem, so only a page the pager has already
        // created is found; otherwise the lookup returns null.
        return myPager.findViewWithTag(String.valueOf(currentIndex));
    }

    /**
     * Static entry point shared by this activity's own observer and by UiStateObserver kind 0.
     */
    public static void onUiStateChanged(InfoActivity activity, InfoViewModel.DescriptionUiState descriptionUiState) {
        activity.updateDescription(descriptionUiState);
    }

    private void observeUiState() {
        mViewModel.getUiState().observe(this, state -> onUiStateChanged(this, state));
    }

    private void updateDescription(InfoViewModel.DescriptionUiState descriptionUiState) {
        tvDescription.setTypeface(descriptionUiState.font);
        tvDescription.setText(descriptionUiState.text);
        tvDescription.setTextSize(descriptionUiState.size);
        // Dark mode overrides both the background and the text color; otherwise the text uses the
        // state's own color on a white pager.
        myPager.setBackgroundColor(getResources().getColor(descriptionUiState.darkModeStatus ? R.color.gray_dark_theme : R.color.white));
        tvDescription.setTextColor(descriptionUiState.darkModeStatus ? getResources().getColor(R.color.white_dark_theme) : descriptionUiState.textColor);
    }

    private void prepareBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give 1 page and position 0. CURRENT_SURE is 1-based, so a value of 5
            // opens position 4.
            pagesCount = bundle.getInt(PAGES_COUNT, 1);
            currentIndex = bundle.getInt(CURRENT_SURE, 1) - 1;
            mViewModel.getBundleData(bundle);

            titlePage = bundle.getString(Title_key);

            // Keeps the header title non-null when the extra is absent.
            if (titlePage == null)
                titlePage = "";
        }
    }

    private void prepareViewPager() {
        PagesAdapter adapter = new PagesAdapter();
        myPager = currView.findViewById(R.id.menuViewPager);
        myPager.setAdapter(adapter);
        // Set before the listener is attached, so this initial selection never reaches
        // onPageSelected or the view model.
        myPager.setCurrentItem(currentIndex);
        myPager.setOnPageChangeListener(MyOnPageChangeListener);
    }

    private void setScrollView() {

        clearScrollView();
        // Clearing first detaches the shared TextView from its previous page before it is added
        // here.
        scrollView = getCurrentView().findViewById(R.id.scrollView);
        scrollView.addView(tvDescription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(InfoViewModel.class);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        setLayoutView(R.layout.menu_activity, "View_ShortText");
        prepareBundle();
        drawHeader();
        prepareViewPager();

        // Binds the description view of the current page after a short delay.
        TextLoadTask loadTask = new TextLoadTask();
        // Posting defers the lookup past onCreate: pages are added during the pager's layout, so
        // getCurrentView finds no page yet at this point.
        new Handler().postDelayed(loadTask, 100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the shared TextView from every page still attached to the pager.
        clearScrollView();
    }

    public final class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Comes from the extras; it is 0 when there are none, which gives an empty pager.
            return pagesCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key returned by instantiateItem is the page view itself, so identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            View view = inflater.inflate(R.layout.pager_menu_item, null);
            // Tag is the position as a string, which getCurrentView looks up.
            view.setTag(String.valueOf(position));

            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            View view = (View) arg2;
            // The scroll view is emptied before the page is removed, so the shared TextView is not
            // left inside a discarded page.
            scrollView = view.findViewById(R.id.scrollView);
            scrollView.removeAllViews();
            ((ViewPager) arg0).removeView(view);
        }


    }

    public final class TextLoadTask implements Runnable {
        @Override
        public void run() {
            // Taken from the current page once; later page changes move this same view rather than
            // looking up a new one.
            tvDescription = getCurrentView().findViewById(R.id.textView_description);
            mViewModel.getText();
            // Observation starts after text is requested. LiveData delivers the latest state while
            // this activity is at least started.
            observeUiState();
        }
    }
}
