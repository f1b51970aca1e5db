/*
 * Fetches and stores the initial app config off the main thread, then decides on the main thread
 * whether to offer an app update through the UpdateChecker carried by the callback. execute runs
 * StoreConfigCoroutine on IO and hands its ApiResult to showUpdatePrompt. showUpdatePrompt
 * dismisses the checker's progress dialog and compares the config's latest version code with the
 * installed one. It then shows a message, asks HomeActivity's view model to show the update, or
 * starts UpdatePromptFetchContinuation for other activities.
 */
package app.config.startup

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.inappmessaging.internal.TargetCarryingCallback
import com.prilavel.home.data.model.InitialAppConfigModel
import com.prilavel.home.ui.activity.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ApiResult
import app.config4.UpdateChecker
import app.config4.UpdatePromptCallback
import app.update4.UpdatePromptFetchContinuation
import com.prilavel.hablolmatin.R

class ExecuteConfigCoroutine(
    private val useCase: CallInitialAppConfigUseCase,
    private val callback: TargetCarryingCallback,
) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) { StoreConfigCoroutine(useCase).invoke() }
        withContext(Dispatchers.Main) { showUpdatePrompt(result) }
    }

    private suspend fun showUpdatePrompt(result: ApiResult<InitialAppConfigModel?>) {
        // callback.target must be an UpdateChecker; any other target throws ClassCastException
        // here.
        val checker = callback.target as UpdateChecker
        // With no context the method returns before touching the progress dialog or showing
        // anything.
        val context = checker.context ?: return
        checker.progressDialog?.dismiss()
        checker.progressDialog = null

        if (result is ApiResult.Success) {
            val appConfig = result.data
            // A null config or a missing changelog shows the same message as the already-current
            // case below.
            val changelog = appConfig?.appChangelogConfigModel ?: run {
                checker.showMessage(context.getString(R.string.execute_config_coroutine_show_message))
                return
            }

            val pkg = context.packageName
            // If the package lookup throws, the installed code falls back to 1, so any
            // latestVersionCode above 1 leads to an update prompt.
            val installedVersionCode = try {
                context.packageManager.getPackageInfo(pkg, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }

            // Equal counts as current: latest 42 with installed 42 shows the message, while latest
            // 43 prompts.
            if (changelog.latestVersionCode <= installedVersionCode) {
                checker.showMessage(context.getString(R.string.execute_config_coroutine_show_message))
            } else {
                // Contexts that are neither HomeActivity nor AppCompatActivity get no prompt and
                // no message.
                if (context is HomeActivity) {
                    val vm = context.fetchViewModel()
                    vm.getUpdateMessageAndDisplay(changelog, true)
                } else if (context is AppCompatActivity) {
                    if (!context.isFinishing) {
                        try {
                            // Looks up the update services for the application context
                            val updateService = com.google.gson.internal.AppGlobals.entryPoint(
                                context.applicationContext,
                                UpdateChecker.UpdateServices::class.java
                            ) as UpdateChecker.UpdateServices
                            val dialogHelper = updateService.getDialogHelper()
                            val cb = UpdatePromptCallback(
                                checker, context, updateService,
                                changelog
                            )
                            val scope = CoroutineScope(Dispatchers.IO)
                            // launch returns at once, so showUpdatePrompt finishes before the
                            // fetch runs, and exceptions thrown inside it are not caught by the
                            // surrounding try.
                            scope.launch {
                                UpdatePromptFetchContinuation(dialogHelper, cb).invoke()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else if (result is ApiResult.Error) {
            checker.showError(context.getString(R.string.execute_config_coroutine_show_error))
        }
    }
}
