/*
 * Shows a two-button info dialog whose only varying part is the message resource. The InfoDialog
 * comes from a lazy value, so one instance is created and its builder is refilled on every call.
 */
package app.download.binding

import com.prilavel.hablolmatin.R

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.google.firebase.inappmessaging.internal.TargetCarryingCallback
import com.prilavel.payment.login.ui.otp.SwitchProvider
import dialog.InfoDialog
import app.lazy.LazyFactory

class AlertDialogHelper(val activity: FragmentActivity) {
    val dialogBuilderLazy = LazyFactory.create<Any>(
        SwitchProvider(this, 3))

    /**
     * The lazy value is cast to InfoDialog, so the factory must yield that type or this throws
     * ClassCastException. The title and both button labels are fixed resources.
     */
    fun showAlert(@StringRes messageRes: Int) {
        (dialogBuilderLazy.value as InfoDialog).builder.apply {
            title = activity.getString(R.string.copyAlert)
            content = activity.getString(messageRes)
            positiveButton = activity.getString(R.string.povAlarm4)
            negativeButton = activity.getString(R.string.DeleteCompleteOK)
            negativeAction = TargetCarryingCallback(this@AlertDialogHelper, 24)
        }.build().onCreateDialog()
    }
}
