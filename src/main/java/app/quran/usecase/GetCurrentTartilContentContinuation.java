/*
 * Holds the state of FindSoundUseCase.invoke across two suspension points, with index as its one
 * saved local. invokeSuspend records the value it resumes with, marks labelState by setting its
 * sign bit, and re-enters invoke passing only itself.
 */
package app.quran.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.GetCurrentTartilContentUseCase", f = "GetCurrentTartilContentUseCase.kt", l = {12,13}, m = "invoke")
public final class GetCurrentTartilContentContinuation extends ContinuationImpl {
    public int index;
    public FindSoundUseCase this$0;
    public Object result;
    public int labelState;
    public final FindSoundUseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return useCase.invoke(this);
    }

    public GetCurrentTartilContentContinuation(FindSoundUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
