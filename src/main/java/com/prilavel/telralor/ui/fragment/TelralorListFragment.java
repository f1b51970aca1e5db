/*
 * A list screen that pages records from a server, parses the delimited text replies into
 * TelralorInfo rows, and shows them in a RecyclerView with an ad row, pull-to-refresh, scroll
 * paging and a filter popup. sendRequestForAllTelralor opens a progress dialog, which also sets
 * isRunThread, then sets level and sends filter and currentOffset through ApiRequest. The reply
 * comes back through onResponse, which picks a parser by level. SplitAllTelralorInfo appends the
 * rows and advances the offset, setIdAds inserts the ad sentinel, and ShowAllList refreshes the
 * adapter. A non-null progressMyDialog marks a request in flight and blocks further scroll paging,
 * and statusAlert tells the dialog callback which alert was confirmed.
 */
package com.prilavel.telralor.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c5.FragmentSwitcher;
import app.config4.NetworkUtil;
import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.base.BaseFragment;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.adapter.AdapterTelralorList;

import d9.PaymentUtil;

import com.prilavel.core.dialog.MessageDialog;
import h6.ApiRequest;

import i8.ConnectionErrorDialog;
import progress.ProgressDialog;

import l4.AdsBannerHolder;

import a7.TelralorInfo;

import v8.ActivationModel;

import w7.FilterItem;

import z6.TelralorHistoryTable;

import java.util.ArrayList;
import java.util.List;

import app.config4.GlobalFunction;
import x7.FilterPopup;

public class TelralorListFragment extends BaseFragment implements
        View.OnClickListener,
        MessageDialog.AlertDialogListener,
        ApiRequest.TelralorResponseListener,
        FilterPopup.FilterPopupListener,
        AdapterTelralorList.RemoveFavoriteListener,
        AdsBannerHolder.AdsBannerListener {

    /**
     * Bundle key that newInstance writes and onCreate reads; it holds TYPE_NEW_TELRALOR or
     * TYPE_POPULAR_TELRALOR.
     */
    private static final String TYPE_TELRALOR = "type telralor";
    /**
     * Sentinel id that marks the ad row in dataListTelralor. ADS_POSITION is its index in the list.
     */
    public static final int ADS_DATA = -1000;
    public static final int ADS_POSITION = 1;
    /**
     * The list type sets the header title, the starting filter code, which header buttons appear,
     * and which filter popup entries are built.
     */
    public static final int TYPE_NEW_TELRALOR = 0;
    public static final int TYPE_POPULAR_TELRALOR = 1;

    /**
     * Separators for the server's text replies: records are split on recordSplit and fields on
     * feildTelralorSplit, and a part equal to defaultMessage means that part is skipped.
     */
    public static final String recordUserTelralorSplit = "@@";
    public static final String defaultUsewrInfo = "%%";
    public static final String feildTelralorSplit = "~~";
    public static final String recordSplit = "##";
    public static final String defaultMessage = "%%";

    /**
     * Values for level, which onResponse uses to pick a parser; sendRequestForAllTelralor sets
     * LEVEL_GET_TELRALOR_INFO.
     */
    private static final int LEVEL_GET_TELRALOR_INFO = 9, LEVEL_PARCIPATE_GET_PAGE = 5, LEVEL_REGISTR_USER = 3;
    /**
     * Codes stored in statusAlert just before an alert is shown; behaviorDialogConfirmPressed acts
     * only on goto_manage_payment.
     */
    private static final int errorInconnection = 10, MessageServer = 14, MessageGoRegister = 15;
    private static final int MessageOKForSelectPage = 18, message_server = 20;
    private final int goto_manage_payment = 25;
    /**
     * Page size: a reply with at least len records advances currentOffset by len and keeps scroll
     * paging enabled.
     */
    private static final int len = 20;

    /**
     * This is the list passed to the adapter in initList; after changing it, the code calls
     * notifyDataSetChanged.
     */
    private final List<TelralorInfo> dataListTelralor = new ArrayList<>();
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * List size at the last adapter refresh; it is reset to 0 whenever paging starts over.
     */
    private int positionEndOfList;
    /**
     * Set true by showMyDialog when a request starts; response handlers drop the reply when it is
     * false.
     */
    private boolean isRunThread = false;
    /**
     * CurrentFlag picks which reply prefix manageResponseForRequestPage accepts: 2 for "@@", 1 for
     * "##".
     */
    private int CurrentFlag, level = 0;
    /**
     * filter and currentOffset go out as the two request parameters. currentCountData is the
     * record count of the last page and gates scroll paging.
     */
    private int filter = 1, currTypeTelralor, currentOffset = 0, currentCountData = 0;

    private LinearLayoutManager mLayoutManager;
    private TextView ivFilterTelralor;
    private RecyclerView mRecycler;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AdapterTelralorList adapterTelralorList;

    private int statusAlert;
    private TelralorHistoryTable mTelralorHistoryTable;
    private ProgressDialog progressMyDialog;

    /**
     * Set by onAdsBannerReceiveData; setIdAds adds the ad row only when its urlAd is non-empty.
     */
    private AdsBannerModel structAdsData = null;
    private PaymentUtil paymentUtil;
    private ActivationModel activationModel;
    private GlobalFunction globalFunction;

    /**
     * Only type is stored in the arguments; the other two parameters are ignored.
     */
    public static TelralorListFragment newInstance(int unused, boolean unusedFlag, int type) {
        TelralorListFragment fragment = new TelralorListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_TELRALOR, type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; getArguments() returns null otherwise and
        // this line throws.
        currTypeTelralor = getArguments().getInt(TYPE_TELRALOR);

        // Initial server filter code: 1 for new and 4 for popular; any other type keeps the
        // default of 1.
        if (currTypeTelralor == TYPE_NEW_TELRALOR)
            filter = 1;
        else if (currTypeTelralor == TYPE_POPULAR_TELRALOR)
            filter = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // manageHeader and the init methods below look up views in currView, so they run after the
        // layout is set.
        setLayoutView(R.layout.myalarm_fragment, inflater, container);

        manageHeader();

        // Paging starts over for each new view. Because the list is emptied here, the getList call
        // below always sends a request rather than reusing old rows.
        positionEndOfList = 0;
        currentOffset = 0;
        currentCountData = 0;
        dataListTelralor.clear();

        initVariable();
        initList();
        mTelralorHistoryTable = new TelralorHistoryTable();
        // The table must exist before SplitTelralorParticipateInfo inserts into it.
        mTelralorHistoryTable.createTable();

        getList();

        initAdsBanner();
        showTelralorContainer();

        return currView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initVariable() {
        globalFunction = GlobalFunction.getInstance();
        ImageView ivNewTelralor = currView.findViewById(R.id.ivNewTelralor);
        ivNewTelralor.setOnClickListener(this);
    }

    private void initList() {
        mRecycler = currView.findViewById(R.id.alarm_list);
        mSwipeRefreshLayout = currView.findViewById(R.id.myAlarm_swipe_refresh_layout);
        adapterTelralorList = new AdapterTelralorList(mContext, dataListTelralor, this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(mLayoutManager);

        mRecycler.setAdapter(adapterTelralorList);

        // Loads the next page when the user scrolls down to the end. Example: 5 children shown
        // from position 15 with 20 items gives 5 + 15 >= 20. currentCountData >= len means the
        // last page was full, and a null progressMyDialog means no request is pending.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && currentCountData >= len
                            && progressMyDialog == null)
                        sendRequestForAllTelralor();

                }
            }
        });

        // Refresh clears the list and asks for the first page. The swipe spinner is hidden at
        // once, and the progress dialog shows the wait instead.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            resetList();
            sendRequestForAllTelralor();
            mSwipeRefreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void onRemoveFavorite(int position) {
    }

    /**
     * Sets the title, shows the header buttons and routes their clicks to onClick. The filter
     * button is shown only for the popular type, and it is kept in ivFilterTelralor so the popup
     * can anchor to it. A type matching neither branch keeps the default set with the filter
     * button.
     */
    private void manageHeader() {
        TextView tvTitle = currView.findViewById(R.id.tvTitleMyAlarm);

        int[] viewId = new int[]{R.id.ivUpdate, R.id.ivFilterTelralor, R.id.iv_back};
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            tvTitle.setText(getString(R.string.TelralorNewType));

            filter = 1;
            viewId = new int[]{R.id.ivUpdate, R.id.iv_back};

        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            tvTitle.setText(getString(R.string.TelralorPopularFilterMemberCount));

            filter = 4;
            viewId = new int[]{R.id.ivUpdate, R.id.ivFilterTelralor, R.id.iv_back};

        }

        for (int id : viewId) {
            TextView tmpIV = currView.findViewById(id);
            if (R.id.ivFilterTelralor == id)
                ivFilterTelralor = tmpIV;

            tmpIV.setVisibility(View.VISIBLE);
            tmpIV.setOnClickListener(this);
        }
    }

    /**
     * Banner loading is posted to a Handler on the calling thread's looper, so it runs after
     * onCreateView returns. The holder reports back through onAdsBannerReceiveData.
     */
    private void initAdsBanner() {
        FragmentActivity activity = getActivity();
        Handler mainHandler = new Handler();

        if (activity == null)
            return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdsBannerHolder holder = new AdsBannerHolder(mContext, null);
                holder.listener = TelralorListFragment.this;
                holder.loadBanner("3");
            }
        });
    }

    ///////////////////// manageLayout /////////////

    private void openAddNewTelralorPage(boolean isRegister) {
        MyGroupTelralorFragment myGoupTelralorFragment = MyGroupTelralorFragment.newInstance(1);
        getActivity().getSupportFragmentManager();
        switchFragment(myGoupTelralorFragment, true);
    }

    /**
     * Sends a request when the list is empty and otherwise only refreshes the adapter with the
     * rows already held.
     */
    private void getList() {
        if (dataListTelralor == null || dataListTelralor.size() == 0)
            sendRequestForAllTelralor();
        else
            setAdapter();
    }

    /**
     * Refreshes only when a request was in flight, then clears the flag so a later reply for the
     * same request is ignored.
     */
    private void ShowAllList() {
        if (isRunThread) {
            setAdapter();
            isRunThread = false;
        }
    }

    /**
     * Posts the refresh to the UI thread so response handlers can call it. It records the new list
     * size and closes the progress dialog.
     */
    private void setAdapter() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null)
            return;

        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (positionEndOfList == 0) {
                    adapterTelralorList.notifyDataSetChanged();
                } else {
                    adapterTelralorList.notifyDataSetChanged();
                }
                positionEndOfList = dataListTelralor.size();
                dismissMyDialog();
            }
        });
    }

    /**
     * Starts paging over from offset 0 and empties the list. When NetworkUtil.a(mContext) is false
     * it returns before touching anything, so the old rows stay. Clearing the recycled view pool
     * keeps old row views from being reused after the reset.
     */
    private void resetList() {
        if (!NetworkUtil.a(mContext))
            return;

        positionEndOfList = 0;
        currentOffset = 0;
        currentCountData = 0;
        dataListTelralor.clear();


        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null)
            return;

        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecycler.getRecycledViewPool().clear();
                adapterTelralorList.notifyDataSetChanged();
            }
        });
    }

    ///////////////////////////////////////

    private void ShowError() {
        dismissMyDialog();
        statusAlert = errorInconnection;
        manageAlert(getString(R.string.error_in_connection));
    }

    /**
     * Setting the field to null matters: a null progressMyDialog is what the scroll listener takes
     * to mean no request is pending.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    private void showAlertErrorCon() {
        ConnectionErrorDialog alert = new ConnectionErrorDialog(mContext);
        alert.errorType = 2;
        alert.show();
    }

    /**
     * Shows the alert on the UI thread with this fragment as listener. Callers set statusAlert
     * first, because the confirm callback reads it. Nothing is shown when the fragment is
     * detached.
     */
    private void manageAlert(final String message) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.listener = TelralorListFragment.this;
                    messageDialog.dialogType = 1;
                    messageDialog.setTitleAndMessage(getString(R.string.info), message);
                    messageDialog.show();
                }
            });
        }
    }

    /**
     * The outcome depends on statusAlert, not on msg. For goto_manage_payment, it shows the
     * activation data kept from the last parsed reply.
     */
    @Override
    public void behaviorDialogConfirmPressed(int msg) {
        switch (statusAlert) {
            case goto_manage_payment:
                if (activationModel != null && paymentUtil != null)
                    paymentUtil.showActivation(activationModel);
                break;
            case message_server:
            case MessageServer:
            case errorInconnection:
            case MessageOKForSelectPage:
            default:
                break;
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean checked) {
    }

    //////////////////////////////////////

    @Override
    public void onResponse(int status, byte[] result_call, String postData) {
        // level selects the parser for the response. Only sendRequestForAllTelralor sets it in this
        // class.
        switch (level) {
            case LEVEL_PARCIPATE_GET_PAGE:
                manageResponseForRequestPage(status, result_call, postData);
                break;
            case LEVEL_REGISTR_USER:
                manageResponseRegister(status, result_call, postData);
                break;
            case LEVEL_GET_TELRALOR_INFO:
                manageResponseGetAllTelralor(status, result_call, postData);
                break;
            default:
                break;
        }
    }



    public void manageResponseForRequestPage(final int status, final byte[] result_call, final String postData) {
        if (!isRunThread || getActivity() == null) {
            dismissMyDialog();
            return;
        }

        // Cleared at once so a duplicate callback for this request is dropped by the check above.
        isRunThread = false;

        if (result_call != null && status == 200) {
            String strData = new String(result_call, GlobalFunction.getInstance().getEncoding());
            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseActivation(strData);
            if (activationModel != null) {
                if (activationModel.message.equalsIgnoreCase("%%")) {
                    paymentUtil.showActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    String messageTxt = activationModel.message;
                    manageAlert(messageTxt);
                }
                return;
            }

            // A reply shorter than two characters cannot carry the prefix, and substring(0, 2)
            // would throw on it.
            if (strData.length() < 2) {
                ShowError();
                return;
            }
            String Condition = strData.substring(0, 2);
            if (!Condition.equalsIgnoreCase("@@") && !Condition.equalsIgnoreCase("##"))
            {
                ShowError();
                return;
            }

            if (Condition.equalsIgnoreCase("@@") && CurrentFlag == 2) {
                String[] data = strData.split("@@");
                if (data[1].equalsIgnoreCase("%%")) {
                    String tempMessage = data[2];
                    if (!tempMessage.equalsIgnoreCase("%%")) {
                        dismissMyDialog();
                        statusAlert = MessageGoRegister;
                        manageAlert(tempMessage);
                    } else
                        dismissMyDialog();

                } else
                    SplitTelralorParticipateInfo(data[2]);


            } else if (Condition.compareTo("##") == 0 && CurrentFlag == 1) {
                SplitTelralorParticipateInfo(strData);
            }


        } else {
            ShowError();
        }
    }

    /**
     * serverInfo has the form "##message##info". Splitting on recordSplit gives "", message, info.
     * info is split on feildTelralorSplit into id, page, text, day and update day, and the numeric
     * fields throw NumberFormatException if they are not integers. A message other than
     * defaultMessage is shown as a MessageServer alert.
     */
    private void SplitTelralorParticipateInfo(String serverInfo) {
        String[] data = serverInfo.split(recordSplit);
        String tempMessage = data[1].trim();
        String info = data[2].trim();
        if (!info.equalsIgnoreCase(defaultMessage)) {
            data = info.split(feildTelralorSplit);
            int idTelralor = Integer.parseInt(data[0].trim());
            int currPage = Integer.parseInt(data[1].trim());
            String contentText = data[2].trim();
            int currLunaDay = Integer.parseInt(data[3].trim());
            int updateDay = Integer.parseInt(data[4].trim());

            // The table takes both days as strings; concatenation turns 27 into "27".
            String ld = "";
            String up = "";
            ld += currLunaDay;
            up += updateDay;

            mTelralorHistoryTable.insert(idTelralor, currPage, contentText, ld, up);
        }

        if (!tempMessage.equalsIgnoreCase(defaultMessage)) {
            statusAlert = MessageServer;
            manageAlert(tempMessage);
        }
        dismissMyDialog();
    }

    /**
     * Handles a list reply. An activation reply is shown instead of the list, and each failure
     * path closes the dialog and raises an errorInconnection alert. isRunThread stays set here,
     * and ShowAllList clears it after a non-empty page.
     */
    public void manageResponseGetAllTelralor(final int status, final byte[] result_call, final String postData) {
        if (!isRunThread || getActivity() == null) {
            dismissMyDialog();
            return;
        }

        if (result_call != null && status == 200) {
            String strData = new String(result_call, GlobalFunction.getInstance().getEncoding());
            paymentUtil = new PaymentUtil(mContext);
            activationModel = paymentUtil.parseActivation(strData);
            if (activationModel != null) {
                if (activationModel.message.equalsIgnoreCase("%%")) {
                    paymentUtil.showActivation(activationModel);
                } else {
                    statusAlert = goto_manage_payment;
                    String messageTxt = activationModel.message;
                    manageAlert(messageTxt);
                }
                dismissMyDialog();
                return;
            }

            if (strData.length() < 2) {
                dismissMyDialog();
                statusAlert = errorInconnection;
                manageAlert(getString(R.string.error_in_connection));
                return;
            }
            String Condition = strData.substring(0, 2);
            if (!Condition.equalsIgnoreCase("##")) {
                dismissMyDialog();
                statusAlert = errorInconnection;
                manageAlert(getString(R.string.error_in_connection));
                return;
            }

            SplitAllTelralorInfo(strData);

        } else {
            dismissMyDialog();
            statusAlert = errorInconnection;
            manageAlert(getString(R.string.error_in_connection));
        }
    }

    /**
     * The reply has the form "##message##record##record...". Splitting on recordSplit gives "",
     * the message, then one part per record. When data[2] equals defaultMessage there are no
     * records: the message is shown only on the first page, currentCountData = 0 turns scroll
     * paging off, and a first page also empties the list.
     */
    private void SplitAllTelralorInfo(String strData) {
        String[] data = strData.split(recordSplit);
        String tempMessage = data[1];
        String info = data[2];
        if (info.equalsIgnoreCase(defaultMessage)) {
            if (!tempMessage.equalsIgnoreCase(defaultMessage)) {
                if (currentOffset == 0) {
                    statusAlert = MessageServer;
                    manageAlert(tempMessage);
                }
            }
            currentCountData = 0;
            if (currentOffset == 0)
                resetList();
            dismissMyDialog();
            return;
        }

        // The first page replaces the rows and later pages append to them.
        if (currentOffset == 0)
            resetList();

        // Each record has eight feildTelralorSplit fields: id, title, description, date,
        // totalCount, participantCount, readCount and status. A short record throws
        // ArrayIndexOutOfBoundsException. The byte cast wraps status values outside -128..127.
        for (int i = 2; i < data.length; i++) {
            String AllInfo = data[i];
            String[] listInfo = AllInfo.split(feildTelralorSplit);
            TelralorInfo telralorInfo = new TelralorInfo();
            telralorInfo.id = Integer.parseInt(listInfo[0]);
            telralorInfo.title = listInfo[1];
            telralorInfo.description = listInfo[2];
            telralorInfo.date = listInfo[3];
            telralorInfo.totalCount = Integer.parseInt(listInfo[4]);
            telralorInfo.participantCount = Integer.parseInt(listInfo[5]);
            telralorInfo.readCount = Integer.parseInt(listInfo[6]);
            telralorInfo.status = (byte) Integer.parseInt(listInfo[7]);
            dataListTelralor.add(telralorInfo);
        }

        // Example: 20 records give data.length 22, so currentCountData = 20; the offset moves up
        // by 20 and scroll paging stays on. With 7 records the offset stays put and paging stops,
        // since 7 < 20.
        currentCountData = data.length - 2;
        if (currentCountData >= len)
            currentOffset += len;


        dismissMyDialog();
        // The ad row is inserted before the refresh so that it appears in the same update.
        if (dataListTelralor.size() > 0) {
            setIdAds();
            ShowAllList();
        }

    }

    /////////////////// request /////////////

    private void sendRequestForAllTelralor() {
        if (NetworkUtil.a(mContext)) {
            showMyDialog(getContext());
            ApiRequest api = new ApiRequest();
            api.listener = this;
            level = LEVEL_GET_TELRALOR_INFO;
            api.send(this, filter + "", currentOffset + "");
        } else
            showAlertErrorCon();
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced. Any open dialog is closed
     * before the new one, so only one is tracked at a time.
     */
    private void showMyDialog(Context context) {
        if (getActivity().isFinishing())
            return;
        if (progressMyDialog != null)
            dismissMyDialog();
        progressMyDialog = new ProgressDialog(context);
        progressMyDialog.show();
        isRunThread = true;
    }

    /**
     * Handles a registration reply. The activation result is parsed into locals, so the
     * paymentUtil and activationModel fields read by behaviorDialogConfirmPressed stay unchanged.
     * For a "##" reply, data[2] is the message: "##x##hi" splits into "", "x", "hi", and "hi" is
     * shown.
     */
    private void manageResponseRegister(final int status, final byte[] result_call, final String postData) {
        if (!isRunThread || getActivity() == null) {
            dismissMyDialog();
            return;
        }

        if (result_call != null) {
            if (status == 200) {
                String strData = new String(result_call, GlobalFunction.getInstance().getEncoding());

                PaymentUtil paymentUtil = new PaymentUtil(mContext);
                ActivationModel activationModel = paymentUtil.parseActivation(strData);
                if (activationModel != null) {
                    if (activationModel.message.equalsIgnoreCase(TelralorListFragment.defaultUsewrInfo)) {
                        paymentUtil.showActivation(activationModel);
                    } else {
                        statusAlert = goto_manage_payment;
                        String messageTxt = activationModel.message;
                        manageAlert(messageTxt);
                    }
                    return;
                }

                if (strData.length() < 2) {
                    dismissMyDialog();
                    return;
                }

                String Condition = strData.substring(0, 2);
                if (Condition.substring(0, 2).equalsIgnoreCase(recordSplit)) {
                    String[] data = strData.split(recordSplit);
                    String tempMessage = data[2];
                    if (!tempMessage.equalsIgnoreCase(defaultMessage)) {
                        statusAlert = message_server;
                        manageAlert(tempMessage);
                    }
                    dismissMyDialog();


                }

            } else {
                dismissMyDialog();
                manageAlert(getString(R.string.error_in_connection));
            }
        }

    }

    //////////////////////////////////////

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivNewTelralor) {
            openAddNewTelralorPage(false);
        } else if (id == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.ivUpdate) {
            resetList();
            sendRequestForAllTelralor();
        } else if (id == R.id.ivFilterTelralor)
            showFilterPopup();
    }

    /**
     * Anchors the popup below ivFilterTelralor, which manageHeader assigns only for header sets
     * that include the filter button.
     */
    private void showFilterPopup() {
        int[] location = new int[2];
        ivFilterTelralor.getLocationOnScreen(location);

        FilterPopup filterPopup = new FilterPopup(getContext(), currView, this);
        filterPopup.show(initFilterListData(), location,
                ivFilterTelralor.getHeight());
    }

    /**
     * Pairs each filter name with the icon at the same index; getResourceId returns -1 when the
     * icon array is shorter. The TypedArray is recycled after use, as the Android API requires.
     */
    private ArrayList<FilterItem> initFilterListData() {
        ArrayList<FilterItem> popularMenuData = new ArrayList<>();
        int i = 0;
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            TypedArray typedArrayTelralorIcon = mContext.getResources().obtainTypedArray(R.array.array_image_for_new_telralor_filter);
            for (String name : mContext.getResources().getStringArray(R.array.array_item_for_new_telralor_filter)) {
                FilterItem item = new FilterItem(name, typedArrayTelralorIcon.getResourceId(i++, -1));
                popularMenuData.add(item);
            }
            typedArrayTelralorIcon.recycle();
        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            TypedArray typedArrayTelralorIcon = mContext.getResources().obtainTypedArray(R.array.array_image_for_popular_telralor_filter);
            for (String name : mContext.getResources().getStringArray(R.array.array_item_for_popular_telralor_filter)) {
                FilterItem item = new FilterItem(name, typedArrayTelralorIcon.getResourceId(i++, -1));
                popularMenuData.add(item);
            }
            typedArrayTelralorIcon.recycle();
        }

        return popularMenuData;
    }

    /**
     * Maps the popup position to a server filter code. For popular: 0 gives 5, 1 gives 6, 2 gives
     * 4; for new, 2 gives 1. A matched position resets currentOffset to 0, so SplitAllTelralorInfo
     * replaces the rows when the reply arrives. Other positions keep the filter and offset, and a
     * request is still sent.
     */
    @Override
    public void onItemFilterPopupClick(int position) {
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            switch (position) {
                case 2:
                    filter = 1;
                    currentOffset = 0;
                    break;
                default:
                    break;
            }
            sendRequestForAllTelralor();
        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            switch (position) {
                case 2:
                    filter = 4;
                    currentOffset = 0;
                    break;
                case 1:
                    filter = 6;
                    currentOffset = 0;
                    break;
                case 0:
                    filter = 5;
                    currentOffset = 0;
                    break;
                default:
                    break;
            }
            sendRequestForAllTelralor();
        }
    }

    @Override
    public void onCloseFilterPopup() {
    }

    /**
     * If no rows have loaded yet, setIdAds adds nothing here, and the ad row is added after the
     * next non-empty page.
     */
    @Override
    public void onAdsBannerReceiveData(AdsBannerModel adsBannerModel) {
        structAdsData = adsBannerModel;
        setIdAds();
        adapterTelralorList.notifyDataSetChanged();
    }

    /**
     * Inserts one sentinel row at ADS_POSITION and skips it if one is already there. Example: [A]
     * becomes [A, ad], [A, B, C] becomes [A, ad, B, C], and [A, ad, B] stays the same. An empty
     * list gets no ad row.
     */
    private void setIdAds() {
        if (structAdsData != null && structAdsData.urlAd != null && structAdsData.urlAd.length() > 0) {
            if (dataListTelralor.size() == 1 && dataListTelralor.get(0).id != ADS_DATA) {
                TelralorInfo adsItem = new TelralorInfo();
                adsItem.id = ADS_DATA;
                dataListTelralor.add(ADS_POSITION, adsItem);
                adapterTelralorList.setAdsData(structAdsData);
            } else if (dataListTelralor.size() >= 2 && dataListTelralor.get(1).id != ADS_DATA) {
                TelralorInfo adsItem = new TelralorInfo();
                adsItem.id = ADS_DATA;
                dataListTelralor.add(ADS_POSITION, adsItem);
                adapterTelralorList.setAdsData(structAdsData);
            }
        }
    }

    /**
     * Requires the host to be a HomeActivity; the cast throws ClassCastException for any other
     * host.
     */
    private void showTelralorContainer() {
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null)
            activity.makeTelralorContainerVisible();
    }

    /**
     * Does nothing when the host activity does not implement FragmentSwitcher.
     */
    private void switchFragment(final Fragment fragment, boolean isEnter) {
        if (requireActivity() instanceof FragmentSwitcher) {
            FragmentSwitcher switcher = (FragmentSwitcher) requireActivity();
            switcher.onSwitch(fragment, isEnter, "", true);
        }
    }
}
