/*
 * Runnable that stores a target and an argument and applies one routine to them, chosen by
 * taskType. Codes 0 and 1 call static helpers with a String argument. Code 2 passes a shutdown
 * timeout from the target's options to the argument. Code 3 adds an Activity to a collection
 * reached through the target. Any other code asks a fragment to focus an edit text.
 */
package androidx.room;

import android.app.Activity;

import com.prilavel.core.customview.customedittext.IranSansLightEditText;
import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabFragment;

import io.sentry.q3_2;
import io.sentry.x0_2;

public final class c_2 implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public c_2(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                QueryInterceptorDatabase.p0((QueryInterceptorDatabase) target, (String) argument);
                return;
            case 1:
                DownloadTextFragment.invokeShowConfirmDialog((DownloadTextFragment) target, (String) argument);
                return;
            case 2:
                // The timeout is looked up when the task runs, not when it is created. It is
                // handed in milliseconds to a() on the argument.
                long shutdownTimeoutMillis = ((q3_2) target).k().getShutdownTimeoutMillis();
                ((x0_2) argument).a(shutdownTimeoutMillis);
                return;
            case 3:
                ((io.sentry.android.core.b_2) target).a.a().add((Activity) argument);
                return;
            default:
                // In the default case the target must be the edit text and the argument the
                // fragment, matching the parameter order of requestKeyBoardFocus.
                IranSansLightEditText iranSansLightEditText = (IranSansLightEditText)target;
                FontQuranTabFragment fontQuranTabFragment = (FontQuranTabFragment)argument;
                FontQuranTabFragment.requestKeyBoardFocus(iranSansLightEditText,fontQuranTabFragment);
        }


    }
}
