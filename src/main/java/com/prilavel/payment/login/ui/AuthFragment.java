/*
 * Runs a phone-number login by one-time code. The user enters a country code and number, which are
 * posted to a send-phone endpoint whose response carries a hash of the expected code; the fragment
 * then switches to code entry with a 60-second countdown. A typed or SMS-filled code is checked
 * locally against that hash and then sent as its MD5 hex to a verify endpoint. On success the
 * token, phone, country code and user id are stored and the user is routed on, either directly or
 * through AuthManager, whose callbacks open a web view at once or after a confirm dialog. The
 * fields currentMode, serverHashCode, dialogType, statusRedirectUser and webViewUrl carry state
 * between these asynchronous steps.
 */
package com.prilavel.payment.login.ui;

import text.BidiTextUtil;

import logging.AppLogger;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import common.FragmentSwitcher;

import app.config4.NetworkUtil;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.prilavel.base.BaseFragment;
import com.prilavel.general.network.retrofit.APIInterface;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.AuthFragmentBinding;
import com.prilavel.payment.login.util.smsretriever.receiver.SmsBroadcastReceiver;
import com.prilavel.payment.webview.ui.WebViewFragment;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;

import com.prilavel.core.dialog.MessageDialog;
import error.ApiError;

import dialog.ConnectionErrorDialog;
import progress.LoadingDialog;

import apiclient.RetrofitClientFactory;

import settings.AppSettings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import api.ApiCallback;
import api.ApiResultListener;

import http.ResponseCodes;

import bus.AppEventBus;

import event.BusEvent;

import schedulers.SchedulerProvider;

import authmodel.SendPhoneResponse;
import authmodel.VerifyResponse;

import analytics.AnalyticsTracker;

import webservice.AuthWebService;

import callback.ErrorListener;

import uithread.UiSchedulers;

import paymentmodel.PaymentResponse;

import authtype.AuthType;

import authmanager.AuthManager;
import authmanager.AuthManager.AuthListener;

import fonts.AppFonts;

/**
 * Acts as click handler, network result listener (callbacks chosen by the "sendPhone" and
 * "verifyCode" tags), AuthManager listener, dialog button listener and the listener of the SMS
 * receiver, so all flows come back to this one instance.
 */
public class AuthFragment extends BaseFragment implements View.OnClickListener, ApiResultListener,
    AuthListener, MessageDialog.AlertDialogListener, ErrorListener
{

    private static final String IRAN_COUNTRY_CODE = "+98";
    private static final String IRAN_FIRST_MOBILE_CHARACTER = "9";
    private static final String INVALID_PHONE_INITIALIZER = "0";
    private static final long TIMER_DURATION = 60000;
    private static final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * Values for the dialogType field; 0 is used for dialogs whose buttons should trigger nothing.
     */
    private static final int RETRY_TYPE = 1;
    private static final int CONFIRM_TYPE = 2;
    /**
     * Values for statusRedirectUser, which picks the web view type opened when a CONFIRM_TYPE
     * dialog is confirmed.
     */
    private static final int OPEN_PAYMENT_STATUS = 1;
    private static final int OPEN_PAYMENT = 2;
    private static final int COUNTRY_CODE_MINIMUM = 2;
    private static final int PHONE_LENGTH_IRAN = 10;
    private static final int PHONE_LENGTH_OTHER = 30;
    private static final int VERIFY_LENGTH = 5;
    /**
     * Values for currentMode, which decides what the main send button does in manageSendButton.
     */
    private static final int SEND_PHONE = 1;
    private static final int SEND_CODE = 2;
    private static final int RESEND_CODE_ON = 3;
    private static final int PHONE_LENGTH_MINIMUM = 4;

    private AuthWebService webService;
    private LoadingDialog progressMyDialog;
    /**
     * Holds SEND_PHONE, SEND_CODE or RESEND_CODE_ON; onClick also overwrites it to SEND_PHONE
     * directly to force a fresh send-phone request.
     */
    private int currentMode;
    private AuthFragmentBinding mBinding;
    private CountDownTimer countDownTimer;
    private boolean authChange;
    private AuthType authType;
    private int statusRedirectUser;
    /**
     * Read by the dialog button callbacks to decide what a confirm or cancel press does, so it
     * must be set before each dialog is shown.
     */
    private int dialogType;
    /**
     * Captured when the send-phone request is made and reused by the verify request and by
     * manageVerify, so the code is verified against the number it was sent to even if the input
     * field is edited later.
     */
    private String phoneNumber;
    private String countryCode;
    private String webViewUrl = "";
    private String unauthorizedMessage;
    private String giftId = "";
    /**
     * Hash returned by the send-phone response; set in manageSendPhone just before the fragment
     * enters SEND_CODE mode, which is the mode in which checkCode first reads it.
     */
    private String serverHashCode;
    private SmsBroadcastReceiver mSmsBroadcastReceiver;

    /**
     * The unauthorized message is stored only when non-empty; initBundle then reads "" for a
     * missing key, and showUnauthorizedMessage skips empty text.
     */
    public static Fragment newInstance(boolean authChange, AuthType authType, String unauthorizedMessage)
    {
        Fragment fragment = new AuthFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("auth_change_key", authChange);
        bundle.putSerializable("auth_type_key", authType);

        if (unauthorizedMessage != null && !unauthorizedMessage.isEmpty())
            bundle.putString("key_msg_unauthorized", unauthorizedMessage);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the fragment for the given auth type, passing along the gift id.
     */
    public static Fragment newInstance(AuthType authType, String giftId)
    {
        Fragment fragment = new AuthFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("auth_change_key", false);
        bundle.putString("gift_id_key", giftId);
        bundle.putSerializable("auth_type_key", authType);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the result of startSmsRetriever and takes no action, so the code can still be typed
     * by hand either way.
     */
    private static void onSmsListenerSuccess(Void aVoid)
    {
    }

    private static void onSmsListenerFailure(Exception e)
    {
    }

    /**
     * For +98 the hint label is shown and input is limited to 10 characters; for any other code
     * the label is hidden and the limit is 30. setFilters replaces the whole filter array, so the
     * previous length limit is dropped.
     */
    private static void invokeCountryChange(AuthFragment authFragment)
    {
        if (authFragment.mBinding.countryCodePickerRl.getSelectedCountryCodeWithPlus().equalsIgnoreCase(AuthFragment.IRAN_COUNTRY_CODE))
        {
            authFragment.mBinding.phoneHintTv.setVisibility(View.VISIBLE);
            authFragment.mBinding.authInputPhoneEt.setHint(authFragment.getResources().getString(R.string.hint_phone_iran));
            authFragment.mBinding.authInputPhoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AuthFragment.PHONE_LENGTH_IRAN)});
        }
        else
        {
            authFragment.mBinding.phoneHintTv.setVisibility(View.GONE);
            authFragment.mBinding.authInputPhoneEt.setHint(authFragment.getResources().getString(R.string.hint_phone_other));
            authFragment.mBinding.authInputPhoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AuthFragment.PHONE_LENGTH_OTHER)});
        }
    }

    /**
     * Arguments are read here so authChange, authType, giftId and the message are ready before
     * onCreateView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The body runs only while currView is null; otherwise the view built earlier is returned
        // as is, so setup, redirects and receiver registration are not repeated when the view is
        // recreated.
        if (currView == null)
        {
            mBinding = AuthFragmentBinding.inflate(getLayoutInflater());
            setLayoutView(mBinding, R.layout.auth_fragment, AuthFragment.class.getName());

            showUnauthorizedMessage();
            setupView();
            // Runs after the form is set up; when the user is already logged in and not changing
            // account, this can navigate away at once.
            manageAuthState();

            new AnalyticsTracker(mContext);

            // The SMS receiver is needed only when a login will happen: no token stored yet, or
            // the user is changing account.
            if (AppSettings.getInstance(mContext).getToken().equals("") || authChange)
            {
                initSMSReceiver();
            }
        }

        return currView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from touching the binding after the
        // fragment is gone.
        stopTimer();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, and registration happens only under the condition in onCreateView.
        if (mSmsBroadcastReceiver != null)
            mContext.getApplicationContext().unregisterReceiver(mSmsBroadcastReceiver);
    }

    private void initBundle(Bundle arguments)
    {
        if (arguments != null)
        {
            authChange = arguments.getBoolean("auth_change_key", false);
            // authType stays null when the key is missing; redirectAfterAuthenticate switches on
            // it and would throw a NullPointerException for null.
            authType = (AuthType) arguments.getSerializable("auth_type_key");
            giftId = arguments.getString("gift_id_key", "");
            unauthorizedMessage = arguments.getString("key_msg_unauthorized", "");
        }
    }

    private void initSMSReceiver()
    {
        /** init sms listener */
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        // The fragment becomes the receiver's listener; onMsgReceived below fills the code field
        // from an incoming message.
        mSmsBroadcastReceiver.listener = this;


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        // Registered on the application context, and onDestroy unregisters from that same context.
        mContext.getApplicationContext().registerReceiver(mSmsBroadcastReceiver, intentFilter);
    }

    /**
     * Skips the form for a user who is already authenticated and not changing account: PROFILE
     * goes straight to its screen, other types start AuthManager's flow, whose outcome returns
     * through the listener callbacks below.
     */
    private void manageAuthState()
    {
        AuthManager authManager = new AuthManager(mContext);
        if (authManager.isAuthenticated() && !authChange)
        {
            if (authType == AuthType.PROFILE)
                redirectAfterAuthenticate(authType);
            else
                authManager.startAuth(this, authType, giftId);
        }
    }

    private void showUnauthorizedMessage()
    {
        if (unauthorizedMessage != null && unauthorizedMessage.length() > 0)
        {
            // Type 0 makes confirm and cancel on this dialog match neither RETRY_TYPE nor
            // CONFIRM_TYPE, so pressing them does nothing; the dialog is not cancelable.
            dialogType = 0;
            showConfirmDialog(mContext.getString(R.string.mavara), unauthorizedMessage, false);
        }
    }

    private void setupView()
    {
        mBinding.countryCodePickerRl.setTypeFace(AppFonts.getTypeface());
        mBinding.sendPhoneAuthTv.setOnClickListener(this);
        mBinding.resendCodeAuthTv.setOnClickListener(this);

        manageHeader();

        changeMode(SEND_PHONE);
        manageCountryCode();

        // Runs after manageCountryCode so the text watcher is already attached and a stored number
        // starting with 0 is stripped when it is filled in.
        if (authChange)
            setOldContent();
    }

    private void manageHeader()
    {
        TextView titleHeader = currView.findViewById(R.id.title_header);
        titleHeader.setText(getString(R.string.login_header));

        // Every id in this array is shown and wired to onClick, which matches the back icon by id
        // because it is not part of the binding.
        int[] idsView = {R.id.header_back_iv};
        for (int id : idsView)
        {
            TextView tvView = currView.findViewById(id);
            tvView.setVisibility(View.VISIBLE);
            tvView.setOnClickListener(this);
        }
    }

    private void manageCountryCode()
    {
        // Starts with the 10-character limit used for +98 until a country change applies the limit
        // for the selected code.
        mBinding.authInputPhoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH_IRAN)});

        mBinding.authInputPhoneEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A leading 0 is rejected: typing "0912" shows the error and sets the text to
                // "912" with the cursor at the end. setText re-enters this watcher, so "00"
                // becomes "0" and then "", one zero per pass, until the first character is not 0.
                String tempPhone = s.toString().trim();
                if (tempPhone.length() >= 1)
                {
                    String zero = tempPhone.substring(0, 1);
                    if (zero.equalsIgnoreCase(INVALID_PHONE_INITIALIZER))
                    {
                        mBinding.authInputPhoneEt.setError(mContext.getString(R.string.error_zero_phone));
                        mBinding.authInputPhoneEt.setText(tempPhone.substring(1));
                        mBinding.authInputPhoneEt.setSelection(tempPhone.substring(1).length());
                    }
                }
            }
        });

        mBinding.countryCodePickerRl.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener()
        {
            @Override
            public void onCountrySelected()
            {
                invokeCountryChange(AuthFragment.this);
            }
        });
    }

    /**
     * Locks or unlocks both the number field and the country picker, so the phone a code was sent
     * to cannot change while the code is awaited.
     */
    private void setEnablePhoneType(boolean isEnable)
    {
        if (isEnable)
        {
            mBinding.authInputPhoneEt.setEnabled(true);
            mBinding.authInputPhoneEt.setClickable(true);
            mBinding.countryCodePickerRl.setCcpClickable(true);
        }
        else
        {
            mBinding.authInputPhoneEt.setEnabled(false);
            mBinding.authInputPhoneEt.setClickable(false);
            mBinding.countryCodePickerRl.setCcpClickable(false);
        }
    }

    private void setOldContent()
    {
        mBinding.authInputPhoneEt.setText(AppSettings.getInstance(mContext).getPhone());
        mBinding.authInputPhoneEt.setSelection(mBinding.authInputPhoneEt.getText().toString().length());
        // A stored value of "+98" becomes "98" and then the int 98; parseInt throws
        // NumberFormatException if what remains after removing '+' is not a valid integer.
        int countryCodeInt = Integer.parseInt(AppSettings.getInstance(mContext).getCountryCode().replace("+", ""));
        mBinding.countryCodePickerRl.setCountryForPhoneCode(countryCodeInt);
    }

    /**
     * Any other value leaves the screen unchanged.
     */
    private void changeMode(int newMode)
    {
        if (newMode == SEND_PHONE)
        {
            // Hides the code and timer boxes but does not unlock the number field; onError calls
            // setEnablePhoneType(true) itself before switching back here.
            currentMode = SEND_PHONE;
            mBinding.codeBoxAuth.setVisibility(View.GONE);
            mBinding.timerBoxAuth.setVisibility(View.GONE);
            mBinding.sendPhoneAuthTv.setText(getString(R.string.send_phone));
        }
        else if (newMode == SEND_CODE)
        {
            // Entered only after a send-phone success; resend is hidden and grey until the
            // countdown finishes.
            currentMode = SEND_CODE;
            setEnablePhoneType(false);
            mBinding.codeBoxAuth.setVisibility(View.VISIBLE);
            mBinding.timerBoxAuth.setVisibility(View.VISIBLE);
            mBinding.sendPhoneAuthTv.setText(getString(R.string.send_code));
            mBinding.resendCodeAuthTv.setVisibility(View.GONE);
            mBinding.resendCodeAuthTv.setTextColor(getResources().getColor(R.color.gray));
            mBinding.resendCodeAuthTv.setClickable(false);
            startTimer();
        }
        else if (newMode == RESEND_CODE_ON)
        {

            // Reached when the countdown ends. The code box stays visible, so a code can still be
            // submitted through the else branch of manageSendButton, while the number field is
            // unlocked and resend becomes clickable.
            currentMode = RESEND_CODE_ON;
            setEnablePhoneType(true);
            stopTimer();
            mBinding.resendCodeAuthTv.setVisibility(View.VISIBLE);
            mBinding.resendCodeAuthTv.setClickable(true);
            mBinding.resendCodeAuthTv.setTextColor(mContext.getResources().getColor(R.color.blue_title));
            mBinding.timerAuthTv.setVisibility(View.GONE);
        }
    }

    private void cancelTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }

    private void startTimer()
    {
        // Cancelling any earlier timer first keeps two countdowns from running and each calling
        // changeMode on finish.
        cancelTimer();

        countDownTimer = new CountDownTimer(60000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mBinding.timerAuthTv.setVisibility(View.VISIBLE);
                mBinding.resendCodeAuthTv.setTextColor(mContext.getResources().getColor(R.color.colorTimerText));

                // Seconds left use integer division, e.g. 59400 ms gives 59; the number is wrapped
                // in bold tags, substituted into timer_text and rendered by Html.fromHtml.
                String beforeFormat = String.format(mContext.getResources().getString(R.string.timer_text
                    , BidiTextUtil.builder("<b>").append(millisUntilFinished / 1000).append("</b>").toString()));

                mBinding.timerAuthTv.setText(Html.fromHtml(beforeFormat));

            }

            @Override
            public void onFinish()
            {
                // When the 60 seconds run out, the screen switches to resend mode.
                changeMode(RESEND_CODE_ON);
            }
        }.start();
    }

    private void stopTimer()
    {
        cancelTimer();
    }

    @Override
    public void onClick(View view)
    {
        if (view == mBinding.sendPhoneAuthTv)
        {
            manageSendButton();
        }
        else if (view == mBinding.resendCodeAuthTv)
        {
            // changeMode stops the timer and unlocks the number field, then currentMode is forced
            // to SEND_PHONE so manageSendButton revalidates the number and requests a new code
            // instead of submitting one.
            changeMode(RESEND_CODE_ON);
            currentMode = SEND_PHONE;
            manageSendButton();
        }
        else if (view.getId() == R.id.header_back_iv)
        {
            ((Activity) mContext).onBackPressed();
        }
    }

    /**
     * Nothing is sent without a connection; checkInternet shows the connection error dialog in
     * that case.
     */
    private void manageSendButton()
    {
        if (checkInternet())
        {

            if (currentMode == SEND_CODE)
            {
                if (checkCode())
                {
                    // The button is disabled and its listener removed to block a second verify
                    // request while one is pending; onError restores all three.
                    mBinding.sendPhoneAuthTv.setEnabled(false);
                    mBinding.sendPhoneAuthTv.setClickable(false);
                    mBinding.sendPhoneAuthTv.setOnClickListener(null);
                    callSendOtpWebservice();
                }
            }
            else if (currentMode == SEND_PHONE)
            {
                if (checkPhone())
                {
                    // The SMS retriever is started before the request, so it is already listening
                    // when the code message arrives.
                    startSmsListener();
                    callSendPhoneWebservice();
                }
            }
            else
            {
                // RESEND_CODE_ON case: the code box is still shown, so a code typed after the
                // countdown ends is checked and sent without disabling the button.
                if (checkCode())
                    callSendOtpWebservice();
            }
        }
    }

    private void startSmsListener()
    {
        /** init Sms Retriever listener */
        SmsRetrieverClient client = SmsRetriever.getClient(mContext);

        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>()
        {
            @Override
            public void onSuccess(Void aVoid)
            {
                onSmsListenerSuccess(aVoid);
            }
        });
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(@NonNull Exception e)
            {
                AuthFragment.onSmsListenerFailure(e);
            }
        });
    }

    private String getHash(String s)
    {
        return md5(s);
    }

    /**
     * A wrong code never reaches the server: the input must be exactly 5 characters and its MD5
     * hex must equal serverHashCode. The comparison is case-sensitive and md5 produces lowercase
     * hex, so the server hash matches only in lowercase.
     */
    private boolean checkCode()
    {
        String inputCode = mBinding.codeAuthEt.getText().toString();

        if (inputCode.length() != VERIFY_LENGTH)
        {
            showToast(mContext.getString(R.string.error_code));

            return false;
        }
        else if (!serverHashCode.equals(getHash(inputCode)))
        {
            showToast(mContext.getString(R.string.error_code_no_valid));

            return false;
        }

        return true;
    }

    private void showToast(String msg)
    {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean checkInternet()
    {
        if (!NetworkUtil.isConnected(mContext))
        {
            showAlertErrorCon();
            return false;
        }

        return true;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: a code shorter
     * than 2 characters (a lone "+"), a +98 number not exactly 10 characters, any number under 4
     * characters, and a +98 number not starting with 9. For example, +98 with "8123456789" passes
     * the length check and fails the last one.
     */
    private boolean checkPhone()
    {
        boolean isValid = true;
        // These locals shadow the fields; the fields are set only in callSendPhoneWebservice, once
        // validation has passed.
        String phoneNumber = mBinding.authInputPhoneEt.getText().toString();
        String countryCode = mBinding.countryCodePickerRl.getSelectedCountryCodeWithPlus();

        if (countryCode.length() < AuthFragment.COUNTRY_CODE_MINIMUM)
        {
            isValid = false;
            showToast(mContext.getString(R.string.error_country_code));
        }
        else if (mBinding.countryCodePickerRl.getSelectedCountryCodeWithPlus().equalsIgnoreCase(AuthFragment.IRAN_COUNTRY_CODE) && phoneNumber.length() != AuthFragment.PHONE_LENGTH_IRAN)
        {
            isValid = false;
            showToast(mContext.getString(R.string.error_phone_number));
        }
        else if (phoneNumber.length() < AuthFragment.PHONE_LENGTH_MINIMUM)
        {
            isValid = false;
            showToast(mContext.getString(R.string.error_phone_number));
        }
        else
        {
            if (countryCode.equals(AuthFragment.IRAN_COUNTRY_CODE) && !phoneNumber.startsWith(AuthFragment.IRAN_FIRST_MOBILE_CHARACTER))
            {
                isValid = false;
                showToast(mContext.getString(R.string.error_start_phone_number));
            }
        }

        return isValid;

    }

    private void callSendPhoneWebservice()
    {
        // The trimmed number and the selected code are kept here for the verify request and for
        // storing after a successful login.
        phoneNumber = mBinding.authInputPhoneEt.getText().toString().trim();
        countryCode = mBinding.countryCodePickerRl.getSelectedCountryCodeWithPlus();

        if (webService == null)
            webService = new AuthWebService(this);

        // The request runs on the io scheduler and its result is observed on the main thread so
        // the callbacks can update views; the tag "sendPhone" is what onSuccess and onError switch
        // on.
        APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cellphone", phoneNumber);
        jsonObject.addProperty("countryCode", countryCode);
        apiInterface.callLoginSendPhone(jsonObject).subscribeOn(SchedulerProvider.io).observeOn(UiSchedulers.mainThread())
            .subscribe(new ApiCallback(webService.listener, null, "sendPhone"));
        showProgressbar();
    }

    private void callSendOtpWebservice()
    {
        if (webService == null)
            webService = new AuthWebService(this);

        // Only the MD5 hex of the code is sent, together with the number and country code captured
        // at send-phone time.
        String hashOtp = getHash(mBinding.codeAuthEt.getText().toString());
        APIInterface apiInterface = RetrofitClientFactory.getClient("old_retrofit_client").create(APIInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cellphone", phoneNumber);
        jsonObject.addProperty("hashOtp", hashOtp);
        jsonObject.addProperty("countryCode", countryCode);
        apiInterface.callCheckVerifyCode(jsonObject).subscribeOn(SchedulerProvider.io).observeOn(UiSchedulers.mainThread())
            .subscribe(new ApiCallback(webService.listener, null, "verifyCode"));
        showProgressbar();
    }

    @Override
    public void onSuccess(Object response, String statusMessage, int statusCode, String tag)
    {
        // Unknown tags do nothing except close the progress dialog after the switch.
        switch (tag)
        {
            case "sendPhone":

                SendPhoneResponse sendPhoneResponse = (SendPhoneResponse) response;
                manageSendPhone(sendPhoneResponse, statusCode);
                break;

            case "verifyCode":
                // The subscription update event is posted before the token is saved in
                // manageVerify.
                AppEventBus.getDefault().post(new BusEvent("subscription", "update"));
                VerifyResponse verifyResponse = (VerifyResponse) response;
                manageVerify(verifyResponse, phoneNumber, countryCode);
                break;
        }
        closeProgressBar();
    }

    @Override
    public void onError(ApiError error, String message, int statusCode, String tag)
    {
        // Restores the send button that manageSendButton disabled before a verify request.
        mBinding.sendPhoneAuthTv.setClickable(true);
        mBinding.sendPhoneAuthTv.setEnabled(true);
        mBinding.sendPhoneAuthTv.setOnClickListener(this);

        switch (tag)
        {
            case "sendPhone":
                manageSendPhoneError(error, statusCode);
                break;
            case "verifyCode":
                manageErrorVerify(error, statusCode);
                break;
        }

        // After any failure the flow restarts from phone entry: the countdown stops, the number
        // field unlocks and the code box is hidden, so a new code must be requested.
        stopTimer();
        setEnablePhoneType(true);
        changeMode(SEND_PHONE);
        closeProgressBar();
    }

    private void manageSendPhone(SendPhoneResponse response, int statusCode)
    {
        // A null response leaves the screen in phone mode with no message shown.
        if (response != null)
        {
            serverHashCode = response.getHashCode();
            changeMode(SEND_CODE);
        }
    }

    private void manageVerify(VerifyResponse response, String phoneNumber, String countryCode)
    {
        // Token, phone, country code and user id are all stored before the redirect or AuthManager
        // flow begins.
        saveToken(response.getToken());
        savePhoneNumber(phoneNumber);
        saveCountryCode(countryCode);
        saveUserId(response.getUserId());

        if (authType == AuthType.PROFILE)
            redirectAfterAuthenticate(authType);
        else
            new AuthManager(mContext).startAuth(this, authType, giftId);
    }

    /**
     * A non-empty server message wins over the fallback text passed in s; either way the status
     * code text is appended. Example: server message "Invalid" with status 422 gives "Invalid"
     * followed by status_code_error formatted with "422".
     */
    private void manageError(ApiError response, String s, int statusCode)
    {
        if (response != null && response.getMessage() != null && !response.getMessage().equals(""))
            s = buildErrorMessage(response.getMessage(), statusCode);
        else
            s = buildErrorMessage(s, statusCode);

        // Type 0 makes the error dialog's buttons do nothing.
        dialogType = 0;
        showConfirmDialog(mContext.getString(R.string.error), s, true);
    }

    /**
     * isCancelable controls both back-button and outside-touch dismissal. The dialog's own
     * dialogType is set to 1, but the button callbacks decide by this fragment's dialogType field.
     */
    private void showConfirmDialog(String title, String message, Boolean isCancelable)
    {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.cancelable = isCancelable;
        messageDialog.canceledOnTouchOutside = isCancelable;
        messageDialog.setShowTitle(true);
        messageDialog.setTitleAndMessage(title, message);
        messageDialog.alertDialogListener = this;
        messageDialog.dialogType = 1;
        messageDialog.show();
    }

    private String buildErrorMessage(String str, int statusCode)
    {
        return BidiTextUtil.builder(str).append(String.format(mContext.getString(R.string.status_code_error), String.valueOf(statusCode))).toString();
    }

    /**
     * Input errors are checked before status 400; any other status gets the generic request error
     * text.
     */
    private void manageErrorVerify(ApiError response, int statusCode)
    {
        if (ResponseCodes.isInputError(statusCode))
            manageError(response, mContext.getString(R.string.input_error), statusCode);
        else if (statusCode == 400)
            manageError(response, mContext.getString(R.string.error_code_no_valid), statusCode);
        else
            manageError(response, mContext.getString(R.string.init_request_error), statusCode);
    }

    /**
     * Same order as for verify, with 400 mapped to the country code message and server errors
     * checked before the generic fallback.
     */
    private void manageSendPhoneError(ApiError response, int statusCode)
    {
        if (ResponseCodes.isInputError(statusCode))
            manageError(response, mContext.getString(R.string.input_error), statusCode);
        else if (statusCode == 400)
            manageError(response, mContext.getString(R.string.error_country_code), statusCode);
        else if (AppLogger.isServerError(statusCode))
            manageError(response, mContext.getString(R.string.server_error), statusCode);
        else
            manageError(response, mContext.getString(R.string.init_request_error), statusCode);
    }

    @Override
    public void onShowError(String error)
    {
        // "unauthorized" is ignored; any other error shows a retry dialog whose confirm restarts
        // AuthManager's flow.
        if (!error.equals("unauthorized"))
        {
            dialogType = RETRY_TYPE;
            showRetryDialog(error);
        }
    }

    private void showRetryDialog(String error)
    {
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.setShowTitle(true);
        messageDialog.setTitleAndMessage(mContext.getString(R.string.error_connection), error);
        messageDialog.alertDialogListener = this;
        messageDialog.dialogType = 0;
        String positiveText = mContext.getString(R.string.try_again);
        String negativeText = mContext.getString(R.string.cancel);
        messageDialog.positiveButtonText = positiveText;
        messageDialog.negativeButtonText = negativeText;
        messageDialog.show();
    }

    /**
     * The url is stored first because the dialog buttons read it later. With a message, a
     * cancelable confirm dialog is shown and both confirm and cancel open the FACTOR web view;
     * without one, that web view opens at once.
     */
    @Override
    public void onAfterActivateUser(String message, String webViewUrl, boolean tookPackage)
    {
        this.webViewUrl = webViewUrl;
        if (message != null && !message.equals(""))
        {
            dialogType = CONFIRM_TYPE;
            statusRedirectUser = OPEN_PAYMENT_STATUS;
            showConfirmDialog(mContext.getString(R.string.mavara), message, true);
        }
        else
        {
            openWebView(AuthType.FACTOR, webViewUrl);
        }
    }

    /**
     * With a message, a non-cancelable dialog is shown: confirm opens the SUBSCRIPTION web view
     * with the stored url, while cancel opens the FACTOR web view; without a message, the
     * SUBSCRIPTION web view opens directly.
     */
    @Override
    public void onOpenPaymentOrGiftWebView(PaymentResponse response)
    {
        webViewUrl = response.getWebViewUrl();
        if (response.getMessage() != null && response.getMessage().length() > 0)
        {
            dialogType = CONFIRM_TYPE;
            statusRedirectUser = OPEN_PAYMENT;
            showConfirmDialog(mContext.getString(R.string.mavara), response.getMessage(), false);
        }
        else
        {
            openWebView(AuthType.SUBSCRIPTION, response.getWebViewUrl());
        }
    }

    private void redirectAfterAuthenticate(AuthType authType)
    {
        Fragment fragment = null;
        // SUBSCRIPTION builds no fragment and starts AuthManager's flow instead; it and any type
        // not listed leave fragment null, so nothing is shown here.
        switch (authType)
        {
            case PROFILE:
                fragment = PersonalInfoFragment.Companion.newInstance(false);
                break;
            case MY_TRANSACTION:
                fragment = WebViewFragment.newInstance("", AuthType.MY_TRANSACTION);
                break;
            case SUBSCRIPTION:
                new AuthManager(mContext).startAuth(this, authType, giftId);
                break;
            case PUBLIC_GIFT:
                fragment = WebViewFragment.newInstance("", AuthType.PUBLIC_GIFT);
                break;
            case GIFT:
                fragment = WebViewFragment.newInstance("", AuthType.GIFT);
                break;
            case SHARE:
                fragment = WebViewFragment.newInstance("", AuthType.SHARE, giftId);
                break;
            case USER_PROFILE:
                fragment = WebViewFragment.newInstance("", AuthType.USER_PROFILE);
                break;
        }

        if (fragment != null)
            manageShowFragment(fragment);
    }

    private void openWebView(AuthType authType, String url)
    {
        Fragment fragment = WebViewFragment.newInstance(url, authType);
        manageShowFragment(fragment);
    }

    /**
     * Navigation happens only when the host context implements FragmentSwitcher; otherwise the
     * call has no effect.
     */
    private void manageShowFragment(Fragment fragment)
    {
        if (mContext instanceof FragmentSwitcher)
            ((FragmentSwitcher) mContext).onSwitch(fragment, true, "", false);
    }

    @Override
    public void onMsgReceived(String message)
    {
        String code = "";

        // the code is the run of digits right after the first colon
        int colonPoint = message.indexOf(":");
        // With no colon indexOf returns -1, so the whole message is scanned. Example: "Your code:
        // 12345 valid" gives "12345 valid" after trimming, and the loop stops at the space,
        // yielding "12345". The code is only filled in; the user still presses the send button.
        String temp = message.substring(colonPoint + 1);
        String finalStr = temp.trim();

        for (int i = 0; i < finalStr.length(); i++)
        {
            if (!Character.isDigit(finalStr.charAt(i)))
            {
                break;
            }
            code = BidiTextUtil.builder(code).append(finalStr.charAt(i)).toString();
        }
        mBinding.codeAuthEt.setText(code);
        mBinding.codeAuthEt.setSelection(code.length());
    }

    /**
     * Returns true when the back press is consumed: in account-change mode it opens the
     * SUBSCRIPTION web view with the last stored url, which is "" if none has been set.
     */
    public boolean manageOnBackPressed()
    {
        if (authChange)
        {
            openWebView(AuthType.SUBSCRIPTION, webViewUrl);
            return true;
        }
        else
            return false;
    }

    /**
     * Takes no action; the countdown alone decides when resend becomes available.
     */
    @Override
    public void onOtpTimeout()
    {

    }

    /**
     * typeDialog is not consulted. RETRY_TYPE restarts AuthManager's flow, CONFIRM_TYPE opens the
     * web view chosen by statusRedirectUser, and type 0 does nothing.
     */
    @Override
    public void behaviorDialogConfirmPressed(int typeDialog)
    {
        if (dialogType == RETRY_TYPE)
        {
            new AuthManager(mContext).startAuth(this, authType, giftId);
        }
        else if (dialogType == CONFIRM_TYPE)
        {
            if (statusRedirectUser == OPEN_PAYMENT)
            {
                openWebView(AuthType.SUBSCRIPTION, webViewUrl);
            }
            else
            {
                openWebView(AuthType.FACTOR, webViewUrl);
            }
        }
    }

    @Override
    public void behaviorDialogCancelPressed(boolean state)
    {
        // For a CONFIRM_TYPE dialog, cancel opens the FACTOR web view whatever statusRedirectUser
        // holds.
        if (dialogType == CONFIRM_TYPE)
            openWebView(AuthType.FACTOR, webViewUrl);
    }

    private void saveUserId(String userId)
    {
        AppSettings.getInstance(mContext).setUserId(userId);
    }

    private void saveToken(String token)
    {
        AppSettings.getInstance(mContext).setToken(token);
    }

    private void savePhoneNumber(String phone)
    {
        AppSettings.getInstance(mContext).setPhoneNumber(phone);
    }

    private void saveCountryCode(String code)
    {
        // Written straight to the shared preferences under the key "countryCode"; commit writes
        // synchronously and returns only after the value is saved.
        SharedPreferences.Editor editor = AppSettings.getInstance(mContext).preferences.edit();
        editor.putString("countryCode", code);
        editor.commit();
    }

    private void showProgressbar()
    {
        // Any dialog still showing is dismissed first, so the field never holds a dialog that can
        // no longer be closed.
        if (progressMyDialog != null)
            closeProgressBar();

        progressMyDialog = new LoadingDialog(mContext);
        progressMyDialog.show();
    }

    private void closeProgressBar()
    {
        // The null check makes this a no-op if it is called twice, as onSuccess and onError both
        // call it.
        if (progressMyDialog != null)
        {
            progressMyDialog.dismiss();
            progressMyDialog = null;
        }
    }

    private void showAlertErrorCon()
    {
        ConnectionErrorDialog connectionErrorDialog = new ConnectionErrorDialog(getActivity());
        connectionErrorDialog.viewType = 2;
        connectionErrorDialog.show();
    }

    private String md5(String s)
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on it.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest)
            {
                // Masking with 0xFF turns the signed byte into 0–255, e.g. -1 becomes 255 and
                // prints as "ff"; 10 prints as "a" and is padded to "0a", so 16 digest bytes give
                // 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Returned only when MD5 is not available, after the stack trace is printed.
        return "";
    }
}
