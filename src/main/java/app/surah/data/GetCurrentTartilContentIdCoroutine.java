/*
 * Looks up a ContentStore entry by the id held in the static FontConfig.marginTop field, with 1 as
 * the second argument, and returns that entry's id boxed as an Integer. When no entry matches, the
 * result is 0 rather than null, so callers always get a number.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import app.config4.FontConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.storage.ContentItem;
import app.storage.ContentStore;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getCurrentTartilContentId$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetCurrentTartilContentIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurahRepositoryImpl this$0;

    public GetCurrentTartilContentIdCoroutine(SurahRepositoryImpl surahRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetCurrentTartilContentIdCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetCurrentTartilContentIdCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // marginTop is read on each run, so changing that static value between runs changes which
        // entry is looked up.
        ContentItem findTartilById = ((ContentStore) this.this$0.ticketLazy.getValue()).findEntryById(FontConfig.marginTop, 1);
        // A found entry with id 5 gives 5, and a miss gives 0. new Integer allocates a fresh box
        // on every run instead of taking one from the Integer cache.
        return new Integer(findTartilById != null ? findTartilById.id : 0);
    }
}
