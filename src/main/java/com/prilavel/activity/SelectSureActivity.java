/*
 * Lets the user mark numbered sure entries of the content chosen in the spinner, then either
 * request download links for them or delete their local .MTH files. Selection lives in
 * sureStatusList, which has one row per page mode. ChangeSureState rebuilds it from ContentInfo's
 * downloaded flags, and the search filter narrows it through searchList and sureCount. A download
 * starts in onClick and passes login, subscription-flag and storage-permission checks before
 * gotoDownload sends a Retrofit request; the reply comes back through onResponse to
 * manageResponse, which parses it so enqueueDownloadLinkFromServer can queue files in
 * DownloadDatabase before DownloadService is started. The status field records which step a
 * confirmation dialog belongs to, behaviorDialogConfirmPressed dispatches on it, and a local
 * "sound_Download" broadcast, a spinner change or a finished delete all refresh the lists through
 * updateUiAfterDownloadOrDelete.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import aa.ErrorDialogBuilder;
import aa.MyProgressDialog;
import ae.WriteStatusChecker;
import aj.AppConfig;
import com.prilavel.core.dialog.MessageDialog;
import be.FolderPicker;
import cb.PaymentUtil;
import com.prilavel.base.BaseActivity;
import com.prilavel.download.ui.selectSure.SureSelectAdapter;
import com.prilavel.general.customwidget.RtlGridLayoutManager;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.service.DownloadService;
import com.prilavel.widget.CheckBoxTriStates;
import e7.GprsUpdateManager;
import g6.ContentSpinnerAdapter;
import ga.EventBus;
import h7.WebserviceObserver;
import ie.PreferenceStore;
import j4.SdCardPermissionSource;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import lh.BackgroundSchedulers;
import mb.PermissionDialog;
import o2.AppInitializer;
import ob.AllFilesAccessRequest;
import ob.PermissionType;
import pf.ActivityResultHelper;
import pf.ContentInfo;
import app.storage.ContentItem;
import app.config4.GlobalFunction;
import qb.NotificationPermission;
import qg.MainThreadSchedulers;
import rb.StoragePermissionChecker;
import rg.ObserverDisposable;
import s5.FileCopier;
import s5.NetworkUtils;
import ui.StringUtils;
import va.ActivationModel;
import wa.AuthType;
import x9.RetrofitClientFactory;
import y5.DownloadDatabase;
import z5.DownloadItem;
import z7.FontManager;
import z7.TelralorHistoryTable;
import zb.FormatUtils;

/**
 * Serves as the listener for its own views, the spinner, the tri-state checkbox, the adapter's
 * item clicks, confirmation dialogs and the network reply, so most user actions enter through the
 * overridden callbacks below.
 */
public class SelectSureActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemSelectedListener,
        MessageDialog.DialogActionListener, GprsUpdateManager.ResponseListener,
        SureSelectAdapter.OnSureClickListener,
        CompoundButton.OnCheckedChangeListener,
        CheckBoxTriStates.OnCheckBoxChangedListener {

    /**
     * Values of pageMode and the first index into sureStatusList; the switch unchecked means
     * DOWNLOAD_MODE and checked means DELETE_MODE.
     */
    public static final int DOWNLOAD_MODE = 0;
    public static final int DELETE_MODE = 1;
    /**
     * Per-item states in sureStatusList; for the tri-state select-all checkbox the same numbers
     * mean none, some (SELECTED_STATE) and all (DISABLED_STATE) of the selectable visible items.
     */
    public static final int NOT_SELECTED_STATE = 0;
    public static final int SELECTED_STATE = 1;
    /**
     * Compared with the joined string from getSelectedSurehString, so it matches only when item 1
     * alone is selected.
     */
    public static final String FREE_SURE = "1";
    /**
     * Intent extra key read by initBundle, letting the screen open directly in delete mode.
     */
    public static final String PAGE_MODE = "pageMode";
    /**
     * Separator between selected numbers in the request and between entries of the file-length
     * record.
     */
    private static final String SURE_SPLIT = "~~";
    /**
     * Separator of the top-level records in a server reply; a reply that is not an activation must
     * start with it.
     */
    private static final String RECORD_SPLIT = "##";
    /**
     * Separator of the header fields and of the file-name record; it has the same text as
     * SURE_SPLIT.
     */
    private static final String FIELD_SPLIT = "~~";
    /**
     * In the download row this marks an item already on the device, in the delete row one that is
     * not, and onClickItem never toggles it.
     */
    private static final int DISABLED_STATE = 2;
    /**
     * Column count of the sure grid's RtlGridLayoutManager.
     */
    private static final int gridSpanCount = 4;
    /**
     * Id of the content chosen in the spinner, copied when a download request or a delete starts;
     * queue keys and folder names are built from it.
     */
    private int idContentselect;
    /**
     * Content type from the "typeDownload" extra; it picks contentInfo.contentsByType[idType] and
     * the folder layout, with type 1 using Tartil and type 4 Tarjomeh/<folder>/guya.
     */
    private int idType = 1;
    /**
     * Which step the next dialog confirmation belongs to: 201 enqueues links, 202 runs activation,
     * 203 opens the download queue and 205 deletes; manageAlert also reads it to pick the dialog
     * type.
     */
    private int status;
    private MessageDialog behaviorDialog;
    /**
     * Select-all checkbox state, kept separately for each mode so switching modes restores it.
     */
    private int checkBoxState;
    private int deleteCheckBoxState;
    /**
     * Downloaded items counted by ChangeSureState over the full list, or by search over the
     * visible ones only.
     */
    private int downloadedFileCount;
    /**
     * Selected counts per mode, moved by one on each toggle and recomputed from scratch by search
     * and ChangeSureState.
     */
    private int downloadSelectedCount;
    private int deleteSelectedCount;
    // selection state of each sure, indexed by [page mode][sure position]
    private Integer[][] sureStatusList;
    /**
     * Filter text after alphabet replacement; empty means no filter, which makes
     * updateUiAfterDownloadOrDelete skip search.
     */
    private String sureSearchText = "";
    private MyProgressDialog progressMyDialog;
    private SureSelectAdapter listAdapter;
    private Spinner spQaryName;
    /**
     * Names from R.array.sure_name in order; index i stands for item number i + 1 throughout.
     */
    private List<String> sureNameList;
    /**
     * Spinner entries for idType; the spinner position indexes this array.
     */
    private ContentItem[] contentStructArray;
    private PaymentUtil paymentUtil;
    private ActivationModel activationModel;
    /**
     * Subscription to the permission or settings event stream; each observe method disposes the
     * previous one first, so only one is active.
     */
    private ObserverDisposable disposable;
    /**
     * Subscription to SdCardPermissionSource, set by observerSdPermission and disposed after its
     * first event or in onDestroy.
     */
    private ObserverDisposable disposableDirect;
    /**
     * Downloaded flag per item, refilled in place by ChangeSureState; the same list object is
     * handed to the adapter.
     */
    private final ArrayList<Boolean> isContentDownloadedList = new ArrayList<>();

    /**
     * Content id from the "id" extra, used only to choose the spinner's first position.
     */
    private int contentID;
    /**
     * One-based item number from the "sureDownload" extra, or -1; after every rebuild that item is
     * preselected in the download row while it is not downloaded.
     */
    private int surehItemSelected;
    private GlobalFunction globalFunction;
    private GprsUpdateManager manageGPRSUpdateContent;
    /**
     * Version from the last reply header; -1 means no header was parsed, which blocks enqueueing.
     */
    private int ver = -1;
    /**
     * Parallel to LenFileList: entry i of each describes the same file.
     */
    private String[] FileNameList;
    private int[] LenFileList;
    private String linkDL_1;
    private String linkDL_2;
    private String passFile;
    private ContentInfo contentInfo;
    /**
     * True only while a request started by gotoDownload is pending; manageResponse drops replies
     * when it is false, and the back key clears it.
     */
    private boolean isRunThread;
    /**
     * Names matching the current filter, in list order; getCorrectPositionForSureStatusList maps
     * their indexes back to full-list positions.
     */
    private ArrayList<String> searchList;
    private EditText searchEditText;
    private TextView downloadModeTv;
    private TextView tvSelectedCountItem;
    private TextView downloadTextTv;
    private View downloadLayoutButton;
    private SwitchCompat downloadPageSwitch;
    private CheckBoxTriStates checkBoxTriStates;
    /**
     * Refreshes states when a "sound_Download" local broadcast arrives; registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver viewpagerDoaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("sound_Download".equalsIgnoreCase(action)) {
                updateUiAfterDownloadOrDelete();
            }
        }
    };
    /**
     * Current mode; may start as DELETE_MODE from the PAGE_MODE extra.
     */
    public int pageMode = DOWNLOAD_MODE;
    /**
     * Number of visible items: 114 means no narrowing, and anything less routes indexes through
     * searchList. It also sizes sureStatusList in initObject, before search first changes it.
     */
    private int sureCount = 114;

    /**
     * Parses a download-link reply. A reply that PaymentUtil.parseActivation turns into a model is
     * handled as activation; otherwise it must consist of "##"-separated records: record 1 the
     * message, record 2 a header "version~~link1~~link2~~pass", record 3 file names, record 4
     * lengths and an optional record 5 stored as the saved sound path. Example:
     * "##%%##3~~a~~b~~c##5~~6##100~~200" gives ver 3, files 5 and 6 with lengths 100 and 200, and
     * status 201; because the message is "%%", the files are enqueued at once.
     */
    public void manageResponse(int code, byte[] body, String urlPath) {

        // The progress dialog closes for every reply, including replies that are ignored below.
        dismissMyDialog();
        // A reply arriving after the back key, or after an earlier reply was handled, is dropped.
        if (!isRunThread) {
            return;
        }

        // A 401 reply returns without clearing isRunThread, so a later reply can still be handled.
        if (code == 401) {
            return;
        }
        isRunThread = false;

        // Cleared so that a version from an earlier reply cannot trigger enqueueing.
        ver = -1;

        if ((body != null) && (body.length > 0)) {
            if (code == 200) {
                String json = new String(body, GlobalFunction.getInstance().getCharset());
                // Too short to hold the two-character record separator, so the reply is only
                // logged.
                if (json.length() < 2) {
                    globalFunction.showLogServer(urlPath.trim(), body.length, 2);
                    return;
                }

                paymentUtil = new PaymentUtil(SelectSureActivity.this);
                activationModel = paymentUtil.parseActivation(json);

                // An activation reply whose message is "%%" is handled at once; any other message
                // is shown first with status 202, and confirming it calls handleActivation.
                if (activationModel != null) {
                    if (activationModel.message.equalsIgnoreCase("%%"))
                        paymentUtil.handleActivation(activationModel);
                    else {
                        status = 202;
                        manageAlert(activationModel.message);
                    }
                } else {
                    String token = json.substring(0, 2);
                    // Splitting on the leading separator leaves an empty str[0], so the message is
                    // str[1].
                    if (json.length() > 2 && token.equalsIgnoreCase(RECORD_SPLIT)) {
                        String[] str = json.split(RECORD_SPLIT);
                        String message = str[1];

                        // Header records are read only when there are at least three records and
                        // record 2 is not "%%"; otherwise ver stays -1 and nothing is enqueued.
                        if (str.length > 2 && !str[2].equalsIgnoreCase("%%")) {
                            String head = str[2];
                            String[] headList = head.split(FIELD_SPLIT);

                            // A non-numeric version throws NumberFormatException out of this
                            // handler.
                            ver = Integer.parseInt(headList[0]);

                            //filename
                            FileNameList = splitFileName(str[3].trim());

                            //filelen
                            LenFileList = splitLen(str[4].trim());

                            if (str.length > 5) {
                                String listName = str[5].trim();
                                PreferenceStore.getInstance(this).setSavedSoundPath(listName);
                            }
                            //GetDlLink

                            linkDL_1 = headList[1];
                            linkDL_2 = headList[2];
                            passFile = headList[3];

                            // Set so that confirming the alert shown below calls
                            // enqueueDownloadLinkFromServer.
                            status = 201;

                        }
                        // A message other than "%%" is shown as an alert whose confirmation acts
                        // on status; "%%" skips the alert and enqueues directly when a header was
                        // read.
                        if (!message.equals("%%"))
                            manageAlert(message);
                        else if ((ver != -1) & (idContentselect != -1)) {
                            enqueueDownloadLinkFromServer();
                        }
                    }

                }
            } else {
                // 500 has no case in behaviorDialogConfirmPressed, so confirming this alert does
                // nothing further.
                status = 500;
                manageAlert(getString(R.string.errorServerMsg));
                globalFunction.showLogServer(urlPath.trim(), body.length, 2);
            }
        } else {
            status = 500;
            manageAlert(getString(R.string.errorServerMsg));
            globalFunction.showLogServer(urlPath.trim(), 0, 2);
        }
    }

    /**
     * Queues each file from the last reply that DownloadDatabase does not yet hold for this
     * content and type. Queue keys have the form "fileId_contentId_type", so an existing key
     * "5_7_1" blocks file 5 of content 7, type 1. With the subscription flag set, it also passes
     * ContentInfo an array of file ids still missing, where already-queued positions stay 0. The
     * version is saved in either case, and startDownloadAndShowDialog is posted to the UI thread
     * at the end.
     */
    private void enqueueDownloadLinkFromServer() {
        if (((ver != -1) & (idContentselect != -1))) {
            //insert link in db
            DownloadDatabase downloadDatabase = DownloadDatabase.getInstance(this);
            // Read once, so files enqueued in the loop below are not seen by later iterations.
            DownloadItem[] downloadItems = downloadDatabase.getItems();

            if (AppConfig.isSubscribed) {

                int[] sureFileIds = new int[FileNameList.length];

                for (int i = 0; i < sureFileIds.length; i++) {
                    boolean chk = false;
                    for (DownloadItem downloadItem : downloadItems) {
                        int[] keys = new int[]{1, 1, 1};
                        // Every stored key must have at least three numeric parts separated by
                        // "_", or parseInt and indexing throw.
                        String[] split = downloadItem.key.split("_");
                        keys[0] = Integer.parseInt(split[0]);
                        keys[1] = Integer.parseInt(split[1]);
                        keys[2] = Integer.parseInt(split[2]);

                        int contentType = keys[2];
                        int contentID = keys[1];
                        int sureFileId = keys[0];

                        if (contentType == idType && contentID == idContentselect) {
                            int newSureFile = Integer.parseInt(FileNameList[i]);
                            if (newSureFile == sureFileId)
                                chk = true;
                        }
                    }
                    if (!chk) {
                        sureFileIds[i] = Integer.parseInt(FileNameList[i]);
                    }
                }

                contentInfo.updateMissingIds(sureFileIds);

            }

            // Saved before enqueueing, whether or not the subscription flag is set.
            contentInfo.saveVersion(idContentselect, idType, ver);


            for (int i = 0; i < FileNameList.length; i++) {
                boolean chk = false;
                for (DownloadItem downloadItem : downloadItems) {
                    int[] keys = new int[]{1, 1, 1};
                    String[] split = downloadItem.key.split("_");
                    keys[0] = Integer.parseInt(split[0]);
                    keys[1] = Integer.parseInt(split[1]);
                    keys[2] = Integer.parseInt(split[2]);

                    int contentType = keys[2];
                    int contentID = keys[1];
                    int sureFileId = keys[0];

                    if (contentType == idType && contentID == idContentselect) {
                        int newSureFile = Integer.parseInt(FileNameList[i]);
                        if (newSureFile == sureFileId)
                            chk = true;
                    }
                }
                if (!chk) {
                    // The key is built in the same file_content_type order that the loops above
                    // parse.
                    downloadDatabase.enqueue(
                            linkDL_1
                            , linkDL_2
                            , FileNameList[i] + "_" + idContentselect + "_" + idType
                            , LenFileList[i]
                            , passFile
                            , downloadDatabase.getSavePath());
                }
            }

            // The follow-up sets the checkbox, starts a service and shows a dialog, so it runs
            // through runOnUiThread.
            runOnUiThread(() -> startDownloadAndShowDialog(this));
        }
    }

    /**
     * Dismisses any dialog still open first, so at most one progress dialog is referenced.
     */
    private void showMyDialog() {
        if (progressMyDialog != null) {
            dismissMyDialog();
        }
        progressMyDialog = new MyProgressDialog(this);
        progressMyDialog.show();
    }

    /**
     * Turns the "~~"-separated length record into ints, for example "100~~200" into {100, 200}; a
     * non-numeric entry throws NumberFormatException.
     */
    private int[] splitLen(String fileSureLen) {
        String[] sp = fileSureLen.split(SURE_SPLIT);
        int[] listLen = new int[sp.length];
        for (int i = 0; i < sp.length; i++)
            listLen[i] = Integer.parseInt(sp[i]);
        return listLen;
    }

    /**
     * Chooses the dialog type from status, 0 for 203 and 205 and 1 for anything else, and shows
     * the dialog on the UI thread so the reply handler can call it.
     */
    private void manageAlert(String msg) {
        int errorType;
        switch (status) {
            case 203:
            case 205:
                errorType = 0;
                break;
            case 202:
            default:
                errorType = 1;
                break;
        }
        runOnUiThread(() -> showAlertDialog(this, errorType, msg));
    }

    /**
     * Switching mode changes the texts and the button selection, then calls
     * changeCheckBoxState(true), which keeps the stored checkbox state of the new mode instead of
     * resetting it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.select_sure_toggle_button) {
            if (!isChecked) {
                downloadPageSwitch.setText(R.string.sound_tab_download);
                downloadTextTv.setText(R.string.sound_tab_download);
                pageMode = DOWNLOAD_MODE;
                downloadModeTv.setText(getString(R.string.download));
                downloadLayoutButton.setSelected(true);
                changeCheckBoxState(true);
            } else {
                downloadPageSwitch.setText(R.string.sound_tab_arrange);
                downloadTextTv.setText(R.string.sound_tab_arrange);
                pageMode = DELETE_MODE;
                downloadModeTv.setText(getString(R.string.delete));
                downloadLayoutButton.setSelected(false);
                changeCheckBoxState(true);
            }
            // The adapter receives a copy of the current mode's row.
            listAdapter.updatePageMode(pageMode, new ArrayList<>(Arrays.asList(sureStatusList[pageMode])));
        }
    }

    /**
     * position carries the new tri-state value chosen on the checkbox; it is stored for the
     * current mode and then applied to all visible items.
     */
    @Override
    public void onCheckBoxChangedListener(int position) {
        if (pageMode == DOWNLOAD_MODE)
            checkBoxState = position;
        else
            deleteCheckBoxState = position;

        changeAllSureStatesAfterCheckBoxChanged();
    }

    /**
     * Toggles one item between NOT_SELECTED_STATE and SELECTED_STATE in the current mode and
     * adjusts that mode's count; a DISABLED_STATE item is left unchanged. pos is used directly as
     * the index into the row.
     */
    @Override
    public void onClickItem(int pos) {
        if (sureStatusList[pageMode][pos] == NOT_SELECTED_STATE) {
            sureStatusList[pageMode][pos] = SELECTED_STATE;
            if (pageMode == DOWNLOAD_MODE) downloadSelectedCount++;
            else deleteSelectedCount++;
        } else if (sureStatusList[pageMode][pos] == SELECTED_STATE) {
            sureStatusList[pageMode][pos] = NOT_SELECTED_STATE;
            if (pageMode == DOWNLOAD_MODE) downloadSelectedCount--;
            else deleteSelectedCount--;
        }
        // Count text first, then the checkbox state derived from the updated counts, then the
        // adapter.
        setSelectedSureCount();
        changeCheckboxStateByClickingItem();
        listAdapter.updatePageMode(pageMode, new ArrayList<>(Arrays.asList(sureStatusList[pageMode])));
    }

    @Override
    public void onResponse(int code, byte[] body, String urlPath) {
        manageResponse(code, body, urlPath);
    }

    /**
     * The download button acts on the current mode. Delete mode goes to manageDeleteSoundFile.
     * Download mode needs at least one selected item and a login token, then calls gotoDownload at
     * once when the subscription flag is set, or else runs the storage-permission chain, whose
     * folder-picker result calls gotoDownload.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.download_layout_button) {
            if (pageMode == DOWNLOAD_MODE) {
                String[] selectedSureh = getSelectedSureh();
                if (selectedSureh.length == 0) {
                    TelralorHistoryTable.createMessageDialog(
                            this,
                            getString(R.string.no_sure_to_download)
                    ).show();
                } else {
                    String parameterSureGet = getSelectedSurehString();
                    boolean isUserLoggedIn = isUserLoggedIn();
                    if (!isUserLoggedIn) {
                        showUserNotLoginDialog();
                    } else if (!parameterSureGet.trim().equals(FREE_SURE) && AppConfig.isSubscribed) {
                        showBuySubscriptionDialog();
                    } else {
                        if (AppConfig.isSubscribed)
                            gotoDownload();
                        else
                            checkPermission();
                    }
                }
            } else {
                manageDeleteSoundFile();
            }
        } else if (id == R.id.header_back_image) {
            finish();
        }
    }

    /**
     * Treats the user as logged in when the stored auth token is a non-empty string.
     */
    private boolean isUserLoggedIn() {
        Application application = getApplication();
        new AppInitializer(application);
        return !"".equals(PreferenceStore.getInstance(application).getAuthToken());
    }

    /**
     * Uses its own listener instead of this activity, so confirming opens the login page without
     * consulting status; cancelling does nothing.
     */
    private void showUserNotLoginDialog() {
        behaviorDialog = new MessageDialog(SelectSureActivity.this);
        behaviorDialog.listener = new MessageDialog.DialogActionListener() {
            @Override
            public void behaviorDialogCancelPressed(boolean continueMission) {
            }

            @Override
            public void behaviorDialogConfirmPressed(int dialogResult) {
                openLogin();
            }
        };
        behaviorDialog.dialogType = 1;
        String confirmText = getString(R.string.OpenLogin);
        String cancelText = getString(R.string.cancelLabel);
        behaviorDialog.confirmText = confirmText;
        behaviorDialog.cancelText = cancelText;
        behaviorDialog.setContent(getString(R.string.important_note_title),
                getString(R.string.contentAlertLogin));
        behaviorDialog.show();
    }

    /**
     * Same pattern as showUserNotLoginDialog, but confirming opens the subscription web page.
     */
    private void showBuySubscriptionDialog() {
        behaviorDialog = new MessageDialog(SelectSureActivity.this);
        behaviorDialog.listener = new MessageDialog.DialogActionListener() {
            @Override
            public void behaviorDialogCancelPressed(boolean continueMission) {
            }

            @Override
            public void behaviorDialogConfirmPressed(int dialogResult) {
                openSubscriptionPage();
            }
        };
        behaviorDialog.dialogType = 1;
        String confirmText = getString(R.string.Subscription);
        String cancelText = getString(R.string.cancelLabel);
        behaviorDialog.confirmText = confirmText;
        behaviorDialog.cancelText = cancelText;
        behaviorDialog.setContent(
                getString(R.string.important_note_title)
                , getString(R.string.contentAlert));
        behaviorDialog.show();
    }

    /**
     * Opens PaymentActivity on its "verify_page" fragment with the subscription auth type.
     */
    private void openLogin() {
        Intent intent = new Intent(SelectSureActivity.this, PaymentActivity.class);
        intent.putExtra("auth_type_key", AuthType.SUBSCRIPTION);
        intent.putExtra("keyFragment", "verify_page");
        intent.putExtra("IS_FROM_PROFILE_KEY", true);
        startActivity(intent);
    }

    /**
     * Opens PaymentActivity on its "web_view_page" fragment, passing the subscription type under
     * "url_target_key".
     */
    private void openSubscriptionPage() {
        Intent intent = new Intent(SelectSureActivity.this, PaymentActivity.class);
        intent.putExtra("url_target_key", AuthType.SUBSCRIPTION);
        intent.putExtra("keyFragment", "web_view_page");
        startActivity(intent);
    }

    /**
     * Handles confirmation of a dialog shown with this activity as listener, using the status set
     * just before it: 201 enqueues the parsed files, 202 runs the activation, 203 opens the
     * download queue and 205 deletes the selected files. Any other status does nothing.
     */
    @Override
    public void behaviorDialogConfirmPressed(int dialogResult) {
        switch (status) {
            case 201:
                enqueueDownloadLinkFromServer();
                break;
            case 202:
                if (activationModel != null) {
                    if (paymentUtil != null)
                        paymentUtil.handleActivation(activationModel);
                }
                break;
            case 203:
                gotoDownloadQueue();
                break;
            case 205:
                deleteSoundFile();
                break;
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean statusStop) {

    }

    /**
     * Stops the broadcast receiver and both event subscriptions so that none of them calls back
     * into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReviver();
        disposeDirectObserver();
        disposeObserver();
    }

    /**
     * initBundle runs first because idType and pageMode steer the data setup. initiateData creates
     * listAdapter before setupView, since setupHeader may check the mode switch, and that switch's
     * listener uses the adapter and the views found in findViewById.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setLayoutView(R.layout.activity_select_sure, "View_SelectSure");

        initBundle();
        initiateData();
        setupView();
        registerReceiver();
        checkNotificationPermission();
    }

    /**
     * Requests notification permission when NotificationPermission reports it missing.
     */
    private void checkNotificationPermission() {
        String notifyPermissionName = getString(R.string.permission_notify_name);
        boolean isGrantedNotifyPermission = NotificationPermission.isGranted(notifyPermissionName);
        if (!isGrantedNotifyPermission) {
            String title = getString(R.string.permission_notify_title);
            NotificationPermission.request(this, title);
        }
    }


    /**
     * Without extras the defaults stay: type 1, no preselected item, download mode. With extras, a
     * missing "typeDownload" or "id" reads as 0, as Bundle.getInt does.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            idType = bundle.getInt("typeDownload");
            surehItemSelected = bundle.getInt("sureDownload", -1);
            contentID = bundle.getInt("id");
            pageMode = bundle.getInt(PAGE_MODE, DOWNLOAD_MODE);
        }
    }

    /**
     * Order matters: arrays are allocated, the spinner position is set, ChangeSureState reads that
     * position to fill both rows, and only then is the adapter built from the download row.
     */
    private void initiateData() {
        initObject();
        initiateSureStatusList();
        setQarySpinner();
        ChangeSureState();
        setSureRecyclerView();
    }

    private void initObject() {
        contentInfo = ContentInfo.getInstance(this);
        globalFunction = GlobalFunction.getInstance();

        // Sized from sureCount, which is still 114 here because search has not yet run.
        sureStatusList = new Integer[2][sureCount];

        sureNameList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sure_name)));
        contentStructArray = contentInfo.contentsByType[idType];
        searchList = new ArrayList<>();
    }

    /**
     * Default states, overwritten by ChangeSureState from the downloaded flags.
     */
    private void initiateSureStatusList() {
        for (int i = 0; i < sureCount; i++) {
            sureStatusList[DOWNLOAD_MODE][i] = 0;
            sureStatusList[DELETE_MODE][i] = DISABLED_STATE;
        }

        setSelectedSureFromBundle();
    }

    /**
     * surehItemSelected is one-based, so item 3 lands at index 2; a value outside 1..114 would
     * index out of range.
     */
    private void setSelectedSureFromBundle() {
        if (surehItemSelected != -1) {
            sureStatusList[DOWNLOAD_MODE][surehItemSelected - 1] = SELECTED_STATE;
            downloadSelectedCount++;
        }
    }

    /**
     * Items are shown in a right-to-left grid of gridSpanCount columns, starting from the download
     * row.
     */
    private void setSureRecyclerView() {
        RecyclerView surehRecyclerView = currView.findViewById(R.id.list_view);
        surehRecyclerView.setHasFixedSize(true);
        RtlGridLayoutManager sureLinearLayoutManager = new RtlGridLayoutManager(this, gridSpanCount);
        surehRecyclerView.setLayoutManager(sureLinearLayoutManager);
        listAdapter = new SureSelectAdapter(this, this,
                new ArrayList<>(Arrays.asList(sureStatusList[DOWNLOAD_MODE]))
                , isContentDownloadedList
                , pageMode, sureNameList);
        surehRecyclerView.setAdapter(listAdapter);
    }

    /**
     * Returns the spinner position whose content id equals prefContentID, for example 1 for id 9
     * among ids {4, 9, 12}, or 0 when no entry matches.
     */
    private int initiateQarySpinnerPosition(int prefContentID) {
        for (int i = 0; i < contentStructArray.length; i++)
            if (contentStructArray[i].id == prefContentID)
                return i;

        return 0;
    }

    /**
     * Fills the spinner with contentStructArray and selects the entry whose id came in the "id"
     * extra.
     */
    private void setQarySpinner() {
        spQaryName = currView.findViewById(R.id.spQary);
        ContentSpinnerAdapter spinnerAdapter = new ContentSpinnerAdapter(this, contentStructArray, idType);
        spQaryName.setAdapter(spinnerAdapter);
        spQaryName.setOnItemSelectedListener(this);
        spQaryName.setSelection(initiateQarySpinnerPosition(contentID));
    }

    private void findViewById() {
        downloadModeTv = currView.findViewById(R.id.tv_page_mode);
        downloadTextTv = currView.findViewById(R.id.download_button_text);
        tvSelectedCountItem = currView.findViewById(R.id.selected_count_text);
        downloadLayoutButton = currView.findViewById(R.id.download_layout_button);
        searchEditText = currView.findViewById(R.id.filter_edit_text);
    }

    /**
     * findViewById must run first because setupHeader may trigger onCheckedChanged, which writes
     * to those views.
     */
    private void setupView() {
        findViewById();
        setupHeader();
        initView();
    }

    /**
     * The switch listener is attached before setChecked(true), so opening in delete mode runs
     * onCheckedChanged and swaps the texts and the adapter row; the button starts selected,
     * matching download mode.
     */
    private void setupHeader() {
        TextView tvHeaderTitle = currView.findViewById(R.id.header_text_view);
        tvHeaderTitle.setText(getString(R.string.sound_download_setting));

        TextView headerLabel = currView.findViewById(2131362689);
        headerLabel.setVisibility(View.VISIBLE);

        TextView closeButton = currView.findViewById(R.id.header_back_image);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        checkBoxTriStates = currView.findViewById(R.id.select_all_check_box);
        checkBoxTriStates.setListener(this);
        checkBoxTriStates.setVisibility(View.VISIBLE);

        downloadPageSwitch = currView.findViewById(R.id.select_sure_toggle_button);
        downloadPageSwitch.setVisibility(View.VISIBLE);
        downloadPageSwitch.setOnCheckedChangeListener(this);
        downloadPageSwitch.setText(R.string.sound_tab_download);
        downloadPageSwitch.setTypeface(FontManager.getTypeface());

        downloadLayoutButton.setSelected(true);

        if (pageMode == DELETE_MODE)
            downloadPageSwitch.setChecked(true);
    }

    /**
     * The count text starts empty until changeCheckBoxState or an item toggle fills it.
     */
    private void initView() {
        downloadLayoutButton.setOnClickListener(this);

        tvSelectedCountItem.setText("");

        searchEditText.addTextChangedListener(searchTextWatcher());
        searchEditText.setHint(getString(R.string.searchSound));
    }

    /**
     * After each edit, every alphabetSource entry in the text is replaced by the alphabetTarget
     * entry at the same index, then the list is filtered; alphabetTarget must be at least as long
     * as alphabetSource. An empty text shows the full list again.
     */
    private TextWatcher searchTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                sureSearchText = editable.toString();
                if (sureSearchText.isEmpty()) {
                    search(sureSearchText, true);
                } else {
                    String[] alphabetSource = getResources().getStringArray(R.array.alphabetSource);
                    String[] alphabetTarget = getResources().getStringArray(R.array.alphabetTarget);
                    for (int i = 0; i < alphabetSource.length; i++)
                        sureSearchText = sureSearchText.replace(alphabetSource[i], alphabetTarget[i]);

                    search(sureSearchText, true);
                }
            }
        };

    }

    /**
     * Splits the file-name record, for example "5~~6" into {"5", "6"}.
     */
    private String[] splitFileName(String fileNameList) {
        return (fileNameList.split(FIELD_SPLIT));
    }

    /**
     * Rebuilds searchList from the names that contain filter, which is case-sensitive; an empty
     * filter matches all 114. Selected and downloaded items are recounted among the matches only,
     * reading sureStatusList by full-list index. sureCount becomes the number of matches, so it
     * returns to 114 when the filter is cleared. With isConfirmed the checkbox is reset for the
     * current mode and the adapter gets the filtered names; every call here passes true.
     */
    private void search(String filter, boolean isConfirmed) {
        searchList.clear();
        downloadSelectedCount = 0;
        downloadedFileCount = 0;
        deleteSelectedCount = 0;
        sureCount = 0;

        int index = 0;
        for (String name : sureNameList) {
            if (name.contains(filter)) {
                {
                    if (sureStatusList[DOWNLOAD_MODE][index] == SELECTED_STATE)
                        downloadSelectedCount++;
                    else if (sureStatusList[DOWNLOAD_MODE][index] == DISABLED_STATE)
                        downloadedFileCount++;
                    if (sureStatusList[DELETE_MODE][index] == SELECTED_STATE)
                        deleteSelectedCount++;
                }
                searchList.add(name);
                sureCount++;
            }
            index++;
        }

        if (isConfirmed) {
            changeCheckBoxState(false);
            listAdapter.updateListInSearchMode(searchList);
        }
    }

    /**
     * Asks for confirmation with status 205, so that behaviorDialogConfirmPressed deletes; with
     * nothing selected, only a message is shown.
     */
    private void manageDeleteSoundFile() {
        if (deleteSelectedCount > 0) {
            status = 205;
            manageAlert(getString(R.string.deleteSoundMsg));

        } else {
            TelralorHistoryTable.createMessageDialog(
                    this,
                    getString(R.string.no_sure_to_delete)
            ).show();
        }
    }

    /**
     * Sends the link request for the selected items of the spinner's content. The subscription
     * flag is first refreshed from FontManager; when it is set, the request also carries the
     * length of contentInfo.sureNumbers. The local ver is the content's stored version, not the
     * field. The reply is observed on the main thread by a WebserviceObserver built around
     * manageGPRSUpdateContent. When offline, only the connection error dialog is shown.
     */
    private void gotoDownload() {
        String[] selectedSureh = getSelectedSureh();
        if (selectedSureh.length > 0) {

            if (NetworkUtils.isConnected(this)) {
                int posQ = spQaryName.getSelectedItemPosition();
                FontManager fontManager = new FontManager();
                AppConfig.isSubscribed = fontManager.loadSubscriptionState();

                int ver = contentStructArray[posQ].version;
                // Copied here so that files queued from the reply are keyed to the requested
                // content, even if the spinner changes meanwhile.
                this.idContentselect = contentStructArray[posQ].id;

                showMyDialog();
                // Set before the request so that manageResponse accepts the reply.
                isRunThread = true;

                manageGPRSUpdateContent = new GprsUpdateManager();
                manageGPRSUpdateContent.activity = this;

                if (AppConfig.isSubscribed) {

                    int len = contentInfo.sureNumbers.length;

                    RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class)
                            .callGetLinkDownloadSound(
                                    idType + "",
                                    idContentselect + "",
                                    ver + "",
                                    getSelectedSurehString(),
                                    String.valueOf(len)
                            )
                            .subscribeOn(BackgroundSchedulers.IO)
                            .observeOn(MainThreadSchedulers.mainThread())
                            .subscribe(new WebserviceObserver(manageGPRSUpdateContent, null, "getLinkDownloadSoundWebservice"));
                } else {
                    RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class)
                            .callGetLinkDownloadSound(
                                    idType + "",
                                    idContentselect + "",
                                    ver + "",
                                    getSelectedSurehString()
                            )
                            .subscribeOn(BackgroundSchedulers.IO)
                            .observeOn(MainThreadSchedulers.mainThread())
                            .subscribe(new WebserviceObserver(manageGPRSUpdateContent, null, "getLinkDownloadSoundWebservice"));
                }
            } else
                showAlertErrorCon();
        }
    }

    private void showAlertErrorCon() {
        ErrorDialogBuilder errorDialogBuilder = new ErrorDialogBuilder(this);
        errorDialogBuilder.type = 1;
        errorDialogBuilder.show();
    }

    /**
     * Applies the current mode's checkbox state to visible items only. NOT_SELECTED_STATE clears
     * each selected item, SELECTED_STATE or DISABLED_STATE selects each unselected one, and
     * DISABLED_STATE items are never touched; each change moves the mode's count by one. Example:
     * three visible items, one selected, one not and one downloaded; select-all in download mode
     * selects one more and the count goes from 1 to 2.
     */
    private void changeAllSureStatesAfterCheckBoxChanged() {

        int checkBoxChangedState = getCurrentModeCheckboxState();
        if (checkBoxChangedState == NOT_SELECTED_STATE) {
            for (int i = 0; i < sureCount; i++) {
                int correctedPosition = getCorrectPositionForSureStatusList(i);
                if (sureStatusList[pageMode][correctedPosition] == SELECTED_STATE) {
                    sureStatusList[pageMode][correctedPosition] = NOT_SELECTED_STATE;
                    decreaseSelectedCounts();
                }
            }
        } else if (checkBoxChangedState == SELECTED_STATE || checkBoxChangedState == DISABLED_STATE) {

            for (int i = 0; i < sureCount; i++) {
                int correctedPosition = getCorrectPositionForSureStatusList(i);
                if (sureStatusList[pageMode][correctedPosition] == NOT_SELECTED_STATE) {
                    sureStatusList[pageMode][correctedPosition] = SELECTED_STATE;
                    increaseSelectedCounts();
                }
            }
        }

        setSelectedSureCount();
        listAdapter.updatePageMode(pageMode,
                new ArrayList<>(Arrays.asList(sureStatusList[pageMode])));
    }

    private void increaseSelectedCounts() {
        if (pageMode == DOWNLOAD_MODE)
            downloadSelectedCount++;
        else
            deleteSelectedCount++;
    }

    private void decreaseSelectedCounts() {
        if (pageMode == DOWNLOAD_MODE)
            downloadSelectedCount--;
        else
            deleteSelectedCount--;
    }

    private int getCurrentModeCheckboxState() {
        return (pageMode == DOWNLOAD_MODE) ? checkBoxState : deleteCheckBoxState;
    }

    /**
     * Maps a visible index to its full-list index: with a filter active the name is looked up in
     * sureNameList, otherwise the index is used as is. Example: filtered names {"X", "Y"}, with
     * "Y" at full position 40, map i = 1 to 40. Duplicate names all map to their first occurrence.
     */
    private int getCorrectPositionForSureStatusList(int i) {
        int correctPosition;

        if (sureCount < 114) {
            correctPosition = sureNameList.indexOf(searchList.get(i));
        } else {
            correctPosition = i;
        }

        return correctPosition;
    }

    /**
     * With isSureChanged false, the current mode's checkbox is first reset to NOT_SELECTED_STATE.
     * Either way the state is then recomputed from the counts, the count text refreshed and the
     * checkbox enabled or disabled.
     */
    private void changeCheckBoxState(boolean isSureChanged) {
        int newCheckBoxState;
        if (pageMode == DOWNLOAD_MODE) {
            if (!isSureChanged)
                checkBoxState = NOT_SELECTED_STATE;
            newCheckBoxState = checkBoxState;
        } else {
            if (!isSureChanged)
                deleteCheckBoxState = NOT_SELECTED_STATE;
            newCheckBoxState = deleteCheckBoxState;
        }

        checkBoxTriStates.setState(newCheckBoxState);
        changeCheckboxStateByClickingItem();
        setSelectedSureCount();
        controlCheckboxEnable();
    }

    /**
     * The checkbox is disabled when the mode has nothing selectable: in download mode every
     * visible item is already downloaded, and in delete mode none is.
     */
    private void controlCheckboxEnable() {
        if (pageMode == DOWNLOAD_MODE && downloadedFileCount == sureCount)
            checkBoxTriStates.setEnabled(false);
        else if (pageMode == DELETE_MODE && downloadedFileCount == 0)
            checkBoxTriStates.setEnabled(false);
        else checkBoxTriStates.setEnabled(true);
    }

    /**
     * Derives the tri-state from counts. Selectable items are the visible minus the downloaded
     * ones in download mode, and the downloaded ones in delete mode. All selectable items
     * selected, with at least one, gives DISABLED_STATE; some gives SELECTED_STATE; none gives
     * NOT_SELECTED_STATE. Example: 10 visible and 4 downloaded leave 6 selectable; selecting 6
     * gives DISABLED_STATE, and deselecting one then gives SELECTED_STATE.
     */
    private void changeCheckboxStateByClickingItem() {
        int statesInCurrentMode;
        int newCheckBoxState;
        int selectedStateCount;
        int selectedStateCountInCurrentMode;
        if (pageMode == DOWNLOAD_MODE) {
            statesInCurrentMode = checkBoxState;
            selectedStateCountInCurrentMode = sureCount - downloadedFileCount;
            selectedStateCount = downloadSelectedCount;
        } else {
            statesInCurrentMode = deleteCheckBoxState;
            selectedStateCountInCurrentMode = downloadedFileCount;
            selectedStateCount = deleteSelectedCount;
        }

        if (statesInCurrentMode == NOT_SELECTED_STATE && selectedStateCount > 0 &&
                selectedStateCount != selectedStateCountInCurrentMode)
            newCheckBoxState = SELECTED_STATE;
        else if (statesInCurrentMode == SELECTED_STATE && selectedStateCount == selectedStateCountInCurrentMode && selectedStateCountInCurrentMode != 0)
            newCheckBoxState = DISABLED_STATE;
        else if (statesInCurrentMode == DISABLED_STATE && selectedStateCount > 0 &&
                selectedStateCount != selectedStateCountInCurrentMode)
            newCheckBoxState = SELECTED_STATE;
        else if (statesInCurrentMode == NOT_SELECTED_STATE && selectedStateCount == selectedStateCountInCurrentMode && selectedStateCountInCurrentMode != 0)
            newCheckBoxState = DISABLED_STATE;
        else if (statesInCurrentMode == DISABLED_STATE && selectedStateCount == 0)
            newCheckBoxState = NOT_SELECTED_STATE;
        else if (statesInCurrentMode == SELECTED_STATE && selectedStateCount == 0)
            newCheckBoxState = NOT_SELECTED_STATE;
        else newCheckBoxState = statesInCurrentMode;

        if (pageMode == DOWNLOAD_MODE)
            checkBoxState = newCheckBoxState;
        else
            deleteCheckBoxState = newCheckBoxState;
        checkBoxTriStates.setState(newCheckBoxState);
    }

    /**
     * Shows "<count> <label>" for the current mode.
     */
    private void setSelectedSureCount() {
        String countText;
        if (pageMode == DOWNLOAD_MODE)
            countText = downloadSelectedCount + " " + getString(R.string.selectedSureCount);
        else
            countText = deleteSelectedCount + " " + getString(R.string.selectedSureCount);
        tvSelectedCountItem.setText(countText);
    }

    /**
     * Uses this activity as listener, so confirming goes through behaviorDialogConfirmPressed with
     * the current status.
     */
    private void showAlertDialog(Context context, int errorType, String message) {

        behaviorDialog = null;

        behaviorDialog = new MessageDialog(context);
        behaviorDialog.listener = this;
        behaviorDialog.dialogType = errorType;
        behaviorDialog.setContent(
                getString(R.string.important_note_title)
                , message);

        behaviorDialog.show();

    }

    /**
     * The content id is taken from the current spinner position; the stored tree URI is used when
     * it is non-empty, and plain file paths otherwise.
     */
    private void deleteSoundFile() {
        idContentselect = contentStructArray[spQaryName.getSelectedItemPosition()].id;

        // use the tree URI when one has been saved, otherwise plain file paths
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        boolean isURI = preferenceStore.getTreeUri().length() > 0;
        if (!isURI) deleteSoundFileUsual();
        else deleteSoundFileURI();
    }

    /**
     * Resolves the app folder inside the granted tree, creating it when the tree root's name does
     * not end with the last segment of the app data path. From there it descends to
     * Tartil/<folder> for type 1 or Tarjomeh/<folder>/guya for type 4, or stays at the root
     * otherwise. Each selected visible item n is deleted as "n.MTH". Only a delete() returning
     * false counts as an error; a null or directory entry counts as not existing.
     */
    private void deleteSoundFileURI() {
        FileCopier fileCopier = new FileCopier();
        Uri treeUri = Uri.parse(PreferenceStore.getInstance(this).getTreeUri());
        DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
        // A tree URI that yields no DocumentFile is reported with the successDeleteFiles724
        // message, and the lists are still refreshed.
        if (documentFile == null) {
            manageShowMessageOfDeleteFile(getString(R.string.successDeleteFiles724));
            return;
        }
        ActivityResultHelper activityResultHelper = new ActivityResultHelper();
        String[] split = activityResultHelper.getAppDataPath(this).split("/");
        String folderName = split[split.length - 1];
        if (documentFile.getName() != null && !documentFile.getName().endsWith(folderName))
            documentFile = fileCopier.createDirectory(documentFile, folderName);

        boolean isAnyErrorAccurred = false;
        DocumentFile destDir;
        String folder = contentInfo.getFolderName(idContentselect, idType);
        if (idType == 1)
            destDir = fileCopier.createDirectory(fileCopier.createDirectory(documentFile, "Tartil"), folder);
        else if (idType == 4) {
            destDir = fileCopier.createDirectory(fileCopier.createDirectory(fileCopier.createDirectory(documentFile, "Tarjomeh"), folder), "guya");
        } else destDir = documentFile;
        for (int i = 0; i < sureCount; i++) {
            int correctPosition;
            if (sureCount < 114)
                correctPosition = sureNameList.indexOf(searchList.get(i));
            else
                correctPosition = i;

            if (sureStatusList[DELETE_MODE][correctPosition] == SELECTED_STATE) {
                // Item files are named by one-based number, so position 0 is "1.MTH".
                final String soundFileName = (correctPosition + 1) + ".MTH";
                final DocumentFile documentFileToDelete = fileCopier.createFile(destDir, soundFileName);

                final String EXCEPTION_TXT = "1";
                final String CHECK_FILE_ERROR = "2";
                final String FILE_NOT_EXISTS = "3";
                String deleteResult;
                if (documentFileToDelete == null || documentFileToDelete.isDirectory()) {
                    deleteResult = FILE_NOT_EXISTS;
                } else {
                    deleteResult = documentFileToDelete.delete() ? EXCEPTION_TXT : CHECK_FILE_ERROR;
                }
                if (deleteResult.equals(CHECK_FILE_ERROR))
                    isAnyErrorAccurred = true;
            }
        }
        if (isAnyErrorAccurred)
            manageShowMessageOfDeleteFile(getString(R.string.errorRemovingFiles));
        else
            manageShowMessageOfDeleteFile(getString(R.string.successDeleteFiles));
    }


    /**
     * Walks the selection as deleteSoundFileURI does, but on plain paths: type 1 uses
     * FormatUtils.getTartilPath and every other type getTarjomehPath. The file name is appended
     * directly to sDir, so that path must end with a separator. A missing file is not an error;
     * only a failed delete() is.
     */
    private void deleteSoundFileUsual() {

        boolean isAnyErrorAccurred = false;
        String sDir = (idType == 1) ? FormatUtils.getTartilPath(this, idContentselect) : FormatUtils.getTarjomehPath(this, idContentselect);

        for (int i = 0; i < sureCount; i++) {
            int correctPosition;
            if (sureCount < 114)
                correctPosition = sureNameList.indexOf(searchList.get(i));
            else
                correctPosition = i;

            if (sureStatusList[DELETE_MODE][correctPosition] == SELECTED_STATE) {
                final String soundFileName = (correctPosition + 1) + ".MTH";
                final File fileToDelete = new File(sDir + soundFileName);

                final String EXCEPTION_TXT = "1";
                final String CHECK_FILE_ERROR = "2";
                final String FILE_NOT_EXISTS = "3";
                String deleteResult;
                if (fileToDelete.exists()) {
                    deleteResult = fileToDelete.delete() ? EXCEPTION_TXT : CHECK_FILE_ERROR;
                } else {
                    deleteResult = FILE_NOT_EXISTS;
                }
                if (deleteResult.equals(CHECK_FILE_ERROR))
                    isAnyErrorAccurred = true;
            }
        }
        if (isAnyErrorAccurred)
            manageShowMessageOfDeleteFile(getString(R.string.errorRemovingFiles));
        else
            manageShowMessageOfDeleteFile(getString(R.string.successDeleteFiles));
    }

    /**
     * Shows the result, then rebuilds the lists, since deleted files change the downloaded flags.
     */
    private void manageShowMessageOfDeleteFile(String message) {
        Toast.makeText(SelectSureActivity.this, message, Toast.LENGTH_LONG).show();
        updateUiAfterDownloadOrDelete();
    }

    /**
     * Rebuilds both rows from the downloaded flags, then reselects the item from the intent if it
     * is still missing. With a filter active, search recounts the visible items and updates the
     * adapter; otherwise the checkbox is reset and the adapter gets the full row and flags. Called
     * for the broadcast, for spinner changes and after deletes.
     */
    private void updateUiAfterDownloadOrDelete() {
        ChangeSureState();
        if (surehItemSelected != -1 && sureStatusList[DOWNLOAD_MODE][surehItemSelected - 1] == NOT_SELECTED_STATE) {
            sureStatusList[DOWNLOAD_MODE][surehItemSelected - 1] = SELECTED_STATE;
            downloadSelectedCount++;
        }

        if (!sureSearchText.equals("")) {
            search(sureSearchText, true);
        } else {
            changeCheckBoxState(false);
            listAdapter.updateAdapter(pageMode, new ArrayList<>(Arrays.asList(sureStatusList[pageMode])), isContentDownloadedList);
        }
    }

    /**
     * Opens DownloadActivity with typeDownload set to 6.
     */
    private void gotoDownloadQueue() {
        Intent intent = new Intent(this, DownloadActivity.class);
        intent.putExtra("typeDownload", 6);
        startActivity(intent);
    }

    /**
     * Reads the downloaded flags for the spinner's content and rewrites both rows over all 114
     * items: downloaded items become deletable and not selectable for download, and the rest the
     * reverse. All selections and counts are reset. getDownloadedStates must return at least 114
     * flags, since the loop reads that many.
     */
    private void ChangeSureState() {

        int posQ = spQaryName.getSelectedItemPosition();
        boolean[] downloadedStates = contentInfo.getDownloadedStates(contentStructArray[posQ].id, contentStructArray[posQ].type);
        isContentDownloadedList.clear();
        for (boolean state : downloadedStates) {
            isContentDownloadedList.add(state);
        }

        downloadedFileCount = 0;
        downloadSelectedCount = 0;
        deleteSelectedCount = 0;
        for (int i = 0; i < 114; i++) {
            if (isContentDownloadedList.get(i)) {
                sureStatusList[DOWNLOAD_MODE][i] = DISABLED_STATE;
                sureStatusList[DELETE_MODE][i] = NOT_SELECTED_STATE;
                downloadedFileCount++;
            } else {
                sureStatusList[DOWNLOAD_MODE][i] = NOT_SELECTED_STATE;
                sureStatusList[DELETE_MODE][i] = DISABLED_STATE;
            }
        }
    }

    /**
     * Collects the one-based numbers of the selected visible items in download mode, in list
     * order; with no filter and positions 0 and 2 selected, the result is {"1", "3"}.
     */
    public String[] getSelectedSureh() {
        ArrayList<String> selectedSureh = new ArrayList<>();
        for (int i = 0; i < sureCount; i++) {
            int correctPosition;
            if (sureCount < 114)
                correctPosition = sureNameList.indexOf(searchList.get(i));
            else
                correctPosition = i;

            if (sureStatusList[DOWNLOAD_MODE][correctPosition] == SELECTED_STATE) {
                selectedSureh.add(correctPosition + 1 + "");
            }
        }

        //convert to array string
        return selectedSureh.toArray(new String[selectedSureh.size()]);
    }

    /**
     * Joins the numbers with "~~" and drops the trailing separator, so {"1", "3"} becomes "1~~3".
     * At least one item must be selected, which onClick and gotoDownload check before calling.
     */
    public String getSelectedSurehString() {
        String[] sureList = getSelectedSureh();
        StringBuilder surehBuilder = new StringBuilder();
        for (String sure : sureList)
            surehBuilder.append(sure).append(SURE_SPLIT);

        StringBuilder fin = new StringBuilder(surehBuilder.substring(0, surehBuilder.length() - 2));
        System.out.println("final sure :" + fin);
        return fin.toString();
    }

    /**
     * A different content in the spinner has different downloaded flags, so the states are
     * rebuilt.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        updateUiAfterDownloadOrDelete();
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Back clears isRunThread so that a late reply is dropped, and closes the progress dialog when
     * a request object exists; the key is then handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isRunThread = false;

            if (progressMyDialog != null && progressMyDialog.isShowing() && manageGPRSUpdateContent != null) {
                progressMyDialog.dismiss();
                manageGPRSUpdateContent = null;
            }
            return super.onKeyDown(keyCode, keyEvent);
        } else
            return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Registered with the local broadcast manager only, for the "sound_Download" action that the
     * receiver checks.
     */
    private void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sound_Download");
        LocalBroadcastManager.getInstance(this).registerReceiver(viewpagerDoaReceiver, intentFilter);
    }

    private void unRegisterReviver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(viewpagerDoaReceiver);
    }

    /**
     * Reached from onClick when the subscription flag is clear. When StoragePermissionChecker
     * reports true, getStoragePermission runs. Otherwise the SD card path decides: an invalid path
     * goes to checkSdPermission and a valid one to selectDataPath. The routes that proceed end in
     * the folder picker, whose event 1500 calls gotoDownload through observerSdPermission.
     */
    private void checkPermission() {
        boolean hasPermission = StoragePermissionChecker.INSTANCE.hasPermission(this);
        if (!hasPermission) {
            ActivityResultHelper activityResultHelper = new ActivityResultHelper();
            String sdCardPath = activityResultHelper.getSdCardPath(this);
            boolean isSdCardPathValid = activityResultHelper.isSdCardPathValid(this, sdCardPath);
            if (!isSdCardPathValid) {
                checkSdPermission(sdCardPath);
            } else {
                selectDataPath();
            }
        } else {
            getStoragePermission();
        }
    }

    /**
     * API level R and later go through the all-files-access settings screen; earlier levels use
     * the runtime WRITE_EXTERNAL_STORAGE dialog.
     */
    private void getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10();
        } else {
            requestStoragePermissionForAndroidBellow11();
        }
    }

    /**
     * The observer is registered before the dialog shows, so its result is not missed; requestCode
     * 200 is the code that observePermissionGranted filters on.
     */
    private void requestStoragePermissionForAndroidBellow11() {
        observePermissionGranted();

        PermissionDialog dialog = new PermissionDialog();
        dialog.activity = this;
        dialog.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        dialog.message = getString(R.string.new_storage_permission_msg);
        dialog.title = getString(R.string.new_storage_permission_title);
        dialog.requestCode = 200;
        dialog.settingsMessage = getString(R.string.permission_message_settings);
        dialog.setSettingsButton(
                getString(R.string.goToSetting)
                , "setting_action"
                , getString(2131821212)
                , "");
        dialog.show();
    }

    /**
     * Listens on the settings event stream before showing the request; the dialog icon is the "fa"
     * variant when the default locale's language starts with "fa", ignoring case, and the "en" one
     * otherwise.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission();
        AllFilesAccessRequest instance = new AllFilesAccessRequest();
        instance.activity = this;
        instance.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        instance.title = getString(R.string.new_storage_permission_msg);
        instance.message = getString(R.string.android_r_storage_permission_detail);
        instance.confirmText = getString(R.string.new_storage_permission_continue);
        String language = Locale.getDefault().getLanguage();
        boolean b = StringUtils.startsWith(language, "fa", true);
        int iconRes;
        if (b) {
            iconRes = R.drawable.icon_dialog_storage_permission_fa;
        } else {
            iconRes = R.drawable.icon_dialog_storage_permission_en;
        }
        instance.iconRes = iconRes;
        instance.type = PermissionType.STORAGE;
        instance.cancelText = getString(R.string.android_r_storage_permission_cancel);
        instance.show();
    }

    /**
     * Handles only events with requestCode 200. A grant disposes the subscription and opens the
     * folder picker. A denial keeps listening when actionType is 0 with action "left", or 2 with
     * any action other than "backPress" or "right"; other denials with actionType 0, 1 or 2
     * dispose it, and any other actionType leaves it active.
     */
    private void observePermissionGranted() {
        disposeObserver();
        disposable = EventBus.permissionEvents().subscribe(permissionResult -> {
            if (permissionResult.requestCode == 200) {
                if (permissionResult.granted) {
                    disposeObserver();
                    selectDataPath();
                } else {

                    switch (permissionResult.actionType) {
                        case 0:
                            if (!permissionResult.action.equals("left")) {
                                disposeObserver();
                            }
                            break;
                        case 1:
                            disposeObserver();
                            break;
                        case 2:

                            if ("backPress".equalsIgnoreCase(permissionResult.action)
                                    || "right".equalsIgnoreCase(permissionResult.action)
                            ) {
                                disposeObserver();
                            }
                            break;
                    }
                }

            }

        });

    }

    /**
     * Reacts only to events whose permission field equals "denied": a state of "granted" then
     * opens the folder picker, and any other state ends the subscription. Other events leave it
     * active.
     */
    private void observerGetSettingPermission() {
        disposeObserver();
        disposable = EventBus.settingEvents().subscribe(permissionResult -> {
            if ("denied".equals(permissionResult.permission)) {

                if ("granted".equals(permissionResult.state)) {
                    disposeObserver();
                    selectDataPath();
                } else {
                    disposeObserver();
                }
            }
        });
    }

    /**
     * Shared by both permission observers, which store their subscription in the same field.
     */
    private void disposeObserver() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    /**
     * Copies the asset "mth.da/mth.info/<folder>/info" into the content's folder. On plain paths
     * the folder is <app data>/Tartil/<folder>/ for type 1 and <app data>/Tarjomeh/<folder>/guya/
     * for any other type; it is created with mkdirs and filled by FileCopier.copyAsset. With a
     * tree URI the same folders are resolved through DocumentFile, with the root used for types
     * other than 1 and 4, and the asset is streamed in.
     */
    private void checkInfoFile(int idContentSel, int typeDown) {
        FileCopier fileCopier = new FileCopier();
        String sourcePath = "mth.da/mth.info/";
        String folderName = contentInfo.getFolderName(idContentSel, typeDown);
        sourcePath += folderName + "/";
        sourcePath += "info";
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);


        boolean isURI = preferenceStore.getTreeUri().length() > 0;
        if (!isURI) {
            String path = new ActivityResultHelper().getAppDataPath(this);
            String patchDest;
            if (typeDown == 1)
                patchDest = path + "/Tartil/" + folderName + "/";
            else
                patchDest = path + "/Tarjomeh" + "/" + folderName + "/" + "guya" + "/";

            File file = new File(patchDest);
            file.mkdirs();
            fileCopier.copyAsset(this, sourcePath, patchDest + "info");
        } else {
            Uri treeUri = Uri.parse(preferenceStore.getTreeUri());
            DocumentFile documentFile = DocumentFile.fromTreeUri(this, treeUri);
            ActivityResultHelper activityResultHelper = new ActivityResultHelper();
            String dest = activityResultHelper.getAppDataPath(this);
            String[] split = dest.split("/");
            String folderNameURI = split[split.length - 1];
            if (!documentFile.getName().endsWith(folderNameURI)) {
                documentFile = fileCopier.createDirectory(documentFile, folderNameURI);
            }
            DocumentFile file;
            if (typeDown == 1) {
                file = fileCopier.createDirectory(documentFile, "Tartil");
                file = fileCopier.createDirectory(file, folderName);
            } else if (typeDown == 4) {
                file = fileCopier.createDirectory(documentFile, "Tarjomeh");
                file = fileCopier.createDirectory(file, folderName);
                file = fileCopier.createDirectory(file, "guya");
            } else
                file = documentFile;

            file = fileCopier.createFile(file, "info");
            FileChannel destinationChannel = null;
            InputStream inStream = null;
            ParcelFileDescriptor pfd = null;
            try {

                inStream = getAssets().open(sourcePath);

                pfd = getContentResolver().openFileDescriptor(file.getUri(), "rw");
                destinationChannel = new FileOutputStream(pfd.getFileDescriptor()).getChannel();


                // Copies in 1 KB chunks, writing only the len bytes that each read returned.
                byte[] buff = new byte[1024];
                int len;
                while ((len = inStream.read(buff)) != -1) {
                    destinationChannel.write(ByteBuffer.wrap(buff, 0, len));
                }
                // Forces the written data to storage before the channel is closed.
                destinationChannel.force(true);

            } catch (Exception ex) {
                // Errors are only printed, and the method returns normally.
                ex.printStackTrace();
            } finally {
                // Closes the channel, then the asset stream, then the descriptor.
                try {
                    if (destinationChannel != null) {
                        destinationChannel.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (pfd != null) {
                        pfd.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Subscribes to the SD event stream before starting the picker, so the picker's result is
     * caught.
     */
    private void selectDataPath() {
        observerSdPermission();

        FolderPicker folderPicker = new FolderPicker();
        folderPicker.activity = this;
        folderPicker.requestType = "searchAndSelectDirect";
        folderPicker.start();
    }

    /**
     * Works like selectDataPath, but asks the picker to check access to the given SD card path.
     */
    private void checkSdPermission(String path) {
        observerSdPermission();
        FolderPicker folderPicker = new FolderPicker();
        folderPicker.activity = this;
        folderPicker.requestType = "checkPermission";
        folderPicker.sdCardPath = path;
        folderPicker.start();
    }

    /**
     * The first event ends the subscription whatever its code; only code 1500 continues to
     * gotoDownload.
     */
    private void observerSdPermission() {
        disposableDirect = SdCardPermissionSource.getInstance()
                .subscribe(event -> {
                    if (event.code == 1500) {
                        gotoDownload();
                    }
                    disposeDirectObserver();
                });
    }

    private void disposeDirectObserver() {
        if (disposableDirect != null) {
            disposableDirect.dispose();
        }
    }

    /**
     * WriteStatusChecker evaluates the result for the SD card path; on success the info file for
     * the spinner's content is copied before complete() is called. super runs last for every
     * result.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WriteStatusChecker statusChecker = new WriteStatusChecker(this);
        ActivityResultHelper resultHelper = new ActivityResultHelper();
        String sdCardPath = resultHelper.getSdCardPath(this);

        boolean success = statusChecker.check(sdCardPath, requestCode, resultCode, data);
        if (success) {
            checkInfoFile(contentStructArray[spQaryName.getSelectedItemPosition()].id, idType);
            statusChecker.complete();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True between onStart and onStop; the download disclaimer is shown only while it is set.
     */
    private boolean isActive;

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Clears the download selection by setting the checkbox to NOT_SELECTED_STATE and applying it
     * to the visible items, copies the info file and starts DownloadService. It then shows the
     * disclaimer with status 203, so confirming opens the download queue. activity serves only as
     * the Intent context.
     */
    private void startDownloadAndShowDialog(AppCompatActivity activity) {
        checkBoxState = NOT_SELECTED_STATE;
        checkBoxTriStates.setState(checkBoxState);
        changeAllSureStatesAfterCheckBoxChanged();
        checkInfoFile(idContentselect, idType);
        Intent intent = new Intent(activity, DownloadService.class);
        startService(intent);
        status = 203;
        String disclaimerSoundDownload = getString(R.string.soundDisclaimerDownload);

        behaviorDialog = new MessageDialog(SelectSureActivity.this);
        behaviorDialog.listener = SelectSureActivity.this;
        behaviorDialog.dialogType = 0;
        behaviorDialog.setContent(
                getString(R.string.important_note_title),
                disclaimerSoundDownload);
        if (isActive)
            behaviorDialog.show();
    }
}
