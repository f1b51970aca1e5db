/*
 * Asks the repository's lazily built ContentStore for the availability of a captured int and
 * returns whatever getAvailability gives back, unchanged, as the coroutine result. create and
 * invoke both rebuild the block from the captured repository and value. invokeSuspend makes one
 * synchronous call and never suspends.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.storage.ContentStore;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$checkDownloadedSurahs$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class CheckDownloadedSurahsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $surahIndexes;
    public final SurahRepositoryImpl this$0;

    public CheckDownloadedSurahsCoroutine(SurahRepositoryImpl surahRepositoryImpl, int surahIndexes, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahIndexes = surahIndexes;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckDownloadedSurahsCoroutine(this.this$0, this.$surahIndexes, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckDownloadedSurahsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here, before the store is touched.
        ResultKt.throwOnFailure(result);
        // ticketLazy.getValue() builds the store on first use and returns the same instance
        // afterwards. The second argument is fixed at 1, the same value the other ContentStore
        // calls in this package pass.
        return ((ContentStore) this.this$0.ticketLazy.getValue()).getAvailability(this.$surahIndexes, 1);
    }
}
