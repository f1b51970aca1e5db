/*
 * Callback pair: message text on receipt, or a timeout signal.
 */
package com.prilavel.payment.login.util.smsretriever.receiver;

public interface OtpReceivedInterface {

    void onMsgReceived(String message);

    void onOtpTimeout();

}
