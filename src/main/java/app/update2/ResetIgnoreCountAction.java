/*
 * Edit action that sets both the ignore count and the ignored version code to 0 in the
 * MutablePreferences it is given. create makes a fresh instance with arity 2 and attaches the
 * preferences, and invoke runs that instance straight away. It takes no captured values and never
 * suspends.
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

@DebugMetadata(c = "com.prilavel.update.data.local.preferences.UpdateAppPreferences$resetIgnoreUpdateCount$2", f = "UpdateAppPreferences.kt", l = {}, m = "invokeSuspend")
public final class ResetIgnoreCountAction extends SuspendLambda implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    // Set only by create; invokeSuspend reads it as the preferences being edited.
    public Object preferences;

    // not meant to be called
    public ResetIgnoreCountAction() {
        super(0);
        // throw null raises NullPointerException, so this constructor can never complete.
        throw null;
    }

    // The arity is passed straight to SuspendLambda; create always uses 2, matching invoke's two
    // parameters.
    public ResetIgnoreCountAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResetIgnoreCountAction resetIgnoreCountAction = new ResetIgnoreCountAction(2, continuation);
        resetIgnoreCountAction.preferences = obj;
        return (Continuation<Unit>) (Continuation) resetIgnoreCountAction;
    }

    @Override
    public final Object invoke(MutablePreferences obj, Continuation<? super Unit> obj2) {
        return ((ResetIgnoreCountAction) (Object) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result; invoke always resumes with Unit.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key<Integer> ignoreCountKey = UpdatePreferenceKeys.ignoreCountKey;
        // Both writes go into the same MutablePreferences, so they are committed by the same edit.
        mutablePreferences.set(UpdatePreferenceKeys.ignoreCountKey, new Integer(0));
        mutablePreferences.set(UpdatePreferenceKeys.ignoreVersionCodeKey, new Integer(0));
        return Unit.INSTANCE;
    }
}
