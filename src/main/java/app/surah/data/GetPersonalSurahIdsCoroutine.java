/*
 * Returns the collection from DatabaseHelper.getSureSet when the repository has a database helper,
 * and Kotlin's shared empty list otherwise. Callers get either getSureSet's result or an empty
 * read-only List, so code that casts the result must accept both.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getPersonalSurahIds$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetPersonalSurahIdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurahRepositoryImpl this$0;

    public GetPersonalSurahIdsCoroutine(SurahRepositoryImpl surahRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetPersonalSurahIdsCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetPersonalSurahIdsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the database is touched.
        ResultKt.throwOnFailure(result);
        // EmptyList.INSTANCE is a shared singleton, so the fallback allocates nothing and cannot
        // be modified.
        return SurahRepositoryImpl.access$getDbHelper(this.this$0) != null ? DatabaseHelper.getSureSet() : EmptyList.INSTANCE;
    }
}
