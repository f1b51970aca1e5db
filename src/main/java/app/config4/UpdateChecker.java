/*
 * Runs the update check. When online, it shows a progress dialog and starts the initial config use
 * case on an IO coroutine, handing it a callback bound to this checker. When offline, or when
 * starting fails, it reports through dialogs. dialogBuilder holds one shared builder whose fields
 * each dialog method overwrites before building, and networkDialogBuilder is passed to the update
 * prompt presenter. Dialogs posted from showError and showMessage appear only when the context is
 * an AppCompatActivity that is not finishing.
 */
package app.config4;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.config.startup.CallInitialAppConfigUseCase;
import app.config.startup.ExecuteConfigCoroutine;
import app.download.ApkDownloadDialog;
import app.update3.RepositoryHolder;
import updateprompt.UpdatePromptHelper;

import com.prilavel.hablolmatin.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;

import listeners.DialogActionListener;

import progress.ProgressDialog;

public final class UpdateChecker implements ApkDownloadDialog.DownloadListener {
    public final Context context;
    public final ErrorDialog dialogBuilder;
    /**
     * Set on every call to checkForUpdate, before the network test.
     */
    public boolean forceCheck;
    public final InfoDialog networkDialogBuilder;
    /**
     * At most one progress dialog is held; a new check dismisses the old one first.
     */
    public ProgressDialog progressDialog;

    public UpdateChecker(Context context) {
        this.context = context;
        DialogFactory.DialogBuilder dialogBuilder = new DialogFactory.DialogBuilder();
        this.dialogBuilder = new ErrorDialog(context, dialogBuilder);
        this.networkDialogBuilder = new InfoDialog(context, new DialogFactory.DialogBuilder());
    }

    @Override
    public final void onDownloadResult(int i) {
    }

    /**
     * Looked up as an entry point from the application context. checkForUpdate uses getConfig, and
     * UpdatePromptCallback uses getConfigService.
     */
    public interface UpdateServices {
        CallInitialAppConfigUseCase getConfig();

        RepositoryHolder getConfigService();

        UpdatePromptHelper getDialogHelper();
    }

    /**
     * The flag is kept in forceCheck for whatever handles the result.
     */
    public final void checkForUpdate(boolean forceCheck) {
        this.forceCheck = forceCheck;
        Context context = this.context;
        if (NetworkUtil.isConnected(context)) {
            // Any dialog left from an earlier check is dismissed and dropped before the new one is
            // shown, so repeated calls do not stack progress dialogs.
            ProgressDialog progressDialog2 = this.progressDialog;
            if (progressDialog2 != null) {
                if (progressDialog2 != null) {
                    progressDialog2.dismiss();
                }
                this.progressDialog = null;
            }
            ProgressDialog progressDialog3 = new ProgressDialog(context);
            this.progressDialog = progressDialog3;
            progressDialog3.setMessage(context.getString(R.string.msgCheckingUpdate));
            this.progressDialog.show();
            try {
                // If the lookup or the launch throws, the catch below removes the progress dialog
                // and shows a generic error.
                Object e = com.google.gson.internal.AppGlobals.entryPoint(context.getApplicationContext(), UpdateServices.class);
                CallInitialAppConfigUseCase config = ((UpdateServices) e).getConfig();
                com.google.firebase.inappmessaging.internal.TargetCarryingCallback onConfigLoaded = new com.google.firebase.inappmessaging.internal.TargetCarryingCallback(this, 25);
                ExecuteConfigCoroutine work = new ExecuteConfigCoroutine(config, onConfigLoaded);
                // The use case runs on the IO dispatcher in a new scope, and its result goes to
                // onConfigLoaded. The method returns right after launching and leaves the progress
                // dialog showing.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> work.execute(continuation));
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                ProgressDialog progressDialog4 = this.progressDialog;
                if (progressDialog4 != null) {
                    progressDialog4.dismiss();
                }
                this.progressDialog = null;
                showError(context.getString(R.string.error_occurred));
                return;
            }
        }
        // When offline, the shared builder is filled for a no-Internet dialog with OK and Cancel.
        // Message and dismiss listener are cleared because an earlier dialog may have set them.
        DialogFactory.DialogBuilder dialogBuilder2 = this.dialogBuilder.builder;
        dialogBuilder2.title = context.getString(R.string.no_Internet);
        dialogBuilder2.message = null;
        dialogBuilder2.positiveText = context.getString(R.string.ok);
        dialogBuilder2.negativeText = context.getString(R.string.cancel);
        dialogBuilder2.positiveListener = new DialogActionListener(this, 5);
        dialogBuilder2.dismissListener = null;
        dialogBuilder2.build().onCreateDialog();
    }

    public final void showError(String message) {
        Context context = this.context;
        // Reduces to: the context is an AppCompatActivity that is not finishing; any other context
        // shows nothing.
        if ((!(context instanceof AppCompatActivity) || !((AppCompatActivity) context).isFinishing()) && (context instanceof AppCompatActivity)) {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // The shared error dialog shows the message with a single OK button.
                DialogFactory.DialogBuilder builder = this.dialogBuilder.builder;
                // Title, negative text and listener are cleared because the shared builder keeps
                // the values of the previous dialog.
                builder.title = null;
                builder.message = message;
                builder.positiveText = context.getString(R.string.ok);
                builder.negativeText = null;
                builder.positiveListener = null;
                builder.build();
            });
        }
    }

    public final void showMessage(String message) {
        Context context = this.context;
        if ((!(context instanceof AppCompatActivity) || !((AppCompatActivity) context).isFinishing()) && (context instanceof AppCompatActivity)) {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // The network-error dialog offers a retry that runs the check again.
                DialogFactory.DialogBuilder builder = this.dialogBuilder.builder;
                // Unlike showError, this does not reset dismissListener, so a value set earlier on
                // the shared builder stays.
                builder.title = context.getString(R.string.network_error_status);
                builder.message = message;
                builder.positiveText = context.getString(R.string.retry_connection);
                builder.positiveListener = new DialogActionListener(this, 5);
                builder.negativeText = null;
                builder.build().onCreateDialog();
            });
        }
    }
}
