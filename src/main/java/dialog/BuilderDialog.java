package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prilavel.core.dialog.BaseDialog;
import com.prilavel.hablolmatin.R;

/**
 * A message dialog with a title, a message and up to two buttons, all taken from its
 * DialogFactory builder (layout dialog_message). The positive button runs the builder's positive
 * action, the negative one its negative action; both close the dialog first. A button without a
 * label is hidden, except that the positive one falls back to the layout's own label.
 */
public class BuilderDialog extends BaseDialog implements View.OnClickListener {

    public DialogFactory.DialogBuilder builder;
    public DialogFactory.Params params;
    /** Same object as builder. */
    public DialogFactory.DialogBuilder dialogBuilder;
    public boolean isShown;
    public TextView titleView;
    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;

    public BuilderDialog(Context context, DialogFactory.DialogBuilder builder) {
        super(context, R.layout.dialog_message);
        this.builder = builder == null ? new DialogFactory.DialogBuilder() : builder;
        this.params = this.builder;
        this.dialogBuilder = this.builder;
        this.builder.owner = this;
    }

    /** Sets the title and leaves the message as it is. */
    public void setTitleMessage(String title) {
        builder.title = title;
    }

    @Override
    public void onCreateDialog() {
        if (isShow()) return; // shown once, whichever way the caller shows it
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        super.onCreateDialog();
        isShown = true;
        titleView = currView.findViewById(R.id.titleView);
        messageView = currView.findViewById(R.id.messageView);
        confirmButton = currView.findViewById(R.id.but_ok);
        cancelButton = currView.findViewById(R.id.but_cancel);
        hide(currView.findViewById(R.id.hintView));
        hide(currView.findViewById(R.id.cb_prohibited));
        hide(currView.findViewById(R.id.prohibited_label));
        hide(currView.findViewById(R.id.but_neutral));

        String title = builder.titleText();
        if (titleView != null) {
            if (title != null && !title.isEmpty()) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        String message = builder.messageText();
        if (messageView != null && message != null) {
            messageView.setText(Html.fromHtml(message));
        }
        if (confirmButton != null) {
            String positive = builder.positiveLabel();
            if (positive != null) confirmButton.setText(positive);
            confirmButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            String negative = builder.negativeLabel();
            if (negative != null && !negative.isEmpty() && builder.showBtn) {
                cancelButton.setText(negative);
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(this);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }
        if (getDialog() != null && builder.dismissListener != null) {
            getDialog().setOnDismissListener(d -> DialogFactory.invoke(builder.dismissListener, d, false));
        }
    }

    private static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        DialogInterface d = getDialog();
        if (v == confirmButton) {
            dismiss();
            DialogFactory.invoke(builder.positiveAction(), d, true);
        } else if (v == cancelButton) {
            dismiss();
            DialogFactory.invoke(builder.negativeAction(), d, false);
        }
    }

    /** Back key or cancel: only when the builder allows it. */
    @Override
    public void KeyBackPressed() {
        if (!builder.cancelable || !builder.canBackPress) return;
        DialogInterface d = getDialog();
        dismiss();
        Object action = builder.cancelListener != null ? builder.cancelListener : builder.backListener;
        DialogFactory.invoke(action, d, false);
    }

    public void show() {
        onCreateDialog();
    }

    /** Shows the dialog; with cancelable false it can only be closed by its buttons. */
    public void show(boolean cancelable) {
        builder.cancelable = cancelable;
        onCreateDialog();
    }

    public void dismiss() {
        isShown = false;
        destroy();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissDialog(boolean ignored) {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public boolean isShowing() {
        return isShow();
    }

    /** isShow(false), dismiss(false), close(false): hide the dialog; with true it is shown. */
    public void isShow(boolean show) {
        if (show) onCreateDialog();
        else dismiss();
    }

    public void dismiss(boolean ignored) {
        dismiss();
    }

    public void close(boolean ignored) {
        dismiss();
    }
}
