/*
 * Keeps the state of IsFavoriteUseCase.invoke across its single suspension point, with index as
 * the saved local. invokeSuspend stores the resumed value, sets the sign bit of labelState and
 * calls invoke again with 0 and itself.
 */
package app.quran.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.IsFavoriteSurahUseCase", f = "IsFavoriteSurahUseCase.kt", l = {9}, m = "invoke")
public final class IsFavoriteSurahContinuation extends ContinuationImpl {
    public int index;
    public Object result;
    public int labelState;
    public final IsFavoriteUseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return useCase.invoke(0, this);
    }

    public IsFavoriteSurahContinuation(IsFavoriteUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
