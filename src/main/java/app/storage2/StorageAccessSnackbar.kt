/*
 * Shows an indefinite snackbar with a custom storage-access message, and its buttons start a
 * permission flow. On Android R and later a click launches an AllFilesPermissionRequest with the
 * all-files access settings action and dismisses the snackbar on an EventBus emission. Below R it
 * requests WRITE_EXTERNAL_STORAGE, and a SubscriptionManager emission then launches directory
 * selection, whose DirectoryObservable emission dismisses the snackbar. context and parentView
 * must be assigned before showSnackbar or any click.
 */
package app.storage2

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import directorybus.DirectoryObservable
import app.directory.SelectDirectoryLauncher
import app.event.bus.EventBus
import io.reactivex.rxjava3.disposables.Disposable
import app.permission.request.PermissionRequest
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.subscription.SubscriptionManager
import java.util.Locale

class StorageAccessSnackbar : View.OnClickListener {

    lateinit var context: Context
    lateinit var parentView: View
    var anchorView: View? = null
    var snackbar: Snackbar? = null
    var message: String? = null
    /**
     * Holds the subscription made by the last button click; it is disposed before each new click
     * so only one stays active.
     */
    var allFilesDisposable: Disposable? = null
    var storageDisposable: Disposable? = null

    fun showSnackbar() {
        try {
            // A snackbar that is already shown is dismissed first, so repeated calls do not stack
            // two of them.
            if (snackbar?.isShown == true) {
                dismissSnackbar()
            }

            // The text is empty because the content comes from the inflated layout, and with
            // LENGTH_INDEFINITE the snackbar stays until something dismisses it.
            snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_INDEFINITE)
            val layout = snackbar!!.view as Snackbar.SnackbarLayout
            layout.setPadding(0, 0, 0, 0)

            anchorView?.let {
                // The snackbar appears above the anchor view instead of at the bottom of
                // parentView.
                snackbar!!.anchorView = it
            }

            // The layout is inflated with a null root, so it gets layout params only when it is
            // added to the snackbar layout.
            val customView = LayoutInflater.from(context).inflate(R.layout.sdcard_access_messagebox, null)
            val longMessage: TextView = customView.findViewById(R.id.tvMessage)
            val btn: TextView = customView.findViewById(R.id.btnContinue)

            val btnClose: View = customView.findViewById(R.id.btnClose)
            // Both buttons route to onClick, which treats them the same.
            btnClose.setOnClickListener(this)
            btn.setOnClickListener(this)

            longMessage.text = message
            btn.text = context.getString(R.string.give_permission)

            layout.addView(customView)
            snackbar!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    fun disposeAllFilesRequest() {
        allFilesDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    fun requestStoragePermission() {
        // Dropping the previous subscription keeps repeated calls from stacking listeners.
        storageDisposable?.dispose()
        storageDisposable = DirectoryObservable.getInstance().subscribe { dismissSnackbar() }
        val selectDirectoryLauncher = SelectDirectoryLauncher().apply {
            this.context = this@StorageAccessSnackbar.context
            action = "searchAndSelectDirect"
        }
        selectDirectoryLauncher.startSelectDirectory()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnContinue, R.id.btnClose -> {
                // Releases the subscription from an earlier click before a new one is made.
                disposeAllFilesRequest()
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        allFilesDisposable = EventBus.getInstance().subscribe { dismissSnackbar() }
                        AllFilesPermissionRequest().apply {
                            this.context = this@StorageAccessSnackbar.context
                            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            title = context.getString(R.string.storage_permission_title)
                            message = context.getString(R.string.storage_permission_sd_message)
                            // The icon follows the default locale: language fa, in any letter
                            // case, picks the _fa drawable, and anything else picks the _en one.
                            val isFaLang = Locale.getDefault().language.equals("fa", ignoreCase = true)
                            iconRes = if (isFaLang) R.drawable.storage_card_access_fa else R.drawable.storage_card_access_en
                            type = PermissionType.STORAGE
                            buttonText = context.getString(R.string.got_it)
                            launch()
                        }
                    }
                    else -> {
                        // An emission here continues the flow into requestStoragePermission and
                        // then directory selection.
                        allFilesDisposable = SubscriptionManager.getInstance().subscribe { requestStoragePermission() }
                        PermissionRequest().apply {
                            this.context = this@StorageAccessSnackbar.context
                            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            neverAskAgainMessage = context.getString(R.string.app_setting_deny_permission_storage)
                            requestCode = 200
                            setNeverAskButtons(context.getString(R.string.gotIt),
                                "setting_action",
                                context.getString(R.string.exit), "")
                            launch()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

}
