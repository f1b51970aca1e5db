/*
 * Runs three tabs whose content is always NoteActivity and puts the current one into either adding
 * a note or browsing notes, depending on the boolean "add" extra of the launching intent.
 * AppConfig.reType is the shared state tying it together: it comes from the extras in add mode or
 * is fixed to 2 in browse mode, is used directly as the tab index, and is rewritten by
 * onTabChanged from the tab tag before the embedded NoteActivity is asked to show notes of that
 * type. In add mode, touches on any other tab indicator are consumed, so the user stays on the
 * note being added.
 */
package com.prilavel.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavel.common.AppConfig;
import com.prilavel.common.AppUtils;
import com.prilavel.hablolmatin.R;
import com.prilavel.resource.ResourceChecker;

public class ManageNoteActivity extends TabActivity implements View.OnTouchListener, TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private String tafsirTag = "Tafsir";
    private String tarjomehTag = "Tarjomeh";
    private String soundQuranTag = "SoundQuran";
    private String quranTag = "Quran";

    private boolean addMode = false;

    @Override
    public void onCreate(Bundle savedInstancestate) {
        super.onCreate(savedInstancestate);

        setContentView(R.layout.manage_note);
        tabHost = (TabHost) getTabHost();
        Intent tafsirIntent = new Intent().setClass(this, NoteActivity.class);
        Intent tarjomehIntent = new Intent().setClass(this, NoteActivity.class);
        Intent quranIntent = new Intent().setClass(this, NoteActivity.class);

        // Tabs are added in the order tafsir, tarjomeh, quran, so they get indexes 0, 1 and 2, the
        // same values onTabChanged gives reType for those tags; setCurrentTab(AppConfig.reType)
        // relies on this order.
        addTab(tafsirIntent, tabHost, R.string.Tafsir, tafsirTag, R.drawable.ic_showtext_tafsir);

        addTab(tarjomehIntent, tabHost, R.string.Tarjome, tarjomehTag, R.drawable.ic_showtext_tarjome);

        addTab(quranIntent, tabHost, R.string.QuranText, quranTag, R.drawable.ic_showtext_quran);

        Bundle extinfo = getIntent().getExtras();
        // The flag defaults to false, so an intent whose extras lack "add" opens in browse mode.
        addMode = extinfo.getBoolean("add", false);

        if (addMode) {
            // re_type is both the tab index and the note type: 2 means a Quran note, any other
            // value a text note that also needs EN_PATH and FN_MAME.
            AppConfig.reType = extinfo.getByte("re_type");
            int sure = extinfo.getInt("sure");
            String enPath = "";
            String fileNamde = "";
            if (AppConfig.reType != 2) {
                enPath = extinfo.getString("EN_PATH");
                fileNamde = extinfo.getString("FN_MAME");
                extinfo.getInt("num");
            }

            int ayeh = extinfo.getInt("ayeh");
            int minAyeh = extinfo.getInt("indexAyeh");
            // The tab must be selected before getCurrentActivity, so that the cast yields the
            // NoteActivity of that tab; the cast holds because every tab's content intent targets
            // NoteActivity.
            tabHost.setCurrentTab(AppConfig.reType);
            NoteActivity currAct = (NoteActivity) getCurrentActivity();
            // The add flag is passed down before addTextNote or addQuranNote is called on the
            // embedded activity.
            currAct.setAddMode(addMode);
            if (AppConfig.reType != 2) {//tafsir v tarjmeh
                tabHost.setCurrentTab(AppConfig.reType);
                currAct.addTextNote(sure, ayeh, minAyeh, enPath, fileNamde, AppConfig.reType);
            } else {//quran
                tabHost.setCurrentTab(AppConfig.reType);
                currAct.addQuranNote(sure, ayeh, minAyeh);
            }

        } else {//browse mode
            // Browse mode always opens on the Quran tab, index 2.
            AppConfig.reType = 2;

            tabHost.setCurrentTab(AppConfig.reType);

            NoteActivity currentAct = (NoteActivity) getCurrentActivity();
            currentAct.setAddMode(addMode);
            currentAct.showNotes(AppConfig.reType);
        }

        if (!ResourceChecker.hasResource(6)) {
            new ResourceChecker(this).prepareResource(6);
        }

        AppConfig.registerFlag = AppConfig.manager.registerManager.getRegisterFlag();

        // The listener is registered only after the initial setCurrentTab calls, so those
        // selections do not reach onTabChanged and showNotes is not called a second time during
        // creation.
        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Builds a custom indicator from tab_layout, tags it with the tab tag so onTouch can tell
     * which tab is being touched, and makes this activity its touch listener.
     */
    private void addTab(Intent intents, TabHost tabHosts, int labelId, String tag, int drawId) {
        TabHost.TabSpec spec = tabHosts.newTabSpec(tag);
        spec.setContent(intents);

        View tabView = LayoutInflater.from(tabHosts.getContext()).inflate(R.layout.tab_layout, null);
        tabView.setTag(tag);

        ImageView imageView = (ImageView) tabView.findViewById(R.id.ivTab);
        imageView.setBackgroundDrawable(getResources().getDrawable(drawId));

        TextView tv = (TextView) tabView.findViewById(R.id.tvTab);
        tv.setText(labelId);
        tv.setTypeface(AppConfig.typeface);

        spec.setIndicator(tabView);
        tabView.setOnTouchListener(this);
        tabHosts.addTab(spec);
    }


    @Override
    public void onTabChanged(String tabId) {

        // A tag matching none of the three leaves reType unchanged.
        if (tabId.equals(tafsirTag))
            AppConfig.reType = 0;
        else if (tabId.equals(tarjomehTag))
            AppConfig.reType = 1;
        else if (tabId.equals(quranTag))
            AppConfig.reType = 2;

        NoteActivity currAct = (NoteActivity) getCurrentActivity();
        currAct.showNotes(AppConfig.reType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils appUtils = AppConfig.manager.utils;
        appUtils.applyWindowSettings(getWindow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onTouch(View view, MotionEvent arg1) {

        // Only ACTION_DOWN is checked. Returning true consumes the touch so TabHost never switches
        // tabs; returning false lets the switch go ahead, which is always the case in browse mode.
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            String tagNow = (String) tabHost.getCurrentTabView().getTag();
            String tagNext = (String) view.getTag();

            // in add mode the tab of the note being added cannot be left
            if (addMode && !tagNext.equals(tagNow)) {
                Toast.makeText(
                        this,
                        getResources().getString(R.string.selectTabError),
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

}
