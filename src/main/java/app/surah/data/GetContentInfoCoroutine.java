/*
 * Returns the ContentItem array at index 1 of the repository's ContentStore entries, or an empty
 * array when that element is null. It captures only the repository, reads a field instead of
 * calling a method on the store, and completes in one pass.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.storage.ContentItem;
import app.storage.ContentStore;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getContentInfo$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetContentInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurahRepositoryImpl this$0;

    public GetContentInfoCoroutine(SurahRepositoryImpl surahRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetContentInfoCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetContentInfoCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the store is read.
        ResultKt.throwOnFailure(result);
        // entries must have at least two elements. Only a null element falls back to the empty
        // result; a shorter array does not.
        ContentItem[] contentItemArr = ((ContentStore) this.this$0.ticketLazy.getValue()).entries[1];
        return contentItemArr == null ? new ContentItem[0] : contentItemArr;
    }
}
