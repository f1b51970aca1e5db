/*
 * Keeps the state of FilterSoundsUseCase.invoke across its two suspension points: a walk over an
 * array of content items with its index, count and size, plus two lists being filled.
 * invokeSuspend stores the value it is resumed with and calls invoke again with 0 and itself.
 */
package app.quran.usecase;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.prilavel.jalledex.domain.useCases.CheckOtherDownloadedQarisUseCase", f = "CheckOtherDownloadedQarisUseCase.kt", l = {14,17}, m = "invoke")
public final class CheckOtherDownloadedQarisContinuation extends ContinuationImpl {
    public int count;
    public app.storage.ContentItem[] qaris;
    public app.storage.ContentItem qari;
    public int index;
    public ArrayList currentList;
    public ArrayList downloadedList;
    public FilterSoundsUseCase this$0;
    public int size;
    public Object result;
    public int labelState;
    public final FilterSoundsUseCase useCase;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, leaving the lower label bits as they
        // were.
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return useCase.invoke(0, this);
    }

    public CheckOtherDownloadedQarisContinuation(FilterSoundsUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }
}
