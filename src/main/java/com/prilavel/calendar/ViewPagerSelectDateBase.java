/*
 * Builds the pages of a month calendar for a ViewPager. For each position, the inner adapter
 * inflates a month layout, tags it with its position, fills its day grid through initDays and adds
 * it to the container. The outer object supplies the inflater and selected position that the
 * adapter reads, and it is itself the click listener of every day cell. The inflater must be set
 * before any page is instantiated.
 */
package com.prilavel.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.prilavel.hablolmatin.R;

import app.font.FontLoader;

public class ViewPagerSelectDateBase implements View.OnClickListener {

    public LayoutInflater inflater;
    public int selectedPosition;

    public class MyPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            // The page count is fixed, so positions run from 0 to 131.
            return 132;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough to match a view to its page.
            return arg0 == arg1;
        }

        public Object instantiateItem(ViewGroup container, int position)
        {
            View monthLj = inflater.inflate(R.layout.calendar_month, container, false);

            View vs = monthLj;
            // Tags the page with its position, so position 5 gets "page5" and can be looked up by
            // that string.
            vs.setTag("page" + position);

            ViewPagerSelectDateBase.this.initDays(monthLj);

            // Index 0 inserts the page at the front of the container's child list.
            container.addView(monthLj, 0);
            if (position == selectedPosition) {
                customizeSelectDay();
            }
            return monthLj;
        }

        public void destroyItem(ViewGroup container, int position, Object view)
        {
            // This cast requires the root of calendar_month to be a LinearLayout.
            container.removeView((LinearLayout) view);
        }

    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String tag = (String) v.getTag();
            if (tag != null && !tag.equals("") && Integer.parseInt(tag) >= 0) {
                throw null;
            }
        }
    }

    private void customizeSelectDay() {
        throw null;
    }

    /**
     * For each table row, k walks the seven cells left to right while j counts down from 6. The
     * text is therefore 1 to 7 in every row, and the tag mirrors within the row: in row 1 the
     * leftmost cell is tagged "13" and the rightmost "7". Each row must hold at least seven cells,
     * and each cell must contain a tvDay. Cells start invisible.
     */
    private void initDays(View monthLj) {
        TableLayout tlDays = monthLj.findViewById(R.id.tldaysNumber);

        for (int i = 0; i < tlDays.getChildCount(); i++) {
            TableRow tableRow = (TableRow) tlDays.getChildAt(i);
            int k = 0;
            for (int j = 6; j >= 0; j--) {
                View frameLayoutDay = tableRow.getChildAt(k);
                TextView textViewDay = (TextView) frameLayoutDay.findViewById(R.id.tvDay);
                textViewDay.setText((k + 1) + "");
                textViewDay.setTag((i * 7 + j) + "");
                textViewDay.setTypeface(FontLoader.getRegularTypeface());
                textViewDay.setVisibility(View.INVISIBLE);
                textViewDay.setOnClickListener(this);
                k++;
            }
        }
    }
}
