/*
 * Immutable OTP screen state; the defaults describe an idle screen, and the two nullable success
 * flags allow null besides true and false.
 */
package com.prilavel.payment.login.ui.otp.states

data class OtpScreenUiState(
    val isLoading: Boolean = false,
    val isInternetConnectionError: Boolean = false,

    val isResendOtpCodeIsSuccessful: Boolean? = null,

    val message: String? = null,
    val isSendOtpToServerIsSuccessful: Boolean? = null,
    val serverStatusCode: Int = 0,

    val isVerifyOtpButtonEnable: Boolean = false
)
