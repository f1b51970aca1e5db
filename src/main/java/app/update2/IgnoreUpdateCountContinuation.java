/*
 * Saved state for the suspending getIgnoreUpdateCount call. It keeps the preferences object and
 * count needed after a suspension, the value it is resumed with and the state label. Resuming
 * stores that value and re-enters getIgnoreUpdateCount with this object, which continues from the
 * saved label.
 */
package app.update2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.update.data.local.preferences.UpdateAppPreferences", f = "UpdateAppPreferences.kt", l = {23, 24}, m = "getIgnoreUpdateCount")
public final class IgnoreUpdateCountContinuation extends ContinuationImpl {
    public UpdateAppPreferences savedPreferences;
    public int savedCount;
    public Object result;
    public int label;
    public final UpdateAppPreferences owner;

    public IgnoreUpdateCountContinuation(UpdateAppPreferences updateAppPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = updateAppPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.getIgnoreUpdateCount(this);
    }
}
