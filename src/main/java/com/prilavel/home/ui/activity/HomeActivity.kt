/*
 * Runs the app's main screen: a bottom navigation bar whose four tabs swap fragments in the home
 * frame layout, plus a separate telralor container that stacks pages opened through onSwitch. On
 * creation it attaches observers to HomeActivityViewModel, then routes the launching intent's URI
 * or extras into the view model, whose uriDestination events pick a tab and trigger the one-time
 * automatic update check. Only after the product consume process finishes do the content path and,
 * for plain launches, the automatic update run. Update prompts, what's-new sheets, manual-update
 * progress, subscription dialogs and the profile tooltip all come from view model LiveData. Back
 * handling, the snack bar and tab reselection all depend on getActiveFragment, the most recently
 * added tab fragment.
 */
package com.prilavel.home.ui.activity

import analytics.event
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.prilavel.aparat.ui.fragment.HomePageCover
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import config.ProfileFinishListener
import com.prilavel.MyApplication
import com.prilavel.aparat.ui.fragment.CategoryVideoFragment
import com.prilavel.aparat.ui.fragment.FavoriteVideoFragment
import com.prilavel.aparat.ui.fragment.ShowVideoFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.ActivityHomeBinding
import com.prilavel.home.ui.homeFragment.HomeFragment
import com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageFragment
import com.prilavel.media.ui.MediaFragment
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.consumeproduct.util.ProductsConsumeProcess
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.permission.notification.showMessageDialog
import com.prilavel.profile.ui.ProfileFragment
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.update.data.models.AppChangelogConfigModel
import com.prilavel.update.data.models.UpdateMessageData
import com.prilavel.update.data.models.UpdatePromptResponse
import com.prilavel.update.ui.bottomsheet.UpdateMessageBottomSheet
import com.prilavel.update.ui.bottomsheet.BottomSheetCallback
import com.prilavel.update.ui.bottomsheet.UpdateType
import contentpath.ContentPathAtOpeningApp
import dagger.hilt.android.AndroidEntryPoint
import com.prilavel.core.dialog.BaseDialog
import dialog.DialogFactory
import dialog.ErrorDialog
import dialog.InfoDialog
import dialog.WarningDialog
import eh.g0_2
import app.event.bus.EventBus as AppEventBus
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.extensions.hide
import app.ui.extensions.show
import mediahandler.MediaHandler
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission.request.PermissionChecker
import action.mode.ConsumeMode
import progress.LoadingDialog
import snackbar.SnackBarBuilder
import profilemenu.ProfileMenuItemState
import app.update3.RepositoryHolder
import app.update.UpdateController
import util.AppFlags
import app.config4.FragmentSwitchListener
import util.MarketUtil
import app.config4.NetworkUtil

/**
 * Acts as FragmentSwitchListener so child pages can open into the telralor container and hide or
 * show the bottom bar, as ContentPathAtOpeningApp.Listener so content path start and finish reach
 * the view model, and as MediaHandler, which is set on each new MediaFragment; onFinishProfile has
 * an empty body.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), FragmentSwitchListener, ProfileFinishListener,
    ContentPathAtOpeningApp.Listener, MediaHandler {

    private lateinit var binding: ActivityHomeBinding
    /**
     * Activity-scoped view model; most of its LiveData carry a wrapper whose payload the observers
     * below read as it.value, and fetchViewModel hands the same instance to other screens.
     */
    private val _viewModel: HomeActivityViewModel by viewModels()

    @Inject
    lateinit var productsConsumeProcess: ProductsConsumeProcess

    @Inject
    lateinit var warningDialog: WarningDialog

    @Inject
    lateinit var infoDialog: InfoDialog

    /**
     * Injected apart from warningDialog; showNotificationPermissionDialog shows it and
     * hideNotificationPermissionDialog destroys it once notifications are allowed.
     */
    @Inject
    lateinit var notificationPermissionDialog: WarningDialog

    @Inject
    lateinit var contentPathAtOpeningApp: ContentPathAtOpeningApp
    /**
     * Created on the first loading event of a manual update, reused while held, and set back to
     * null after it is dismissed, so a later check builds a fresh one.
     */
    private var updateProgressDialog: LoadingDialog? = null
    /**
     * True when the launching intent carried a URI or extras; then the uriDestination observer
     * starts the automatic update and finishProcess skips it.
     */
    private var hasBundle = false

    @Inject
    lateinit var updatePromptConditionChecker: UpdateController

    @Inject
    lateinit var updateMessageRepositoryHelper: RepositoryHolder

    /**
     * Assigned only when the storage snack bar is actually shown, so every dismiss path checks
     * isInitialized first.
     */
    private lateinit var builder: SnackBarBuilder
    /**
     * The pending tooltip coroutine, cancelled before each new one so a delayed older state cannot
     * overwrite a newer one.
     */
    private var showTooltipJob: Job? = null
    private var subscriptionStatusDisposable: Disposable? = null

    /**
     * Makes callInitialAppConfig run at most once per activity instance; startUpdateApp sets it
     * without calling, which blocks the automatic path after a manual update request.
     */
    private var isInitialCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setLayoutView(binding, R.layout.activity_home, "activity_home")

        // Observers are attached before bundleHandled pushes the intent into the view model; the
        // LiveData deliver the resulting events once the activity is started.
        registerReceiver()
        initObservers()
        supportFragmentManager.registerFragmentLifecycleCallbacks(HomePageCover.CALLBACKS, false)

        // Selecting main_menu here loads HomeFragment as the default tab, which any intent-driven
        // destination then replaces.
        setupBottomNavigation()

        // With a URI or extras the view model decides the destination; otherwise the tooltip is
        // requested for the Initial state, which showTooltip displays without its delay.
        hasBundle = if (bundleHandled()) true else {
            updateProfileSubscription(ProfileMenuItemState.Initial())
            false
        }

        checkUserHaveNotConsumedProduct()
        _viewModel.maybeShowNotificationPermissionDialog()
        // The installed versionCode is handed to the view model; if the package lookup throws, 1
        // is passed instead.
        _viewModel.maybeCallGetUrl(
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                pInfo.versionCode
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }
        )
        checkAndShowSnackBar()

        // Registered with this activity as lifecycle owner, so the dispatcher calls it only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, backCallback)
        supportFragmentManager.addOnBackStackChangedListener {
            // When the back stack empties and the telralor tab is not the active fragment, the
            // container that onSwitch fills is hidden again.
            if (supportFragmentManager.backStackEntryCount == 0 && getActiveFragment() !is TelralorMainPageFragment) {
                binding.flTelralorContainer.hide()
            }
        }
    }

    /**
     * Intent data wins over extras: with a URI the extras are ignored. A non-null extras bundle
     * counts as handled even when empty, and false comes back only when both are null.
     */
    private fun bundleHandled(): Boolean {
        intent.data?.let {
            _viewModel.handleUri(it)
            return true
        }
        intent.extras?.let {
            _viewModel.handleExtras(it)
            return true
        }
        return false
    }

    /**
     * finishProcess runs only after the consume process reports completion, so the content path
     * and the automatic update check both wait for it.
     */
    private fun checkUserHaveNotConsumedProduct() {
        productsConsumeProcess.setListener(object :
            ProductsConsumeProcess.ProductConsumeProcessListener {
            override fun finishProcess() {
                // A new ContentPathAtOpeningApp is built here instead of using the injected one,
                // with this activity as listener so onStarted and onFinished reach the view model.
                val contentPath = ContentPathAtOpeningApp(this@HomeActivity, infoDialog)
                contentPath.listener = this@HomeActivity
                _viewModel.checkContentPath(contentPath)
                // With a bundle, the uriDestination observer already calls manageUpdateAuto;
                // isInitialCalled would stop a second run anyway.
                if (!hasBundle)
                    manageUpdateAuto()
            }
        })
        productsConsumeProcess.startConsumingProcess()
    }

    private fun initObservers() {
        initUriObserver()
        observeNotificationPermissionDialog()
        observeSubscriptionDialog()
        observeReserveSubscriptionDialog()
        observeSubscriptionStatus()
        observeSubscriptionTooltip()

        observeUpdatePrompt()
        observeWhatsNewMessage()

        observeManualUpdate()
    }

    private fun initUriObserver() {
        _viewModel.uriDestination.observe(this) {
            // Every destination except an update request ends in manageUpdateAuto, so the first
            // routed event also starts the one-time config fetch.
            when (val event = it.value) {
                is HomeEvent.MainEvent -> {
                    // An update request skips navigation and goes through startUpdateApp, which
                    // marks the automatic check as done before the manual check runs.
                    if (event.isUpdate)
                        startUpdateApp()
                    else {
                        navigateToHome()
                        manageUpdateAuto()
                    }
                }

                is HomeEvent.TelralorEvent -> {
                    navigateToTelralor(event.mode, event.url)
                    manageUpdateAuto()
                }

                is HomeEvent.VideoEvent -> {
                    navigateToMedia()

                    val uri = event.uri
                    val extras = event.extras
                    // The video page comes from the event's URI first, then the event's extras,
                    // then the activity's current intent if it holds keyFragment, and otherwise is
                    // the category list; keyFragment defaults to video_category and linkVideo to
                    // null.
                    val fragment = if (uri != null) {
                        io.sentry.config.ScreenHelper.videoScreenForLink(uri)
                    } else if (extras != null) {
                        val key = extras.getString("keyFragment", "video_category")
                        val video = extras.getString("linkVideo", null)
                        io.sentry.config.ScreenHelper.videoScreen(key, video)
                    } else if (intent.extras?.containsKey("keyFragment") == true) {
                        val intentExtras = intent.extras!!
                        val key = intentExtras.getString("keyFragment", "video_category")
                        val video = intentExtras.getString("linkVideo", null)
                        io.sentry.config.ScreenHelper.videoScreen(key, video)
                    } else {
                        CategoryVideoFragment.newInstance()
                    }

                    // Opened through onSwitch, so the page lands in the telralor container on the
                    // back stack above the media tab selected just before.
                    onSwitch(fragment!!, true, "", false)
                    manageUpdateAuto()
                }

                is HomeEvent.NoneEvent -> {
                    navigateToMedia()
                    manageUpdateAuto()
                }

                is HomeEvent.ProfileEvent -> {
                    navigateToProfile(event.action)
                    manageUpdateAuto()
                }

                null -> {}
            }
        }
    }

    private fun observeNotificationPermissionDialog() {
        _viewModel.showNotificationPermissionDialog.observe(this) {
            when (it.value) {
                true -> showNotificationPermissionDialog()

                false -> hideNotificationPermissionDialog()

                else -> {}
            }
        }
    }

    private fun observeSubscriptionDialog() {
        _viewModel.showSubscriptionDialog.observe(this) {
            // Only true opens the dialog; false and an empty wrapper do nothing.
            when (it.value) {
                true -> openSubscriptionDialog()
                false -> {}
                else -> {}
            }
        }
    }

    private fun observeReserveSubscriptionDialog() {
        _viewModel.showReserveSubscriptionDialog.observe(this) {
            // Same rule as the subscription dialog: only true acts.
            when (it.value) {
                true -> openReservedSubscriptionDialog()
                false -> {}
                else -> {}
            }
        }
    }

    private fun observeSubscriptionStatus() {
        // Lives until onDestroy disposes it; a pair whose first part is subscription and whose
        // second part is update, compared ignoring case, makes the view model recheck the uid.
        subscriptionStatusDisposable = AppEventBus.getInstance().subscribe { event ->
            if (event.first == "subscription" && "update".equals(event.second, ignoreCase = true))
                _viewModel.callCheckUid()
        }
    }

    private fun observeSubscriptionTooltip() {
        // Every emitted state is passed on; the tooltip then appears only while the telralor
        // container is hidden and a tab fragment is active.
        _viewModel.profileMenuItemState.observe(this) {
            when (it) {
                else -> updateProfileSubscription(it)
            }
        }
    }

    /**
     * Public so the error dialog's retry and the companion retryManualUpdate can rerun it; without
     * a connection the retry dialog appears and the view model is not called.
     */
    fun manageUpdateManual() {
        if (!NetworkUtil.isConnected(this)) {
            internetConnectionErrorDialog()
            return
        }

        _viewModel.checkUpdateManual()
    }

    private fun manageUpdateAuto() {
        // The flag is set only on a connected attempt, so an offline first call leaves a later
        // event free to try again.
        if (!isInitialCalled && NetworkUtil.isConnected(this)) {
            isInitialCalled = true

            _viewModel.callInitialAppConfig()
        }
    }

    private fun observeUpdatePrompt() {
        // Each response pairs the update prompt with the changelog config; the manual flag is read
        // for this display and then reset, so only the response following a manual request counts
        // as manual.
        _viewModel.updatePromptResponse.observe(this) {
            maybeDisplayUpdateBottomSheet(
                it.first,
                it.second,
                _viewModel.isManualUserUpdate
            )

            _viewModel.isManualUserUpdate = false
        }
    }

    fun maybeDisplayUpdateBottomSheet(
        updatePromptResponse: UpdatePromptResponse,
        appChangelogConfigModel: AppChangelogConfigModel,
        isManualUpdateRequested: Boolean
    ) {

        // The controller receives this activity before any bottom sheet check runs.
        updatePromptConditionChecker.homeActivity = this

        val messages = updatePromptResponse.updateMessages

        // With null or empty messages no update sheet is checked, but the startup update message
        // check below still runs.
        if (!messages.isNullOrEmpty()) {
            // A forced update or a user-requested check takes the mandatory route with the
            // changelog's latestVersionCode; otherwise the optional route receives the whole
            // changelog config.
            if (updatePromptResponse.hasForceUpdate || isManualUpdateRequested) {
                val versionCode: Int = appChangelogConfigModel.latestVersionCode
                updatePromptConditionChecker.checkMandatoryUpdateAndShowBottomSheet(
                    updatePromptResponse,
                    versionCode,
                    supportFragmentManager
                )
            } else {
                updatePromptConditionChecker.checkOptionalUpdateAndShowBottomSheet(
                    appChangelogConfigModel,
                    updatePromptResponse
                )
            }

        }
        updateMessageRepositoryHelper.checkShouldShowUpdateMessageOnStartup()
    }

    private fun dismissUpdateProgressDialog() {
        // Only a showing dialog is dismissed and dropped; one that exists but is not showing stays
        // referenced.
        if (updateProgressDialog?.isShowing() == true) {
            updateProgressDialog?.dismiss()
            updateProgressDialog = null
        }
    }

    private fun observeWhatsNewMessage() {
        _viewModel.whatsNewMessage.observe(this) {
            // Null values are ignored, and displayWhatsNewBottomSheet shows nothing for an empty
            // list.
            it?.let { displayWhatsNewBottomSheet(it) }
        }
    }

    private fun onUpdateMessageShowed() {
        if (_viewModel.showUpdateMessage.value!!)
            _viewModel.updateMessageShowed()
    }

    private fun displayWhatsNewBottomSheet(updateMessages: ArrayList<UpdateMessageData>) {
        if (updateMessages.isNotEmpty()) {
            UpdateMessageBottomSheet.create(
                UpdateType.UPDATE_DONE, updateMessages, false
            ).apply {
                // Not cancellable, so the sheet closes only through its confirm or cancel
                // callbacks, and both report the message as shown.
                isCancelable = false
                setListener(object : BottomSheetCallback {
                    override fun onConfirm() {
                        _viewModel.updateMessageShowed()
                    }

                    override fun onCancel() {
                        _viewModel.updateMessageShowed()
                    }
                })
                // The messages are marked as shown while the sheet is being set up, before the
                // user answers.
                updateMessageRepositoryHelper.markUpdateMessagesShown()
            }.show(supportFragmentManager, "updateMessageBottomSheet")
        }
    }

    private fun showLatestVersionDialog() {
        // Guarded so no dialog is attached to a finishing or destroyed activity; the error and
        // connection dialogs use the same check.
        if (!isFinishing && !isDestroyed) {
            val dialog = InfoDialog(this, DialogFactory.DialogBuilder())
            dialog.builder.apply {
                title = getString(R.string.update_dialog_title)
                message = getString(R.string.no_update_dialog_message)
                positiveText = getString(R.string.understand)
                negativeText = null
            }.build()
        }
    }

    private fun observeManualUpdate() {
        _viewModel.manualUpdateEvent.observe(this) {
            // Loading opens the progress dialog, Done closes it, Idle shows the no-update dialog,
            // and ShowError turns the event's string resource into the error dialog's message.
            when (val event = it.value) {
                is HomeUiEvent.HomeUiEventLoading -> {
                    showUpdateProgressDialog()
                }

                is HomeUiEvent.HomeUiEventDone -> {
                    dismissUpdateProgressDialog()
                }

                is HomeUiEvent.HomeUiEventIdle -> {
                    showLatestVersionDialog()
                }

                is HomeUiEvent.HomeUiEventShowError -> {
                    val errorMessage = getString(event.errorResId)
                    showUpdateErrorDialog(errorMessage)
                }

                null -> {}
            }
        }
    }

    private fun showUpdateProgressDialog() {
        if (!isFinishing && !isDestroyed) {
            // The held dialog is reused, so repeated loading events do not stack dialogs.
            if (updateProgressDialog == null)
                updateProgressDialog = LoadingDialog(this)
            updateProgressDialog?.setMessage(getString(R.string.please_wait))
            updateProgressDialog?.show()
        }
    }

    private fun startUpdateApp() {
        // Setting the flag first keeps any later manageUpdateAuto call from starting the automatic
        // config fetch.
        isInitialCalled = true
        manageUpdateManual()
    }

    private fun showUpdateErrorDialog(errorMsg: String) {
        if (!isFinishing && !isDestroyed) {
            val dialog = ErrorDialog(this, DialogFactory.DialogBuilder())
            dialog.builder.apply {
                title = getString(R.string.update_dialog_title)
                message = errorMsg
                positiveText = getString(R.string.understand)
                negativeText = null
            }.build()
        }
    }

    private fun updateProfileSubscription(it: ProfileMenuItemState) {
        binding.bnvHomeActivity.menu.findItem(R.id.profile_menu)
        // The tooltip is only shown while the telralor container is hidden.
        if (binding.flTelralorContainer.isGone) {
            showTooltip(it)
        }
    }

    private fun showTooltip(state: ProfileMenuItemState) {
        // Cancelling first means only the latest state can reach the views.
        showTooltipJob?.cancel()
        showTooltipJob = lifecycleScope.launch(Dispatchers.Main) {
            // The tab check happens when the coroutine runs; away from the tab pages the tooltip
            // views are left as they are.
            if (!isMainPage()) {
                return@launch
            }
            // A state lacking either the icon or the text hides both views instead.
            if (state.tooltipIconRes == null || state.tooltipTextRes == null) {
                binding.tvSubscribToolTip.hide()
                binding.ivTooltip.hide()
                return@launch
            }
            // The initial state is shown right away, later changes after a short pause
            if (state !is ProfileMenuItemState.Initial)
                // If another state arrives during these 1500 ms, the cancel at the start stops
                // this coroutine before it touches the views.
                delay(1500)

            binding.tvSubscribToolTip.text = state.getTooltipText(this@HomeActivity)
            binding.tvSubscribToolTip.setTextColor(ContextCompat.getColor(this@HomeActivity, state.getTooltipTextColor()))
            binding.ivTooltip.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    state.tooltipIconRes!!,
                    null
                )
            )
            // Both views share one animation object so they slide in together.
            val upToDown: Animation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.top_to_bottom
            )
            binding.tvSubscribToolTip.animation = upToDown
            binding.ivTooltip.animation = upToDown
            binding.tvSubscribToolTip.show()
            binding.ivTooltip.show()
        }
    }

    /**
     * Acts only on a tab page and only until AppFlags records the snack bar as dismissed. From
     * Android 11 a missing write permission counts only when all-files access is also not granted;
     * below that the missing permission alone decides. In every other case on a tab page an
     * existing snack bar is dismissed.
     */
    private fun checkAndShowSnackBar() {
        if (isMainPage()) {
            if (!AppFlags.isSnackBarDismissed) {
                val shouldShowSnack = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PermissionChecker.isAnyPermissionMissing(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")).let {
                        it && !Environment.isExternalStorageManager()
                    }
                } else {
                    PermissionChecker.isAnyPermissionMissing(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
                }
                if (shouldShowSnack) {
                    binding.bnvHomeActivity.let {
                        // The snack bar is anchored to the bottom navigation, so wait for its layout
                        if (!it.isLaidOut || it.isLayoutRequested) {
                            // The listener removes itself on its first call, so the snack bar is
                            // built once, after the bar has been laid out.
                            it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    v?.removeOnLayoutChangeListener(this)
                                    builder = SnackBarBuilder().apply {
                                        activity = this@HomeActivity
                                        msg = getString(R.string.read_please)
                                        view = binding.root
                                        anchorView = binding.bnvHomeActivity
                                    }
                                    builder.show()
                                }
                            })
                        } else {
                            builder = SnackBarBuilder().apply {
                                activity = this@HomeActivity
                                msg = getString(R.string.read_please)
                                view = binding.root
                                anchorView = binding.bnvHomeActivity
                            }
                            builder.show()
                        }
                    }
                    // Returning here keeps the dismiss below from closing the snack bar just
                    // shown.
                    return
                }
            }
            if (::builder.isInitialized) builder.dismiss()
        }
    }

    private fun registerReceiver() {
        // Local broadcasts only, unregistered in onDestroy; UpdateCardTaskSummery is registered,
        // but the receiver acts only on UPDATE_REGISTRY_ICON.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainMenuReceiver, IntentFilter().apply {
            addAction("UpdateCardTaskSummery")
            addAction(UPDATE_REGISTRY_ICON)
        })
    }

    private val mainMenuReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (UPDATE_REGISTRY_ICON.equals(intent.action, ignoreCase = true)) {
                setProfileItemIcon()
            }
        }
    }

    /**
     * Enabled from creation. Home and media tabs have their own back handling and everything else
     * takes the default; afterwards the bar is shown and the matching tab reselected if a tab
     * fragment is still present.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (val activeFragment = getActiveFragment()) {
                is HomeFragment -> {
                    handleHomeFragmentOnBackPress(activeFragment)
                }

                is MediaFragment -> {
                    backPressInMediaFragment(activeFragment)
                }

                else -> {
                    handleDefaultBack()
                }
            }
            maybeShowBottomNavigation()
            maybeUpdateNavigationBottomItem()
        }
    }

    // Disables this callback for a moment so the dispatcher runs the default back behaviour
    private fun handleDefaultBack() {
        // Without disabling it, onBackPressed would dispatch straight back to this callback and
        // recurse.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    private fun hideNotificationPermissionDialog() {
        if (::notificationPermissionDialog.isInitialized) {
            notificationPermissionDialog.destroy()
        }
    }

    private fun showNotificationPermissionDialog() {
        // The notification channel is made, if missing, before the permission message is shown.
        createANotificationChannel()
        showMessageDialog(this, notificationPermissionDialog, R.string.notification_permission_message)
    }

    private fun createANotificationChannel() {
        // Channels exist only from Android 8. The channel is looked up by its id string and
        // created once; an existing one is left untouched. Description and default sound are set
        // only when the system default notification URI is non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defUriSound = Settings.System.DEFAULT_NOTIFICATION_URI
            NotificationCompat.DecoratedCustomViewStyle()
            val importance = NotificationManager.IMPORTANCE_HIGH
            val appbarId = getString(R.string.appbar_channel_id)
            val appbarName = getString(R.string.appbar_channel_name)
            val appbarDescription = getString(R.string.appbar_channel_description)
            val appbarNotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val appbarNotificationChannel = appbarNotificationManager.getNotificationChannel(
                appbarId
            )
            if (appbarNotificationChannel == null) {
                androidx.browser.trusted.NotificationChannelMarker.markChannelApiUse()
                val appbarChannel = NotificationChannel(
                    appbarId,
                    appbarName,
                    importance
                )
                with(appbarChannel) {
                    if (defUriSound != null) {
                        description = appbarDescription
                        setSound(
                            defUriSound,
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                        )
                    }
                }
                appbarNotificationManager.createNotificationChannel(appbarChannel)
            }
        }
    }

    private fun updateNotificationDialogStatus() {
        // Below Android 13, or with notifications already enabled, any open permission dialog is
        // removed; this runs on every resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            NotificationManagerCompat.from(MyApplication.getAppContext())
                .areNotificationsEnabled()
        ) {
            hideNotificationPermissionDialog()
        }
    }

    private fun maybeShowOpinionDialog() {
        showOpinionDialog()
    }

    private fun showOpinionDialog() {
        runOnUiThread {
            infoDialog.builder.apply {
                title = getString(R.string.title_ask_opinion)
                message = resources.getStringArray(R.array.support_messages)[g0_2.q() - 1]
                positiveText = getString(R.string.dlgOK_backup)
                // Both answers set Suggestion_type and clear isUpdate, which makes
                // getOpinionNeeded return false from then on; the positive answer calls
                // callSupportInBazaar and the negative one finishes the activity.
                positiveListener = {
                    val preferences = AppPreferences.getInstance(this@HomeActivity).preferences
                    preferences.edit().putBoolean("Suggestion_type", true).apply()
                    preferences.edit().putBoolean("isUpdate", false).apply()
                    callSupportInBazaar()
                }
                negativeText = getString(R.string.someTimeLater)
                negativeListener = {
                    val preferences = AppPreferences.getInstance(this@HomeActivity).preferences
                    preferences.edit().putBoolean("Suggestion_type", true).apply()
                    preferences.edit().putBoolean("isUpdate", false).apply()
                    finish()
                }
            }.build().onCreateDialog()
        }
    }

    private fun callSupportInBazaar() {
        // Hands this activity to MarketUtil's callSupport.
        MarketUtil.getInstance().callSupport(this)
    }

    private fun backPressInMediaFragment(mediaFragment: MediaFragment): Unit =
        with(supportFragmentManager.findFragmentById(R.id.fl_telralor_container)?.takeIf { it.isAdded }) {
            when (this) {
                is ShowVideoFragment -> {
                    this.stopVideo()
                    handleDefaultBack()
                }

                is FavoriteVideoFragment -> {
                    if (!this.handleWebViewBack()) {
                        handleDefaultBack()
                    }
                }

                is CategoryVideoFragment -> {
                    if (!this.handleWebViewBack()) {
                        handleDefaultBack()
                    }
                }

                else -> {
                    if (!mediaFragment.handleWebViewBack()) handleDefaultBack()
                }
            }
        }

    // Topmost fragment that belongs to one of the bottom navigation tabs
    private fun getActiveFragment(): Fragment? {
        // Walks the fragments newest first, so the latest tab fragment wins; pages in the telralor
        // container are skipped, and null means no tab fragment is present.
        for (fragment in supportFragmentManager.fragments.reversed()) {
            if (fragment is HomeFragment ||
                fragment is TelralorMainPageFragment ||
                fragment is MediaFragment ||
                fragment is ProfileFragment
            ) {
                return fragment
            }
        }
        return null
    }

    private fun setupBottomNavigation() {
        // A null tint list keeps the menu icons' own colors.
        binding.bnvHomeActivity.itemIconTintList = null
        removeBottomNavigationInsets()
        binding.bnvHomeActivity.setOnItemSelectedListener { item -> onBottomNavigationItemSelected(item) }
        binding.bnvHomeActivity.selectedItemId = R.id.main_menu
    }

    /**
     * Captures the bar's padding once and reapplies it on every insets pass, so system insets
     * never change it; the insets pass on untouched.
     */
    private fun removeBottomNavigationInsets() = with(binding.bnvHomeActivity) {
        val padding = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            v.setPadding(padding[0], padding[1], padding[2], padding[3])
            insets
        }
        ViewCompat.requestApplyInsets(this)
    }

    /**
     * Reselecting the tab whose fragment is already active returns true without logging or
     * navigating. Home navigates without back stack and the other three with it; unknown item ids
     * are still accepted.
     */
    private fun onBottomNavigationItemSelected(item: MenuItem): Boolean { return when (item.itemId) {
        R.id.profile_menu -> {
            if (getActiveFragment() is ProfileFragment) return true
            event("nav", "profile")

            navigate(ProfileFragment(), R.id.homeFrameLayout, true, "", false)
            binding.flTelralorContainer.hide()
            true
        }

        R.id.quran_menu -> {
            if (getActiveFragment() is TelralorMainPageFragment) return true
            event("nav", "telralor")

            // The tab opens the telralor page in mode 1, which is also the mode in which
            // navigateToTelralor(mode, url) keeps the bottom navigation visible.
            val index = 1
            val fragmentArg = Bundle().apply { putInt("keyFragment", index) }
            val telralorMainPageFragment = TelralorMainPageFragment().apply { arguments = fragmentArg }

            navigate(telralorMainPageFragment, R.id.homeFrameLayout, true, "", false)
            binding.flTelralorContainer.show()
            true
        }

        R.id.main_menu -> {
            if (getActiveFragment() is HomeFragment) return true
            event("nav", "home")

            navigate(HomeFragment(), R.id.homeFrameLayout, false, "", false)
            binding.flTelralorContainer.hide()
            true
        }

        R.id.video_menu -> {
            if (getActiveFragment() is MediaFragment) return true
            event("nav", "media")

            val mediaFragment = MediaFragment().apply {
                handler = this@HomeActivity
            }
            navigate(mediaFragment, R.id.homeFrameLayout, true, "", false)
            binding.flTelralorContainer.hide()
            true
        }

        else -> true
    } }

    /**
     * True whenever one of the four tab fragments exists, even beneath a page in the telralor
     * container.
     */
    private fun isMainPage() = getActiveFragment() != null

    private fun maybeShowBottomNavigation() {
        if (getActiveFragment() != null)
            showBottomNavigation()
    }

    private fun maybeUpdateNavigationBottomItem() {
        if (isFinishing || getActiveFragment() == null)
            return

        selectNavigationBottomItem()
    }

    private fun selectNavigationBottomItem() {
        // For home, telralor and media only the selection changes, because the item listener
        // returns early for an already active fragment; the profile case also adds a new
        // ProfileFragment carrying the no-action value.
        when (getActiveFragment()) {
            is HomeFragment -> navigateToHome()
            is TelralorMainPageFragment -> navigateToTelralor()
            is MediaFragment -> navigateToMedia()
            is ProfileFragment -> navigateToProfile(ConsumeMode.NO_ACTION.value)
        }
    }

    private fun navigateToHome() {
        binding.bnvHomeActivity.selectedItemId = R.id.main_menu
    }

    private fun navigateToTelralor() {
        binding.bnvHomeActivity.selectedItemId = R.id.quran_menu
    }

    /**
     * Public entry for other screens; any mode other than 1 hides the bottom bar, and the
     * requested page is added without back stack.
     */
    fun navigateToTelralor(mode: Int, url: String?) {
        binding.flTelralorContainer.show()
        if (mode != 1)
            hideBottomNavigation()
        // If telralor is not already active, selecting the tab loads a default mode-1 page first. The
        // page with the requested mode and URL then replaces it.
        navigateToTelralor()
        val fragmentArg = Bundle().apply {
            putInt("keyFragment", mode)
            if (url != null)
                putString("urlData", url)
        }
        val telralorMainPageFragment = TelralorMainPageFragment().apply { arguments = fragmentArg }
        navigate(telralorMainPageFragment, R.id.homeFrameLayout, false, "", false)
    }

    private fun navigateToMedia() {
        binding.bnvHomeActivity.selectedItemId = R.id.video_menu
    }

    /**
     * action is stored under PROFILE_ACTION_KEY and may be null.
     */
    private fun navigateToProfile(action: String?) {
        // As with telralor, selecting the tab may load a profile page without an action, and it is
        // then replaced by one carrying the action.
        binding.bnvHomeActivity.selectedItemId = R.id.profile_menu
        val profileFragment = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString("PROFILE_ACTION_KEY", action)
            }
        }
        navigate(profileFragment, R.id.homeFrameLayout, false, "", false)
    }

    private fun internetConnectionErrorDialog() {
        if (!isFinishing && !isDestroyed) {
            val defaultDialog = ErrorDialog(this, DialogFactory.DialogBuilder())
            defaultDialog.builder.apply {
                title = getString(R.string.AlertMessage)
                message = getString(R.string.NoInternetAccess)
                positiveText = getString(R.string.DialogTryAgain)
                // Retry reruns the connectivity check, so the dialog comes back while still
                // offline.
                positiveListener = { manageUpdateManual() }
                negativeText = null
            }.build().onCreateDialog()
        }
    }

    /**
     * Hiding the bar also dismisses the snack bar anchored to it, and showing it reruns the snack
     * bar check.
     */
    fun hideBottomNavigation() {
        binding.bnvHomeActivity.hide()
        if (::builder.isInitialized) builder.dismiss()
    }

    fun showBottomNavigation() {
        binding.bnvHomeActivity.show()
        checkAndShowSnackBar()
    }

    private fun handleHomeFragmentOnBackPress(activeFragment: HomeFragment) {
        // Back first closes the drawer, then an open shortcut panel; only then does the activity
        // finish, preceded by the opinion dialog when the market is enabled, the device is online
        // and getOpinionNeeded agrees.
        if (activeFragment.isDrawerMenuOpen) {
            activeFragment.closeDrawerMenu()
        } else if (activeFragment.manageShortcut!!.isOpen) {
            activeFragment.manageShortcut!!.close()
        } else {
            if (MarketUtil.getInstance().getIsEnable(this) && NetworkUtil.isConnected(this)) {
                val getPreference = AppPreferences.getInstance(this)
                if (getOpinionNeeded(getPreference)) {
                    maybeShowOpinionDialog()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainMenuReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Recomputed from current state each time the activity returns to the foreground.
        setProfileItemIcon()
        checkAndShowSnackBar()
        updateNotificationDialogStatus()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the activity's intent, so the VideoEvent fallback reads its
        // extras; only its URI is routed here, not its extras.
        setIntent(intent)
        intent?.data?.let {
            _viewModel.handleUri(it)
        }
    }

    fun makeTelralorContainerVisible() {
        binding.flTelralorContainer.show()
    }

    override fun onDestroy() {
        // The progress dialog is dismissed before super.onDestroy; the local receiver and the
        // event bus subscription are released after it.
        dismissUpdateProgressDialog()
        super.onDestroy()
        unRegisterReviver()
        subscriptionStatusDisposable?.dispose()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val active = getActiveFragment()
        // The menu key is forwarded only to the home tab, and super handles the key in every case.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (active is HomeFragment)
                active.onMenuKeyDown()
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onFinishProfile(result: Boolean) {
    }

    override fun onSwitch(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String,
        isTelralorEnd: Boolean
    ) {
        binding.flTelralorContainer.show()
        // Pages opened through the switch always go into the telralor container with an empty tag,
        // and the given tag and isTelralorEnd are not used.
        navigate(fragment, R.id.fl_telralor_container, addToBackStack, "", false)
    }

    override fun onHide() {
        hideBottomNavigation()
    }

    override fun onShow() {
        showBottomNavigation()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch or key press hides a visible tooltip.
        hideTooltip()
    }

    private fun hideTooltip() {
        // The text view's visibility alone decides whether both views get hidden.
        if (binding.tvSubscribToolTip.isGone)
            return
        val upToDown: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.top_to_bottom_hide)
        binding.tvSubscribToolTip.animation = upToDown
        binding.tvSubscribToolTip.visibility = View.GONE
        binding.ivTooltip.animation = upToDown
        binding.ivTooltip.visibility = View.GONE
    }

    fun setProfileItemIcon() {
        // Requires profileMenuItemState to hold a value; runs on resume and on each
        // UPDATE_REGISTRY_ICON broadcast.
        binding.bnvHomeActivity
            .menu
            .findItem(R.id.profile_menu)
            .setIcon(_viewModel.profileMenuItemState.value!!.menuIconRes)
    }

    override fun onFinished() {
        // The view model learns the content path is no longer showing and gets another chance to
        // show the notification permission dialog.
        _viewModel.contentPathShowingStatusChanged(false)
        _viewModel.maybeShowNotificationPermissionDialog()
    }

    override fun onStarted() {
        _viewModel.contentPathShowingStatusChanged(true)
    }

    fun fetchViewModel(): HomeActivityViewModel = _viewModel

    private fun openSubscriptionDialog() {
        infoDialog.builder.apply {
            title = getString(R.string.subscription)
            message = getString(R.string.theSubscriptionDialogMessage)
            positiveText = getString(R.string.subscribe)
            positiveListener = { openWebView() }
            negativeText = getString(R.string.someTimeLater)
        }.build()
    }

    private fun openWebView() {
        val intent = Intent(this, PaymentActivity::class.java).apply {
            // Opens PaymentActivity on its web view page aimed at the subscription target.
            putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
            putExtra("keyFragment", "web_view_page")
        }
        startActivity(intent)
    }

    private fun openReservedSubscriptionDialog() {
        infoDialog.builder.apply {
            title = getString(R.string.budgeting)
            message = getString(R.string.reserved_subscription)
            positiveText = getString(R.string.report_problem)
            positiveListener = { openWebView() }
        }.build()
    }

    companion object {
        const val UPDATE_ENTER_FROM_SPLASH_KEY = "updateActiveKey"
        const val UPDATE_MESSAGE_KEY = "updateMessageKey"
        /**
         * Local broadcast action that makes the receiver refresh the profile tab icon.
         */
        const val UPDATE_REGISTRY_ICON = "UpdateRegistryIcon"
        const val UPDATE_SHOW_KEY = "updateShowKey"

        /** Retry button of the manual-update error dialog (app.ui.dispatch.CallbackDispatcher kind 7). */
        @JvmStatic
        fun retryManualUpdate(activity: HomeActivity) = activity.manageUpdateManual()

        @JvmField
        var preVersion: Int? = null

        @StringRes
        private var message: Int? = null

        // Ask for an opinion after an update, or once the app has been run seven times
        @JvmStatic
        fun getOpinionNeeded(getPreference: AppPreferences): Boolean {
            val preferences = getPreference.preferences
            val isSuggestion = preferences.getBoolean("Suggestion_type", false)
            val isUpdate = preferences.getBoolean("isUpdate", false)

            // Example: Suggestion_type false and isUpdate true returns true at once; with both
            // false, a RunNumber_type of 7 returns true and 6 returns false; once Suggestion_type
            // is true the result is always false.
            if (!isSuggestion && isUpdate)
                return true
            if (!isSuggestion) {
                val runNumber = preferences.getInt("RunNumber_type", 0)
                println(" count run :$runNumber")
                if (runNumber >= 7)
                    return true
            }
            return false
        }
    }
}
