/*
 * Draws a horizontally scrolling row of tab titles tied to a ViewPager2. setViewPager clears and
 * rebuilds the tabs inside TabStrip, the scroll view's single child. It registers a page callback
 * that passes scroll progress to the strip and on to the optional pageChangeListener. TabStrip
 * draws the bar under the selected tab, sliding it toward the next tab by the scroll offset.
 * tabViewLayoutId and distributeEvenly are read only while tabs are built, so they must be set
 * before setViewPager. Re-calling setViewPager detaches the previous pager's callback first.
 */
package com.prilavel.core.component.slidingtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A row of tab titles for a ViewPager2, with a bar under the selected tab. Tapping a tab selects
 * its page; swiping the pager moves the bar. Each tab is inflated from tabViewLayoutId (its first
 * TextView gets the title) or is a plain centred TextView.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colour of the selection bar for a tab position. */
    public interface TabColorizer {
        /**
         * Returns the ARGB colour of the bar while the tab at position is selected.
         */
        int getIndicatorColor(int position);
    }

    /** Supplies per-tab colours (same role as TabColorizer). */
    public interface TabColorProvider {
        /**
         * Adapted into a TabColorizer by setTabColorProvider.
         */
        int resolveNoteStyle(int index);
    }

    /** Layout of one tab; 0 = a plain TextView. */
    public int tabViewLayoutId;
    /**
     * When true, each tab gets an equal share of the width; read only in setViewPager.
     */
    private boolean distributeEvenly;
    private TabColorizer colorizer;
    /**
     * A ViewPager listener fed from the ViewPager2 callback, so the scroll state values are passed
     * through unchanged.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final TabStrip strip;
    private ViewPager2 viewPager;
    /**
     * Kept so the next setViewPager can unregister it from the old pager.
     */
    private ViewPager2.OnPageChangeCallback pageCallback;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, which the equal weights of
        // distributeEvenly need.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        // Redraws at once so the bar picks up the new colour.
        strip.invalidate();
    }

    public void setTabColorProvider(final TabColorProvider provider) {
        setCustomTabColorizer(provider::resolveNoteStyle);
    }

    /** Told about page changes of the attached pager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Builds one tab per title and follows [pager]. */
    public void setViewPager(ViewPager2 pager, List<String> titles) {
        // Old tabs and the old callback are removed before switching pagers, so the previous pager
        // no longer moves the bar.
        strip.removeAllViews();
        if (viewPager != null && pageCallback != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        pageCallback = null;
        viewPager = pager;
        // A null pager leaves an empty strip with no callback.
        if (pager == null) return;
        for (int i = 0; i < titles.size(); i++) {
            View tab = createTab(titles.get(i));
            final int position = i;
            // Reads the field at click time, so the click goes to the pager current then.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            if (distributeEvenly) {
                // Zero width with weight 1 splits the row equally. Example: 3 tabs in 900 px get
                // 300 px each.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                strip.addView(tab, lp);
            } else {
                strip.addView(tab);
            }
        }
        // The assignment inside the call keeps a handle for later unregistering.
        pager.registerOnPageChangeCallback(pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                strip.onPageScrolled(position, positionOffset);
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the bar to the chosen tab and scrolls the row so that tab's left edge is
                // at the start.
                strip.onPageScrolled(position, 0f);
                View tab = strip.getChildAt(position);
                if (tab != null) smoothScrollTo(tab.getLeft(), 0);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
        // Places the bar on the pager's current page before any scroll happens.
        strip.onPageScrolled(pager.getCurrentItem(), 0f);
    }

    private View createTab(String title) {
        Context context = getContext();
        // With a custom layout, the title goes into the first TextView found depth-first; if there
        // is none, the title is not shown.
        if (tabViewLayoutId != 0) {
            View view = LayoutInflater.from(context).inflate(tabViewLayoutId, strip, false);
            TextView text = findTextView(view);
            if (text != null) text.setText(title);
            return view;
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels. Example: density 2 gives 24 px of padding on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(title);
        return text;
    }

    private static TextView findTextView(View view) {
        // Pre-order search: the view itself is checked before its children, and the first match
        // wins.
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The tab row; draws the selection bar under the current tab. */
    private final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int barHeight;
        private int selected;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this line the bar would never be
            // drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            // 3 dp in pixels.
            barHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        /**
         * position is the page at the left of a scroll, and positionOffset (0..1) is how far it
         * has moved toward the next page.
         */
        void onPageScrolled(int position, float positionOffset) {
            selected = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            // No bar is drawn when no tab exists at selected, for example with no titles.
            if (tab == null) return;
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(selected + 1);
            if (offset > 0f && next != null) {
                // Interpolates both edges. Example: the tab spans 0..200, the next spans 200..500,
                // and offset 0.5 gives a bar from 100 to 350.
                left = (int) (offset * next.getLeft() + (1f - offset) * left);
                right = (int) (offset * next.getRight() + (1f - offset) * right);
            }
            // The colour follows the selected position without blending toward the next tab, and
            // is dark grey when no colorizer is set.
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : 0xFF333333);
            // The bar sits along the strip's bottom edge, barHeight tall.
            canvas.drawRect(left, getHeight() - barHeight, right, getHeight(), paint);
        }
    }
}
