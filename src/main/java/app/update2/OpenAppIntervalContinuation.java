package app.update2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspended state for getIgnoreUpdateCount, which reads the open-app interval counter. It has one
 * suspension point, so only the result and label are kept.
 */
@DebugMetadata(c = "com.prilavel.update.data.local.preferences.UpdateAppPreferences", f = "UpdateAppPreferences.kt", l = {40}, m = "getOpenAppIntervalCounter")
public final class OpenAppIntervalContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UpdateAppPreferences owner;

    public OpenAppIntervalContinuation(UpdateAppPreferences updateAppPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = updateAppPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the resume value first, so the re-entered call can read it.
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.getIgnoreUpdateCount(this);
    }
}
