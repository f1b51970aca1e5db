package com.prilavel.payment.login.ui.otp

import app.api2.GiftApiConfig
import tg.Function0

class OtpDependencyProvider(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> OtpFragment.createSmsBroadcastReceiver()
            else -> (
                GiftApiConfig.instance
                    ?: GiftApiConfig().also {
                        GiftApiConfig.instance = it
                    }
                )
        }
}
