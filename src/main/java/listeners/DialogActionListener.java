package listeners;

import app.config4.UpdateChecker;
import dialog.ConfirmListener;

/**
 * A dialog button action bound to a target object and a case number. Case 5 (the no-internet
 * dialog of UpdateChecker) starts the check again, so a user who has just reconnected gets it.
 */
public final class DialogActionListener implements ConfirmListener {

    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        if (kind == 5 && target instanceof UpdateChecker) {
            UpdateChecker checker = (UpdateChecker) target;
            checker.checkForUpdate(checker.forceCheck);
        }
    }
}
