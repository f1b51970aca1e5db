/*
 * Hosts the download-management screen: a tabbed ViewPager of download pages whose starting tab
 * comes from the launching intent, plus header buttons for back, delete and select-all. onCreate
 * reads the intent extras and probes whether the configured storage folder can take a file. It
 * then builds the pager and tabs and registers a local receiver for "sound_Download", which
 * onDestroy unregisters. Header clicks, back presses and refresh requests keep no references to
 * fragments; each walks the FragmentManager's current fragment list and acts on those whose class
 * and page type match. pageForType and pageTypes translate between download types and pager
 * positions in both directions.
 */
package com.prilavel.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilavel.download.AudioQuranFragment;
import com.prilavel.download.CheckBoxDownloadList;
import com.prilavel.download.EthicalDownloadFragment;
import com.prilavel.download.EthicalFragment;
import com.prilavel.download.QuranTranslateFragment;
import com.prilavel.download.RadioDownloadList;
import com.prilavel.hablolmatin.R;
import com.prilavel.settings.AppSettings;
import com.prilavel.slidingtabs.SlidingTabLayout;
import com.prilavel.util.AppFonts;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class ViewPagerDownload extends BaseActivity implements View.OnClickListener
{
    /**
     * Set true in onStart and false in onStop, so it reports whether the activity is currently
     * started.
     */
    public boolean isStarted = false;
    /**
     * Used as an index into downloadIds and pageForType, which each hold six entries, so it must
     * stay within 0 to 5; the default 1 opens pager position 5.
     */
    int downloadType = 1;
    String[] tabTitles;
    /**
     * Both stay -1 when the launching intent does not supply them.
     */
    int surahDownload = -1;
    int ayahDownload = -1;
    /**
     * One slot per download type, -1 meaning no item id; onCreate fills only the slot of the
     * launching type.
     */
    int[] downloadIds = {
            -1, -1,
            -1, -1,
            -1, -1
    };
    private ViewPager viewPager;
    private int downloadId = -1;
    /**
     * Maps a download type to its pager position, and pageTypes maps back; the two are inverses.
     * For example, type 1 goes to page 5 and pageTypes[5] is 1, and type 3 goes to page 1 and
     * pageTypes[1] is 3.
     */
    private int[] pageForType = {0, 5, 2, 1, 4, 3};
    private int[] pageTypes = {0, 3, 2, 5, 4, 1};

    /**
     * It is constructed with this activity, registered at the end of onCreate and unregistered in
     * onDestroy, so it receives broadcasts for the whole life of the activity, including while it
     * is stopped.
     */
    private BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.viewpager_download);
        Bundle extraBundle = getIntent().getExtras();

        if (extraBundle != null) {
            // Each extra falls back to its own default, so an intent carrying only some of them
            // still opens the screen.
            downloadType = extraBundle.getInt("typeDownload", 1);
            downloadId = extraBundle.getInt("id", -1);
            surahDownload = extraBundle.getInt("sureDownload", -1);
            ayahDownload = extraBundle.getInt("ayeDownload", -1);
            // Only the slot of the launching type receives the id; the other five keep -1.
            downloadIds[downloadType] = downloadId;
        }

        // Every title is padded with two spaces on each side, so "X" becomes "  X  ", which widens
        // each tab.
        tabTitles = getResources().getStringArray(R.array.downloadItems);
        for (int i = 0; i < tabTitles.length; i++)
            tabTitles[i] = "  " + tabTitles[i] + "  ";

        //headerView
        TextView tv = (TextView)rootView.findViewById(R.id.header_title);
        tv.setTypeface(AppFonts.titleTypeface);
        tv.setText(getString(R.string.manage_download_str));

        // Only the back button is made visible here; delete and select-all are shown later through
        // setActionIconsVisible and setSelectAllVisible.
        int[] ids = {R.id.header_action_navigation_back};
        for (int i=0; i<ids.length; i++) {
            ImageView btn = (ImageView) rootView.findViewById(ids[i]);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
        }

        // probe whether the storage folder accepts a test file
        boolean isWriteable = false;
        File testFile = new File(AppSettings.getInstance(this).getStoragePath() + "/test");

        // A leftover file is removed first, so that opening it below has to create it again.
        if (testFile.exists())
            testFile.delete();
        try
        {
            // Mode "rws" opens the file for reading and writing and creates it when missing, so a
            // folder that cannot take the file makes this throw and lands in the catch. The file
            // is closed and deleted right away, so a successful probe leaves nothing behind.
            RandomAccessFile writeAccess = new RandomAccessFile(testFile, "rws");
            writeAccess.close();
            if (testFile.exists())
                testFile.delete();
            isWriteable = true;

        } catch (Exception e)
        {
            isWriteable = false;
        }

        // When the probe fails, the stored path is replaced by an empty string, so later reads of
        // getStoragePath no longer return the folder that failed.
        if (!isWriteable)
            AppSettings.getInstance(this).setStoragePath("");

        viewPager = (ViewPager) findViewById(R.id.vpPager);

        FragmentManager fragmantManager = getSupportFragmentManager();
        DownloadPagerAdapter adapterViewPager = new DownloadPagerAdapter(this, fragmantManager);

        viewPager.setAdapter(adapterViewPager);
        // Pages within six positions of the current one are kept alive, so the fragments of the
        // other tabs remain in getFragments and the refresh and back-press loops below can reach
        // them.
        viewPager.setOffscreenPageLimit(6);
        // Opens the tab of the launching type; for example, the default type 1 selects page 5.
        viewPager.setCurrentItem(pageForType[downloadType]);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.initTabs();
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new DownloadTabColorizer(this));
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(new DownloadPageChangeListener(this));

        // Only broadcasts with the action "sound_Download" reach downloadReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, new IntentFilter("sound_Download"));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onClick(View v)
    {
        // Back closes the screen; delete and select-all act only on the fragment that belongs to
        // the tab now shown.
        switch (v.getId())
        {
            case R.id.header_action_navigation_back:
                finish();
                break;

            case R.id.header_action_delete:
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null)
                {
                    List<Fragment> fragments = fm.getFragments();
                    if (fragments != null)
                    {
                        for (Fragment frg : fragments)
                        {
                            // The current page is mapped through pageTypes, so only the
                            // QuranTranslateFragment responds, and only while the page of type 0
                            // is shown.
                            int currItem = viewPager.getCurrentItem();

                            if (frg != null)
                            {
                                if (frg instanceof QuranTranslateFragment && pageTypes[currItem] == 0)
                                {
                                    QuranTranslateFragment mFragmentQuranT = (QuranTranslateFragment) frg;
                                    // listMode 1 selects checkBoxList, and any other value uses
                                    // radioList; both branches apply the same test.
                                    if (mFragmentQuranT.listMode == 1)
                                    {
                                        CheckBoxDownloadList mFragmentQuranTCheckBox = mFragmentQuranT.checkBoxList;
                                        {
                                            boolean selectedItem = false;
                                            // One checked entry is enough to ask for confirmation;
                                            // an empty or all-false array leads to the toast
                                            // instead.
                                            for (int i = 0; i < mFragmentQuranTCheckBox.checked.length; i++)
                                            {
                                                if (mFragmentQuranTCheckBox.checked[i])
                                                    selectedItem = true;
                                            }
                                            if (selectedItem)
                                            {
                                                // confirmAction is set to 3 before
                                                // showConfirmDialog, so the value is already in
                                                // place when the dialog appears.
                                                mFragmentQuranT.confirmAction = 3;
                                                mFragmentQuranT.showConfirmDialog(mFragmentQuranT.getString(R.string.deleteQueue));
                                            } else
                                            {
                                                Toast.makeText(mFragmentQuranT.getContext(), mFragmentQuranT.getString(R.string.NoSelectItemForDelete), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } else
                                    {
                                        RadioDownloadList mFragmentQuranTRadio = mFragmentQuranT.radioList;
                                        {
                                            boolean selectedItem = false;
                                            for (int i = 0; i < mFragmentQuranTRadio.checked.length; i++) {
                                                if (mFragmentQuranTRadio.checked[i])
                                                    selectedItem = true;
                                            }
                                            if (selectedItem)
                                            {
                                                mFragmentQuranT.confirmAction = 3;
                                                mFragmentQuranT.showConfirmDialog(mFragmentQuranT.getString(R.string.deleteQueue));
                                            } else
                                            {
                                                Toast.makeText(mFragmentQuranT.getContext(), mFragmentQuranT.getString(R.string.NoSelectItemForDelete), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case R.id.header_action_select_all_image:
                FragmentManager f = getSupportFragmentManager();
                if (f != null)
                {
                    List<Fragment> fragments = f.getFragments();
                    if (fragments != null)
                    {
                        for (Fragment frg : fragments)
                        {
                            int currItem = viewPager.getCurrentItem();
                            if (frg != null)
                            {
                                if (frg instanceof QuranTranslateFragment && pageTypes[currItem] == 0)
                                {
                                    QuranTranslateFragment mFragmentQuranT = (QuranTranslateFragment) frg;

                                    if (mFragmentQuranT.listMode == 1)
                                    {
                                        CheckBoxDownloadList mFragmentQuranTCheckBox = mFragmentQuranT.checkBoxList;
                                        {
                                            // A toggle: if allChecked was false, it becomes true
                                            // and every entry is checked; a second press clears
                                            // them all. Any individual selection is overwritten
                                            // either way.
                                            mFragmentQuranTCheckBox.allChecked = !mFragmentQuranTCheckBox.allChecked;
                                            for (int i = 0; i < mFragmentQuranTCheckBox.checked.length; i++) {
                                                mFragmentQuranTCheckBox.checked[i] = mFragmentQuranTCheckBox.allChecked;
                                            }
                                            // The adapter is notified so the list redraws with the
                                            // new checked states.
                                            mFragmentQuranTCheckBox.adapter.notifyDataSetChanged();
                                        }

                                    } else
                                    {
                                        RadioDownloadList mFragmentQuranTRadio = mFragmentQuranT.radioList;
                                        {
                                            mFragmentQuranTRadio.allChecked = !mFragmentQuranTRadio.allChecked;
                                            for (int i = 0; i< mFragmentQuranTRadio.checked.length; i++)
                                            {
                                                mFragmentQuranTRadio.checked[i] = mFragmentQuranTRadio.allChecked;
                                            }
                                            mFragmentQuranTRadio.adapter.notifyDataSetChanged();
                                        }

                                    }
                                } else if (frg instanceof EthicalFragment && 5 == pageTypes[currItem])
                                {
                                    EthicalFragment fragEthical = (EthicalFragment) frg;
                                    fragEthical.toggleSelectAll();
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        isStarted = false;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    // refreshes the lists of the fragments that show the given download
    final void refreshDownloadItem(int type, int itemId)
    {
        // EthicalDownloadFragment and AudioQuranFragment are matched by type. EthicalFragment is
        // matched by its currentIndex plus one against itemId, so currentIndex 0 matches itemId 1;
        // it reloads its list before redrawing.
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null)
        {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null)
            {
                for (Fragment frg : fragments)
                {
                    if (frg != null)
                    {
                        if (frg instanceof EthicalDownloadFragment)
                        {
                            EthicalDownloadFragment mDownloadEthical = (EthicalDownloadFragment) frg;
                            if (mDownloadEthical.type == type)
                                mDownloadEthical.adapter.notifyDataSetChanged();
                        } else if (frg instanceof AudioQuranFragment)
                        {
                            AudioQuranFragment mFragmentAudioQuran = (AudioQuranFragment) frg;
                            if (mFragmentAudioQuran.type == type)
                                mFragmentAudioQuran.adapter.notifyDataSetChanged();
                        } else if (frg instanceof EthicalFragment)
                        {
                            EthicalFragment fragEthical = (EthicalFragment) frg;
                            if (fragEthical.currentIndex + 1 == itemId)
                            {
                                fragEthical.refreshList();
                                fragEthical.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether back navigation may go ahead. With isBackPress false, the method only resets
     * each EthicalDownloadFragment and returns true.
     */
    final boolean canExit(boolean isBackPress)
    {
        boolean canExit = true;
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null)
        {
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null)
            {
                viewPager.getCurrentItem();
                for (Fragment frg : fragments)
                {
                    if (frg != null)
                    {
                        if (isBackPress)
                        {
                            if (frg instanceof AudioQuranFragment)
                            {
                                AudioQuranFragment mFragmentAudioQuran = (AudioQuranFragment) frg;
                                // continuePlaying is cleared even when nothing is playing.
                                mFragmentAudioQuran.continuePlaying = false;
                                // Playback is stopped only while the player is playing and a
                                // playTask exists; the task is cancelled before the player stops,
                                // and its reference is dropped.
                                if (mFragmentAudioQuran.player != null && mFragmentAudioQuran.player.isPlaying())
                                {
                                    if (mFragmentAudioQuran.playTask != null)
                                    {
                                        mFragmentAudioQuran.playTask.cancel();
                                        mFragmentAudioQuran.player.stop();
                                        mFragmentAudioQuran.playTask = null;
                                    }
                                }
                            } else if (frg instanceof QuranTranslateFragment)
                            {
                                QuranTranslateFragment mFragmentQuranT = (QuranTranslateFragment) frg;
                                // While either list is in delete mode, back only leaves that mode
                                // and returns false, so the screen stays open. The next back press
                                // resets the view and allows the exit. The checkbox list is tested
                                // before the radio list.
                                if (mFragmentQuranT.checkBoxList.deleteMode)
                                {
                                    mFragmentQuranT.checkBoxList.exitDeleteMode();
                                    canExit = false;
                                } else if (mFragmentQuranT.radioList.deleteMode)
                                {
                                    mFragmentQuranT.radioList.exitDeleteMode();
                                    canExit = false;
                                } else
                                {
                                    mFragmentQuranT.resetView();
                                    canExit = true;
                                }
                            } else if (frg instanceof EthicalDownloadFragment)
                            {
                                EthicalDownloadFragment mDownloadEthical = (EthicalDownloadFragment) frg;
                                mDownloadEthical.resetState();
                            }

                        } else
                        {
                            // Outside a back press, only the EthicalDownloadFragment state is
                            // reset, and canExit stays true.
                            if (frg instanceof EthicalDownloadFragment)
                            {
                                EthicalDownloadFragment mDownloadEthical = (EthicalDownloadFragment) frg;
                                mDownloadEthical.resetState();
                            }
                        }
                    }
                }

            }
        }
        return canExit;
    }

    @Override
    public void onBackPressed()
    {
        // The activity closes only when canExit allows it, so the first back press in delete mode
        // just leaves that mode.
        if (canExit(true))
            super.onBackPressed();
    }

    /**
     * GONE hides the delete and select-all buttons without keeping their space. The click listener
     * is attached on every call, so onClick receives their clicks whenever they are shown.
     */
    public final void setActionIconsVisible(boolean visible)
    {
        int[] ids = {R.id.header_action_delete, R.id.header_action_select_all_image};

        for (int i = 0; i < ids.length; i++)
        {
            ImageView btn = (ImageView) rootView.findViewById(ids[i]);
            if (visible)
                btn.setVisibility(View.VISIBLE);
            else
                btn.setVisibility(View.GONE);
            btn.setOnClickListener(this);
        }
    }

    /**
     * Same as setActionIconsVisible but only for select-all, so the delete button keeps its
     * current visibility.
     */
    public final void setSelectAllVisible(boolean visible)
    {
        int[] ids = {R.id.header_action_select_all_image};
        for (int i=0; i<ids.length; i++)
        {
            ImageView btn = (ImageView) rootView.findViewById(ids[i]);
            if (visible)
                btn.setVisibility(View.VISIBLE);
            else
                btn.setVisibility(View.GONE);
            btn.setOnClickListener(this);
        }
    }

    public final void showFirstPage()
    {
        // Position 0 is the page of type 0, the one the delete and select-all handlers act on.
        viewPager.setCurrentItem(0);
    }
}
