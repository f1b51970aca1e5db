/*
 * Supplies one of two objects on demand: kind 0 gives a new SmsBroadcastReceiver on each call, and
 * any other kind gives GiftApiConfig.instance, creating and storing one first if it is null.
 */
package com.prilavel.payment.login.ui.otp

import app.api2.GiftApiConfig
import com.prilavel.payment.login.util.smsretriever.receiver.SmsBroadcastReceiver
import kotlin.jvm.functions.Function0
class OtpDependencyProvider(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> SmsBroadcastReceiver()
            else -> (
                GiftApiConfig.instance
                    ?: GiftApiConfig().also {
                        GiftApiConfig.instance = it
                    }
                )
        }
}
