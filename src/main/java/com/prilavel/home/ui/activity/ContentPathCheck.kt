/*
 * Checks at app opening whether the storage settings held in a ContentPathInfo still hold, and
 * reports problems through its showMessage callback. The check runs only when
 * FontConfig.isFontEnabled is false, PaymentManager reports the user as authenticated, and
 * write-storage permission (or, on Android 11 and later, all-files access) is granted. It first
 * clears preferences.sdUri when no persisted URI permission matches it. It then tests, in order,
 * for a blank dataPath, for no mounted removable volume while sdUri is still set, and for a
 * dataPath folder that does not exist. Each run shows at most one message.
 */
package com.prilavel.home.ui.activity

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.UriPermission
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.prilavel.payment.main.util.checkuid.PaymentManager
import app.config4.FontConfig
import contentpath.ContentPathInfo
import app.permission.request.PermissionChecker
import java.io.File

internal object ContentPathCheck {
    suspend fun run(contentPathAtOpeningApp: ContentPathInfo) {
        val context = contentPathAtOpeningApp.context
        if (!FontConfig.isFontEnabled && PaymentManager(context).hasAuthenticated()) {
            // On API 30 (R) and later, either the WRITE_EXTERNAL_STORAGE grant or all-files access
            // is enough; below that only the write permission counts.
            val shouldStorageCheck =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (!PermissionChecker.isAnyPermissionMissing(
                        context, arrayOf<String?>(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )) || Environment.isExternalStorageManager()
                } else !PermissionChecker.isAnyPermissionMissing(
                    context, arrayOf<String?>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )

            if (shouldStorageCheck) {
                val preferences = contentPathAtOpeningApp.preferences
                if (preferences.sdUri.isNotEmpty()) {
                    // The stored string is compared with each persisted grant's uri.toString(). If
                    // none matches, for example after the grant was released, sdUri becomes empty,
                    // so the removable-card branch below is skipped.
                    val uriPermissionList: MutableList<UriPermission> =
                        context.contentResolver.persistedUriPermissions
                    var hasUriPermission = false
                    for (i in uriPermissionList.indices) {
                        if (uriPermissionList[i].uri.toString() == preferences.sdUri) {
                            hasUriPermission = true
                        }
                    }
                    if (!hasUriPermission) {
                        preferences.sdUri = ""
                    }
                }
                // trim { it <= ' ' } strips spaces and control characters, so a dataPath of only
                // whitespace counts as unset and shows msgsdcard2 instead of running the folder
                // checks.
                if (preferences.dataPath.trim { it <= ' ' }.isEmpty()) {
                    contentPathAtOpeningApp.showMessage(
                        context.getString(R.string.msgsdcard2)
                    )
                } else {
                    if (preferences.sdUri.isNotEmpty()) {
                        // This runs only while an SD card URI is still set. The primary external
                        // storage must report MEDIA_MOUNTED, and at least one app-specific
                        // external dir must sit on removable storage. Otherwise sdcarPermission is
                        // shown and the folder check is skipped.
                        val storageMounted =
                            Environment.MEDIA_MOUNTED
                                .equals(Environment.getExternalStorageState())
                        var removableSdcard = false
                        for (file in ContextCompat
                            .getExternalFilesDirs(context, null)
                        ) {
                            if (storageMounted &&
                                Environment
                                    .isExternalStorageRemovable(file)
                            ) {
                                removableSdcard = true
                                break
                            }
                        }
                        if (!removableSdcard) {
                            contentPathAtOpeningApp.showMessage(
                                context.getString(R.string.sdcarPermission)
                            )
                            return
                        }
                    }

                    val dataPath = File(
                        preferences.dataPath
                    )
                    // A dataPath folder that does not exist only shows msg_emptyFolder; nothing is
                    // created here.
                    if (!dataPath.exists()) {
                        contentPathAtOpeningApp.showMessage(
                            context.getString(R.string.msg_emptyFolder)
                        )
                    }
                }
            }
        }
    }
}
