/*
 * Drives the settings screen. It inflates the layout, wires four rows to onClick, restores and
 * toggles the Light display flag, and builds a header with back and action buttons. Choosing the
 * app folder branches on FontConfig.isActivated. When it is set, an active-program dialog leads
 * into PaymentActivity; otherwise storage access is checked, requested if missing, and followed by
 * directory selection. Permission and selection results arrive through one RxJava Disposable
 * subscribed to SubscriptionManager or EventBus, which is replaced on each new request and
 * disposed in onDestroy.
 */
package com.prilavel.setting.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import com.prilavel.hablolmatin.R
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.config4.GlobalFunction
import dialog.InfoDialog
import app.directory.SelectDirectoryLauncher
import app.event.bus.EventBus
import ui.showcase.ActionClickListener
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import java.util.Locale
import app.model3.StringPair
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import io.reactivex.rxjava3.disposables.Disposable
import app.reading.state.ReadingState
import app.storage.ContentStore
import app.subscription.SubscriptionManager

open class AppSettingFragment : BaseSettingFragment(), View.OnClickListener {
    protected lateinit var mContext: Context
    protected var isActive: Boolean = false
    private lateinit var getPreference: AppPreferences
    protected lateinit var currView: View
    private lateinit var lightDisplay_cb: CheckBox
    /**
     * Holds the single live result subscription. Every subscribe disposes the previous one first,
     * and onDestroy disposes the last one.
     */
    private var disposable: Disposable? = null
    lateinit var downloadPathDialog: InfoDialog
    lateinit var activeProgramDialog: InfoDialog

    companion object {
        /**
         * Request code given to the pre-R permission request and matched against both
         * ReadingState.position and onActivityResult's requestCode.
         */
        private const val READ_REQUEST_CODE_INTERNAL = 200

        @JvmField
        val SETTING = 1

        @JvmStatic
        fun newInstance(): Fragment {
            return AppSettingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        isActive = true
    }


    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // currView must be inflated and getPreference set before the three calls below, because
        // they look up views in currView and read the preferences.
        currView = inflater.inflate(R.layout.activity_detail_setting, container, false)
        getPreference = AppPreferences.getInstance(context)

        initOnClick()
        manageHeaderPage()
        restorePreference()

        return currView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == READ_REQUEST_CODE_INTERNAL) {
            // Returning with this request code re-enters manageCheckData, which checks activation
            // and storage access again from the start.
            manageCheckData()
        }
    }

    private fun restorePreference() {
        lightDisplay_cb = currView.findViewById(R.id.LightDisplay_cb)
        // When no Light value has been stored, it reads as true, so the box starts checked.
        lightDisplay_cb.isChecked = getPreference.preferences.getBoolean("Light", true)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.changeLayout) {
            lightDisplay()
        }

        if (id == R.id.goToSetAppFolder) {
            manageCheckData()
        }

        if (id == R.id.removeAds) {
            versionChange()
        }

        if (id == R.id.manageContent) {
            showContentPath()
        }
    }

    private fun showContentPath() {
        val downloadManagePath = ContentStore
            .getInstance(mContext)
            .getDownloadPathLabel()

        downloadPathDialog.builder.apply {
            title = resources.getString(R.string.downloadPathHeaderText)
            positiveButtonText = this@AppSettingFragment.getString(R.string.doneButtonText)
            message = downloadManagePath
            show()
        }
    }

    private fun lightDisplay() {
        // The row click flips the checkbox and saves the resulting state: a checked box becomes
        // unchecked and Light is stored as false.
        val newStatus = isCheckedCostume(lightDisplay_cb)
        val editor = getPreference.preferences.edit()
        editor.putBoolean("Light", newStatus)
        editor.apply()
    }

    private fun initOnClick() {
        intArrayOf(
            R.id.changeLayout,
            R.id.goToSetAppFolder, R.id.removeAds,
            R.id.manageContent
        ).forEach {
            val view: View = currView.findViewById(it)
            view.setOnClickListener(this)
        }

        // The manageContent row is hidden while FontConfig.isActivated is true and shown
        // otherwise. Its click listener is attached in both cases.
        val dividerActiveProgram: View = currView.findViewById(R.id.manageContent)
        if (FontConfig.isActivated) {
            dividerActiveProgram.visibility = View.GONE
        } else {
            dividerActiveProgram.visibility = View.VISIBLE
        }
    }

    private fun versionChange() {
        Toast.makeText(context, "versionChange", Toast.LENGTH_SHORT).show()
    }

    /**
     * Toggles the box and returns its state after the toggle.
     */
    private fun isCheckedCostume(costumeCheckBox: CheckBox): Boolean {
        if (costumeCheckBox.isChecked) {
            costumeCheckBox.isChecked = false
        } else {
            costumeCheckBox.isChecked = true
        }
        return costumeCheckBox.isChecked
    }

    private fun manageHeaderPage() {
        // The action button opens the system settings through GlobalFunction, and the back button
        // forwards to the activity's back handling.
        ShowcaseClickListener.Builder().apply {
            setView(currView)
            title = getString(R.string.optionSetting)
            showBackButton = true
            val actionText = getString(R.string.rate_txt_exit)
            val actionDescription = getString(R.string.exitTitleAction)
            this.actionText = actionText
            this.actionDescription = actionDescription
            actionListener = ActionClickListener { openSettingsPage() }
            backListener = BackClickListener { goBack() }
            build()
        }
    }


    private fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun manageCheckData() {
        // When the program is activated, the storage path is skipped entirely and only the
        // active-program dialog is shown.
        if (!FontConfig.isActivated) {
            checkStoragePermission()
        } else {
            showActiveProgramDialog()
        }
    }

    private fun checkStoragePermission() {
        // Despite its name, this value is true when access is missing. On R and later it needs
        // both the write permission missing and no all-files access, so holding all-files access
        // leads straight to updateContent. Below R only the write permission counts.
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) &&
                    !Environment.isExternalStorageManager()
        } else {
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }

        if (hasStoragePermission) {
            getStoragePermission()
        } else {
            updateContent()
        }
    }

    /**
     * Pre-R permission results and directory-selection results both come from SubscriptionManager.
     * The earlier subscription is disposed first so only one listener is active.
     */
    private fun observerGetPermission() {
        disposeObserver()

        disposable = SubscriptionManager.getInstance().subscribe {
            handleStoragePermissionResult(it)
        }
    }

    private fun observerGetSettingPermission() {
        disposeObserver()

        disposable = EventBus.getInstance().subscribe {
            handleSettingPermissionResult(it)
        }
    }

    private fun handleStoragePermissionResult(readingState: ReadingState) {
        // Only events whose position is 200 are handled. An enabled result ends the subscription
        // and continues to updateContent. Otherwise index 0 keeps listening only for the label
        // left, index 1 always stops, index 2 stops on backPress or right ignoring case, and any
        // other index keeps the subscription.
        if (readingState.position == READ_REQUEST_CODE_INTERNAL) {
            if (readingState.isEnabled) {
                disposeObserver()
                updateContent()
            } else {
                val action = readingState.label
                when (readingState.index) {
                    0 -> {
                        if (action != "left") {
                            disposeObserver()
                        }
                    }

                    1 -> {
                        disposeObserver()
                    }

                    2 -> {
                        if ("backPress".equals(
                                action,
                                ignoreCase = true
                            ) or "right".equals(action, ignoreCase = true)
                        ) {
                            disposeObserver()
                        }
                    }
                }
            }
        }
    }

    private fun handleSettingPermissionResult(stringPair: StringPair) {
        // Only pairs whose second value is denied are acted on. A first value of granted then ends
        // the subscription and continues to updateContent, while any other first value only ends
        // it. Pairs with another second value leave the subscription active.
        if ("denied" == stringPair.second) {
            if ("granted" == stringPair.first) {
                disposeObserver()
                updateContent()
            } else {
                disposeObserver()
            }
        }
    }

    private fun updateContent() {
        // Activation is checked again here because this method also runs later, from permission
        // results, not only right after manageCheckData.
        if (!FontConfig.isActivated) {
            goToSearchAndSelectDirect()
        } else {
            showActiveProgramDialog()
        }
    }


    private fun disposeObserver() {
        disposable?.dispose()
    }

    private fun getStoragePermission() {
        // R and later request all-files access through a settings screen; older versions use a
        // runtime permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        // The listener is registered before the request is launched.
        observerGetPermission()

        PermissionRequest().apply {
            context = mContext
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            explanation = getString(R.string.storageAccessPermission)
            message = getString(R.string.requiredStoragePermission)
            neverAskAgainMessage = getString(R.string.warningStoragePermission)
            requestCode = READ_REQUEST_CODE_INTERNAL
            // These set the settings and cancel buttons shown when the permission is permanently
            // refused; the cancel action is given an empty string.
            setNeverAskButtons(
                mContext.getString(R.string.settingText),
                "setting_action", mContext.getString(R.string.cancel),
                ""
            )
        }.launch()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()

        AllFilesPermissionRequest().apply {
            context = mContext
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            title = mContext.getString(R.string.storageAccessPermission)
            message = mContext.getString(R.string.warningMoreThan11)
            // A Persian default locale gets its own illustration.
            iconRes = if (Locale.getDefault().language.equals("fa", ignoreCase = true)) {
                R.drawable.storage_permission_fa
            } else {
                R.drawable.storage_permission
            }
            type = PermissionType.STORAGE
            cancelText = getString(R.string.give_permission_message)
        }.launch()
    }

    private fun goToSearchAndSelectDirect() {
        // Selection results reach handleStoragePermissionResult, which reacts only to events whose
        // position is 200.
        observerGetPermission()

        SelectDirectoryLauncher().apply {
            context = mContext
            action = "searchAndSelectDirect"
            showSuccessDialog = true
            pageId = SETTING
        }.startSelectDirectory()
    }

    private fun openSettingsPage() {
        GlobalFunction.getInstance().openSettings(context)
    }

    private fun onActiveProgramConfirmed() {
        // Authenticated users go straight to the subscription web view, and others go to the
        // verify page first. Both open PaymentActivity with WebViewTargetEnum.SUBSCRIPTION.
        if (PaymentManager(mContext).hasAuthenticated()) {
            openWebViewSubscriptionPage()
        } else {
            openAuthPage()
        }
    }

    private fun openAuthPage() {
        Intent(mContext, PaymentActivity::class.java).let {
            it.putExtra("keyFragment", "verify_page")
            it.putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION)
            mContext.startActivity(it)
        }
    }

    private fun openWebViewSubscriptionPage() {
        Intent(mContext, PaymentActivity::class.java).let {
            it.putExtra("url_target_key", WebViewTargetEnum.SUBSCRIPTION)
            it.putExtra("keyFragment", "web_view_page")
            mContext.startActivity(it)
        }
    }

    private fun showActiveProgramDialog() {
        // Confirming routes to the payment flow, and cancelling destroys the dialog. No positive
        // button text is set here.
        activeProgramDialog.builder.apply {
            title = resources.getString(R.string.dialog_title_active_program)
            message = resources.getString(R.string.dialog_message_active_program)
            negativeButtonText = resources.getString(R.string.dialog_cancel_btn_active_program)
            onPositiveClick = { onActiveProgramConfirmed() }
            onNegativeClick = { destroyActiveProgramDialog() }
            show()
        }
    }

    private fun destroyActiveProgramDialog() {
        activeProgramDialog.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends any pending permission or selection subscription so its callbacks do not run after
        // the fragment is destroyed.
        disposeObserver()
    }
}
