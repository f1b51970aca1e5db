/*
 * Opens the Quran at a random odd page between 1 and 603 on each onClick. The page is converted to
 * a surah and aye through vd.d_2.l().r, and both are passed as extras to QuranActivity.
 */
package com.prilavel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import vd.d_2;

import z6.e_2;

public class WelnoriaActivity extends BaseActivity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.welnoria, "View_Welnoria");
    }

    private int getRandomPage(int start, int end)
    {
        // Both bounds move inward to odd numbers, then an odd value is drawn uniformly. For 1 to
        // 604, end becomes 603, giving (603-1)/2+1 = 302 choices. The result is 2k+1 for k from 0
        // to 301, so 1 through 603.
        if(end % 2 == 0)
            end--;
        if(start % 2 == 0)
            start++;

        int primRandomPage = (int)(Math.random()*((end-start)/2 + 1)) * 2 + start;
        System.out.println("Osman Taha Page : " + primRandomPage);
        return primRandomPage;
    }

    @Override
    public void onClick(View view)
    {
        //noinspection MagicNumber
        int primRandomPage = getRandomPage(1, 604);

        int[] pos = d_2.l().r(primRandomPage);

        int sure = pos[0];
        int aye = pos[1];

        Intent intent = new Intent(this, QuranActivity.class);
        intent.putExtra("current", sure);
        intent.putExtra("aye", aye);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        e_2.k().z(getWindow(), this);
    }
}
