/*
 * Lets the user pick the storage directory for app data, or checks write access to one given path,
 * and reports the result as an SdPermissionEvent published through the SdCardPermissionSource
 * subject, which also finishes the activity. The intent action picks the flow: checkPermission
 * checks the write status of the path in SD_PATH_KEY, while searchAndSelectDirect and any other
 * action clear the stored data path and then search the candidate paths. A single candidate is
 * selected automatically, and several candidates are listed with a default preselected. Each
 * selection rechecks write status and, when needed, starts a request through sdPermission whose
 * result comes back in onActivityResult. The event to publish when Done is tapped waits in
 * currentStatusObserver until then.
 */
package com.prilavel.activity;

import com.prilavel.hablolmatin.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.ActionSubject;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.base.BaseActivity;
import com.prilavel.selectdirectory.adapter.DirectoryAdapter;

import observer.SdCardPermissionSource;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.AppConfig;

import model.DirectoryModel;

import preference.PreferenceStore;

import sdpermission.LegacySdPermission;
import sdpermission.ScopedSdPermission;
import sdpermission.SdPermissionManager;

import status.SdPermissionEvent;

import storage.WriteStatusChecker;

import util.DirectoryUtil;

import widget.KhatmHistoryTable;

/**
 * Acts as the adapter's row-selection listener, the dialog's confirm/cancel listener and
 * sdPermission's callback target, so most of its flow arrives through those callbacks.
 */
public class SelectDirectoryActivity extends BaseActivity implements View.OnClickListener, DirectoryAdapter.DirectSelectListener,
        MessageDialog.DialogActionListener, SdPermissionManager.SdPermissionListener {

    public static final String PAGE_ID = "pageID";
    public static final String VIEW_SELECT_DIRECTORY = "View_SelectDirectory";
    /**
     * Compared with the intent action in manageIntent and copied into action, which later decides
     * how dialog cancel and permission requests behave.
     */
    public static final String CHECK_PERMISSION_ACTION = "checkPermission";
    public static final String SD_PATH_KEY = "sd_path_key";
    public static final String SEARCH_AND_SELECT_DIRECT_ACTION = "searchAndSelectDirect";
    public static final String SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG = "showSetDirectorySuccessDialog";
    public static final String LIST_PATH = "list_path";
    public static final String REQUEST_CODE_KEY = "request_code_key";
    /**
     * Request code for the checkPermission flow; onActivityResult sends this code to the
     * requestPath branch and every other code to the list-selection branch.
     */
    public static final int GET_PERMISSION_SD_REQUEST = 10000;
    public static final int READ_REQUEST_CODE = 40;
    /**
     * Status values carried inside SdPermissionEvent to whoever listens on SdCardPermissionSource.
     */
    public static final int WRITE_PERMISSION_GRANTED = 1500;
    public static final int WRITE_PERMISSION_NOT_GRANTED = 2000;
    public static final int SD_PERMISSION_NOT_ALLOWED = 2500;
    /**
     * Values of dialogErrorType, which tells behaviorDialogConfirmPressed which dialog was
     * confirmed.
     */
    private static final int CAN_NOT_PERMISSION = 20;
    private static final int CONFIRM_SINGLE_PASS_SELECTION = 30;
    private String action;
    private int permissionRequestCode;
    private int dialogErrorType;
    /**
     * Filled only in the searchAndSelectDirect flow, before the stored path is cleared, so a
     * multi-path list can preselect it.
     */
    private String lastSavedDataPath = "";
    private SdPermissionManager sdPermission;
    private boolean showSetDirectorySuccessDialog = false;
    /**
     * Event published when Done is tapped; a granted multi-list selection sets it, and so do
     * dialog cancel and emitAction(false, …).
     */
    private SdPermissionEvent currentStatusObserver;
    /**
     * Index of the chosen row in directModels, or -1 after clearSelection; setSelect highlights
     * this row.
     */
    private int currentPos;
    private String requestPath;
    private WriteStatusChecker mWriteStatusChecker;
    /**
     * True only while a default path is being applied without user input; in that case missing
     * permission clears the selection instead of asking for access.
     */
    private boolean isPathSelectedAutomate = false;
    private boolean isDirectSelected = false;
    private String pathSelected;
    private int downloadStatus;
    /**
     * Set once the list layout is inflated, so setLayout never inflates it twice; a single-path
     * save also checks it to decide whether to show the confirm dialog.
     */
    private boolean isSelectDirectoryLayoutShows = false;
    private DirectoryUtil mDirectoryUtil;
    private DirectoryAdapter directoryAdapter;
    private List<DirectoryModel> directModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initObjects runs before manageIntent because every branch of manageIntent reaches
        // mDirectoryUtil or sdPermission.
        super.onCreate(savedInstanceState);
        initObjects();
        manageIntent();
    }

    @Override
    public void onBackPressed() {

    }

    private void manageIntent() {
        Intent intent = getIntent();
        // Only this branch inflates a layout up front; the search branches inflate one only when
        // showDirectList runs.
        if (CHECK_PERMISSION_ACTION.equals(intent.getAction())) {
            action = CHECK_PERMISSION_ACTION;
            setLayout();
            manageGetPermission(intent);
        } else if (SEARCH_AND_SELECT_DIRECT_ACTION.equals(intent.getAction())) {
            action = SEARCH_AND_SELECT_DIRECT_ACTION;
            showSetDirectorySuccessDialog = intent.getBooleanExtra(SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG, false);
            getLastSavedPathAndClearDataPath();
            searchContent();
        } else {
            showSetDirectorySuccessDialog = intent.getBooleanExtra(SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG, false);
            clearPathData();
            searchContent();
        }
    }

    private void manageGetPermission(Intent intent) {
        requestPath = intent.getStringExtra(SD_PATH_KEY);
        // A missing or empty path publishes WRITE_PERMISSION_NOT_GRANTED and finishes without
        // checking anything.
        if (requestPath == null || requestPath.length() <= 0) {
            emitAction(new SdPermissionEvent(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
        } else
            checkPermission();
    }

    private void checkPermission() {
        WriteStatusChecker writeStatusChecker = getManageDownloadStatus();
        int status = writeStatusChecker.getWriteStatus(requestPath);
        checkWritePermission(status);
    }

    private void setLayout() {
        // The theme is applied before any layout is inflated.
        setTheme(R.style.AppCompatSetting);
        if (CHECK_PERMISSION_ACTION.equals(action))
            setLayoutView(R.layout.select_derectory_layout_headerless, VIEW_SELECT_DIRECTORY);
        else if (!isSelectDirectoryLayoutShows) {
            setLayoutView(R.layout.select_direct, VIEW_SELECT_DIRECTORY);
            isSelectDirectoryLayoutShows = true;
        }
    }

    /**
     * Maps a write status to an outcome: 2 shows the cannot-get-permission dialog, 5 starts a
     * request under GET_PERMISSION_SD_REQUEST, 3 publishes not granted, and any other value
     * publishes granted. Every outcome except the dialog and the request finishes the activity at
     * once.
     */
    private void checkWritePermission(int status) {
        switch (status) {
            case 2:
                dialogErrorType = CAN_NOT_PERMISSION;
                showErrorDialog(getString(R.string.cannot_get_permission));
                break;
            case 5:
                permissionRequestCode = GET_PERMISSION_SD_REQUEST;
                sdPermission.path = pathSelected;
                sdPermission.action = action;
                sdPermission.requestCode = permissionRequestCode;
                sdPermission.requestPermission();
                break;
            case 3:
                emitAction(new SdPermissionEvent(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
                break;
            default:
                emitAction(new SdPermissionEvent(WRITE_PERMISSION_GRANTED, CHECK_PERMISSION_ACTION));
        }
    }

    private void searchContent() {
        ArrayList<String> pathList = getPathList();
        // With no candidate paths nothing is chosen; granted is published and the activity
        // finishes.
        if (pathList.size() > 0)
            manageSelectDefaultPathForUser(pathList);
        else {
            currentStatusObserver = new SdPermissionEvent(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION);
            emitAction(currentStatusObserver);
        }
    }

    private ArrayList<String> getPathList() {
        ArrayList<String> pathList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null)
            pathList = intent.getStringArrayListExtra(LIST_PATH);
        if (pathList == null || pathList.isEmpty())
            return mDirectoryUtil.getStoragePaths();
        return pathList;
    }

    private void manageSelectDefaultPathForUser(ArrayList<String> pathList) {
        // The caller has already excluded an empty list, so exactly one of these branches runs.
        if (pathList.size() == 1)
            selectDefaultSinglePathInList(pathList);
        else if (pathList.size() > 1)
            selectDefaultPathInMultiPathList(pathList);
    }

    private void selectDefaultSinglePathInList(ArrayList<String> pathList) {
        // Index 0 is picked without showing any list; the list appears only if that path then
        // lacks permission.
        generateDirectInfoList(pathList);
        isPathSelectedAutomate = true;
        onDirectSelect(0, directModels);
    }

    private void selectDefaultPathInMultiPathList(ArrayList<String> pathList) {
        // The list is shown before preselection because setSelect needs directoryAdapter to exist.
        generateDirectInfoList(pathList);
        showDirectList();
        // Prefer the last saved path, otherwise the largest directory
        Pair<String, Integer> defaultSelectedPair;
        if (pathList.contains(lastSavedDataPath)) {
            // pathList indexes match directModels because generateDirectInfoList adds one model
            // per path in the same order.
            int index = pathList.indexOf(lastSavedDataPath);
            defaultSelectedPair = new Pair<>(lastSavedDataPath, index);
        } else {
            ArrayList<Long> sizes = new ArrayList<>();
            for (String path : pathList) {
                sizes.add(mDirectoryUtil.getDirectorySize(new File(path)));
            }
            // With sizes [10, 500, 40], the maximum 500 is at index 1, so the second path is
            // chosen; on a tie, indexOf returns the first match.
            int index = sizes.indexOf(Collections.max(sizes));
            defaultSelectedPair = new Pair<>(pathList.get(index), index);
        }
        isPathSelectedAutomate = true;
        onDirectSelect(defaultSelectedPair.second, directModels);
    }

    private void generateDirectInfoList(ArrayList<String> pathList) {
        directModels = new ArrayList<>();
        for (String pathName : pathList) {
            File file = new File(pathName);
            Context context = mDirectoryUtil.context;
            long size = mDirectoryUtil.getDirectorySize(file);
            String sizeText;
            // A zero or negative size is shown with a fixed string resource instead of a number.
            if (size <= 0L) {
                sizeText = context.getString(2131820648);
            } else {
                // Human-readable size using 1024-based units
                String[] units = {context.getString(2131821029), context.getString(2131821386), context.getString(2131821507),
                        context.getString(2131821313), context.getString(2131822131)};
                double sizeValue = size;
                // unitIndex is floor(log base 1024 of size). For 1,572,864 bytes, 6.1967 / 3.0103
                // ≈ 2.06 gives 2, the divisor is 1,048,576 and the text is "1.5 " plus units[2];
                // anything under 1024 uses units[0].
                int unitIndex = (int) (Math.log10(sizeValue) / Math.log10(1024.0));
                // The pattern keeps at most one decimal and groups thousands, so 1.55 becomes
                // "1.6" and 2.0 becomes "2".
                NumberFormat format = new DecimalFormat("#,##0.#");
                double divisor = Math.pow(1024.0, unitIndex);
                sizeText = format.format(sizeValue / divisor) + " " + units[unitIndex];
            }
            DirectoryModel directoryModel = new DirectoryModel(pathName, sizeText);
            setCountFile(directoryModel);
            String displayPath = directoryModel.path;
            String internalRoot = AppConfig.getInstance().getInternalStoragePath(mDirectoryUtil.context) + File.separator;
            // Only paths under the internal storage root have that prefix replaced by a resource
            // label with two spaces of padding on each side; model.path keeps the real path used
            // for selection.
            if (displayPath.contains(internalRoot)) {
                displayPath = displayPath.replace(internalRoot, "  " + mDirectoryUtil.context.getString(2131821364)) + "  ";
            }
            directoryModel.displayPath = displayPath;
            directModels.add(directoryModel);
        }
    }

    private void getLastSavedPathAndClearDataPath() {
        // The saved path is read before clearPathData wipes it, so it can still be preferred as
        // the default.
        lastSavedDataPath = PreferenceStore.getInstance(this).getDataPath();
        clearPathData();
    }

    private void clearPathData() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        // The "datapath" key is cleared directly and written with commit(), which saves
        // synchronously before the SD and internal paths are reset.
        editor.putString("datapath", "");
        editor.commit();
        preferenceStore.setSdPath("");
        preferenceStore.setInternalDataPath("");
    }

    private void setCountFile(DirectoryModel directoryModel) {
        File parentDir = new File(directoryModel.path);
        File[] children = parentDir.listFiles();
        // A null listFiles result, for a missing or unreadable directory, counts as no children.
        for (File file : children != null ? children : new File[0]) {
            String destName = file.getName();
            // list() returns null for plain files, so a matching file counts as 0; a later
            // matching child overwrites an earlier count for the same suffix.
            int fileCounts = file.list() != null ? file.list().length : 0;
            if (destName.endsWith("Tarjomeh"))
                directoryModel.tarjomehCount = String.valueOf(fileCounts);
            else if (destName.endsWith("Tafsir"))
                directoryModel.tafsirCount = String.valueOf(fileCounts);
            else if (destName.endsWith("Tartil"))
                directoryModel.tartilCount = String.valueOf(fileCounts);
        }
    }

    private WriteStatusChecker getManageDownloadStatus() {
        // One WriteStatusChecker is created lazily and reused for every status check in this
        // activity.
        if (mWriteStatusChecker == null)
            mWriteStatusChecker = new WriteStatusChecker(this);
        return mWriteStatusChecker;
    }

    private void showDirectList() {
        setLayout();
        setupView();
        // This can run a second time after a failed automatic single-path pick; setLayout's flag
        // keeps the list layout from being inflated again.
        initAdapter(directModels);
    }

    private void setupView() {
        initHeader();
        findViewById(R.id.DoneSetting).setOnClickListener(this);
    }

    private void initHeader() {
        TextView titleHeader = currView.findViewById(R.id.titleHeaderSelectDirect);
        titleHeader.setText(getString(R.string.SDMelliDataDirectory));

        //noinspection ConstantConditions
        currView.findViewById(R.id.DoneHeaderBtn).setVisibility(View.INVISIBLE);
    }

    private void initObjects() {
        mDirectoryUtil = new DirectoryUtil(this);
        // API levels N through P inclusive use the legacy permission handler; every other level,
        // lower or higher, uses the scoped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            sdPermission = new LegacySdPermission(this, this);
        } else {
            sdPermission = new ScopedSdPermission(this, this);
        }
    }

    private void initAdapter(List<DirectoryModel> directModelList) {
        RecyclerView recyclerView = currView.findViewById(R.id.setDerectoryRView);
        // Passing this as the listener routes row taps to onDirectSelect.
        directoryAdapter = new DirectoryAdapter(this, directModelList, this);
        recyclerView.setAdapter(directoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onDirectSelect(int position, List<DirectoryModel> models) {
        // Stored so setSelect can highlight the same row once permission is confirmed.
        currentPos = position;
        String path = models.get(position).path;
        setDirection(path);
    }

    @Override
    public void setSdDirection(String path) {
        setDirection(path);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The checker on sdPermission is created on demand, so the result can be handled even if
        // no request ran through it before.
        if (sdPermission.writeStatusChecker == null) {
            sdPermission.writeStatusChecker = new WriteStatusChecker(sdPermission.context);
        }
        WriteStatusChecker writeStatusChecker = sdPermission.writeStatusChecker;
        if (requestCode == GET_PERMISSION_SD_REQUEST) {
            // The checkPermission flow checks requestPath, the path from SD_PATH_KEY, not the list
            // selection.
            if (writeStatusChecker.handleActivityResult(requestPath, requestCode, resultCode, intent)) {
                sdPermission.listener.emitAction(true, new SdPermissionEvent(WRITE_PERMISSION_GRANTED, CHECK_PERMISSION_ACTION));
            } else {
                sdPermission.onRequestPathPermissionFailed();
            }
        } else {
            // Other request codes come from list selection: on success the path is applied again,
            // and on failure a not-granted event is handed over with false, so the activity only
            // stores it before sdPermission handles the failure.
            if (writeStatusChecker.handleActivityResult(sdPermission.path, requestCode, resultCode, intent)) {
                sdPermission.listener.setSdDirection(sdPermission.path);
            } else {
                sdPermission.listener.emitAction(false, new SdPermissionEvent(WRITE_PERMISSION_NOT_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
                sdPermission.onSelectedPathPermissionFailed();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isSinglePass) {
        // In the check flow, cancelling ends the activity with not granted; in the search flow,
        // the not-granted event is only stored and the list stays open until Done.
        if (action != null && action.equals(CHECK_PERMISSION_ACTION))
            emitAction(new SdPermissionEvent(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
        else {
            currentStatusObserver = new SdPermissionEvent(WRITE_PERMISSION_NOT_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION);
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int id) {
        // Stores the internal fallback path and publishes SD_PERMISSION_NOT_ALLOWED, which
        // finishes the activity.
        if (dialogErrorType == CAN_NOT_PERMISSION) {
            String path = AppConfig.getInstance().getInternalStoragePath(mDirectoryUtil.context) + "/HablolMatin_Data";
            PreferenceStore.getInstance(mDirectoryUtil.context).setInternalDataPath(path);
            currentStatusObserver = new SdPermissionEvent(SD_PERMISSION_NOT_ALLOWED, CHECK_PERMISSION_ACTION);
            emitAction(currentStatusObserver);
        } else if (dialogErrorType == CONFIRM_SINGLE_PASS_SELECTION) {
            emitAction(new SdPermissionEvent(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
        }
    }

    private void clearSelection() {
        // -1 means no row is chosen; clearing the automatic flag makes the next selection a user
        // choice that asks for permission.
        currentPos = -1;
        pathSelected = "";
        isPathSelectedAutomate = false;
    }

    private void setDirection(String path) {
        pathSelected = path;
        // The write status is read fresh on every selection, so a path granted since the last
        // check passes.
        downloadStatus = getManageDownloadStatus().getWriteStatus(pathSelected);
        if (checkAndGetPermission())
            managePermissionGranted(path);
        else
            managePermissionNotGranted();
    }

    private void managePermissionGranted(String path) {
        // With one model the path is saved and may need confirmation; with several it is saved and
        // highlighted, and granted waits in currentStatusObserver until Done.
        if (directModels.size() == 1)
            savingPathWithSinglePathList(path);
        else {
            manageSetDirect(path);
            currentStatusObserver = new SdPermissionEvent(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION);
        }
        isPathSelectedAutomate = false;
    }

    private void showConfirmDialogIfUserHasSinglePass() {
        // dialogErrorType must be set before showing, so confirm is handled as the single-path
        // case.
        dialogErrorType = CONFIRM_SINGLE_PASS_SELECTION;
        showErrorDialog(getString(R.string.singel_pass_path_message_dialog));
    }

    private void savingPathWithSinglePathList(String path) {
        mDirectoryUtil.setDataPath(path);
        emptySDPathIfDataPathIsInternalMemory();
        // The confirm dialog appears when the list had to be shown or the intent asked for it;
        // otherwise granted is published at once.
        if (isSelectDirectoryLayoutShows || showSetDirectorySuccessDialog)
            showConfirmDialogIfUserHasSinglePass();
        else
            emitAction(new SdPermissionEvent(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
    }

    private void emptySDPathIfDataPathIsInternalMemory() {
        String dataPath = PreferenceStore.getInstance(this).getDataPath();
        WriteStatusChecker writeStatusChecker = getManageDownloadStatus();
        String defaultSDPath = AppConfig.getInstance().getInternalStoragePath(writeStatusChecker.context);
        // A plain substring test: a data path that contains the internal storage root counts as
        // internal, and the stored SD path is cleared.
        if (dataPath.contains(defaultSDPath))
            PreferenceStore.getInstance(this).setSdPath("");
    }

    private void emitAction(SdPermissionEvent sdPermissionEvent) {
        SdCardPermissionSource permissionSource = SdCardPermissionSource.getInstance();
        // Emission is synchronized on the shared source; finish() follows, so every published
        // event ends this activity.
        synchronized (permissionSource) {
            ((ActionSubject) permissionSource.subject).emit(sdPermissionEvent);
        }
        finish();
    }

    private void setSelect() {
        directoryAdapter.setSelect(true, currentPos);
        // Done accepts a tap only after this flag is set.
        isDirectSelected = true;
    }

    private void manageSetDirect(String path) {
        mDirectoryUtil.setDataPath(path);
        setSelect();
    }

    public boolean checkAndGetPermission() {
        // As a side effect, any request started from list selection uses READ_REQUEST_CODE, so its
        // result reaches the list-selection branch of onActivityResult; only status 5 counts as
        // not granted.
        permissionRequestCode = READ_REQUEST_CODE;
        return downloadStatus != 5;
    }

    private void managePermissionNotGranted() {
        // An automatic pick never starts a permission request; only a user's choice hands path,
        // action and request code to sdPermission.
        if (isPathSelectedAutomate)
            managePermissionNotGrantedInAutomateSelection();
        else {
            sdPermission.path = pathSelected;
            sdPermission.action = action;
            sdPermission.requestCode = permissionRequestCode;
            sdPermission.requestPermission();
        }
    }

    private void managePermissionNotGrantedInAutomateSelection() {
        clearSelection();
        // With a single path, the list is shown so the user can choose manually; with several it
        // is already visible.
        if (directModels.size() == 1)
            showDirectList();
    }

    @Override
    public void emitAction(boolean isAvailablePermission, SdPermissionEvent sdPermissionEvent) {
        // true publishes and finishes; false only stores the event for the Done button.
        if (isAvailablePermission)
            emitAction(sdPermissionEvent);
        else
            this.currentStatusObserver = sdPermissionEvent;
    }

    private void showErrorDialog(String message) {
        MessageDialog errorDialog = new MessageDialog(this);
        // Not cancelable and without a back button, the dialog closes through a button that
        // reaches behaviorDialogConfirmPressed or behaviorDialogCancelPressed.
        errorDialog.listener = this;
        errorDialog.dialogType = 1;
        errorDialog.setTitleAndMessage(getString(R.string.warning_text), message);
        errorDialog.cancelable = false;
        errorDialog.showBtnBack = false;
        errorDialog.showBtnTelralor = true;
        errorDialog.show();
    }

    private void showToastMessage(String mStrToast) {
        KhatmHistoryTable.makeToast(this, mStrToast).show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.DoneSetting) {
            // Done needs both a highlighted row and a pending event; after a cancel in the search
            // flow, the pending event can be not granted and Done publishes that.
            if (isDirectSelected && currentStatusObserver != null) {
                emptySDPathIfDataPathIsInternalMemory();
                emitAction(currentStatusObserver);
            } else
                showToastMessage(getString(R.string.selectDerectoryInfo));
        }
    }

}
