/*
 * Lets the user pick a directory and passes the result to resultConsumer, after first getting
 * storage access if it is needed. Each permission method first drops any earlier listeners, then
 * subscribes to a permission event source and launches its request. When the matching event
 * arrives, it disposes its own subscription and calls startSearch only if access was given.
 * startSearch listens on DirectoryObservable for one result and then launches the directory
 * picker.
 */
package app.directory.search

import android.Manifest
import android.content.Context
import android.provider.Settings
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.event.bus.EventBus
import app.permission.request.PermissionRequest
import app.subscription.SubscriptionManager
import com.prilavel.hablolmatin.R
import java.util.Locale
import io.reactivex.rxjava3.functions.Consumer
import app.model.IndexLabelPair
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * mContext is used for launching requests and reading strings. resultConsumer receives the
 * IndexLabelPair that startSearch gets back.
 */
class DirectorySearchManager(
    private val mContext: Context,
    val resultConsumer: Consumer<IndexLabelPair>
) {
    
    /**
     * Subscription to the permission events of manageAllFilesPermission or
     * manageStoragePermission; a new call to either one replaces it.
     */
    var searchDisposable: Disposable? = null
    /**
     * Subscription to DirectoryObservable made by startSearch; it is disposed after its first
     * result.
     */
    var startSearchDisposable: Disposable? = null
    
    fun startSearch() {
        // Drops a pending earlier listener, so each manager waits on at most one directory result
        // at a time.
        startSearchDisposable?.dispose()
        // Subscribes before the picker is launched, so a result published on DirectoryObservable
        // after the launch reaches resultConsumer.
        startSearchDisposable = DirectoryObservable.getInstance().subscribe {
            resultConsumer.accept(it)
            // Disposing inside the callback means only the first result after this call is
            // delivered. Later emissions are ignored until startSearch runs again.
            startSearchDisposable?.dispose()
        }
        
        val selectDirectoryLauncher = SelectDirectoryLauncher()
        selectDirectoryLauncher.context = mContext
        selectDirectoryLauncher.action = "searchAndSelectDirect"
        selectDirectoryLauncher.startSelectDirectory()
    }
    
    /**
     * API 30 and above: asks for all-files access on the system settings screen; once granted, the
     * folder is chosen as in startSearch and the result reaches resultConsumer.
     */
    fun manageAllFilesPermission() {
        // Clears both earlier subscriptions so an older permission listener or search cannot fire
        // alongside this one.
        dispose()
        searchDisposable = EventBus.getInstance().subscribe { event ->
            if ("denied" == event.second) {
                dispose()
                if ("granted" == event.first) startSearch()
            }
        }
        val request = AllFilesPermissionRequest()
        request.context = mContext
        request.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        request.title = mContext.getString(R.string.manage_storage_setting_title)
        request.message = mContext.getString(R.string.storage_access_message)
        request.buttonText = mContext.getString(R.string.manage_storage_setting_text)
        // Picks the icon by language prefix, ignoring case: "fa" gives storage_setting_fa_image;
        // "en" or "de" gives the English image.
        request.iconRes = if (Locale.getDefault().language.startsWith("fa", ignoreCase = true))
            R.drawable.storage_setting_fa_image else R.drawable.storage_setting_en_image
        request.type = PermissionType.STORAGE
        request.cancelText = mContext.getString(R.string.storage_access_cancel)
        request.launch()
    }

    /**
     * Below API 30: asks for WRITE_EXTERNAL_STORAGE (request code 200); once granted, the folder
     * is chosen as in startSearch and the result reaches resultConsumer.
     */
    fun manageStoragePermission() {
        // Removes earlier listeners before subscribing, as in manageAllFilesPermission.
        dispose()
        searchDisposable = SubscriptionManager.getInstance().subscribe { event ->
            if (event.index == 200) {
                dispose()
                if (event.isEnabled) startSearch()
            }
        }
        val request = PermissionRequest()
        request.context = mContext
        request.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        request.explanation = mContext.getString(R.string.manage_storage_setting_title)
        request.message = mContext.getString(R.string.storage_permission_description)
        request.requestCode = 200
        request.neverAskAgainMessage = mContext.getString(R.string.no_access_to_settings_storage)
        request.setNeverAskButtons(
            mContext.getString(R.string.needaccess_setting),
            "setting_action",
            mContext.getString(R.string.cancel),
            ""
        )
        request.launch()
    }

    /**
     * This does nothing while searchDisposable and startSearchDisposable are null.
     */
    fun dispose() {
        val disposable = searchDisposable
        if (disposable != null) {
            disposable.dispose()
        }
        startSearchDisposable?.dispose()
    }
}
