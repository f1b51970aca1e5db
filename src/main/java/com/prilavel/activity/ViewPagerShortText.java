/*
 * Shows a run of numbered short-text pages in a swipeable ViewPager, one pager index per number in
 * the intent's min..max range. onCreate builds pageNumbers, turns the requested page number into a
 * pager index, creates the adapter and page listener with this activity, and posts a delayed init
 * runnable. The static helpers take the activity as a parameter and work on its fields:
 * measurePage records the page size, setupTextPage passes it and the text options to the
 * ShortTextPage, and showCurrentPage fills the current pager child. When unicodeType is 2 there is
 * no ShortTextPage, and each page shows loaded text and the title in two TextViews. Otherwise the
 * one shared textPage is moved into whichever page is current.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;
import com.prilavel.setting.AppSettings;
import com.prilavel.showtext.ShortTextPage;
import com.prilavel.showtext.text.TextFormatter;
import com.prilavel.util.AppFonts;
import com.prilavel.util.AppUtils;

public class ViewPagerShortText extends BaseActivity implements View.OnClickListener
{
    String path;
    /**
     * Holds a page number only while onCreate reads the "curr" extra; after the pageNumbers loop
     * it is a pager index.
     */
    int currentPage = 1;
    int viewWidth;
    int viewHeight;
    AppSettings settings;
    ScrollView scrollView;
    LayoutInflater inflater;
    ShortTextPage textPage;
    boolean isOut;
    String title;
    ViewPager viewPager;
    int unicodeType;
    private ShortTextPagerAdapter pageAdapter;

    /**
     * number page chapter
     */
    int[] pageNumbers;

    /**
     * shows the current page, either in the text page view or in the reply/opinion text views
     */
    static void showCurrentPage(ViewPagerShortText text)
    {
        // Empties every page's ScrollView first, because textPage is a single view and addView
        // throws if it still has a parent from an earlier page.
        text.clearPages();
        // Pager children are found by a tag equal to their index as a string, e.g. index 2 needs
        // the tag "2".
        View view = text.viewPager.findViewWithTag("" + text.currentPage);
        text.scrollView = (ScrollView) view.findViewById(R.id.main);
        if (text.textPage != null)
        {
            text.scrollView.addView(text.textPage);
        }
        else
        {
            TextView replyView = (TextView) view.findViewById(R.id.tvCompanyReply);
            replyView.setTypeface(AppFonts.defaultTypeface);
            // The page number comes from pageNumbers at the current index. The convert flag is
            // true unless unicodeType is 1, so it is true on this text-view path, which runs for
            // unicodeType 2.
            replyView.setText(TextFormatter.toDisplayText(TextFormatter.getInstance(text).loadText(
                    text.pageNumbers[text.currentPage], text.path, text.unicodeType != 1, text.isOut)));
            TextView opinionView = (TextView) view.findViewById(R.id.tvUserOpinion);
            opinionView.setTypeface(AppFonts.defaultTypeface);
            opinionView.setText(text.title);
        }
    }

    /**
     * stores the size of the page view, returns false if it is not available yet
     */
    static boolean measurePage(ViewPagerShortText text)
    {
        // Returns false while R.id.main is not in the view tree. If the view exists but has not
        // been laid out yet, getWidth and getHeight give 0 and the result is still true.
        View view = text.rootView.findViewById(R.id.main);
        boolean measured;
        if (view != null)
        {
            text.viewWidth = view.getWidth();
            text.viewHeight = view.getHeight();
            measured = true;
        }
        else
        {
            measured = false;
        }
        return measured;
    }

    /**
     * passes size and text options to the text page
     */
    static void setupTextPage(ViewPagerShortText text)
    {
        text.textPage.setViewSize(text.viewWidth, text.viewHeight);
        ShortTextPage page = text.textPage;
        String path = text.path;
        // Only unicodeType 1 turns conversion off; every other value turns it on.
        boolean convertText = text.unicodeType != 1;
        boolean isOut = text.isOut;
        page.convertText = convertText;
        page.isOut = isOut;
        page.path = path;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setContentLayout(R.layout.viewpager_shorttext);

        AppUtils.getInstance().setupRootView(rootView);

        /**get arg from Intent*/
        Bundle bundle = getIntent().getExtras();
        // Without min and max the range is 1 to 114. "curr" defaults to the first page and is a
        // page number, not an index. The code assumes the intent has extras.
        int beginAye = bundle.getInt("min", 1);
        int endAye = bundle.getInt("max", 114);
        currentPage = bundle.getInt("curr", beginAye);
        isOut = bundle.getBoolean("isout", false);
        unicodeType = bundle.getInt("unicodeType", 2);
        title = bundle.getString("title");
        if (title == null)
            title = "";
        if (bundle.containsKey("path"))
            path = bundle.getString("path");

        /**Header title*/
        TextView title_tv = (TextView) rootView.findViewById(R.id.header_title);
        // 2 is also the default when the extra is missing, so a plain launch shows the help title
        // rather than the passed title.
        if (unicodeType == 2) {
            title_tv.setText(getString(R.string.HelpAndSupport));
        }
        else {
            title_tv.setText(title);
        }

        title_tv.setTypeface(AppFonts.defaultTypeface);

        /**Set item header*/
        int[] items_auto_menu = {R.id.header_action_navigation_back};

        // The loop runs once, for the single back-button id in items_auto_menu.
        for (int i = 0; i <= 0; i++)
        {
            ImageView item = (ImageView) rootView.findViewById(items_auto_menu[i]);
            item.setVisibility(View.VISIBLE);
            item.setOnClickListener(this);
        }

        // Example: min 5, max 8 and curr 7 give [5, 6, 7, 8], and currentPage becomes index 2. If
        // curr is outside the range, no entry matches and the number itself is used as the pager
        // index.
        pageNumbers = new int[endAye - beginAye + 1];

        for (int i = 0; i < pageNumbers.length; i++)
        {
            pageNumbers[i] = beginAye + i;
            if (currentPage == pageNumbers[i])
                currentPage = i;
        }


        settings = AppSettings.getInstance(this);
        // Only non-2 types use the shared ShortTextPage. For type 2, textPage stays null, and that
        // null is what switches showCurrentPage and clearPages to the text-view path.
        if (unicodeType != 2)
            textPage = new ShortTextPage(this);
        else
            textPage = null;

        /**color for QuranBlock*/
        if (unicodeType != 2)
        {
            View view = rootView.findViewById(R.id.viewBlack);
            int backColor;

            // Uses the first color of the night or the day array, depending on the current mode.
            backColor = getResources().getIntArray(AppSettings.getInstance(this).isNightMode() ? R.array.QuranBlockColorNight : R.array.QuranBlockColorDay)[0];
            view.setBackgroundColor(backColor);
        }

        pageAdapter = new ShortTextPagerAdapter(this, (byte) 0);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpagerShortText);
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(pageListener);
        /**For init and update ui  page shortText*/
        final Handler handler = new Handler();
        ShortTextInitRunnable run = new ShortTextInitRunnable(this, (byte) 0);
        // Page setup is posted 100 ms ahead instead of run in onCreate, so it happens after
        // onCreate has returned and the layout can take place.
        handler.postDelayed(run, 100);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.header_action_navigation_back:
                this.finish();
                break;

        }
    }


    /**
     * clear pages (child of viewpager)
     */
    final void clearPages()
    {
        // Pages without textPage keep their own TextViews, so nothing is removed for them. The
        // loop leaves the scrollView field pointing at the last child checked, and showCurrentPage
        // reassigns it.
        if (textPage != null)
        {
            for (int i = 0; i < viewPager.getChildCount(); i++)
            {
                scrollView = (ScrollView) viewPager.getChildAt(i).findViewById(R.id.main);
                if (scrollView != null)
                    scrollView.removeAllViews();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches textPage from the pager's pages when the activity goes away.
        clearPages();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppUtils.getInstance().setupWindow(this.getWindow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // This relies on scrollView having been set by showCurrentPage before the configuration
        // change. The rework is posted 100 ms later rather than done at once.
        if (textPage != null)
        {
            scrollView.postDelayed(new ShortTextConfigRunnable(this), 100);
        }
    }

    /**
     * Pager listener for slide viewpager
     */
    private ViewPager.OnPageChangeListener pageListener = new ShortTextPageListener(this);
}
