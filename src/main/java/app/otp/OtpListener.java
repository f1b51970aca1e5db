package app.otp;

/**
 * Callbacks from the OTP input: user interaction and the completed code.
 */
public interface OtpListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
