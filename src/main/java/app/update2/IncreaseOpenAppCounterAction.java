/*
 * Edit action for a DataStore MutablePreferences that writes count + 1 under the open-app counter
 * key. The caller supplies the current count when constructing it. create copies that count into a
 * fresh instance and attaches the preferences being edited, and invoke runs that copy at once. It
 * never suspends, so one invokeSuspend call completes it.
 */
package app.update2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.update.data.local.preferences.UpdateAppPreferences$increaseOpenAppIntervalCounter$2", f = "UpdateAppPreferences.kt", l = {}, m = "invokeSuspend")
public final class IncreaseOpenAppCounterAction extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    // The counter value read before the edit; 4 stores 5, and Integer.MAX_VALUE wraps to
    // Integer.MIN_VALUE.
    public final int count;
    // Must be set by create before invokeSuspend casts it to MutablePreferences.
    public Object preferences;

    public IncreaseOpenAppCounterAction(int i, Continuation<? super IncreaseOpenAppCounterAction> continuation) {
        // Arity 2 matches the two parameters of invoke.
        super(2, (Continuation) continuation);
        this.count = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        IncreaseOpenAppCounterAction increaseOpenAppCounterAction = new IncreaseOpenAppCounterAction(this.count, (Continuation<? super IncreaseOpenAppCounterAction>) continuation);
        increaseOpenAppCounterAction.preferences = obj;
        return (Continuation<Unit>) (Continuation) increaseOpenAppCounterAction;
    }

    @Override
    public final Object invoke(MutablePreferences obj, Continuation<? super Unit> obj2) {
        return ((IncreaseOpenAppCounterAction) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key<Integer> ignoreCountKey = UpdatePreferenceKeys.ignoreCountKey;
        Preferences.Key openAppCountKey = UpdatePreferenceKeys.openAppCountKey;
        // The value comes from the captured count, not from what the preferences hold now, so a
        // change made since the count was read is overwritten.
        mutablePreferences.set(openAppCountKey, new Integer(this.count + 1));
        return Unit.INSTANCE;
    }
}
