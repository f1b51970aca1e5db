/*
 * Shows the download queue stored through ArchiveRecordWriter. Only the head item, queueItems[0],
 * gets a title, a progress bar and pause or resume buttons, and any row can be deleted. The
 * activity binds to DownloadService and receives its DownloadListener callbacks, which are posted
 * to the UI thread; refreshQueue re-reads the queue from the database and redraws after each
 * change. States written or tested here are 2 on resume, 3 as error, 5 as paused and 4 in
 * onDestroy. The delete confirmation and the offer to switch to the default path share one dialog
 * type and are told apart by pendingAction when onDialogButtonClick runs.
 */
package com.prilavel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilavel.common.AppConfig;
import com.prilavel.database.ArchiveRecordWriter;
import com.prilavel.database.DownloadItem;
import com.prilavel.dialog.DownloadCallback;
import com.prilavel.dialog.DownloadProgressDialog;
import com.prilavel.hablolmatin.R;

import java.io.File;

public class QueueDownloadActivity extends BaseActivity implements View.OnClickListener,
        DownloadListener, DownloadCallback {

    /**
     * Null until the service connection supplies it, so every use checks it first.
     */
    DownloadService downloadService;
    boolean serviceBound;
    /**
     * Starts empty so the array can be read before the first refreshQueue; index 0 is always the
     * item whose progress is shown.
     */
    DownloadItem[] queueItems = new DownloadItem[0];
    ProgressBar progressBar;
    TextView percentText;
    private DownloadProgressDialog downloadDialog;
    private ListView listView;
    private QueueAdapter adapter;
    private View rootView;
    private LayoutInflater inflater;
    private ArchiveRecordWriter downloadDatabase;
    private LinearLayout progressLayout;

    private Button resumeButton;
    private Button pauseButton;
    /**
     * 1 means a row delete awaits confirmation, 2 means switching to the default download path
     * awaits confirmation.
     */
    private int pendingAction;
    private int selectedIndex = -1;
    /**
     * The key is stored alongside the index so the row can be found again after the queue is
     * reloaded.
     */
    private String selectedKey;
    private ServiceConnection serviceConnection = new QueueServiceConnection(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.download_queue, null);
        setContentView(rootView);

        AppConfig.registerFlag = AppConfig.manager.registerManager.getRegisterFlag();

        listView = (ListView) rootView.findViewById(R.id.items_list);
        downloadDatabase = new ArchiveRecordWriter();
        downloadDatabase.open();

        adapter = new QueueAdapter(this, this);

        progressLayout = (LinearLayout) rootView.findViewById(R.id.llProgressBar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.prDownload);
        percentText = (TextView) rootView.findViewById(R.id.tvDownloadDarsad);
        percentText.setTypeface(AppConfig.typeface);
        resumeButton = (Button) rootView.findViewById(R.id.btnResume);
        pauseButton = (Button) rootView.findViewById(R.id.btnPuse);

        resumeButton.setTypeface(AppConfig.typeface);
        resumeButton.setOnClickListener(this);
        pauseButton.setTypeface(AppConfig.typeface);
        pauseButton.setOnClickListener(this);

        listView.setAdapter(adapter);

        Intent intent = new Intent(this, DownloadService.class);
        // Binding through the application context must be matched by unbinding through the same
        // context, which onDestroy does; BIND_AUTO_CREATE creates the service if it is not
        // running.
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY);
    }

    /**
     * Rebuilds the path of the item's partial ".tmp" file and returns its current length, or 0 if
     * it does not exist yet. The folder is the chosen download path, or the default path when none
     * is set. The subfolder depends on the third key field: 2 gives /Tarjomeh/, 3 gives /Tafsir/,
     * 1 gives /Tartil/<details>/, and anything else gives /Tarjomeh/<details>/guya/. For 2 and 3
     * the file name is the download info file name; otherwise it is the first key field. Example:
     * key "5_7_1", download path "/d" and getFileName(7, 1) returning "q" give
     * "/d/Tartil/q/5.tmp".
     */
    private static long getDownloadedBytes(String key) {
        int[] value = parseItemKey(key);

        int quranFlag = value[0];
        int idRecord = value[1];
        int sound = value[2];

        String details = AppConfig.manager.downloadInfo.getFileName(idRecord, sound);
        String folder = AppConfig.manager.settings.getDownloadPath();
        if (folder.length() == 0) {
            folder = AppConfig.manager.settings.getDefaultPath();
        }
        String filename = folder;
        if (sound == 2) {
            filename += "/Tarjomeh/";
        } else if (sound == 3) {
            filename += "/Tafsir/";
        } else {
            if (sound == 1) {
                filename += "/Tartil/" + details + "/";
            } else {
                filename += "/Tarjomeh/" + details + "/guya/";
            }
        }
        // Creating the directory here is a side effect of merely reading progress.
        new File(filename).mkdirs();
        filename += (sound == 3 ? ("" + AppConfig.manager.downloadInfo.getFileName(idRecord, sound)) : (sound == 2 ? ("" + AppConfig.manager.downloadInfo.getFileName(idRecord, sound)) : quranFlag));
        filename += ".tmp";

        long retVal = 0;
        File file = new File(filename);
        if (file.exists()) {
            retVal = file.length();
        }

        return retVal;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnResume:
                resumeDownload();
                break;

            case R.id.btnPuse:
                if (downloadService != null)
                    downloadService.stopDownload();
                // The head item is marked state 5 before the refresh, so refreshQueue shows the
                // resume button, and the service is then stopped.
                downloadDatabase.setState(queueItems[0].id, 5);
                refreshQueue();
                stopService(new Intent(this, DownloadService.class));
                break;

            case R.id.ivDelete:
                pendingAction = 1;
                // The delete icon's tag carries its row index in queueItems.
                selectedIndex = Integer.parseInt(view.getTag() + "");
                selectedKey = queueItems[selectedIndex].key;
                String msg = getString(R.string.deleteItemDownload);
                showDownloadDialog(msg);
                break;
        }

    }


    /**
     * Reloads the queue and redraws the screen. An empty queue shows the empty text and stops the
     * service. Otherwise the head item's title is shown, with its error in red when its state is
     * 3, and its percentage is computed from the bytes on disk.
     */
    final void refreshQueue() {
        queueItems = downloadDatabase.getQueue();
        if (queueItems.length == 0) {
            setEmptyVisible(true);
            stopService(new Intent(this, DownloadService.class));
        } else {
            setEmptyVisible(false);
            progressLayout.setVisibility(View.VISIBLE);

            //title
            TextView title = (TextView) rootView.findViewById(R.id.tvDownloadName);
            title.setTypeface(AppConfig.typeface);
            String itemTitle = getItemTitle(queueItems[0].key).trim();
            if (queueItems[0].state == 3) {
                int[] errCode = {queueItems[0].errorCode, queueItems[0].errorSubCode};
                itemTitle += "<br>" + "<font color=red>" + DownloadService.getErrorMessage(errCode, this) + "</font>";

                // For error code 18 the user is offered a switch to the default data folder, but
                // only when no custom path is set and AppConfig.dataPath differs from that folder,
                // and only while the activity is active.
                if (errCode[0] == 18) {
                    String path = AppConfig.manager.settings.getDownloadPath();

                    String sdcard = AppConfig.manager.utils.getStoragePath();

                    String defaultPath = sdcard + "/HablolMatin_Data";
                    if (path.length() == 0 && defaultPath.compareToIgnoreCase(AppConfig.dataPath) != 0) {
                        String msg = getString(R.string.ChangePathOfDownload);
                        pendingAction = 2;
                        if (isActive)
                            showDownloadDialog(msg);
                    }
                }
            }
            title.setText(Html.fromHtml(itemTitle.trim()));

            // load
            long downloadedByte = getDownloadedBytes(queueItems[0].key);
            // The multiplication is done in long before the cast. For example, 512 bytes of 2048
            // gives 51200 / 2048 = 25 percent.
            int darsad = (int) ((downloadedByte * 100) / queueItems[0].size);
            progressBar.setProgress(darsad);
            percentText.setText(darsad + "% - " + DownloadService.formatSize(queueItems[0].size));
            // Errored (3) and paused (5) items get the resume button; every other state gets
            // pause.
            if (queueItems[0].state == 3 || queueItems[0].state == 5) {
                setButtonsVisible(true);
            } else {
                setButtonsVisible(false);
            }
        }
        // The note about the download path is shown only when a custom path is set.
        TextView pathView = (TextView) rootView.findViewById(R.id.tvDownloadInDefaultPath);
        String path = AppConfig.manager.settings.getDownloadPath();
        if (path.length() == 0) {
            pathView.setVisibility(View.GONE);
        } else {
            pathView.setVisibility(View.VISIBLE);
            pathView.setTypeface(AppConfig.typeface);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search by key; returns -1 when the key is no longer queued.
     */
    private int indexOfKey(String key) {
        for (int i = 0; i < queueItems.length; i++) {
            if (queueItems[i].key.equals(key))
                return i;
        }
        return -1;
    }

    private void setEmptyVisible(boolean isEmpty) {
        TextView empty = (TextView) rootView.findViewById(R.id.tvDownloadEmpty);

        if (isEmpty) {
            empty.setVisibility(View.VISIBLE);
            empty.setTypeface(AppConfig.typeface);
            progressLayout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Splits on "_" and reads the first three fields as integers, so "12_3_1" gives {12, 3, 1};
     * the initial 1s are always overwritten.
     */
    private static int[] parseItemKey(String key) {
        int value[] = {1, 1, 1};
        String p[] = key.split("_");
        value[0] = Integer.parseInt(p[0]);
        value[1] = Integer.parseInt(p[1]);
        value[2] = Integer.parseInt(p[2]);
        return value;
    }

    /**
     * Types 3 and 2 get a fixed prefix. Other types take the sure name from sure_list at the
     * 1-based first key field, keeping only the text after the first "." (or the whole entry when
     * there is none). The title from downloadInfo is then appended.
     */
    final String getItemTitle(String key) {
        int value[] = parseItemKey(key);
        int record_id = value[0];
        int subRecordId = value[1];
        int type = value[2];
        String retVal;
        if (type == 3)
            retVal = getString(R.string.TafsirDownload) + " ";
        else if (type == 2)
            retVal = getString(R.string.TarjomeDownload) + " ";
        else {
            String shortSureNames[] = getResources().getStringArray(R.array.sure_list);
            String sureName = shortSureNames[record_id - 1];
            sureName = sureName.substring(sureName.indexOf(".") + 1).trim();
            retVal = getString(R.string.SoundDownload) + " " + sureName + " ";
        }

        String details = AppConfig.manager.downloadInfo.getTitle(subRecordId, type);
        return retVal + details;
    }

    /**
     * Always creates a new dialog and passes this activity as the callback, so its button presses
     * arrive in onDialogButtonClick.
     */
    private void showDownloadDialog(String msg) {
        if (downloadDialog != null) {
            downloadDialog = null;
        }
        downloadDialog = new DownloadProgressDialog();
        downloadDialog.setup(QueueDownloadActivity.this, msg, 3, 3, this);
        downloadDialog.show();
    }

    /**
     * The head item is set to state 2 before refreshing, so the pause button shows, and then the
     * service is started.
     */
    private void resumeDownload() {
        downloadDatabase.setState(queueItems[0].id, 2);
        refreshQueue();
        startService(new Intent(this, DownloadService.class));
    }

    private void setButtonsVisible(boolean enableResume) {
        if (enableResume) {
            pauseButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.VISIBLE);
        } else {
            resumeButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Service callbacks only post runnables, because views may be changed on the UI thread alone.
     */
    @Override
    public final void onQueueFinished() {
        runOnUiThread(new QueueFinishedRunnable(this));
    }

    @Override
    public final void onProgress(int presentDownloaded, String remainTime) {
        runOnUiThread(new QueueProgressRunnable(this, presentDownloaded, remainTime));
    }

    @Override
    public final void onQueueError() {
        runOnUiThread(new QueueErrorRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before unbinding so the service no longer calls back into this
        // destroyed activity.
        if (serviceBound) {
            if (downloadService != null)
                downloadService.setListener(null);
            getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        // The service keeps running after the screen closes only when the head item is in state 4.
        if (queueItems != null && queueItems.length > 0) {
            if (queueItems[0].state != 4) {
                stopService(new Intent(this, DownloadService.class));
            }
        } else {
            stopService(new Intent(this, DownloadService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshQueue();
    }

    @Override
    public final void onDialogButtonClick(int btnId) {
        // Only button 1 is acted on; other buttons leave the queue unchanged.
        switch (btnId) {
            case 1:
                switch (pendingAction) {
                    case 1:
                        // The queue may have shrunk since the dialog opened, so the confirmed
                        // item is found again by its key.
                        selectedIndex = indexOfKey(selectedKey);
                        if (selectedIndex >= 0) {
                            // Deleting the head item first stops its transfer in the service.
                            if (selectedIndex == 0 && downloadService != null)
                                downloadService.stopDownload();
                            downloadDatabase.delete(queueItems[selectedIndex].id);
                        }
                        refreshQueue();
                        // The service is restarted after a delete so it can continue with whatever
                        // is now at the head.
                        startService(new Intent(this, DownloadService.class));
                        break;
                    case 2:
                        // Stores the default data folder as the download path and resumes the head
                        // item, so it is retried there.
                        String sdcard = AppConfig.manager.utils.getStoragePath();

                        String defaultPath = sdcard + "/HablolMatin_Data";
                        AppConfig.manager.settings.setDownloadPath(defaultPath);
                        resumeDownload();
                        break;
                }
                break;
        }
    }
}
