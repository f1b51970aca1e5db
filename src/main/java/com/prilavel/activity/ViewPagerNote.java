/*
 * Shows a tabbed ViewPager of note pages with a header back button. The starting page comes from
 * the launching intent. A data URI takes precedence, and its first value after '=' is used as the
 * page number; otherwise the "re_type" extra is used, with page 2 when neither gives a value.
 * onCreate reads that page, sets up the header and builds NotePagerAdapter with a
 * SlidingTabLayout; onClick handles only back.
 */
package com.prilavel.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavel.hablolmatin.R;
import com.prilavel.slidingtabs.SlidingTabLayout;
import com.prilavel.util.AppFonts;

public class ViewPagerNote extends BaseActivity implements View.OnClickListener
{
    String[] tabTitles;
    private ViewPager viewPager;
    /**
     * Used directly as the pager position, not mapped through pageIds; the default is 2.
     */
    private int noteType = 2;
    int[] pageIds = {
            0,1,2
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.viewpager_note);

        Uri data = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        // A URI wins over the extras: when one is present, "re_type" is ignored even if the URI
        // has no '=' and the default page is kept.
        if (data != null)
        {

            String dataStr = data.toString();
            if (dataStr.indexOf("=") >= 0)
            {
                // Takes the text after the first '=' up to the next '=' or '&'; for example,
                // "...?type=1" gives 1. If that text is not a plain integer, the default page is kept.
                String[] parts = dataStr.substring(dataStr.indexOf("=") + 1).split("[=&]");
                try
                {
                    noteType = Integer.parseInt(parts[0]);
                } catch (NumberFormatException e)
                {
                    // An empty or non-numeric value, as in "?type=" or "?type=abc", falls back to
                    // page 2.
                    noteType = 2;
                }
            }

        } else if (extras != null)
        {
            noteType = extras.getInt("re_type", 2);
        }

        tabTitles = getResources().getStringArray(R.array.noteItems);

        //headerView
        TextView tv = (TextView)rootView.findViewById(R.id.header_title);
        tv.setTypeface(AppFonts.titleTypeface);
        tv.setText(getString(R.string.Remind));

        int[] ids = {R.id.header_action_navigation_back};

        for (int i=0; i<ids.length; i++)
        {
            ImageView btn = (ImageView) rootView.findViewById(ids[i]);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        }

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        FragmentManager fragmantManager = getSupportFragmentManager();

        NotePagerAdapter adapterViewPager = new NotePagerAdapter(this, fragmantManager);
        viewPager.setAdapter(adapterViewPager);

        // For example, "re_type" 0 opens the first tab.
        viewPager.setCurrentItem(noteType);

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.initTabs();
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new NoteTabColorizer(this));
        slidingTabLayout.setViewPager(viewPager);
    }


    @Override
    public void onClick(View v)
    {
        // Only the back button is wired here; any other view id is ignored.
        switch (v.getId())
        {
            case R.id.header_action_navigation_back:
                finish();
                break;
            default:
                break;
        }
    }

}
