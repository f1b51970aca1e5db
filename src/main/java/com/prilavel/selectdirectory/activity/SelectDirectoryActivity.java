/*
 * Lets the user choose, or picks automatically, the folder where downloaded data is stored, or
 * checks write access to an SD path passed in the intent. onCreate builds the helpers and then
 * routes by intent action. The permission flow reads a FileChecksum status for the requested path.
 * Every other action clears the saved paths, collects candidate folders, auto-selects one, and
 * saves it when it is writable, or hands it to a DialogHelper for a permission request whose
 * result returns through onActivityResult. Each outcome is published as an IndexLabelPair on
 * DirectoryObservable, and publishing always finishes the activity. currentStatusObserver holds a
 * pending outcome that the select button publishes later.
 */
package com.prilavel.selectdirectory.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.MyApplication;
import com.prilavel.hablolmatin.R;
import com.prilavel.selectdirectory.adapter.DirectoryAdapter;
import com.prilavel.setting.pref.AppPreferences;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog2;

import app.directory.StorageManager2;

import directorybus.DirectoryObservable;

import ui.showcase.ShowcaseClickListener;

import model.DirectoryEntry;

import selectdirectory.permission.DialogController;
import selectdirectory.permission.DialogHelper;
import selectdirectory.permission.StorageDialogHelper;

import app.model.IndexLabelPair;


import app.config4.DataFolders;
import app.config4.GlobalFunction;

import ec.FileChecksum;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectDirectoryActivity extends Hilt_SelectDirectoryActivity implements View.OnClickListener, DirectoryAdapter.OnDirectSelectListener, DialogHelper.DirectorySelectionListener {
    public static final String CHECK_PERMISSION_ACTION = "checkPermission";
    public static final String PAGE_ID = "pageID";
    public static final String VIEW_SELECT_DIRECTORY = "View_SelectDirectory";
    /**
     * Also used in onActivityResult to tell the SD permission flow's result apart from requests
     * made with READ_REQUEST_CODE.
     */
    public static final int GET_PERMISSION_SD_REQUEST = 10000;
    public static final int READ_REQUEST_CODE = 40;
    public static final String SEARCH_AND_SELECT_DIRECT_ACTION = "searchAndSelectDirect";
    public static final String SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG = "showSetDirectorySuccessDialog";
    public static final String LIST_PATH = "list_path";
    public static final String SD_PATH_KEY = "sd_path_key";
    public static final String REQUEST_CODE_KEY = "request_code_key";
    /**
     * Outcome codes published as the first element of an IndexLabelPair; the second element is the
     * action string of the flow that produced them.
     */
    public static final int SD_PERMISSION_NOT_ALLOWED = 2500;
    public static final int WRITE_PERMISSION_GRANTED = 1500;
    public static final int WRITE_PERMISSION_NOT_GRANTED = 2000;
    private static final int CAN_NOT_PERMISSION = 20;
    private static final int CONFIRM_SINGLE_PASS_SELECTION = 30;

    /**
     * Static bridges so the dialog lambdas can reach the private handlers.
     */
    public static void confirmSuccessFoundFolder(SelectDirectoryActivity selectDirectoryActivity) {
        selectDirectoryActivity.handleSuccessFoundFolderConfirm();
    }

    public static void onErrorDialogRetry(SelectDirectoryActivity selectDirectoryActivity) {
        selectDirectoryActivity.handleErrorDialogRetry();
    }

    public static void onErrorDialogUseDefault(SelectDirectoryActivity selectDirectoryActivity) {
        selectDirectoryActivity.handleErrorDialogUseDefault();
    }

    private String action;
    private StorageManager2 mDirectoryUtil;
    private DirectoryAdapter directoryAdapter;
    private List<DirectoryEntry> directModels;
    private String requestPath;
    private String lastSavedDataPath, pathSelected;
    /**
     * isPathSelectedAutomate is true while a selection made without a user tap is being processed;
     * managePermissionNotGranted then clears it instead of requesting permission.
     * isSelectDirectoryLayoutShows stops the list layout from being set twice.
     */
    private boolean isPathSelectedAutomate, isDirectSelected, showSetDirectorySuccessDialog, isSelectDirectoryLayoutShows;
    /**
     * downloadStatus is the last FileChecksum status for pathSelected; permissionRequestCode is
     * the code passed with the next permission request.
     */
    private int permissionRequestCode, currentPos, downloadStatus;
    /**
     * Pending outcome that onClick publishes after a directory is selected; the permission result
     * and error dialog handlers can also replace it.
     */
    private IndexLabelPair currentStatusObserver;
    /**
     * Package-private so SelectDirectoryActivity_MembersInjector can assign the injected dialogs.
     */
    InfoDialog2 successFoundFolderForDownloadDialog;
    ErrorDialog errorDialog;
    private DialogHelper sdPermission;
    private FileChecksum mWriteStatusChecker;

    {
        lastSavedDataPath = "";
        isPathSelectedAutomate = false;
        isDirectSelected = false;
        showSetDirectorySuccessDialog = false;
        isSelectDirectoryLayoutShows = false;
    }

    /**
     * The permission action always sets the permission layout. Any other action sets the list
     * layout only the first time; later calls from showDirectList skip it.
     */
    private void setLayout() {
        setTheme(R.style.fullScreenTheme);
        boolean areEqual = CHECK_PERMISSION_ACTION.equals(this.action);
        int layoutResId = R.layout.activity_page_select_path;

        if (areEqual) {
            layoutResId = R.layout.page_sd_get_permission;
            setLayoutView(layoutResId, VIEW_SELECT_DIRECTORY);
        } else if (!isSelectDirectoryLayoutShows) {
            setLayoutView(layoutResId, VIEW_SELECT_DIRECTORY);
            isSelectDirectoryLayoutShows = true;
        }
    }

    private void setupView() {
        initHeader();
        findViewById(R.id.btnSelectDir).setOnClickListener(this);
    }

    /**
     * The header is built on currView with the back button hidden, which matches the back-press
     * callback that ignores back presses.
     */
    private void initHeader() {
        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = getString(R.string.downloadPathInfo);
        builder.showBackButton = false;
        builder.build();
    }

    /**
     * The search action remembers the previous data path before clearing it, so it can be
     * preferred among several candidates. Any other action clears without remembering, which
     * leaves lastSavedDataPath as "".
     */
    private void manageIntent() {
        Intent intent = getIntent();
        if (CHECK_PERMISSION_ACTION.equals(intent.getAction())) {
            action = CHECK_PERMISSION_ACTION;
            setLayout();
            manageGetPermission(intent);
        } else {
            if (SEARCH_AND_SELECT_DIRECT_ACTION.equals(intent.getAction())) {
                action = SEARCH_AND_SELECT_DIRECT_ACTION;
                showSetDirectorySuccessDialog = intent.getBooleanExtra(SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG, false);
                getLastSavedPathAndClearDataPath();
            } else {
                showSetDirectorySuccessDialog = intent.getBooleanExtra(SHOW_DIRECTORY_SELECTED_SUCCESS_DIALOG, false);
                clearPathData();
            }
            searchContent();
        }
    }

    /**
     * A missing or empty SD path reports WRITE_PERMISSION_NOT_GRANTED at once, which finishes the
     * page.
     */
    private void manageGetPermission(Intent intent) {
        requestPath = intent.getStringExtra(SD_PATH_KEY);
        if (requestPath == null || requestPath.isEmpty()) {
            emitAction(new IndexLabelPair(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
        } else {
            checkPermission();
        }
    }

    private void checkPermission() {
        FileChecksum manageDownloadStatus = getManageDownloadStatus();
        String path = requestPath;
        int statusResult = manageDownloadStatus.getStatus(path);
        checkWritePermission(statusResult);
    }

    /**
     * Status 2 shows the error dialog, status 3 reports not granted, status 5 starts a permission
     * request with GET_PERMISSION_SD_REQUEST, and any other status reports granted.
     */
    private void checkWritePermission(int statusResult) {
        if (statusResult != 2) {
            if (statusResult != 3) {
                if (statusResult != 5) {
                    emitAction(new IndexLabelPair(WRITE_PERMISSION_GRANTED, CHECK_PERMISSION_ACTION));
                } else {
                    permissionRequestCode = GET_PERMISSION_SD_REQUEST;
                    sdPermission.directoryPath = pathSelected;
                    sdPermission.pendingAction = action;
                    sdPermission.requestCode = GET_PERMISSION_SD_REQUEST;
                    sdPermission.onRequestPermission();
                }
            } else {
                emitAction(new IndexLabelPair(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
            }
        } else {
            showErrorDialog(getString(R.string.checksd));
        }
    }
    private void getLastSavedPathAndClearDataPath() {
        lastSavedDataPath = AppPreferences.getInstance(this).getDataPath();
        clearPathData();
    }

    /**
     * Empties the stored data path, SD URI and download path so the coming selection writes fresh
     * values; each key is applied with its own editor.
     */
    private void clearPathData() {
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        SharedPreferences sharedPreferences = appPreferences.preferences;
        SharedPreferences.Editor dataPathEditor = sharedPreferences.edit();
        dataPathEditor.putString("datapath", "");
        dataPathEditor.apply();
        appPreferences.setSdUri("");
        SharedPreferences.Editor downloadPathEditor = sharedPreferences.edit();
        downloadPathEditor.putString("downloadpath", "");
        downloadPathEditor.apply();
    }


    /**
     * With no candidate folders, the page reports granted without saving a path and finishes.
     */
    private void searchContent() {
        ArrayList<String> pathList = getPathList();
        if (!pathList.isEmpty()) {
            manageSelectDefaultPathForUser(pathList);
        } else {
            emitAction(currentStatusObserver = new IndexLabelPair(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
        }
    }

    /**
     * An empty list never reaches here, because searchContent handles it.
     */
    private void manageSelectDefaultPathForUser(ArrayList<String> pathList) {
        if (pathList.size() == 1) {
            selectDefaultSinglePathInList(pathList);
        } else if (pathList.size() > 1) {
            selectDefaultPathInMultiPathList(pathList);
        }
    }

    /**
     * A single candidate is selected without showing the list. If it is not writable,
     * managePermissionNotGranted shows the list instead.
     */
    private void selectDefaultSinglePathInList(ArrayList<String> pathList) {
        generateDirectInfoList(pathList);
        isPathSelectedAutomate = true;
        onDirectSelect(0, directModels);
    }

    /**
     * The list is shown first because a writable selection calls setSelect, which needs
     * directoryAdapter. Example: lastSavedDataPath "" and sizes [1 MB, 3 MB] give index 1, the
     * second path. On ties, indexOf picks the first largest.
     */
    private void selectDefaultPathInMultiPathList(ArrayList<String> pathList) {
        generateDirectInfoList(pathList);
        showDirectList();
        // Prefer the last saved path, otherwise the largest directory.
        Pair<String, Integer> pathWithIndex;
        if (pathList.contains(lastSavedDataPath)) {
            int index = pathList.indexOf(lastSavedDataPath);
            pathWithIndex = new Pair<>(lastSavedDataPath, index);
        } else {
            ArrayList<Long> directorySizes = new ArrayList<>();
            for (String path : pathList) {
                directorySizes.add(StorageManager2.directorySize(new File(path)));
            }
            int index = directorySizes.indexOf(Collections.max(directorySizes));
            pathWithIndex = new Pair<>(pathList.get(index), index);
        }
        isPathSelectedAutomate = true;
        onDirectSelect(pathWithIndex.second, directModels);
    }

    /**
     * Builds one entry per path in the same order, so adapter positions match indices into
     * pathList.
     */
    private void generateDirectInfoList(ArrayList<String> dirPaths) {
        directModels = new ArrayList<>();
        for (String path : dirPaths) {
            long directorySize = StorageManager2.directorySize(new File(path));
            Context context = mDirectoryUtil.context;
            String strSize;
            // Non-positive sizes get a fixed label, which also keeps the logarithm below away from
            // zero.
            if (directorySize <= 0L) {
                strSize = context.getString(R.string.select_directory_str_size);
            } else {
                String[] units = {context.getString(R.string.select_directory_units_2), context.getString(R.string.select_directory_units_4), context.getString(R.string.select_directory_units_6),
                        context.getString(R.string.select_directory_string_2), context.getString(R.string.select_directory_string_4)};
                double size = directorySize;
                // Gives floor(log base 1024 of size). Example: 1,572,864 bytes gives 6.197 / 3.010
                // ≈ 2.06, so index 2. The value shown is 1,572,864 / 1024² = 1.5, formatted as
                // "1.5 " followed by units[2].
                int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0));
                strSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
            }
            // Counts default to "0"; setCountFile overwrites them only for matching subfolders.
            DirectoryEntry directoryEntry = new DirectoryEntry(0);
            directoryEntry.tartilCount = "0";
            directoryEntry.tarjomehCount = "0";
            directoryEntry.tafsirCount = "0";
            directoryEntry.path = path;
            directoryEntry.sizeLabel = strSize;
            directoryEntry.selected = false;
            setCountFile(directoryEntry);
            GlobalFunction.getInstance().getClass();
            // Paths under the external root are shown through a formatted resource with the root
            // prefix removed and two spaces added. entry.path already holds the full path, so only
            // the display name changes.
            String externalRoot = GlobalFunction.getExternalRoot(mDirectoryUtil.context) + File.separator;
            if (path.contains(externalRoot)) {
                path = MyApplication.getAppContext().getString(R.string.select_directory_path, path.replace(externalRoot, "")) + "  ";
            }
            directoryEntry.displayName = path;
            directModels.add(directoryEntry);
        }
    }

    /**
     * For each child whose name ends with one of the suffixes, the count is the number of entries
     * inside it. If listFiles returns null, the zeros stay. If several children match the same
     * suffix, the last one listed wins.
     */
    private void setCountFile(DirectoryEntry entry) {
        File[] files = new File(entry.path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            String[] children = file.list();
            int count;
            if (children != null) {
                count = children.length;
            } else {
                count = 0;
            }
            if (name.endsWith("Tarjomeh")) {
                entry.tarjomehCount = String.valueOf(count);
            } else if (name.endsWith("Tafsir")) {
                entry.tafsirCount = String.valueOf(count);
            } else if (name.endsWith("Tartil")) {
                entry.tartilCount = String.valueOf(count);
            }
        }
    }

    private void showDirectList() {
        setLayout();
        setupView();
        initAdapter(directModels);
    }

    /**
     * Created lazily and shared by checkPermission, setDirection and
     * emptySDPathIfDataPathIsInternalMemory.
     */
    private FileChecksum getManageDownloadStatus() {
        if (mWriteStatusChecker == null)
            mWriteStatusChecker = new FileChecksum(this);
        return mWriteStatusChecker;
    }

    /**
     * The intent's list takes precedence. When it is absent or empty, DataFolders is used, and its
     * folders are created first if none are available. The result can still be empty.
     */
    private ArrayList<String> getPathList() {
        ArrayList<String> pathList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null)
            pathList = intent.getStringArrayListExtra(LIST_PATH);
        if (pathList == null || pathList.isEmpty()) {
            DataFolders dataFolders = new DataFolders(mDirectoryUtil.context);
            if (dataFolders.listAvailableItems().isEmpty())
                dataFolders.createDataFolders();
            pathList = dataFolders.listAvailableItems();
        }
        return pathList;
    }

    /**
     * super.onCreate runs first so the dialog fields are injected. initObjects must run before
     * manageIntent, which uses mDirectoryUtil and sdPermission. The enabled back callback swallows
     * every back press.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObjects();
        manageIntent();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true));

    }

    private void initObjects() {
        mDirectoryUtil = new StorageManager2(this);

        int sdkInt = Build.VERSION.SDK_INT;
        // Android 7.0 through 9 get StorageDialogHelper; all other versions get
        // DialogController.
        sdPermission =
                (sdkInt >= Build.VERSION_CODES.N && sdkInt <= Build.VERSION_CODES.P)
                        ? new StorageDialogHelper(this, this)
                        : new DialogController(this, this);
    }

    /**
     * Passing this as the listener makes row taps call onDirectSelect.
     */
    private void initAdapter(List<DirectoryEntry> directoryEntries) {
        RecyclerView recyclerView = currView.findViewById(R.id.rvDirectory);
        directoryAdapter = new DirectoryAdapter(this, directoryEntries, this);
        recyclerView.setAdapter(directoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * GET_PERMISSION_SD_REQUEST results are checked against requestPath: success publishes granted
     * and finishes, failure calls onPrimaryAction. Any other code is checked against the helper's
     * directoryPath: success re-enters setDirection through setSdDirection, failure stores
     * not-granted as pending and calls onFallbackAction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogHelper sdPermission = this.sdPermission;
        if (sdPermission.permissionHelper == null) {
            sdPermission.permissionHelper = new FileChecksum(sdPermission.activity);
        }
        FileChecksum writeStatusChecker = sdPermission.permissionHelper;
        DialogHelper.DirectorySelectionListener listener = sdPermission.listener;
        if (requestCode == GET_PERMISSION_SD_REQUEST) {
            if (writeStatusChecker.handleResult(requestPath, requestCode, resultCode, data)) {
                listener.emitAction(true, new IndexLabelPair(WRITE_PERMISSION_GRANTED, CHECK_PERMISSION_ACTION));
            } else {
                sdPermission.onPrimaryAction();
            }
        } else {
            if (writeStatusChecker.handleResult(sdPermission.directoryPath, requestCode, resultCode, data)) {
                listener.setSdDirection(sdPermission.directoryPath);
            } else {
                listener.emitAction(false, new IndexLabelPair(WRITE_PERMISSION_NOT_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
                sdPermission.onFallbackAction();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Publishes the pending outcome only after a selection has been made; otherwise it shows a
     * toast.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSelectDir) {
            if (isDirectSelected && currentStatusObserver != null) {
                emptySDPathIfDataPathIsInternalMemory();
                emitAction(currentStatusObserver);
            } else {
                showToastMessage(getString(R.string.toastSelectDir));
            }
        }
    }

    private void showToastMessage(String message) {
        io.sentry.config.ScreenHelper.shortToast(this, message).show();
    }

    /**
     * If the saved data path lies under the external root, the stored SD URI is cleared.
     */
    private void emptySDPathIfDataPathIsInternalMemory() {
        String dataPath = AppPreferences.getInstance(this).getDataPath();
        FileChecksum manageDownloadStatus = getManageDownloadStatus();

        manageDownloadStatus.getClass();

        GlobalFunction.getInstance().getClass();

        String externalRoot = GlobalFunction.getExternalRoot(manageDownloadStatus.getContext());

        if (dataPath.contains(externalRoot)) {
            AppPreferences.getInstance(this).setSdUri("");
        }
    }

    /**
     * Reached from adapter taps and from auto-selection; pos must be a valid index into entries.
     */
    @Override
    public void onDirectSelect(int pos, List<DirectoryEntry> entries) {
        currentPos = pos;
        setDirection(entries.get(pos).path);
    }

    @Override
    public void setSdDirection(String filePath) {
        setDirection(filePath);
    }

    /**
     * true publishes and finishes; false only records the outcome for the select button.
     */
    @Override
    public void emitAction(boolean makePositive, IndexLabelPair indexLabelPair) {
        if (makePositive)
            emitAction(indexLabelPair);
        else
            currentStatusObserver = indexLabelPair;
    }

    /**
     * checkAndGetPermission also sets permissionRequestCode to READ_REQUEST_CODE, so a request
     * made from here lands in onActivityResult's non-SD branch.
     */
    private void setDirection(String path) {
        pathSelected = path;
        downloadStatus = getManageDownloadStatus().getStatus(path);
        if (checkAndGetPermission())
            managePermissionGranted(path);
        else
            managePermissionNotGranted();
    }

    /**
     * A single candidate is saved and then either confirmed by dialog or published. With several
     * candidates, the path is saved and highlighted, and a granted outcome waits for the select
     * button.
     */
    private void managePermissionGranted(String path) {
        if (directModels.size() == 1) {
            savingPathWithSinglePathList(path);
        } else {
            manageSetDirect(path);
            currentStatusObserver =
                    new IndexLabelPair(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION);
        }
        isPathSelectedAutomate = false;
    }

    /**
     * The success dialog appears when the list was shown or the intent asked for it; otherwise
     * granted is published immediately.
     */
    private void savingPathWithSinglePathList(String path) {
        mDirectoryUtil.saveDataPath(path);
        emptySDPathIfDataPathIsInternalMemory();
        if (isSelectDirectoryLayoutShows || showSetDirectorySuccessDialog) {
            showSuccessFoundFolder();
        } else {
            emitAction(new IndexLabelPair(WRITE_PERMISSION_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION));
        }
    }

    /**
     * The dialog cannot be cancelled; its OK button publishes granted through
     * handleSuccessFoundFolderConfirm.
     */
    private void showSuccessFoundFolder() {
        DialogFactory.DialogBuilder builder = successFoundFolderForDownloadDialog.builder;
        builder.title = getString(R.string.DownloadPathFound);
        builder.message = getResources().getString(R.string.downloadPathInfoSummary);
        builder.cancelable = false;
        builder.positiveText = getString(R.string.Okay);
        builder.positiveListener = (Runnable) () -> confirmSuccessFoundFolder(SelectDirectoryActivity.this);
        builder.build();
    }

    private void handleSuccessFoundFolderConfirm() {
        emitAction(new IndexLabelPair(WRITE_PERMISSION_GRANTED, SelectDirectoryActivity.SEARCH_AND_SELECT_DIRECT_ACTION));
    }

    /**
     * An automatic selection never requests permission: it clears the selection and, for a single
     * candidate, shows the list so the user can choose. A user tap requests permission for the
     * tapped path.
     */
    private void managePermissionNotGranted() {
        if (isPathSelectedAutomate) {
            clearSelection();
            if (directModels.size() == 1)
                showDirectList();
        } else {
            sdPermission.directoryPath = pathSelected;
            sdPermission.pendingAction = action;
            sdPermission.requestCode = permissionRequestCode;
            sdPermission.onRequestPermission();
        }
    }

    private void clearSelection() {
        isPathSelectedAutomate = false;
        currentPos = -1;
        pathSelected = "";
    }

    /**
     * Needs directoryAdapter, which only exists once showDirectList has run.
     */
    private void manageSetDirect(String path) {
        mDirectoryUtil.saveDataPath(path);
        setSelect();
    }

    private void setSelect() {
        directoryAdapter.setSelect(true, currentPos);
        isDirectSelected = true;
    }

    /**
     * Returns false only for status 5, the one status that leads to a permission request.
     */
    public boolean checkAndGetPermission() {
        permissionRequestCode = READ_REQUEST_CODE;
        return downloadStatus != 5;
    }

    /**
     * Publishes while holding the observable's monitor, then finishes, so every publish ends this
     * page.
     */
    private void emitAction(IndexLabelPair labelPair) {
        DirectoryObservable observable = DirectoryObservable.getInstance();
        synchronized (observable) {
            observable.publish(labelPair);
        }
        finish();
    }

    /**
     * The positive button, labelled back, runs the retry handler; the negative listener runs the
     * use-default handler.
     */
    private void showErrorDialog(String message) {
        DialogFactory.DialogBuilder builder = errorDialog.builder;
        builder.title = getString(R.string.warning);
        builder.message = message;
        builder.cancelable = false;
        builder.positiveText = getString(R.string.back);
        builder.negativeListener = (Runnable) () -> onErrorDialogUseDefault(SelectDirectoryActivity.this);
        builder.positiveListener = (Runnable) () -> onErrorDialogRetry(SelectDirectoryActivity.this);
        builder.build().onCreateDialog();
    }

    /**
     * In the permission flow, this reports not granted and finishes. Otherwise it only records not
     * granted as pending.
     */
    private void handleErrorDialogRetry() {
        if (action != null && action.equals(CHECK_PERMISSION_ACTION))
            emitAction(new IndexLabelPair(WRITE_PERMISSION_NOT_GRANTED, CHECK_PERMISSION_ACTION));
        else
            currentStatusObserver = new IndexLabelPair(WRITE_PERMISSION_NOT_GRANTED, SEARCH_AND_SELECT_DIRECT_ACTION);
    }

    private void handleErrorDialogUseDefault() {
        GlobalFunction.getInstance().getClass();
        Context context = mDirectoryUtil.context;
        // Falls back to HablolMatin_Data under the external root as the download path and reports
        // an SD-not-allowed outcome, which finishes the page.
        String path = androidx.concurrent.futures.TextJoins.concat(GlobalFunction.getExternalRoot(context), "/HablolMatin_Data");
        // Written under the same "downloadpath" key that clearPathData empties.
        SharedPreferences.Editor editor = AppPreferences.getInstance(context).preferences.edit();
        editor.putString("downloadpath", path);
        editor.apply();
        currentStatusObserver = new IndexLabelPair(SD_PERMISSION_NOT_ALLOWED, CHECK_PERMISSION_ACTION);
        emitAction(currentStatusObserver);
    }
}
