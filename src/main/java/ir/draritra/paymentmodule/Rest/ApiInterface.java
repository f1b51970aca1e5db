/*
 * Retrofit interface for the bank's endpoints, built by SadadApi.create on whichever Retrofit
 * client SadadApi was given, so each fixed path is resolved against that client's base URL. Every
 * method is a POST whose argument is sent as the request body, and nothing is sent until the
 * returned Call is executed or enqueued. The payment kinds (purchase, charge, top-up, bill,
 * organization) follow one two-step pattern. A Request call answers with a GenericResponse, which
 * carries the amount, the Ipg token and the server time. A Verify call then takes a
 * CardToCardRequest and returns that kind's own result type.
 */
package ir.draritra.paymentmodule.Rest;

import ir.draritra.paymentmodule.Model.PaymentEligibility;
import ir.draritra.paymentmodule.Model.bill.BillPayRequest;
import ir.draritra.paymentmodule.Model.card.CardTokensResponse;
import ir.draritra.paymentmodule.Model.merchant.MerchantVerifyResponse;
import ir.draritra.paymentmodule.Model.merchant.WorkingKeyResponse;
import ir.draritra.paymentmodule.Model.request.CardPaymentRequest;
import ir.draritra.paymentmodule.Model.request.CardToCardRequest;
import ir.draritra.paymentmodule.Model.request.SdkConfigRequest;
import ir.draritra.paymentmodule.Model.request.auth.BaleRegistrationRequest;
import ir.draritra.paymentmodule.Model.request.auth.MerchantTokenRequest;
import ir.draritra.paymentmodule.Model.request.auth.MerchantVerifyRequest;
import ir.draritra.paymentmodule.Model.request.bill.BillRequest;
import ir.draritra.paymentmodule.Model.request.card.AddCardRequest;
import ir.draritra.paymentmodule.Model.request.card.CardListRequest;
import ir.draritra.paymentmodule.Model.request.charge.ChargeRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupRequest;
import ir.draritra.paymentmodule.Model.request.charge.topup.TopupServicesRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationInquiryRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationPaymentRequest;
import ir.draritra.paymentmodule.Model.request.organization.OrganizationTrackingRequest;
import ir.draritra.paymentmodule.Model.request.token.TokenRequest;
import ir.draritra.paymentmodule.Model.response.CardPaymentResponse;
import ir.draritra.paymentmodule.Model.response.GenericResponse;
import ir.draritra.paymentmodule.Model.response.PasswordResponse;
import ir.draritra.paymentmodule.Model.response.card.AddCardResponse;
import ir.draritra.paymentmodule.Model.token.OfflineTokenRequest;
import ir.draritra.paymentmodule.Model.token.PaymentResult;
import ir.draritra.paymentmodule.Model.token.TokenResponse;
import ir.draritra.paymentmodule.Model.topup.TopupPinRequest;
import ir.draritra.paymentmodule.Model.topup.operator.TopupOperatorsResponse;
import ir.draritra.paymentmodule.Model.topup.operator.TopupSerialRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The bank's endpoints, relative to the host of the client that creates it. */
public interface ApiInterface {

    /**
     * Answers with the PaymentEligibility that the payment screen shows through showEligibility.
     */
    @POST("SdkConfig")
    Call<PaymentEligibility> sdkConfig(@Body SdkConfigRequest request);

    /**
     * Has no fixed path: Retrofit resolves the caller's url against the base URL, so an absolute
     * url reaches another host with the same client and its headers.
     */
    @POST
    Call<WorkingKeyResponse> registerBale(@Url String url, @Body BaleRegistrationRequest request);

    @POST("MerchantVerify")
    Call<MerchantVerifyResponse> verifyMerchant(@Body MerchantVerifyRequest request);

    /**
     * Same answer type as verifyMerchant, but the request is a MerchantTokenRequest instead of a
     * MerchantVerifyRequest.
     */
    @POST("MerchantVerifyWithToken")
    Call<MerchantVerifyResponse> verifyMerchantWithToken(@Body MerchantTokenRequest request);

    @POST("CardList")
    Call<CardTokensResponse> getCardList(@Body CardListRequest request);

    @POST("AddCard")
    Call<AddCardResponse> addCard(@Body AddCardRequest request);

    /**
     * Takes the same CardPaymentRequest type that a card payment uses, and answers with a
     * PasswordResponse.
     */
    @POST("DynamicPassword")
    Call<PasswordResponse> requestDynamicPassword(@Body CardPaymentRequest request);

    @POST("TopupServices")
    Call<TopupOperatorsResponse> getTopupServices(@Body TopupServicesRequest request);

    /**
     * First step of a purchase; its matching second step is buyVerifyBackend.
     */
    @POST("Purchase/Request")
    Call<GenericResponse> buyRequestBackend(@Body TokenRequest request);

    /**
     * Second step of a purchase; the CardPaymentResponse it returns is the type ResultDialog shows
     * as the receipt.
     */
    @POST("Purchase/Verify")
    Call<CardPaymentResponse> buyVerifyBackend(@Body CardToCardRequest request);

    @POST("Charge/Request")
    Call<GenericResponse> chargeRequestBackend(@Body ChargeRequest request);

    /**
     * Charge's second step; it answers with a TopupPinRequest, the type its name suggests belongs
     * to top-up.
     */
    @POST("Charge/Verify")
    Call<TopupPinRequest> chargeVerifyBackend(@Body CardToCardRequest request);

    @POST("Topup/Request")
    Call<GenericResponse> TopupRequest_Backend(@Body TopupRequest request);

    /**
     * Top-up's second step; it answers with a TopupSerialRequest.
     */
    @POST("Topup/Verify")
    Call<TopupSerialRequest> TopupVerify_Backend(@Body CardToCardRequest request);

    @POST("Bill/Request")
    Call<GenericResponse> billRequestBackend(@Body BillRequest request);

    /**
     * Bill's second step; it answers with a BillPayRequest, the type PaymentView.showBillPay
     * takes.
     */
    @POST("Bill/Verify")
    Call<BillPayRequest> billVerifyBackend(@Body CardToCardRequest request);

    /**
     * Organization tracking answers with a TokenResponse, and is not part of the Request/Verify
     * pair.
     */
    @POST("Organization/Tracking")
    Call<TokenResponse> organizationTrackingRequest(@Body OrganizationTrackingRequest request);

    /**
     * Organization inquiry answers with a PaymentResult.
     */
    @POST("Organization/Inquiry")
    Call<PaymentResult> organizationInquiryTracking(@Body OrganizationInquiryRequest request);

    @POST("Organization/Request")
    Call<GenericResponse> organizationPayment(@Body OrganizationPaymentRequest request);

    /**
     * Organization's second step; it answers with an OfflineTokenRequest, the type
     * PaymentView.showOfflineToken takes.
     */
    @POST("Organization/Verify")
    Call<OfflineTokenRequest> organizationVerifyPayment(@Body CardToCardRequest request);
}
