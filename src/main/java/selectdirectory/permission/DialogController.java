/*
 * Supplies the document-tree flavour of DialogHelper. The primary action emits a closing
 * checkPermission action with index 2000. A permission request shows a DirectoryDialog bound to
 * this controller. Confirming while dialogState is 30 starts the system OPEN_DOCUMENT_TREE picker
 * under requestCode. The fallback action does nothing.
 */
package selectdirectory.permission;

import android.content.Intent;

import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;

import app.model.IndexLabelPair;

import ui.directory.DirectoryDialog;

public final class DialogController extends DialogHelper {

    public DialogController(SelectDirectoryActivity activity, SelectDirectoryActivity listener) {
        super(activity, listener);
    }

    @Override
    public void onPrimaryAction() {
        IndexLabelPair action = new IndexLabelPair(
                2000,
                "checkPermission"
        );
        listener.emitAction(true, action);
    }

    @Override
    public void onFallbackAction() {
    }

    @Override
    public void onConfirmed() {
        // Only state 30 reacts to confirmation; in any other state the confirm press has no effect
        // here.
        if (dialogState == 30) {
            int requestId = requestCode;
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            activity.startActivityForResult(intent, requestId);
        }
    }

    @Override
    public void onRequestPermission() {
        SelectDirectoryActivity act = this.activity;
        new DirectoryDialog(act,
                this).onCreateDialog();
    }
}
