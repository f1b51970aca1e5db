/*
 * Turns gestures on the comment HTML view into one callback: each single tap that completes is
 * forwarded to CommentHtmlFragment.gestureDetectorSingleTapUp. Down, scroll and double-tap events
 * are reported as consumed, and long presses are ignored.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.config4.DateConverter;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Listens to taps on the comment HTML view and forwards single-tap events to {@link CommentHtmlFragment}.
 */
public final class CommentGestureListener extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Callback shape for a receiver of completed single taps; onSingleTapUp calls the fragment's
	 * method of the same name directly rather than through this interface.
	 */
	public interface SingleTapListener {
		void gestureDetectorSingleTapUp();
	}

	public final CommentHtmlFragment fragment;
	public final DateConverter clock;

	public CommentGestureListener(CommentHtmlFragment fragment) {
		this.fragment = fragment;
		this.clock = new DateConverter();
	}

	@Override
	public boolean onDown(MotionEvent event) {
		clock.getClass();
		Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		clock.getClass();
		Calendar.getInstance(TimeZone.getDefault()).getTimeInMillis();
		Math.abs(distanceY);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Not handled
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		fragment.gestureDetectorSingleTapUp();
		return true;
	}
}
