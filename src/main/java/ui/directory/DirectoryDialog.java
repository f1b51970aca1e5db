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
import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;

import selectdirectory.permission.DialogHelper;

/**
 * Ok opens the system folder picker; cancel and back both hand over to the controller's follow-up
 * dialog.
 */
public final class DirectoryDialog extends BaseDialog implements View.OnClickListener {
    public Button dailogCancel;
    public Button dailogOk;
    public ImageView iconImageView;
    public final int mDlgKind;
    public String mMessage = null;
    public final DialogHelper dialogController;

    @Override
    public final void KeyBackPressed() {
        super.KeyBackPressed();
        destroy();
        DialogHelper dialogController = this.dialogController;
        dialogController.dialogState = 30;
        Context context = dialogController.activity;
        dialogController.showDialog(0, context.getString(2131821066), context.getString(2131822021));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        DialogHelper dialogController;
        Context context;
        // 2131362116: cancel button, 2131362191: ok button
        if (id != 2131362116) {
            if (id != 2131362191) {
                // Clicks from any other view are ignored.
                return;
            }
            // destroy runs first on every handled click.
            destroy();
            int dialogKind = this.mDlgKind;
            dialogController = this.dialogController;
            // mDlgKind is always 5 from the constructor, so ok always launches the picker.
            if (dialogKind == 5) {
                id = dialogController.requestCode;
                // The picker lets the user grant access to a directory; its result returns to the
                // controller's activity under requestCode.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                dialogController.activity.startActivityForResult(intent, id);
            }
        } else {
            destroy();
            dialogController = this.dialogController;
            // Must stay in step with KeyBackPressed, which sets the same state and message.
            dialogController.dialogState = 30;
            context = dialogController.activity;
            dialogController.showDialog(0, context.getString(2131821066), context.getString(2131822021));
        }
    }

    @Override
    public final void onCreateDialog() {
        super.onCreateDialog();
        this.dailogCancel = (Button) this.currView.findViewById(2131362116);
        this.dailogOk = (Button) this.currView.findViewById(2131362191);
        this.iconImageView = (ImageView) this.currView.findViewById(2131362269);
        this.dailogOk.setOnClickListener(this);
        this.dailogCancel.setOnClickListener(this);
        ViewUtils.prepareView(this.currView);
        // The constructor shown never sets kind 3, so one of the icon branches always runs.
        if (this.mDlgKind == 3) {
            this.currView.findViewById(2131362269).setVisibility(8);
            ((TextView) this.currView.findViewById(2131362270)).setText(this.mContext.getString(2131821442));
        } else if (Build.VERSION.SDK_INT < 24) {
            this.iconImageView.setImageDrawable(this.mContext.getResources().getDrawable(2131231633));
        } else {
            this.iconImageView.setImageDrawable(this.mContext.getResources().getDrawable(2131231632));
        }
        // The ok label changes only when this string is non-empty; otherwise the layout's text
        // stays.
        this.mMessage = this.mContext.getString(2131822021);
        String str = this.mMessage;
        if (str != null) {
            if (!str.isEmpty()) {
                this.dailogOk.setText(this.mMessage);
            }
        }
    }

    public DirectoryDialog(SelectDirectoryActivity selectDirectoryActivity, DialogHelper dialogController) {
        super(selectDirectoryActivity, 2131558504);
        this.dialogController = dialogController;
        this.mDlgKind = 5;
    }
}
