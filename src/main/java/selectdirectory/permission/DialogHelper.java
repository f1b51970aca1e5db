/*
 * Provides the shared base for directory permission dialogs tied to SelectDirectoryActivity. It
 * acts as MessageDialog's listener, builds a dialog that cannot be cancelled, and passes each
 * confirm press to the subclass's onConfirmed. Subclasses implement four hooks and read the
 * mutable public fields requestCode, dialogState, directoryPath and pendingAction to choose what
 * confirmation does. Cancel handling lives here, and every subclass inherits it.
 */
package selectdirectory.permission;

import android.content.Context;

import ec.FileChecksum;

import com.prilavel.core.dialog.MessageDialog;
import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;

import app.model.IndexLabelPair;
import com.prilavel.hablolmatin.R;

public abstract class DialogHelper implements MessageDialog.BehaviorDialogListener {

    public final SelectDirectoryActivity activity;
    public final SelectDirectoryActivity listener;

    public int requestCode;
    public int dialogState;
    public String directoryPath;
    public String pendingAction;
    public FileChecksum permissionHelper;

    public DialogHelper(SelectDirectoryActivity activity, SelectDirectoryActivity listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void behaviorDialogCancelPressed(boolean what) {
        // A pendingAction of checkPermission is reported as a closing action with that label. Null
        // or any other value becomes a non-closing searchAndSelectDirect action. Both use index
        // 2000.
        if (pendingAction != null && pendingAction.equals("checkPermission")) {
            listener.emitAction(true, new IndexLabelPair(2000, "checkPermission"));
        } else {
            listener.emitAction(false, new IndexLabelPair(2000, "searchAndSelectDirect"));
        }
    }

    @Override
    public final void behaviorDialogConfirmPressed(int i) {
        onConfirmed();
    }

    /**
     * Registers this helper as the dialog's listener and passes a fixed resource string and the
     * given title to setTexts, in that order. Touching outside the dialog does not dismiss it.
     */
    public final void showDialog(int n, String title, String cancelName) {
        Context ctx = this.activity;
        MessageDialog messageDialog = new MessageDialog(ctx);
        messageDialog.listener = this;
        messageDialog.type = 0;

        String message = ctx.getString(R.string.app_link_handler_title);
        messageDialog.setTexts(message, title);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.justifyMessage = true;
        messageDialog.cancelable = false;

        // Only type 0 gets custom button texts
        if (n == 0) {
            // cancelName becomes the confirm button's label, and a resource string becomes the
            // cancel label.
            String string = ctx.getString(R.string.app_link_handler_cancel_text);
            messageDialog.confirmText = cancelName;
            messageDialog.cancelText = string;
        }

        messageDialog.onCreateDialog();
    }

    public abstract void onPrimaryAction();

    public abstract void onFallbackAction();

    public abstract void onConfirmed();

    public abstract void onRequestPermission();

    public interface DirectorySelectionListener {

        void emitAction(boolean close, IndexLabelPair data);

        void setSdDirection(String name);
    }
}
