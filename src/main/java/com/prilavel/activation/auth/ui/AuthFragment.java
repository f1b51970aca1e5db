/*
 * Runs phone-number sign-in as a two-step flow: the user enters a country code and number, the
 * server returns a hash, and the user then enters (or the SMS receiver fills in) a five-digit
 * code. Its MD5 hex must match that hash before it is sent for verification. currentMode drives
 * which step the shared send button performs, and changeMode switches the visible boxes and the
 * 60-second resend countdown between steps. Server replies come back through onSuccess/onError,
 * keyed by the url strings "sendPhone" and "verifyCode". After verification, token, phone, country
 * code and user id are stored before the fragment moves on to the profile or payment screens.
 */
package com.prilavel.activation.auth.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.prilavel.activation.auth.smsretriever.receiver.SmsBroadcastReceiver;
import com.prilavel.activation.payment.ui.BuyFragment;
import com.prilavel.activation.profile.ui.ProfileInfoFragment;
import com.prilavel.activity.PaymentActivity;
import com.prilavel.base.BaseFragment;
import com.prilavel.hablolmatin.R;

import d.a.a.c.c;

import h.i.a.a.e.b;
import h.i.m.d.e.d.a;
import h.i.n.j_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Acts as the click listener, the SMS receiver's callback, the dialog callback and the web-service
 * callback, so every reply lands on this one instance and its shared fields.
 */
public class AuthFragment extends BaseFragment implements View.OnClickListener, a, b.a, h.i.m.b.b.a, h.i.a.a.c.a.a {

    /**
     * Countdown length in milliseconds, 60 * 1000 = 60000, so the resend button becomes active
     * after 60 seconds.
     */
    public static final long TIMER_DURATION = 60 * 1000;
    /**
     * A phone number typed with this leading digit has it stripped by the text watcher in
     * manageCountryCode.
     */
    public static final String INVALID_PHONE_INITIALIZER = "0";
    public static final String IRAN_FIRST_MOBILE_CHARACTER = "9";
    public static final String FONT_NAME = "fonts/IRANSansMobile(FaNum).ttf";
    public static final int COUNTRY_CODE_MINIMUM = 2;
    public static final int PHONE_LENGTH_MINIMUM = 4;
    /**
     * Iranian numbers are entered without the leading zero, so exactly 10 digits are required and
     * the input is capped at 10.
     */
    public static final int PHONE_LENGTH_IRAN = 10;
    public static final int PHONE_LENGTH_OTHER = 30;
    public static final int CODE_PICKER_FONT_SIZE = 30;
    /**
     * checkCode rejects any code whose length differs from this before hashing it.
     */
    public static final int VERIFY_LENGTH = 5;
    public static final String IRAN_COUNTRY_CODE = "+98";
    /**
     * RETRY_TYPE and CONFIRM_TYPE are the values of dialogType, read by
     * behaviorDialogConfirmPressed to choose what the confirm button does.
     */
    public static final int RETRY_TYPE = 1;
    public static final int CONFIRM_TYPE = 2;
    /**
     * The three states stored in currentMode; manageSendButton branches on them.
     */
    public static final int SEND_PHONE = 1;
    public static final int SEND_CODE = 2;
    public static final int RESEND_CODE_ON = 3;
    public static final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * Values for statusRedirectUser, deciding whether a confirmed dialog opens the payment status
     * page or the payment list.
     */
    public static final int OPEN_PAYMENT_STATUS = 1;
    public static final int OPEN_PAYMENT = 2;

    public boolean authOnly;
    /**
     * Hash returned by the sendPhone call; checkCode compares the MD5 of the typed code against
     * it, so it must be set by manageSendPhone before the code step.
     */
    public String serverHashCode;
    public boolean authChange;
    /**
     * Starts as SEND_PHONE through setupView; onClick on resend overrides it back to SEND_PHONE
     * after changeMode sets RESEND_CODE_ON.
     */
    public int currentMode;
    public CountDownTimer countDownTimer;
    public h.i.a.a.f.a webService;
    public TextView timer_tv;
    public TextView phoneHint_tv;
    public TextView resendButton_tv;
    public TextView sendPhoneButton_tv;
    public EditText phone_et;
    public EditText code_et;
    public View timerBox;
    public View codeBox;
    public int dialogType;
    public int statusRedirectUser;
    public String unauthorizedMessage;
    public CountryCodePicker countryCodePicker;
    public h.i.q.h.a.a progressMyDialog;
    /**
     * Phone number and country code captured when the number is sent; the later verify call reuses
     * these rather than re-reading the widgets.
     */
    public String phone_number;
    public String countryCode;
    public SmsBroadcastReceiver mSmsBroadcastReceiver;

    public AuthFragment() {
    }

    /**
     * An empty or null message is not put in the bundle, and initBundle then defaults it to "",
     * which showUnauthorizedMessage treats as nothing to show.
     */
    public static Fragment newInstance(boolean isAuthOnlyMode, boolean isApplySameNumber, String unauthorizedMessage) {
        Fragment authFragment = new AuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("auth_only_key", isAuthOnlyMode);
        bundle.putBoolean("auth_change_key", isApplySameNumber);
        if (unauthorizedMessage != null && !unauthorizedMessage.equalsIgnoreCase("")) {
            bundle.putString("key_msg_unauthorized", unauthorizedMessage);
        }
        authFragment.setArguments(bundle);
        return authFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    /**
     * A null bundle leaves all three fields at their Java defaults (false, false, null).
     */
    private void initBundle(Bundle args) {
        if (args != null) {
            authOnly = args.getBoolean("auth_only_key", false);
            authChange = args.getBoolean("auth_change_key", false);
            unauthorizedMessage = args.getString("key_msg_unauthorized", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once; on later calls the cached currView is returned without
        // re-running setup, the auth-state check or receiver registration.
        if (currView == null) {
            setLayoutView(R.layout.auth_fragment, inflater, container);
            showUnauthorizedMessage();
            setupView();
            // Runs after setupView so the view fields exist; it may switch straight to another
            // fragment when the user is already signed in.
            manageAuthState();
            // The SMS receiver is only registered when F() returns an empty string or a number
            // change is requested; onDestroy unregisters only when it was created.
            if (h.i.b0.b.a.a(mContext).F().equals("") || authChange) {
                initSMSReceiver();
            }
        }
        return currView;
    }

    private void initSMSReceiver() {
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.a = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Registered on the application context, so onDestroy must unregister from that same
        // context.
        mContext.getApplicationContext().registerReceiver(mSmsBroadcastReceiver, intentFilter);
    }

    private void manageAuthState() {
        b tokenRefresherHelper = new b(mContext);
        // Skipped when authChange is set, so a number change always goes through the phone and
        // code steps even when b() is true.
        if (tokenRefresherHelper.b() && !authChange) {
            if (authOnly) {
                Fragment profileFragment = ProfileInfoFragment.newInstance(false);
                onSwitchFragment(profileFragment);
            } else {
                tokenRefresherHelper.a(this);
            }
        }
    }

    @Override
    public void onError(h.i.m.d.a error, String message, int responseCode, String url) {
        // The url string identifies which request failed; any other value shows no dialog but
        // still falls through to the reset below.
        switch (url) {
            case "sendPhone":
                manageSendPhoneError(error, responseCode);
                break;
            case "verifyCode":
                manageErrorVerify(error, responseCode);
                break;
        }
        // Every failure, whichever request it came from, returns the screen to the phone-entry
        // step and stops the countdown.
        changeMode(SEND_PHONE);
        closeProgressBar();
    }

    @Override
    public void onSuccess(Object response, String message, int code, String url) {
        switch (url) {
            case "sendPhone":
                // A sendPhone reply moves to the code step; a verifyCode reply stores credentials
                // and navigates.
                h.i.a.a.b.c loginSendPhoneModel = (h.i.a.a.b.c) response;
                manageSendPhone(loginSendPhoneModel, code);
                break;
            case "verifyCode":
                h.i.a.a.b.b logVerifyCodeModel = (h.i.a.a.b.b) response;
                manageVerify(logVerifyCodeModel, phone_number, countryCode);
                break;
        }
        closeProgressBar();
    }

    @Override
    public void onShowError(String message) {
        // Messages equal to "unauthorized" are dropped silently; any other message opens a retry
        // dialog whose confirm button calls a(this) again.
        if (!message.equals("unauthorized")) {
            dialogType = RETRY_TYPE;
            showRetryDialog(message);
        }
    }

    @Override
    public void onOtpTimeout() {
    }

    @Override
    public void onMsgReceived(String message) {
        // The verification code is the run of digits right after the first ':'
        message = message.substring(message.indexOf(":") + 1);
        // Scanning stops at the first non-digit. For "code:12345 end" the substring after ':' is
        // "12345 end", giving "12345". Without a ':' indexOf returns -1 and the scan starts at
        // index 0. A space right after ':' yields an empty code.
        String otpCode = "";
        for (int i = 0; i < message.length(); i++) {
            if (Character.isDigit(message.charAt(i))) {
                otpCode = otpCode + message.charAt(i);
            } else {
                break;
            }
        }
        code_et.setText(otpCode);
        // Puts the cursor after the filled-in digits.
        code_et.setSelection(otpCode.length());
    }

    @Override
    public void onOpenPayment(h.i.a.a.b.a paymentInfoAuth) {
        // The URL is stored first so both branches below, and a later confirm press, read it
        // through PaymentActivity.getWebUrl().
        saveInfoPayment(paymentInfoAuth);
        // When h is non-empty it is shown first and the buy screen opens only on confirm
        // (statusRedirectUser = OPEN_PAYMENT); otherwise the payment list opens at once.
        if (paymentInfoAuth.h != null && paymentInfoAuth.h.length() > 0) {
            dialogType = CONFIRM_TYPE;
            statusRedirectUser = OPEN_PAYMENT;
            showConfirmDialog(mContext.getString(R.string.information_str), paymentInfoAuth.h);
        } else {
            openBuyFragment("payment_list_type");
        }
    }

    @Override
    public void onOpenPaymentStatus(String bankResponse) {
        // A non-empty bank response is shown in a dialog before the status page; null or empty
        // goes straight to the status page.
        if (bankResponse != null && !bankResponse.equals("")) {
            dialogType = CONFIRM_TYPE;
            statusRedirectUser = OPEN_PAYMENT_STATUS;
            showConfirmDialog(mContext.getString(R.string.information_str), bankResponse);
        } else {
            showPaymentStatusPage();
        }
    }

    @Override
    public void behaviorDialogConfirmPressed(int dialogId) {
        // Acts on whichever dialogType was last assigned; it is set just before the retry, payment
        // and payment-status dialogs are shown.
        if (dialogType == RETRY_TYPE) {
            b tokenRefresherHelper = new b(mContext);
            tokenRefresherHelper.a(this);
        } else if (dialogType == CONFIRM_TYPE) {
            if (statusRedirectUser == OPEN_PAYMENT) {
                openBuyFragment("payment_list_type");
            } else {
                showPaymentStatusPage();
            }
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean checked) {
    }

    /**
     * Returns true when the back press is consumed. During a number change, back returns to the
     * payment list instead of leaving.
     */
    public boolean manageOnBackPressed() {
        if (authChange) {
            openBuyFragment("payment_list_type");
            return true;
        } else {
            return false;
        }
    }

    private void onSwitchFragment(Fragment fragment) {
        // Switching happens only when the hosting context implements h.i.a.a.d.b; otherwise the
        // request is ignored.
        if (mContext instanceof h.i.a.a.d.b) {
            ((h.i.a.a.d.b) mContext).onSwitch(fragment, false, "", false);
        }
    }

    private void setupView() {
        this.phone_et = currView.findViewById(R.id.auth_input_phone_et);
        this.code_et = currView.findViewById(R.id.code_auth_et);
        this.codeBox = currView.findViewById(R.id.code_box_auth);
        this.timerBox = currView.findViewById(R.id.timerBox_auth);
        this.sendPhoneButton_tv = currView.findViewById(R.id.send_phone_auth_tv);
        this.timer_tv = currView.findViewById(R.id.timer_auth_tv);
        this.resendButton_tv = currView.findViewById(R.id.resend_code_auth_tv);
        this.phoneHint_tv = currView.findViewById(R.id.phone_hint_tv);
        this.countryCodePicker = currView.findViewById(R.id.country_code_picker_rl);
        // The font is loaded from the app assets on each view setup and applied only to the
        // country picker.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), FONT_NAME);
        countryCodePicker.setTypeFace(typeface);
        this.sendPhoneButton_tv.setOnClickListener(this);
        this.resendButton_tv.setOnClickListener(this);
        manageHeader();
        // changeMode runs before manageCountryCode, which installs the initial 10-character filter
        // used for the default Iranian layout.
        changeMode(SEND_PHONE);
        manageCountryCode();
        // When changing the number, the stored phone and country code are pre-filled.
        if (this.authChange) {
            setOldContent();
        }
    }

    private void setOldContent() {
        String oldPhone = h.i.b0.b.a.a(mContext).n();
        phone_et.setText(oldPhone);
        phone_et.setSelection(phone_et.getText().toString().length());
        // The stored code must be digits after '+' is removed, e.g. "+98" becomes 98; anything
        // else makes parseInt throw.
        int countryPhoneCode = Integer.parseInt(h.i.b0.b.a.a(mContext).c().replace("+", ""));
        countryCodePicker.setCountryForPhoneCode(countryPhoneCode);
    }

    private void manageHeader() {
        TextView title_tv = currView.findViewById(R.id.header_title);
        title_tv.setText(getString(R.string.register_number));

        // Only the back button is made visible and wired to onClick.
        int[] visibleButton = {R.id.header_action_navigation_back};

        for (int buttonId : visibleButton) {
            ImageView actionButton_iv = currView.findViewById(buttonId);
            actionButton_iv.setVisibility(View.VISIBLE);
            actionButton_iv.setOnClickListener(this);
        }
    }

    private void manageCountryCode() {
        // Applied before any country is picked, so input starts capped at 10 characters until the
        // picker reports a change.
        phone_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH_IRAN)});
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobileNumber = s.toString().trim();
                // Typing "0912" makes the field "912". setText re-enters this watcher, so "00912"
                // is stripped one zero per pass until no leading zero remains.
                if (mobileNumber.length() >= 1 && mobileNumber.substring(0, 1).equalsIgnoreCase(INVALID_PHONE_INITIALIZER)) {
                    phone_et.setError(mContext.getString(R.string.phone_text_hint));
                    phone_et.setText(mobileNumber.substring(1));
                    phone_et.setSelection(mobileNumber.substring(1).length());
                }
            }
        });
        countryCodePicker.setOnCountryChangeListener(() -> {
            // Iran gets the hint text and a 10-character cap; every other country hides the hint
            // and allows up to 30 characters.
            if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase(IRAN_COUNTRY_CODE)) {
                phoneHint_tv.setVisibility(View.VISIBLE);
                phone_et.setHint(getResources().getString(R.string.phone_hint));
                phone_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH_IRAN)});
            } else {
                phoneHint_tv.setVisibility(View.GONE);
                phone_et.setHint(getResources().getString(R.string.phone_hint_other_country));
                phone_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH_OTHER)});
            }
        });
    }

    /**
     * Unknown state values change nothing. SEND_PHONE and RESEND_CODE_ON both re-enable phone
     * input and stop the timer. SEND_CODE locks the phone field and restarts the countdown.
     */
    private void changeMode(int state) {
        if (state == SEND_PHONE) {
            this.currentMode = SEND_PHONE;
            setEnablePhoneType(true);
            stopTimer();
            this.codeBox.setVisibility(View.GONE);
            this.timerBox.setVisibility(View.GONE);
            this.sendPhoneButton_tv.setText(getString(R.string.receive_code));
        } else if (state == SEND_CODE) {
            this.currentMode = SEND_CODE;
            setEnablePhoneType(false);
            this.codeBox.setVisibility(View.VISIBLE);
            this.timerBox.setVisibility(View.VISIBLE);
            this.sendPhoneButton_tv.setText(getString(R.string.confirm));
            // The resend button is hidden and made unclickable for the whole countdown;
            // RESEND_CODE_ON restores it.
            this.resendButton_tv.setVisibility(View.GONE);
            this.resendButton_tv.setTextColor(getResources().getColor(R.color.gray_light));
            this.resendButton_tv.setClickable(false);
            startTimer();
        } else if (state == RESEND_CODE_ON) {
            this.currentMode = RESEND_CODE_ON;
            setEnablePhoneType(true);
            stopTimer();
            this.resendButton_tv.setVisibility(View.VISIBLE);
            this.resendButton_tv.setClickable(true);
            this.resendButton_tv.setTextColor(mContext.getResources().getColor(R.color.green));
            // Only RESEND_CODE_ON hides the timer text. onTick shows it again when a new countdown
            // starts.
            this.timer_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Phone field and country picker are toggled together so the number cannot change while a code
     * for it is pending.
     */
    private void setEnablePhoneType(boolean state) {
        if (state) {
            this.phone_et.setEnabled(true);
            this.phone_et.setClickable(true);
            this.countryCodePicker.setCcpClickable(true);
        } else {
            this.phone_et.setEnabled(false);
            this.phone_et.setClickable(false);
            this.countryCodePicker.setCcpClickable(false);
        }
    }

    private void startTimer() {
        // Any earlier countdown is cancelled first, so a resend never leaves two timers ticking
        // into the same views.
        cancelTimer();
        countDownTimer = new CountDownTimer(TIMER_DURATION, COUNT_DOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                timer_tv.setVisibility(View.VISIBLE);
                resendButton_tv.setTextColor(
                        mContext.getResources().getColor(R.color.gray_dolphin_SadadPay));
                // Whole seconds left, rounded down: at 59400 ms remaining the text shows 59 in
                // bold inside the resend_login_dialog string.
                String timerText = "<b>" + millisUntilFinished / 1000 + "</b>";
                String fullText = String.format(mContext.getResources().getString(R.string.resend_login_dialog, timerText));
                timer_tv.setText(Html.fromHtml(fullText));
            }

            public void onFinish() {
                // At zero the screen enters RESEND_CODE_ON, enabling the resend button.
                changeMode(RESEND_CODE_ON);
            }
        }.start();
    }

    private void stopTimer() {
        cancelTimer();
    }

    private void cancelTimer() {
        // The timer may never have been created, e.g. when the fragment is destroyed before any
        // code was requested.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_action_navigation_back:
                ((Activity) mContext).onBackPressed();
                break;
            case R.id.resend_code_auth_tv:
                // changeMode resets the resend UI and stops the timer, then currentMode is forced
                // to SEND_PHONE so manageSendButton re-validates and resends the phone number.
                changeMode(RESEND_CODE_ON);
                this.currentMode = SEND_PHONE;
                manageSendButton();
                break;
            case R.id.send_phone_auth_tv:
                manageSendButton();
                break;
        }
    }

    private void manageSendButton() {
        // Nothing is sent when l(mContext) reports no connection; a connection alert is shown
        // instead.
        if (checkInternet()) {
            if (this.currentMode == SEND_CODE) {
                if (checkCode()) {
                    callSendOtpWebservice();
                }
            } else if (this.currentMode == SEND_PHONE) {
                if (checkPhone()) {
                    // The SMS retriever is started before the request so it is already listening
                    // when the code message arrives.
                    startSmsListener();
                    callSendPhoneWebservice();

                }
            } else {
                // In RESEND_CODE_ON the send button still submits the typed code, so a code can be
                // confirmed after the countdown ends.
                if (checkCode()) {
                    callSendOtpWebservice();
                }
            }
        }
    }

    private void callSendPhoneWebservice() {
        // The trimmed number and selected code are kept in fields; callSendOtpWebservice sends
        // these same values later.
        phone_number = phone_et.getText().toString().trim();
        countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        // Created lazily with this fragment as its callback and reused for both requests.
        if (webService == null) {
            webService = new h.i.a.a.f.a(this);
        }

        webService.sendPhone(phone_number, countryCode);
        showProgressbar();
    }

    private void callSendOtpWebservice() {
        if (webService == null) {
            webService = new h.i.a.a.f.a(this);
        }
        // The code is sent as its MD5 hex, the same form checkCode compared against
        // serverHashCode.
        String code = getHash(code_et.getText().toString());
        webService.sendVerifyPhone(code, phone_number, countryCode);
        showProgressbar();
    }

    private void saveCountryCode(String phoneId) {
        SharedPreferences sharedPreferences = h.i.b0.b.a.a(mContext).a_3;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("countryCode", phoneId);
        // commit writes synchronously, so the value is on disk before manageVerify navigates away.
        editor.commit();
    }

    private void savePhoneNumber(String phoneId) {
        h.i.b0.b.a.a(mContext).b(phoneId);
    }

    private void showProgressbar() {
        // Any open progress dialog is closed before a new one is created, keeping only one
        // reference in progressMyDialog.
        if (progressMyDialog != null) {
            closeProgressBar();
        }
        progressMyDialog = new h.i.q.h.a.a(mContext, R.drawable.anim_loading_progress);
        progressMyDialog.c();
    }

    private void closeProgressBar() {
        if (null != progressMyDialog) {
            // The field is cleared after a() so a second close does nothing.
            progressMyDialog.a();
            progressMyDialog = null;
        }
    }

    private void manageSendPhone(h.i.a.a.b.c loginSendPhoneModel, int responseCode) {
        // A null model leaves the screen in its current mode; onSuccess still closes the progress
        // dialog.
        if (loginSendPhoneModel != null) {
            serverHashCode = loginSendPhoneModel.a;
            changeMode(SEND_CODE);
        }
    }

    private void manageSendPhoneError(h.i.m.d.a error, int responseCode) {
        // c.a is checked before the explicit 400 case, so a 400 that c.a accepts gets the timeout
        // message. c.b is checked only after both.
        if (c.a(responseCode)) {
            manageError(error, mContext.getString(R.string.error_timeout_http), responseCode);
        } else if (responseCode == 400) {
            manageError(error, mContext.getString(R.string.error_enter_phone2), responseCode);
        } else if (c.b(responseCode)) {
            manageError(error, mContext.getString(R.string.timeout), responseCode);
        } else {
            manageError(error, mContext.getString(R.string.error_un_expected), responseCode);
        }
    }

    private void manageErrorVerify(h.i.m.d.a error, int responseCode) {
        if (c.a(responseCode)) {
            manageError(error, mContext.getString(R.string.error_timeout_http), responseCode);
        } else if (responseCode == 400) {
            manageError(error, mContext.getString(R.string.error_enter_verify_code), responseCode);
        } else {
            manageError(error, mContext.getString(R.string.error_un_expected), responseCode);
        }
    }

    private void manageError(h.i.m.d.a error, String errorStringId, int errorCode) {
        String errorString = buildErrorMessage(errorStringId, errorCode);
        // A non-empty server message in error.b replaces the local one; both get the response code
        // appended.
        if (error != null && error.b != null && !error.b.equals("")) {
            errorString = buildErrorMessage(error.b, errorCode);
        }
        showConfirmDialog(mContext.getString(R.string.error), errorString);
    }

    private String buildErrorMessage(String errorStr, int errorCode) {
        // The code_error format string is filled with the response code and appended, e.g. the
        // phone error text followed by the formatted 400.
        errorStr += String.format(mContext.getString(R.string.code_error), String.valueOf(errorCode));
        return errorStr;
    }

    private void manageVerify(h.i.a.a.b.b loginVerifyCodeModel, String phone, String countryCode) {
        // Token, phone, country code and user id are all written before either navigation branch
        // runs.
        String token = loginVerifyCodeModel.a;
        saveToken(token);
        savePhoneNumber(phone);
        saveCountryCode(countryCode);
        String userId = loginVerifyCodeModel.b;
        saveUserId(userId);
        // authOnly goes to the profile screen; otherwise a(this) is called on a new b, the same
        // path manageAuthState takes for a signed-in user.
        if (authOnly) {
            Fragment profileFragment = ProfileInfoFragment.newInstance(false);
            onSwitchFragment(profileFragment);
        } else {
            b tokenRefresherHelper = new b(mContext);
            tokenRefresherHelper.a(this);
        }
    }

    private boolean checkInternet() {
        if (!j_2.d().l(mContext)) {
            showAlertErrorCon();
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String phone = this.phone_et.getText().toString();
        String countryCode = this.countryCodePicker.getSelectedCountryCodeWithPlus();
        // "+" alone has length 1 and fails here; "+98" passes.
        if (countryCode.length() < COUNTRY_CODE_MINIMUM) {
            showToast(mContext.getString(R.string.error_fill_un_complete_country_code_filed));
            return false;
        } else if (countryCodePicker.getSelectedCountryCodeWithPlus().equalsIgnoreCase(IRAN_COUNTRY_CODE) && phone.length() != PHONE_LENGTH_IRAN) {
            showToast(mContext.getString(R.string.error_enter_phone));
            return false;
        } else if (phone.length() < PHONE_LENGTH_MINIMUM) {
            showToast(mContext.getString(R.string.error_enter_phone));
            return false;
        } else if (countryCode.equals(IRAN_COUNTRY_CODE) && !phone.startsWith(IRAN_FIRST_MOBILE_CHARACTER)) {
            showToast(mContext.getString(R.string.error_enter_prePhone));
            return false;
        }
        return true;
    }

    private boolean checkCode() {
        String code = code_et.getText().toString();
        if (code.length() != VERIFY_LENGTH) {
            showToast(mContext.getString(R.string.error_enter_verifyCode));
            return false;
        }
        // The typed code is hashed and compared locally, so a wrong code is rejected without a
        // server call.
        if (!serverHashCode.equals(getHash(code))) {
            showToast(mContext.getString(R.string.error_enter_verify_code));
            return false;
        }
        return true;
    }

    private String getHash(String code) {
        return md5(code);
    }

    private void showAlertErrorCon() {
        h.i.q.h.a.b myDialog = new h.i.q.h.a.b(getActivity());
        // The dialog is configured through its k field before e() displays it.
        myDialog.k = 2;
        myDialog.e();
    }

    private void showConfirmDialog(String titleMessage, String message) {
        h.i.m.b.b bottomConfirmDialogHelper = new h.i.m.b.b(mContext);
        // Registers this fragment as k on the helper, the dialog-callback interface it implements,
        // before e() shows the dialog.
        bottomConfirmDialogHelper.F = false;
        bottomConfirmDialogHelper.a(true);
        bottomConfirmDialogHelper.a(titleMessage, message);
        bottomConfirmDialogHelper.k = this;
        // The retry dialog also assigns custom confirm and cancel labels in p and q.
        bottomConfirmDialogHelper.t = 1;
        bottomConfirmDialogHelper.e();
    }

    private void saveInfoPayment(h.i.a.a.b.a paymentInfoAuth) {
        // Stored statically on PaymentActivity so openBuyFragment and showPaymentStatusPage can
        // read it later.
        PaymentActivity.setWebUrl(paymentInfoAuth.f);
    }

    private void openBuyFragment(String type) {
        // The type string selects the list view; showPaymentStatusPage passes
        // "payment_factor_type" instead.
        Fragment buyFragment = BuyFragment.newInstance(PaymentActivity.getWebUrl(), type);
        onSwitchFragment(buyFragment);
    }

    private void showPaymentStatusPage() {
        Fragment buyFragment = BuyFragment.newInstance(PaymentActivity.getWebUrl(), "payment_factor_type");
        onSwitchFragment(buyFragment);
    }

    private void saveToken(String token) {
        h.i.b0.b.a.a(mContext).d(token);
    }

    private void saveUserId(String userId) {
        h.i.b0.b.a.a(mContext).f(userId);
    }

    private void showRetryDialog(String message) {
        h.i.m.b.b bottomConfirmDialogHelper = new h.i.m.b.b(mContext);
        bottomConfirmDialogHelper.a(true);
        bottomConfirmDialogHelper.a(mContext.getString(R.string.rety_title), message);
        bottomConfirmDialogHelper.k = this;
        bottomConfirmDialogHelper.t = 0;
        String confirmButtonText = mContext.getString(R.string.rety_button_text);
        String cancelButtonText = mContext.getString(R.string.cancell);
        bottomConfirmDialogHelper.p = confirmButtonText;
        bottomConfirmDialogHelper.q = cancelButtonText;
        bottomConfirmDialogHelper.e();
    }

    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    private void showUnauthorizedMessage() {
        // Shown right after the layout is set, before the views are wired up.
        if (unauthorizedMessage != null && unauthorizedMessage.length() > 0) {
            showConfirmDialog(mContext.getString(R.string.information_str), unauthorizedMessage);
        }
    }

    private String md5(String code) {
        String hash = "";
        MessageDigest m;
        try {
            m = MessageDigest.getInstance("MD5");
            // String.getBytes() uses the platform default charset, so the hash depends on that
            // encoding for non-ASCII input.
            m.update(code.getBytes());
            byte[] digest = m.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF makes negative bytes unsigned: -1 becomes 255, giving "ff".
                // 0x0A gives "a", padded to "0a", so 16 bytes always produce 32 hex characters.
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            hash = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    private void startSmsListener() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(mContext);
        Task<Void> task = client.startSmsRetriever();
        // Both outcomes are ignored; a failed start only means the code must be typed by hand.
        task.addOnSuccessListener(aVoid -> {
        });
        task.addOnFailureListener(e -> {
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick or onFinish from touching the views after the fragment is gone.
        stopTimer();
        // Only set when initSMSReceiver ran, so the null check mirrors the registration condition
        // in onCreateView.
        if (mSmsBroadcastReceiver != null) {
            mContext.getApplicationContext().unregisterReceiver(mSmsBroadcastReceiver);
        }
    }

}
