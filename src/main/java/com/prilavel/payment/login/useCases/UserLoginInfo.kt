/*
 * Carries the four non-null login strings that SaveUserLoginInfoUseCase writes to preferences.
 */
package com.prilavel.payment.login.useCases

data class UserLoginInfo(
    val id: String,
    val token: String,
    val phoneNumber: String,
    val countryCode: String,
)
