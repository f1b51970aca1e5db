/*
 * Hosts five download tabs in a TabHost, in this index order: queue (0), tafsir (1), tarjomeh (2),
 * guya (3) and sound (4). Two of these tabs are DlTextActivity and two are dlSouundActivity, and
 * each is given its content type through the "idtype" extra. The "dl_type" extra picks the tab to
 * open and forwards the content id, plus the sura for the two sound types, to that tab. It then
 * checks whether the storage root is writable by creating and deleting a test file, and calls
 * setPath only when that works.
 */
package com.prilavel.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilavel.b.AppConfig;
import com.prilavel.hablolmatin.R;

import java.io.File;
import java.io.RandomAccessFile;

public class ManageDownloadActivity extends TabActivity {
    private String queueTab;
    private String tafsirTab;
    private String tarjomehTab;
    private String soundTab;
    private String guyaTab;
    private TabHost tabHost;
    private int contentId;
    private int downloadType;
    private int sureNumber;
    private View rootView;
    private LayoutInflater inflater;

    /**
     * The tab tags are fixed here. The defaults mean no content, dl_type 1 and no sura until
     * onCreate reads the intent.
     */
    public ManageDownloadActivity() {
        tafsirTab = "Tafsir";
        tarjomehTab = "Tarjomeh";
        soundTab = "SoundQuran";
        guyaTab = "Guya";
        queueTab = "Queue";
        contentId = -1;
        downloadType = 1;
        sureNumber = -1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.manage_note, null);
        setContentView(rootView);

        getResources();
        tabHost = getTabHost();

        Intent tafsirIntent = new Intent().setClass(this, DlTextActivity.class);
        Intent tarjomeIntent = new Intent().setClass(this, DlTextActivity.class);
        Intent soundIntent = new Intent().setClass(this, dlSouundActivity.class);
        Intent guyaIntent = new Intent().setClass(this, dlSouundActivity.class);
        Intent queueIntent = new Intent(this, QueueDownloadActivity.class);

        int tabIcon1 = R.drawable.ic_queue_download;
        int tabText1 = R.string.dl_queue;
        addTab(queueIntent, tabHost, tabText1, queueTab, tabIcon1);
        int tabIcon2 = R.drawable.ic_showtext_tafsir;
        int tabText2 = R.string.Tafsir;
        addTab(tafsirIntent, tabHost, tabText2, tafsirTab, tabIcon2);
        int tabIcon3 = R.drawable.ic_showtext_tarjome;
        int tabText3 = R.string.Tarjome;
        addTab(tarjomeIntent, tabHost, tabText3, tarjomehTab, tabIcon3);
        int tabIcon4 = R.drawable.ic_tarjome_guya_tab;
        int tabText4 = R.string.TarjomeSound;
        addTab(guyaIntent, tabHost, tabText4, guyaTab, tabIcon4);
        int tabIcon5 = R.drawable.ic_sound_qu_tab;
        int tabText5 = R.string.QuranSound;
        addTab(soundIntent, tabHost, tabText5, soundTab, tabIcon5);

        // The launching intent must carry extras.
        Bundle bundle1 = getIntent().getExtras();
        contentId = bundle1.getInt("idContent", -1);
        downloadType = bundle1.getInt("dl_type", 1);
        sureNumber = bundle1.getInt("sure", -1);

        // These extras go onto the same Intent objects already passed to the tabs. Each type
        // number matches the dl_type that selects that tab below.
        soundIntent.putExtra("idtype", 1);
        tarjomeIntent.putExtra("idtype", 2);
        tafsirIntent.putExtra("idtype", 3);
        guyaIntent.putExtra("idtype", 4);

        // For example, dl_type 3 selects tab 1 (tafsir) and puts idcontent on its intent. Any
        // value outside 1 to 4 opens the queue tab.
        switch (this.downloadType) {
            case 1:
                AppConfig.currentDownloadTab = 4;
                soundIntent.putExtra("idtype", this.downloadType);
                soundIntent.putExtra("idcontent", this.contentId);
                soundIntent.putExtra("dratalorSureh", this.sureNumber);
                break;
            case 2:
                AppConfig.currentDownloadTab = 2;
                tarjomeIntent.putExtra("idtype", this.downloadType);
                tarjomeIntent.putExtra("idcontent", this.contentId);
                break;
            case 3:
                AppConfig.currentDownloadTab = 1;
                tafsirIntent.putExtra("idtype", this.downloadType);
                tafsirIntent.putExtra("idcontent", this.contentId);
                break;
            case 4:
                AppConfig.currentDownloadTab = 3;
                guyaIntent.putExtra("idtype", this.downloadType);
                guyaIntent.putExtra("idcontent", this.contentId);
                guyaIntent.putExtra("dratalorSureh", this.sureNumber);
                break;
            default:
                AppConfig.currentDownloadTab = 0;
                break;
        }
        tabHost.setCurrentTab(AppConfig.currentDownloadTab);

        AppConfig.isRegistered = AppConfig.manager.settings.isRegistered();

        boolean isStored = false;

        // The test file is removed first if an earlier run left it behind.
        String str = String.valueOf(AppConfig.manager.storage.getRootPath()) + "/test";
        File rtlFile = new File(str);
        if (rtlFile.exists()) {
            rtlFile.delete();
        }
        try {
            // Mode "rws" creates the file if needed. Any failure is caught, and isStored then
            // stays false.
            RandomAccessFile randomAccessFile = new RandomAccessFile(rtlFile, "rws");
            randomAccessFile.close();
            if (rtlFile.exists()) {
                rtlFile.delete();
            }
            isStored = true;
        } catch (Exception ignored) {

        }
        if (isStored) {
            AppConfig.manager.storage.setPath("");
        }
    }

    /**
     * Builds a tab whose indicator is an inflated tab_layout holding the icon and title, and whose
     * content is the given intent.
     */
    private void addTab(Intent intent, TabHost tabhost, int titleId, String tabTag, int iconId) {
        TabHost.TabSpec tab = tabhost.newTabSpec(tabTag);
        tab.setContent(intent);

        View tabView = LayoutInflater.from(tabhost.getContext()).inflate(
                R.layout.tab_layout, null);

        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.ivTab);
        tabIcon.setBackgroundDrawable(getResources().getDrawable(iconId));
        TextView tabTitle = (TextView) tabView.findViewById(R.id.tvTab);
        tabTitle.setText(titleId);
        tabTitle.setTypeface(AppConfig.typeface);

        tab.setIndicator(tabView);
        tabhost.addTab(tab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.manager.utils.applyWindowSettings(getWindow());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
