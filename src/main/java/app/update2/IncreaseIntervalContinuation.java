/*
 * Saved state for the suspending increaseOpenAppIntervalCounter call. It holds the preferences
 * object kept across a suspension, the resumed value and the state label. Resuming stores the
 * value and re-enters increaseOpenAppIntervalCounter with this object, so it continues from the
 * saved label.
 */
package app.update2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.update.data.local.preferences.UpdateAppPreferences", f = "UpdateAppPreferences.kt", l = {34, 35}, m = "increaseOpenAppIntervalCounter")
public final class IncreaseIntervalContinuation extends ContinuationImpl {
    public UpdateAppPreferences savedPreferences;
    public Object result;
    public int label;
    public final UpdateAppPreferences owner;

    public IncreaseIntervalContinuation(UpdateAppPreferences updateAppPreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = updateAppPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.increaseOpenAppIntervalCounter(this);
    }
}
