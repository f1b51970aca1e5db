/*
 * Shows a numbered list of text lines with a search box. onCreate loads indexes for a fixed path
 * through QuranTextLoader, turns them into text, and splits that text at carriage returns into
 * Line objects numbered from 1. It then passes a copy of the array to LinesAdapter through
 * refreshList. HelpTextWatcher, attached to the search box, receives text changes.
 */
package com.prilavel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prilavel.d.AppFonts;
import com.prilavel.d.QuranTextLoader;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;

public class TextHelpActivity extends Activity {
    LinesAdapter adapter;
    Context context;
    private ListView listView;
    private LayoutInflater inflater;
    private View v;
    private EditText searchBox;
    /**
     * The full list of lines; refreshList gives the adapter a shallow copy, so changes to the
     * adapter's array leave this one untouched.
     */
    private Line[] lines;
    Activity activity;
    private TextWatcher searchWatcher = new HelpTextWatcher(this);

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        this.inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.v = inflater.inflate(R.layout.list_note, null);
        setContentView(this.v);

        (this.v.findViewById(R.id.flHeadr)).setVisibility(View.GONE);
        int[] pageIds = QuranTextLoader.getInstance(this).loadIndexes(1, "mth.da/mth.he/mth.qu", true, false);
        String text = QuranTextLoader.getInstance(this).toText(pageIds);
        // Each piece between carriage returns becomes one line, and any newline inside it becomes
        // a space; a text with three pieces gives lines numbered 1, 2 and 3.
        String[] allAyahs = text.split("\r");
        Line[] allLines = new Line[allAyahs.length];

        for (int k = 0; k < allAyahs.length; k++) {
            allAyahs[k] = allAyahs[k].replace('\n', ' ');
            allLines[k] = new Line(this, (byte) 0);
            allLines[k].text = allAyahs[k];
            allLines[k].number = k + 1;
        }

        this.lines = allLines;

        this.listView = (ListView) this.v.findViewById(R.id.items_list);
        this.adapter = new LinesAdapter(this, context);

        // refreshList needs both lines and adapter, so it runs only after both are set.
        this.refreshList();
        this.listView.setAdapter(this.adapter);

        this.searchBox = (EditText) this.v.findViewById(R.id.edtSearch);
        this.searchBox.addTextChangedListener(this.searchWatcher);
        this.searchBox.setTypeface(AppFonts.textTypeface);

        activity = this;
    }

    protected void onResume() {
        // Utils.prepare runs before the window is set up each time the screen comes back.
        Utils.prepare();
        Utils.setupWindow(getWindow());
        super.onResume();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Copies the current lines into the adapter and notifies it, so the list redraws with the full
     * set.
     */
    final void refreshList() {
        Line[] tmp = new Line[this.lines.length];
        System.arraycopy(this.lines, 0, tmp, 0, this.lines.length);
        this.adapter.lines = tmp;
        this.adapter.notifyDataSetChanged();
        this.listView.invalidate();
    }
}
