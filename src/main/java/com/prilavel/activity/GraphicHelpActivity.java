/*
 * Graphic help pager that shows help pages with a title and a row of page dots. The current page
 * index is static and reset on each creation, and updateTitle reads it to pick the title from the
 * help_title array. Page changes go to HelpPageChangeListener, which is given this activity.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavel.d.AppFonts;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;

public class GraphicHelpActivity extends FragmentActivity {

    private ViewPager viewPager;
    private HelpPagerAdapter pagerAdapter;
    private TextView titleView;
    private String[] titles;
    /**
     * Static, so it outlives this instance and is overwritten by each new one.
     */
    static Context appContext;
    LinearLayout paneLayout;
    /**
     * Static and shared across instances, which is why onCreate resets it to 0.
     */
    static int currentPage = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new HelpPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.help_fragment_pager, null);
        setContentView(rootView);
        appContext = this;
        currentPage = 0;


        // add typefaces to view based on current appfont typeface
        titleView = (TextView) findViewById(R.id.titlePage);
        titleView.setTypeface(AppFonts.textTypeface);

        titles = getResources().getStringArray(R.array.help_title);

        //create adapter pager and bind it to pager object
        pagerAdapter = new HelpPagerAdapter(
                getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);

        //get layout of pane
        paneLayout = (LinearLayout) findViewById(R.id.pane_layout);
        //set zero page selected
        viewPager.setCurrentItem(currentPage);

        // Must follow loading titles, since updateTitle indexes that array.
        updateTitle();


        //set Page icons
        for (int i = 0; i < 8; i++) {
            ImageView newPane = new ImageView(this);

            if (i != 0) {
                newPane.setImageResource(R.drawable.pane_dot_off);
            } else {
                newPane.setImageResource(R.drawable.pane_dot_on);
            }
            newPane.setId(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paneLayout.addView(newPane, layoutParams);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.applyWindowSettings(this.getWindow());
    }

    final void updateTitle() {
        // The help_title array needs an entry for every page index currentPage can take, or this
        // throws.
        titleView.setText(titles[currentPage]);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}
