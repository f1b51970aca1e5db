/*
 * Handles the user's answer on the update sheet. Confirming raises the stored ignore count for the
 * offered version code. Cancelling clears that count and starts the update, either by opening the
 * app link outside the app when the response type is 2 or through an in-app APK download. An APK
 * already downloaded for the same version is installed directly instead of being downloaded again.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.download.ApkDownloadDialog
import app.file.FileUtils
import app.update3.IncreaseIgnoreUpdateCountAction
import app.update3.ResetIgnoreUpdateCountAction
import com.prilavel.hablolmatin.R
import com.prilavel.update.data.models.UpdatePromptResponse
import com.prilavel.update.ui.bottomsheet.BottomSheetCallback
import eh.CoroutineLauncher

class UpdateSheetListener(
    val presenter: UpdateDialogPresenter,
    val response: UpdatePromptResponse,
    val versionCode: Int
) : BottomSheetCallback {

    /**
     * Raises the ignore count that UpdateCheckCallback compares with maxDisplayLimit before
     * showing the sheet again.
     */
    override fun onConfirm() {
        CoroutineLauncher.execute(
            IncreaseIgnoreUpdateCountAction(presenter.updateMessageRepositoryHelper, versionCode)::invoke
        )
    }

    override fun onCancel() {
        val context: Context = presenter.context
        val repositoryHelper = presenter.updateMessageRepositoryHelper

        // Reset ignore update count
        CoroutineLauncher.execute(ResetIgnoreUpdateCountAction(repositoryHelper)::invoke)

        // Any type other than 2 takes the in-app path.
        when (response.type) {
            2 -> {
                // Open the app link in a browser or app
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(response.appLink))
                try {
                    // If no app can open the link, the exception is only logged and nothing else
                    // happens.
                    context.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Open internal update flow
                val latestApkPrefix = "HM$versionCode" + "_" + response.versionName

                // Check if the APK has already been downloaded
                val filesDir = FileUtils.getFilesDirectory(context, 1)
                if (filesDir != null) {
                    // Example: version code 120 and version name "3.1" give the prefix
                    // "HM120_3.1", so a file named "HM120_3.1.apk" matches. The first matching
                    // name is installed and the method returns.
                    val fileNames = filesDir.list()
                    if (fileNames != null) {
                        for (fileName in fileNames) {
                            if (fileName.startsWith(latestApkPrefix) && !fileName.startsWith("tmp")) {
                                // Install the APK if it exists
                                FileUtils.installApk(context, "${filesDir.path}/$fileName")
                                return
                            }
                        }
                    }
                }

                // Download and install the APK if not already downloaded
                val downloadUrl = response.appLink
                val fileSize = response.apkSize
                val downloadDirectory = FileUtils.getFilesDirectory(context, 1)

                if (downloadDirectory != null) {
                    // The dialog receives the files directory and the same prefix that the lookup
                    // above searches for.
                    ApkDownloadDialog(
                        context,
                        null,
                        downloadDirectory.absolutePath,
                        latestApkPrefix
                    ).apply {
                        url = downloadUrl
                        totalLength = fileSize
                        setupViews()
                    }
                } else {
                    // Display error message to the user
                    val errorMessage = context.getString(R.string.error_dowload_empty_dir)
                    val buttonText = context.getString(R.string.neutral_button_dialog)
                    showInfoDialog(errorMessage, buttonText)
                }
            }
        }
    }

    private fun showInfoDialog(
        errorMessage: String,
        neutralButtonText: String
    ) {
        // Ensure showing the dialog on the UI thread
        Handler(Looper.getMainLooper()).post {
            // Runs inside a main-looper post, so the builder is used on the UI thread whatever
            // thread onCancel runs on.
            presenter.infoDialog.builder.apply {
                message = errorMessage
                positiveText = neutralButtonText
            }.build()
        }
    }
}
