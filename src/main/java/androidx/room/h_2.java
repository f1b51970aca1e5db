/*
 * Runnable with a target and two extras, chosen by taskType. Code 0 forwards a query and program
 * to a static database helper. Code 1 fills and applies the presenter's info dialog. Code 2 shows
 * an info dialog on a news activity. Any other code calls J on the target. In codes 1 and 2,
 * argument carries the message text and extra the action text.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.prilavel.news.ui.detail.ContentNewsActivity;

import dialog.DialogFactory;
import app.update.UpdateDialogPresenter;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.b1_2;

public final class h_2 implements Runnable {
    public final int taskType;


    public final Object target;
    public final Object argument;
    public final Object extra;

    public h_2(Object target, Object argument, int taskType, Object extra) {


        this.taskType = taskType;
        this.target = target;

        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                QueryInterceptorDatabase.w0((QueryInterceptorDatabase) target, (SupportSQLiteQuery) argument, (QueryInterceptorProgram) extra);
                return;
            case 1: {
                UpdateDialogPresenter updateDialogPresenter = (UpdateDialogPresenter)target;
                DialogFactory.DialogBuilder infoDialogDialogBuilder = updateDialogPresenter.infoDialog.builder;
                String texts= (String)argument;
                infoDialogDialogBuilder.text=texts;
                String action= (String)extra;
                infoDialogDialogBuilder.action=action;
                // All three builder fields are set before apply(), so apply() sees the new text
                // and action with enabled set to true.
                infoDialogDialogBuilder.enabled=true;
                infoDialogDialogBuilder.apply();
                return;
            }
            case 2:
                String message = (String)argument;
                String action= (String)extra;
                ContentNewsActivity.invokeShowInfoDialog((ContentNewsActivity)target,message,action);
                return;
            default:
                ((ActivityLifecycleIntegration) target).J((b1_2) argument, (b1_2) extra);
        }


    }
}
