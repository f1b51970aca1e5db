/*
 * Builds a full-width pager over the given slider items, with a page transformer, a scroller
 * swapped in through reflection and, on API 11 and up, a circle indicator pinned bottom-center. It
 * then runs a timer that fires every 2500 ms and hands a SlideRunnable and a Handler to each timer
 * task. Touch input pauses the timer and release restarts it; attaching and detaching restart and
 * cancel it. Page selections pass through to pageListener.
 */
package com.prilavel.util.imageSlider;

import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.prilavel.hablolmatin.R;
import com.prilavel.util.SliderPageTransformer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

public class ImageSlider extends FrameLayout implements SliderListener
{
	static int		instances;
	ViewPager			viewPager;
	List <SliderItem> items;

	private Timer timer;

	public ImageSlider(Context context)
	{
		super(context);
	}

	public ImageSlider(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Each call creates and adds a new pager, so calling it twice stacks views.
	 */
	public void setData(List<SliderItem> items)
	{
		this.items = items;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		viewPager = new ViewPager(getContext());
		viewPager.setLayoutParams(params);

		SliderPageTransformer transformer = new SliderPageTransformer();
		if (android.os.Build.VERSION.SDK_INT >= 11)
		{
			// the pager only needs repopulating when it had no transformer before
			boolean needsNewGenerator = viewPager.e == null;
			viewPager.e = (transformer);
			viewPager.setChildrenDrawingOrderEnabledCompat(true);
			viewPager.g = (2);
			viewPager.f = (2);
			if (needsNewGenerator)
			{
				viewPager.b();
			}
		}
		addView(viewPager);

		// The adapter and page listener get this view as their SliderListener, which routes
		// touches to handleTouch and selections to notifyPageSelected.
		viewPager.setAdapter(new SliderAdapter(items, this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		Interpolator interpolator = new LinearInterpolator();
		setCustomScrollerToViewPager(interpolator);

		if (android.os.Build.VERSION.SDK_INT >= 11)
		{
			//create indicator
			LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params1.gravity = Gravity.BOTTOM | Gravity.CENTER;
			// getDimension returns pixels as a float; the cast truncates.
			params1.setMargins(0,0,0, (int) getContext().getResources().getDimension(R.dimen.public_margin_16));
			me.relex.circleindicator.CircleIndicator indicator = new me.relex.circleindicator.CircleIndicator(getContext());
			indicator.setLayoutParams(params1);
			addView(indicator);
			indicator.setViewPager(viewPager);
		}

		startAutoSlide();
	}

	private void startAutoSlide()
	{
		// Handler() binds to the looper of the calling thread, not the timer thread.
		final Handler handler = new Handler();
		final SlideRunnable runnable = new SlideRunnable(this);

		// A cancelled Timer cannot be rescheduled, so the old one is stopped and a fresh one made;
		// this keeps only one timer running.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		timer.schedule(new AutoSlideTimerTask(this,handler,runnable), 2500, 2500);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Auto-slide resumes on attach only after setData has built the pager.
		if (viewPager != null)
			startAutoSlide();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the timer thread so no slides fire after the view leaves the window.
		if (timer != null)
			timer.cancel();
		super.onDetachedFromWindow();
	}

	private void setCustomScrollerToViewPager(Interpolator interpolator)
	{
		try {
			FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), interpolator);
			// "d" is the pager's scroller field
			Field mScroller = ViewPager.class.getDeclaredField("d");
			mScroller.setAccessible(true);
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	// handles drag event
	@Override
	public final void handleTouch(MotionEvent event)
	{
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				timer.cancel();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Restarting makes a new timer, so the next slide comes 2500 ms after release.
				timer.cancel();
				startAutoSlide();
				break;
		}
	}

	@Override
	public final void notifyPageSelected(int position)
	{
		// pageListener is an optional public hook; without one, selections are dropped.
		if (pageListener != null)
			pageListener.onPageSelected(position);
	}


	public PageListener pageListener;
}
