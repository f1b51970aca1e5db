/*
 * Fragment that fills an adapter with every row of the local history table and reacts to the
 * adapter's row callbacks. Toggling read state writes straight to the database. The remind action
 * opens a reminder dialog once notification permission is granted, and tapping a row starts the
 * Quran reader on that entry's page range. Sync, from the toolbar button or a swipe, calls the
 * recovery web service behind a progress dialog, and manageResponseForRecovery parses the reply,
 * inserts new rows and reloads the list. The shared statusAlert field records why the last
 * MessageDialog opened, so the dialog type and the confirm callback depend on it.
 */
package com.prilavel.telralor.group;

import a7.TelralorInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilavel.activity.QuranActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.adapter.GroupArchiveTelralorAdapter;

import com.prilavel.core.dialog.MessageDialog;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import s7.RemindAlertDialog;

import app.config4.GlobalFunction;
import yf.QuranPageUtil;

import ad.RetrofitClientFactory;

import app.config4.NetworkUtil;
import h6.ApiRequest;

import k6.ApiCallback;

import d9.PaymentUtil;

import progress.ProgressDialog;

import o9.PermissionUtil;

import v8.ActivationModel;

import z6.TelralorHistoryTable;

/**
 * Lists group telralor history from the local table. Rows can be marked read, reminded or opened in
 * the Quran, and new entries are pulled from the server by swipe or the sync button.
 */
public class GroupArchiveTelralor extends BaseFragment implements
        View.OnClickListener,
        RemindAlertDialog.RemindAlertListener,
        MessageDialog.AlertDialogListener,
        GroupArchiveTelralorAdapter.GroupArchiveTelralorListener {

    /**
     * Set just before each manageAlert call; it picks the dialog type and tells
     * behaviorDialogConfirmPressed whether confirming should run the payment flow.
     */
    private int statusAlert;

    /**
     * Kept from the last activation reply so a confirmed payment alert can act on it later.
     */
    private ActivationModel activationModel;

    /**
     * Replaced as a whole on every reload and handed to the adapter, so positions from adapter
     * callbacks index into this list.
     */
    private ArrayList<TelralorInfo> structTelralor = new ArrayList<>();

    private GroupArchiveTelralorAdapter mListAdapter;
    private TelralorHistoryTable mTelralorHistoryTable;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private PaymentUtil paymentUtil;
    private ProgressDialog progressMyDialog;
    /**
     * Codes stored in statusAlert to tell the alert reasons apart.
     */
    private static final int goto_manage_payment = 10, errorInconnection = 19, message_server = 20, empty_list = 25;

    @Override
    public void onRemindTelralorClick(int position) {

        // Without the permission only the permission dialog appears and no reminder dialog opens.
        if (!hasNotificationPermission()) {
            showPermissionDialog();
            return;
        }

        manageAlertForRemind(structTelralor.get(position));
    }

    //----- GroupArchiveTelralorListener  ----
    @Override
    public void onItemClick(int position) {
        gotopage(position);
    }

    public static Fragment newInstance() {
        return new GroupArchiveTelralor();
    }

    @Override
    public void onConfirmRead(int position) {
        // Flips the flag in memory first, then stores 1 for read or 0 for unread on the row with
        // this id and redraws only that row.
        structTelralor.get(position).isRead = !structTelralor.get(position).isRead;
        int status = structTelralor.get(position).isRead ? 1 : 0;
        int id_telralor = structTelralor.get(position).id;
        String query = "UPDATE TABALE_HISTORY SET  status=" + status + "  WHERE  id=" + id_telralor + " ;";
        mTelralorHistoryTable.getDatabase().execSQL(query);
        mListAdapter.notifyItemChanged(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hideBottomNavigation();
        showTelralorContainer();
        // The layout must be set first, because manageHeader and initGroupArchiveTelralor look up
        // their views in currView.
        setLayoutView(R.layout.group_archive_telralor, inflater, container);


        // The table must be initialised before getAllTelralor reads from it.
        mTelralorHistoryTable = new TelralorHistoryTable();
        mTelralorHistoryTable.init();

        structTelralor = mTelralorHistoryTable.getAllTelralor();

        manageHeader();

        mListAdapter = new GroupArchiveTelralorAdapter(mContext, structTelralor, this);

        // The adapter must already exist here, because this call attaches it to the RecyclerView.
        initGroupArchiveTelralor(currView);

        SetEmpty();

        return currView;
    }

    private void hideBottomNavigation() {
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.hideBottomNavigation();
    }

    private void showPermissionDialog() {
        String message = requireContext().getString(R.string.permission_message_telralor);
        PermissionUtil.showPermissionDialog(requireActivity(), message);
    }

    private boolean hasNotificationPermission() {
        final String PERMISSION_KEY = getString(R.string.new_telralor_notif_perm);
        return PermissionUtil.isPermissionGranted(PERMISSION_KEY);
    }

    private void manageAlertForRemind(TelralorInfo telralorInfo) {
        RemindAlertDialog remindAlertDialog = new RemindAlertDialog(mContext);
        remindAlertDialog.telralorObj = telralorInfo;
        remindAlertDialog.typeDialog = 1;
        remindAlertDialog.listener = this;
        remindAlertDialog.show();
    }

    private void initGroupArchiveTelralor(View view) {

        RecyclerView groupArchiveListRv = view.findViewById(R.id.group_archive_telralor_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        groupArchiveListRv.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout = view.findViewById(R.id.my_swiperefresh_group_archive);
        groupArchiveListRv.setAdapter(mListAdapter);
        // The spinner is cleared as soon as the request is started; progress is shown by the
        // progress dialog instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getrecovery();
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    private void manageHeader() {

        TextView titleTv = currView.findViewById(R.id.base_toolbar_title);
        String title = getString(R.string.group_telralor_archive_title);
        titleTv.setText(title);

        // Both toolbar buttons are made visible and routed to onClick.
        int[] buttonToolbarArray = {R.id.img_sync, R.id.btn_back};

        View view;
        for (int buttonId : buttonToolbarArray) {
            view = currView.findViewById(buttonId);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
    }

    /**
     * Posts the reload to the UI thread; nothing happens if the fragment has no activity.
     */
    private void NotifyDataChangd() {

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> loadTelralorList());
        }
    }

    private void SetEmpty() {

        // Runs only once, at view creation, so the empty-list alert does not reappear after a
        // later sync.
        if (structTelralor.size() == 0) {

            statusAlert = empty_list;
            manageAlert(getString(R.string.empty_list));
        }
    }

    private void loadTelralorList() {
        structTelralor = mTelralorHistoryTable.getAllTelralor();
        mListAdapter.update(structTelralor);
    }

    private void manageAlert(String message) {

        // Dialog type 1 is used for a connection error, a server message and an empty list; a
        // payment alert and any other status get 0.
        int typeDialog = ((statusAlert == errorInconnection || statusAlert == message_server || statusAlert == empty_list) ? 1 : 0);
        if (statusAlert == goto_manage_payment) {
            typeDialog = 0;
        }

        Activity activity = getActivity();
        if (activity != null) {
            int finalTypeDialog = typeDialog;
            // The dialog is built on the UI thread so manageAlert can be called from any thread; a
            // detached fragment shows nothing.
            activity.runOnUiThread(() -> {
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.listener = this;
                messageDialog.typeDialog = finalTypeDialog;
                messageDialog.setTitleAndMessage(getString(R.string.titleAlert), message);
                messageDialog.show();
            });
        }
    }

    private void getrecovery() {

        // Offline, only the network error message is shown and no request is made.
        if (NetworkUtil.isConnected(mContext)) {
            ApiRequest apiRequest = new ApiRequest();
            // Opened before the request and closed in manageResponseForRecovery once a reply is
            // handled.
            showMyDialog(getContext());
            apiRequest.listener = this;
            RetrofitClientFactory.getClient("old_retrofit_client")
                    .a(APIInterface.class)
                    .callGetRecovery("5")
                    .i(pd.a_2.b)
                    .f(uc.a_2.a())
                    .d(new ApiCallback(
                            apiRequest,
                            null,
                            "getRecoveryWebservice"
                    ));
        } else {
            GlobalFunction globalFunction = GlobalFunction.getInstance();
            globalFunction.showNetworkErrorMessage(mContext);
        }
    }

    /**
     * Replies are handled only when data is non-null and the fragment is active; any status other
     * than HTTP 200 closes the progress dialog and shows the connection error alert.
     */
    public void manageResponseForRecovery(int MessageId, byte[] data, String info) {

        if (data != null) {
            if (isActive) {
                if (MessageId == HttpURLConnection.HTTP_OK) {
                    String replyStr = new String(data, GlobalFunction.getInstance().getEncoding());

                    //check for activation account
                    paymentUtil = new PaymentUtil(mContext);
                    // An activation reply takes priority and ends handling before list parsing. A
                    // message of "%%" runs the payment flow at once, while any other message is
                    // shown and the payment waits for confirmation.
                    activationModel = paymentUtil.parseResponse(replyStr);
                    if (activationModel != null) {
                        if (activationModel.message.equalsIgnoreCase("%%")) {

                            paymentUtil.managePayment(activationModel);
                        } else {
                            statusAlert = goto_manage_payment;
                            manageAlert(activationModel.message);
                        }
                        dismissMyDialog();
                        return;
                    }

                    // The list reply is made of "##"-separated sections. For example,
                    // "##Hello##1~~5~~Name~~2~~3##%%" splits into "", "Hello", "1~~5~~Name~~2~~3"
                    // and "%%", which gives the top sentence "Hello" and one entry with start 1,
                    // end 5, name "Name" and numbers 2 and 3, while the "%%" section is skipped.
                    if (replyStr.length() >= 2 && replyStr.substring(0, 2).equalsIgnoreCase("##")) {

                        String replyFullStraight = replyStr;
                        String[] expSignQF = replyFullStraight.split("##");

                        // Index 1, because piece 0 is the empty text before the leading "##".
                        String topSentence = expSignQF[1].trim();

                        for (int i = 2; i < expSignQF.length; i++) {

                            String TempContent = expSignQF[i].trim();

                            if (!TempContent.equalsIgnoreCase("%%")) {

                                int subIndex;
                                int startOnHashlt = 0;
                                int EndOnHashlt = 0;

                                // Each entry needs five "~~" fields in the order start page, end
                                // page, name and two numbers; all but the name must parse as
                                // integers.
                                String[] expStartEndQf = TempContent.split("~~");

                                subIndex = 0;

                                String khtValue = expStartEndQf[subIndex].trim();
                                startOnHashlt = Integer.parseInt(khtValue);

                                subIndex++;

                                String pageNu = expStartEndQf[subIndex].trim();
                                EndOnHashlt = Integer.parseInt(pageNu);

                                subIndex++;
                                String nameTelralor = expStartEndQf[subIndex].trim();

                                subIndex++;
                                String nuHizb = expStartEndQf[subIndex].trim();
                                int nuHizbi = Integer.parseInt(nuHizb);

                                subIndex++;

                                String nuSub = expStartEndQf[subIndex].trim();
                                int nuUSUb = Integer.parseInt(nuSub);

                                mTelralorHistoryTable.insertTelralor(
                                        startOnHashlt,
                                        EndOnHashlt,
                                        nameTelralor,
                                        androidx.core.content.a_2.a(nuHizbi, ""),
                                        androidx.core.content.a_2.a(nuUSUb, "")
                                );
                            }
                        }

                        // The list is reloaded once, after all inserts are done.
                        NotifyDataChangd();


                        // A top sentence of "%%" means there is no message to show.
                        if (!topSentence.equalsIgnoreCase("%%")) {
                            statusAlert = message_server;
                            manageAlert(topSentence);
                        }

                        dismissMyDialog();
                    } else {
                        // A reply that does not start with "##" only closes the progress dialog.
                        dismissMyDialog();
                    }
                } else {
                    dismissMyDialog();
                    statusAlert = errorInconnection;
                    manageAlert(getString(R.string.errorInConect));
                }
            }
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean IsAlertAd) {
    }

    @Override
    public void behaviorDialogConfirmPressed(int typeBehavior) {
        // Only a payment alert acts on confirm, reusing the model and PaymentUtil kept from the
        // last reply.
        if (statusAlert == goto_manage_payment) {
            if (activationModel != null && paymentUtil != null) {
                paymentUtil.managePayment(activationModel);
            }
        }
    }

    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            // Cleared to null so that later calls do nothing.
            progressMyDialog = null;
        }
    }

    private void showMyDialog(Context context) {
        // Any earlier progress dialog is closed first, so only one is tracked.
        if (progressMyDialog != null) {
            dismissMyDialog();
        }

        progressMyDialog = new ProgressDialog(context);
        progressMyDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;

            case R.id.img_sync:
                getrecovery();
                break;
        }
    }

    @Override
    public void ButtonPressedInRemindAlert(int typebutton) {
        // Only button type 1 reloads the list from the table.
        if (typebutton == 1) {
            loadTelralorList();
        }
    }

    private void showTelralorContainer() {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null)
            homeActivity.makeTelralorContainerVisible();
    }

    private void gotopage(int pos) {

        // Pages are stored as strings. The location of the page after the range marks where the
        // range stops; for example, start 10 and end 12 look up pages 10 and 13, and an end of 604
        // or more passes -1,-1 instead.
        int start = Integer.parseInt(structTelralor.get(pos).startPage);
        int end = Integer.parseInt(structTelralor.get(pos).endPage);

        int[] locationCurrent = QuranPageUtil.getInstance().getSureAye(start);
        int[] locationLast;

        // 604 is the last page of the Quran
        if (end < 604)
            locationLast = QuranPageUtil.getInstance().getSureAye(end + 1);
        else
            locationLast = new int[]{-1, -1};

        int sure = locationCurrent[0];
        int aye = locationCurrent[1];
        int sureTelralor = locationLast[0];
        int ayeTelralor = locationLast[1];

        // Assumes the host is an AppCompatActivity; the start location and stop location travel to
        // QuranActivity as extras.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        Intent intent = new Intent(appCompatActivity, QuranActivity.class);
        intent.putExtra("current", sure);
        intent.putExtra("aye", aye);
        intent.putExtra("isPlay", true);
        intent.putExtra("sureTelralor", sureTelralor);
        intent.putExtra("ayeTelralor", ayeTelralor);
        appCompatActivity.startActivity(intent);
        appCompatActivity.overridePendingTransition(2130772018, 2130772023);
    }

}
