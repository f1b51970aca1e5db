/*
 * Shows the favorite telralor items as a paged list with pull-to-refresh. Favorite ids are read
 * from the local TelralorFavorite table and sent to the server 20 at a time through ApiRequest.
 * Each "##"-delimited reply is parsed into TelralorInfo objects, which are appended to
 * dataListTelralor, and the adapter is then notified on the UI thread. The fields currentOffset,
 * positionEndOfList, isRunThread and level link each request to its reply, and showMyDialog must
 * run before a reply is accepted. A reply that parses as an activation model goes to PaymentUtil
 * instead, and the confirm button of each alert acts according to statusAlert.
 */
package com.prilavel.telralor.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c5.FragmentSwitcher;
import app.config4.NetworkUtil;
import com.prilavel.hablolmatin.R;
import com.prilavel.base.BaseFragment;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.adapter.AdapterTelralorList;

import d9.PaymentUtil;

import com.prilavel.core.dialog.MessageDialog;
import h6.ApiRequest;

import i8.ConnectionErrorDialog;
import progress.ProgressDialog;

import a7.TelralorInfo;

import app.config4.GlobalFunction;
import v8.ActivationModel;

import w7.FilterItem;

import x7.FilterPopup;

import z6.DatabaseHelper;
import z6.TelralorHistoryTable;

import java.util.ArrayList;
import java.util.List;

public class TelralorListFavoriteFragment extends BaseFragment
        implements View.OnClickListener, MessageDialog.AlertDialogListener,
        ApiRequest.TelralorResponseListener, FilterPopup.FilterPopupListener,
        AdapterTelralorList.RemoveFavoriteListener {

    /**
     * Separates the parts of a server reply. A list reply starts with this token, so element 0 of
     * the split is always the empty text before it.
     */
    public static final String recordSplit = "##";
    /**
     * The reply kinds that onResponse can dispatch on. Only LEVEL_GET_Favorite_TELRALOR_INFO is
     * ever assigned to level in this class.
     */
    private static final int LEVEL_PARCIPATE_GET_PAGE = 5;
    private static final int LEVEL_REGISTR_USER = 3;
    private static final int LEVEL_GET_Favorite_TELRALOR_INFO = 9;
    /**
     * Separates the fields inside one record, as opposed to recordSplit, which separates records.
     */
    private static final String feildTelralorSplit = "~~";
    private static final String recordUserTelralorSplit = "@@";
    private static final String TYPE_TELRALOR = "type telralor";
    /**
     * The server sends this token when there is no message or no data, so it is compared
     * case-insensitively to skip an alert or a record.
     */
    private static final String defaultMessage = "%%";
    private static final String defaultUsewrInfo = "%%";
    public static final int TYPE_POPULAR_TELRALOR = 1;
    private static final int TYPE_NEW_TELRALOR = 0;
    /**
     * Serves both as the number of ids sent per request and as the step by which currentOffset
     * advances after a page is parsed. It is also reused as a statusAlert value in
     * manageResponseRegister.
     */
    private static final int message_server = 20;
    private static final int MessageServer = 14;
    private static final int MessageGoRegister = 15;
    private static final int MessageOKForSelectPage = 18;
    private static final int errorInconnection = 10;
    private static final int len = 20;
    private final int goto_manage_payment = 25;
    /**
     * Backs the adapter directly and is created with the fragment, so its items outlive a rebuilt
     * view. getList depends on this to avoid reloading.
     */
    private final List<TelralorInfo> dataListTelralor = new ArrayList<>();
    //variables
    private TelralorHistoryTable mTelralorHistoryTable;
    private AdapterTelralorList adapterTelralorList;
    private LinearLayoutManager mLayoutManager;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private FragmentActivity mActivity;
    private GlobalFunction globalFunction;
    private ProgressDialog progressMyDialog;
    private TextView ivFilterTelralor;
    /**
     * Set by showMyDialog when a request goes out. Every response handler ignores a reply unless
     * this flag is set and the fragment is still attached.
     */
    private boolean isRunThread = false;
    /**
     * The count of items the adapter has already been told about. setAdapter uses it as the start
     * of the range to insert, and zero means the whole list is refreshed.
     */
    private int positionEndOfList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set just before manageAlert, so that behaviorDialogConfirmPressed knows which alert was
     * confirmed. Only goto_manage_payment triggers an action.
     */
    private int statusAlert;
    private ActivationModel activationModel;
    private PaymentUtil paymentUtil;
    /**
     * Holds the kind of the last request and is read by onResponse to choose a parser. It must be
     * set before send is called.
     */
    private int level = 0;
    private int filter = 1;
    private int currTypeTelralor;
    /**
     * The index into allFavTelralorId of the next page to request. It grows by 20 per parsed page,
     * falls by one per removed favorite, and is reset to 0 on refresh.
     */
    private int currentOffset = 0;
    /**
     * A snapshot of the favorite ids taken in initList and again on each removal. Paging walks it
     * in order.
     */
    private int[] allFavTelralorId;

    public TelralorListFavoriteFragment() {

    }

    /**
     * Newer instance favorite telralor fragment
     *
     * @return the favorite telralor fragment
     */
    public static TelralorListFavoriteFragment newInstance(int currTab, boolean refresh, int typeList) {

        // Only typeList is put in the arguments, and onCreate reads it back under the key
        // TYPE_TELRALOR.
        TelralorListFavoriteFragment fragment = new TelralorListFavoriteFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_TELRALOR, typeList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins up to len ids starting at currentOffset, with "~" between them. The loop stops one
     * short, and the id at the index where it stopped is then appended without a separator. With
     * 45 ids and len 20, offset 0 gives the ids at 0 to 19, and offset 40 gives the ids at 40 to
     * 44. An empty array gives an empty string.
     */
    private String ArrayToString(int[] telralorIds, int currentOffset, int len) {
        String ids = "";
        if (telralorIds.length != 0) {

            int i;
            // The upper bound uses allFavTelralorId rather than the parameter. Every caller passes
            // that same array, so the two lengths agree.
            for (i = currentOffset; i < (currentOffset + len - 1) && i < allFavTelralorId.length - 1; i++) {
                ids = ids + telralorIds[i] + "~";
            }
            ids = ids + telralorIds[i] + "";
        }
        return ids;
    }

    private void SplitAllTelralorInfo(String response) {
        // The caller has already checked that the body starts with "##", so element 0 is the empty
        // text before it. Element 1 is the server message, and element 2 is either "%%" for no
        // telralor or the first record.
        String[] messageItem = response.split(recordSplit);
        // Starts at 1 so that the empty element 0 produced by the leading "##" is skipped.
        int index = 1;
        String Message = messageItem[index++];
        String hasTelralor = messageItem[index];
        // When there are no records, any server message is shown and the method returns before the
        // offset advances. The next scroll will therefore ask for the same ids again.
        if (hasTelralor.equalsIgnoreCase(defaultMessage)) {
            if (!Message.equalsIgnoreCase(defaultMessage)) {
                statusAlert = MessageServer;
                manageAlert(Message);
            }
            dismissMyDialog();
            return;
        }

        // Every element from index 2 onward is one record of eight "~~" fields, read in this
        // order: id, title, creation date, user name, then four numeric fields parsed through
        // GlobalFunction.
        while (index < messageItem.length) {
            // itemGroup by ~~
            String[] groupItem = messageItem[index].split(feildTelralorSplit);
            TelralorInfo telralorInfo = new TelralorInfo();

            int indexItem = 0;

            telralorInfo.setTelralorId(Integer.parseInt(groupItem[indexItem++]));
            telralorInfo.setTitle(groupItem[indexItem++]);
            telralorInfo.setDateCreate(groupItem[indexItem++]);
            telralorInfo.setUserName(groupItem[indexItem++]);
            telralorInfo.setTypeEjtemaGi(globalFunction.parseNumber(groupItem[indexItem++]));
            telralorInfo.setLocation(globalFunction.parseNumber(groupItem[indexItem++]));
            telralorInfo.setSubjectGi(globalFunction.parseNumber(groupItem[indexItem++]));
            telralorInfo.setTypeList((byte) globalFunction.parseNumber(groupItem[indexItem++]));

            index++;
            dataListTelralor.add(telralorInfo);
        }
        // Advances by a full page even when fewer records came back. For example, with 45 ids the
        // offset goes 0, 20, 40, 60, and at 60 the scroll listener stops requesting.
        if (currentOffset < allFavTelralorId.length) {
            currentOffset = currentOffset + message_server;
        }
        dismissMyDialog();

        // Redraws only when the list holds items. ShowAllList clears isRunThread, and setAdapter
        // then notifies the range added since positionEndOfList.
        if (dataListTelralor.size() > 0) {

            ShowAllList(Message);
            setAdapter();
        }

    }

    /**
     * Acts only while a request is marked as running, and clears that mark after posting the
     * adapter update.
     */
    private void ShowAllList(String Message) {
        if (isRunThread) {
            setAdapter();
            isRunThread = false;
        }
    }

    /**
     * Posts the update to the UI thread because replies may arrive on another thread. For example,
     * with 20 items shown and 15 new ones, it notifies an insert at 20 of size 15 and moves
     * positionEndOfList to 35.
     */
    private void setAdapter() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int sizeNew = dataListTelralor.size() - positionEndOfList;

                    if (positionEndOfList == 0) {
                        adapterTelralorList.notifyDataSetChanged();
                    } else {
                        adapterTelralorList.notifyItemRangeInserted(positionEndOfList, sizeNew);
                    }
                    positionEndOfList = dataListTelralor.size();
                    dismissMyDialog();
                }

            });
        }
    }

    /**
     * Uses status 10, the same value as errorInconnection. That value is not goto_manage_payment,
     * so confirming this alert does nothing further.
     */
    private void ShowError() {
        dismissMyDialog();
        statusAlert = 10;
        manageAlert(getString(R.string.errorConnectToServer));
    }

    /**
     * Clears the reference after dismissing, so the many paths that call this more than once in a
     * row do nothing on the later calls.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    /**
     * When the view is rebuilt while the fragment keeps its items, the adapter is only notified.
     * Otherwise the first page is requested.
     */
    private void getList() {
        if (dataListTelralor != null && dataListTelralor.size() != 0)
            setAdapter();
        else
            sendRequestForAllFavoriteTelralor();
    }

    private void initList() {
        // Loaded before the scroll listener and getList need it, since both read its length and
        // ids.
        allFavTelralorId = getFavoriteItem();
        RecyclerView recyclerView = currView.findViewById(R.id.recycler_view);

        mSwipeRefreshLayout = currView.findViewById(R.id.refresh_layout_Telralor_fragment_list);

        adapterTelralorList = new AdapterTelralorList(mContext, dataListTelralor, this);

        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(adapterTelralorList);
        // Matches the counter to the items already held, so that the first setAdapter after a
        // rebuilt view inserts only new items.
        positionEndOfList = dataListTelralor.size();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are checked. When the last item is visible, for example 8
                // visible items starting at position 12 out of 20, a page is requested while ids
                // remain past currentOffset.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (currentOffset < allFavTelralorId.length)
                            sendRequestForAllFavoriteTelralor();
                    }
                }

            }


        });

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears the list before requesting page 0. The spinner is stopped at once
                        // because the progress dialog shows the load instead.
                        resetList();
                        sendRequestForAllFavoriteTelralor();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Replaces any dialog still showing, so that only one is tracked. It also sets isRunThread,
     * which every response handler requires before it accepts a reply.
     */
    private void showMyDialog(Context activityContext) {
        if (progressMyDialog != null) {
            dismissMyDialog();
        }

        progressMyDialog = new ProgressDialog(activityContext);
        progressMyDialog.show();
        isRunThread = true;
    }

    /**
     * Builds the dialog on the UI thread with this fragment as its callback. The confirm press
     * then reaches behaviorDialogConfirmPressed, which reads statusAlert, so callers set
     * statusAlert first.
     */
    private void manageAlert(final String Message) {
        Activity currActivity = getActivity();
        if (currActivity != null) {
            currActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog messageDialog = new MessageDialog(getContext());

                    messageDialog.setCallBackDialog(TelralorListFavoriteFragment.this);
                    messageDialog.setDialogType(1);
                    messageDialog.setContent(getString(R.string.notify), Message);
                    messageDialog.show();
                }
            });
        }
    }

    /**
     * When offline, nothing is cleared, so the current list stays in place. Resetting
     * positionEndOfList to 0 makes the next setAdapter do a full refresh.
     */
    private void resetList() {
        if (NetworkUtil.isConnected(mContext)) {
            positionEndOfList = 0;
            currentOffset = 0;

            dataListTelralor.clear();
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterTelralorList.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isRetry) {
    }

    @Override
    public void behaviorDialogConfirmPressed(int typeAlert) {
        // Activates using the model and PaymentUtil kept from the last parsed reply, and only when
        // both were set.
        if (statusAlert == goto_manage_payment) {
            if (activationModel != null && paymentUtil != null) {
                paymentUtil.activate(activationModel);
            }
        }
    }

    //**** صفحه ختم جدید
    private void openAddNewTelralorPage(boolean reRegister) {
        // Opens MyGroupTelralorFragment with argument 1 and adds it to the back stack through the
        // host.
        MyGroupTelralorFragment myGroupTelralorFragment = MyGroupTelralorFragment.newInstance(1);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switchFragment(myGroupTelralorFragment, true);
    }

    private void switchFragment(Fragment fragment, boolean addToBackStack) {
        // Does nothing unless the host context implements FragmentSwitcher. The switch passes an
        // empty tag.
        if (mContext instanceof FragmentSwitcher) {
            ((FragmentSwitcher) mContext).onSwitch(fragment, addToBackStack, "", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. TYPE_NEW_TELRALOR maps to filter 1 and
        // TYPE_POPULAR_TELRALOR to filter 4, and other types keep the default of 1.
        currTypeTelralor = getArguments().getInt(TYPE_TELRALOR);
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            filter = 1;
        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            filter = 4;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. setLayoutView must set currView before views are looked up, initList
        // must load the favorite ids before getList may send a request, and the history table must
        // exist before a participation reply inserts into it.
        hideBottomNavigation();
        showTelralorContainer();
        setLayoutView(R.layout.telralor_fragment_list, inflater, container);
        initVariable();
        manageHeader();
        initList();
        mTelralorHistoryTable = new TelralorHistoryTable();
        mTelralorHistoryTable.createTable();
        getList();

        return currView;
    }

    private void initVariable() {
        globalFunction = GlobalFunction.getInstance();
        mActivity = getActivity();
        ImageView addList = (ImageView) currView.findViewById(R.id.image_view_Toolbar_plus);
        addList.setOnClickListener(this);

    }

    private void manageHeader() {
        ((TextView) currView.findViewById(R.id.text_view_header_title_telralor_fragment_list)).setText(getString(R.string.interventionedTelralor));
        // Each view listed here is made visible and routed to onClick.
        int[] identifierViews = {R.id.image_view_header_refresh_allList_telralor_fragment_list, R.id.image_view_header_close_fragment_list};

        for (int identifierView : identifierViews) {
            TextView ivAcceptItem = (TextView) currView.findViewById(identifierView);
            if (R.id.image_view_header_filter_allList_telralor_fragment_list == identifierView)
                ivFilterTelralor = ivAcceptItem;
            ivAcceptItem.setVisibility(View.VISIBLE);
            ivAcceptItem.setOnClickListener(this);
        }
    }

    @Override
    public void onItemFilterPopupClick(int id) {
        // For the new type, only item 2 changes the filter, to 1. For the popular type, items 0, 1
        // and 2 map to filters 5, 6 and 4. In both cases a request for the page at the current
        // offset follows.
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            switch (id) {
                case 2:
                    filter = 1;
                    break;
            }

            sendRequestForAllFavoriteTelralor();
            Toast.makeText(mContext, "TYPE_NEW_TELRALOR", Toast.LENGTH_SHORT).show();
        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            Toast.makeText(mContext, "TYPE_POPULAR_TELRALOR", Toast.LENGTH_SHORT).show();

            switch (id) {
                case 0:
                    filter = 5;
                    break;
                case 1:
                    filter = 6;
                    break;
                case 2:
                    filter = 4;
                    break;
            }

            sendRequestForAllFavoriteTelralor();
        }
    }

    @Override
    public void onCloseFilterPopup() {

    }

    @Override
    public void onRemoveFavorite(int pos) {
        // Reloads the id array so later page offsets match the favorites that remain. pos must be
        // a valid index into dataListTelralor.
        allFavTelralorId=getFavoriteItem();
        // Moves the offset back by one because the remaining ids shift down one place, which keeps
        // the next page from skipping an id.
        if (currentOffset > 0) {
            currentOffset--;
        }
        dataListTelralor.remove(pos);
        adapterTelralorList.notifyItemRemoved(pos);
    }

    private void hideBottomNavigation() {
        // requireActivity throws when the fragment is detached, and the cast requires the host to
        // be HomeActivity.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.hideBottomNavigation();
    }

    private void showTelralorContainer() {
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.makeTelralorContainerVisible();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_Toolbar_plus:
                //new Telralor
                openAddNewTelralorPage(false);
                break;

            case R.id.image_view_header_close_fragment_list:
                getActivity().onBackPressed();
                break;

            // Refreshes the same way as pull-to-refresh: it clears the list while online and then
            // requests the first page.
            case R.id.image_view_header_refresh_allList_telralor_fragment_list:
                resetList();
                sendRequestForAllFavoriteTelralor();
                break;

            case R.id.image_view_header_filter_allList_telralor_fragment_list:
                showFilterPopup();
                break;
        }
    }

    private void showFilterPopup() {
        int[] location = new int[2];
        // Places the popup from the filter view's position on screen and its height, so it opens
        // just below that view.
        ivFilterTelralor.getLocationOnScreen(location);
        new FilterPopup(getContext(), currView, this).show(initFilterListData(), location, ivFilterTelralor.getHeight());
    }

    private ArrayList<FilterItem> initFilterListData() {
        // Pairs the label at index i with the icon at index i, and a missing icon gives -1. A list
        // type other than new or popular gets an empty list.
        ArrayList<FilterItem> listFilter = new ArrayList<>();
        if (currTypeTelralor == TYPE_NEW_TELRALOR) {
            TypedArray iconListArray = mContext.getResources().obtainTypedArray(R.array.filter_item_list_Ic_Telralor);
            for (int i = 0; i < mContext.getResources().getStringArray(R.array.filter_item_list_newTelralor).length; i++) {
                listFilter.add(new FilterItem(mContext.getResources().getStringArray(R.array.filter_item_list_newTelralor)[i], iconListArray.getResourceId(i, -1)));
            }
            iconListArray.recycle();
        } else if (currTypeTelralor == TYPE_POPULAR_TELRALOR) {
            TypedArray iconListArray = mContext.getResources().obtainTypedArray(R.array.filter_item_list_Ic_PopularTelralor);
            for (int i = 0; i < mContext.getResources().getStringArray(R.array.filter_item_list_popularTelralor).length; i++) {
                listFilter.add(new FilterItem(mContext.getResources().getStringArray(R.array.filter_item_list_popularTelralor)[i], iconListArray.getResourceId(i, -1)));
            }
            iconListArray.recycle();
        }

        return listFilter;
    }

    private void sendRequestForAllFavoriteTelralor() {
        // When offline, only the connection dialog is shown and no request is made, so isRunThread
        // and the list stay as they were.
        if (NetworkUtil.isConnected(mContext)) {
            showMyDialog(getContext());
            ApiRequest apiRequest = new ApiRequest();
            apiRequest.setCallBackTelralor(this);
            // Set before send so that onResponse routes the reply to manageResponGetAllKhatn.
            level = LEVEL_GET_Favorite_TELRALOR_INFO;
            // Sends the page of up to 20 ids that starts at currentOffset, as built by
            // ArrayToString.
            apiRequest.send(TelralorListFavoriteFragment.this,ArrayToString(allFavTelralorId, currentOffset, message_server));


        } else {
            showAlertErrorCon();
        }
    }

    private void showAlertErrorCon() {
        ConnectionErrorDialog errorCon = new ConnectionErrorDialog(mContext);
        errorCon.setDialogType(2);
        errorCon.show();
    }

    @Override
    public void onResponse(int typeResult, byte[] response, String info) {
        // Dispatches on the kind of the last request sent. This class sets only
        // LEVEL_GET_Favorite_TELRALOR_INFO, so a reply is read by whichever handler matches that last
        // request.
        switch (level) {
            case LEVEL_REGISTR_USER:
                manageResponseRegister(typeResult, response, info);
                break;

            case LEVEL_PARCIPATE_GET_PAGE:
                manageResponseForRequestPage(typeResult, response, info);
                break;

            case LEVEL_GET_Favorite_TELRALOR_INFO:
                manageResponGetAllKhatn(typeResult, response, info);
                break;

        }
    }

    private void manageResponGetAllKhatn(int typeResult, byte[] response, String info) {
        // A reply with no request marked as running, or one arriving after the fragment has
        // detached, only closes the dialog.
        if (isRunThread && getActivity() != null) {
            boolean typeError = true;
            if (response != null) {
                if (typeResult == 200) {
                    String message = new String(response, GlobalFunction.getInstance().getCharset());
                    paymentUtil = new PaymentUtil(mContext);
                    // An activation or payment reply takes precedence over list data. Only a body
                    // that does not parse as one, and that starts with "##", is read as telralor
                    // records.
                    activationModel = paymentUtil.parse(message);
                    if (activationModel != null) {
                        // A model whose message is "%%" activates at once. Any other message is
                        // shown first, and the activation runs only on confirm.
                        if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                            paymentUtil.activate(activationModel);
                        } else {
                            statusAlert = goto_manage_payment;
                            manageAlert(activationModel.message);
                        }
                        dismissMyDialog();
                        typeError = false;
                    } else if (message.length() >= 2) {
                        String typeContent = message.substring(0, 2);
                        if (typeContent.equalsIgnoreCase(recordSplit)) {
                            SplitAllTelralorInfo(message);
                            typeError = false;
                        }
                    }
                }


            }
            // A null body, a status other than 200, or a body that neither parses as a model nor
            // starts with "##" all end with the generic connection error.
            if (typeError) {
                dismissMyDialog();
                statusAlert = 10;
                manageAlert(getString(R.string.errorConnectToServer));
            }
        } else {
            dismissMyDialog();
        }
    }

    // ids of the khatms marked as favorite
    private int[] getFavoriteItem() {
        // Returns the telralorId of every row with favor=1, in cursor order. An empty table gives an
        // empty array, and the cursor is always closed.
        Cursor mCursor = DatabaseHelper.getInstance().getDatabase().rawQuery("Select * from TelralorFavorite where favor=1", null);

        // With no rows, the loop body never runs, so no column is read from an empty cursor.
        mCursor.moveToFirst();
        int count = mCursor.getCount();
        int[] cursorAppointment = new int[count];
        for (int i = 0; i < count; i++) {
            cursorAppointment[i] = mCursor.getInt(mCursor.getColumnIndex("telralorId"));
            mCursor.moveToNext();
        }
        mCursor.close();
        return cursorAppointment;

    }

    private void manageResponseRegister(int typeResult, byte[] response, String info) {
        // Stores the model and PaymentUtil only in locals. A later confirm on its alert therefore
        // uses the fields from the last list or page reply.
        if (isRunThread && getActivity() != null) {

            if (response != null) {
                if (typeResult == 200) {
                    String message = new String(response, GlobalFunction.getInstance().getCharset());
                    PaymentUtil paymentUtil = new PaymentUtil(mContext);
                    ActivationModel activationModel = paymentUtil.parse(message);
                    if (activationModel != null) {
                        if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                            paymentUtil.activate(activationModel);
                        } else {
                            statusAlert = goto_manage_payment;
                            manageAlert(activationModel.message);
                        }
                    } else if (message.length() >= 2) {
                        String typeContent = message.substring(0, 2);
                        if (typeContent.equalsIgnoreCase(recordSplit)) {
                            // Reads the third "##" element, which is the message in this reply
                            // shape. Status 20 has no confirm action.
                            String info2 = message.split(recordSplit)[2];
                            if (!info2.equalsIgnoreCase(defaultMessage)) {
                                //**** پیام اطلاعات ختم فلان شگ اضافه شد یا هر پیام دیگهء سنت میشه
                                statusAlert = message_server;
                                manageAlert(info2);
                            }
                            dismissMyDialog();
                        }
                    } else {
                        info.trim();
                        dismissMyDialog();
                    }
                } else {
                    dismissMyDialog();
                    manageAlert(getString(R.string.errorConnectToServer));
                    info.trim();
                }
            }
        } else {
            dismissMyDialog();
        }
    }

    private void manageResponseForRequestPage(int typeResult, byte[] response, String info) {
        if (isRunThread && getActivity() != null) {
            // Clears the flag on entry, so a second reply to the same request is only dismissed.
            isRunThread = false;
            if (response != null) {
                if (typeResult == 200) {
                    String message = new String(response, GlobalFunction.getInstance().getCharset());
                    paymentUtil = new PaymentUtil(mContext);
                    activationModel = paymentUtil.parse(message);
                    if (activationModel != null) {
                        if (activationModel.message.equalsIgnoreCase(defaultMessage)) {
                            paymentUtil.activate(activationModel);
                        } else {
                            statusAlert = goto_manage_payment;
                            manageAlert(activationModel.message);
                        }
                    } else if (message.length() >= 2) {
                        String typeContent = message.substring(0, 2);
                        // In an "@@" reply, element 1 is "%%" when there is no user info, and
                        // element 2 then holds a message shown under MessageGoRegister. Otherwise
                        // element 2 is passed on to be split again by "##".
                        if (typeContent.equalsIgnoreCase(recordUserTelralorSplit)) {
                            String[] messageItem = message.split(recordUserTelralorSplit);
                                if (messageItem[1].equalsIgnoreCase(defaultUsewrInfo)) {
                                    String info2 = messageItem[2];
                                    if (!info2.equalsIgnoreCase(defaultMessage)) {
                                        dismissMyDialog();
                                        //**** پیام اطلاعات ختم فلان شگ اضافه شد یا هر پیام دیگهء سنت میشه
                                        statusAlert = MessageGoRegister;
                                        manageAlert(info2);
                                    } else {
                                        dismissMyDialog();
                                    }
                                } else {
                                    SplitTelralorParticipateInfo(messageItem[2]);
                                }

                        } else if (typeContent.compareTo(recordSplit) == 0) {
                            //*****  OK برای مرحله بعدی
                            SplitTelralorParticipateInfo(message);
                        } else {
                            // Any other leading token, or a body shorter than two characters, a
                            // status other than 200 or a null body, shows the connection error.
                            ShowError();
                        }
                    } else {
                        ShowError();
                    }
                } else {
                    ShowError();
                }
            } else {
                ShowError();
            }
        } else {
            dismissMyDialog();
        }
    }

    private void SplitTelralorParticipateInfo(String message) {
        // Starts at 2 to read the element after the leading empty one and the message. Both parts
        // are trimmed before they are compared with "%%".
        int index = 2;
        String[] messageItem = message.split(recordSplit);
        String Message = messageItem[index - 1].trim();
        String telralorData = messageItem[index].trim();

        if (!telralorData.equalsIgnoreCase(defaultMessage)) {
            // The data has five "~~" fields: telralor id, user id, name, user count and page number.
            // The two counts are stored as strings.
            String[] info = telralorData.split(feildTelralorSplit);
            int telralorID = Integer.parseInt(info[0].trim());
            int userId = Integer.parseInt(info[1].trim());
            String awardManName = info[2].trim();
            int userCountForLastOkPage = Integer.parseInt(info[3].trim());
            int pageNumForOk = Integer.parseInt(info[4].trim());
            // Saves one participation row in the history table that onCreateView created.
            mTelralorHistoryTable.insert(telralorID, userId, awardManName, userCountForLastOkPage + "",
                    pageNumForOk + "");
        }

        // The message is shown after any insert, under MessageServer, which has no confirm action.
        if (!Message.equalsIgnoreCase(defaultMessage)) {
            statusAlert = MessageServer;
            manageAlert(Message);
        }
        dismissMyDialog();

    }
}
