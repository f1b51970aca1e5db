/*
 * Holds a nullable logout outcome and a message.
 */
package com.prilavel.payment.login.data.model

data class LogoutState(
    var isLogoutSuccessful: Boolean? = null,
    var message: String = ""
)
