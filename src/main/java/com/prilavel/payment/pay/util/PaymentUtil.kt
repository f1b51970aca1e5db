package com.prilavel.payment.pay.util

import android.content.Context
import android.content.Intent
import app.config4.DeviceIdProvider
import app.registration.RegistrationLoader
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.PaymentConstant
import com.prilavel.setting.pref.AppPreferences
import payment.RegisterDatabase

/**
 * Stores what the payment server answered: the registration (registe_tbl and expire_date, then
 * reloaded into FontConfig; whether it is valid is for AppHelper.isAllowed to judge), the store
 * purchase still to be consumed ("proId"/"isMasraf", gifts "giftproId"/"isGiftPaymentConsume"),
 * and the payment notices some content servers send instead of content.
 */
class PaymentUtil(private val mContext: Context) {

    private val preferences = AppPreferences.getInstance(mContext)

    @JvmOverloads
    fun setRegister(
        registerId: String?, equation: String?, expireDate: String?, isConsumed: Boolean,
        productId: String?, userId: String?, saveUserId: Boolean = false
    ) {
        if (!registerId.isNullOrEmpty() && !equation.isNullOrEmpty()) {
            val imei = DeviceIdProvider().getDeviceId(mContext)
            val registerDatabase = RegisterDatabase(mContext)
            if (registerDatabase.isRegistered(registerId, equation)) {
                registerDatabase.updateRegistration(imei, registerId, equation)
            } else {
                registerDatabase.register(imei, registerId, equation)
            }
        }
        preferences.preferences.edit().putString("expire_date", expireDate ?: "").apply()
        if (!productId.isNullOrEmpty()) {
            setConsume(isConsumed, productId)
        }
        if (saveUserId && !userId.isNullOrEmpty()) {
            preferences.setUserToken(userId)
        }
        RegistrationLoader(mContext).loadRegistration()
    }

    /** Records whether the subscription bought in the store as productId has been consumed. */
    fun setConsume(isConsumed: Boolean, productId: String?) {
        preferences.preferences.edit()
            .putBoolean("isMasraf", isConsumed)
            .putString("proId", productId ?: "")
            .apply()
    }

    /** Records whether the gift bought in the store as productId has been consumed. */
    fun consumeGift(isConsumed: Boolean, productId: String?) {
        preferences.preferences.edit()
            .putBoolean("isGiftPaymentConsume", isConsumed)
            .putString("giftproId", productId ?: "")
            .apply()
    }

    /**
     * A content server answers with a JSON payment notice (Code, message, URI) where the user must
     * pay first; any other body (the "##" record lists) gives null.
     */
    fun isResponseForpayment(response: String?): ActivationModel? {
        val body = response?.trim() ?: return null
        if (!body.startsWith("{")) return null
        return try {
            val model = Gson().fromJson(body, ActivationModel::class.java)
            if (model?.message == null) null else model
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /** Runs a payment notice: opens the notice's page, or the subscription page. */
    fun doAction(activationModel: ActivationModel?) {
        if (activationModel == null) return
        val intent = Intent(mContext, PaymentActivity::class.java)
        intent.putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
        intent.putExtra(PaymentConstant.KEY_FRAGMENT, "web_view_page")
        if (!activationModel.URI.isNullOrEmpty()) {
            intent.putExtra("url", activationModel.URI)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }
}
