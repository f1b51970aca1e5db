/*
 * Tab host for the help screens, with a graphic help tab at index 0 and a text help tab at index
 * 1, each backed by its own activity. Tabs get a custom indicator with an icon and a label in the
 * app's text typeface. An optional isShowText extra picks the opening tab.
 */
package com.prilavel.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilavel.d.AppFonts;
import com.prilavel.d.Utils;
import com.prilavel.hablolmatin.R;

@SuppressWarnings("deprecation")
@SuppressLint("InflateParams")
public class ManageHelpActivity extends TabActivity {
    private TabHost tabHost;
    /**
     * Tags only identify the tabs; the graphic tab uses tafsirTag and the text tab uses
     * tarjomehTag.
     */
    private String tafsirTag = "Tafsir", tarjomehTag = "Tarjomeh";
    private int initialTab = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = LayoutInflater.from(ManageHelpActivity.this).inflate(R.layout.manage_note, null);

        BaseActivity.initActivity(this);
        BaseActivity.manageUpSapce(rootView);

        setContentView(rootView);

        tabHost = getTabHost();

        Intent graphicIntent = new Intent().setClass(this, GraphicHelpActivity.class);
        Intent textIntent = new Intent().setClass(this, TextHelpActivity.class);

        // The order of these calls sets the tab indices that initialTab relies on.
        addTab(graphicIntent, tabHost, R.string.GraphicHelp, tafsirTag, R.drawable.ic_tab_graphichelp);
        addTab(textIntent, tabHost, R.string.TextHelp, tarjomehTag, R.drawable.ic_tab_texthelp);

        Bundle b = getIntent().getExtras();
        // No extras or a missing isShowText both give true and open tab 1 (text); isShowText false
        // opens tab 0 (graphic).
        initialTab = (b != null ? b.getBoolean("isShowText", true) : true) ? 1 : 0;

        tabHost.setCurrentTab(initialTab);
    }

    /**
     * Builds a tab whose content is the given activity intent, shown by a tab_layout indicator
     * tagged with the same tag.
     */
    private void addTab(Intent intent, TabHost tabHost, int lblId, String tag, int icId) {
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        spec.setContent(intent);

        View tab = LayoutInflater.from(tabHost.getContext()).inflate(R.layout.tab_layout, null);
        tab.setTag(tag);
        ImageView iv = (ImageView) tab.findViewById(R.id.ivTab);
        iv.setBackgroundDrawable(getResources().getDrawable(icId));

        TextView tv = (TextView) tab.findViewById(R.id.tvTab);
        tv.setText(lblId);
        tv.setTypeface(AppFonts.textTypeface);

        spec.setIndicator(tab);
        tabHost.addTab(spec);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.applyWindowSettings(this.getWindow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
