/*
 * Holds the texts and button actions a BuilderDialog reads, and runs whatever listener object a
 * caller stored there. A builder gets its owner when a BuilderDialog is constructed with it. When
 * the dialog is created, Params picks each title, message, label and action from its alias fields
 * in a fixed order. On a button press, back key or dismissal, the dialog passes the picked object
 * to invoke with the dialog and a flag that is true only for the positive button.
 */
package dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Texts and actions of the message dialogs (InfoDialog, ErrorDialog, WarningDialog, SuccessDialog,
 * InfoDialog2). Callers fill a builder, either field by field or through the chained setters, then
 * call build() or show() to put the dialog on screen. A listener may be a Kotlin lambda, a
 * Runnable or one of the dialog listener interfaces.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Runs one listener of any of the accepted kinds; a null listener does nothing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void invoke(Object listener, DialogInterface dialog, boolean flag) {
        if (listener == null) return;
        // The checks run in this order and stop at the first match, so an object that is both a
        // Function0 and a Runnable runs only as Function0. Function2 gets the dialog and the flag,
        // Function1 gets only the flag, and an object of none of these kinds is ignored.
        if (listener instanceof Function0) {
            ((Function0) listener).invoke();
        } else if (listener instanceof kotlin.jvm.functions.Function2) {
            ((kotlin.jvm.functions.Function2) listener).invoke(dialog, flag);
        } else if (listener instanceof com.prilavel.core.dialog.BaseDialog.ConfirmListener) {
            ((com.prilavel.core.dialog.BaseDialog.ConfirmListener) listener).onConfirm();
        } else if (listener instanceof com.prilavel.core.dialog.BaseDialog.CancelListener) {
            ((com.prilavel.core.dialog.BaseDialog.CancelListener) listener).onCancel();
        } else if (listener instanceof Function1) {
            ((Function1) listener).invoke(flag);
        } else if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        } else if (listener instanceof DialogActionListener) {
            // This is the only kind that picks its method by the flag: true, sent by the positive
            // button, calls onConfirmClicked; false, sent by the negative button, back key and
            // dismissal, calls onCancelClicked.
            if (flag) ((DialogActionListener) listener).onConfirmClicked();
            else ((DialogActionListener) listener).onCancelClicked();
        } else if (listener instanceof DialogClickListener) {
            ((DialogClickListener) listener).onClick();
        } else if (listener instanceof ConfirmListener) {
            ((ConfirmListener) listener).onConfirm();
        } else if (listener instanceof DialogCallback) {
            ((DialogCallback) listener).onCallback();
        } else if (listener instanceof InfoDialog.InfoDialogCallback) {
            ((InfoDialog.InfoDialogCallback) listener).onCallback();
        } else if (listener instanceof WarningDialog.OnClickListener) {
            ((WarningDialog.OnClickListener) listener).onClick();
        } else if (listener instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) listener).onDismiss(dialog);
        } else if (listener instanceof DialogInterface.OnCancelListener) {
            ((DialogInterface.OnCancelListener) listener).onCancel(dialog);
        }
    }

    /**
     * The fields every builder dialog reads. Several names stand for the same thing (the calling
     * code grew over time); BuilderDialog takes the first one that is set.
     */
    public static class Params {
        public String title;
        public String titleDialog;
        /**
         * messageText reads message, content, description and msg in that order, not the order
         * declared here; BuilderDialog renders the result with Html.fromHtml, so markup in it
         * shows as formatting.
         */
        public String message;
        public String msg;
        public String content;
        public String description;
        /**
         * positiveLabel checks okMessage first: with okMessage set to Save and positiveText set to
         * OK, the button reads Save.
         */
        public String okMessage;
        public String positiveText;
        public String positiveButtonText;
        public String textPositiveBtn;
        public String confirmText;
        public String btnText;
        public String positiveButton;
        public String btnTitle;
        public String actionText;
        /**
         * negativeLabel checks cancelMessage before negativeText, so a cancelMessage outranks the
         * text given to setNegative.
         */
        public String cancelMessage;
        public String negativeText;
        public String negativeButtonText;
        public String textNegativeBtn;
        public String cancelText;
        public String cancelButton;
        public String negativeButton;
        /**
         * When false, BuilderDialog also ignores the back key whatever canBackPress says, and both
         * must be true for the back key to close the dialog.
         */
        public boolean cancelable = true;
        public boolean canBackPress = true;
        public boolean showCloseButton;
        /** Whether the second (negative) button is shown; false hides it even with a label. */
        public boolean showBtn = true;
        /** Result flag some callers keep with the dialog (success or failure message). */
        public boolean isSuccess;
        public boolean showBackButton;
        public int icon;
        /** Actions of the positive button. */
        public Object positiveListener;
        public Object confirmListener;
        public Object onPositiveButtonClick;
        public Object onPositiveClick;
        public Object onConfirmClick;
        public Object posListener;
        public Object callback;
        public Object onCallback;
        public Object listener;
        public Object confirmBtnClickListener;
        public Object onConfirm;
        public Object positiveCallback;
        /** Actions of the negative button. */
        public Object negativeListener;
        public Object onNegativeClick;
        public Object onCancelClick;
        public Object negListener;
        public Object onNegativeButtonClick;
        public Object cancelBtnClickListener;
        public Object negativeCallback;
        public Object onCancel;
        public Object negativeAction;
        /** Run when the dialog is cancelled (back key, outside touch). */
        public Object cancelListener;
        /**
         * Run by the back key only when cancelListener is null, so one of the two runs, never
         * both.
         */
        public Object backListener;
        /** Run whenever the dialog goes away. */
        public Object dismissListener;
        /** The dialog this builder belongs to; set by the dialog's constructor. */
        public BuilderDialog owner;

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * BuilderDialog copies this to the dialog only while creating it, so a change made while
         * the dialog is showing takes effect the next time it is shown.
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        /**
         * Each resolver returns null when every alias is null; for the positive button,
         * BuilderDialog then keeps the layout's own label.
         */
        String positiveLabel() {
            return first(okMessage, positiveText, positiveButtonText, textPositiveBtn, confirmText, btnText, actionText, positiveButton, btnTitle);
        }

        String negativeLabel() {
            return first(cancelMessage, negativeText, negativeButtonText, textNegativeBtn, cancelText, cancelButton, negativeButton);
        }

        String titleText() {
            return first(title, titleDialog);
        }

        String messageText() {
            return first(message, content, description, msg);
        }

        /**
         * The order matches the declarations except that positiveCallback is checked before
         * onConfirm; positiveListener, written by setPositive, setOk and setPositiveListener,
         * outranks every other alias.
         */
        Object positiveAction() {
            return firstObject(positiveListener, confirmListener, onPositiveButtonClick, onPositiveClick, onConfirmClick,
                    posListener, callback, onCallback, listener, confirmBtnClickListener, positiveCallback, onConfirm);
        }

        /**
         * negativeListener, written by setNegative and setNegativeListener, comes first, and
         * negativeAction is checked before cancelBtnClickListener, negativeCallback and onCancel.
         */
        Object negativeAction() {
            return firstObject(negativeListener, onNegativeClick, onCancelClick, negListener, onNegativeButtonClick, negativeAction,
                    cancelBtnClickListener, negativeCallback, onCancel);
        }

        private static String first(String... values) {
            for (String v : values) if (v != null) return v;
            return null;
        }

        private static Object firstObject(Object... values) {
            for (Object v : values) if (v != null) return v;
            return null;
        }

        /**
         * Shows the owning dialog and returns it.
         */
        public BuilderDialog build() {
            // owner is set by the BuilderDialog constructor, so a builder never passed to one
            // still has null here and throws.
            if (owner == null) throw new IllegalStateException("builder not attached to a dialog");
            // onCreateDialog returns at once while the dialog is showing, so a second build shows
            // nothing new, and field changes made in between are not applied.
            owner.onCreateDialog();
            return owner;
        }

        public BuilderDialog show() {
            return build();
        }
    }

    /**
     * Each setter writes one alias field and returns this for chaining. Because the setters write
     * title, message, positiveText and negativeText, an okMessage or cancelMessage set directly
     * still outranks a label given here.
     */
    public static class DialogBuilder extends Params {

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositive(String text) {
            this.positiveText = text;
            return this;
        }

        /**
         * Sets both text and action; a later setPositive(text) changes the label and keeps this
         * action.
         */
        public DialogBuilder setPositive(String text, Object listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegative(String text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setNegative(String text, Object listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * setPositiveText, setOkText and setOkButtonName all write positiveText through
         * setPositive, just as their negative counterparts write negativeText through setNegative.
         */
        public DialogBuilder setPositiveText(String text) {
            return setPositive(text);
        }

        public DialogBuilder setNegativeText(String text) {
            return setNegative(text);
        }

        public DialogBuilder setPositiveButton(String text, Object listener) {
            return setPositive(text, listener);
        }

        public DialogBuilder setNegativeButton(String text, Object listener) {
            return setNegative(text, listener);
        }

        public DialogBuilder setOkText(String text) {
            return setPositive(text);
        }

        public DialogBuilder setCancelText(String text) {
            return setNegative(text);
        }

        public DialogBuilder setOkButtonName(String text) {
            return setPositive(text);
        }

        public DialogBuilder setCancelButtonName(String text) {
            return setNegative(text);
        }

        /**
         * Sets only the action, so without a positive text the button keeps the layout's own
         * label.
         */
        public DialogBuilder setOk(Object listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setPositiveListener(Object listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeListener(Object listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Outranks backListener, but runs only while cancelable and canBackPress are both true.
         */
        public DialogBuilder setCancelListener(Object listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Writes the same field as setCancelable but returns the builder, so it can sit in a
         * chain.
         */
        public DialogBuilder setCancelableDialog(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    /**
     * Same as DialogBuilder (the shorter name some callers use).
     */
    public static class Builder extends DialogBuilder {
    }
}
