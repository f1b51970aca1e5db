/*
 * Carries SoundFetchUseCase.invoke through its suspensions. invokeSuspend stores the resumed
 * value, sets labelState's sign bit and calls invoke again with the saved flag, kind, page and
 * search word plus itself. Those four fields must therefore hold the call's arguments whenever a
 * resume happens.
 */
package app.quran.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.GetSurahListUseCase", f = "GetSurahListUseCase.kt", l = {17, 18, 20}, m = "invoke")
public final class GetSurahListContinuation extends ContinuationImpl {
    // These fields keep invoke's arguments and local values across its three suspension points,
    // listed in DebugMetadata; surahName is the search word.
    public boolean isLocalVersion;
    public int qariKind;
    public int page;
    public int total;
    public SoundFetchUseCase this$0;
    public String surahName;
    public Object result;
    public int labelState;
    public final SoundFetchUseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        // total is not passed back. It is kept only as a saved local.
        return useCase.invoke(isLocalVersion, qariKind, page, surahName, this);
    }

    public GetSurahListContinuation(SoundFetchUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
