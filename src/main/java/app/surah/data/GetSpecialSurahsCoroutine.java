/*
 * Passes a given PersonalItem array, together with a group, type and query, to getSpecialSurahs on
 * the repository's lazily built LanguageSettings. create copies the four captured values into each
 * fresh instance. invokeSuspend unpacks them into locals, runs without suspending and never
 * returns null.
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

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$getSpecialSurahs$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class GetSpecialSurahsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $groupId;
    public final String $query;
    public final PersonalItem[] $surahs;
    public final int $type;
    public final SurahRepositoryImpl this$0;

    public GetSpecialSurahsCoroutine(SurahRepositoryImpl surahRepositoryImpl, PersonalItem[] surahs, int groupId, int type, String query, Continuation continuation) {
        super(2, continuation);
        this.this$0 = surahRepositoryImpl;
        this.$surahs = surahs;
        this.$groupId = groupId;
        this.$type = type;
        this.$query = query;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetSpecialSurahsCoroutine(this.this$0, this.$surahs, this.$groupId, this.$type, this.$query, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetSpecialSurahsCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        LanguageSettings languageSettings = (LanguageSettings) this.this$0.activityLazy.getValue();
        // The caller's array reference is passed as it is, so any change getSpecialSurahs makes to
        // it is visible to the caller.
        PersonalItem[] surahs = this.$surahs;
        int groupId = this.$groupId;
        int type = this.$type;
        String query = this.$query;
        // A null query becomes an empty string before the call, so getSpecialSurahs never receives
        // null from here.
        if (query == null) {
            query = "";
        }
        PersonalItem[] specialSurahs = languageSettings.getSpecialSurahs(surahs, groupId, type, query);
        // A null answer becomes an empty array; the input surahs array is not used as the
        // fallback.
        return specialSurahs == null ? new PersonalItem[0] : specialSurahs;
    }
}
