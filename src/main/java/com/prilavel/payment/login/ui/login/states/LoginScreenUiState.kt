/*
 * Immutable snapshot of the login screen's state, with defaults for an idle screen holding no
 * phone number or server result.
 */
package com.prilavel.payment.login.ui.login.states

data class LoginScreenUiState(
    val isLoading: Boolean = false,
    val isInternetErrorConnection: Boolean = false,
    val message: String? = null,
    val isSendPhoneToServerIsSuccessful: Boolean? = null,
    val serverStatusCode: Int = 0,
    val phoneNumber: String = "",
    val countryCode: String = "",
    val serverHashCode: String = "",
)
