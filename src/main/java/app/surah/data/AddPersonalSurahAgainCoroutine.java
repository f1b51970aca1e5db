/*
 * Stores a given PersonalItem in the first group that DatabaseHelper.getGroups returns, and does
 * nothing when the repository has no database helper or there are no groups. create copies the
 * captured repository and item into a fresh instance bound to the caller's continuation. invoke
 * builds that instance and runs invokeSuspend at once. invokeSuspend does one synchronous insert
 * and finishes with Unit without suspending.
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
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$addPersonalSurahAgain$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class AddPersonalSurahAgainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersonalItem $surahEntity;
    public final SurahRepositoryImpl this$0;

    public AddPersonalSurahAgainCoroutine(SurahRepositoryImpl surahRepositoryImpl, PersonalItem personalItem, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahEntity = personalItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored, so each call gives a new instance with the same captured
        // repository and item.
        return (Continuation<Unit>) (Continuation) new AddPersonalSurahAgainCoroutine(this.this$0, this.$surahEntity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddPersonalSurahAgainCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // When the helper is null the write is skipped, and the caller still gets Unit, so it
        // cannot tell that nothing was stored.
        if (SurahRepositoryImpl.access$getDbHelper(this.this$0) != null) {
            GroupItem[] groups = DatabaseHelper.getGroups();
            // With an empty group list there is no target group, so the insert is skipped rather
            // than reading past the end of the array.
            if (groups.length != 0) {
                DatabaseHelper.insertPersonal(groups[0].id, this.$surahEntity);
            }
        }
        return Unit.INSTANCE;
    }
}
