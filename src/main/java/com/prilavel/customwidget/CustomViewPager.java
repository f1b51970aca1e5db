/*
 * A ViewPager whose swipe paging can be turned off: while pagingEnabled is false, both touch
 * handlers return false without calling the superclass.
 */
package com.prilavel.customwidget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	/**
	 * Starts true, so the pager acts as a plain ViewPager until setPagingEnabled(false) is called.
	 */
	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
	}

	public boolean getPagingEnabled() {
		return this.pagingEnabled;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

}
