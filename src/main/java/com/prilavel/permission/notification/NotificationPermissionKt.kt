/*
 * Top-level helpers that check whether the app can post notifications and lead the user to enable
 * them. They use either the system POST_NOTIFICATIONS prompt or NotificationPermissionBottomSheet.
 * The checks read state through the application context, and requestNotificationPermission chooses
 * between the prompt and the sheet. The two dialog helpers fill a WarningDialog builder as
 * non-cancelable: the positive button only closes the dialog, and the negative button finishes the
 * activity.
 */
package com.prilavel.permission.notification

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.prilavel.MyApplication
import com.prilavel.base.BaseActivity
import com.prilavel.hablolmatin.R
import dialog.WarningDialog

/**
 * Returns false whenever app notifications are off. Below API 26 it returns the enabled flag,
 * which is true at that point. On API 26 and above, an empty channelId gives false. A channel that
 * does not exist yet, or one with any importance other than NONE, gives true; for example, an id
 * whose channel was never created gives true.
 */
fun hasNotificationChannelEnabled(channelId: String): Boolean {
    val notificationManagerCompat = NotificationManagerCompat.from(MyApplication.getAppContext())
    val isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled()
    if (isNotificationEnabled) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return notificationManagerCompat.areNotificationsEnabled()
        }
        if (channelId.isNotEmpty()) {
            val channel = notificationManagerCompat.getNotificationChannel(channelId)

            if (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE) {
                return true
            }
        }
    }
    return false
}

/**
 * On API 33 and above this checks the runtime permission. Below that it falls back to the
 * app-level notification switch.
 */
private fun hasNotificationPermissionGranted(): Boolean {
    val appContext = MyApplication.getAppContext()
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(appContext).areNotificationsEnabled()
    }
}

fun requestNotificationPermission(activity: FragmentActivity) {
    // Returns without the sheet only on API 33+ with the permission missing and no rationale due. Every
    // other case, including permission already granted, shows the settings sheet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !hasNotificationPermissionGranted() &&
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is passed, so the result arrives in the activity's permission
            // callback with that code.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        return
    }
    showBottomSheet(activity)

}

/**
 * featureName is formatted into backPressText. Because cancelable is false, the user must choose a
 * button: the positive button keeps the activity, and the negative button closes it.
 */
fun showFeatureDialog(activity: FragmentActivity, backPressedDialog: WarningDialog, featureName: String) {
    val dialogText = activity.getString(R.string.backPressText, featureName)
    backPressedDialog.builder.apply {
        message = dialogText
        positiveText = activity.getString(R.string.permissionNotification)
        negativeText = activity.getString(R.string.cancel)
        positiveListener = { backPressedDialog.dismiss() }
        negativeListener = { activity.finish() }
        cancelable = false
        show()
    }
}

/**
 * Works like showFeatureDialog, but the message is a plain string resource with no format
 * argument.
 */
fun showMessageDialog(baseActivity: BaseActivity, warningDialog: WarningDialog, @StringRes message: Int) {
    val dialogText = baseActivity.getString(message)
    warningDialog.builder.apply {
        this.message = dialogText
        positiveText = baseActivity.getString(R.string.permissionNotification)
        negativeText = baseActivity.getString(R.string.cancel)
        cancelable = false
        positiveListener = { warningDialog.dismiss() }
        negativeListener = { baseActivity.finish() }
        show()
    }
}

/**
 * Each call creates and shows a new sheet under an empty tag.
 */
fun showBottomSheet(activity: FragmentActivity) {
    NotificationPermissionBottomSheet.newInstance()
        .show(activity.supportFragmentManager, "")
}
