/*
 * Receives SMS Retriever broadcasts from Google Play services and passes the result to
 * smsListener. Status 0 delivers the message text, status 15 calls onOtpTimeout, and any other
 * status or action is ignored. The owner must assign smsListener; while it is null, results are
 * dropped.
 */
package com.prilavel.payment.login.util.smsretriever.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.Status;


public class SmsBroadcastReceiver extends BroadcastReceiver {

    public OtpReceivedInterface smsListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("SmsBroadcastReceiver", "onReceive: ");

        // Only this action is handled; other broadcasts sent to this receiver do nothing.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

            switch (smsRetrieverStatus.getStatusCode()) {
                // success
                case 0:

                    // Get SMS message contents
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                    // Pass the message to the listener
                    if (smsListener != null) {
                        // The full SMS text is passed unchanged, so the listener must extract any
                        // code from it.
                        smsListener.onMsgReceived(message);
                    }

                    break;
                // timeout
                case 15:
                    if (smsListener != null) {
                        smsListener.onOtpTimeout();
                    }
                    break;
            }
        }
    }

}
