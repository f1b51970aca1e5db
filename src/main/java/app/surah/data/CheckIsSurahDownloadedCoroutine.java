/*
 * Reports whether content for a captured surah index and verse count is downloaded, by delegating
 * to isDownloaded on the repository's lazily built ContentStore. create copies the two captured
 * ints into each new instance. invokeSuspend returns the store's answer directly as the coroutine
 * result and never suspends.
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

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$checkIsSurahDownloaded$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class CheckIsSurahDownloadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $surahIndex;
    public final int $verses;
    public final SurahRepositoryImpl this$0;

    public CheckIsSurahDownloadedCoroutine(SurahRepositoryImpl surahRepositoryImpl, int surahIndex, int verses, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahIndex = surahIndex;
        this.$verses = verses;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckIsSurahDownloadedCoroutine(this.this$0, this.$surahIndex, this.$verses, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckIsSurahDownloadedCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the store is consulted.
        ResultKt.throwOnFailure(result);
        // The middle argument is pinned to 1, as in the other store calls here, so only the surah
        // index and the verse count vary between calls.
        return ((ContentStore) this.this$0.ticketLazy.getValue()).isDownloaded(this.$surahIndex, 1, this.$verses);
    }
}
