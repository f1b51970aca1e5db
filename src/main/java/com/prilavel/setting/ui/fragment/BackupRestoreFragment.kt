/*
 * Drives a settings screen with three actions: taking a manual backup, restoring from backup files
 * found in a folder, and resetting stored preferences while keeping a fixed set of account and
 * purchase values. A click first checks storage access. When access is missing, the chosen action
 * is remembered in permissionType, a permission request is launched, and an event subscription
 * waits for the grant before resuming the same action through
 * manageOperationAfterPermissionOrProblem113. Before backing up or restoring, a write probe
 * decides whether to wait for a "resolveProblem" bus event instead. Restore lists .bkf and .bks
 * files, merges them by title, sorts them by parsed date and time with the largest first, and
 * reports its outcome through onResultRestore.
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
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.dialog.ListDialog
import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto
import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.splash.ui.SplashActivity
import app.coords.IntPair
import app.dialog.BackupTask
import app.event.bus.EventBus
import app.file.FileUtils
import app.options.DialogParams
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.subscription.SubscriptionManager
import app.widget.WidgetState
import app.reading.state.ReadingState as PermissionState
import app.model3.StringPair as BusEvent
import model.content.ContentRecord
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import dialog.DialogCallback
import dialog.InfoDialog
import restore.BackupFileFilter
import restore.ProgressListener
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as its own click listener for the three rows, and as the result listener that
 * restoreAllDataAndSetting calls back when a restore finishes.
 */
class BackupRestoreFragment : HiltBackupRestoreFragment(), View.OnClickListener, ProgressListener.ResultListener {
    /**
     * Set in onAttach. Every permission check, dialog and toast reads it, so those paths must only
     * run after the fragment is attached.
     */
    protected lateinit var mContext: Context
    /**
     * Holds MANUAL_BACKUP_PERMISSION or RESTORE_PERMISSION while a permission grant or the storage
     * problem is pending, so the follow-up resumes the right action. It starts at 0, which
     * manageOperationAfterPermissionOrProblem113 ignores.
     */
    private var permissionType = 0
    private lateinit var rlBackupNow: View
    private lateinit var rlRestore: View
    private lateinit var llResetSetting: View
    protected var isActive = false
    /**
     * Subscription waiting for a permission grant. Both request paths share it, so starting one
     * request drops the other's pending wait.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Separate subscription for the "resolveProblem" event, so a permission wait and a problem
     * wait can be open at the same time.
     */
    private var disposableError113: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * Inflated once and then reused by onCreateView, so the lateinit row fields and their
     * listeners stay bound to this same view.
     */
    protected var currView: View? = null
    /**
     * This field and the three lateinit dialog and restore helpers below it are never assigned in
     * this class. They must be set before the matching action runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backupDialog: InfoDialog
    lateinit var restoreDialog: InfoDialog
    lateinit var showMessageRestore: DialogParams
    lateinit var restoreAllDataAndSetting: ProgressListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Only the first call inflates and wires the layout; later calls return the cached view
        // without wiring it again.
        if (currView == null) {
            currView = inflater.inflate(R.layout.fragment_backup_restore_2, container, false)
            setupView()
        }
        return currView
    }

    private fun setupView() {
        // findView must run first, because setOnClick dereferences the lateinit row fields that
        // findView assigns.
        findView()
        setOnClick()
        initHeader()
    }


    private fun initHeader() {
        ShowcaseClickListener.Builder().apply {
            setView(currView)
            title = getString(R.string.more_st_backup)
            showBackButton = true
            // Uses the hosting activity's back handling, so the press throws if the fragment has
            // no activity at that moment.
            backListener = BackClickListener { activity!!.onBackPressed() }
        }.build()

    }

    private fun findView() {
        rlBackupNow = currView!!.findViewById(R.id.rlBackupNow)
        rlRestore = currView!!.findViewById(R.id.rlRastore)
        llResetSetting = currView!!.findViewById(R.id.layResetSetting)
    }

    /**
     * Disposes both event subscriptions so that a late grant or resolve event does not run backup
     * or restore code for a destroyed fragment.
     */
    override fun onDestroy() {
        disposeObserver()
        disposeObserver113()
        super.onDestroy()
    }

    private fun setOnClick() {
        rlBackupNow.setOnClickListener(this)
        rlRestore.setOnClickListener(this)
        llResetSetting.setOnClickListener(this)
    }

    //region method setting
    override fun onResultRestore(resultCode: Int, resultSyncListSetting: Boolean) {
        // The text comes from the dialog's own context, not from mContext. Code 1 is success.
        // Codes 2, 4, 5 and 7 share one message, 6 has its own, 3 means no backup was found and 8
        // is an imported sync-setting list. Any other code gives an empty text followed by the
        // code suffix.
        val dialogNotNull: DialogParams = showMessageRestore
        val currentView: View = currView!!
        val tempContext: Context = dialogNotNull.context
        var operationMessage: String

        if (resultCode == 1) {
            operationMessage = tempContext.getString(R.string.result_backup_success)
            // A plain success only shows a snackbar. When resultSyncListSetting is true, the user
            // must also acknowledge the data replacement in a dialog.
            if (!resultSyncListSetting) {
                Snackbar.make(
                    currentView,
                    operationMessage,
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                operationMessage = operationMessage + "\n" + tempContext.getString(
                    R.string.accept_replace_new_data
                )
                // The dialog has no negative button and cannot be cancelled. The only way out is
                // the positive button, which calls onConfirmRestore on showMessageRestore.
                dialogNotNull.dialogFactory.builder.apply {
                    title = tempContext.getString(R.string.bt_more_backup)
                    message = operationMessage
                    positiveText = tempContext.getString(R.string.exit)
                    positiveListener = DialogCallback { dialogNotNull.onConfirmRestore() }
                    negativeText = null
                    cancelable = false
                }.build().onCreateDialog()
            }
        } else {
            operationMessage = when (resultCode) {
                2, 4, 5, 7 -> tempContext.getString(R.string.replace_new_data)
                3 -> tempContext.getString(R.string.find_backup_failed)
                6 -> tempContext.getString(R.string.replace_old_settings)
                8 -> tempContext.getString(R.string.import_sync_setting_list_success)
                else -> ""
            }
            // Every code except 8 gets the code appended. For example, code 3 becomes the
            // not-found text followed by "(", the eslahat_code string, "3" and ")".
            if (resultCode != 8) operationMessage += "(" + MyApplication.getAppContext()
                .getString(R.string.eslahat_code)
                .toString() + resultCode + ")"
            Snackbar.make(currentView, operationMessage, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    //endregion
    //region method set
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setOnClickListener replaces any earlier listener, so repeating the registration done in
        // setupView still leaves a single handler per row.
        setOnClick()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rlBackupNow) {
            // When access is missing, the requested action is stored before the request so that
            // the grant observer can resume it. Otherwise the action runs at once.
            if (needPermission()) {
                permissionType = MANUAL_BACKUP_PERMISSION
                checkPermissionManualBackup()
            } else {
                getConfirmationOfUserForBackup()
            }
        } else if (id == R.id.rlRastore) {
            if (needPermission()) {
                permissionType = RESTORE_PERMISSION
                checkPermissionRestore()
            } else {
                manageRestoreManual()
            }
        } else if (id == R.id.layResetSetting) {
            // Reset touches only preferences, so it skips the storage permission check.
            manageResetSetting()
        }
    }
    //endregion

    //region method setting permission
    private fun needPermission(): Boolean {
        // From Android 11, all-files access also satisfies the check: access counts as needed only
        // when WRITE_EXTERNAL_STORAGE is missing and the app is not the external storage manager.
        // For example, a missing write permission with all-files access granted returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isPermissionMissing = PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
            isPermissionMissing && !Environment.isExternalStorageManager()
        } else {
            PermissionChecker.isAnyPermissionMissing(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }
    //endregion

    //region check permission
    private fun checkPermissionManualBackup() {
        // Android 11 and later go through the all-files settings screen, and older versions use
        // the runtime permission dialog, each with its own rationale string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10(
                getString(R.string.permission_title_manual),
                getString(R.string.permission_rational_manual_android_11)
            )
        } else {
            requestStoragePermissionForAndroidBellow11(
                getString(R.string.permission_title_manual),
                getString(R.string.permission_rational_manual)
            )
        }
    }

    private fun checkPermissionRestore() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Same version split as checkPermissionManualBackup, with the restore wording.
            requestStoragePermissionForAndroidGreaterThan10(
                getString(R.string.permission_title_restore),
                getString(R.string.permission_rational_restore_android_11)
            )
        } else {
            requestStoragePermissionForAndroidBellow11(
                getString(R.string.permission_title_restore),
                getString(R.string.permission_rational_restore)
            )
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10(title: String, msg: String) {
        // The observer is subscribed before the launch, so it is already listening when the result
        // event is posted.
        observerGetSettingPermission()
        AllFilesPermissionRequest().apply {
            context = mContext
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            type = PermissionType.STORAGE
            this.title = title
            message = msg
            // Uses the mirrored icon when the default locale language equals "fa", ignoring case.
            iconRes = if (Locale.getDefault().language.equals("fa", true)) R.drawable.vec_all_file_rtl
            else R.drawable.vec_all_file
            cancelText = getString(R.string.label_cancel)
            buttonText = mContext.getString(R.string.label_setting)
        }.launch()
    }

    private fun requestStoragePermissionForAndroidBellow11(explanation: String, msg: String) {
        // As in the Android 11 path, the grant observer is subscribed before the request is
        // launched.
        observePermissionGranted()
        //شروع درخواست مجوز
        PermissionRequest().apply {
            context = mContext
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            this.explanation = explanation
            this.message = msg
            // observePermissionGranted matches this request code against the published position,
            // so the two values must change together.
            this.requestCode = 200
            neverAskAgainMessage = getString(R.string.permission_notification)
            setNeverAskButtons(
                mContext.getString(R.string.exit),
                "",
                mContext.getString(R.string.ok),
                "setting_action"
            )
        }.launch()
    }
    //endregion

    //region check permission
    //observer for getting system setting permission.
    private fun observerGetSettingPermission() {
        // Drops any previous wait so that only one permission observer is live.
        disposeObserver()
        // Reacts only to events whose second value is "denied". Among those, a first value of
        // "granted" ends the wait and resumes the pending action, and any other first value only
        // ends the wait. Events with another second value leave the subscription open.
        disposable = EventBus.getInstance().subscribe { input: BusEvent ->
            if ("denied" == input.second) {
                if ("granted" == input.first) {
                    disposeObserver()
                    manageOperationAfterPermissionOrProblem113()
                } else {
                    disposeObserver()
                }
            }
        }
    }

    private fun disposeObserver() {
        // Disposes the subscription but keeps the reference, so later checks see a disposed
        // subscription rather than null.
        if (disposable != null && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }
    }

    //observer for getting permission from app.
    private fun observePermissionGranted() {
        disposeObserver()
        // Waits for an enabled state at position 200, the request code used in
        // requestStoragePermissionForAndroidBellow11. All other states are ignored and the
        // subscription stays open.
        disposable = SubscriptionManager.getInstance().subscribe { permissionState: PermissionState ->
            if (permissionState.isEnabled && permissionState.position == 200
            ) {
                disposeObserver()
                manageOperationAfterPermissionOrProblem113()
            }
        }
    }
    //endregion

    //region check is we have problem 113
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun observerResolveProblem() {
        disposeObserver113()
        // Listens for the pair ("errorDirectManager", "resolveProblem") and retries the pending
        // action. The retry runs the write probe again, so if the probe still fails, a new wait is
        // started.
        disposableError113 = EventBus.getInstance().subscribe { event: BusEvent ->
            if ("errorDirectManager" == event.first) {
                if ("resolveProblem" == event.second) {
                    disposeObserver113()
                    manageOperationAfterPermissionOrProblem113()
                }
            }
        }
    }

    private fun disposeObserver113() {
        if (disposableError113 != null && !disposableError113?.isDisposed!!) {
            disposableError113?.dispose()
            // Clearing the reference makes later calls skip the dispose through the null check
            // above.
            disposableError113 = null
        }
    }
    //endregion

    //region متد مربوط به مدیریت مراحل بعد از دریافت مجوز یا حل مشکل 113
    private fun manageOperationAfterPermissionOrProblem113() {
        //اجرای عملیات مربوط به یشتیبان گیری دستی یا بازگردانی
        when (permissionType) {
            // Both branches re-enter the normal entry points, and those check isError113 again
            // before continuing.
            MANUAL_BACKUP_PERMISSION -> getConfirmationOfUserForBackup()
            RESTORE_PERMISSION -> manageRestoreManual()
        }
    }
    //endregion

    //region متد مربوط به اعمال مورد نیاز قبل از تهیه نسخه پشتیبان
    private fun getConfirmationOfUserForBackup() {
        // When the write probe fails, the backup is deferred: the action is recorded, and a
        // resolveProblem subscription resumes it later instead of showing the dialog.
        if (isError113) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionType = MANUAL_BACKUP_PERMISSION
                Toast.makeText(mContext, "" + mContext.getString(R.string.server_issues), Toast.LENGTH_SHORT)
                    .show()
                observerResolveProblem()
            }
        } else {
            showBackupDialog()
        }
    }
    //endregion

    //region پنجرهی مربوط به تایید دستی
    private fun showBackupDialog() {
        // The negative button destroys the dialog, and the positive button starts
        // manageBackupManual.
        backupDialog.builder.apply {
            title = mContext.getString(R.string.bt_more_backup)
            message = resources.getString(R.string.result_set_delete_select_a_backup)
            negativeText = resources.getString(R.string.cancel)
            negativeListener = DialogCallback { backupDialog.destroy() }
            positiveText = getString(R.string.backup)
            positiveListener = DialogCallback { manageBackupManual() }
        }.build()
    }
    //endregion

    //region متد مربوط به اجرای تهیه نسخه پشتیبان دستی
    private fun manageBackupManual() {
        // Runs with the hosting activity and the cached view as anchor. requireActivity throws if
        // the fragment is detached.
        BackupTask().apply {
            activity = requireActivity()
            anchorView = currView
        }.execute()
    }
    //endregion

    //region متد مربوط به اعمال مورد نیاز قبل از بازگردانی تمام بانکهای اطلاعاتی
    private fun manageRestoreManual() {
        // Mirrors getConfirmationOfUserForBackup: a failed write probe defers the restore until
        // the resolveProblem event arrives.
        if (isError113) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionType = RESTORE_PERMISSION
                Toast.makeText(mContext, "" + mContext.getString(R.string.server_issues), Toast.LENGTH_SHORT)
                    .show()
                observerResolveProblem()
            }
        } else {
            //انتساب کلاسهایی که در این کلاس پیاده سازی شده اند
            restoreAllDataAndSetting.listener = this
            val context: Context? = restoreAllDataAndSetting.context

            // Filters
            val bFilter = BackupFileFilter(context!!)
            val path = restoreAllDataAndSetting.path
            val vRec = ArrayList<ContentRecord>()

            // Temporary
            var rec: ContentRecord?
            var spl: Array<String>
            var i: Int

            // Variables
            val direc = File(path)
            var abs: Array<String>?

            // Bkf
            bFilter.isBkf = true
            abs = direc.list(bFilter)
            if (abs != null && abs.size > 0) {
                for (file in abs) {
                    rec = ContentRecord()
                    rec.enabled = true
                    rec.selected = false
                    // The title is the name up to ".bkf", split on underscores, and at least six
                    // parts are needed. Parts 1 to 3 go to parseDate and parts 4 and 5 must be
                    // integers. For example, a name ending "_9_5" yields the pair (9, 5) if
                    // parseDate accepts the date parts. A name with five parts, or with a
                    // non-numeric part 4, is dropped.
                    rec.title = file.substring(0, file.indexOf(".bkf"))
                    spl = rec.title!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (spl.size > 5) {
                        rec.category = BackupFileFilter.parseDate(spl[1], spl[2], spl[3])
                        rec.source = try {
                            IntPair(spl[4].toInt(), spl[5].toInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // A record is kept only when both the date and the pair parsed. Otherwise
                        // it is dropped without any message.
                        if (rec.category == null || rec.source == null) {
                            rec = null
                        }
                    } else {
                        rec = null
                    }
                    rec?.let { vRec.add(it) }
                }
            }

            // Bks
            bFilter.isBkf = false
            abs = direc.list(bFilter)
            if (abs != null && abs.size > 0) {
                for (file in abs) {
                    rec = ContentRecord()
                    rec!!.enabled = false
                    rec.selected = true
                    rec.title = file.substring(0, file.indexOf(".bks"))
                    spl = rec.title!!.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (spl.size > 5) {
                        rec.category = BackupFileFilter.parseDate(spl[1], spl[2], spl[3])
                        rec.source = try {
                            IntPair(spl[4].toInt(), spl[5].toInt())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (rec.category == null || rec.source == null) {
                            rec = null
                        }
                    } else {
                        rec = null
                    }
                    if (rec != null) {

                        // Prevent from multi entry
                        i = -1
                        // Matches only enabled records, which are the ones from .bkf files,
                        // comparing titles without case. A match marks that record selected
                        // instead of adding a second entry, so a backup with both files appears
                        // once, enabled and selected.
                        for (h in vRec.indices) {
                            if (vRec[h].enabled && vRec[h].title.equals(
                                    rec!!.title!!,
                                    ignoreCase = true
                                )
                            ) {
                                i = h
                                break
                            }
                        }
                        if (i == -1) vRec.add(rec)
                        else vRec[i].selected = true
                    }
                }
            }

            // Set Subtitle
            val results = arrayOfNulls<ContentRecord>(vRec.size)
            vRec.toArray(results)
            for (r in results.indices) {
                rec = results[r]
                var d = rec!!.category
                val t = rec.source
                // The subtitle is built from the third value, the month name at index second minus
                // 1, the first value, the index label, and then the pair. Each number in the pair
                // is padded to two digits when below 10 and the two are joined by a colon. For
                // example, (9, 5) gives "09:05" and (12, 30) gives "12:30".
                rec.subtitle = d!!.third.toString() + " " +
                        bFilter.monthNames[d.second - 1] + " " +
                        d.first.toString() + " " + bFilter.context.getString(R.string.index) + " " +
                        (if (t!!.first > 9) t.first.toString() else "0" + t.first) + ":" +
                        if (t.second > 9) t.second.toString() else "0" + t.second
            }

            // Set Restored Results
            restoreAllDataAndSetting.results = results
            if (results.size > 0) {

                // Sort Results, newest date and time first
                val length = results.size
                TimeZone.getDefault()
                var j: Int
                // Insertion-style pass: for each x, the inner loop walks j down to 0 and swaps
                // neighbours whenever the earlier entry is smaller. Dates compare by first, then
                // second, then third; equal dates compare pairs by first, then second. For
                // example, (5,3,10) before (5,4,1) gives c = 2 and a swap, which leaves the larger
                // date first.
                for (x in 1 until length) {
                    j = x - 1
                    while (j >= 0) {
                        val previous = results[j]!!
                        val next = results[j + 1]!!
                        val d = previous.category!!
                        val t = next.category!!
                        val c = if (d.first == t.first && d.second == t.second && d.third == t.third) 0
                        else if (d.first < t.first || d.first == t.first && (d.second < t.second ||
                                    d.second == t.second && d.third < t.third)
                        ) 2 else 1
                        val s = previous.source!!
                        val k = next.source!!
                        val b = if (s.first == k.first && s.second == k.second) 0
                        else if (s.first < k.first || s.first == k.first && s.second < k.second) 2 else 1
                        // A swap happens only when the earlier entry is strictly smaller. Entries
                        // with an equal date and pair keep their order.
                        if (c == 2 || c == 0 && b == 2) {
                            results[j + 1] = previous
                            results[j] = next
                        }
                        j--
                    }
                }

                // Make Items
                val strings = arrayOfNulls<String>(restoreAllDataAndSetting.results.size)
                for (res in restoreAllDataAndSetting.results.indices) {
                    strings[res] = restoreAllDataAndSetting.results[res].subtitle
                }

                // Create And Show
                val dialog = ListDialog(context)
                dialog.setOptions(restoreAllDataAndSetting, strings, 0)
                dialog.title = context!!.getString(R.string.prefs_restore_item_title)
                dialog.onCreateDialog()
            } else {
                // When no backup file is valid, code 3 goes through the same listener path, which
                // shows the not-found snackbar with its code suffix.
                restoreAllDataAndSetting.listener?.onResultRestore(3, false)
            }
        }
    }
    //endregion

    //region متد مربوط به مدیریت استثنایی 113
    private val isError113: Boolean
        private get() {
            // Write probe: on Android 6.0 and later, it creates and deletes test.dl in the folder
            // from FileUtils.getFilesDirectory(mContext, 1). The result is true when the create
            // throws or no folder is returned. Below 6.0 it is always false, so the deferral
            // branches never run there.
            var canCreate = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val folder = FileUtils.getFilesDirectory(mContext, 1)
                if (folder != null) {
                    try {
                        val randomAccessFile =
                            RandomAccessFile(folder.toString() + File.separator + "test.dl", "rw")
                        randomAccessFile.close()
                        val delitem = File(folder.toString() + File.separator + "test.dl")
                        // The delete result is ignored; only a successful create sets canCreate.
                        delitem.delete()
                        canCreate = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return !canCreate
            }
            return false
        }
    //endregion

    //region کلیه متدهای مربوط به Reset تنظیمات
    private fun manageResetSetting() {
        showRestoreDialog()
    }

    private fun showRestoreDialog() {
        restoreDialog.builder.apply {
            title = mContext.getString(R.string.reset_all_setting)
            message = resources.getString(R.string.reset_all_setting_message)
            negativeText = resources.getString(R.string.cancel)
            negativeListener = DialogCallback { restoreDialog.destroy() }
            positiveText = getString(R.string.reset_all_setting)
            // The positive button resets preferences and restarts the app; the negative button
            // only destroys the dialog.
            positiveListener = DialogCallback { resetPreferences() }
        }.build()
    }

    private fun resetPreferences() {
        // Every kept value must be read before the clear below, because the clear removes them
        // from the same preferences.
        val appPreferences = AppPreferences.getInstance(mContext)

        //مواردی که باید در ریست تنظیمات ذخیره شده و در شروع مجدد اعمال شوند
        val userToken = appPreferences.token
        val pref = appPreferences.preferences
        val expireDate = pref.getString("expire_date", "")
        val mobile = appPreferences.mobile
        val countryCode = appPreferences.countryCode
        val isMasraf = pref.getBoolean("isMasraf", false)
        val proId = pref.getString("proId", "")
        val isGiftPaymentConsume = pref.getBoolean("isGiftPaymentConsume", false)
        val giftProId = pref.getString("giftproId", "")
        val hasProfileInfo = pref.getBoolean("has_profile_info", false)

        val uerToken = appPreferences.decryptedUserToken
        val uniqId = appPreferences.uniqueId
        val userTokenUpdate = pref.getBoolean("is_userToken_update", false)
        val subscriptionInfo: SubscriptionInfo? = appPreferences.getSubscriptionInfo()
        val consumeProduct = pref.getBoolean("isConsumeProductChecked", false)
        val freeContent: FreeSoundDataDto? = appPreferences.freeSoundStatus

        //ریست کل تنظیمات
        pref.edit().clear().apply()
        //ذخیره دوباره موارد مورد نظر برای حفظ و اعمال مجدد آنها
        appPreferences.token = userToken
        // The kept values are written back one by one after the clear. A string key that was
        // missing comes back as an empty string, and a missing boolean as false, because of the
        // defaults used when reading.
        pref.edit().putString("expire_date", expireDate).apply()
        appPreferences.mobile = mobile
        // commit writes synchronously, unlike the apply calls around it.
        pref.edit().putString("countryCode", countryCode).commit()
        pref.edit().putBoolean("isMasraf", isMasraf).apply()
        pref.edit().putString("proId", proId).apply()
        pref.edit().putBoolean("isGiftPaymentConsume", isGiftPaymentConsume).apply()
        pref.edit().putString("giftproId", giftProId).apply()
        pref.edit().putBoolean("has_profile_info", hasProfileInfo).apply()

        appPreferences.setUserToken(uerToken)
        pref.edit().putString("unique_id", uniqId).apply()
        appPreferences.setUserTokenUpdated(userTokenUpdate)
        appPreferences.setSubscriptionInfo(subscriptionInfo)
        pref.edit().putBoolean("isConsumeProductChecked", consumeProduct).apply()
        appPreferences.setFreeSoundStatus(freeContent)

        // The stored version code falls back to 1 when the package lookup throws.
        val packageName = mContext.getPackageName() //Save current version
        var currentVersionCode = 1
        try {
            val info = mContext.getPackageManager().getPackageInfo(packageName, 0)
            currentVersionCode = info.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pref.edit().putInt("versionCode", currentVersionCode).commit()
        // Widgets are refreshed through the application context so they reflect the cleared
        // settings.
        WidgetState.getInstance().updateWidgets(MyApplication.getAppContext())


        //در این قسمت جهت اعمال مجدد برخی از تنظیمات ناچار به شروع مجدد برنامه هستیم
        val intent = Intent(mContext, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NEW_TASK together with CLEAR_TASK replaces the current task, so the app starts again
        // from SplashActivity and reads the kept values there.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        mContext.startActivity(intent)
    }
    //endregion

    override fun onDetach() {
        super.onDetach()
        isActive = false
    }

    companion object {
        /**
         * These are the values stored in permissionType. Any other value makes
         * manageOperationAfterPermissionOrProblem113 do nothing.
         */
        private const val MANUAL_BACKUP_PERMISSION = 1
        private const val RESTORE_PERMISSION = 2

        /** The "resolveProblem" bus event of the storage check (CallbackDispatcher kind 19). */
        @JvmStatic
        fun dispatchResolveProblem(fragment: BackupRestoreFragment, event: BusEvent) {
            // Does the same work as the observerResolveProblem handler, but is called directly
            // with an event, so it resumes the pending action even when no subscription is open.
            // Any other event is ignored.
            if ("errorDirectManager" == event.first && "resolveProblem" == event.second) {
                fragment.disposeObserver113()
                fragment.manageOperationAfterPermissionOrProblem113()
            }
        }

        @JvmStatic
        fun newInstance(): Fragment {
            return BackupRestoreFragment()
        }
    }
}
