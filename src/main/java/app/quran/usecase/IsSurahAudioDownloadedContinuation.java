/*
 * Keeps the state of SurahPageUseCase.loadSurahPage across two suspension points, saving index and
 * the owning use case. invokeSuspend stores the resumed value, sets labelState's sign bit while
 * keeping its lower bits, and calls loadSurahPage again with 0 and itself.
 */
package app.quran.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.IsSurahAudioDownloadedUseCase", f = "IsSurahAudioDownloadedUseCase.kt", l = {11,12}, m = "invoke")
public final class IsSurahAudioDownloadedContinuation extends ContinuationImpl {
    public int index;
    public SurahPageUseCase this$0;
    public Object result;
    public int labelState;
    public final SurahPageUseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return useCase.loadSurahPage(0, this);
    }

    public IsSurahAudioDownloadedContinuation(SurahPageUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
