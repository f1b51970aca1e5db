/*
 * Dialog shown from SelectDirectoryActivity that asks the user to pick a storage directory.
 * Confirming launches the system document-tree picker through the DialogHelper's activity with the
 * helper's request code. Cancelling or pressing back closes this dialog, sets the helper's
 * dialogState to 30 and has it show a follow-up dialog built from two string resources.
 */
package ui.directory;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.telralor.data.ViewUtils;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.hablolmatin.R;
import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;

import selectdirectory.permission.DialogHelper;

public final class DirectoryDialog extends BaseDialog implements View.OnClickListener {
    public Button dailogCancel;
    public Button dailogOk;
    public ImageView iconImageView;
    public final int mDlgKind;
    public String mMessage = null;
    public final DialogHelper dialogController;

    /**
     * Back behaves exactly like the cancel button, and this dialog is destroyed before the helper
     * shows its next one.
     */
    @Override
    public final void KeyBackPressed() {
        super.KeyBackPressed();
        destroy();
        DialogHelper dialogController = this.dialogController;
        dialogController.dialogState = 30;
        Context context = dialogController.activity;
        dialogController.showDialog(0, context.getString(R.string.directory_show_dialog_2), context.getString(R.string.directory_show_dialog_3));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        DialogHelper dialogController;
        Context context;
        // R.id.btnCancel: cancel button, R.id.btnConfirm: ok button
        if (id != R.id.btnCancel) {
            // Clicks from views other than the two buttons are ignored.
            if (id != R.id.btnConfirm) {
                return;
            }
            destroy();
            int dialogKind = this.mDlgKind;
            dialogController = this.dialogController;
            // Only kind 5, the value the constructor always sets, opens the picker; the result
            // returns to the helper's activity under its requestCode.
            if (dialogKind == 5) {
                id = dialogController.requestCode;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                dialogController.activity.startActivityForResult(intent, id);
            }
        } else {
            destroy();
            dialogController = this.dialogController;
            dialogController.dialogState = 30;
            context = dialogController.activity;
            dialogController.showDialog(0, context.getString(R.string.directory_show_dialog_2), context.getString(R.string.directory_show_dialog_3));
        }
    }

    @Override
    public final void onCreateDialog() {
        // The view lookups follow the superclass call and read currView, and both buttons send
        // their clicks to onClick.
        super.onCreateDialog();
        this.dailogCancel = (Button) this.currView.findViewById(R.id.btnCancel);
        this.dailogOk = (Button) this.currView.findViewById(R.id.btnConfirm);
        this.iconImageView = (ImageView) this.currView.findViewById(R.id.iconImageView);
        this.dailogOk.setOnClickListener(this);
        this.dailogCancel.setOnClickListener(this);
        ViewUtils.prepareView(this.currView);
        if (this.mDlgKind == 3) {
            this.currView.findViewById(R.id.iconImageView).setVisibility(View.GONE);
            ((TextView) this.currView.findViewById(R.id.directory_item)).setText(this.mContext.getString(R.string.directory_set_text));
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The step illustration depends on the platform version: before Android N the
            // sd_operate_step2 drawable is shown, otherwise sd_operate_step.
            this.iconImageView.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.sd_operate_step2));
        } else {
            this.iconImageView.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.sd_operate_step));
        }
        // The confirm button's label becomes the directory_show_dialog_3 string, the same text the
        // helper's follow-up dialog receives, unless that string is empty.
        this.mMessage = this.mContext.getString(R.string.directory_show_dialog_3);
        String str = this.mMessage;
        if (str != null) {
            if (!str.isEmpty()) {
                this.dailogOk.setText(this.mMessage);
            }
        }
    }

    /**
     * The kind is fixed at 5, so every instance built here launches the picker on confirm.
     */
    public DirectoryDialog(SelectDirectoryActivity selectDirectoryActivity, DialogHelper dialogController) {
        super(selectDirectoryActivity, R.layout.dialog_directory);
        this.dialogController = dialogController;
        this.mDlgKind = 5;
    }
}
