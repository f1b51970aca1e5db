/*
 * Holds the home screen's state. It turns launch extras and deep-link URIs into one-shot HomeEvent
 * values, decides which subscription, notification-permission and update dialogs to show, and
 * keeps the profile menu state. Construction runs the expiry-dialog check, starts an automatic
 * update check through UpdateCheck, and fetches subscription info on the IO dispatcher before
 * posting a resolved ProfileMenuItemState. UpdateCheck writes straight into _manualUpdateEvent and
 * may call getUpdateMessageAndDisplay, which reads the lateinit updatePromptHelper. A CheckUid web
 * call reports back through the WebServiceCallback methods, which register the user or store a
 * token and then recompute the menu state.
 */
package com.prilavel.home.ui.activity

import com.prilavel.hablolmatin.R

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import action.mode.ConsumeMode
import app.config.startup.CallInitialAppConfigUseCase
import com.prilavel.MyApplication
import com.prilavel.core.ConsumableValue
import com.prilavel.core.network.APIError
import com.prilavel.core.uri.IntentsDataHandler
import com.prilavel.payment.consumeproduct.data.repositories.SubscriptionInfoRepositoryImpl
import com.prilavel.payment.main.data.model.CheckUidResponse
import com.prilavel.payment.main.data.model.GetUrlRequest
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.data.remote.webservie.CheckUIdWebservice
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.payment.pay.util.PaymentUtil
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.update.data.models.AppChangelogConfigModel
import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.data.models.UpdatePromptResponse
import app.config4.FontConfig
import app.config4.GlobalFunction
import contentpath.ContentPathInfo
import freesound.CallFreeSoundDataUseCase
import app.home.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profilemenu.ProfileMenuItemState
import app.storage.ContentStore
import updateprompt.UpdatePromptHelper
import app.update2.UpdateAppPreferences
import helper.AppHelper
import callback.WebServiceCallback
import com.prilavel.home.ui.activity.HomeEvent.*
import java.util.ArrayList

class HomeActivityViewModel(
    val mApplication: Application,
    private val homeRepository: HomeRepository,
    private val callFreeSoundDataUseCase: CallFreeSoundDataUseCase,
    internal val callInitialAppConfigUseCase: CallInitialAppConfigUseCase
) : AndroidViewModel(mApplication), WebServiceCallback {

    private val preference: AppPreferences = AppPreferences.getInstance(mApplication)

    /**
     * Set through contentPathShowingStatusChanged. While it is true,
     * isNotificationPermissionNeeded returns false, so the notification dialog is not requested at
     * the same time.
     */
    private var isContentPathShowing = false
    /**
     * Values wrapped in ConsumableValue are one-shot events for observers, while
     * _showUpdateMessage and _profileMenuItemState carry plain state.
     */
    private val _uriDestination = MutableLiveData<ConsumableValue<HomeEvent>>()
    private val _showUpdateMessage = MutableLiveData<Boolean>()
    private val _showNotificationPermissionDialog = MutableLiveData<ConsumableValue<Boolean>>()
    private val _showSubscriptionDialog = MutableLiveData<ConsumableValue<Boolean>>()
    private val _showReserveSubscriptionDialog = MutableLiveData<ConsumableValue<Boolean>>()
    private val _profileMenuItemState = MutableLiveData<ProfileMenuItemState>()
    private val _updatePromptResponse =
        MutableLiveData<Pair<UpdatePromptResponse, AppChangelogConfigModel>>()
    private val _whatsNewMessage = MutableLiveData<ArrayList<UpdateMessageData>>()


    /**
     * Internal so that UpdateCheck can set the Loading, Done, Idle and ShowError events directly.
     */
    internal val _manualUpdateEvent = MutableLiveData<ConsumableValue<HomeUiEvent>>()
    val manualUpdateEvent: LiveData<ConsumableValue<HomeUiEvent>> get() = _manualUpdateEvent

    val showReserveSubscriptionDialog: LiveData<ConsumableValue<Boolean>> get() = _showReserveSubscriptionDialog
    val showSubscriptionDialog: LiveData<ConsumableValue<Boolean>> get() = _showSubscriptionDialog
    val showNotificationPermissionDialog: LiveData<ConsumableValue<Boolean>> get() = _showNotificationPermissionDialog
    val showUpdateMessage: LiveData<Boolean> get() = _showUpdateMessage
    val uriDestination: LiveData<ConsumableValue<HomeEvent>> get() = _uriDestination
    val whatsNewMessage: LiveData<ArrayList<UpdateMessageData>> get() = _whatsNewMessage
    val profileMenuItemState: LiveData<ProfileMenuItemState> get() = _profileMenuItemState
    val updatePromptResponse: LiveData<Pair<UpdatePromptResponse, AppChangelogConfigModel>> get() = _updatePromptResponse

    /**
     * Records whether the latest call to getUpdateMessageAndDisplay came from a manual check.
     */
    var isManualUserUpdate = false

    /**
     * Being lateinit, it must be assigned before getUpdateMessageAndDisplay reaches it, or reading
     * it throws.
     */
    lateinit var updatePromptHelper: UpdatePromptHelper

    lateinit var updateAppPreferences: UpdateAppPreferences

    private val subscriptionInfoRepository: SubscriptionInfoRepositoryImpl by lazy {
        SubscriptionInfoRepositoryImpl()
    }

    // ---------------------------------------------------------
    // INIT
    // ---------------------------------------------------------
    init {
        // isNotificationPermissionNeeded reads this value with !!, so it must start non-null.
        _showUpdateMessage.value = false
        _profileMenuItemState.value = ProfileMenuItemState.Default()


        // These run synchronously during construction. LiveData keeps the dialog values until an
        // observer attaches.
        controlSubscription()

        callInitialAppConfig()
        getSubscriptionInfoIfNeeded()
    }

    fun contentPathShowingStatusChanged(isContentPathShowing: Boolean) {
        this.isContentPathShowing = isContentPathShowing
    }

    // ---------------------------------------------------------
    // CONFIG LOGIC
    // ---------------------------------------------------------
    fun callInitialAppConfig() {
        checkUpdate(false)
    }

    fun checkUpdateManual() {
        checkUpdate(true)
    }

    /**
     * Each call launches a separate coroutine, and any check still running ends when the ViewModel
     * is cleared.
     */
    fun checkUpdate(isUserInitiated: Boolean = false) {
        viewModelScope.launch {
            UpdateCheck.run(this@HomeActivityViewModel, isUserInitiated)
        }
    }

    // ---------------------------------------------------------
    // SUBSCRIPTION UTILS
    // ---------------------------------------------------------
    private fun controlSubscription() {
        val isExpired = getExpireSubscriptionStatus()
        // expire_dialog_key defaults to true and is set to false when the dialog is raised, so the
        // expiry dialog shows once per stored flag, and the ContentStore registration is reset at
        // the same time. Because && short-circuits, checkReserveSubscription, and with it the
        // reserve dialog value, runs only when the flag is true and the subscription is expired.
        if (homeRepository.preferences.preferences.getBoolean("expire_dialog_key", true) &&
            isExpired && !checkReserveSubscription()
        ) {
            homeRepository.preferences.preferences.edit().putBoolean("expire_dialog_key", false).apply()
            _showSubscriptionDialog.value = ConsumableValue(true)
            ContentStore.getInstance(MyApplication.getAppContext()).resetRegistration()
        }
    }

    private fun checkReserveSubscription(): Boolean {
        val reserve = preference.subscriptionInfo?.reserve
        // No reserve, or a reserve whose productCode is null, empty or blank, counts as having
        // none. The result is both published and returned.
        val shouldShow = !reserve?.productCode.isNullOrBlank()
        _showReserveSubscriptionDialog.value = ConsumableValue(shouldShow)
        return shouldShow
    }


    private fun getExpireSubscriptionStatus(): Boolean {
        // Expiry counts only for a verified device.
        return AppHelper.isDeviceVerified() && AppHelper.isExpired()
    }

    private fun getSubscriptionInfoIfNeeded() {
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionInfoRepository.fetchSubscriptionsInfoFromHome()
            // postValue is needed because this runs on the IO dispatcher. The state is resolved
            // only after fetchSubscriptionsInfoFromHome returns.
            _profileMenuItemState.postValue(resolveProfileMenuItemState())
        }
    }

    // ---------------------------------------------------------
    // EXTERNAL TRIGGERS
    // ---------------------------------------------------------
    fun checkContentPath(contentPathAtOpeningApp: ContentPathInfo) {
        viewModelScope.launch {
            ContentPathCheck.run(contentPathAtOpeningApp)
        }
    }

    fun getUpdateMessageAndDisplay(changelog: AppChangelogConfigModel?, isManualUserUpdate: Boolean = false) {
        if (changelog == null) return

        this.isManualUserUpdate = isManualUserUpdate
        // A null response posts nothing. A non-null one is paired with the changelog passed in.
        updatePromptHelper.fetchAndProcessUpdateMessage { response ->
            response?.let { _updatePromptResponse.postValue(Pair(it, changelog)) }
        }
    }

    private fun activeUser(userInfo: CheckUidResponse) {
        // Stores the registration from the CheckUid response.
        PaymentUtil(mApplication).setRegister(
            userInfo.registerId,
            userInfo.equation,
            userInfo.expireDate,
            false,
            userInfo.productId,
            userInfo.userId,
            true
        )

        // Re-reads AppHelper.isAllowed into the shared flag. GlobalFunction is told about the
        // registration only when the flag ends up false.
        FontConfig.isFontEnabled = AppHelper.isAllowed()
        if (!FontConfig.isFontEnabled)
            GlobalFunction.getInstance().onUserRegistered(mApplication)

    }

    // ---------------------------------------------------------
    // EXTRA HANDLERS
    // ---------------------------------------------------------
    fun handleExtras(extras: Bundle) {

        // The destination key picks the event. A missing or unknown destination falls back to
        // VideoEvent(null, extras) when keyFragment is present. For telralor, a missing mode reads
        // as 0, the Bundle default.
        val event: HomeEvent? = when (extras.getString("destination")) {
            "main" -> MainEvent(false)
            "telralor" -> TelralorEvent(extras.getInt("mode"), null)
            "profile" -> ProfileEvent(extras.getString("action"))
            "media" -> NoneEvent
            "video" -> VideoEvent(null, extras)
            else -> null
        } ?: if (extras.containsKey("keyFragment")) VideoEvent(null, extras) else null

        event?.let { _uriDestination.value = ConsumableValue(it) }
        // This runs for every bundle, even when no event was built, so a bundle without
        // updateMessageKey sets whatsNewMessage to null.
        maybeShowUpdateWhatsNewMessage(extras)
    }


    fun handleUri(uri: Uri) {

        // The URI host picks the event. Example: host main with action=update gives
        // MainEvent(true), while any other action, or none, gives MainEvent(false). A profile link
        // without an action uses ConsumeMode.NO_ACTION.value.
        val dataHandler = IntentsDataHandler(uri)

        // A telralor link with no mode defaults to "1". A non-numeric mode also falls back to 1.
        val event: HomeEvent? = when (uri.host) {
            "profile" -> ProfileEvent(
                dataHandler.getData(
                    "action",
                    ConsumeMode.NO_ACTION.value
                )
            )

            "video" -> VideoEvent(uri = uri)
            "telralor" -> TelralorEvent(
                dataHandler.getData(
                        "mode",
                        "1"
                    ).toIntOrNull() ?: 1,
                null
            )

            "main" ->
                MainEvent(dataHandler.getData("action", "") == "update")

            "media" -> NoneEvent

            "share-host.example" ->
                if (uri.toString().contains("share/telralor"))
                    // Shared telralor links pass mode 5 along with the whole link string.
                    TelralorEvent(5, uri.toString())
                else null

            else -> null
        }

        // Hosts that match nothing publish no event.
        event?.let { _uriDestination.value = ConsumableValue(it) }
    }

    private fun maybeShowUpdateWhatsNewMessage(intent: Bundle) {
        _whatsNewMessage.value =
            intent.getParcelableArrayList("updateMessageKey")
    }

    private fun saveUserId(userId: String?) {
        if (!userId.isNullOrEmpty())
            // Null or empty ids leave the stored token unchanged.
            AppPreferences.getInstance(mApplication).userToken = userId
    }

    override fun onSuccess(data: Any?, type: String?, codReference: Int, requestCode: String?) {
        // Only CheckUid responses are handled. Code 100 registers the user, 105 only stores the
        // user id, and any other code changes nothing but the menu state. That state is recomputed
        // with setValue in every case, so this callback must arrive on the main thread.
        when (data) {
            is CheckUidResponse -> {
                when (data.code) {
                    100 -> activeUser(data)
                    105 -> saveUserId(data.userId)
                }
                _profileMenuItemState.value = resolveProfileMenuItemState()
            }
        }
    }

    override fun onError(
        error: APIError?,
        requestType: String?,
        codReference: Int,
        requestCode: String?
    ) {
        // Errors are only logged, so the Default menu state posted by callCheckUid stays in place.
        Log.d("TAG", "onError: error occurred")
    }

    private fun isNotificationPermissionNeeded(): Boolean {
        // True only on API 33 and later, when notifications are off, no update message is flagged
        // and no content path is showing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !NotificationManagerCompat.from(MyApplication.getAppContext())
                    .areNotificationsEnabled() &&
                !_showUpdateMessage.value!! &&
                !isContentPathShowing
    }

    fun maybeShowNotificationPermissionDialog() {
        // The result is published even when false, so observers get an event either way.
        _showNotificationPermissionDialog.value =
            ConsumableValue(isNotificationPermissionNeeded())
    }

    fun maybeCallGetUrl(versionCode: Int) {
        val checkUid = PaymentManager(MyApplication.getAppContext()).hasAuthenticated()
        if (checkUid) {
            val preVersion = HomeActivity.preVersion
            // A null preVersion runs nothing. Example: with preVersion 40 and versionCode 41,
            // CheckUid is called, then free sound data is fetched only if freeSoundStatus is still
            // null.
            if (preVersion != null && preVersion < versionCode) {
                viewModelScope.launch {
                    callCheckUid()
                    if (preference.freeSoundStatus == null) {
                        callFreeSoundDataUseCase.execute()
                    }
                }
            }
        }
    }

    fun updateMessageShowed() {
        _showUpdateMessage.value = false
        maybeShowNotificationPermissionDialog()
    }

    fun callCheckUid() {
        // The menu resets to Default before the request, and onSuccess later replaces it with the
        // resolved state.
        _profileMenuItemState.postValue(ProfileMenuItemState.Default())
        val checkUIdWebservice = CheckUIdWebservice(this)
        checkUIdWebservice.callCheckUId(
            "check_user_id",
            WebViewTargetEnum.SUBSCRIPTION.target,
            GetUrlRequest()
        )
    }

    fun resolveProfileMenuItemState(): ProfileMenuItemState {
        val checkUid = PaymentManager(MyApplication.getAppContext()).hasAuthenticated()
        val isFontEnabled = FontConfig.isFontEnabled

        // Order matters: an unauthenticated user comes first, then FontConfig.isFontEnabled, then
        // the renewal window. Example: an authenticated user in the renewal window with the flag
        // off gets RenewalDue with the repository's remaining days.
        return when {
            !checkUid -> ProfileMenuItemState.NotAuthenticated(
                infoText = R.string.make_your_account,
                iconRes = R.drawable.ic_pro_member,
                actionButtonText = R.drawable.bottom_navigation_profile_selector_blue
            )

            isFontEnabled -> ProfileMenuItemState.Subscribed(
                infoText = R.string.make_your_account,
                iconRes = R.drawable.tooltip_red,
                actionButtonText = R.drawable.bottom_navigation_profile_selector_red
            )

            subscriptionInfoRepository.isInRenewalTime() -> {
                val daysLeft = subscriptionInfoRepository.remainingDaysToSubscriptionEnd()
                ProfileMenuItemState.RenewalDue(forceRenewalDays = daysLeft)
            }

            else -> ProfileMenuItemState.Default()
        }
    }
}
