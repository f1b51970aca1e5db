/*
 * Drives a payment screen through the flow picked by its constructor. Setup runs as a callback
 * chain: initSdk requests SDK config, onEligibility stores session values and verifies the
 * merchant, onMerchantVerified calls registerBale, onWorkingKeyReceived saves the working key and
 * fetches cards, and onCardTokens shows the cards and may start organization tracking or topup
 * service loading. submitPayment then sends a flow-specific request. Each reply becomes a
 * CardToCardRequest for a matching verify call, whose result reaches the view. Per-stage counters
 * cap retries at maxAttempts, and one static counter shared by all instances bounds organization
 * inquiry retries.
 */
package ir.draritra.paymentmodule.Screen.Main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import ir.draritra.paymentmodule.Helper.AppPreferences;
import ir.draritra.paymentmodule.Helper.BillUtils;
import ir.draritra.paymentmodule.Helper.NetworkHelper;
import ir.draritra.paymentmodule.Helper.SessionHelper;
import ir.draritra.paymentmodule.Helper.SharedState;
import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.request.PaymentCard;
import ir.draritra.paymentmodule.Model.request.SdkConfigRequest;
import ir.draritra.paymentmodule.Model.request.auth.BaleRegistrationRequest;
import ir.draritra.paymentmodule.Model.request.auth.MerchantTokenRequest;
import ir.draritra.paymentmodule.Model.request.auth.MerchantVerifyRequest;
import ir.draritra.paymentmodule.Model.request.bill.BillRequest;
import ir.draritra.paymentmodule.Model.request.card.CardListRequest;
import ir.draritra.paymentmodule.Model.request.charge.ChargeRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupServicesRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationInquiryRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationPaymentRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationTrackingRequest;
import ir.draritra.paymentmodule.Model.request.token.TokenRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.response.PaymentCallbackObject;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.merchant.WorkingKeyResponse;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.card.CardInfo;
import ir.draritra.paymentmodule.Model.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupOperator;
import ir.draritra.paymentmodule.Model.topup.operator.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupService;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.token.TokenResponse;
import ir.draritra.paymentmodule.Model.response.token.TravelTypes;
import ir.draritra.paymentmodule.Multiplexing;
import com.prilavel.hablolmatin.R;
import ir.draritra.paymentmodule.Rest.ApiCallbacks;
import ir.draritra.paymentmodule.Rest.ApiInterface;
import ir.draritra.paymentmodule.Rest.RestCalls;
import ir.draritra.paymentmodule.Rest.SadadApi;
import ir.draritra.paymentmodule.Rest.VerifyResultAdapter;
import ir.draritra.paymentmodule.Rest.StatusResultAdapter;
import ir.draritra.paymentmodule.Rest.PaymentResultAdapter;
import ir.draritra.paymentmodule.Rest.TopupCallbackAdapter;
import ir.draritra.paymentmodule.Rest.MerchantVerifyAdapter;
import ir.draritra.paymentmodule.Rest.ChargeCallbackAdapter;
import ir.draritra.paymentmodule.Rest.CardPaymentAdapter;
import ir.draritra.paymentmodule.Rest.CardToCardResultAdapter;
import ir.draritra.paymentmodule.Rest.ChargeResultAdapter;
import ir.draritra.paymentmodule.Rest.TopupResultAdapter;
import ir.draritra.paymentmodule.Rest.PaymentStatusAdapter;
import ir.draritra.paymentmodule.Screen.base.BasePresenter;
import ir.draritra.paymentmodule.config.ApiRequest;

import java.util.ArrayList;

/**
 * The presenter passes itself as the callback to RestCalls and to the response adapters it starts.
 * Many of the methods below therefore run when a network reply arrives, not on a view call, and
 * they rely on the view still being attached.
 */
public final class PaymentPresenterImpl extends BasePresenter<PaymentContract.PaymentView> implements ApiCallbacks.ChargeCallback, ApiCallbacks.PaymentCallback, ApiCallbacks.StatusCallback, ApiCallbacks.BuyVerifyCallback, ApiCallbacks.ChargeVerifyCallback, ApiCallbacks.BillVerifyCallback, ApiCallbacks.TopupServicesCallback, ApiCallbacks.TopupPayCallback, ApiCallbacks.BillPayCallback, PaymentContract.PaymentPresenter {

    /**
     * Limit for the per-stage counters below, which are pre-incremented and compared with <. A
     * counter starting at 0 allows a retry when it becomes 1 and 2, and gives up when it reaches
     * 3.
     */
    private final int maxAttempts=3;
    /**
     * sdkRetries is shared by onInitRetry and onConfigRetry and reset in onEligibility.
     * tokenRetries is reset in onWorkingKeyReceived, cardRetries in onCardTokens and configRetries
     * in onReset. statusRetries, shared by onTimeout and onInternalError, is only ever
     * incremented.
     */
    private int sdkRetries=0,tokenRetries=0,configRetries=0,cardRetries=0,statusRetries=0;
    /**
     * Limit for organization inquiry retries, read through maxRetry(). With retry reset to 0 and
     * nextRetry() pre-incrementing, StatusCallbackImpl retries while the result is 1 to 14 and
     * fails when it reaches 15.
     */
    private static int maxRetriesCount =15;

    /**
     * Static, so every presenter instance shares one inquiry retry count; trackOrganizationPayment
     * sets it back to 0 before each tracking request.
     */
    private static int retry=0;

    Context context;
    /**
     * Filled from the tracking response and sent with the organization payment. It stays empty for
     * donation payments, because only flow 5 runs tracking.
     */
    String trackingCode = "";
    /**
     * Set by StatusCallbackImpl.onSuccess from the inquiry's server time and shown with the
     * payment result.
     */
    long trackingTime;
    /**
     * mobile serves as both username and password for SDK config and registration. referenceNo
     * comes from the inquiry result and is later copied into the offline token's mobile field.
     */
    String mobile,referenceNo;
    /**
     * Sent as appId at registration and saved to preferences once the working key arrives.
     */
    String merchantName;
    String apiSecret;
    String apiKey;
    Multiplexing multiplexing;
    /**
     * Card tokens from the most recent onCardTokens call.
     */
    ArrayList<CardInfo> cards;
    /**
     * Holds the card token for the bill, charge and package flows, and the donor type name for
     * donations. Whether it is empty decides between key/secret and token merchant verification,
     * and it sets a flag in the charge, topup, bill and organization verify requests.
     */
    String token;
    /** PaymentPresenterImpl flow Types
     * 1 = Payment by ID
     * 2 = Bill
     * 3 = Charge
     * 4 = Payment by Saved Card Token
     * 5 = Organization payment
     * 6 = Donation payment
     * 8 = Internet package
     *
     * */
    int flow;
    /**
     * Passed only into the purchase verify request of flows 1 and 4; the other verify requests
     * shown pass true in that position.
     */
    boolean isSandbox;


    /** Payment by ID**/
    String extra;
    /** Payment by Saved Card Token **/
    String cardToken;
    /** Bill **/
    String payId,description;
    /**
     * Package id. In the charge flow, null means a plain charge request, while a value means a
     * package lookup in topupOperators and a services fetch once cards load.
     */
    Integer selectedServiceId=null;
    /** Charge **/
    String providerId,providerName="",serial;
    /**
     * Filled only by onTopupOperators. submitPayment looks the package up here for flow 8, and for
     * flow 3 when a package id is set, so the services must have loaded first.
     */
    TopupOperatorsResponse topupOperators;
    /**
     * Face amount for the charge flow. The package flow leaves it at 0 and uses the package amount
     * instead.
     */
    long amount;

    /**
     * Set from the ProviderId argument in flows 5 and 6. It is joined after the padded amountId to
     * form the tracking request id, and appended to the shown result message.
     */
    String sessionValue;
    /**
     * Padded to width 3 by BillUtils.padLeft before sessionValue is appended to it.
     */
    int amountId;
    TravelTypes travelTypes;

    /**
     * Payment-by-ID flow (1); extra and multiplexing are stored only by this constructor.
     */
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, Multiplexing multiplexing, boolean isSandbox, String extra) {
        initialize(view, context,merchantName,apiKey,apiSecret,phoneNumber,isSandbox);
        this.extra = extra;
        this.multiplexing = multiplexing;
        this.flow = 1;
    }

    /**
     * Saved-card flow (4). Merchant verification uses cardToken here instead of token, and the
     * purchase verify flag is true.
     */
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String cardToken, String phoneNumber, boolean isSandbox) {
        initialize(view, context,merchantName,apiKey,apiSecret,phoneNumber,isSandbox);
        this.cardToken = cardToken;
        this.flow = 4;
    }
    /**
     * Bill Presenter
     *
     * **/
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox, String payId, String description, String token) {
        // payId also supplies the bill amount through BillUtils.parseBillAmount. Both payId and
        // description are copied into the bill result shown by onBillPay.
        initialize(view, context,merchantName,apiKey,apiSecret,phoneNumber,isSandbox);
        this.payId = payId;
        this.description = description;
        this.flow = 2;
        this.token = token;
    }
    /**
     * Charge Presenter
     *
     * **/
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox, String providerId, long amount, String serial, Integer servceId,String cardToken){
        // A null servceId makes submitPayment send a plain ChargeRequest. A non-null one makes it
        // charge a topup package matched by provider, amount and id.
        initialize(view, context,merchantName,apiKey,apiSecret,phoneNumber,isSandbox);
        this.providerId = providerId;
        this.amount = amount;
        this.serial = serial;
        this.selectedServiceId = servceId;
        this.flow =3;
        this.token = cardToken;
    }
    /**
     * Organization Payment Presenter
     *
     * **/
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox, String ProviderId, int amountId, TravelTypes travelTypes){
        // Only this flow runs organization tracking after cards load, which fills trackingCode and
        // the inquiry result before payment.
        initialize(view, context, merchantName, apiKey, apiSecret, phoneNumber, isSandbox);
        this.sessionValue = ProviderId;
        this.amountId = amountId;
        this.travelTypes = travelTypes;
        this.flow = 5;
    }
    /**
     * Donation Payment Presenter
     *
     * **/
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox, String ProviderId, String donrTypeName){
        // The donor type name goes into both providerName and token. A non-empty name therefore
        // makes merchant verification take the token path and sets the verify request flag to
        // true.
        initialize(view, context, merchantName, apiKey, apiSecret, phoneNumber, isSandbox);
        this.sessionValue = ProviderId;
        this.flow = 6;
        this.providerName =donrTypeName;
        this.token = donrTypeName;

    }
    /**
     * TopupPurchase pay Presenter
     *
     * **/
    public PaymentPresenterImpl(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox, String providerId, String serial, Integer servceId,String cardToken){
        // Internet package flow (8). amount is not set, since the charged and face amounts both
        // come from the matched package.
        initialize(view, context,merchantName,apiKey,apiSecret,phoneNumber,isSandbox);
        this.providerId = providerId;
        this.serial = serial;
        this.selectedServiceId = servceId;
        this.flow =8;
        this.token = cardToken;
    }

    /**
     * Attaches the view first so that getView() works in every later call; each constructor calls
     * this before setting its own fields.
     */
    private void initialize(PaymentContract.PaymentView view, Context context, String merchantName, String apiKey, String apiSecret, String phoneNumber, boolean isSandbox){
        attachView(view);
        this.merchantName = merchantName;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.mobile = phoneNumber;
        this.isSandbox = isSandbox;
        this.context = context;
    }

    /**
     * Pre-increments the shared static counter, so the first call after a reset returns 1.
     */
    public static int nextRetry() {
        return ++retry;
    }

    public static int maxRetry() {
        return maxRetriesCount;
    }

    /**
     * Reads the user id saved by onWorkingKeyReceived, so it must run after that step. The
     * presenter is the callback: onCardTokens takes the cards, and onCardRetry repeats this call
     * up to maxAttempts.
     */
    private void fetchCardList() {
        CardListRequest cardListRequest = new CardListRequest(context, AppPreferences.getUserId(context));
        RestCalls.fetchCardList(context,cardListRequest,this);
    }

    /**
     * Unlike initSdk, takes the config request from the view and leaves the loading state and the
     * stored server time untouched.
     */
    private void reloadSdkConfig() {
        RestCalls.requestSdkConfig(context,getView().getConfigRequest(),this);
    }

    /**
     * Starts organization tracking for flow 5. It resets the shared inquiry retry count and sends
     * amountId and sessionValue as one id. On success it stores the tracking code and starts the
     * inquiry through onTokenReceived; on failure it ends setup with FAILED_INIT and the failure
     * screen.
     */
    private void trackOrganizationPayment() {
        retry =0;
        OrganizationTrackingRequest request = new OrganizationTrackingRequest(context,BillUtils.padLeft(amountId+"",3)+sessionValue,"021");
        ApiCallbacks.OrganizationTrackingCallback callback = new ApiCallbacks.OrganizationTrackingCallback() {
            @Override
            public void onFailure() {
               getView().setLoading(false);
               updateStatus(PaymentStatus.FAILED_INIT,null);
               getView().showFailureScreen();
            }

            @Override
            public void onSuccess(TokenResponse body) {
                trackingCode = body.tracking;
                onTokenReceived(body);
            }
        };
        // Each direct API call builds its client from the request serialized by RestCalls.toJson,
        // then enqueues the call with an adapter that routes the reply back to this presenter.
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.organizationTrackingRequest(request).enqueue(new VerifyResultAdapter(callback));
    }

    /**
     * Purchase reply for flows 1 and 4. The verify request uses type 4, the flow-4 flag and
     * isSandbox, and goes to verifyPurchase.
     */
    @Override
    public void onPurchaseResponse(PaymentCallbackObject object) {
        CardToCardRequest verifyRequest = new CardToCardRequest(context,object.amount,object.ipg,object.servertime,4, flow == 4, isSandbox,apiKey,apiSecret);
        verifyPurchase(verifyRequest);
    }

    /**
     * Repeats registration while tokenRetries stays below maxAttempts; the third call gives
     * FAILED_INIT and the failure screen instead.
     */
    @Override
    public void onRetry() {
        if(++tokenRetries<maxAttempts) registerBale(mobile);
        else {
            updateStatus(PaymentStatus.FAILED_INIT,null);
            getView().showFailureScreen();
        }
    }

    @Override
    public void onInitFailure() {
        updateStatus(PaymentStatus.FAILED_INIT,null);
        getView().showFailureScreen();
    }

    /**
     * The adapter also receives the request, and onBuyCheck later sends this same request object
     * again with a new nonce.
     */
    public void verifyPurchase(CardToCardRequest request){
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.buyVerifyBackend(request).enqueue(new CardPaymentAdapter(this,request));
    }

    /**
     * Verify for the charge-flow reply from onChargeResponse; onChargeCheck resends through here.
     */
    public void verifyChargeRequest(CardToCardRequest request){
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.chargeVerifyBackend(request).enqueue(new CardToCardResultAdapter(this,request));
    }

    /**
     * Verifies topup package payments coming from onTopupResponse; onBuyRetryCheck resends through
     * here.
     */
    public void verifyCharge(CardToCardRequest request){
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.TopupVerify_Backend(request).enqueue(new ChargeResultAdapter(this,request));
    }

    /**
     * Bill verify: onBillInfo sends the first request, and onBillCheck resends.
     */
    public void verifyBill(CardToCardRequest request){
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.billVerifyBackend(request).enqueue(new PaymentStatusAdapter(this,request));
    }

    /**
     * Restarts from merchant verification using the same choice as onEligibility: cardToken for
     * flow 4, otherwise token, and key/secret when that value is empty. statusRetries is shared
     * with onInternalError, so two failures in total are retried and the third ends with
     * FAILED_MERCHANT.
     */
    @Override
    public void onTimeout() {
       if(++statusRetries<maxAttempts) {
           if(flow == 4) {
               if(TextUtils.isEmpty(cardToken)) verifyMerchant(apiKey,apiSecret);
               else verifyMerchantToken(cardToken);
           }
           else{
               if(TextUtils.isEmpty(token)) verifyMerchant(apiKey,apiSecret);
               else verifyMerchantToken(token);
           }
        }
        else {
           getView().setLoading(false);
           Log.d("PAYMENT MODULE", "RESULT_2 <-> Server Timeout");
           updateStatus(PaymentStatus.FAILED_MERCHANT,null);
           getView().showFailureScreen();
       }
    }

    /**
     * Same recovery as onTimeout, using the same counter; only the log text differs.
     */
    @Override
    public void onInternalError() {
        if(++statusRetries<maxAttempts) {
            if(flow == 4) {
                if(TextUtils.isEmpty(cardToken)) verifyMerchant(apiKey,apiSecret);
                else verifyMerchantToken(cardToken);
                }
            else{
                if(TextUtils.isEmpty(token)) verifyMerchant(apiKey,apiSecret);
                else verifyMerchantToken(token);
            }
        }
        else {
            getView().setLoading(false);
            Log.d("PAYMENT MODULE", "RESULT_2 <-> Server Internal Error");
            updateStatus(PaymentStatus.FAILED_MERCHANT,null);
            getView().showFailureScreen();
        }
    }
    /**
     *  Main Payment Processing
     *
     * **/
    @Override
    public void submitPayment() {
        // Sends the payment request for the current flow, with the card taken from
        // getView().getCustomerId(). Flows 1 and 4 share one buy request, and flows 5 and 6 share
        // one organization request. A flow value with no case sends nothing.
        switch (flow){
            case 1:
            case 4:{
                /** * PaymentPresenterImpl Processing **/
                TokenRequest tokenRequest = getView().buildTokenRequest(getView().getCustomerId());
                getView().setLoading(true);
                ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(tokenRequest)).getConfig();
                // The buy reply comes back through ChargeCallbackAdapter, with this presenter as
                // the callback.
                apiService.buyRequestBackend(tokenRequest).enqueue(new ChargeCallbackAdapter(this));
                break;
            }
            case 3:{
                 /** * Charge Processing **/
                 if(selectedServiceId == null) {
                     // Without a package id, the serial goes out with a plain ChargeRequest, and
                     // the reply is answered through TopupCallbackAdapter.
                     ChargeRequest request = new ChargeRequest(context,getView().getCustomerId(),apiKey,apiSecret,token,providerId,serial);
                     getView().setLoading(true);
                     ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
                     apiService.chargeRequestBackend(request).enqueue(new TopupCallbackAdapter(this));
                } else {
                     // Package charge: the package must match provider, amount and id in the
                     // loaded operators. The charged amount adds the VAT percent and is truncated
                     // to long: amount 10000 with vat 10 gives 11000, while the face amount stays
                     // 10000. A providerId without a leading 0 gets one, so 912 becomes 0912, and
                     // a null serial is sent as empty.
                     TopupService service = findTopupService(topupOperators, providerId,amount, selectedServiceId);
                     requestTopup(
                             new TopupRequest(
                                     context, getView().getCustomerId(),apiKey,apiSecret,token,service.serviceCode,
                                     Integer.parseInt("1"),serial == null?"":serial,
                                     (long)((service.vat *1.00/100.0+1)*amount),
                                     amount,
                                     providerId.startsWith("0")?providerId:"0"+providerId)
                     );
                }
                 break;
            }
            case 8:{
                  // A null amount accepts any package with this id. Both the charged and the face
                  // amount come from its amount.
                  TopupService service = findTopupService(topupOperators, providerId,null, selectedServiceId);
                  // Same request shape as the package case of flow 3, with 2 in place of 1 and the
                  // package amount in place of amount. For example, a package amount of 10000 with
                  // vat 0 gives 10000 for both charged and face amounts.
                  requestTopup(
                      new TopupRequest(
                              context, getView().getCustomerId(),apiKey,apiSecret,token,service.serviceCode,
                              Integer.parseInt("2"),serial == null?"":serial,
                              (long)((service.vat *1.00/100.0+1)*service.amount),
                              service.amount,
                              providerId.startsWith("0")?providerId:"0"+providerId)
                  );
                 break;
            }
            // The bill amount is derived from payId, and the reply comes back through
            // TopupResultAdapter.
            case 2:{
                 /** * Bill Processing **/
                 BillRequest request = new BillRequest(context,getView().getCustomerId(),apiKey,apiSecret,token,description,payId,BillUtils.parseBillAmount(payId));
                 getView().setLoading(true);
                 ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
                 apiService.billRequestBackend(request).enqueue(new TopupResultAdapter(this));
                 break;
            }
            // Flows 5 and 6 share this call, and requestOrganizationPayment tells them apart by
            // flow.
            case 5:{
                /** * Organization Processing **/
                requestOrganizationPayment(getView().getCustomerId());
                break;
            }
            case 6:{
                /** * Donation Processing **/
                requestOrganizationPayment(getView().getCustomerId());
                break;
            }
        }
    }

    /**
     * Begins setup. The request carries apiKey as imei, apiSecret as appId, mobile as both
     * username and password, and the host package name. onEligibility continues the chain, and
     * onInitRetry and onConfigRetry call this again up to maxAttempts.
     */
    @Override
    public void initSdk() {
        getView().setLoading(true);
        // The stored server time stays empty until onEligibility saves the new one.
        AppPreferences.saveServerTime(context, "");
        SdkConfigRequest configCall = new SdkConfigRequest();
        configCall.imei = apiKey;
        configCall.appId = apiSecret;
        configCall.password = configCall.username = mobile;
        configCall.type = "2";
        configCall.code = "SDK;Android;3;HOSTAPP_22";
        configCall.packageName = context.getPackageName();
        RestCalls.requestSdkConfig(context,configCall,this);
    }

    @Override
    public void onVerifyError(String message) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Unlike onVerifyError, leaves pending NetworkHelper work in place; onOrgError, onStatusError
     * and onRequestError behave the same way.
     */
    @Override
    public void onBillError(String message) {
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Topup package reply: builds a type-2 verify request, with the flag set when token is
     * non-empty, and sends it to verifyCharge.
     */
    @Override
    public void onTopupResponse(PaymentCallbackObject object) {
        CardToCardRequest verifyRequest = new CardToCardRequest(context,object.amount,object.ipg,object.servertime,2, !TextUtils.isEmpty(token),true,apiKey,apiSecret);
        verifyCharge(verifyRequest);
    }

    /**
     * Verifies an organization or donation payment as type 5 and shows the offline token on
     * success. Each retry rebuilds the request from the same payment object.
     */
    public void sendOrganizationPayment(final PaymentCallbackObject paymentObject){
        CardToCardRequest request = new CardToCardRequest(context,paymentObject.amount,paymentObject.ipg,paymentObject.servertime,5, !TextUtils.isEmpty(token),true,apiKey,apiSecret);
        ApiCallbacks.OrganizationVerifyCallback callback = new ApiCallbacks.OrganizationVerifyCallback() {
            @Override
            public void onSuccess(OfflineTokenRequest body) {
                getView().setLoading(false);
                body.mobile = referenceNo;
                // refNo is the token from its 11th character on, so a 16-character token gives a
                // 6-character refNo; a token shorter than 10 characters makes substring throw.
                body.refNo = body.token.substring(10);
                getView().showOfflineToken(body);
            }

            @Override
            public void onError(String body) {
                getView().setLoading(false);
                getView().showMessage(body);
            }

            @Override
            public void onRetry() {
                sendOrganizationPayment(paymentObject);
            }
        };
        ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
        apiService.organizationVerifyPayment(request).enqueue(new PaymentResultAdapter(callback));
    }

    /**
     * sdkRetries is shared with onConfigRetry, so failures from both methods count toward a single
     * limit of maxAttempts.
     */
    @Override
    public void onInitRetry() {
        if(++sdkRetries<maxAttempts) initSdk();
        else {
            getView().setLoading(false);
            updateStatus(PaymentStatus.FAILED_INIT,null);
            getView().showFailureScreen();
        }
    }

    @Override
    public void onOrgError(String message) {
        getView().setLoading(false);
        getView().showMessage(message);
    }

    @Override
    public void onOrgMessage(String body) {
        getView().setLoading(false);
        getView().showMessage(body);
    }

    /**
     * Charge reply: a type-1 verify request is sent to verifyChargeRequest.
     */
    @Override
    public void onChargeResponse(PaymentCallbackObject object) {
        CardToCardRequest verifyRequest = new CardToCardRequest(context,object.amount,object.ipg,object.servertime,1, !TextUtils.isEmpty(token),true,apiKey,apiSecret);
        verifyChargeRequest(verifyRequest);
    }

    /**
     * Key/secret merchant verification. This presenter receives the reply, and onMerchantVerified
     * handles it.
     */
    private void verifyMerchant(String apiKey,String apiSecret) {
        MerchantVerifyRequest request = new MerchantVerifyRequest(apiKey,apiSecret);
        RestCalls.verifyMerchant(context,request,this);
    }

    /**
     * Resets the screen and restarts the loading each flow needs. Flow 5 tracks again, which also
     * resets the inquiry retry count. Flows 3 and 8 with a package id fetch services again, type
     * "1" for charge and "2" for package. onCardRetry also lands here once card retries run out.
     */
    @Override
    public void onCancelled() {
        getView().setLoading(false);
        getView().clearData();
        if(flow == 5){
            trackOrganizationPayment();
            return;
        }
        if(flow == 3 || flow == 8){
            if(selectedServiceId != null) requestTopupServices(new TopupServicesRequest(context, (flow == 3)?"1":"2"));
        }
    }

    /**
     * After maxAttempts, stops asking for the card list and falls back to onCancelled.
     */
    @Override
    public void onCardRetry() {
        if(++cardRetries<maxAttempts) fetchCardList();
        else onCancelled();
    }

    /**
     * Resends a purchase verify once NetworkHelper reports a connection, setting a new nonce each
     * time. When runWhenConnected returns false, the timeout text goes to onVerifyError.
     */
    @Override
    public void onBuyCheck(final CardToCardRequest object) {
        if(!NetworkHelper.runWhenConnected(new Runnable() {
            @Override
            public void run() {
                object.nonce = SessionHelper.newNonce();
                verifyPurchase(object);
            }
        })) onVerifyError(context.getString(R.string.timeout));
    }

    /**
     * The reply is a TopupOperatorsResponse, which onTopupOperators receives.
     */
    private void requestTopupServices(final TopupServicesRequest request) {
        RestCalls.fetchTopupServices(context,request,this);
    }

    /**
     * Shows loading before the request; the reply returns to this presenter as callback.
     */
    private void requestTopup(final TopupRequest topupRequest) {
        getView().setLoading(true);
        RestCalls.requestTopup(context, topupRequest,this);
    }

    @Override
    public void onNetworkError(String message) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        getView().showMessage(message);
    }

    @Override
    public void onChargeError(String message) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Sends the organization inquiry with body.mobile in two fields plus the tracking code.
     * StatusCallbackImpl keeps body so that a retry can call this again with the same data.
     */
    public void onTokenReceived(TokenResponse body) {
       OrganizationInquiryRequest request = new OrganizationInquiryRequest(context,body.mobile, body.mobile, body.tracking);
       final ApiInterface apiService = (ApiInterface) SadadApi.buildClient(context,RestCalls.toJson(request)).getConfig();
       apiService.organizationInquiryTracking(request).enqueue(new StatusResultAdapter(new StatusCallbackImpl(this,body)));
    }

    @Override
    public void onTopupError(String message) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Decodes Base64 with default flags into a Bitmap. Malformed Base64 throws
     * IllegalArgumentException, and bytes that are not an image give null.
     */
    @Override
    public Bitmap decodeImage(String input) {
        byte[] decodedByte =   Base64.decode(input.getBytes(), 0);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Stops reloading once configRetries reaches maxAttempts, until onReset sets it back to 0.
     */
    @Override
    public void onConfigRefresh() {
        if(++configRetries<maxAttempts) reloadSdkConfig();
    }

    /**
     * Resend for the topup package verify: it uses the same connection wait and new nonce as
     * onBuyCheck, and reports a timeout through onTopupError.
     */
    @Override
    public void onBuyRetryCheck(final CardToCardRequest object) {
        if(!NetworkHelper.runWhenConnected(new Runnable() {
            @Override
            public void run() {
                object.nonce = SessionHelper.newNonce();
                verifyCharge(object);
            }
        })) onTopupError(context.getString(R.string.timeout));
    }

    /**
     * Resend for the charge verify request, reporting a timeout through onChargeError.
     */
    @Override
    public void onChargeCheck(final CardToCardRequest object) {
        if(!NetworkHelper.runWhenConnected(new Runnable() {
            @Override
            public void run() {
                object.nonce = SessionHelper.newNonce();
                verifyChargeRequest(object);
            }
        })){
           onChargeError(context.getString(R.string.timeout));
        }
    }

    /**
     * Resets SadadApi and generates a new request id, then registers with phone as username and
     * password and merchantName as appId. onWorkingKeyReceived takes the working key and
     * configures SadadApi again, and onRetry calls this method again.
     */
    private void registerBale(String phone) {
        getView().setLoading(true);
        getView().prepareForRegistration();
        String platform = AppPreferences.getPlatform();
        String deviceId = AppPreferences.getDeviceId(context);
        SadadApi.reset();
        String requestId = ApiRequest.generateRequestId();
        BaleRegistrationRequest baleRegistrationRequest = new BaleRegistrationRequest(context,"00000",platform,deviceId,requestId,"");
        baleRegistrationRequest.username = phone;
        baleRegistrationRequest.password = phone;
        baleRegistrationRequest.token = null;
        baleRegistrationRequest.appId = merchantName;
        RestCalls.registerBale(context,baleRegistrationRequest,this);
    }

    /**
     * Uses the same limit and counter as onInitRetry.
     */
    @Override
    public void onConfigRetry() {
        if(++sdkRetries<maxAttempts) initSdk();
        else {
            getView().setLoading(false);
            updateStatus(PaymentStatus.FAILED_INIT,null);
            getView().showFailureScreen();
        }
    }

    /**
     * Sends the organization or donation payment with the selected card, token, providerName and
     * trackingCode. providerName comes from the inquiry result in flow 5 and from the donor type
     * name in flow 6. On success the reply goes to sendOrganizationPayment for verification.
     */
    private void requestOrganizationPayment(PaymentCard card) {
        getView().setLoading(true);
        OrganizationPaymentRequest request = new OrganizationPaymentRequest(context,card,apiKey,apiSecret,token,providerName,card.cardNumber,trackingCode);
        // Donation payments are sent without an organization code
        if(flow == 6) request.organizationCode = null;
        RestCalls.requestOrganizationPayment(context, request, new ApiCallbacks.OrganizationPaymentCallback() {
            @Override
            public void onError(String message) {
                getView().setLoading(false);
                getView().showMessage(message);
            }

            @Override
            public void onSuccess(PaymentCallbackObject object) {
                sendOrganizationPayment(object);
            }
        });
    }

    @Override
    public void onStatusError(String message) {
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Saves the working key and user id before calling fetchCardList, which reads the saved user
     * id; a non-numeric userId makes Long.parseLong throw. SadadApi is configured with the new key
     * before the card request is sent.
     */
    @Override
    public void onWorkingKeyReceived(WorkingKeyResponse body) {
        tokenRetries=0;
        AppPreferences.saveWorkingKey(context,body.workingKey);
        AppPreferences.saveUserId(context, Long.parseLong(body.userId));
        AppPreferences.savePhoneNumber(context,mobile);
        AppPreferences.saveAppId(context,merchantName);
        SadadApi.configure(new ApiRequest(body.workingKey));
        fetchCardList();
    }

    /**
     * Reloads SDK config only when the view reports a registered user, then shows the purchase
     * result. onBillPay, onOrgRequest and onTopupSerial follow the same steps.
     */
    @Override
    public void onPurchaseVerified(CardPaymentResponse response) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        if(getView().isRegistered())
            reloadSdkConfig();
        getView().showPurchaseResult(response);
    }

    @Override
    public void onRequestError(String message) {
        getView().setLoading(false);
        getView().showMessage(message);
    }

    /**
     * Bill reply: a type-3 verify request is sent to verifyBill.
     */
    @Override
    public void onBillInfo(PaymentCallbackObject object) {
        verifyBill(new CardToCardRequest(context,object.amount,object.ipg,object.servertime,3, !TextUtils.isEmpty(token),true,apiKey,apiSecret));
    }

    /**
     * Token merchant verification. When the request leaves username empty, both username and
     * mobile fall back to the stored phone number. Unlike the other direct calls, the client comes
     * from SadadApi.getBaseUrl, without the request JSON.
     */
    private void verifyMerchantToken(String cardToken) {
        MerchantTokenRequest verifyRequest = new MerchantTokenRequest(context,cardToken);
        if(TextUtils.isEmpty(verifyRequest.username)) verifyRequest.mobile = verifyRequest.username = mobile;
        ApiInterface apiService = (ApiInterface) SadadApi.getBaseUrl(context).getConfig();
        apiService.verifyMerchantWithToken(verifyRequest).enqueue(new MerchantVerifyAdapter(this));
    }

    /**
     * Overwrites refNo with the bill description and mobile with payId before the view shows the
     * bill result.
     */
    @Override
    public void onBillPay(BillPayRequest request) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        if(getView().isRegistered())
            reloadSdkConfig();
        request.refNo = description;
        request.mobile = payId;
        getView().showBillPay(request);
    }

    @Override
    public void onBillCheck(final CardToCardRequest object) {
        if(!NetworkHelper.runWhenConnected(new Runnable() {
            @Override
            public void run() {
                object.nonce = SessionHelper.newNonce();
                verifyBill(object);
            }
        })) onNetworkError(context.getString(R.string.timeout));
    }

    /**
     * Attaches providerId under the key providerid so the view receives it with the request.
     */
    @Override
    public void onOrgRequest(TopupPinRequest request) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        if(getView().isRegistered())
            reloadSdkConfig();
        Bundle bundle = new Bundle();
        bundle.putString("providerid", providerId);
        request.extra = bundle;
        getView().showOrganizationRequest(request);
    }

    /**
     * Uses the same Bundle key as onOrgRequest.
     */
    @Override
    public void onTopupSerial(TopupSerialRequest request) {
        NetworkHelper.cancelPending();
        getView().setLoading(false);
        if(getView().isRegistered())
            reloadSdkConfig();
        Bundle bundle = new Bundle();
        bundle.putString("providerid", providerId);
        request.extra = bundle;
        getView().showTopupSerial(request);
    }

    /**
     * Caches the services for submitPayment, then looks up the selected package: flow 3 must match
     * its amount, while flow 8 accepts any amount. If nothing matches, flows 3 and 8 each show
     * their own error and other flows show nothing. A match shows the package name and the price
     * with VAT; for example, vat 10 on 10000 shows 11000.
     */
    @Override
    public void onTopupOperators(final TopupOperatorsResponse response) {
        topupOperators = response;
        getView().setLoading(false);
        TopupService service = findTopupService(topupOperators, providerId,flow == 3?Long.valueOf(amount):null, selectedServiceId);
        if(service == null){
            if(flow == 3) getView().showError("\u0634\u0627\u0631\u0698 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f");
            else if(flow == 8) getView().showError("\u0628\u0633\u062a\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u0648\u062c\u0648\u062f \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f");
        }
        else getView().showTopupPrice(service.serviceName, (long)((service.vat *1.00/100.0+1)*((flow == 3)?amount:service.amount)));
    }

    /**
     * Resets the card retry count and shows the cards. It then starts tracking for flow 5, loads
     * topup services for flows 3 and 8 with a package id, or otherwise ends loading. The first two
     * branches leave the loading state unchanged for the next step.
     */
    @Override
    public void onCardTokens(CardTokensResponse body) {
        cardRetries=0;
        cards=body.cardTokens;
        getView().clearData();
        getView().showCards(cards);
        if(flow==5) {
            trackOrganizationPayment();
            return;
        }
        if((flow == 3 || flow == 8) && selectedServiceId != null){
                requestTopupServices(new TopupServicesRequest(context, (flow == 3)?"1":"2"));
                return;
           }
        getView().setLoading(false);
    }

    /**
     * Clearing this counter lets onConfigRefresh reload the config again.
     */
    @Override
    public void onReset() {
        configRetries=0;
    }

    /**
     * Stores the session key and fingerprint, shows the reply, and for an invalid reply marks
     * DISABLED and shows the failure screen. Then it saves the token and key sessions, resets
     * sdkRetries, stores token as server time and applies the time field as session token. Finally
     * it starts merchant verification: cardToken for flow 4, otherwise token, falling back to
     * key/secret when that value is empty.
     */
    @Override
    public void onEligibility(PaymentEligibility response) {
        SessionHelper.sessionKey = response.sessionKey;
        getView().showEligibility(response);
        SharedState.value = response.fingerPrint;
        if(!response.valid) {
            getView().setLoading(false);
            updateStatus(PaymentStatus.DISABLED,null);
            getView().showFailureScreen();
        }
        SessionHelper.saveSession(response.token, true);
        SessionHelper.saveSession(response.key, true);
        sdkRetries =0;
        AppPreferences.saveServerTime(context, response.token);
        SessionHelper.sessionToken = response.time;
        SessionHelper.applyToken(SessionHelper.sessionToken);
        if(flow == 4) {
            if(TextUtils.isEmpty(cardToken)) verifyMerchant(apiKey,apiSecret);
            else verifyMerchantToken(cardToken);
        }
        else{
            if(TextUtils.isEmpty(token)) verifyMerchant(apiKey,apiSecret);
            else verifyMerchantToken(token);
        }
    }

    /**
     * A valid merchant is shown and registration starts with mobile; an invalid one ends setup
     * with FAILED_MERCHANT.
     */
    @Override
    public void onMerchantVerified(MerchantVerifyResponse response) {
        if(response.merchantVerify.isValid) {
            getView().showMerchant(response);
            registerBale(mobile);
        } else {
            getView().setLoading(false);
            Log.d("PAYMENT MODULE", "RESULT_2 <-> Server Internal Error");
            updateStatus(PaymentStatus.FAILED_MERCHANT,null);
            getView().showFailureScreen();
        }
    }

    /**
     * Finds a package by provider and package id. Providers compare as integers, so "012" matches
     * 12. Only the first package type is searched, and the first package with the id decides. A
     * null amount accepts it. If isFixedAmount is true, the amount must equal the service amount;
     * otherwise it must lie within minAmount..maxAmount inclusive, e.g. 20000 fits
     * 1000..50000. Any exception, such as a non-numeric providerId or empty serviceCategories, yields
     * null.
     */
    private static TopupService findTopupService(TopupOperatorsResponse response, String providerId, Long externalAmount2, int topupPackageId) {
       try {
           for (TopupOperator operator : response.operators) {
               if (Integer.parseInt(providerId) == Integer.parseInt(String.valueOf(operator.operatorCode))) {
                   for (TopupService service : operator.serviceCategories.get(0).services) {
                       if (service.serviceCode == topupPackageId) {
                           if(externalAmount2 == null || (service.isFixedAmount && service.amount.equals(externalAmount2))){
                               return service;
                           } else if(!service.isFixedAmount && externalAmount2 <= service.maxAmount && externalAmount2 >= service.minAmount){
                               return service;
                           } else return null;
                       }
                   }
               }
           }
       }catch (Exception e){}
        return null;
    }

    /**
     * Outcome passed to updateStatus. The shown code uses DISABLED for a rejected eligibility,
     * FAILED_INIT for setup or tracking failures, and FAILED_MERCHANT for merchant failures.
     */
    public enum PaymentStatus{
        DISABLED,
        EXPIRED,
        CANCELED,
        FAILED_INIT,
        FAILED_MERCHANT,
        FAILED_PAYMENT,
        SUCCESS
    }
}
