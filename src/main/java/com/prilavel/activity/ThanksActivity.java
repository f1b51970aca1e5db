/*
 * Shows a thanks screen: the title comes from a string resource, the back button finishes, and the
 * body text is read through QuranIndex.readFile from an asset path, then passed through parseText
 * before display.
 */
package com.prilavel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import quranindex.QuranIndex;

public class ThanksActivity extends BaseActivity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayoutView(R.layout.thanks, "View_Thanks");

        initView();
    }

    private void initView()
    {
        ((TextView) currView.findViewById(R.id.titr_quranTab)).setText(getString(R.string.thanks_txt));
        currView.findViewById(R.id.toolbar_back_button).setOnClickListener(this);

        QuranIndex quranIndex = QuranIndex.getInstance(this);
        String str = quranIndex.readFile(1, "mth.da/mth.he/mth.thnk", true, false);
        String txt = quranIndex.parseText(str);
        ((TextView) currView.findViewById(R.id.tvAboutUs)).setText(txt);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.toolbar_back_button)
            finish();
    }
}
