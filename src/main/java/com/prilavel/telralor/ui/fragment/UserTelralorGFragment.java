/*
 * Handles a join button and the server's reply to a registration request. When the button is
 * tapped with the network up, the progress dialog is shown if one is set; otherwise a connection
 * error dialog appears. manageResponseRegister turns a 200 reply into an activation model and
 * either passes it straight to payment handling or shows a warning first. The fields statusAlert,
 * paymentUtil and activationModel carry state from that reply to the dialog's confirm callback.
 */
package com.prilavel.telralor.ui.fragment;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.prilavel.core.dialog.MessageDialog;
import b7.MessageDialog.DialogActionListener;

import com.prilavel.base.BaseFragment;

import q7.AppConfig;

import va.ActivationModel;

import cb.PaymentUtil;

import aa.MyProgressDialog;

import aa.ErrorDialogBuilder;

import s5.NetworkUtils;

import z7.TelralorHistoryTable;

public class UserTelralorGFragment extends BaseFragment implements View.OnClickListener, DialogActionListener {

    /**
     * Marks a plain record reply: replies starting with it are split on it, and the third piece is
     * the message.
     */
    public static final String recordSplit = "##";
    /**
     * statusAlert value that makes the warning's confirm button start payment handling.
     */
    private static final int goto_manage_payment = 10;
    private MyProgressDialog progressMyDialog;
    private ActivationModel activationModel;
    private PaymentUtil paymentUtil;
    private int statusAlert;
    private AppConfig globalFunction;

    /**
     * The index is not stored, so the arguments bundle stays empty.
     */
    public static UserTelralorGFragment newInstance(int index) {
        UserTelralorGFragment fragment = new UserTelralorGFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutView(R.layout.fragment_user_telralor_g, inflater, container);
        globalFunction = AppConfig.getInstance();

        TelralorHistoryTable historyTable = new TelralorHistoryTable();
        historyTable.load();

        Button btnJoin = currView.findViewById(R.id.btn_join_mrasem);
        btnJoin.setOnClickListener(this);

        return currView;
    }

    private void manageAlert(final String mMessage) {
        final Context mContext = getActivity();

        Activity mActivity = getActivity();

        if (mActivity != null) {
            // runOnUiThread lets callers on any thread show the dialog; if the fragment has no
            // activity, nothing is shown.
            mActivity.runOnUiThread(() -> {
                MessageDialog messageDialog = new MessageDialog(mContext);
                messageDialog.listener = UserTelralorGFragment.this;
                messageDialog.type = 1;
                messageDialog.setContent(getString(R.string.warningTitle), mMessage);
                messageDialog.show();
            });
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int listItem) {
        // Confirm only acts after a parsed-model warning set statusAlert to 10, and only if the
        // model and util are still held.
        if (statusAlert == goto_manage_payment && activationModel != null && paymentUtil != null)
            paymentUtil.handle(activationModel);
    }

    @Override
    public void behaviorDialogCancelPressed(boolean isNeutral) {

    }

    private void showAlertErrorCon() {
        ErrorDialogBuilder errorDialogBuilder = new ErrorDialogBuilder(getActivity());
        errorDialogBuilder.type = 2;
        errorDialogBuilder.show();
    }

    /**
     * Clearing the field makes later calls no-ops, so several response paths can call this safely.
     */
    private void dismissMyDialog() {
        if (progressMyDialog != null) {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    public void manageResponseRegister(int code, byte[] response, String subConCheck) {
        // After the fragment stops being active, the reply is dropped and only the progress dialog
        // is cleared.
        if (!isActive) {
            dismissMyDialog();
            return;
        }
        // A null body is ignored entirely, and the progress dialog stays open.
        if (response != null) {
            if (code == 200) {
                final String strResponse = new String(response, AppConfig.getInstance().getEncoding());
                paymentUtil = new PaymentUtil(mContext);
                activationModel = paymentUtil.parse(strResponse);
                if (activationModel != null) {
                    // A message of "%%" means no prompt: payment handling runs at once.
                    if (activationModel.message.equalsIgnoreCase("%%")) {
                        paymentUtil.handle(activationModel);
                    } else {
                        statusAlert = goto_manage_payment;
                        manageAlert(activationModel.message);
                    }
                } else {

                    // Bodies shorter than two characters cannot hold the "##" marker, so the
                    // trimmed subConCheck goes to MyEncoder instead.
                    if (strResponse.length() < 2) {
                        globalFunction.MyEncoder(getActivity(), subConCheck.trim());
                        dismissMyDialog();
                        return;
                    }

                    String subString = strResponse.substring(0, 2);
                    if (subString.equalsIgnoreCase(recordSplit)) {
                        // For example, "##a##b" splits into "", "a" and "b", so index 2 is "b". A
                        // "%%" message suppresses the alert.
                        String[] spResponse = strResponse.split(recordSplit);
                        String message = spResponse[2];
                        if (!message.equalsIgnoreCase("%%"))
                            manageAlert(message);
                        dismissMyDialog();
                    } else {
                        dismissMyDialog();
                        manageAlert(getString(R.string.responseError));
                    }
                }
            } else {
                // Reset so that confirming this error alert does not start payment handling with
                // an older model.
                statusAlert = 0;
                dismissMyDialog();
                manageAlert(getString(R.string.responseError));
                globalFunction.MyEncoder(getActivity(), subConCheck.trim());
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btn_join_mrasem) {
            // The progress dialog is shown only when the network is up and a dialog has already
            // been created.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                if (progressMyDialog != null)
                    progressMyDialog.show();
            } else {
                showAlertErrorCon();
            }
        }
    }
}
