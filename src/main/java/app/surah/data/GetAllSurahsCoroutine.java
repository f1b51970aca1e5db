/*
 * Fetches the surah list for a group, sort type and query text from the repository's lazily built
 * LanguageSettings, and always returns a non-null array. create copies the three captured values
 * into every instance it makes. invokeSuspend makes one synchronous call and never suspends.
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
import sorting.LanguageSettings;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getAllSurahs$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetAllSurahsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $groupId;
    public final String $query;
    public final int $sortType;
    public final SurahRepositoryImpl this$0;

    public GetAllSurahsCoroutine(SurahRepositoryImpl surahRepositoryImpl, int groupId, int sortType, String query, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$groupId = groupId;
        this.$sortType = sortType;
        this.$query = query;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetAllSurahsCoroutine(this.this$0, this.$groupId, this.$sortType, this.$query, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetAllSurahsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An empty PersonalItem array is passed as the first argument. The query is passed exactly
        // as captured, even when null, unlike GetSpecialSurahsCoroutine, which replaces null with
        // an empty string.
        PersonalItem[] allSurahs = ((LanguageSettings) this.this$0.activityLazy.getValue()).getAllSurahs(new PersonalItem[0], this.$groupId, this.$sortType, this.$query);
        // A null from getAllSurahs becomes an empty array, so callers can iterate without a null
        // check.
        return allSurahs == null ? new PersonalItem[0] : allSurahs;
    }
}
