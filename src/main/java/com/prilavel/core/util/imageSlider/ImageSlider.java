/*
 * Shows a list of images as a swipeable pager that advances by itself, with a dot indicator drawn
 * over its bottom edge. Nothing is built until setData, which creates the ViewPager, gives it a
 * 500 ms linear page scroller, adds the indicator and starts the timer. A java.util.Timer ticks on
 * a background thread and posts advancePage to a Handler. The timer, the lifecycle and window
 * callbacks, touch events and the page-change listener all share currentPage and the cancelTimer
 * flag. Auto-advance pauses and resumes around lifecycle stop and resume, window detach and
 * attach, and touches.
 */
package com.prilavel.core.util.imageSlider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.prilavel.hablolmatin.R;
import com.prilavel.core.util.ZoomOutPageTransformer;

import app.image.FixedDurationScroller;
import app.image.ImageExport;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class ImageSlider extends FrameLayout implements ImageSliderAdapter.OnSliderEventListener, DefaultLifecycleObserver
{

    /**
     * Each ImageSlider instance has its own. It holds the index that the next
     * auto-advance will show.
     */
    private int currentPage = 0;
    /**
     * When true, the next timer tick cancels its own task instead of advancing. The constructors
     * start it true, setData and startTimerTask clear it, and onStop, onDetachedFromWindow and
     * cancelSliderTimer set it.
     */
    private boolean cancelTimer;
    private ViewPager mPager;
    private CircleIndicator indicator;
    /**
     * Delay in milliseconds before the first auto-advance, 2500 by default. Later advances come
     * every 3000 ms whatever this holds, and a new value applies only when the timer is next
     * started.
     */
    private int autoScrollTime;
    /**
     * Null until the first start; each startTimerTask cancels the old timer before replacing it.
     */
    private Timer swipeTimer;
    private List<ImageExport> dataList;
    private OnSliderClickListener mListener;

    public ImageSlider(Context context)
    {
        super(context);
        autoScrollTime = 2500;
        cancelTimer = true;
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    public ImageSlider(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        autoScrollTime = 2500;
        cancelTimer = true;
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    private void initCircleIndicator()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, 0, 0, (int) getContext().getResources().getDimension(R.dimen.slider_indicator_spacing));
        indicator = new CircleIndicator(getContext());
        indicator.setLayoutParams(params);
        // Added after the pager, so the dots are drawn on top of the images.
        addView(indicator);
        // The pager already has its adapter here, because initVariable runs initPager first.
        indicator.setViewPager(mPager);
    }

    private void initPager()
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mPager = new ViewPager(getContext());
        mPager.setLayoutParams(params);
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
        addView(mPager);
        // The slider itself is the adapter's listener, so it receives image clicks and every touch
        // on the pager.
        mPager.setAdapter(new ImageSliderAdapter(dataList, this));
        mPager.setOnPageChangeListener(new PageChangeListener());
    }

    private void initVariable()
    {
        // Order matters: the scroller and the indicator both need mPager to exist, and the timer
        // needs the pager and dataList.
        initPager();
        setCustomScrollerToViewPager(new LinearInterpolator(), 500);
        initCircleIndicator();
        startTimerTask();
    }

    private void advancePage()
    {
        // Wraps after the last page: with 3 images the ticks show pages 0, 1 and 2, then
        // currentPage reaches 3 and is reset to 0.
        if (currentPage == dataList.size())
            currentPage = 0;
        // The post-increment passes the current index and leaves currentPage on the next one;
        // onPageSelected also sets it to position + 1 whenever the page changes.
        mPager.setCurrentItem(currentPage++, true);
    }

    // Replaces the ViewPager's private scroller so the page change animation uses the given duration.
    private void setCustomScrollerToViewPager(Interpolator interpolator, int duration)
    {
        try
        {
            @SuppressLint("PrivateResource") FixedDurationScroller mScroller = new FixedDurationScroller(getContext(), interpolator);
            mScroller.duration = duration;
            // The private field is looked up by name. If it is absent or not writable, the
            // exception is only printed and the pager keeps its default scroller.
            @SuppressLint({"SoonBlockedPrivateApi", "BlockedPrivateApi", "PrivateApi"}) java.lang.reflect.Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScrollerField.setAccessible(true);
            mScrollerField.set(mPager, mScroller);
        } catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

    }

    private void startTimerTask()
    {
        // Cleared here so that a restart after cancelSliderTimer or onStop actually advances
        // again.
        cancelTimer = false;
        // Cancelling the old timer first keeps only one timer ticking.
        if (swipeTimer != null)
            swipeTimer.cancel();
        // Bound to the looper of the thread that calls this method, so advancePage, which changes
        // the pager, runs there and not on the Timer's background thread.
        final Handler handler = new Handler();
        final Runnable tickRunnable = () ->
        {
            advancePage();
        };
        swipeTimer = new Timer();
        // The first tick comes after autoScrollTime ms, then one every 3000 ms; with the default
        // 2500, advances come at 2.5 s, 5.5 s and 8.5 s.
        swipeTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // When the flag is set, the tick stops the task and drops any pending advance
                // without moving the page.
                if (cancelTimer)
                {
                    cancel();
                    handler.removeCallbacks(tickRunnable);
                } else
                    handler.post(tickRunnable);
            }
        }, autoScrollTime, 3000);
    }

    /**
     * Stops auto-advance at once and resets the page index to 0.
     */
    public void cancelSliderTimer()
    {
        cancelTimer = true;
        currentPage = 0;
        if (swipeTimer != null)
            swipeTimer.cancel();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner)
    {
        // Restarts only when there are images, so no timer runs for an unset or empty slider.
        if (dataList != null && dataList.size() > 0)
            startTimerTask();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner)
    {
        // Only raises the flag; the running timer stops itself on its next tick.
        cancelTimer = true;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Restarts auto-advance after a reattach, since onDetachedFromWindow cancelled the timer.
        if (dataList != null && dataList.size() > 0)
            startTimerTask();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        cancelTimer = true;
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDetachedFromWindow();
    }

    public void setAutoScrollTime(int autoScrollTime)
    {
        this.autoScrollTime = autoScrollTime;
    }

    public void setData(List<ImageExport> dataList)
    {
        this.dataList = dataList;
        cancelTimer = false;
        // Each call builds the pager, indicator and timer from the given list.
        initVariable();
    }

    @Override
    public void onSliderClicked(int position)
    {
        // Image clicks arrive from the adapter and are passed on only when a listener is set.
        if (mListener != null)
            mListener.onSliderClicked(position);
    }

    public ImageSlider setListener(OnSliderClickListener getClickListener)
    {
        mListener = getClickListener;
        // Returns this so the call can be chained.
        return this;
    }

    @Override
    public void onSliderTouched(MotionEvent event)
    {
        // Holding or dragging a page pauses auto-advance. Lifting or cancelling the gesture starts
        // a fresh timer, so the next advance comes autoScrollTime ms after the release.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                swipeTimer.cancel();
                break;
             case MotionEvent.ACTION_UP:
             case MotionEvent.ACTION_CANCEL:
                 swipeTimer.cancel();
                 startTimerTask();
                break;
        }
    }

    public interface OnSliderClickListener
    {
        void onSliderClicked(int position);
    }

    public void setIndicatorsVisibility(boolean isVisible)
    {
        // Has no effect before setData, because the indicator is created there.
        if (indicator != null)
            indicator.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Records the page after the one selected as the index that auto-advance shows next.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public final void onPageSelected(int position)
        {
            // After a manual swipe to page 1, the next auto-advance shows page 2.
            currentPage = position + 1;
        }

        @Override
        public final void onPageScrollStateChanged(int state)
        {
        }
    }

}
