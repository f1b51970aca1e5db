/*
 * Reads all personal items through DatabaseHelper.getPersonalItems, but only when the repository
 * has a database helper. Without a helper it returns a new empty PersonalItem array. create and
 * invoke follow the same pattern as the other repository blocks in this package.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getPersonalSurahs$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetPersonalSurahsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurahRepositoryImpl this$0;

    public GetPersonalSurahsCoroutine(SurahRepositoryImpl surahRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetPersonalSurahsCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetPersonalSurahsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // getPersonalItems is called statically and does not use the helper instance. The null
        // check only decides whether the database is read at all.
        return SurahRepositoryImpl.access$getDbHelper(this.this$0) != null ? DatabaseHelper.getPersonalItems() : new PersonalItem[0];
    }
}
