/*
 * Holds the state of SoundListBuilder.invoke across three suspension points, keeping the id, name
 * and size arrays built so far. invokeSuspend saves the resumed value, sets the sign bit of
 * labelState without clearing its lower bits, and calls invoke again with itself.
 */
package app.quran.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.GetAllQariListUseCase", f = "GetAllQariListUseCase.kt", l = {18,19, 21}, m = "invoke")
public final class GetAllQariListContinuation extends ContinuationImpl {
    public String[] ids;
    public String[] names;
    public int[] sizes;
    public SoundListBuilder this$0;
    public Object result;
    public int labelState;
    public final SoundListBuilder useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return useCase.invoke(this);
    }

    public GetAllQariListContinuation(SoundListBuilder useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
