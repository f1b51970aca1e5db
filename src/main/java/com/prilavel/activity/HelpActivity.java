/*
 * Shows help pages in a ViewPager with a title line above them and a row of dot indicators below.
 * onCreate resets the static currentPage to 0 and shows the first title from the help_title array.
 * It then adds eight dots with only the first marked on. updateTitle shows titles[currentPage], so
 * currentPage must stay below the length of that array.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavel.b.AppConfig;
import com.prilavel.hablolmatin.R;

public class HelpActivity extends FragmentActivity
{

	private TextView titleView;
	private String[] titles;

	private HelpPagerAdapter pagerAdapter;
	/**
	 * Receives this activity, so page changes can reach its dots and title.
	 */
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(this);
	private ViewPager viewPager;
	/**
	 * Static, so it is shared across instances. onCreate resets it to 0 each time.
	 */
	static int currentPage = 0;

	/**
	 * A static reference to the most recently created HelpActivity.
	 */
	static Context appContext;
	LinearLayout dotLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_fragment_pager);
		appContext = this;
		currentPage = 0;

		titleView = (TextView) findViewById(R.id.titlePage);

		titleView.setTypeface(AppConfig.typeface);



		titles = getResources().getStringArray(R.array.help_title);

		pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageListener);

		dotLayout = (LinearLayout) findViewById(R.id.pane_layout);

		viewPager.setCurrentItem(currentPage);

		updateTitle();

		// The dot count is fixed at eight and does not follow the titles array. Each dot's id is
		// its page index.
		int size = 8;
		for (int i = 0; i < size; i++)
		{
			ImageView imageView = new ImageView(this);
			if (i != 0)
				imageView.setImageResource(R.drawable.pane_dot_off);
			else
				imageView.setImageResource(R.drawable.pane_dot_on);

			imageView.setId(i);
			dotLayout.addView(imageView,
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
		}

		AppConfig.isRegistered = AppConfig.manager.settings.isRegistered();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AppConfig.manager.utils.applyWindowSettings(getWindow());
	}

	final void updateTitle()
	{
		// Throws if currentPage is not a valid index into titles.
		titleView.setText(titles[currentPage]);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
}
