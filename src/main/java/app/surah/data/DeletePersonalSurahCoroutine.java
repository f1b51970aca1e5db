/*
 * Removes every Personal_tbl row whose sure column equals a captured surah index, through the
 * SQLiteDatabase that DatabaseHelper.getDatabase returns. It runs only when the repository reports
 * a database helper; otherwise it completes with Unit and changes nothing.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$deletePersonalSurah$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class DeletePersonalSurahCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $surahIndex;
    public final SurahRepositoryImpl this$0;

    public DeletePersonalSurahCoroutine(SurahRepositoryImpl surahRepositoryImpl, int surahIndex, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahIndex = surahIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeletePersonalSurahCoroutine(this.this$0, this.$surahIndex, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeletePersonalSurahCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (SurahRepositoryImpl.access$getDbHelper(this.this$0) != null) {
            // The where clause is built by concatenation with no bound arguments; an int yields
            // plain digits, so index 12 gives sure=12. Every row with that value is removed in one
            // call, and the returned row count is discarded.
            DatabaseHelper.getDatabase().delete("Personal_tbl", "sure=" + this.$surahIndex, null);
        }
        return Unit.INSTANCE;
    }
}
