/*
 * Shows a paged list of items loaded from a server and lets a signed-in user send a suggestion
 * typed into a text field. Every request sets the `level` field, and `onResponse` uses it to pick
 * a handler. Each handler decodes the bytes as text and first asks `PaymentUtil` for an activation
 * model. Only if there is none does it parse "##"-separated records. `showMyDialog` sets
 * `isRunThread` to true on the UI thread, and the handlers drop any response that arrives while it
 * is false. `statusAlert` records why the last dialog was shown, so that pressing confirm can
 * start activation.
 */
package com.prilavel.telralor.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c5.FragmentSwitcher;
import app.config4.NetworkUtil;
import cb.AppSettings;

import com.prilavel.activity.PaymentActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.adapter.AdapterTelralorList;

import a7.TelralorInfo;

import ad.RetrofitClientFactory;

import d9.PaymentUtil;

import com.prilavel.core.dialog.MessageDialog;
import g5.DatabaseManager;

import h6.ApiRequest;

import i8.ConnectionErrorDialog;
import progress.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import k6.ApiCallback;

import pd.SchedulerProvider;

import app.config4.GlobalFunction;
import uc.MainThreadSchedulers;

import v8.ActivationModel;

import w8.AuthType;

import x7.FilterPopup;

import z6.AppFonts;

/**
 * Acts as its own click, dialog, response, filter-popup and favorite listener, and several of
 * these callbacks have empty bodies.
 */
public class MyGroupTelralorFragment extends BaseFragment implements View.OnClickListener, MessageDialog.AlertDialogListener, ApiRequest.TelralorResponseListener,
        FilterPopup.FilterPopupListener, AdapterTelralorList.RemoveFavoriteListener {

    /**
     * The values 2, 3 and 9 are stored in `level` before a request and compared in `onResponse` to
     * route the reply.
     */
    private static final int LEVEL_SEND_SUGGEST = 2;
    private static final byte LEVEL_REGISTR_USER = 3;
    private static final int LEVEL_GET_TELRALOR_INFO = 9;
    /**
     * Page size. A reply with at least 20 records moves the offset `current` forward by 20 and
     * lets scrolling request the next page.
     */
    private static final int len = 20;
    private static final String FROM = "from";
    private static final int MessageGoRegister = 15;
    private static final int MessageServer = 14;
    private static final int MIN_INPUT_TEXT = 3;
    /**
     * Separates records in server replies, and is also the two-character prefix a list or
     * suggestion reply must start with.
     */
    public static final String recordSplit = "##";
    private static final int errorInconnection = 10;
    private static final int MessageOKForSelectPage = 18;
    /**
     * Separates the fields inside one list record.
     */
    private static final String feildTelralorSplit = "~~";
    /**
     * Marker the server sends in place of a message or data part to mean there is none.
     */
    private static final String defaultMessage = "%%";
    /**
     * When `statusAlert` holds this value, confirming the dialog runs `manageActivation` on the
     * stored activation model.
     */
    private static final int goto_manage_payment = 25;
    private GlobalFunction globalFunction;
    /**
     * Scroll metrics, refreshed on each downward scroll and used only by the end-of-list check.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private RecyclerView mRecycler;
    private AdapterTelralorList adapterTelralorList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EditText suggestET;
    private LinearLayoutManager mLayoutManager;
    /**
     * Size of the list when the adapter was last notified, so later pages notify only the inserted
     * range.
     */
    private int positionEndOfList;
    /**
     * Offset sent with each list request. It is reset to 0 on refresh and grows by `len` after a
     * full page.
     */
    private int current;
    /**
     * Number of records in the most recently parsed page, and it decides whether scrolling may
     * load more.
     */
    private int currentCountData = 0;
    private final List<TelralorInfo> dataListTelralor = new ArrayList<>();
    /**
     * True from when the progress dialog is shown until a response is handled, and responses that
     * arrive while it is false are ignored.
     */
    private boolean isRunThread = false;
    private ProgressDialog progressMyDialog;
    /**
     * 1 when the profile is complete and 2 otherwise. It is sent with the suggestion and selects
     * which reply prefix is accepted.
     */
    private int CurrentFlag;
    private int level = 0;
    private int statusAlert;
    /**
     * Read from the arguments, and only a value of 0 makes `onDestroyView` restore the bottom
     * navigation.
     */
    private int fromPage = 0;
    private PaymentUtil paymentUtil;
    private ActivationModel activationModel;

    /**
     * Stores `from` under the "from" key, which `initBundle` reads back into `fromPage`.
     */
    public static MyGroupTelralorFragment newInstance(int from) {
        final MyGroupTelralorFragment myGroupTelralorFragment = new MyGroupTelralorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM, from);
        myGroupTelralorFragment.setArguments(bundle);
        return myGroupTelralorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `setLayoutView` must run before `manageHeader` and `init`, because both look up views in
        // `currView`.
        hideBottomNavigation();
        showTelralorContainer();
        setLayoutView(2131558592, inflater, container);
        manageHeader();
        init();
        initBundle();
        return currView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bottom navigation was hidden in `onCreateView`, and it is shown again only when the
        // fragment was opened with `from` equal to 0.
        if (this.fromPage == 0){
            ((HomeActivity) requireActivity()).showBottomNavigation();
        }
    }

    /**
     * Sets the title and makes two header buttons visible with this fragment as their listener,
     * and `onClick` maps them to back and reload.
     */
    private void manageHeader() {
        ((TextView) currView.findViewById(2131362619)).setText(getString(2131821347));
        int[] headerButtons = {2131362610, 2131362609};
        for (int buttonId : headerButtons) {
            TextView button = (TextView) currView.findViewById(buttonId);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

    /**
     * Resets paging state and clears the list before loading. Because of this, `getList` always
     * takes the request branch when called from here.
     */
    private void init() {
        positionEndOfList = 0;
        current = 0;
        currentCountData = 0;
        dataListTelralor.clear();
        initVariable();
        initList();
        initSuggestGroupTelralor(currView);
        // The history table is created only when the shared database exists, and any failure is
        // printed and otherwise ignored.
        if (DatabaseManager.getInstance().getDatabase() != null) {
            try {
                DatabaseManager.getInstance().getDatabase().execSQL(
                        "create table if not exists " +
                                "TABALE_HISTORY " +
                                "(id integer primary key autoincrement," +
                                "idReq integer not null," +
                                "idTelralor integer not null," +
                                "titleTelralor text not null," +
                                "spage text not null," +
                                "epage text not null," +
                                "status integer  DEFAULT (0)," +
                                "reminder_G INTEGER NOT NULL DEFAULT(0)," +
                                "time_reminder_G TEXT," +
                                "start_Date_G TEXT);");

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        getList();
    }
    /**
     * Requests the first page when nothing is loaded, otherwise it only rebinds the current items
     * to the adapter.
     */
    private void getList() {

        if (dataListTelralor == null || dataListTelralor.size() == 0) {
            sendRequestForAllTelralor();
        } else {
            setAdapter();
        }
    }

    private void initBundle() {
        if (getArguments() != null) {
            this.fromPage = getArguments().getInt(FROM);
        }
    }
    private void initList() {

        mRecycler = currView.findViewById(2131361840);
        mSwipeRefreshLayout = currView.findViewById(2131362877);

        adapterTelralorList = new AdapterTelralorList(mContext, dataListTelralor, this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(adapterTelralorList);

        // On a downward scroll, loads the next page once the last item is visible and the previous
        // page was full. For example, with 20 items and 8 visible from position 12, 8 + 12 = 20 ≥
        // 20, so a request goes out with offset 20. After a page of only 7 records, nothing more
        // is requested.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        if (currentCountData >= len){
                            sendRequestForAllTelralor();
                        }
                    }
                }
            }
        });
        // `resetList` clears data only when online, and `sendRequestForAllTelralor` shows the
        // connection error otherwise. The swipe spinner is stopped at once because the progress
        // dialog covers the wait.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
                sendRequestForAllTelralor();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void initSuggestGroupTelralor(View view) {

        ImageView suggestButton = view.findViewById(2131362875);
        suggestButton.setOnClickListener(this);

        suggestET = view.findViewById(2131362874);
        suggestET.setTypeface(AppFonts.getTypeface());

    }

    private void hideBottomNavigation() {

        ((HomeActivity) requireActivity()).hideBottomNavigation();
    }

    /**
     * Maps clicks by view id to back navigation, reload from offset 0, the filter popup, or the
     * suggestion flow.
     */
    @Override
    public void onClick(View view) {

        int idView = view.getId();
        if (idView == 2131362609) {
            getActivity().onBackPressed();
        } else if (idView == 2131362610) {
            resetList();
            sendRequestForAllTelralor();
        } else if (idView == 2131362607) {
            showFilterPopup();
        } else if (idView == 2131362875) {
            checkAuth();
        }
    }

    /**
     * Only an alert raised for an activation message leads to an action on confirm, and other
     * `statusAlert` values are ignored.
     */
    @Override
    public void behaviorDialogConfirmPressed(int status) {
        if (statusAlert == goto_manage_payment) {
            if (activationModel != null && paymentUtil != null) {
                paymentUtil.manageActivation(activationModel);
            }
        }
    }

    public void behaviorDialogCheckBoxPressed(int status) {

    }

    @Override
    public void behaviorDialogCancelPressed(boolean status) {

    }

    @Override
    public void onItemFilterPopupClick(int status) {
    }

    @Override
    public void onCloseFilterPopup() {
    }

    /**
     * Routing uses only the most recent value of `level`, so a reply is handled as whatever kind
     * of request was sent last.
     */
    @Override
    public void onResponse(int status, byte[] response, String url) {
        switch (level) {
            case LEVEL_SEND_SUGGEST:
                manageResponseForSuggest(status, response, url);
                break;
            case LEVEL_REGISTR_USER:
                manageResponseRegister(status, response, url);
                break;
            case LEVEL_GET_TELRALOR_INFO:
                manageResponGetAllKhatn(status, response, url);
                break;
        }
    }

    private void initVariable() {

        globalFunction = GlobalFunction.getInstance();

    }

    /**
     * Does nothing when offline, so the old list stays visible. Clearing the recycled view pool
     * stops views bound to the removed items from being reused before the full refresh.
     */
    private void resetList(){
        if (NetworkUtil.isConnected(mContext)) {
            positionEndOfList = 0;
            current = 0;
            currentCountData = 0;
            dataListTelralor.clear();

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRecycler.getRecycledViewPool().clear();
                        adapterTelralorList.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    private void showFilterPopup() {

    }

    /**
     * Shows progress, sets `level` so `onResponse` routes the reply to the list handler, and sends
     * the current offset as a string. When offline, it only shows the connection error dialog.
     */
    private void sendRequestForAllTelralor() {

        if (NetworkUtil.isConnected(mContext)) {
            showMyDialog();

            ApiRequest apiRequest = new ApiRequest();
            apiRequest.responseListener = new ApiRequest.TelralorResponseListener() {
                @Override
                public void onResponse(int status, byte[] response, String url) {
                    manageResponGetAllKhatn(status, response, url);
                }
            };
            level = LEVEL_GET_TELRALOR_INFO;
            apiRequest.sendListRequest(this, "7", current + "");
        } else {
            showAlertErrorCon();
        }
    }

    /**
     * Handles a suggestion reply: stale check, HTTP check, activation check, then a prefix-based
     * parse that depends on `CurrentFlag`.
     */
    private void manageResponseForSuggest(int status, byte[] response, String url) {

        // A reply is treated as stale if no progress dialog run is active or the fragment is
        // detached, and then it only closes the dialog.
        if (!isRunThread || getActivity() == null) {
            dismissMyDialog();
            return;
        }

        isRunThread = false;
        if (response == null || status != 200) {
            ShowError();
            return;
        }

        final String responseBody = new String(response, GlobalFunction.getInstance().getCharset());

        paymentUtil = new PaymentUtil(mContext);
        activationModel = paymentUtil.parseActivationModel(responseBody);
        if (activationModel != null) {
            // A "%%" message means activation starts directly. Any other message is shown first,
            // and activation waits for confirm.
            if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                paymentUtil.manageActivation(activationModel);
            } else {
                statusAlert = goto_manage_payment;
                manageAlert(activationModel.message);
            }
            return;
        }

        // Needs at least two characters to read the prefix, so a one-character body counts as an
        // error.
        if (responseBody.length() < 2) {
            ShowError();
            return;
        }
        String responseCode = responseBody.substring(0, 2);

        if (!responseCode.equalsIgnoreCase("@@") && !responseCode.equalsIgnoreCase(recordSplit)) {
            ShowError();
            return;
        }

        // Splitting on "@@" leaves an empty first element, so `arr[1]` is the first field. For
        // example, "@@%%@@Hello" gives ["", "%%", "Hello"] and shows "Hello". A non-"%%" `arr[1]`
        // passes `arr[2]` on as a "##" record.
        if (responseCode.equalsIgnoreCase("@@")) {
            if (CurrentFlag == 2) {
                String[] arr = responseBody.split("@@");
                if (arr[1].equalsIgnoreCase("%%")) {
                    String messageForUser = arr[2];
                    if (!messageForUser.equalsIgnoreCase("%%")) {
                        dismissMyDialog();
                        statusAlert = MessageGoRegister;
                        manageAlert(messageForUser);
                    } else {
                        dismissMyDialog();
                    }
                } else {
                    SplitMessage_code(arr[2]);
                }
            }
        } else if (responseCode.compareTo(recordSplit) == 0) {

            // A "##" reply is parsed only when the suggestion was sent with `CurrentFlag` 1.
            if (CurrentFlag == 1) {
                SplitMessage_code(responseBody);
            }
        }
    }

    /**
     * Element 1 of the "##" split is the user message and element 2 is the group code. For
     * example, "##Saved##42" gives ["", "Saved", "42"]. A code other than "%%" must parse as an
     * integer, or `parseInt` throws.
     */
    private void SplitMessage_code(String inputServerMessage) {

        String[] splitRecord = inputServerMessage.split(recordSplit);
        String messageForUser = splitRecord[1].trim();
        String group_code = splitRecord[2].trim();

        if (!group_code.equalsIgnoreCase(defaultMessage)) {

            int code = Integer.parseInt(group_code);

            // obtain the shared database helper, creating the suggestion table when the database is available
            AppFonts suggestDatabase;
            synchronized (AppFonts.class) {
                if (AppFonts.instance == null) {
                    AppFonts.instance = new AppFonts();
                }
                AppFonts helper = AppFonts.instance;
                SQLiteDatabase database = helper.getDatabase();
                if (database != null) {
                    try {
                        helper.getDatabase().execSQL("create table if not exists suggest_telralor_tbl (id  INTEGER PRIMARY KEY AUTOINCREMENT,title  TEXT NOT NULL,code INTEGER NOT NULL,like INTEGER DEFAULT(-1) ,dislike INTEGER DEFAULT(-1),statusLike  INTEGER  DEFAULT(-1))");
                    } catch (Exception ignored) {
                    }
                }
                // Clearing the instance when there is no database makes the next call try again,
                // and it leaves `suggestDatabase` null so no row is inserted.
                if (database == null) {
                    AppFonts.instance = null;
                }
                suggestDatabase = AppFonts.instance;
            }

            // The title is read from the text field when the reply arrives, not taken from the
            // request that was sent.
            String title = String.valueOf(suggestET.getText());
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("code", Integer.valueOf(code));
            if (suggestDatabase != null) {
                suggestDatabase.getDatabase().insert("suggest_telralor_tbl", null, values);
            }

            // After the code is stored, the field is cleared and the list is reloaded from offset
            // 0.
            emptyText();
            if (NetworkUtil.isConnected(mContext)) {
                resetList();
                sendRequestForAllTelralor();
            }
        }

        // The server message is shown whether or not a group code was returned.
        if (!messageForUser.equalsIgnoreCase(defaultMessage)) {
            statusAlert = MessageServer;
            manageAlert(messageForUser);
        }

        dismissMyDialog();
    }

    /**
     * Builds the dialog on the UI thread and skips it when the fragment is detached. Callers set
     * `statusAlert` before calling, so `behaviorDialogConfirmPressed` can tell the alerts apart.
     */
    private void manageAlert(final String message) {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageDialog dialog = new MessageDialog(mContext);
                        dialog.listener = MyGroupTelralorFragment.this;
                        dialog.dialogType = 2;
                        dialog.confirmText = MyGroupTelralorFragment.this.getString(2131821040);
                        dialog.setTitleAndMessage(MyGroupTelralorFragment.this.getString(2131821291), message);
                        dialog.show();

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes progress and shows the generic error alert, tagged with `errorInconnection`.
     */
    private void ShowError() {

        dismissMyDialog();
        statusAlert = errorInconnection;
        manageAlert(getString(2131820564));
    }

    private void emptyText() {

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    suggestET.setText("");
                }
            });
        }
    }

    /**
     * Does nothing when no dialog is open, and clearing the field makes repeated calls harmless.
     */
    private void dismissMyDialog() {

        if (this.progressMyDialog != null) {
            this.progressMyDialog.dismiss();
            this.progressMyDialog = null;
        }
    }

    /**
     * With no token it opens the verify page, and with a token but an incomplete profile it opens
     * the profile page. Only a token plus a complete profile sends the suggestion.
     */
    private void checkAuth() {

        boolean s = true;
        if (!AppSettings.getInstance(mContext).getUserToken().isEmpty()) {
            if (!AppSettings.getInstance(mContext).isProfileComplete()) {
                s = false;
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra("keyFragment", "profile_page");
                intent.putExtra("check_permission_key", false);
                mContext.startActivity(intent);
            }
        } else {
            s = false;
            AuthType authType = AuthType.PROFILE;
            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra("keyFragment", "verify_page");
            intent.putExtra("auth_type_key", authType);
            mContext.startActivity(intent);
        }
        if (s) {
            manageSendSuggest();
        }
    }

    private void manageSendSuggest() {

        String title = suggestET.getText().toString().trim();

        // Trimmed input needs more than `MIN_INPUT_TEXT` characters, so "abc" is rejected with a
        // toast while "abcd" is sent.
        if (title.length() <= MIN_INPUT_TEXT) {
            Toast.makeText(mContext, getString(2131821444), Toast.LENGTH_SHORT).show();

        } else if (NetworkUtil.isConnected(mContext)) {
            showMyDialog();
            if (AppSettings.getInstance(mContext).isProfileComplete()) {
                CurrentFlag = 1;
            } else {
                CurrentFlag = 2;
            }

            ApiRequest apiRequest = new ApiRequest();

            if (AppSettings.getInstance(mContext).isProfileComplete()) {
                CurrentFlag = 1;
            } else {
                CurrentFlag = 2;
            }

            // Set before subscribing so that the reply, delivered through `onResponse`, goes to
            // the suggestion handler.
            level = LEVEL_SEND_SUGGEST;

            apiRequest.callbackListener = this;
            // The call runs on the IO scheduler and its result is observed on the main thread,
            // with `ApiCallback` passing it to `apiRequest`.
            RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class)
                    .callSuggestTelralor(String.valueOf(CurrentFlag), title)
                    .subscribeOn(SchedulerProvider.io)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(new ApiCallback(apiRequest, null, "SuggestKhWebservice"));
            apiRequest.responseListener = new ApiRequest.TelralorResponseListener() {
                @Override
                public void onResponse(int status, byte[] response, String url) {
                    manageResponseForSuggest(status, response, url);
                }
            };

        } else {
            showAlertErrorCon();
        }
    }

    /**
     * Uses the same stale, HTTP and activation checks as the other handlers. A "##" reply then
     * takes element 2 of the split as the message to show unless it is "%%".
     */
    private void manageResponseRegister(int status, byte[] response, String url) {

        if (!isRunThread) {
            dismissMyDialog();
            return;
        }

        if (response == null) {
            return;
        }
        if (status != 200) {

            dismissMyDialog();
            manageAlert(getString(2131820564));
            return;
        }
        final String responseBody = new String(response, GlobalFunction.getInstance().getCharset());

        paymentUtil = new PaymentUtil(mContext);
        ActivationModel activationModel = paymentUtil.parseActivationModel(responseBody);
        if (activationModel != null) {
            if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                paymentUtil.manageActivation(activationModel);
            } else {
                statusAlert = goto_manage_payment;
                manageAlert(activationModel.message);
            }
            return;
        }

        if (responseBody.length() < 2) {
            dismissMyDialog();

        } else {
            String code = responseBody.substring(0, 2);
            if (code.equalsIgnoreCase(recordSplit)) {
                String recivedData = responseBody.split(recordSplit)[2];
                if (!recivedData.equalsIgnoreCase(defaultMessage)) {
                    statusAlert = MessageServer;
                    manageAlert(recivedData);
                }
                dismissMyDialog();
            }
        }
    }

    /**
     * Any failure (no body, non-200 status, body shorter than two characters, or a prefix other
     * than "##") closes progress and shows the generic error alert.
     */
    private void manageResponGetAllKhatn(int status, byte[] response, String url) {
        if (!isRunThread) {
            dismissMyDialog();
            return;
        }

        if (response == null || status != 200) {

            dismissMyDialog();
            statusAlert = errorInconnection;
            manageAlert(getString(2131820564));

        } else {
            String allTelralorInfo = new String(response, GlobalFunction.getInstance().getCharset());

            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseActivationModel(allTelralorInfo);
            if(activationModel != null) {

                if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                    paymentUtil.manageActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    manageAlert(activationModel.message);
                }
                dismissMyDialog();

            }else {

                if (allTelralorInfo.length() < 2) {
                    dismissMyDialog();
                    statusAlert = errorInconnection;
                    manageAlert(getString(2131820564));
                } else if (!allTelralorInfo.substring(0, 2).equalsIgnoreCase(recordSplit)) {
                    dismissMyDialog();
                    statusAlert = errorInconnection;
                    manageAlert(getString(2131820564));
                } else {
                    SplitAllTelralorInfo(allTelralorInfo);
                }
            }
        }
    }

    /**
     * Expects "##message##record##record…". When element 2 is "%%" there is no data, so only a
     * message other than "%%" is shown.
     */
    private void SplitAllTelralorInfo(String allTelralorInfo) {

        String[] splitRecord = allTelralorInfo.split(recordSplit);
        String messageForUser = splitRecord[1];
        String recivedData = splitRecord[2];
        if (recivedData.equalsIgnoreCase(defaultMessage)) {

            if (!messageForUser.equalsIgnoreCase(defaultMessage)) {
                statusAlert = MessageServer;
                manageAlert(messageForUser);
            }
            dismissMyDialog();
            return;
        }

        // Each record holds eight "~~"-separated fields: id, title, description, details, three
        // counts and a status. For example, "5~~T~~D~~X~~30~~10~~4~~1" becomes item 5 with counts
        // 30, 10 and 4 and status 1.
        for (int i = 2; i < splitRecord.length; i++) {
            String[] infoItem = splitRecord[i].split(feildTelralorSplit);

            TelralorInfo telralorInfo = new TelralorInfo();
            telralorInfo.id = Integer.parseInt(infoItem[0]);
            telralorInfo.title = infoItem[1];
            telralorInfo.description = infoItem[2];
            telralorInfo.details = infoItem[3];
            telralorInfo.totalCount = Integer.parseInt(infoItem[4]);
            telralorInfo.selectedCount = Integer.parseInt(infoItem[5]);
            telralorInfo.readCount = Integer.parseInt(infoItem[6]);
            // Casting to byte keeps only the low 8 bits, so values outside -128 to 127 wrap
            // around.
            telralorInfo.status = (byte) Integer.parseInt(infoItem[7]);

            dataListTelralor.add(telralorInfo);
        }

        // The first two split elements are the empty prefix part and the message. For example, 20
        // records give length 22, so `currentCountData` is 20 and the offset moves forward by 20.
        currentCountData = splitRecord.length - 2;
        if (currentCountData >= len) {
            current += len;
        }
        dismissMyDialog();
        if (dataListTelralor.size() > 0) {
            ShowAllList();
        }
    }

    /**
     * Binds the new items only while the current request is still marked as running, then clears
     * the flag so a later duplicate reply cannot bind again.
     */
    private void ShowAllList() {
        if (isRunThread) {
            setAdapter();
            isRunThread = false;
        }
    }

    /**
     * The first load uses a full refresh and later pages notify only the added range. For example,
     * with `positionEndOfList` at 20 and 40 items, it inserts 20 items at position 20.
     */
    private void setAdapter() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int countChange = dataListTelralor.size() - positionEndOfList;
                    if (positionEndOfList == 0) {
                        adapterTelralorList.notifyDataSetChanged();
                    } else {
                        adapterTelralorList.notifyItemRangeInserted(positionEndOfList, countChange);
                    }
                    positionEndOfList = dataListTelralor.size();

                    dismissMyDialog();
                }
            });
        }
    }

    /**
     * Shown instead of sending any request when the device is offline.
     */
    private void showAlertErrorCon() {
        ConnectionErrorDialog dialog = new ConnectionErrorDialog(mContext);
        dialog.errorType = 2;
        dialog.show();
    }

    @Override
    public void onRemoveFavorite(int telralorCode) {

    }


    /**
     * Skips the call when the fragment is not attached to an activity.
     */
    private void showTelralorContainer() {
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.makeTelralorContainerVisible();
        }
    }

    /**
     * Forwards the fragment switch only when the context implements `FragmentSwitcher`, otherwise
     * it does nothing.
     */
    @SuppressWarnings("SameParameterValue")
    private void switch1(Fragment fragment, boolean fromNavBar) {
        if (mContext instanceof FragmentSwitcher) {
            ((FragmentSwitcher) mContext).onSwitch(fragment, fromNavBar, "", true);
        }
    }

    /**
     * Any open progress dialog is closed before a new one replaces it. `isRunThread` becomes true
     * only when this runnable runs on the UI thread, not when the method is called.
     */
    private void showMyDialog() {
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressMyDialog != null)
                        dismissMyDialog();

                    progressMyDialog = new ProgressDialog(activity);

                    progressMyDialog.show();
                    isRunThread = true;
                }
            });
    }
}
