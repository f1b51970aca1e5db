package app.surah.data;

import coroutinecore.CoroutineScope;

import app.config4.FontConfig;
import app.lazy.ResultKt;
import app.lazy.Unit;
import kotlincoroutines.Continuation;
import kotlininternal.DebugMetadata;
import kotlininternal.SuspendLambda;
import app.coroutines.CoroutineSingletons;
import app.storage.ContentItem;
import app.storage.ContentStore;

import kotlin.jvm.functions.Function2;

/**
 * Looks up the content entry for FontConfig.marginTop and yields its id.
 */
@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getCurrentTartilContentId$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetCurrentTartilContentIdCoroutine extends SuspendLambda implements Function2 {
    public final SurahRepositoryImpl this$0;

    public GetCurrentTartilContentIdCoroutine(SurahRepositoryImpl surahRepositoryImpl, Continuation<? super GetCurrentTartilContentIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = surahRepositoryImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetCurrentTartilContentIdCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetCurrentTartilContentIdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Never suspends. The Integer is boxed because invokeSuspend returns Object.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ContentItem findTartilById = ((ContentStore) this.this$0.ticketLazy.getValue()).findEntryById(FontConfig.marginTop, 1);
        // 0 is the result when the lookup returns null.
        return new Integer(findTartilById != null ? findTartilById.id : 0);
    }
}
