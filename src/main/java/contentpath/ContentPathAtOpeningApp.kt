package contentpath

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.directory.SelectDirectoryLauncher
import com.prilavel.hablolmatin.R
import dialog.InfoDialog

/**
 * The storage check when the home screen opens: a problem with the chosen folder is shown in
 * infoDialog, whose button opens the folder chooser. listener hears when the message shows and
 * when it is done, so other dialogs wait for it.
 */
class ContentPathAtOpeningApp(context: Context, private val infoDialog: InfoDialog) : ContentPathInfo(context) {

    var listener: Listener? = null

    interface Listener {
        fun onStarted()
        fun onFinished()
    }

    override fun showMessage(message: String) {
        // The check runs in a coroutine; the dialog is shown on the main thread.
        Handler(Looper.getMainLooper()).post {
            this@ContentPathAtOpeningApp.listener?.onStarted()
            infoDialog.builder.apply {
                title = context.getString(R.string.storage_folder_title)
                this.message = message
                positiveText = context.getString(R.string.select_folder)
                positiveListener = {
                    SelectDirectoryLauncher().apply {
                        this.context = this@ContentPathAtOpeningApp.context
                        action = "searchAndSelectDirect"
                    }.startSelectDirectory()
                    this@ContentPathAtOpeningApp.listener?.onFinished()
                }
                negativeText = context.getString(R.string.someTimeLater)
                negativeListener = { this@ContentPathAtOpeningApp.listener?.onFinished() }
            }.build()
        }
    }
}
