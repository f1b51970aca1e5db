/*
 * Lets a signed-in user see the devices on their account in a two-column grid and remove one;
 * otherwise it shows a subscription link. onCreateView picks the path by whether a token is
 * stored. The signed-in path builds the grid over deviceModelList and fetches devices, and each
 * reply reaches onSuccess or onError tagged "getDevice" or "removeDevice". dialogType records
 * which dialog is open, so the shared confirm and cancel callbacks know whether to remove, retry
 * or reload, and request_type_error records which request to repeat. A progress dialog is shown
 * while a request runs and is closed on either reply.
 */
package com.prilavel.setting.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.RetrofitClientFactory;
import bb.DeviceModel;
import bb.DeviceResponse;
import app.config4.NetworkUtil;
import cb.AppSettings;
import com.MyApplication;
import com.google.gson.JsonObject;
import com.prilavel.activity.PaymentActivity;
import com.prilavel.activity.SupportActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.customwidget.RtlGridLayoutManager;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.setting.adapter.DeviceAdapter;
import com.prilavel.core.dialog.MessageDialog;
import fb.WebService;
import h6.ApiError;
import i8.ConnectionErrorDialog;
import progress.ProgressDialog;
import k6.ApiCallback;
import k6.ApiResultListener;
import o8.EventBus;
import p8.BusEvent;
import pd.SchedulerProvider;
import uc.AndroidSchedulers;
import w8.AuthType;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment implements View.OnClickListener, DeviceAdapter.OnDeviceClickListener, MessageDialog.AlertDialogListener, ApiResultListener, ConnectionErrorDialog.DialogActionListener {
    private static final int REMOVE_DEVICE_TYPE = 1;
    private static final int RETRY_TYPE = 2;
    private static final int CONFIRM_TYPE = 3;
    private static final int GRID_COUNT = 2;
    private static final String STATUS_DONE = "done";
    /**
     * Name of the last request started or failed, "getDevice" or "removeDevice"; both retry paths
     * use it to choose which call to repeat.
     */
    private String request_type_error;
    private DeviceAdapter adapter;
    /**
     * Shared with DeviceAdapter by reference, so it must be refilled in place; assigning a new
     * list after setupRecyclerView would leave the adapter showing the old one.
     */
    private List<DeviceModel> deviceModelList = new ArrayList<>();
    private WebService webService;
    private ProgressDialog progressMyDialog = null;
    /**
     * Holds one of the three *_TYPE constants, set just before the dialog it belongs to is shown.
     */
    private int dialogType;
    /**
     * Device chosen for removal; it is kept after the request so the confirm step can tell whether
     * the current device was removed.
     */
    private DeviceModel model;

    public static Fragment newInstance() {
        return new AccountFragment();
    }

    /**
     * Signed in means the stored token is non-empty.
     */
    public static boolean hasAuthenticated() {
        AppSettings setting = AppSettings.getInstance(MyApplication.getAppContext());
        return !setting.getToken().isEmpty();
    }

    private void manageHeader() {
        String titlePage = getString(R.string.title_setting_account);
        TextView tvHeader = (TextView) currView.findViewById(R.id.swaTextView);
        tvHeader.setText(titlePage);

        // Both header items get the same listener, and onClick tells them apart by view id.
        int[] viewsId = {R.id.support, R.id.btn_right};
        for (int id : viewsId) {
            TextView ivMenuItem = (TextView) currView.findViewById(id);
            ivMenuItem.setVisibility(View.VISIBLE);
            ivMenuItem.setOnClickListener(AccountFragment.this);
        }
    }

    private void setupView() {
        String phoneNumber = getPhoneNumber();

        TextView tvAuth = (TextView) currView.findViewById(R.id.swatvAuth);
        // The left-to-right mark before the number keeps it displayed left to right inside
        // right-to-left text.
        String title = mContext.getString(R.string.current_user_title, ("\u200E" + phoneNumber));
        tvAuth.setText(title);

        manageHeader();
        // A fresh list is made here, before setupRecyclerView hands it to the adapter.
        deviceModelList = new ArrayList<>();
        setupRecyclerView();
    }

    private String getPhoneNumber() {
        String countryCode = AppSettings.getInstance(mContext).getCountryCode();
        String phoneNumber = AppSettings.getInstance(mContext).getPhone();
        return countryCode + phoneNumber;
    }

    private void setupGoAuthorize() {
        manageHeader();

        RecyclerView rvDevices = (RecyclerView) currView.findViewById(R.id.swaRecyclerView);
        // Signed-out users see no device grid, only the description text.
        rvDevices.setVisibility(View.GONE);

        String message = mContext.getString(R.string.setting_account_description);
        TextView tvAuth = currView.findViewById(R.id.swatvAuth);
        setClickable(tvAuth, message);
    }

    private void setClickable(TextView tv, String message) {
        int startIndex = message.indexOf(".");
        // When there is no period (index -1) or the period is at index 0, no span is added and the
        // TextView keeps its old text.
        if (startIndex > 0) {
            // This always equals message.length(), so the link runs from the first period to the
            // end: a period at 6 in a 21-character message links 6 to 21.
            int endIndex = startIndex + (message.length() - startIndex);
            SpannableString spannableString = new SpannableString(message);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    AuthType authType = AuthType.SUBSCRIPTION;
                    // Passes the verify page key, auth_change_key false and the SUBSCRIPTION auth
                    // type to the payment screen.
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("keyFragment", "verify_page");
                    intent.putExtra("auth_change_key", false);
                    intent.putExtra("auth_type_key", authType);
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                }
            };
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the span would draw, but taps on it would not reach
            // onClick.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    private void setupRecyclerView() {
        RecyclerView rvDevices = (RecyclerView) currView.findViewById(R.id.swaRecyclerView);
        GridLayoutManager layoutManager = new RtlGridLayoutManager(mContext, GRID_COUNT);
        rvDevices.setLayoutManager(layoutManager);
        adapter = new DeviceAdapter(mContext, deviceModelList, this);
        rvDevices.setAdapter(adapter);
    }

    @Override
    public void onClicked(DeviceModel model) {
        this.model = model;
        // Marks the next confirm press as a request to remove this device.
        dialogType = REMOVE_DEVICE_TYPE;
        String message;
        if (model.isCurrent()) {
            message = mContext.getString(R.string.alert_device_delete_current);
        } else {
            message = mContext.getString(R.string.alert_device_delete_other);
        }
        showDialogConfirmRemove(message);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutView(R.layout.fragment_setting_account, inflater, container);

        if (hasAuthenticated()) {
            setupView();
            // The fetch runs after setupView because its reply fills the adapter created there.
            callGetDevices();
        } else {
            setupGoAuthorize();
        }

        return currView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                ((Activity) mContext).onBackPressed();
                break;
            case R.id.support:
                Intent intent = new Intent(mContext, SupportActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void callGetDevices() {
        JsonObject paramsObject = new JsonObject();
        String type = "getDevice";
        // Set before the network check, so the offline dialog's retry knows which call to repeat.
        request_type_error = type;

        if (checkInternet()) {
            // callRemoveDevice reads its listener from the WebService built here, so a removal
            // depends on a fetch having started first.
            webService = new WebService(this);
            ApiCallback apiCallback = new ApiCallback(webService.listener, null, type);

            RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class).callGetDevices(paramsObject)
                    .subscribeOn(SchedulerProvider.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiCallback);

            // Shown after subscribing; the reply closes it on success or on error.
            showProgressbar();
        }
    }

    private void showDialogConfirmRemove(String message) {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTexts(mContext.getString(R.string.deleteDevice), message);
        messageDialog.listener = this;
        messageDialog.actionType = 0;
        messageDialog.show();
    }

    private boolean checkInternet() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            showAlertErrorCon();
            return false;
        }
        return true;
    }

    private void showAlertErrorCon() {
        ConnectionErrorDialog errorDialog = new ConnectionErrorDialog(getActivity(), this);
        errorDialog.errorType = 2;
        errorDialog.show();
    }

    private void callRemoveDevice() {
        String errorType = "removeDevice";
        request_type_error = errorType;

        // The network check runs first, so when offline the connection dialog shows even if no
        // device is chosen.
        if (checkInternet() && model != null) {
            String deviceId = model.getId();

            RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class).callRemoveDevice(deviceId)
                    .subscribeOn(SchedulerProvider.IO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback(webService.listener, null, errorType));

            showProgressbar();
        }
    }

    @Override
    public void onSuccess(Object data, String message, int statusCode, String typeName) {
        closeProgressBar();
        // typeName is the third ApiCallback argument, which tells the two requests apart.
        if (typeName.equals("getDevice")) {
            try {
                List<DeviceModel> deviceModels = (List<DeviceModel>) data;
                setDataRecycleView(deviceModels);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        } else if (typeName.equals("removeDevice")) {
            DeviceResponse deviceResponse = (DeviceResponse) data;
            // An empty or missing message skips all handling, including the failure toast.
            if (deviceResponse.getMessage() != null && !deviceResponse.getMessage().equalsIgnoreCase("")) {
                // "done" leads to a confirm dialog showing the server's message, and both of its
                // buttons then reload the list.
                if (deviceResponse.getStatus().equals(STATUS_DONE)) {
                    if (deviceResponse.getMessage() != null && !deviceResponse.getMessage().equals("")) {
                        dialogType = CONFIRM_TYPE;
                        String responseMessage = deviceResponse.getMessage();
                        showConfirmDialog(responseMessage);
                    } else {
                        callGetDevices();
                    }
                } else {
                    // Any other status shows the server's message as a toast.
                    String errorMessage = deviceResponse.getMessage();
                    int lengthLong = Toast.LENGTH_LONG;
                    Toast.makeText(mContext, errorMessage, lengthLong).show();
                }
            }
        }
    }

    private void setDataRecycleView(List<DeviceModel> deviceModels) {
        deviceModelList.clear();
        deviceModelList.addAll(deviceModels);
        // Redraws every row because the whole list may differ from before.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ApiError error, String message, int statusCode, String typeName) {
        closeProgressBar();
        int UNAUTHORIZED = 401;
        // A 401 closes the hosting Activity instead of offering a retry.
        if (statusCode == UNAUTHORIZED) {
            ((Activity) mContext).finish();
        } else {
            // Records the failed request so a retry repeats the same call.
            request_type_error = typeName;
            dialogType = RETRY_TYPE;
            showRetryDialog();
        }
    }

    private void showProgressbar() {
        // Dismisses any earlier dialog first, so overlapping requests do not leave one on screen
        // with no reference to it.
        closeProgressBar();
        progressMyDialog = new ProgressDialog(mContext);
        progressMyDialog.show();
    }

    private void closeProgressBar() {
        if (progressMyDialog != null)
            progressMyDialog.dismiss();
    }

    private void showRetryDialog() {
        String message = mContext.getString(R.string.not_success);
        String title = mContext.getString(R.string.error);
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTexts(title, message);
        messageDialog.listener = this;
        messageDialog.actionType = 0;

        String retry = mContext.getString(R.string.retryDialog);
        String cancel = mContext.getString(R.string.cancel);
        messageDialog.positiveButtonText = retry;
        messageDialog.negativeButtonText = cancel;

        messageDialog.show();
    }

    private void showConfirmDialog(String message) {
        String title = mContext.getString(R.string.deleteDevice);
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setTexts(title, message);
        messageDialog.listener = this;
        messageDialog.actionType = 1;
        messageDialog.show();
    }

    @Override
    public void onCloseDialog() {

    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        // Switches on the fragment's dialogType rather than the type argument, since several
        // dialogs share this listener.
        switch (dialogType) {
            case REMOVE_DEVICE_TYPE:
                callRemoveDevice();
                break;
            case RETRY_TYPE:
                if (request_type_error.equals("getDevice")) {
                    callGetDevices();
                } else if (request_type_error.equals("removeDevice")) {
                    callRemoveDevice();
                }
                break;
            case CONFIRM_TYPE:
                // Reloads the list after a removal; if the removed device was this one, the
                // finisWebView event is also posted on the event bus.
                callGetDevices();
                if (model != null && model.isCurrent()) {
                    closeWebView();
                }
                break;
        }
    }

    private void closeWebView() {
        EventBus eventBus = EventBus.getInstance();
        String eventName = "finisWebView";
        // The event name and payload are the same string.
        BusEvent event = new BusEvent(eventName, eventName);
        eventBus.post(event);
    }

    @Override
    public void behaviorDialogCancelPressed(boolean dontAskCheck) {
        // Only the post-removal confirm dialog acts on cancel; cancelling a remove or retry prompt
        // does nothing.
        switch (dialogType) {
            case CONFIRM_TYPE:
                callGetDevices();
                if (model != null && model.isCurrent()) {
                    closeWebView();
                }
                break;
        }
    }

    @Override
    public void onRetryClickInDialogSelectInternet() {
        // Retry from the connection error dialog repeats whichever request was last started.
        if (request_type_error.equals("removeDevice")) {
            callRemoveDevice();
        } else if (request_type_error.equals("getDevice")) {
            callGetDevices();
        }
    }
}
