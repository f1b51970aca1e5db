/*
 * Adds the surah at a captured index to the first group from DatabaseHelper.getGroups. It calls
 * insertPersonalItem with the plain index rather than a full PersonalItem. invoke creates a fresh
 * copy bound to the completion continuation and runs invokeSuspend at once. The body has no
 * suspension point, so it finishes in one pass with Unit.
 */
package app.surah.data;

import kotlinx.coroutines.CoroutineScope;

import groups.GroupItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$addPersonalSurah$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class AddPersonalSurahCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $surahIndex;
    public final SurahRepositoryImpl this$0;

    public AddPersonalSurahCoroutine(SurahRepositoryImpl surahRepositoryImpl, int surahIndex, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahIndex = surahIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddPersonalSurahCoroutine(this.this$0, this.$surahIndex, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddPersonalSurahCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Without a database helper nothing is written, and the block still returns Unit.
        if (SurahRepositoryImpl.access$getDbHelper(this.this$0) != null) {
            GroupItem[] defaultGroup = DatabaseHelper.getGroups();
            if (defaultGroup.length != 0) {
                // Only the first group receives the index: with groups of ids 3 and 7, the index
                // is stored under group 3 alone.
                DatabaseHelper.insertPersonalItem(defaultGroup[0].id, this.$surahIndex);
            }
        }
        return Unit.INSTANCE;
    }
}
