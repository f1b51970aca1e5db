/*
 * Shows a dialog with two buttons and reports which one was tapped to a listener given at
 * construction. The question button calls onGotoQuestion and the send-info button calls
 * onSendInfo. The buttons are looked up and wired in onCreateDialog, after the base class has run
 * its own setup.
 */
package com.prilavel.payment.pay.ui.gift;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import app.telralor.data.ViewUtils;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.hablolmatin.R;

public class SendPayInfoDialog extends BaseDialog implements View.OnClickListener {
    private Button btnSendInfo, btnQuestion;
    private final SendPayInfoDialogListener mListener;

    public SendPayInfoDialog(@NonNull Context context, SendPayInfoDialogListener listener) {
        super(context, R.layout.dialog_send_pay_info);
        mListener = listener;
    }



    private void initVariable() {
        // currView must already hold the inflated layout, which is why onCreateDialog calls super
        // first.
        btnSendInfo = currView.findViewById(R.id.btn_send_info);
        btnQuestion = currView.findViewById(R.id.btn_question);
    }

    private void setOnClick() {
        btnQuestion.setOnClickListener(this);
        btnSendInfo.setOnClickListener(this);
    }

    private void setTypeFace() {

        ViewUtils.setTypeface(currView);
    }

    @Override
    public void onCreateDialog() {
        super.onCreateDialog();
        initVariable();
        setOnClick();
        setTypeFace();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and are ignored; a null listener would throw a
        // NullPointerException here.
        switch (v.getId()) {
            case R.id.btn_question: {
              mListener.onGotoQuestion();
                break;
            }

            case R.id.btn_send_info: {
                mListener.onSendInfo();
                break;
            }
        }
    }

    /**
     * Implemented by the caller; exactly one method runs for each matching button tap.
     */
    public interface SendPayInfoDialogListener {
        void onGotoQuestion();

        void onSendInfo();
    }

}
