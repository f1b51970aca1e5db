/*
 * Runs one card payment screen and hands the actual payment flow to a presenter. onCreate reads
 * the intent extras and picks a presenter by the integer type. It then binds and styles the views,
 * wires the input listeners and runs device checks before calling initSdk. The presenter calls
 * back through the PaymentView methods: showEligibility decides whether CVV2 and expiry are
 * required, showCards fills the PAN suggestions, and getCustomerId, buildTokenRequest and
 * buildConfirmRequest read the form. The shared fields selectedCard, amount, type and the two
 * eligibility flags decide which inputs are shown, validated and sent. A cancel timer, a result
 * dialog or a message dialog ends the screen.
 */
package ir.draritra.paymentmodule.Screen.Main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.google.gson.internal.Primitives;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import ir.draritra.paymentmodule.Helper.AppPreferences;
import ir.draritra.paymentmodule.Helper.BillUtils;
import ir.draritra.paymentmodule.Helper.CardAdapter;
import ir.draritra.paymentmodule.Helper.CardUtils;
import ir.draritra.paymentmodule.Helper.DeviceIntegrityChecker;
import ir.draritra.paymentmodule.Helper.EmulatorChecker;
import ir.draritra.paymentmodule.Helper.FontHelper;
import ir.draritra.paymentmodule.Helper.InstantAutoCompleteTextView;
import ir.draritra.paymentmodule.Helper.MaskedPasswordTransformation;
import ir.draritra.paymentmodule.Helper.OperatorInfo;
import ir.draritra.paymentmodule.Helper.PaymentFlowHelper;
import ir.draritra.paymentmodule.Helper.SuspiciousAppFinder;
import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.request.CardPaymentRequest;
import ir.draritra.paymentmodule.Model.request.PurchaseRequest;
import ir.draritra.paymentmodule.Model.request.token.TokenRequest;
import ir.draritra.paymentmodule.Model.request.card.AddCardRequest;
import ir.draritra.paymentmodule.Model.request.card.ConfirmBody;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.request.SdkConfigRequest;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;
import ir.draritra.paymentmodule.Model.card.CardInfo;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.response.token.TravelTypes;
import ir.draritra.paymentmodule.Multiplexing;
import com.prilavel.hablolmatin.R;
import ir.draritra.paymentmodule.Screen.base.BasePaymentActivity;
import ir.draritra.paymentmodule.ui.CvvKeypadDialog;
import ir.draritra.paymentmodule.ui.LoadingDialog;
import ir.draritra.paymentmodule.ui.MessageDialog;
import ir.draritra.paymentmodule.ui.OtpDialog;
import ir.draritra.paymentmodule.ui.Pin2KeypadDialog;
import ir.draritra.paymentmodule.ui.PanFormatWatcher;
import ir.draritra.paymentmodule.ui.ResultDialog;
import ir.draritra.paymentmodule.ui.TextResolver;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Serves as the PaymentView for a PaymentPresenter. The presenter field it uses comes from the
 * base class and is assigned in onCreate according to type. Static helpers take the instance
 * explicitly and reach its private views, so they work only on an activity whose onCreate has
 * bound those views.
 */
public class View_Main extends BasePaymentActivity<PaymentContract.PaymentPresenter> implements PaymentContract.PaymentView {

    /**
     * Sent as the CVV2 by getCustomerId whenever isCardChannelAllowed() is true, in place of
     * whatever cvv2Input holds.
     */
    public static String dummyCvv2 = "9999";
    /**
     * Sent as the expiry by getCustomerId when the card channel is allowed. It takes the place of
     * the year-plus-month string built from the two expiry inputs.
     */
    public static String dummyExpiry = "9912";


    /**
     * The same object as this, kept so lambdas and anonymous classes can pass the activity as a
     * Context.
     */
    private Activity activity;
    /**
     * Created in onCreate before any listener can fire. The PAN watcher calls cancelLookup on
     * every edit, and the OTP request button starts a card payment through it.
     */
    private PaymentFlowHelper paymentHelper;

    /**
     * Set only by showEligibility. Until that runs, isCardChannelAllowed() is false, so the full
     * form with CVV2 and expiry is required.
     */
    private boolean chargeAllowed = false;
    /**
     * Also forced to false by showEligibility when a bill amount is above 2,000,000, even if the
     * server allowed it.
     */
    private boolean billAllowed = false;

    /**
     * Flow selector read from the "type" extra. It picks the presenter constructor and decides
     * whether the bill holder (2), the charge holder (3, 8) or the toll holder (5, 6) is shown. In
     * buildTokenRequest, type 4 is the only value that sends buyToken.
     */
    private int type;

    private String appId;
    private String terminalId;
    private String merchantId;
    private String payId;
    private String billId;
    private String providerId;
    private Long chargeAmount;
    private String targetPhoneNumber;
    /**
     * Zero means no custom receipt. showPurchaseResult uses the custom ResultDialog constructor
     * only when this is non-zero and receiptDescription is non-empty.
     */
    int receiptLogo = 0;
    String receiptDescription = "";
    /**
     * Stays null unless the extra is present. The value -1 is read as "absent", so a service code
     * of -1 cannot be passed.
     */
    private Integer topupServiceCode = null;
    private String paymentToken;
    /**
     * Read as a Serializable extra and passed only to the type 5 presenter.
     */
    private TravelTypes travelTypes;

    private LoadingDialog loadingDialog;
    private OtpDialog otpDialog;
    private MessageDialog messageDialog;
    private ResultDialog resultDialog;

    //views
    private LinearLayout toolbarBack;
    private LinearLayout infoLayout;
    private LinearLayout toolbarInfo;
    private TextView toolbarTitle;
    private TextView toolbarSubtitle;
    private TextView addCardDescText;
    private ImageView merchantLogo;
    private TextView merchantTitle;
    private ImageView chargeIcon, billIcon;
    private TextView chargeTitle, billTitle;
    private TextView payIdText, payIdTitle, billIdText, billIdTitle;
    private TextView amountText;
    private InstantAutoCompleteTextView panInput;
    private ImageView clearPanIcon;
    private EditText pin2Input;
    private ImageView clearPin2Icon;
    private EditText cvv2Input;
    private LinearLayout cvv2Layout;
    private ImageView clearCvv2Icon;
    private EditText expireMonthInput;
    private EditText expireYearInput;
    private LinearLayout expireDateLayout;
    private Button payButton;
    private Button cancelButton;
    private LinearLayout billHolder;
    private LinearLayout chargeHolder;
    private LinearLayout addCardHolder;
    private LinearLayout addCardLayout, otpRequestLayout;
    private TextView dynamicPassText;
    private LinearLayout addCardDescLayout;
    private LinearLayout resendLayout;
    private ImageView addCardCheckbox;
    private TextView addCardText;
    private TextView resendTimerText;
    private TextView resendHint;
    private TextView tollTitle;
    private LinearLayout tollHolder;
    /**
     * Parsed in onCreate from the "multiplex" JSON extra. It is null when that extra is missing,
     * and it is passed both to the type 1 presenter and to every TokenRequest.
     */
    Multiplexing multiplexData;

    Animation shakeAnimation;
    /**
     * Built in showCards. The PAN item-click listener reads the chosen card back from it by
     * position.
     */
    CardAdapter suggestionAdapter;
    /**
     * Groups the PAN as it is typed. It is removed while a saved card is selected and added back
     * when that selection is cleared, so there is at most one registration at a time.
     */
    PanFormatWatcher panFormatWatcher;

    /**
     * Created with the no-argument constructor, so it is bound to the thread that builds the
     * activity, which here is the main thread. That is why the timers it creates tick on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private CountDownTimer resendTimer;
    private CountDownTimer cancelTimer;

    /**
     * Null while the user types a PAN. Once set, its token is sent instead of a typed number, PAN
     * validation is skipped, and its hasExpDate decides whether the expiry inputs are required.
     */
    CardInfo selectedCard = null;
    private String buyToken, nationalCode, phoneNumber, invoiceId;
    private Long amount, orderId;
    /**
     * Set and cleared by toggleAddCard, and cleared by resetCardInputs(instance, false). The
     * presenter reads it through isAddCardChecked.
     */
    boolean addCardChecked = false;
    private boolean saveCardWithSms, getTokenToAdvice;
    /**
     * Read from the "requestType" extra (0 when absent) and copied into the CardPaymentRequest
     * sent for a dynamic password.
     */
    int requestType = 0;
    private int travelTypeCode;



    /**
     * Back, the toolbar back arrow and cancel-timer expiry all go through the cancel button. Each
     * therefore takes the same 200 ms delayed path that reports CANCELED to the presenter and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        cancelButton.performClick();
    }

    /**
     * Order matters here. The window feature must be requested before setContentView, the
     * presenter must exist before the extras block calls isSaveCardAllowed and initSdk, and the
     * views must be bound before any listener or type-specific layout code touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE stops screenshots and screen recording while card data is on screen.
        // allowScreenCapture clears it again before the result dialog and in onDestroy.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_sadadpay);

        paymentHelper = new PaymentFlowHelper();
        activity = this;
        if (getActionBar() != null)
            getActionBar().hide();
        // The remaining values come from getExtras(). Absent keys give null for strings, 0 for
        // ints and longs, and false for booleans.
        appId = getIntent().getStringExtra("appId");
        terminalId = getIntent().getExtras().getString("terminalId");
        merchantId = getIntent().getExtras().getString("merchantId");
        payId = getIntent().getExtras().getString("payId");
        billId = getIntent().getExtras().getString("billId");
        providerId = getIntent().getExtras().getString("providerId");
        // Defaults to 0 when absent, so a charge flow without this extra shows a zero amount
        // unless showTopupPrice replaces it.
        chargeAmount = getIntent().getExtras().getLong("chargeAmount");
        targetPhoneNumber = getIntent().getExtras().getString("targetPhoneNumber");
        // Reading the key twice with the -1 default lets the field stay null when the extra is
        // missing, instead of boxing a default value.
        if (getIntent().getExtras().getInt("topupServiceCode", -1) != -1)
            topupServiceCode = getIntent().getExtras().getInt("topupServiceCode");

        getTokenToAdvice = getIntent().getExtras().getBoolean("getTokenToAdvice");
        invoiceId = getIntent().getExtras().getString("invoiceId");
        Gson gson = new Gson();
        // The multiplex JSON is parsed strictly by hand through a JsonReader. This lets the
        // trailing-content check below run on the same reader after Gson has read one value.
        String multiplexJson = getIntent().getExtras().getString("multiplex");
        Object multiplexObject;
        if (multiplexJson == null) {
            multiplexObject = null;
        } else {
            JsonReader jsonReader = new JsonReader(new StringReader(multiplexJson));
            // Non-lenient mode makes Gson reject unquoted names, comments and similar relaxed
            // syntax instead of accepting them.
            jsonReader.setLenient(false);
            multiplexObject = gson.fromJson(jsonReader, Multiplexing.class);
            // A document that Gson reads as null skips the trailing-content check and leaves
            // multiplexObject null.
            if (multiplexObject != null) {
                // the whole extra must be a single JSON document
                try {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast to
        // Multiplexing. A null multiplexObject passes through the cast as null.
        Class<?> wrapperType = Primitives.wrap(Multiplexing.class);
        multiplexData = (Multiplexing) (wrapperType != null ? wrapperType : Multiplexing.class).cast(multiplexObject);
        phoneNumber = getIntent().getExtras().getString("phoneNumber");
        // Defaults to 0 when absent. None of the presenter branches below matches 0, so no
        // presenter is assigned here in that case.
        type = getIntent().getExtras().getInt("type");
        requestType = this.getIntent().getExtras().getInt("requestType");

        buyToken = getIntent().getExtras().getString("buyToken");
        nationalCode = getIntent().getExtras().getString("nationalCode");
        travelTypeCode = getIntent().getExtras().getInt("travelTypeCode");
        receiptLogo = getIntent().getExtras().getInt("receiptLogo");
        receiptDescription = getIntent().getExtras().getString("receiptDescription");
        paymentToken = getIntent().getExtras().getString("paymentToken");
        travelTypes = (TravelTypes) getIntent().getSerializableExtra("travelTypes");


        // Each flow type passes a different set of extras. 1 adds the multiplex data and
        // invoiceId, 4 the buyToken, 2 the payId, billId and paymentToken, 3 the provider,
        // chargeAmount, target number, service code and token, 5 the national code and travel
        // data, 6 the national code and token, and 8 is type 3 without chargeAmount.
        if (type == 1)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, multiplexData, getTokenToAdvice, invoiceId);
        else if (type == 4)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, buyToken, phoneNumber, getTokenToAdvice);
        else if (type == 2)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, getTokenToAdvice, payId, billId, paymentToken);
        else if (type == 3)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, getTokenToAdvice, providerId, chargeAmount, targetPhoneNumber, topupServiceCode , paymentToken);
        else if (type == 5)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, getTokenToAdvice, nationalCode, travelTypeCode, travelTypes);
        else if (type == 6)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, getTokenToAdvice, nationalCode, paymentToken);
        else if (type == 8)
            presenter = new PaymentPresenterImpl(this, this, appId, terminalId, merchantId, phoneNumber, getTokenToAdvice, providerId, targetPhoneNumber, topupServiceCode , paymentToken);

        //Bind views
        toolbarBack = (LinearLayout) findViewById(R.id.ll_toolbar_back);
        infoLayout = (LinearLayout) findViewById(R.id.llInfo);
        toolbarInfo = (LinearLayout) findViewById(R.id.ll_toolbar_info);
        toolbarTitle = (TextView) findViewById(R.id.amt_toolbar_title_Tv);
        toolbarSubtitle = (TextView) findViewById(R.id.amt_toolbar_subtitle_Tv);
        addCardDescText = (TextView) findViewById(R.id.am_addCardDesc_Tv);
        toolbarTitle.setTypeface(FontHelper.getTypeface(this));
        toolbarSubtitle.setTypeface(FontHelper.getTypeface(this));
        merchantLogo = (ImageView) findViewById(R.id.iv_merchantLogo);
        merchantTitle = (TextView) findViewById(R.id.am_merchantTitle_Tv);
        chargeIcon = (ImageView) findViewById(R.id.iv_charge);
        chargeTitle = (TextView) findViewById(R.id.tv_charge_title);
        chargeTitle.setTypeface(FontHelper.getTypeface(this));
        billIcon = (ImageView) findViewById(R.id.iv_bill);
        billTitle = (TextView) findViewById(R.id.tv_bill_title);
        billTitle.setTypeface(FontHelper.getTypeface(this));
        payIdText = (TextView) findViewById(R.id.tv_payid);
        payIdText.setTypeface(FontHelper.getTypeface(this));
        payIdTitle = (TextView) findViewById(R.id.tv_title_payid);
        payIdTitle.setTypeface(FontHelper.getTypeface(this));
        billIdText = (TextView) findViewById(R.id.tv_billid);
        billIdText.setTypeface(FontHelper.getTypeface(this));
        billIdTitle = (TextView) findViewById(R.id.tv_title_billid);
        billIdTitle.setTypeface(FontHelper.getTypeface(this));
        amountText = (TextView) findViewById(R.id.am_amount_Tv);
        panInput = (InstantAutoCompleteTextView) findViewById(R.id.am_pan_Et);
        clearPanIcon = (ImageView) findViewById(R.id.iv_activity_sadadpay_clear_pan);
        pin2Input = (EditText) findViewById(R.id.am_pin2_Et);
        // PIN2 and CVV2 are shown masked through MaskedPasswordTransformation, not as plain text.
        pin2Input.setTransformationMethod(new MaskedPasswordTransformation());
        clearPin2Icon = (ImageView) findViewById(R.id.iv_activity_sadadpay_clear_pin2);
        cvv2Input = (EditText) findViewById(R.id.am_cvv2_Et);
        cvv2Input.setTransformationMethod(new MaskedPasswordTransformation());
        cvv2Layout = (LinearLayout) findViewById(R.id.am_cvv2_Ll);
        clearCvv2Icon = (ImageView) findViewById(R.id.iv_activity_sadadpay_clear_cvv2);
        expireMonthInput = (EditText) findViewById(R.id.am_expireDateMonth_Et);
        expireYearInput = (EditText) findViewById(R.id.am_expireDateYear_Et);
        expireDateLayout = (LinearLayout) findViewById(R.id.am_expireDate_Ll);
        payButton = (Button) findViewById(R.id.am_pay_Bt);
        cancelButton = (Button) findViewById(R.id.am_cancel_Bt);
        billHolder = (LinearLayout) findViewById(R.id.holder_bill);
        chargeHolder = (LinearLayout) findViewById(R.id.holder_charge);
        addCardHolder = (LinearLayout) findViewById(R.id.holder_addcard);
        addCardLayout = (LinearLayout) findViewById(R.id.am_addCard_Ll);
        otpRequestLayout = (LinearLayout) findViewById(R.id.ll_otp_request);
        dynamicPassText = (TextView) findViewById(R.id.tvDynamicPass);
        addCardDescLayout = (LinearLayout) findViewById(R.id.am_addCardDesc_Ll);
        addCardCheckbox = (ImageView) findViewById(R.id.iv_addCard_checkbox);
        addCardText = (TextView) findViewById(R.id.am_addCard_Tv);
        tollTitle = (TextView) findViewById(R.id.tv_toll_title);
        tollTitle.setTypeface(FontHelper.getTypeface(this));
        tollHolder = (LinearLayout) findViewById(R.id.holder_toll);


        //Apply Typeface

        addCardText.setTypeface(FontHelper.getTypeface(activity));
        merchantTitle.setTypeface(FontHelper.getTypeface(this));
        amountText.setTypeface(FontHelper.getTypeface(this));
        panInput.setTypeface(FontHelper.getTypeface(this));
        pin2Input.setTypeface(FontHelper.getTypeface(this));
        cvv2Input.setTypeface(FontHelper.getTypeface(this));
        dynamicPassText.setTypeface(FontHelper.getTypeface(this));
        expireMonthInput.setTypeface(FontHelper.getTypeface(this));
        expireYearInput.setTypeface(FontHelper.getTypeface(this));
        payButton.setTypeface(FontHelper.getTypeface(this));
        cancelButton.setTypeface(FontHelper.getTypeface(this));
        addCardDescText.setTypeface(FontHelper.getTypeface(this));


        //Manipulate views

        addCardDescLayout.setVisibility(View.INVISIBLE);

        // A TextView scrolls as a marquee only while selected, so this lets a marquee-ellipsized
        // label move without having focus.
        dynamicPassText.setSelected(true);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        ((TextView) findViewById(R.id.am_amountTitle_Tv)).setTypeface(FontHelper.getTypeface(this));
        ((TextView) findViewById(R.id.am_panTitle_Tv)).setTypeface(FontHelper.getTypeface(this));
        ((TextView) findViewById(R.id.am_cvv2Title_Tv)).setTypeface(FontHelper.getTypeface(this));
        ((TextView) findViewById(R.id.am_expireDateTitle_Tv)).setTypeface(FontHelper.getTypeface(this));

        // PAN focus requested here is cleared again in onResume, which hands focus to the PAN
        // container.
        panInput.requestFocus();

        toolbarBack.setOnClickListener(v -> onBackPressed());

        // Tints the input underline with the module's primary colour. The same tint is applied to
        // the PIN2, CVV2 and expiry fields below.
        panInput.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary_SadadPay), PorterDuff.Mode.SRC_IN);
        panFormatWatcher = new PanFormatWatcher(panInput);
        pin2Input.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary_SadadPay), PorterDuff.Mode.SRC_IN);
        // PIN2 and CVV2 never raise the system keyboard on focus. Their touch listeners open the
        // custom keypad dialogs instead.
        pin2Input.setShowSoftInputOnFocus(false);
        cvv2Input.setShowSoftInputOnFocus(false);
        cvv2Input.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary_SadadPay), PorterDuff.Mode.SRC_IN);
        expireMonthInput.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary_SadadPay), PorterDuff.Mode.SRC_IN);
        expireYearInput.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary_SadadPay), PorterDuff.Mode.SRC_IN);

        // Created once and reused. setLoading shows or dismisses this same instance, and onDestroy
        // dismisses it when finishing.
        loadingDialog = new LoadingDialog(this);

        // Both timers are created in a posted runnable, so they are null until the first main-loop
        // pass after onCreate. startCancelTimer, stopCancelTimer and showPurchaseResult must not run
        // before that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Counts down 59 seconds in one-second ticks and shows the remaining seconds in
                // parentheses. onFinish re-enables the resend layout.
                resendTimer = new CountDownTimer(59000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        resendTimerText.setTypeface(FontHelper.getTypeface(View_Main.this));
                        // Pads single digits. For example, 8,400 ms left gives 8 and shows "(08)",
                        // while 45,300 ms gives 45 and shows "(45)".
                        String secondsText = millisUntilFinished / 1000 <= 9 ? "0" + millisUntilFinished / 1000 : millisUntilFinished / 1000 + "";
                        resendTimerText.setText("(" + secondsText + ")");


                    }


                    @Override
                    public void onFinish() {
                        resendTimerText.setTypeface(FontHelper.getBoldTypeface(View_Main.this));
                        resendTimerText.setText("b");
                        resendHint.setAlpha(1.0f);
                        resendLayout.setEnabled(true);
                    }
                };
                // Runs for ten minutes (600,000 ms). The cancel button text shows the remaining
                // time as mm:ss, and at zero the button is clicked, which cancels the payment.
                cancelTimer = new CountDownTimer(600000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // The local named milliseconds holds whole seconds. For example, 125,400
                        // ms left gives 125 s, which is minutes 2 and seconds 5, shown as
                        // "(02:05)".
                        long milliseconds = millisUntilFinished / 1000;
                        int minutes = (int) (milliseconds / 60);
                        int seconds = (int) (milliseconds % 60);

                        cancelButton.setText("انصراف" + " (" +
                                (minutes > 9 ? minutes : "0" + minutes)
                                + ":" + (seconds > 9 ? seconds : "0" + seconds) + ")");
                    }

                    @Override
                    public void onFinish() {
                        cancelButton.performClick();
                    }
                };
            }
        }, 0);

        // Requests a dynamic password. A typed PAN is validated first. With a saved card, its
        // token is sent instead of a PAN.
        otpRequestLayout.setOnClickListener(v -> {
            String pan = panInput.getText().toString().replaceAll("-", "");

            if (selectedCard == null) {

                if (TextUtils.isEmpty(pan)) {
                    panInput.setError(TextResolver.resolve("شماره کارت جهت درخواست رمز پویا را وارد کنید", View_Main.this));
                    panInput.requestFocus();
                    return;
                } else if (!(TextUtils.getTrimmedLength(pan) != 16 || !TextUtils.isDigitsOnly(pan) || !CardUtils.isValidCardNumber(pan))) {
                    panInput.setError(null);
                } else {
                    panInput.setError(TextResolver.resolve("شماره کارت صحیح نیست", View_Main.this));
                    panInput.requestFocus();
                    return;
                }
            }

            // amount is read here at click time, so it reflects any later update by
            // showTopupPrice, showPaymentResult or the bill parsing below.
            CardPaymentRequest cardPaymentRequest = new CardPaymentRequest(View_Main.this);
            cardPaymentRequest.amount = amount;
            cardPaymentRequest.merchantId = merchantId;
            cardPaymentRequest.terminalId = terminalId;
            cardPaymentRequest.requestType = requestType;

            if (selectedCard == null) {
                cardPaymentRequest.setPan(pan);
            } else {
                cardPaymentRequest.token = selectedCard.token;
            }

            paymentHelper.startCardPayment(View_Main.this, cardPaymentRequest, otpRequestLayout);

        });

        // Opens the help/info screen through the static PaymentFlowHelper method, not the
        // paymentHelper instance.
        infoLayout.setOnClickListener(v -> {
            PaymentFlowHelper.showInfo(View_Main.this);
        });


        // The earlier extras reads went through getExtras() directly, so this null check guards
        // only the block below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // For types 2 and 6, and for charges without a service code, the code further down
            // overwrites this amount.
            amount = extras.getLong("amount");
            orderId = extras.getLong("orderId");
            saveCardWithSms = extras.getBoolean("saveCardWithSms");
            merchantTitle.setText("پذیرنده: ");
            // "#,###" groups thousands with the default locale's separator. For example, 1500000
            // is shown as "1,500,000" followed by the rial label.
            String formattedAmount = new DecimalFormat("#,###").format(amount);
            amountText.setText(formattedAmount + " ریال");

            // Hides both the add-card option and its description when SMS-confirmed card saving is
            // requested, the presenter allows saving for this number, and the number is not yet
            // trusted.
            if (saveCardWithSms && presenter.isSaveCardAllowed(this, phoneNumber) && !AppPreferences.isTrusted(this, phoneNumber)) {
                addCardLayout.setVisibility(View.GONE);
                addCardDescLayout.setVisibility(View.GONE);

            }

            // defaultRunnable is posted 2 s after a warning toast. It reports CANCELED with an
            // empty bundle and closes the screen, so a failed device check ends the payment
            // without calling initSdk.
            Handler emuHandler = new Handler(Looper.getMainLooper());
            Runnable defaultRunnable = new Runnable() {
                @Override
                public void run() {
                    presenter.notifyStatus(PaymentPresenterImpl.PaymentStatus.CANCELED, Bundle.EMPTY);
                    finish();
                }
            };

            // Device checks run in this order, and only the first that matches acts: suspicious
            // app, compromised integrity, emulator, then USB debugging. initSdk is reached only
            // when every check passes.
            String suspiciousApp = ir.draritra.paymentmodule.Helper.SuspiciousAppFinder.findSuspiciousApp(this);
            if (suspiciousApp != null) {
                Toast.makeText(this, "لطفا ابزار " + suspiciousApp + " را از دستگاه حذف نمایید", Toast.LENGTH_LONG).show();
                emuHandler.postDelayed(defaultRunnable, 2000);
            } else if (ir.draritra.paymentmodule.Helper.DeviceIntegrityChecker.isIntegrityCompromised(this)) {
                Toast.makeText(this, "به دلایل امنیتی، این برنامه روی دستگاه\u200cهای روت\u200cشده اجرا نمی\u200cشود", Toast.LENGTH_LONG).show();
                emuHandler.postDelayed(defaultRunnable, 2000);
            } else if (ir.draritra.paymentmodule.Helper.EmulatorChecker.isEmulator()) {
                Toast.makeText(this, "به دلایل امنیتی، این برنامه روی دستگاه\u200cهای شبیه\u200cساز اجرا نمی\u200cشود", Toast.LENGTH_LONG).show();
                emuHandler.postDelayed(defaultRunnable, 2000);
            } else if (Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
                // This local dialog shadows the messageDialog field, so onDestroy does not dismiss
                // this one.
                Dialog messageDialog = new MessageDialog(
                    this,
                    getResources().getString(R.string.initFailed_usbDebugging),
                    "تنظیمات",
                    true,
                    new MessageDialog.OnButtonClick() {
                        @Override
                        public void onButtonClick() {
                            // Opens developer settings so USB debugging can be turned off, then
                            // finishes. The posted defaultRunnable still runs 2 s later and
                            // reports CANCELED. If the settings screen cannot be opened, a
                            // manual-instructions toast is shown instead.
                            try {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                emuHandler.postDelayed(defaultRunnable, 2000);
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(View_Main.this, getResources().getString(R.string.initFailed_usbDebugging_manual), Toast.LENGTH_LONG).show();
                                emuHandler.postDelayed(defaultRunnable, 2000);
                                finish();
                            }
                        }
                    }
                );
                messageDialog.show();
            } else {
                // Starts the presenter's flow. Later callbacks such as showMerchant,
                // showEligibility and showCards come from the presenter.
                presenter.initSdk();
            }
        } else {

            // Without extras the screen cannot pay, so the host is told FAILED_INIT and the screen
            // closes at once.
            presenter.notifyStatus(PaymentPresenterImpl.PaymentStatus.FAILED_INIT, null);

            finish();
        }

        // Charge flows show the operator's name and logo. The title and amount come from
        // chargeAmount only when there is no topup service code; otherwise showTopupPrice sets
        // them later.
        if (type == 3 || type == 8) {
            chargeHolder.setVisibility(View.VISIBLE);
            // The operator bundle supplies the "name" and "logo" keys used for the charge title
            // and icon.
            BaseBundle b = OperatorInfo.getOperatorBundle(providerId);
            if (topupServiceCode == null) {
                DecimalFormat format = new DecimalFormat("#,###");
                // For example, chargeAmount 50000 gives a title with "50,000" between the charge
                // and rial words, followed by the operator's name.
                chargeTitle.setText("شارژ " + format.format(chargeAmount) + " ریالی " + b.getString("name"));
                chargeTitle.setSelected(true);
                amount = chargeAmount;
                String formattedAmount = format.format(chargeAmount);
                amountText.setText(formattedAmount + " ریال");
            }
            chargeIcon.setImageResource(b.getInt("logo"));

            // The generic mobile drawable gets a gray tint. Operator-specific logos keep their own
            // colours.
            if (b.getInt("logo") == R.drawable.mobile) {
                chargeIcon.setColorFilter(getResources().getColor(R.color.gray_dolphin_SadadPay), PorterDuff.Mode.SRC_IN);
            }

        } else if (type == 2) {
            billHolder.setVisibility(View.VISIBLE);

            // The bill type is the single digit at index 11 of billId. billId must therefore have
            // at least 12 characters and a digit there, or parsing throws. This local type shadows
            // the field.
            int type = Integer.parseInt(billId.substring(11, 12));
            String title = String.format("%1$s %2$s", getResources().getString(R.string.bill), getResources().getString((int) BillUtils.getBillTypeInfo(type).get("title")));
            billTitle.setText(title);
            billIcon.setImageResource((int) BillUtils.getBillTypeInfo(type).get("icon1"));
            billIdText.setText(billId);
            payIdText.setText(payId);
            // The bill amount is derived from payId, and it replaces the "amount" extra read
            // earlier.
            amount = BillUtils.parseBillAmount(payId);
            String formattedAmount = new DecimalFormat("#,###").format(BillUtils.parseBillAmount(payId));
            amountText.setText(formattedAmount + " ریال");
            chargeHolder.setVisibility(View.GONE);

        } else if (type == 1) {
            billHolder.setVisibility(View.GONE);
            chargeHolder.setVisibility(View.GONE);
        } else if (type == 5) {
            billHolder.setVisibility(View.GONE);
            chargeHolder.setVisibility(View.GONE);
            tollHolder.setVisibility(View.VISIBLE);

        } else if (type == 6) {
            billHolder.setVisibility(View.GONE);
            chargeHolder.setVisibility(View.GONE);
            tollHolder.setVisibility(View.VISIBLE);
            String title = "عوارض خروج از کشور برای کد ملی " + nationalCode;
            // Type 6 shows the national code in the title, using the amount taken from the extras.
            showPaymentResult(title, amount);
        }

        // Clearing the PAN also drops any saved-card selection and the PIN2, and shows the
        // add-card option again.
        clearPanIcon.setOnClickListener(view -> {
            panInput.setText(null);
            // Removing before adding guarantees exactly one registration, whether or not the
            // watcher was attached at the time.
            panInput.removeTextChangedListener(panFormatWatcher);
            panInput.addTextChangedListener(panFormatWatcher);
            selectedCard = null;
            panInput.requestFocus();
            pin2Input.setText(null);
            addCardHolder.setVisibility(View.VISIBLE);
            // Without the card channel, clearing a saved card brings back empty CVV2 and expiry
            // inputs.
            if (!isCardChannelAllowed()) resetCardInputs(View_Main.this, true);
        });

        panInput.addTextChangedListener(panFormatWatcher);
        panInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                 // Each PAN edit cancels any pending lookup in the helper before the bank logo is
                 // refreshed.
                 if (paymentHelper != null) {

                    paymentHelper.cancelLookup();

                 }

                ImageView panBank = (ImageView) findViewById(R.id.iv_activity_sadadpay_panbank);

                // The bank logo is resolved from the dash-free digits typed so far, so it updates
                // as soon as enough prefix digits are present.
                panBank.setImageResource(CardUtils.getBankInfo(charSequence.toString().replaceAll("-", ""), activity).logoRes);

                if (charSequence.length() == 0) {
                    clearPanIcon.setVisibility(View.INVISIBLE);
                } else {
                    clearPanIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        pin2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    clearPin2Icon.setVisibility(View.INVISIBLE);
                } else {
                    clearPin2Icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cvv2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    clearCvv2Icon.setVisibility(View.INVISIBLE);
                } else {
                    clearCvv2Icon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping the PAN while a saved card is selected abandons that card and restarts typed
        // entry. The format watcher is re-added because selecting a card removed it.
        panInput.setOnClickListener(view -> {
            if (selectedCard != null) {
                selectedCard = null;
                panInput.setText("");
                panInput.addTextChangedListener(panFormatWatcher);
                if (!isCardChannelAllowed()) resetCardInputs(View_Main.this, true);
            }
        });
        // Gaining focus does the same reset as tapping, so keyboard navigation into the field also
        // drops a saved card.
        panInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (selectedCard != null) {
                        selectedCard = null;
                        panInput.setText("");
                        panInput.addTextChangedListener(panFormatWatcher);
                        if (!isCardChannelAllowed()) resetCardInputs(View_Main.this, true);
                    }
                }
            }
        });


        clearPin2Icon.setOnClickListener(view -> {
            pin2Input.setText(null);
            pin2Input.requestFocus();
        });

        clearCvv2Icon.setOnClickListener(view -> {
            cvv2Input.setText(null);
            cvv2Input.requestFocus();
        });

        expireMonthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves to the year field once two month characters are present.
                if (s.length() == 2) {
                    expireYearInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cancel waits 200 ms before reporting CANCELED and finishing.
        cancelButton.setOnClickListener(view -> cancelButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.notifyStatus(PaymentPresenterImpl.PaymentStatus.CANCELED, null);
                finish();
            }
        }, 200));

        // Pay waits 200 ms before validating, then submits through the presenter if every check
        // passes.
        payButton.setOnClickListener(view -> payButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                validateAndPay();
            }
        }, 200));


        // Keeps the system keyboard down when PIN2 gains focus, since PIN2 is entered through the
        // keypad dialog.
        pin2Input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) hideKeyboard();
        });
        // On finger lift it opens the PIN2 keypad preloaded with the current value, writes the
        // result back and puts the cursor at its end. Returning false lets the EditText still
        // handle the touch.
        pin2Input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDialog(new Pin2KeypadDialog(activity, pin2Input.getText().toString().trim(), pin -> {
                    pin2Input.setText(pin);
                    pin2Input.setSelection(pin.length());
                }));
                hideKeyboard();
            }
            return false;
        });


        cvv2Input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) hideKeyboard();
        });
        cvv2Input.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // After CVV2 is entered for a typed card, focus moves to the expiry month and the
                // keyboard is raised. Saved cards skip this step.
                showDialog(new CvvKeypadDialog(activity, cvv2Input.getText().toString().trim(), cvv -> {

                    cvv2Input.setText(cvv);
                    cvv2Input.setSelection(cvv.length());
                    if (selectedCard == null) {
                        expireMonthInput.requestFocus();
                        showKeyboardDelayed(View_Main.this, expireMonthInput);
                    }
                }));
                hideKeyboard();
            }
            return false;
        });
        // Toggles whether the card should be saved after payment.
        addCardLayout.setOnClickListener(v -> {
            toggleAddCard(this);
        });
    }


    /**
     * Screen capture is re-allowed and the cancel timer stopped before the base class tears down.
     * The null check covers destruction before the posted timer creation has run. Dialogs are
     * dismissed and released only when the activity is really finishing, not on a configuration
     * change.
     */
    @Override
    public void onDestroy() {

        allowScreenCapture();

        if (cancelTimer != null) {
            cancelTimer.cancel();
        }

        super.onDestroy();

        if (isFinishing()) {
            dismissDialog(loadingDialog);
            loadingDialog = null;
            dismissDialog(otpDialog);
            otpDialog = null;
            dismissDialog(messageDialog);
            messageDialog = null;
            dismissDialog(resultDialog);
            resultDialog = null;
        }
    }

    /**
     * Applies the exit transition animations when leaving this screen.
     */
    @Override
    public void onPause() {
        super.onPause();

        overridePendingTransition(R.anim.come_out, R.anim.go_in);
    }

    /**
     * Each resume moves focus off the PAN field onto its container, so returning to the screen
     * does not reopen suggestions or the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();

        overridePendingTransition(R.anim.come_in, R.anim.go_out);

        panInput.clearFocus();
        findViewById(R.id.am_pan_rl).requestFocus();
    }

    /**
     * Clears FLAG_SECURE so later content on this window can be captured again.
     */
    private void allowScreenCapture() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * Reads the form into a PurchaseRequest. With the full form, the expiry is year then month,
     * for example year "27" and month "03" give "2703", and the request is marked 4. With the card
     * channel, the dummy expiry and CVV2 are sent and it is marked 2. The token is empty when no
     * saved card is selected.
     */
    @Override
    public PurchaseRequest getCustomerId() {
        PurchaseRequest request;
        if (!isCardChannelAllowed()) {
            request = new PurchaseRequest(
                    this,
                    pin2Input.getText().toString().trim(),
                    panInput.getText().toString().trim().replaceAll("-", ""),
                    expireYearInput.getText().toString().trim() + expireMonthInput.getText().toString().trim(),
                    cvv2Input.getText().toString().trim(),
                    amount,
                    AppPreferences.getServerTime(this),
                    selectedCard != null ? selectedCard.token : "",
                    4);
        } else {
            request = new PurchaseRequest(
                    this,
                    pin2Input.getText().toString().trim(),
                    panInput.getText().toString().trim().replaceAll("-", ""),
                    dummyExpiry,
                    dummyCvv2,
                    amount,
                    AppPreferences.getServerTime(this),
                    selectedCard != null ? selectedCard.token : "",
                    2);
        }
        return request;
    }

    /**
     * buyToken is sent only for type 4. orderId was read with getLong, so it is non-null whenever
     * the extras block ran. A null invoiceId becomes an empty string.
     */
    @Override
    public TokenRequest buildTokenRequest(PurchaseRequest purchaseRequest) {
        return new TokenRequest(this, purchaseRequest,
                terminalId, merchantId,
                type == 4 ? buyToken : "", purchaseRequest.pin2,
                orderId.toString(),
                invoiceId == null ? "" : invoiceId,
                multiplexData,
                "",
                getTokenToAdvice);
    }

    /**
     * Builds the card-saving confirmation. With the card channel the expiry is empty. Otherwise it
     * is year then month, as in getCustomerId. Both variants carry the dash-free PAN and an empty
     * ConfirmBody as JSON.
     */
    @Override
    public AddCardRequest buildConfirmRequest() {
        AddCardRequest request;
        if (isCardChannelAllowed()) {
            request = new AddCardRequest(activity,
                    AppPreferences.getUserId(this),
                    "",
                    "",
                    panInput.getText().toString().trim().replaceAll("-", ""),
                    new Gson().toJson(new ConfirmBody()));
        } else {
            request = new AddCardRequest(activity,
                    AppPreferences.getUserId(this),
                    "",
                    expireYearInput.getText().toString().trim() + expireMonthInput.getText().toString().trim(),
                    panInput.getText().toString().trim().replaceAll("-", ""),
                    new Gson().toJson(new ConfirmBody()));
        }
        return request;
    }

    /**
     * Used throughout to choose between the short form (PAN and PIN2) and the full form with CVV2
     * and expiry, in validation, request building and the input resets.
     */
    public final boolean isCardChannelAllowed() {
        // Only bills (type 2) and charge (type 3) can use the card channel, and only after
        // showEligibility allowed it. Type 8 never does.
        return (type == 2 && billAllowed) || (type == 3 && chargeAllowed);
    }

    /**
     * true hides CVV2 and expiry. false shows them and also the add-card holder.
     */
    private void setCvvExpireVisible(boolean post) {
        if (post) {
            cvv2Layout.setVisibility(View.GONE);
            expireDateLayout.setVisibility(View.GONE);
        } else {
            cvv2Layout.setVisibility(View.VISIBLE);
            expireDateLayout.setVisibility(View.VISIBLE);
            addCardHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showDialog skips a dialog already showing, so repeated true calls do not stack.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showDialog(loadingDialog);
        } else {
            dismissDialog(loadingDialog);
        }
    }

    /**
     * Starts the ten-minute countdown whose expiry clicks cancel.
     */
    @Override
    public void startCancelTimer() {
        cancelTimer.start();
    }

    @Override
    public boolean isAddCardChecked() {
        return addCardChecked;
    }

    /**
     * Stops the countdown without resetting the cancel button's label.
     */
    @Override
    public void stopCancelTimer() {
        cancelTimer.cancel();
    }

    /**
     * Installs the saved-card suggestions. A threshold of 1 makes suggestions appear after one
     * character.
     */
    @Override
    public void showCards(ArrayList<CardInfo> cards) {
        suggestionAdapter = new CardAdapter(this, cards);


        panInput.setAdapter(suggestionAdapter);
        panInput.setThreshold(1);
        // Setting the text to itself and restoring the cursor makes the autocomplete re-filter on
        // every touch, so the dropdown can reopen without typing.
        panInput.setOnTouchListener((v, event) -> {
            int cur = panInput.getSelectionStart();
            panInput.setText(panInput.getText());
            panInput.setSelection(cur);
            return false;
        });

        // Picking a saved card detaches the format watcher, hides the keyboard, stores the card
        // and clears PIN2. In the full form, expiry is asked for only when the card has no stored
        // expiry. The add-card option is then hidden and unchecked.
        panInput.setOnItemClickListener((parent, view, position, id) -> {
            panInput.removeTextChangedListener(panFormatWatcher);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(panInput.getWindowToken(), 0);
            selectedCard = suggestionAdapter.getItem(position);
            pin2Input.setText("");
            panInput.setError(null);
            if (!isCardChannelAllowed()) {
                if (selectedCard.hasExpDate) {
                    expireDateLayout.setVisibility(View.GONE);
                } else {
                    expireDateLayout.setVisibility(View.VISIBLE);
                }
            }
            resetCardInputs(this, false);
        });

    }

    @Override
    public void showEligibility(PaymentEligibility eligibility) {
        chargeAllowed = eligibility.chargeEligibility == 2;
        billAllowed = eligibility.billEligibility == 2;

        if (type == 3) {
            if (chargeAllowed) {
                setCvvExpireVisible(true);
            }
        } else if (type == 2) {
            // A bill above 2,000,000 always needs the full form. For example, 2,500,000 sets
            // billAllowed false and shows CVV2 and expiry even when the server allowed the card
            // channel.
            if (amount > 2000000) {
                billAllowed = false;
                setCvvExpireVisible(false);
            } else {
                if (billAllowed) {
                    setCvvExpireVisible(true);
                } else {
                    setCvvExpireVisible(false);
                }
            }
        }
    }

    /**
     * Sets the amount that will be paid and the toll title. The amount label is reformatted with
     * thousands grouping.
     */
    @Override
    public void showPaymentResult(String title, long amount) {
        this.amount = amount;
        amountText.setText(new DecimalFormat("#,###").format(this.amount) + " ریال");
        tollTitle.setText(title);
    }

    @Override
    public void showFailureScreen() {
        // The presenter has reported the failure; the screen shows why and closes.
        messageDialog = new MessageDialog(this, "پرداخت انجام نشد", "خروج", false, this::finish);
        showDialog(messageDialog);
    }

    @Override
    public void prepareForRegistration() {
        // A new registration drops the cards listed for the previous one.
        selectedCard = null;
        panInput.setAdapter(null);
    }

    /**
     * terminalId is sent as imei and merchantId as appId. The phone number fills both username and
     * password.
     */
    @Override
    public SdkConfigRequest getConfigRequest() {
        SdkConfigRequest request = new SdkConfigRequest();
        request.imei = terminalId;
        request.appId = merchantId;
        request.password = request.username = phoneNumber;
        request.type = "2";
        request.code = "SDK;Android;3;HOSTAPP_22";
        request.packageName = getPackageName();
        return request;
    }

    /**
     * A stored user id of 0 means this device has not registered yet.
     */
    @Override
    public boolean isRegistered() {
        return AppPreferences.getUserId(this) != 0;
    }

    /**
     * Each of these result types is passed straight to showPurchaseResult, so each must be
     * assignable to CardPaymentResponse.
     */
    @Override
    public void showBillPay(BillPayRequest response) {
        showPurchaseResult(response);
    }

    @Override
    public void showOrganizationRequest(TopupPinRequest response) {
        showPurchaseResult(response);
    }

    @Override
    public void showTopupSerial(TopupSerialRequest response) {
        showPurchaseResult(response);
    }

    @Override
    public void showOfflineToken(OfflineTokenRequest response) {
        showPurchaseResult(response);
    }

    /**
     * Clears the PAN, PIN2, CVV2 and saved-card selection. The expiry fields and the add-card
     * state are left as they are.
     */
    @Override
    public void clearData() {
        selectedCard = null;
        panInput.setText("");
        pin2Input.setText("");
        cvv2Input.setText("");
    }

    /**
     * Tolerates null so onDestroy can release dialogs that were never created.
     */
    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Skips null dialogs and dialogs already on screen.
     */
    public static void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure marks its field and stops: typed PAN,
     * then PIN2 of 5 to 12 characters, then in the full form CVV2 of 3 or 4, month 1 to 12 and a
     * two-character year. Only when all pass does the presenter submit.
     */
    private void validateAndPay() {
        if (selectedCard == null) {
            String pan = panInput.getText().toString().replaceAll("-", "");
            if (!(TextUtils.getTrimmedLength(pan) != 16 || !TextUtils.isDigitsOnly(pan) || !CardUtils.isValidCardNumber(pan))) {
                panInput.setError(null);
            } else {
                panInput.setError(TextResolver.resolve("شماره کارت صحیح نیست", this));
                panInput.requestFocus();
                return;
            }
        }

        // Lengths are measured after trimming, so surrounding spaces do not count.
        if (TextUtils.getTrimmedLength(pin2Input.getText()) < 5 || TextUtils.getTrimmedLength(pin2Input.getText()) > 12) {
            pin2Input.setError(TextResolver.resolve("رمز وارد شده صحیح نیست", this));
            return;
        } else {
            pin2Input.setError(null);
        }
        // The card channel never asks for CVV2, so it is checked only for the full form.
        if (!isCardChannelAllowed()) {
            if (TextUtils.getTrimmedLength(cvv2Input.getText()) < 3 || TextUtils.getTrimmedLength(cvv2Input.getText()) > 4) {
                cvv2Input.setError(TextResolver.resolve("\u200fCVV2 وارد شده صحیح نیست", this));
                return;
            } else {
                cvv2Input.setError(null);
            }
        }

        if (!isCardChannelAllowed()) {
            // The expiry is required for a typed PAN, or for a saved card with no stored expiry.
            if (selectedCard == null || selectedCard != null && !selectedCard.hasExpDate) {
                if (TextUtils.getTrimmedLength(expireMonthInput.getText()) == 0
                        || Integer.parseInt(expireMonthInput.getText().toString()) == 0
                        || Integer.parseInt(expireMonthInput.getText().toString()) > 12) {
                    expireMonthInput.setError(TextResolver.resolve("ماه انقضای کارت صحیح نیست", this));
                    expireMonthInput.requestFocus();
                    return;
                } else {
                    expireMonthInput.setError(null);
                }
                // Pads a one-digit month, so "3" becomes "03" and the year-month string reads
                // "2703", not "273".
                if (TextUtils.getTrimmedLength(expireMonthInput.getText()) == 1) {
                    expireMonthInput.setText("0" + expireMonthInput.getText());
                }
            }
            if (selectedCard == null || selectedCard != null && !selectedCard.hasExpDate) {
                if (TextUtils.getTrimmedLength(expireYearInput.getText()) != 2) {
                    expireYearInput.setError(TextResolver.resolve("سال انقضای کارت صحیح نیست", this));
                    expireYearInput.requestFocus();
                    return;
                } else {
                    expireYearInput.setError(null);
                }
            }
        }


        // The presenter continues from here. The request builders above read the form as it stands
        // after this validation.
        presenter.submitPayment();
    }

    /**
     * Does nothing when no view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Replaces the charge title and amount once the service code's price is known. This amount is
     * what the payment uses from now on.
     */
    @Override
    public void showTopupPrice(String title, long amount) {
        this.amount = amount;
        BaseBundle b = OperatorInfo.getOperatorBundle(providerId);
        chargeTitle.setText(b.getString("name") + " - " + title);
        chargeTitle.setSelected(true);
        String formattedAmount = new DecimalFormat("#,###").format(amount);
        amountText.setText(formattedAmount + " ریال");
    }

    /**
     * An empty store name hides the merchant label. A missing logo hides the image, and a present
     * one is decoded by the presenter.
     */
    @Override
    public void showMerchant(MerchantVerifyResponse response) {
        if (!TextUtils.isEmpty(response.merchantVerify.storeName))
            merchantTitle.setText(getString(R.string.label_merchant) + " " + response.merchantVerify.storeName);
        else
            merchantTitle.setVisibility(View.GONE);
        if (response.merchantVerify.storeLogo != null) {
            merchantLogo.setVisibility(View.VISIBLE);
            merchantLogo.setImageBitmap(presenter.decodeImage(response.merchantVerify.storeLogo));
        } else {
            merchantLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the cancel countdown, so a finished payment cannot be cancelled by timeout. The timer
     * must already exist. The receipt uses the custom logo and description only when both are set.
     * Screen capture is re-allowed before the result is shown.
     */
    @Override
    public void showPurchaseResult(CardPaymentResponse response) {
        cancelTimer.cancel();
        if (receiptLogo != 0 && !TextUtils.isEmpty(receiptDescription)) {
            resultDialog = new ResultDialog(this, response, type, receiptLogo, receiptDescription);
        } else {
            resultDialog = new ResultDialog(this, response, type);
        }
        allowScreenCapture();
        showDialog(resultDialog);
    }

    /**
     * A message dialog that ends the payment. Its button reports FAILED_PAYMENT to the host and
     * finishes.
     */
    @Override
    public void showMessage(String message) {
        messageDialog = new MessageDialog(this, message, "خروج",
                false, new MessageDialog.OnButtonClick() {
            @Override
            public void onButtonClick() {
                presenter.notifyStatus(PaymentPresenterImpl.PaymentStatus.FAILED_PAYMENT, null);
                finish();
            }
        });
        showDialog(messageDialog);
    }

    /**
     * Unlike showMessage, the button callback here does nothing, so the screen stays open for
     * another attempt.
     */
    @Override
    public void showError(String message) {
        messageDialog = new MessageDialog(this, message, "بازگشت",
                true, new MessageDialog.OnButtonClick() {
            @Override
            public void onButtonClick() {
            }
        });
        showDialog(messageDialog);
    }


    /**
     * Unchecking hides the description without animation. Checking shows and shakes the
     * description only when SMS-confirmed saving is on and the phone number is not trusted.
     */
    public static void toggleAddCard(View_Main instance) {

        if (instance.addCardChecked) {
            instance.addCardCheckbox.setImageResource(R.drawable.ic_check_off);
            instance.addCardChecked = false;
            instance.addCardDescLayout.setAnimation(null);
            instance.addCardDescLayout.setVisibility(View.INVISIBLE);

        } else {
            instance.addCardCheckbox.setImageResource(R.drawable.ic_check_on);
            instance.addCardChecked = true;

            if (!AppPreferences.isTrusted(instance, instance.phoneNumber)) {
                if (instance.saveCardWithSms && !AppPreferences.isTrusted(instance, instance.phoneNumber)) {
                    instance.addCardDescLayout.setVisibility(View.VISIBLE);
                    instance.addCardDescLayout.startAnimation(instance.shakeAnimation);
                }
            }
        }
    }

    /**
     * With all true, the full form is restored with empty, error-free CVV2 and expiry inputs, and
     * the save description is reshown or hidden by trust if saving is checked. With false, the
     * add-card option is hidden and unchecked.
     */
    public static void resetCardInputs(View_Main instance, boolean all) {
        if (all) {
            instance.cvv2Layout.setVisibility(View.VISIBLE);
            instance.cvv2Input.setText("");
            instance.cvv2Input.setError(null);
            instance.expireDateLayout.setVisibility(View.VISIBLE);
            instance.expireMonthInput.setText("");
            instance.expireYearInput.setText("");
            instance.expireMonthInput.setError(null);
            instance.expireYearInput.setError(null);
            if (instance.addCardChecked) {
                if (!AppPreferences.isTrusted(instance, instance.phoneNumber)) {
                    instance.addCardDescLayout.setVisibility(View.VISIBLE);
                    instance.addCardDescLayout.startAnimation(instance.shakeAnimation);
                } else {
                    instance.addCardDescLayout.setAnimation(null);
                    instance.addCardDescLayout.setVisibility(View.GONE);
                }
            }
        } else {

            // Used after picking a saved card, since that card does not need to be added again.
            instance.addCardHolder.setVisibility(View.GONE);
            instance.addCardChecked = false;
            instance.addCardDescLayout.setAnimation(null);
        }

    }

    /**
     * The keyboard is requested 50 ms later through the view's queue, after the preceding focus
     * change has been posted.
     */
    public static void showKeyboardDelayed(final View_Main instance, final View view) {
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }, 50);
    }

}
