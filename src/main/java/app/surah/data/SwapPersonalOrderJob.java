/*
 * Coroutine body launched by mergeItems on the IO dispatcher that swaps the orderValue of two
 * personal surahs. It issues two UPDATE statements against Personal_tbl, matched by sure, and
 * afterwards copies the swapped values onto the two in-memory items. Nothing happens when the
 * repository's database helper is null. create builds a fresh instance carrying the same
 * repository and items, and invoke chains create with invokeSuspend. The body has no suspension
 * points, so it finishes in a single pass.
 */
package app.surah.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.valrolix.PersonalItem;
import sorting.DatabaseHelper;

@DebugMetadata(c = "com.prilavel.jalledex.data.repository.SurahRepositoryImpl$swapPersonalOrder$2", f = "SurahRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SwapPersonalOrderJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurahRepositoryImpl repository;
    public final PersonalItem fromItem;
    public final PersonalItem toItem;

    public SwapPersonalOrderJob(SurahRepositoryImpl repository, PersonalItem fromItem, PersonalItem toItem, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.fromItem = fromItem;
        this.toItem = toItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The incoming value is ignored; only the captured repository and the two items are
        // carried over.
        return (Continuation<Unit>) (Continuation) new SwapPersonalOrderJob(this.repository, this.fromItem, this.toItem, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SwapPersonalOrderJob) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value holds a failure, before any database work starts.
        ResultKt.throwOnFailure(result);
        // The helper is only checked for null here; the statements below go through the static
        // DatabaseHelper.getDatabase().
        if (SurahRepositoryImpl.access$getDbHelper(this.repository) != null) {
            PersonalItem from = this.fromItem;
            PersonalItem to = this.toItem;
            int fromOrder = from.orderValue;
            int toOrder = to.orderValue;
            // Equal order values would make the swap a no-op, so the first item moves one step further.
            if (fromOrder == toOrder) {
                toOrder = fromOrder + 1;
            }
            // With equal orders of 4, the first item is written 5 and the second is written 4, so
            // the two items end up in distinct slots.
            StringBuilder firstQuery = android.support.v4.media.NumberTextBuilder.between(toOrder, "UPDATE Personal_tbl SET  orderValue=", "  WHERE sure=");
            firstQuery.append(from.sure);
            firstQuery.append(" ;");
            // The first item's row is updated before the second item's row.
            DatabaseHelper.getDatabase().execSQL(firstQuery.toString());
            StringBuilder secondQuery = new StringBuilder("UPDATE Personal_tbl SET  orderValue=");
            secondQuery.append(fromOrder);
            secondQuery.append("  WHERE sure=");
            secondQuery.append(to.sure);
            secondQuery.append(" ;");
            DatabaseHelper.getDatabase().execSQL(secondQuery.toString());
            // The objects are updated only after both statements have run. If either execSQL
            // throws, the items keep their old order values.
            from.orderValue = toOrder;
            to.orderValue = fromOrder;
        }
        return Unit.INSTANCE;
    }
}
