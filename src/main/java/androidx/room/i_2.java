/*
 * Runnable with a target and two extras, chosen by taskType. Code 0 passes a query and program to
 * a static database helper. Any other code runs a callable on the current thread and reports
 * success by posting a follow-up task to the runner's handler.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.firebase.inappmessaging.internal.l;

import runner.TaskRunner;
import tasks.BackgroundTasks;

public final class i_2 implements Runnable {
    public final int taskType;


    public final Object target;
    public final Object argument;
    public final Object extra;

    public i_2(Object target, Object argument, int taskType, Object extra) {


        this.taskType = taskType;
        this.target = target;

        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                QueryInterceptorDatabase.B0((QueryInterceptorDatabase) target, (SupportSQLiteQuery) argument,(QueryInterceptorProgram) extra);
                return;
            default:
                BackgroundTasks.ResultCallable resultTask = (BackgroundTasks.ResultCallable) argument;
                l eventSource = (l) extra;
                TaskRunner taskRunner = (TaskRunner)target;
                try {
                    // The callable's return value is discarded. Only whether it throws matters.
                    resultTask.call();
                    // On success, a task with code 3, the event source and Boolean.TRUE is posted
                    // to the runner's handler and runs later on that handler's thread. If call()
                    // throws, the trace is printed and nothing is posted.
                    taskRunner.handler.post(new androidx.core.content.res.a_2(3, eventSource,Boolean.TRUE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
