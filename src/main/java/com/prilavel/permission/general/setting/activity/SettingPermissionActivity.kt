/*
 * Guides the user to a system settings screen to grant a permission and reports the outcome to the
 * rest of the app over EventBus. initBundle reads the texts, gif id, permission name and settings
 * action from the launching intent. onCreate then either reattaches callbacks to a
 * PermissionBottomSheet restored after recreation or shows a new sheet. Allowing opens settings
 * for a result with REQUEST_CODE, and on return checkPermissionStatusFromBackSetting posts granted
 * or denied, while cancelling posts cancelled. A denial that comes with a deny message shows a
 * warning dialog that can reopen the sheet, so the cycle can repeat until the user grants or
 * cancels.
 */
package com.prilavel.permission.general.setting.activity

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import com.prilavel.permission.general.setting.bottomsheet.PermissionBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import dialog.WarningDialog
import app.model3.StringPair
import app.event.bus.EventBus
import javax.inject.Inject
import org.acra.ACRA
import app.permission.request.PermissionChecker

@AndroidEntryPoint
class SettingPermissionActivity : Hilt_SettingPermissionActivity() {

    private var guidanceTitle = ""
    private var guidanceDescription = ""
    private var denyMessage = ""
    private var buttonText = ""
    private var actionSetting = ""
    private var gifId = 0
    private var permission: String = ""

    @Inject
    lateinit var warningDialog: WarningDialog

    /**
     * Only results for REQUEST_CODE are checked, and the base class still receives every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            checkPermissionStatusFromBackSetting()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun checkPermissionStatusFromBackSetting() {
        var isDenied = false
        // Only STORAGE is evaluated; any other permission value leaves isDenied false and is
        // reported as granted.
        when (permission) {
            "STORAGE" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (PermissionChecker.isAnyPermissionMissing(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) && !Environment.isExternalStorageManager()
                ) {
                    isDenied = true
                }
            } else {
                isDenied = PermissionChecker.isAnyPermissionMissing(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
        if (isDenied) {
            showDeniedWarning()
            EventBus.getInstance()
                .register(StringPair(DENIED, SETTING_PERMISSION_ACTION))
        } else {
            EventBus.getInstance()
                .register(StringPair(GRANTED, SETTING_PERMISSION_ACTION))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBundle()
        // The fragment manager recreates the sheet but not its callback properties, which are not
        // kept in its arguments, so they are set again here instead of showing a second sheet.
        val restoredSheet = supportFragmentManager.fragments
            .filterIsInstance<PermissionBottomSheet>().firstOrNull()
        if (restoredSheet != null) {
            restoredSheet.onAllowClickCallback = object : AllowCallback {
                override fun onAllow() {
                    openSetting()
                }
            }
            restoredSheet.onCanceledListener = object : CancelCallback {
                override fun onCancel() {
                    manageCancelClick()
                }
            }
        } else {
            showSettingBottomSheet()
        }
    }

    private fun initBundle() {
        val bundle = intent.extras
        if (bundle != null) {
            guidanceTitle = bundle.getString(GUIDANCE_TITLE, "")
            guidanceDescription = bundle.getString(DESCRIPTION_TITLE, "")
            denyMessage = bundle.getString(DENIED_MESSAGE, "")
            actionSetting = bundle.getString(ACTION_SETTING, "")
            // getInt yields 0 when the extra is absent.
            gifId = bundle.getInt(GIF_ID)
            permission = bundle.getString(PERMISSION, "")
            buttonText = bundle.getString(BUTTON_TEXT, "")
        }
    }

    private fun manageCancelClick() {
        // The cancelled outcome is posted before closing so that subscribers learn the result.
        EventBus.getInstance().register(StringPair(CANCELED, SETTING_PERMISSION_ACTION))
        finish()

    }

    private fun openDeviceFileSetting() {
        val intent = Intent()
        intent.action = actionSetting
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun openDeviceSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_SETTINGS
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun openSetting() {
        // An empty action leaves nothing to open, so the page closes without posting any event.
        if (actionSetting.isNotEmpty()) {
            // The action aimed at this app's package is tried first, then the bare action. If both
            // throw, the error goes to ACRA and a dialog points the user to general settings.
            try {
                openSettingWithPackageName()
            } catch (e: Exception) {
                try {
                    openDeviceFileSetting()
                } catch (device: Exception) {
                    ACRA.getErrorReporter().handleException(device)
                    showStorageDialog()
                }
            }
        } else {
            finish()
        }
    }

    private fun openSettingWithPackageName() {
        val i = Intent(actionSetting)
        i.addCategory(Intent.CATEGORY_DEFAULT)
        // For example, a package name of a.b yields the URI package:a.b.
        i.data = Uri.parse(String.format("package:%s", applicationContext.packageName))
        startActivityForResult(i, REQUEST_CODE)
    }

    private fun showDeniedWarning() {
        if (denyMessage.isNotEmpty()) {
            showDenyDialog()
        } else {
            finish()
        }
    }

    private fun showDenyDialog() {
        warningDialog.builder.apply {
            this.title = getString(R.string.period_of_days)
            this.message = denyMessage
            this.positiveText = getString(R.string.Ok)
            // Confirming reopens the bottom sheet so the user can try the settings screen again.
            this.onConfirmClick = WarningDialog.OnClickListener { showSettingBottomSheet() }
            // The back button cannot dismiss this dialog, so the user must choose confirm or
            // cancel.
            canBackPress = false
            cancelButton = getString(R.string.cancel)
            this.onCancelClick = WarningDialog.OnClickListener { finish() }
        }.build()

    }

    private fun showSettingBottomSheet() {
        // Any open warning dialog is removed first so the sheet is not shown on top of it.
        warningDialog.destroy()

        val guidanceTitle = guidanceTitle
        val guidanceDescription = guidanceDescription
        val gifId = gifId
        val onAllowClickCallback = object : AllowCallback {
            override fun onAllow() {
                openSetting()
            }
        }
        val onCancelClickCallback = object : CancelCallback {
            override fun onCancel() {
                manageCancelClick()
            }
        }
        val buttonText = buttonText
        val bundle = Bundle()
        bundle.putString(GUIDANCE_TITLE, guidanceTitle)
        bundle.putString(DESCRIPTION_TITLE, guidanceDescription)
        bundle.putInt(GIF_ID, gifId)
        bundle.putString(BUTTON_TEXT, buttonText)

        // Texts travel in arguments, which survive recreation, while the callbacks are plain
        // properties that onCreate has to reattach.
        PermissionBottomSheet().apply {
            this.onAllowClickCallback = onAllowClickCallback
            this.onCanceledListener = onCancelClickCallback
            arguments = bundle
        }.show(supportFragmentManager, null)
    }

    private fun showStorageDialog() {
        warningDialog.builder.apply {
            this.title = getString(R.string.title_storage_permission)
            this.message = getString(R.string.storage_warning_message)
            this.positiveText = getString(R.string.Ok)
            // Opens general settings and closes this page at once, so no result comes back to
            // onActivityResult.
            this.onConfirmClick = WarningDialog.OnClickListener {
                openDeviceSetting()
                finish()
            }
            cancelButton = getString(R.string.cancel)
            this.onCancelClick = WarningDialog.OnClickListener { finish() }
        }.build()
    }

    interface CancelCallback {
        fun onCancel()
    }

    interface AllowCallback {
        fun onAllow()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise returns from the settings screens opened here.
         */
        const val REQUEST_CODE = 159753

        /** The general settings screen, then this page closes (CallbackDispatcher kind 22). */
        @JvmStatic
        fun openDeviceSettingAndFinish(activity: SettingPermissionActivity) {
            activity.openDeviceSetting()
            activity.finish()
        }
        const val ACTION_SETTING = "actionSetting"
        const val DESCRIPTION_TITLE = "descriptionTitle"
        const val GUIDANCE_TITLE = "guidanceTitle"
        const val DENIED_MESSAGE = "deniedMessage"
        const val GIF_ID = "gifId"
        const val PERMISSION = "permission"
        const val BUTTON_TEXT = "buttonText"
        const val SETTING_PERMISSION_ACTION = "denied"
        const val DENIED = "denied"
        const val GRANTED = "granted"
        const val CANCELED = "cancelled"
    }
}
